/*
 * Stand-in for the Gensee live/VOD SDK (com.gensee, not served): the live-session player. No stream is played: joining reports the joined result and the
 * lines (IDCs) it offers, then the host's video beginning; the host never starts publishing here.
 */
package com.gensee.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.InitParam;
import com.gensee.entity.PingEntity;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSImplChatView;
import com.gensee.view.GSVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Joining ignores the context and InitParam and cannot fail, always answering JOIN_OK, and
 * setIdcId always reports success, where the real SDK connects to the session the param names,
 * which can fail.
 */
public class Player {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPlayListener playListener;
    private OnChatListener chatListener;
    private String curIdc = "ctc";

    public void setGSVideoView(GSVideoView videoView) {
    }

    public void setGSDocViewGx(GSDocViewGx docView) {
    }

    public void setGSChatView(GSImplChatView chatView) {
    }

    public void setOnChatListener(OnChatListener listener) {
        this.chatListener = listener;
    }

    public void join(Context context, InitParam param, final OnPlayListener listener) {
        this.playListener = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (playListener != listener) {
                    return;
                }
                listener.onJoin(OnPlayListener.JOIN_OK);
                List<PingEntity> idcs = new ArrayList<>();
                idcs.add(new PingEntity("ctc", "主线路1（电信）"));
                idcs.add(new PingEntity("cnc", "主线路2（联通）"));
                listener.onIdcList(idcs);
                listener.onVideoBegin();
            }
        });
    }

    public String getCurIdc() {
        return curIdc;
    }

    public void setIdcId(String idcId, OnTaskRet ret) {
        this.curIdc = idcId;
        if (ret != null) {
            ret.onTaskRet(true, 0, idcId);
        }
    }

    public void leave() {
        playListener = null;
    }

    public void release(Context context) {
        playListener = null;
        chatListener = null;
    }
}
