/*
 * Downloads one file over HTTP on its own thread and writes it with a RandomAccessFile, resuming
 * at the progress stored in a DownloadInfo. run() repeats connection attempts until isStop is set.
 * A 200 or 206 answer streams the body to disk, saving progress to the database and reporting it
 * to the listener at most about once a second. Any other code retries up to three times, switching
 * to realUrl when one is set. pause() and stopTask() only change data.status from other threads;
 * checkPause turns that status into exceptions between steps, and the catch blocks map those
 * exceptions and I/O failures to a final status.
 */
package com.draremex.yijian.utils.downloader;

import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.common.GlobalVariable;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.VideoUtils;
import com.draremex.yijian.utils.downloader.callback.OnDownloadListener;
import com.draremex.yijian.utils.downloader.db.DownloadDBController;
import com.draremex.yijian.utils.downloader.domain.DownloadStatus;
import com.draremex.yijian.utils.downloader.excetpion.DeleteException;
import com.draremex.yijian.utils.downloader.excetpion.PauseException;
import com.draremex.yijian.utils.downloader.utils.Logs;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class DownloadThread extends Thread {
    private static final String TAG = "DownloadThread";

    /**
     * Counts answers that were neither 200 nor 206; once it reaches 3, the next such answer ends
     * the thread.
     */
    private int   retryCount          = 0;
    /**
     * Value of the per-request downloaded count at the previous speed sample, so the difference
     * gives the bytes received since then.
     */
    private int   lastLen             = 0;
    /**
     * Offset in the file where this request's bytes start; data.progress is always this plus the
     * bytes read in the current request.
     */
    private long  lastProgress; // 断点位置，也就是已下载的文件大小
    /**
     * Loop exit flag for run(); set by every terminal path, and left false only by the retry
     * branch.
     */
    private boolean isStop;
    private DownloadInfo         data;
    private OnDownloadListener   listener;
    private DownloadDBController db;

    public static String customerId;

    /**
     * Package-private, so tasks are built inside this package; the starting offset is taken from
     * the saved progress.
     */
    DownloadThread(DownloadInfo data, OnDownloadListener listener, DownloadDBController db) {
        this.data = data;
        this.db = db;
        this.listener = listener;
        this.lastProgress = data.progress;
        setPriority(Thread.MAX_PRIORITY); // 优先级最高
    }

    @Override
    public void run() {
        // Each pass opens a fresh file handle and connection, and the finally block releases both
        // before the next retry.
        while (!isStop) {
            RandomAccessFile file = null;
            HttpURLConnection connection = null;
            InputStream in = null;
            try {
                // Checked before any I/O, so a pause or delete requested before the thread ran
                // ends the pass without opening a connection.
                checkPause();
                // 获取断点位置
                lastProgress = data.progress;
                // Makes sure the target exists before it is opened for reading and writing.
                File f = new File(data.path);
                if (!f.exists()) {
                    f.createNewFile();
                }
                file = new RandomAccessFile(data.path, "rw"); // 创建文件

                Logs.d("create download file{}", StringUtils.getDownloadInfoString(data));
                // Asks for bytes from lastProgress to data.size, e.g. progress 1000 and size 5000
                // give "bytes=1000-5000"; when the size is not positive, the range is left
                // open-ended.
                connection = getHttpUrlConnection(true, data.url, lastProgress, data.size);

                connection.connect();
                int response = connection.getResponseCode();
                Logs.d("response code {},{}", response, StringUtils.getDownloadInfoString(data));
                checkPause();
                // Both a full (200) and a partial (206) answer are treated as success; every other
                // code falls to the retry branch.
                if (response == HttpURLConnection.HTTP_OK || response == HttpURLConnection.HTTP_PARTIAL) {
                    // When the stored size is missing or below 50, the server's content length is
                    // adopted and persisted, but only when that length exceeds 60.
                    if (data.size == -1 || data.size == 0 || data.size < 50) {
                        int contentLength = connection.getContentLength();
                        Logs.d("get download file size,{}", contentLength);
                        if (contentLength > 60) {
                            data.size = contentLength;
                            db.newOrUpdate(data);
                        }
                    }
                    checkPause();

                    // 判断一次文件路径是否存在
                    f = new File(data.path);
                    // If the file vanished after it was opened, the parent directories and an
                    // empty file are created again at the same path.
                    if (!f.exists()) {
                        f = f.getParentFile();
                        Logs.d("create download dir,", f.getAbsolutePath());
                        if (f.exists() || f.mkdirs()) {
                            f = new File(data.path);
                            f.createNewFile();// 创建下载文件
                            Logs.d("create download file,", f.getAbsolutePath());
                        }
                    }
                    checkPause();

                    in = connection.getInputStream();
                    checkPause();
                    byte[] buff = new byte[8192];
                    int len = 0;
                    // 本次请求已下载的字节数
                    int downloaded = 0;
                    long time = System.currentTimeMillis();
                    // Set before streaming so the progress reports sent from the loop carry the
                    // LOADING state.
                    data.status = DownloadStatus.LOADING;
                    // Writing starts at the saved progress so the new bytes follow the ones
                    // already on disk.
                    // A 200 answer carries the whole body, so writing starts again from the beginning.
                    if (response == HttpURLConnection.HTTP_OK) {
                        lastProgress = 0;
                        data.progress = 0;
                    }
                    // For a 206 answer this is the saved offset, so the new bytes land right after
                    // the ones already on disk.
                    file.seek(data.progress); // 刚开始的时候是lastProgress，再次下载的时候，seek到下载的进度位置

                    Logs.d("seek to:{}", data.progress);
                    // checkPause runs after every chunk of at most 8192 bytes, so a pause or
                    // delete takes effect within one buffer.
                    while ((len = in.read(buff)) != -1) {
                        checkPause();
                        file.write(buff, 0, len);
                        downloaded += len;
                        // Example: lastProgress 1000 and two full 8192-byte reads give progress
                        // 17384.
                        data.progress = lastProgress + downloaded;

                        long nowTime = System.currentTimeMillis();
                        long dTime = nowTime - time;
                        // Limits database writes and listener callbacks to once per elapsed second
                        // rather than once per chunk.
                        if (dTime > 1000) {
                            // Because dTime is above 1000, the long division dTime / 1000 is at
                            // least 1; e.g. 16384 new bytes over 1500 ms divide by 1.
                            float speed = (float) (downloaded - lastLen) / (dTime / 1000);
                            data.speed = StringUtils.formatDecimal(speed / 8, 2);
                            db.newOrUpdate(data); // 更新数据库（进度，状态）
                            listener.onProgress(data);
                            time = nowTime;
                            lastLen = downloaded;
                        }

                        checkPause();
                    }

                    // 自定义处理
                    processCustom();

                    data.status = DownloadStatus.DONE;
                    // Takes the finished file's size off a shared global counter.
                    GlobalVariable.TEMP_DOWNLOAD_SIZE -= data.size;

                    Logs.d("download file done" + StringUtils.getDownloadInfoString(data));
                    db.newOrUpdate(data);
                    listener.onProgress(data);

                    // Sent after the final DONE progress report, so listeners see completion
                    // before removal.
                    listener.onRemove(data);

                    file.close();
                    in.close();
                    // Ends the outer loop; the finally block still runs and closes the resources
                    // again.
                    isStop = true;
                    checkFileExists("download done");
                } else {
                    // 重试
                    Logs.d("retry download file {},{}", StringUtils.getDownloadInfoString(data), retryCount);
                    if (retryCount < 3) {
                        Logs.d(TAG, "getResponseCode:" + response);
                        // The alternate address replaces url and is persisted, so the next pass
                        // and any later resume request it.
                        String urlTemp = data.realUrl;
                        if (urlTemp != null) {
                            data.url = urlTemp;
                            db.newOrUpdate(data);
                            Logs.d("retry download file get {},{}", StringUtils.getDownloadInfoString(data), retryCount + "," + urlTemp);
                        }
                        isStop = false;
                        retryCount++;
                    } else {
                        // The return skips the save and report at the end of the pass and the
                        // onNext call, though finally still runs.
                        isStop = true;
                        file.close();
                        return;
                    }
                }
            } catch (DeleteException e) {
                data.status = DownloadStatus.DELETE;
                Logs.d("set delete in DeleteException");
                isStop = true;
                setException(e);
            } catch (PauseException e) {
                data.status = DownloadStatus.PAUSE;
                Logs.d("set pause in PauseException");
                isStop = true;
                setException(e);
            } catch (MalformedURLException e) {
                data.status = DownloadStatus.PAUSE;
                Logs.d("set pause in MalformedURLException");
                isStop = true;
                e.printStackTrace();
                setErrorException(e);
            } catch (ProtocolException e) {
                data.status = DownloadStatus.PAUSE;
                Logs.d("set pause in MalformedURLException");
                isStop = true;
                e.printStackTrace();
                setErrorException(e);
            } catch (IOException e) {
                data.status = DownloadStatus.PAUSE;
                isStop = true;
                Logs.d("set pause in IOException");
                e.printStackTrace();
                setErrorException(e);
            } catch (Exception e) {
                data.status = DownloadStatus.PAUSE;
                isStop = true;
                Logs.d("set pause in Exception");
                e.printStackTrace();
                setErrorException(e);
            } finally {
                if (file != null) {
                    try {
                        file.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // Persists and reports the status after every pass, including retries, pauses, deletes
            // and errors.
            db.newOrUpdate(data);
            listener.onProgress(data);
            // Thread.run with no Runnable target does nothing here.
            super.run();
        }
        // Only DONE and DELETE reach this point without PAUSE, so only they tell the listener to
        // move on, with the value 500.
        if (!isPause()) {
            listener.onNext(data, 500);
        }
    }

    /**
     * 自定义处理
     */
    private void processCustom() {
        // Decided by the URL's extension, case-insensitively, not by the file's content.
        if (data.url.toLowerCase().endsWith(".mp4")) {
            VideoUtils.encodeVideo(data.path);
        }
    }

    /**
     * 判断下载的文件是否存在并记录日志
     */
    private void checkFileExists(String tag) {
        File f = new File(data.path);
        if (f.exists()) {
            Logs.d(f.getAbsolutePath() + " exists in " + tag);
        } else {
            Logs.d(f.getAbsolutePath() + " not exists in " + tag);
        }
    }

    private boolean isPause() {
        return data.status == DownloadStatus.PAUSE;
    }

    /**
     * Stores the failure on data for listeners and logs it; differs from setException only in the
     * log text.
     */
    private void setErrorException(Exception exp) {
        data.exception = exp;
        String logs = StringUtils.getDownloadInfoString(data);
        Logs.d("error exception" + logs + "," + StringUtils.exception2String(exp));
        checkFileExists("setErrorException");
    }

    private void setException(Exception exp) {
        data.exception = exp;
        String logs = StringUtils.getDownloadInfoString(data);
        Logs.d("pause exception" + logs + "," + StringUtils.exception2String(exp));
        checkFileExists("setException");
    }

    /**
     * DELETE is tested first, so a task that is both deleted and paused ends as deleted.
     */
    private void checkPause() throws PauseException, DeleteException {
        if (data.status == DownloadStatus.DELETE)
            throw new DeleteException();

        if (isPause())
            throw new PauseException();
    }

    /**
     * Builds a GET request with a 10 s connect timeout; endPos is inclusive, as in HTTP byte
     * ranges.
     */
    private HttpURLConnection getHttpUrlConnection(boolean isRange, String url, long startPos, long endPos) throws MalformedURLException, IOException, ProtocolException {
        URL urlObj = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) urlObj.openConnection();
        connection.setRequestMethod("GET");
        connection.setDoInput(true);
        connection.setUseCaches(false);
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(3000000);// 50分钟
        if (isRange) {
            if (endPos > 0) {
                connection.addRequestProperty("Range", "bytes=" + startPos + "-" + endPos);
            } else {
                connection.addRequestProperty("Range", "bytes=" + startPos + "-");
            }
        }
        return connection;
    }

    /**
     * Turns a phone playlist address into an mp4 address, e.g. "a/b_phone/x_phone.m3u8" becomes
     * "a/b.mp4"; other URLs are returned unchanged.
     */
    private String processVideoURL(String url) {
        if (url.lastIndexOf("_phone.m3u8") != -1) {
            url = url.substring(0, url.lastIndexOf("_phone/")) + ".mp4";
        }
        return url;
    }

    /**
     * Has no effect once the task is DONE; the running thread notices the change only at its next
     * checkPause.
     */
    public void pause() {
        if (data.status != DownloadStatus.DONE) {
            data.status = DownloadStatus.PAUSE;
            Logs.d("set pause in pause");
        }
    }

    /**
     * Sets DELETE in any state; the thread reacts at its next checkPause.
     */
    public void stopTask() {
        data.status = DownloadStatus.DELETE;
        Logs.d("set stop");
    }
}
