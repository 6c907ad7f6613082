/*
 * Stand-in for the Zhuge analytics SDK's ActivityServicesUtils (com.zhuge.analysis.util), which
 * Maven does not serve: names the activity on top of this app's task.
 */
package com.zhuge.analysis.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ActivityServicesUtils {

    private final Context context;

    public ActivityServicesUtils(Context context) {
        this.context = context;
    }

    /**
     * The class name of the top activity, or null when there is none.
     */
    public String getTopActivity() {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> tasks = manager == null ? null : manager.getAppTasks();
        if (tasks == null || tasks.isEmpty() || tasks.get(0).getTaskInfo().topActivity == null) {
            return null;
        }
        return tasks.get(0).getTaskInfo().topActivity.getClassName();
    }
}
