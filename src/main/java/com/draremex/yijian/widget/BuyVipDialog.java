package com.draremex.yijian.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.draremex.yijian.R;

/**
 * Pay dialog for a paid item: shows the amount to pay and lets the user pay it by WeChat or by
 * Alipay. Choosing a way closes the dialog and tells the IconClickListener; the close button
 * only closes it.
 */
public class BuyVipDialog extends Dialog {

    private final String mAmount;
    private IconClickListener mIconClickListener;

    public interface IconClickListener {
        void onWechatPayClick();

        void onAliPayClick();
    }

    /**
     * @param amount the price as shown, e.g. "10.0"
     */
    public BuyVipDialog(Context context, String amount) {
        super(context);
        mAmount = amount;
    }

    public void setIconClickListener(IconClickListener iconClickListener) {
        mIconClickListener = iconClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buy_vip);
        ((TextView) findViewById(R.id.tv_buy_vip_amount)).setText(getContext().getString(R.string.buy_vip_amount, mAmount));
        findViewById(R.id.ll_buy_vip_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mIconClickListener != null) {
                    mIconClickListener.onWechatPayClick();
                }
            }
        });
        findViewById(R.id.ll_buy_vip_alipay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mIconClickListener != null) {
                    mIconClickListener.onAliPayClick();
                }
            }
        });
        findViewById(R.id.iv_buy_vip_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
