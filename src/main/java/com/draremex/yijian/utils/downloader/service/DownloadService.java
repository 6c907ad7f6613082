/*
 * Hands every caller the same DownloadManager, created lazily against the application context the
 * first time it is asked for. Before that, it starts this service whenever the activity manager
 * does not list it among the running services.
 */
package com.draremex.yijian.utils.downloader.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.draremex.yijian.utils.downloader.DownloadManager;

import java.util.List;

/**
 * Keeps the process alive for the downloads and holds the one DownloadManager of the process.
 */
public class DownloadService extends Service {

    private static DownloadManager DOWNLOAD_MANAGER;

    public static DownloadManager getDownloadManager(Context context) {
        // The manager is built from the application context, so it holds no reference to the
        // caller's activity.
        context = context.getApplicationContext();
        if (!isServiceRunning(context))
            context.startService(new Intent(context, DownloadService.class));
        // The lock makes simultaneous first callers create only one manager, because the null
        // check is made inside it.
        synchronized (DownloadService.class) {
            if (DOWNLOAD_MANAGER == null)
                DOWNLOAD_MANAGER = new DownloadManager(context);
        }
        return DOWNLOAD_MANAGER;
    }

    /**
     * Matches the running services by class name; an empty or null list means not running.
     */
    public static boolean isServiceRunning(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service, so a count limit cannot hide this one.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (serviceList == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo serviceInfo : serviceList) {
            if (DownloadService.class.getName().equals(serviceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means nothing can bind to the service; it is only started.
        return null;
    }
}
