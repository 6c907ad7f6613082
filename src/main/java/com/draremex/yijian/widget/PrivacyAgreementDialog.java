/*
 * Shows the privacy agreement in a dialog that only its own buttons can close. Its three text
 * views drive it: the link opens a web page with the agreement URL and title, agree dismisses, and
 * refuse dismisses and also finishes the screen that showed it when the context is an Activity.
 * The context passed to the constructor is kept so the click handlers can use it later.
 */
package com.draremex.yijian.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.common.UrlCommon;
import com.draremex.yijian.generalpart.web.WebViewActivity;

/**
 * Asks the user to accept the privacy agreement on the first start. The link opens the agreement
 * page; agreeing closes the dialog, refusing also closes the screen that showed it.
 */
public class PrivacyAgreementDialog extends Dialog {

    /**
     * Used to start the web page and, on refusal, finished when it is an Activity.
     */
    private final Context mContext;

    public PrivacyAgreementDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy_agreement);
        // Back and taps outside no longer close the dialog, so the user must press agree or
        // refuse.
        setCancelable(false);
        findViewById(R.id.tv_privacy_agreement_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not dismissed here, so it is still shown when the user comes back
                // from the page.
                WebViewActivity.startAction(mContext, UrlCommon.USER_PRIVACY_AGREEMENT,
                        mContext.getString(R.string.privacy_agreement_title));
            }
        });
        findViewById(R.id.tv_privacy_agreement_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_privacy_agreement_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // When the context is not an Activity, refusing only closes the dialog.
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            }
        });
    }
}
