package com.draremex.yijian.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.draremex.yijian.R;

/**
 * Offers to exchange points for a points course: the price ("x10") beside the user's balance, a
 * left button (cancel, or the points rules when the balance is too low) and an exchange button
 * that only works after canExchange.
 */
public class ExchangeIntegralDialog extends Dialog {

    private String mFirstText;
    private String mNextText;
    private String mCancleText;
    private boolean mCanExchange;
    private RuleListener mRuleListener;
    private ExchageTomatoListener mExchangeListener;

    private TextView mTvFirst;
    private TextView mTvNext;
    private TextView mTvCancle;
    private TextView mTvExchange;

    public interface RuleListener {
        void onRule();
    }

    public interface ExchageTomatoListener {
        void onExchage();
    }

    public ExchangeIntegralDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exchange_integral);
        mTvFirst = (TextView) findViewById(R.id.tv_exchange_integral_need);
        mTvNext = (TextView) findViewById(R.id.tv_exchange_integral_own);
        mTvCancle = (TextView) findViewById(R.id.tv_exchange_integral_cancel);
        mTvExchange = (TextView) findViewById(R.id.tv_exchange_integral_sure);
        mTvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mRuleListener != null) {
                    mRuleListener.onRule();
                }
            }
        });
        mTvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mCanExchange) {
                    return;
                }
                dismiss();
                if (mExchangeListener != null) {
                    mExchangeListener.onExchage();
                }
            }
        });
        refreshViews();
    }

    /** The points the course costs, e.g. "x10". */
    public void setFirstText(String text) {
        mFirstText = text;
        refreshViews();
    }

    /** The user's balance, e.g. "x25". */
    public void setNextText(String text) {
        mNextText = text;
        refreshViews();
    }

    public void setCancleText(String text) {
        mCancleText = text;
        refreshViews();
    }

    /** Called when the left button is tapped (after the dialog closes). */
    public void setRuleListener(RuleListener listener) {
        mRuleListener = listener;
    }

    /** Called when the exchange button is tapped while exchanging is possible. */
    public void setExchangeListener(ExchageTomatoListener listener) {
        mExchangeListener = listener;
    }

    public void canExchange() {
        mCanExchange = true;
        refreshViews();
    }

    /** The balance is too low: the exchange button is greyed out and does nothing. */
    public void noExchange() {
        mCanExchange = false;
        refreshViews();
    }

    private void refreshViews() {
        if (mTvFirst == null) {
            return;
        }
        mTvFirst.setText(mFirstText);
        mTvNext.setText(mNextText);
        if (mCancleText != null) {
            mTvCancle.setText(mCancleText);
        }
        mTvExchange.setEnabled(mCanExchange);
    }
}
