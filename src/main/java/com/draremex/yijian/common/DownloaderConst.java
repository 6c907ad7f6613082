/*
 * Fixed download limits: 5 concurrent connections, a read block of 3 * 1000 * 1000 = 3,000,000, a
 * timeout of 10 * 1000 = 10,000, and 3 attempts.
 */
package com.draremex.yijian.common;

public class DownloaderConst {

    // 并发网络连接
    public static final int maxThreads = 5;
    // 每次读取的block大小
    public static final int chunkSize = 3 * 1000 * 1000;
    // 网络连接超时
    public static final int timeoutMillis = 10 * 1000;
    // 下载尝试次数
    public static final int maxRetries = 3;

}
