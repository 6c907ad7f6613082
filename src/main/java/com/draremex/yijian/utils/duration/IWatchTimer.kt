/*
 * Contract for a watch-time timer: a listener receives progress intervals while callers start,
 * pause, resume, stop or restart timing, feed playback progress and finally destroy it.
 */
package com.draremex.yijian.utils.duration

interface IWatchTimer {
    fun setTimeListener(listener: OnWatchTimeListener)

    fun startTimer(startPoint: Long = 0, isPlayBack: Boolean)

    fun pauseTimer()

    fun resumeTimer()

    fun stopTimer()

    fun restartTimer(startPoint: Long, isPlayBack: Boolean)

    fun updateCurrentProgress(progress: Long)

    fun onDestroy()

    fun log()
}
