/*
 * Stand-in for the Gensee live/VOD SDK (com.gensee, not served): one chat message of a recorded session; its time stamp is in seconds from the start of the
 * session.
 */
package com.gensee.entity;

public class ChatMsg {

    private String sender;
    private String content;
    private String richText;
    private long timeStamp;

    public ChatMsg() {
    }

    public ChatMsg(String sender, String content, long timeStamp) {
        this.sender = sender;
        this.content = content;
        this.richText = content;
        this.timeStamp = timeStamp;
    }

    public String getSender() {
        return sender;
    }

    public String getContent() {
        return content;
    }

    public String getRichText() {
        return richText;
    }

    public long getTimeStamp() {
        return timeStamp;
    }
}
