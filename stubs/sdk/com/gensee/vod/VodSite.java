/*
 * Stand-in for the Gensee live/VOD SDK (com.gensee, not served): looks up the recorded sessions of a live. The id asked for is the one reported back.
 */
package com.gensee.vod;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;

import java.util.List;

public class VodSite {

    public interface OnVodListener {
        void onVodObject(String vodId);

        void onVodDetail(VodObject detail);

        void onVodErr(int errCode);

        void onChatHistory(String chatId, List<ChatMsg> chats, int type, boolean more);

        void onQaHistory(String qaId, List<QAMsg> qas, int type, boolean more);
    }

    /**
     * Error reported when the parameters lack the id.
     */
    public static final int ERR_PARAM = -107;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnVodListener listener;

    public VodSite(Context context) {
    }

    public void setVodListener(OnVodListener listener) {
        this.listener = listener;
    }

    public void getVodObject(final InitParam param) {
        final OnVodListener target = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (target == null) {
                    return;
                }
                if (TextUtils.isEmpty(param.getLiveId())) {
                    target.onVodErr(ERR_PARAM);
                } else {
                    target.onVodObject(param.getLiveId());
                }
            }
        });
    }
}
