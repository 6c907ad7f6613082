/*
 * Downloads an APK over HTTP on a background thread into external storage. It reports progress
 * through a caller-supplied Handler and a progress notification, and it can resume a stopped
 * download from the byte where it halted. A client binds to reach the service, calls setHandler
 * and initNotification, then calls downloadStart. A fresh download goes through getApkInfo, which
 * sizes the target file and then calls getFileFromServer; a resumed download calls
 * getFileFromServer directly. The worker thread and the caller share mStopUpdate,
 * mBreakPointStartIndex and mApkTotalSize, so before the next downloadStart a resume needs
 * setIsBreakPointDownload(true) and setStopUpdate(false).
 */
package com.draremex.yijian.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.draremex.yijian.R;
import com.draremex.yijian.generalpart.bean.UpdateVersionResponse;
import com.draremex.yijian.generalpart.home.HomeActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApkUpdateService extends Service {

    /**
     * One ID is shared by showNotify, updateProgress and cancelNotify, so each call replaces or
     * removes the same notification.
     */
    public static final int NOTIFICATION_ID = 1000;

    private final ApkUpdateBinder mBinder = new ApkUpdateBinder();
    private NotificationManager mNotificationManager = null;
    private NotificationCompat.Builder mBuilder;
    private Notification mNotification = null;

    private Handler mHandler;
    /**
     * The download thread reads this on every chunk, and true makes the loop save its offset and
     * return. It starts false, so isUpdateLoading reports true even before any download begins.
     */
    private boolean mStopUpdate;
    private boolean mHasInitNotify;
    /**
     * Chooses between a fresh download (size probe, then start at byte 0) and a resume from
     * mBreakPointStartIndex.
     */
    private boolean mIsBreakPointDownload;

    // 断点的起始位置
    private int mBreakPointStartIndex;
    // 整个APK的大小
    private int mApkTotalSize;

    @Override
    public void onCreate() {
        super.onCreate();
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service if its process is killed.
        return START_STICKY;
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    public void setStopUpdate(boolean stopUpdate) {
        mStopUpdate = stopUpdate;
    }

    /**
     * Reflects only the stop flag, not whether a download thread is actually running.
     */
    public boolean isUpdateLoading() {
        return !mStopUpdate;
    }

    public void setIsBreakPointDownload(boolean breakPointDownload) {
        mIsBreakPointDownload = breakPointDownload;
    }

    /**
     * Local binder: a client in the same process casts the IBinder from onBind and calls
     * getService to reach this instance directly.
     */
    public class ApkUpdateBinder extends Binder {

        public ApkUpdateService getService() {
            return ApkUpdateService.this;
        }

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }


    /**
     * Shows the notification as initNotification built it, and does nothing before that call.
     * updateProgress never replaces mNotification, so this brings back the 0% version.
     */
    public void showNotify() {
        if (mNotification != null && mNotificationManager != null) {
            mNotificationManager.notify(NOTIFICATION_ID, mNotification);
        }
    }

    /**
     * The manager is not null-checked here, so onCreate must already have run.
     */
    public void cancelNotify() {
        mNotificationManager.cancel(NOTIFICATION_ID);
    }

    /**
     * Must run before updateProgress, which reuses mBuilder; the context argument only feeds the
     * content intent.
     */
    public void initNotification(Context context) {
        mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setContentTitle("应用下载中")//设置通知栏标题
                .setContentText("0%") //设置通知栏显示内容
                .setProgress(100, 0, false)
                .setTicker("后台下载中") //通知首次出现在通知栏，带上升动画效果的
                .setContentIntent(getDefaultIntent(context, PendingIntent.FLAG_CANCEL_CURRENT))
                .setWhen(System.currentTimeMillis()) //通知产生的时间，会在通知信息里显示
                .setPriority(Notification.PRIORITY_DEFAULT) //设置该通知优先级
                .setOngoing(false) //ture，设置他为一个正在进行的通知。他们通常是用来表示一个后台任务,用户积极参与(如播放音乐)或以某种方式正在等待,因此占用设备(如一个文件下载,同步操作,主动网络连接)
                .setSmallIcon(R.mipmap.ic_launcher);
        mNotification = mBuilder.build();
        mHasInitNotify = true;
    }

    public boolean hasInitNotify() {
        return mHasInitNotify;
    }

    /**
     * Tapping the notification opens HomeActivity with UPDATE_NOTIFY_CLICK set to true.
     * FLAG_CANCEL_CURRENT with request code 1 replaces any earlier pending intent for the same
     * request code and target.
     */
    public PendingIntent getDefaultIntent(Context context, int notifyFlag) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("UPDATE_NOTIFY_CLICK", true);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, intent, notifyFlag);
        return pendingIntent;
    }

    /**
     * Rebuilds from the shared builder and posts under the same ID, so the visible notification is
     * updated in place; progress is on a 0 to 100 scale.
     */
    public void updateProgress(int progress, String downloadNum, String title) {
        mBuilder.setProgress(100, progress, false);
        mBuilder.setContentText(downloadNum);
        mBuilder.setContentTitle(title);
        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    }

    /**
     * 开始下载
     */
    public void downloadStart(final UpdateVersionResponse.DataEntity newVersionDataEntity) {
        // Network and file work run off the calling thread, and results reach the UI only through
        // mHandler messages, so setHandler must be called first.
        new Thread() {
            @Override
            public void run() {
                if (!mIsBreakPointDownload) {
                    getApkInfo(newVersionDataEntity.url);
                } else {
                    getFileFromServer(newVersionDataEntity.url);
                }
            }
        }.start();

    }

    /**
     * 获取APK的信息，同时创建File文件
     */

    private void getApkInfo(String url) {
        // This first request only learns the length and preallocates a file of that size. It then
        // posts message 12 with the size in arg1 and hands the same url to getFileFromServer, so
        // the handler sees the total before any progress.
        HttpURLConnection conn = null;
        try {
            URL file = new URL(url);
            conn = (HttpURLConnection) file.openConnection();
            conn.setConnectTimeout(10000);
            conn.setRequestMethod("GET");
            conn.setReadTimeout(5000);
            int code = conn.getResponseCode();
            if (code == 200 || code == 206) {
                // 创建文件夹，并生成apk文件
                String name = url.substring(url.lastIndexOf("/") + 1);
                // The file name is everything after the last slash: a url ending in /files/app.apk
                // gives app.apk in the external storage root.
                File target = new File(Environment.getExternalStorageDirectory(), name);
                // Also becomes the upper bound of the Range header in getFileFromServer.
                mApkTotalSize = conn.getContentLength();
                // 创建随机访问的流
                RandomAccessFile randomFile = new RandomAccessFile(target, "rwd");
                // 设置整个文件的大小
                randomFile.setLength(mApkTotalSize);
                // Closed straight away; getFileFromServer reopens the same file and writes from
                // its own offset.
                randomFile.close();

                // 发送消息
                Message msg = Message.obtain();
                msg.what = 12;
                msg.arg1 = mApkTotalSize;
                mHandler.sendMessage(msg);

                getFileFromServer(url);
            }

        } catch (Exception e) {
            // 获取失败时直接忽略
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

    }

    /**
     * 下载文件，并把数据流写入文件中
     */
    public void getFileFromServer(String url) {
        // Uses the same naming rule as getApkInfo, so both methods work on the same file.
        String name = url.substring(url.lastIndexOf("/") + 1);
        File target = new File(Environment.getExternalStorageDirectory(), name);
        // Without mounted external storage, nothing is downloaded and the handler gets no message.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 如果没有SDcard，直接返回
            return;
        }
        HttpURLConnection conn = null;
        try {
            URL file = new URL(url);
            conn = (HttpURLConnection) file.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(10000);

            // A fresh download discards any offset left by an earlier stop. Example: stopping
            // after 2048 bytes of a 5000000-byte file, then resuming, sends Range
            // bytes=2048-5000000.
            if (!mIsBreakPointDownload) {
                // 如果不是断点下载，则从0开始下载
                mBreakPointStartIndex = 0;
            }
            // 设置获取数据的开始位置
            conn.setRequestProperty("Range", "bytes=" + mBreakPointStartIndex + "-" + mApkTotalSize);


            int code = conn.getResponseCode();
            if (code == 200 || code == 206) {
                InputStream is = conn.getInputStream();// 获取流
                BufferedInputStream bis = new BufferedInputStream(is);
                RandomAccessFile raf = null;
                try {
                    // Mode rwd writes file content through to storage on every write call.
                    raf = new RandomAccessFile(target, "rwd");
                    // 从指定的位置开始写文件
                    raf.seek(mBreakPointStartIndex);
                    // 获取当前的break size
                    int breakSize = mIsBreakPointDownload ? mBreakPointStartIndex : 0;
                    byte[] buf = new byte[1024]; // 设置数据缓冲
                    int len = 0;
                    // Each chunk of up to 1024 bytes is written, and the running total is posted
                    // as message 13 in arg1. After a resume at 2048, the first full chunk posts
                    // 3072.
                    while ((len = bis.read(buf)) != -1) {
                        // The flag is checked after a read but before the write, so the chunk just
                        // read is dropped and the saved offset counts only written bytes. If the
                        // flag is still true when a resume starts, the method returns after the
                        // first read.
                        if (mStopUpdate) {
                            mBreakPointStartIndex = breakSize;
                            return;
                        }
                        raf.write(buf, 0, len);
                        breakSize += len;

                        // 发送消息
                        Message msg = Message.obtain();
                        msg.what = 13;
                        msg.arg1 = breakSize;
                        mHandler.sendMessage(msg);
                    }

                    // 下载完成发送消息
                    Message msg = Message.obtain();
                    // Message 11 carries the finished File in obj and is sent only when the stream
                    // ends without a stop.
                    msg.what = 11;
                    msg.obj = target;
                    mHandler.sendMessage(msg);
                } finally {
                    // The nested finally closes the file even if closing the network streams
                    // throws.
                    try {
                        bis.close();
                        is.close();
                    } finally {
                        if (raf != null) {
                            raf.close();
                        }
                    }
                }
            }

        } catch (Exception e) {
            // A failure is only printed: the handler gets no message, and the failure itself
            // leaves mBreakPointStartIndex unchanged.
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

    }

}
