package com.draremex.yijian.generalpart.bean;

/**
 * Progress of the APK download, posted on the EventBus for each block read: the file's size and
 * the bytes read so far.
 */
public class DownloadApkBean {
    public int totalSize;
    public int downloadSize;

    public DownloadApkBean(int totalSize, int downloadSize) {
        this.totalSize = totalSize;
        this.downloadSize = downloadSize;
    }
}
