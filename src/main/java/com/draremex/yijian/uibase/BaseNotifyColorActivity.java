package com.draremex.yijian.uibase;

import android.os.Bundle;

import com.draremex.yijian.R;
import com.draremex.yijian.utils.StatusBarCompat;

/**
 * BaseActivity whose status bar takes the app's primary colour; a screen that wants another
 * colour calls StatusBarCompat.compat itself in its hooks.
 */
public abstract class BaseNotifyColorActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarCompat.compat(this, getResources().getColor(R.color.colorPrimary));
        super.onCreate(savedInstanceState);
    }
}
