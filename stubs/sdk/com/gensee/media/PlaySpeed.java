/*
 * Stand-in for the Gensee live/VOD SDK (com.gensee, not served): playback speeds of recorded sessions.
 */
package com.gensee.media;

public enum PlaySpeed {
    SPEED_NORMAL(1.0f), SPEED_125(1.25f), SPEED_150(1.5f), SPEED_200(2.0f);

    private final float value;

    PlaySpeed(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
