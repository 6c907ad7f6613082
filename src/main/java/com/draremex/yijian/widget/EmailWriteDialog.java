/*
 * onCreate builds the form and prefills the address from the stored user. The send button trims
 * the text and hands it to sendLecture, which checks the format, posts the request on a background
 * thread and handles the reply on the main thread. Only a reply with status 1 closes the dialog. A
 * bad address, any other status or a network error leaves it open with a toast so the user can try
 * again.
 */
package com.draremex.yijian.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.other.bean.BaseInfo;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Asks for an e-mail address and has the server send the lecture of one live to it. The address
 * starts as the one in the user's profile; the dialog closes once the server has taken the
 * request.
 */
public class EmailWriteDialog extends Dialog {

    private final Context mContext;
    private final int mLiveId;
    private final String mLiveName;
    private EditText mEtEmail;

    public EmailWriteDialog(Context context, int liveId, String liveName) {
        super(context);
        mContext = context;
        mLiveId = liveId;
        mLiveName = liveName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_email_write);
        ((TextView) findViewById(R.id.tv_email_write_live_name)).setText(mLiveName);
        mEtEmail = (EditText) findViewById(R.id.et_email_write);
        // The stored user may be null or have no e-mail, in which case the field stays empty.
        LoginResponse.DataBean user = SpUtil.getInstance(mContext).getUser();
        if (user != null && !TextUtils.isEmpty(user.email)) {
            mEtEmail.setText(user.email);
        }
        findViewById(R.id.tv_email_write_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_email_write_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so spaces around a valid address do not fail the check.
                sendLecture(mEtEmail.getText().toString().trim());
            }
        });
    }

    private void sendLecture(String email) {
        // An empty field does not match the pattern, so it gets the wrong-address toast and no
        // request is sent.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            ToastUtil.show(mContext, mContext.getString(R.string.study_email_wrong));
            return;
        }
        // The request runs on the io scheduler and its result is observed on the main thread,
        // because the callbacks show toasts and dismiss the dialog.
        ApiService.createNewApiService3().sendLectureEmail(mLiveId, email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseInfo>() {
                    @Override
                    public void call(BaseInfo baseInfo) {
                        if (baseInfo.s == 1) {
                            ToastUtil.show(mContext, mContext.getString(R.string.study_email_sent));
                            dismiss();
                        } else {
                            // Any other status shows the server's own message m.
                            ToastUtil.show(mContext, baseInfo.m);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.show(mContext, mContext.getString(R.string.public_network_error_text));
                    }
                });
    }
}
