/*
 * Shows short toast messages through two lazily built, reused Toast instances: a custom bottom
 * layout built from the application context, and a centered layout. Both toasts and their
 * TextViews are static, so the first call fixes each layout and later calls only change the text
 * and show it again. hideToast cancels whichever toasts exist. For any non-null toast the
 * instanceof test is true, so display always goes through VdsAgent.showToast.
 */
package com.draremex.yijian.utils;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.draremex.yijian.R;

/**
 * toast显示
 */
public class ToastUtil {
    private static Toast mToast;
    private static Toast cToast;
    private static TextView text;
    private static TextView textTwo;
    /**
     * @param context 上下文对象（Activity, Service, 组件等）
     * @param str 要显示的字符串
     */
    public static void show(Context context, String str) {
        toastShow(context, str);
    }
 
    public static void showOnMainThread(final Context context, FragmentActivity activity, final String str) {
        // Runs toastShow on the activity's UI thread. context, not activity, is the one used to
        // build the toast on first use.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toastShow(context, str);
            }
        });
    }
 
    /**
     * @param context 上下文对象（Activity, Service, 组件等）
     * @param strId 要显示的字符串，传入的是 R.string.id
     */
    public static void show(Context context, int strId) {
        // A strId of 0 is ignored, so no lookup is made and nothing is shown.
        if (strId != 0) {
            toastShow(context, context.getString(strId));
        }
    }
 
    /**
     * @param context 上下文对象（Activity, Service, 组件等）
     * @param message 要显示的字符串
     * @param duration 显示的时长
     */
    private static void show(Context context, String message, int duration) {
        try {
            hideToast();
            // Pads the message with five spaces on each side. The toast is stored in mToast, the
            // same field that toastShow checks before building its own layout.
            mToast = Toast.makeText(context, "     " + message + "     ", duration);
            if (mToast instanceof  Toast) VdsAgent.showToast(mToast);
            else  mToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //自定义布局
    public static void toastShow(Context context, String message){
        if (mToast == null) {
            // Builds from the application context so the cached static toast does not keep a
            // reference to the Activity that made it.
            context = context.getApplicationContext();
            View layout = LayoutInflater.from(context).inflate(R.layout.toast, null);
            text = (TextView) layout.findViewById(R.id.tv_toast);
            mToast = new Toast(context);
            // Placed 200 px up from the bottom edge.
            mToast.setGravity(Gravity.BOTTOM, 0, 200);
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.setView(layout);
        }
        // On later calls only the text changes, and the same Toast object is shown again.
        text.setText(message);
        if (mToast instanceof  Toast) VdsAgent.showToast(mToast);
        else  mToast.show();
    }

    //居中
    public static void toastShowCenter(Context context, String message){
        if (cToast == null) {
            // Unlike toastShow, this uses the given context as it is.
            View layout = LayoutInflater.from(context).inflate(R.layout.toast_center, null);
            textTwo = (TextView) layout.findViewById(R.id.tv_toast);
            cToast = new Toast(context);
            cToast.setGravity(Gravity.CENTER, 0, 0);
            cToast.setDuration(Toast.LENGTH_SHORT);
            cToast.setView(layout);
        }
        textTwo.setText(message);
        if (cToast instanceof  Toast) VdsAgent.showToast(cToast);
        else  cToast.show();
    }

    //隐藏
    public static void hideToast(){
        if(mToast!=null)
            mToast.cancel();

        if(cToast!=null)
            cToast.cancel();
    }
}
