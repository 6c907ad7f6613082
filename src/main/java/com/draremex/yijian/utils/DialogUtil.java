package com.draremex.yijian.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import com.draremex.yijian.R;

/**
 * The app's one-at-a-time dialogs: a loading indicator, a message with one button, the
 * watch-on-PC address and code, and the share board. Showing one replaces the dialog shown before; hideDialog closes
 * it.
 */
public class DialogUtil {

    private static Dialog dialog;

    public interface OnClickListener1 {
        void click();
    }

    public interface OnDialogCancelListener {
        void cancel();
    }

    /**
     * resultCode: SHARE_QQ, SHARE_QZONE, SHARE_WECHAT, SHARE_CIRCLE or SHARE_CANCEL.
     */
    public interface OnShareClickListener {
        void onShareItemClick(int resultCode);
    }

    public static final int SHARE_CANCEL = 0;
    public static final int SHARE_QQ = 1;
    public static final int SHARE_QZONE = 2;
    public static final int SHARE_WECHAT = 3;
    public static final int SHARE_CIRCLE = 4;

    public static void showLoadingDialog(Context context, boolean cancelable) {
        hideDialog();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * The button calls listener; cancelling (back key) calls cancelListener.
     */
    public static void showOneButtonDialog(Context context, String message, String buttonText,
                                           final OnClickListener1 listener, final OnDialogCancelListener cancelListener) {
        hideDialog();
        dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (listener != null) {
                            listener.click();
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        if (cancelListener != null) {
                            cancelListener.cancel();
                        }
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Tells the user to open viewUrl on a PC and enter viewCode there.
     */
    public static void showWatchOnPcDialog(Context context, String viewUrl, String viewCode) {
        hideDialog();
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_watch_on_pc_title)
                .setMessage(context.getString(R.string.dialog_watch_on_pc_message, viewUrl, viewCode))
                .setPositiveButton(R.string.dialog_watch_on_pc_button, null)
                .create();
        dialog.show();
    }

    /**
     * The share board at the bottom of the screen; a tap on a target or on cancel calls listener
     * with its code and leaves closing the board to it.
     */
    public static void showShareDialog(Context context, final OnShareClickListener listener) {
        hideDialog();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_shareboard, null);
        int[] ids = {R.id.tv_cancel, R.id.tv_qq, R.id.tv_qzon, R.id.tv_wechat, R.id.tv_cicle};
        int[] codes = {SHARE_CANCEL, SHARE_QQ, SHARE_QZONE, SHARE_WECHAT, SHARE_CIRCLE};
        for (int i = 0; i < ids.length; i++) {
            final int code = codes[i];
            view.findViewById(ids[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onShareItemClick(code);
                    }
                }
            });
        }
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    public static void hideDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    // members the older course/video/cache classes call
    /**
     * The answers to grabbing an early viewing of a special example video.
     */
    public static void showGrabSuccessDialog(Context context) {
        showOneButtonDialog(context, context.getString(R.string.grab_success), context.getString(R.string.grab_ok), null, null);
    }

    public static void showGrabFailedDialog(Context context) {
        showOneButtonDialog(context, context.getString(R.string.grab_failed), context.getString(R.string.grab_ok), null, null);
    }
}
