/*
 * Builds the whole dialog in the constructor, so the setters below may be called before or after
 * show(). Each of the three cancel or confirm paths (left button, right button, cancelling the
 * dialog) reads its listener field at the moment of the event. A listener set later therefore
 * still takes effect, and a missing listener makes that path do nothing. Neither button dismisses
 * the dialog; the listener has to call dismiss() itself.
 */
package com.draremex.yijian.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.draremex.yijian.R;

/**
 * A title, a message and two buttons: the left one (cancel) calls the DialogCancelListener, the
 * right one (sure) the DialogSureListener. The buttons leave closing the dialog to the
 * listeners; backing out of the dialog also counts as cancel.
 */
public class CancelAndSureDialog extends Dialog {

    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvCancel;
    private TextView mTvSure;
    private DialogSureListener mDialogSureListener;
    private DialogCancelListener mDialogCancelListener;

    public interface DialogSureListener {
        void setSure();
    }

    public interface DialogCancelListener {
        void setCancel();
    }

    public CancelAndSureDialog(Context context) {
        super(context);
        // Must come before setContentView, because Android refuses window features once content
        // has been added; swapping these two lines throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_cancel_and_sure);
        mTvTitle = (TextView) findViewById(R.id.tv_cancel_and_sure_title);
        mTvContent = (TextView) findViewById(R.id.tv_cancel_and_sure_content);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel_and_sure_cancel);
        mTvSure = (TextView) findViewById(R.id.tv_cancel_and_sure_sure);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialogCancelListener != null) {
                    mDialogCancelListener.setCancel();
                }
            }
        });
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialogSureListener != null) {
                    mDialogSureListener.setSure();
                }
            }
        });
        // Fires when the dialog is cancelled (back key or cancel()), so those exits reach the same
        // setCancel as the left button; a plain dismiss() does not fire it.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mDialogCancelListener != null) {
                    mDialogCancelListener.setCancel();
                }
            }
        });
    }

    /**
     * An empty title hides the title line.
     */
    public void setTitleAndContent(String title, String content) {
        mTvTitle.setText(title);
        // TextUtils.isEmpty is true for both null and "", so either one hides the title line; a
        // later non-empty title makes it visible again.
        mTvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        mTvContent.setText(content);
    }

    public void setLeftButtonName(String name) {
        mTvCancel.setText(name);
    }

    public void setRightButtonName(String name) {
        mTvSure.setText(name);
    }

    public void setDialogSureListener(DialogSureListener dialogSureListener) {
        mDialogSureListener = dialogSureListener;
    }

    public void setDialogCancelListener(DialogCancelListener dialogCancelListener) {
        mDialogCancelListener = dialogCancelListener;
    }
}
