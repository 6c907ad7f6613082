/*
 * Stand-in for the Gensee live/VOD SDK (com.gensee, not served): chat events of a live session.
 */
package com.gensee.player;

public interface OnChatListener {
    void onReconnection();

    void onMute(boolean mute);

    void onChatWithPublic(long userId, String userName, int userRole, String text, String rich, int chatId);

    void onChatWithPerson(long userId, String userName, int userRole, String text, String rich, int chatId);

    void onRoomMute(boolean mute);

    void onPublish(boolean on);
}
