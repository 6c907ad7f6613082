/*
 * Stand-in for the Gensee live/VOD SDK (com.gensee, not served): the player of recorded sessions and downloaded playbacks.
 */
package com.gensee.media;

public class VODPlayer extends GSOLPlayer {
}
