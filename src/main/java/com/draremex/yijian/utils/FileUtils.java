package com.draremex.yijian.utils;

import android.content.Context;
import android.os.StatFs;

import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.utils.downloader.domain.DownloadStatus;
import com.draremex.yijian.utils.downloader.domain.DownloadType;
import com.draremex.yijian.video.bean.VideoListInfo;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * File helpers for the download cache: sizes, free space, deleting, and the download record of
 * a video.
 */
public class FileUtils {

    /**
     * Deletes the file, or the folder with everything in it.
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /**
     * The bytes of the file, or of everything in the folder; 0 when it does not exist.
     */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFileSize(child);
        }
        return size;
    }

    /**
     * The free bytes on the storage holding path; 0 when it cannot be read.
     */
    public static long getAvailableSize(String path) {
        try {
            StatFs statFs = new StatFs(path);
            return statFs.getAvailableBytes();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The folder path, creating the folder when it does not exist yet.
     */
    public static String getFilePath(String dir) {
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * Saves the image at url to path on a background thread. The file appears only once the whole
     * image has arrived, so a present file is always complete.
     */
    public static void downloadImg(final String url, final String path) {
        new Thread() {
            @Override
            public void run() {
                File target = new File(path);
                File temp = new File(path + ".tmp");
                HttpURLConnection connection = null;
                InputStream in = null;
                OutputStream out = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    in = connection.getInputStream();
                    out = new FileOutputStream(temp);
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                    out.close();
                    in.close();
                    connection.disconnect();
                    temp.renameTo(target);
                } catch (IOException e) {
                    e.printStackTrace();
                    closeQuietly(out);
                    closeQuietly(in);
                    if (connection != null) {
                        connection.disconnect();
                    }
                    temp.delete();
                }
            }
        }.start();
    }

    /**
     * Closes the stream if there is one; a failure to close is ignored.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * The id of a video's download: the video id for the video, its negative for the audio, so
     * both downloads of one video are told apart.
     */
    public static int getDownloadId(VideoListInfo.DataEntity entity, DownloadType type) {
        return type == DownloadType.AUDIO ? -entity.videoId : entity.videoId;
    }

    /**
     * A new download record for the video (or its audio), waiting to start. The file goes to
     * downloadVideo/uid/ under the download root.
     */
    public static DownloadInfo getDownloadVideoInfo(Context context, VideoListInfo.DataEntity entity, int id, String uid,
                                                    int moduleId, String moduleName, int parentId, String parentName,
                                                    int subjectId, String subjectName, int year, int categoryId,
                                                    DownloadType type, boolean integralCourse) {
        boolean audio = type == DownloadType.AUDIO;
        DownloadInfo info = new DownloadInfo();
        info.id = id;
        info.type = type;
        info.vid = entity.videoId;
        info.name = entity.videoName;
        info.url = audio ? entity.audioUrl : entity.videoUrl;
        info.realUrl = info.url;
        if ((audio ? entity.audioSize : entity.size) > 0) {
            info.size = audio ? entity.audioSize : entity.size;
        }
        info.videoDuration = entity.duration;
        info.moduleID = moduleId;
        info.moduleName = moduleName;
        info.parentId = parentId;
        info.parentName = parentName;
        info.subjectId = subjectId;
        info.subjectName = subjectName;
        info.year = year;
        info.categoryId = categoryId;
        info.integralCourse = integralCourse;
        info.status = DownloadStatus.WAITING;
        info.cTime = System.currentTimeMillis();
        File dir = new File(SpUtil.getInstance(context).getDownloadRootPath("downloadVideo"), uid);
        dir.mkdirs();
        info.path = new File(dir, id + (audio ? ".mp3" : ".mp4")).getAbsolutePath();
        return info;
    }

    /**
     * A waiting download record for a live playback: its id comes from the live id, so the same
     * live is one record, and its file lies under downloadLive/uid.
     */
    public static DownloadInfo createDownloadInfo(Context context, String uid, int parentId, String parentName,
                                                  int goodsId, String goodsName, int subjectId, String subjectName,
                                                  int year, int categoryId, String liveId, String liveName) {
        DownloadInfo info = new DownloadInfo();
        info.id = liveId.hashCode();
        info.type = DownloadType.LIVE;
        info.liveId = liveId;
        info.name = liveName;
        info.parentId = parentId;
        info.parentName = parentName;
        info.goodsId = goodsId;
        info.goodsName = goodsName;
        info.subjectId = subjectId;
        info.subjectName = subjectName;
        info.year = year;
        info.categoryId = categoryId;
        info.status = DownloadStatus.WAITING;
        info.cTime = System.currentTimeMillis();
        File dir = new File(SpUtil.getInstance(context).getDownloadRootPath("downloadLive"), uid);
        dir.mkdirs();
        info.path = new File(dir, liveId).getAbsolutePath();
        return info;
    }
}
