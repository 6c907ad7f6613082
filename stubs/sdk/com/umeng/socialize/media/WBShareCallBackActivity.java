/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize): the activity that receives Weibo's
 * answer to a share. No Weibo share is made here, so there is no answer to handle and it closes.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
