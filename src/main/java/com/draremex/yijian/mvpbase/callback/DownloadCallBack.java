/*
 * Listener for a download's start, progress total, success with file path, name and size, error
 * and end.
 */
package com.draremex.yijian.mvpbase.callback;

public interface DownloadCallBack {
        void onSucess(String filePath, String fileName, long fileSize);

        void onError(Throwable e);

        void onProgress(long total);

        void onStart();
        void onCompleted();
    }
