package com.draremex.yijian.utils.duration

/**
 * 观看的进度区间
 * @param startPoint
 * @param endPoint
 *
 * 观看的起止时间（时间戳，已按服务器时间偏移校正）
 * @param startTime
 * @param endTime
 * @param upload 是否马上上报
 * @param isCreate 是否为开始计时时的输出
 */
interface OnWatchTimeListener {

    /**
     * isCreate is true only for the forced output emitted when timing starts.
     */
    fun onTimerOutput(
        startPoint: Long,
        endPoint: Long,
        startTime: Long,
        endTime: Long,
        upload: Boolean,
        isCreate: Boolean
    )
}
