package com.draremex.yijian.common;

/**
 * 下载常量配置
 */

public class DownloaderConstants {

    // 最大同时下载数
    public static final int MAX_DOWNLOAD_TASK_SIZE = 1;
    // 链接超时时长
    public static final int CONNECT_TIMEOUT = 10 * 1000;
    // 读取超时时长
    public static final int READ_TIMEOUT = 300 * 10000;
    // 最大重试下载次数
    public static final int MAX_RETRY_DOWNLOAD_SIZE = 3;

}
