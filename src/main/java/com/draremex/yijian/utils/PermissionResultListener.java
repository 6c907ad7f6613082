/*
 * Extends the support-library permission result callback with hooks for denied, granted and
 * all-granted results and for closing the activity.
 */
package com.draremex.yijian.utils;

import android.support.v4.app.ActivityCompat;

import java.util.List;

public interface PermissionResultListener extends ActivityCompat.OnRequestPermissionsResultCallback{
    void onCloseActivity();
    void onPermissionsDenied(int requestCode, List<String> perms);
    void onPermissionsGranted(int requestCode, List<String> perms);
    void onPermissionsAllGranted();
}
