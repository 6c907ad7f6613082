package com.draremex.yijian.widget;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Base of the list rows' view holders: binds the subclass's @BindView fields to the row view.
 */
public class BaseViewHolder {

    public BaseViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
