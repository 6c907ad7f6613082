/*
 * Stand-in for the Gensee live/VOD SDK (com.gensee, not served): global switches.
 */
package com.gensee.common;

public class GenseeConfig {

    /**
     * Whether players deliver chat messages.
     */
    public static boolean isNeedChatMsg;
}
