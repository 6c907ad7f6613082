package com.draremex.yijian.video.bean;

import java.io.Serializable;

/**
 * One playback of a live: its webcast id, token and playback id.
 */
public class PlayBack implements Serializable {
    public String webcastId;
    public String token;
    public int playbackId;
}
