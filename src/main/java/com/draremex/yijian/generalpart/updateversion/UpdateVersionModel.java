/*
 * Downloads a URL on a shared thread pool into the root of external storage, naming the file after
 * the URL's last path segment. After every chunk it posts a DownloadApkBean carrying the total and
 * the running byte count. The callback gets onSuccess or onFailure, followed by onComplete, and
 * all of them run on the pool thread.
 */
package com.draremex.yijian.generalpart.updateversion;

import android.os.Environment;
import android.util.Log;

import com.draremex.yijian.generalpart.bean.DownloadApkBean;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.model.Model;
import com.draremex.yijian.utils.FileUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;

/**
 * entry: UpdateVersionModel <p>
 * describe: 更新版本 M层 实现类 <p>
 */
public class UpdateVersionModel implements IUpdateVersionContract.Model{

    @Override
    public void downloadApk(final String path, final Callback<File> callback) {
        Model.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // Takes the text after the last slash, so "/files/app.apk" becomes "app.apk". A
                // path with no slash gives lastIndexOf -1 and keeps the whole string.
                String fiename = path.substring(path.lastIndexOf("/") + 1);
                Log.i("uploading", "-----fiename=" + fiename);
                File file;
                // When storage is not mounted, no connection is opened and only onFailure and
                // onComplete are called.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    HttpURLConnection conn = null;
                    InputStream is = null;
                    BufferedInputStream bis = null;
                    FileOutputStream fos = null;
                    try {
                        URL url = new URL(path);
                        conn = (HttpURLConnection) url
                                .openConnection();
                        conn.setRequestMethod("GET");
                        // Only the connect timeout is set (10 s); reads have no timeout here.
                        conn.setConnectTimeout(10 * 1000);
                        conn.connect();
                        int downloadSize = 0;
                        // This value is -1 when the server sends no length, and the progress
                        // events pass that on.
                        int totalSize = conn.getContentLength();
                        is = conn.getInputStream();
                        bis = new BufferedInputStream(is);
                        file = new File(Environment.getExternalStorageDirectory(), fiename);
                        fos = new FileOutputStream(file);
                        // The buffer is 1 KB, so a 1 MB file posts about 1024 progress events.
                        byte[] readByte = new byte[1024];
                        int readNum = -1;
                        while ((readNum = bis.read(readByte)) != -1) {
                            fos.write(readByte, 0, readNum);
                            downloadSize += readNum;
                            // 发送事件更新下载进度
                            EventBus.getDefault().post(new DownloadApkBean(totalSize, downloadSize));
                        }
                        // The streams are closed before onSuccess so the file is complete when the
                        // presenter checks its length. The quiet closes in finally cover the
                        // failure path.
                        fos.close();
                        bis.close();
                        is.close();
                        callback.onSuccess(file);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception in connecting, reading or writing, or one thrown by
                        // onSuccess itself, ends here with a fixed network message.
                        callback.onFailure("下载失败,请检查网络设置");
                    } finally {
                        FileUtils.closeQuietly(fos);
                        FileUtils.closeQuietly(bis);
                        FileUtils.closeQuietly(is);
                        if (conn != null) {
                            conn.disconnect();
                        }
                    }
                } else {
                    callback.onFailure("请检查存储卡是否可用");
                }
                // Runs after success, failure and the unmounted branch alike, so hideLoading
                // always follows.
                callback.onComplete();
            }
        });
    }
}
