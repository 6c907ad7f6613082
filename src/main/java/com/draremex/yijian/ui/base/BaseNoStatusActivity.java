/*
 * Activity base that switches the window to fullscreen, hiding the status bar, right after the
 * superclass onCreate has run.
 */
package com.draremex.yijian.ui.base;

import android.os.Bundle;
import android.view.WindowManager;

import com.draremex.yijian.uibase.BaseActivity;

public abstract class BaseNoStatusActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

}
