/*
 * Enumerates eight download states, from NOT_DOWNLOAD through DONE, DELETE and ERROR.
 */
package com.draremex.yijian.utils.downloader.domain;

public enum DownloadStatus {
    NOT_DOWNLOAD, START, WAITING, LOADING, PAUSE, DONE, DELETE, ERROR
}
