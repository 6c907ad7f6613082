package com.draremex.yijian.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.draremex.yijian.R;

/**
 * Tells how points (tomatoes) are earned: watching recorded and live courses and doing exercises.
 * The button closes it.
 */
public class IntegralRuleDialog extends Dialog {

    public IntegralRuleDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_integral_rule);
        findViewById(R.id.tv_integral_rule_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
