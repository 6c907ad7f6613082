/*
 * Stand-in for the Gensee live/VOD SDK (com.gensee, not served): events of a joined live session.
 */
package com.gensee.player;

import com.gensee.entity.PingEntity;
import com.gensee.entity.UserInfo;

import java.util.List;

public interface OnPlayListener {
    /**
     * Join results: 6 joined, 7 joining, 8 connection failed, 10 server failed, 11 not started,
     * 12 full.
     */
    int JOIN_OK = 6;

    void onVideoBegin();

    void onVideoEnd();

    void onVideoSize(int width, int height, boolean isAs);

    void onLiveText(String language, String text);

    void onPageSize(int docId, int pageId, int total);

    void onAudioLevel(int audioLevel);

    void onPublish(boolean on);

    void onFileShareDl(int groupId, String savePath, String file);

    void onFileShare(int resultCode, String fileName, String downPath);

    void onDocSwitch(int docId, String docName);

    void onErr(int err);

    void onCaching(boolean start);

    void onUserUpdate(UserInfo user);

    void onUserLeave(UserInfo user);

    void onUserJoin(UserInfo user);

    void onSubject(String subject);

    void onScreenStatus(boolean on);

    void onModuleFocus(int module);

    void onReconnecting();

    void onRollcall(int timeout);

    void onRosterTotal(int total);

    void onPublicMsg(long userId, String msg);

    void onMicNotify(int notify);

    void onLottery(int cmd, String info);

    void onLeave(int reason);

    void onJoin(int result);

    void onInvite(int type, boolean isOpen);

    void onIdcList(List<PingEntity> idcs);
}
