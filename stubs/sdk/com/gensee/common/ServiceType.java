/*
 * Stand-in for the Gensee live/VOD SDK (com.gensee, not served): the kind of session joined.
 */
package com.gensee.common;

public enum ServiceType {
    WEBCAST, TRAINING
}
