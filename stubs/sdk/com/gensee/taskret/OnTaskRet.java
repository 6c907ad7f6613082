/*
 * Stand-in for the Gensee live/VOD SDK (com.gensee, not served): result of an asynchronous task.
 */
package com.gensee.taskret;

public interface OnTaskRet {
    void onTaskRet(boolean success, int ret, String msg);
}
