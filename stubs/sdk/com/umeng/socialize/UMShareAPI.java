/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize): the entry to the platforms. None is
 * installed here, so a profile request reports onError and no platform result ever comes back
 * through onActivityResult.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    /** The action code the real SDK reports for a profile request (ACTION_GET_PROFILE). */
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException("no share platform is installed: " + platform));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // no platform activity was started, so no result belongs to a platform
    }
}
