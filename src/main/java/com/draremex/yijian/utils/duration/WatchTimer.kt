/*
 * Measures valid watch time for learning statistics: WatchTimerImpl owns a HandlerThread, and
 * every control call is posted to it so state changes run one at a time in call order. Once
 * started, a one-second tick counts played seconds and reports the progress interval to the
 * OnWatchTimeListener every ten ticks, while pause, stop and restart move through the states
 * ordered in TimerState. Progress updates widen the watched interval, and every report except the
 * opening one reaches the listener only when isValidRecord accepts it. onDestroy stops timing and
 * ends the thread, and later calls are dropped.
 */
package com.draremex.yijian.utils.duration

import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import com.draremex.yijian.utils.Ln
import com.draremex.yijian.utils.SpUtil

/**
 * watch timer. The timer calculates the valid watch time which has effect on learning statistics.
 */
class WatchTimer {
    companion object {
        /**
         * Each read builds a new WatchTimerImpl with its own HandlerThread, so callers must keep
         * the returned instance rather than reading timer again.
         */
        val timer: IWatchTimer
            get() = WatchTimerImpl()
    }

    /**
     * Declaration order matters because atLeast compares ordinals: STARTED.atLeast(PAUSED) is
     * true, while STOPPED.atLeast(PAUSED) is false.
     */
    enum class TimerState {
        STATE_DESTROYED, STATE_STOPPED, STATE_PAUSED, STATE_STARTED;

        fun atLeast(state: TimerState): Boolean {
            return this.ordinal >= state.ordinal
        }
    }

    class WatchTimerImpl : IWatchTimer {
        private var startTime: Long
        private var startPoint: Long
        private var endPoint: Long
        private var isPlayBack: Boolean = false
        private var timerState = TimerState.STATE_STOPPED

        internal var taskHandler: Handler? = null
        private var timingRunnable: Runnable? = null
        private var totalTime = 0 //记录有效观看时长（播放时长），单位为秒

        private var mTimeOffset = 0L
        private var mTimeListener: OnWatchTimeListener? = null
        private var mIsCreate: Boolean = false

        internal fun changeStateTo(state: TimerState) {
            timerState = state
        }

        private val mTimeOffSet: Long
            get() = SpUtil.getInstance().serverTimeOffSet

        private var endTime: Long = 0
            get() {
                val timeOffSet = mTimeOffSet + System.currentTimeMillis()
                return if (timeOffSet > 0 && startTime > 0 && timeOffSet - startTime < 1000) {
                    timeOffSet + 1000
                } else timeOffSet
            }

        init {
            val thread = HandlerThread("WatchTimerHandlerThread:" + System.currentTimeMillis())
            thread.start()
            taskHandler = Handler(thread.looper)
            startTime = 0
            startPoint = 0
            endPoint = 0
            mTimeOffset = SpUtil.getInstance().serverTimeOffSet
            mIsCreate = true
            // Created once so that removeCallbacks in closeTimer matches the same instance that
            // the tick posts.
            timingRunnable = Runnable { doTiming() }
        }

        private fun doTiming() {
            //计时并且如果累计时间能被10整除会推送数据
            Ln.d("Timing")
            // The tick keeps rescheduling while paused but counts only in STARTED, so paused
            // seconds never enter totalTime.
            if (timerState.atLeast(TimerState.STATE_STARTED)) {
                ++totalTime
                //每10个单位时间调用传递数据给协调器
                if (totalTime % LISTENER_TIMES == 0) {
                    notifyListener(false)
                }
            }
            // Reschedules itself on the handler thread, and only removeCallbacks in closeTimer
            // ends the loop.
            taskHandler?.postDelayed(timingRunnable!!, 1000L)
        }

        override fun setTimeListener(listener: OnWatchTimeListener) {
            whatHappend("setTimeListener")
            // Assigned on the calling thread instead of being posted, so tasks already queued see
            // the new listener when they run.
            mTimeListener = listener
        }

        //开始时长的统计
        override fun startTimer(startPoint: Long, isPlayBack: Boolean) {
            whatHappend("startTimer:$startPoint")
            postTask { doStartTimer(startPoint, isPlayBack) }
        }

        private fun doStartTimer(startPoint: Long, isPlayBack: Boolean) {
            try {
                Ln.d("watch timer startTimer $timerState ")
                // A start while running is ignored, and a start while paused only resumes, keeping
                // the current interval and ignoring the new startPoint and isPlayBack.
                if (timerState.atLeast(TimerState.STATE_STARTED)) return
                //如果是暂停，则继续计时
                if (timerState.atLeast(TimerState.STATE_PAUSED)) {
                    //恢复计时
                    doResumeTimer()
                    return
                }
                //启动计时
                this.isPlayBack = isPlayBack
                mIsCreate = true
                this.startPoint = startPoint
                this.endPoint = startPoint
                startTime = System.currentTimeMillis() + mTimeOffSet
                // Forced so the opening record always reaches the listener with isCreate true even
                // though no time has passed; mIsCreate is cleared right after, so later reports
                // carry false.
                notifyListener(false, true)
                mIsCreate = false
                changeStateTo(TimerState.STATE_STARTED)

                taskHandler?.postDelayed(timingRunnable!!, 1000L)
            } catch (e: Exception) {
                Ln.e(e)
            }
        }

        override fun pauseTimer() {
            whatHappend("pauseTimer")
            postTask { doPauseTimer() }
        }

        private fun doPauseTimer() {
            // Only a running timer pauses, and its pause report is not uploaded and must still
            // pass isValidRecord.
            if (timerState.atLeast(TimerState.STATE_STARTED)) {
                Ln.d("pauseTimer")
                changeStateTo(TimerState.STATE_PAUSED)
                notifyListener(false, false)
            }
        }

        override fun resumeTimer() {
            whatHappend("resumeTimer")
            postTask { doResumeTimer() }
        }

        private fun doResumeTimer() {
            if (timerState.atLeast(TimerState.STATE_PAUSED)) {
                Ln.d("ResumeTimer")
                changeStateTo(TimerState.STATE_STARTED)
            }
        }

        //停止计时
        override fun stopTimer() {
            whatHappend("stopTimer")
            postTask { doStopTimer() }
        }

        internal fun doStopTimer() {
            try {
                if (timerState.atLeast(TimerState.STATE_PAUSED)) {
                    Ln.d("watch timer stopTimer")
                    // The final report is marked for upload and is sent before closeTimer zeroes
                    // the fields it reads.
                    notifyListener(true)
                    closeTimer()
                    changeStateTo(TimerState.STATE_STOPPED)
                }
            } catch (e: Exception) {
                Ln.e(e)
            }
        }

        override fun restartTimer(startPoint: Long, isPlayBack: Boolean) {
            whatHappend("restartTimer:$startPoint")
            postTask { doRestartTimer(startPoint, isPlayBack) }
        }

        private fun doRestartTimer(startPoint: Long, isPlayBack: Boolean = true) {
            try {
                Ln.d("watch timer restartTimer")
                // Captured before doStopTimer because closeTimer zeroes endPoint; a startPoint of
                // -1 means continuing from that last position.
                val mEndPoint = this.endPoint
                doStopTimer()
                doStartTimer(if (startPoint == -1L) mEndPoint else startPoint, isPlayBack)
            } catch (e: Exception) {
                Ln.e(e)
            }

        }

        private fun closeTimer() {
            taskHandler?.removeCallbacks(timingRunnable!!)
            totalTime = 0
            endTime = 0
            startTime = 0
            startPoint = 0
            endPoint = 0
        }


        override fun updateCurrentProgress(progress: Long) {
            whatHappend("updateCurrentProgress:$progress")
            postTask {
                //只在进度前进时更新观看区间
                if (progress > endPoint) {
                    if (startPoint > progress) {
                        startPoint = progress
                    }
                    // Before any real progress, a jump of more than 10 moves the start as well, so
                    // a seek is not counted as watched: from 0, progress 50 gives 50 to 50, while
                    // progress 5 gives 0 to 5.
                    if (endPoint == startPoint && progress - startPoint > 10) {
                        startPoint = progress
                    }
                    endPoint = progress
                }
            }
        }

        override fun onDestroy() {
            whatHappend("onDestroy")
            postTask {
                doStopTimer()
                // quitSafely exists only above this API level; on older devices quit is posted so
                // that tasks queued ahead of it still run.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    taskHandler?.looper?.quitSafely()
                } else {
                    val handler = taskHandler
                    handler?.post {
                        handler.looper?.quit()
                    }
                }
                // With the handler cleared, later postTask calls are dropped with a warning.
                taskHandler = null
                changeStateTo(TimerState.STATE_DESTROYED)
            }
        }

        override fun log() {
            Ln.i(timerLogString)
        }

        private val timerLogString: String
            get() = ("isValidRecord=" + isValidRecord()
                    + ";st=" + startTime
                    + ";et=" + endTime
                    + " ;sp=" + startPoint
                    + ";ep=" + endPoint
                    + ";tt=" + totalTime + ";")


        private fun isValidRecord(): Boolean {
            // Requires a started record with at least 3000 ms elapsed by the endTime getter and a
            // plausible watched interval.
            return startTime > 0 && endTime > 0 && endTime - startTime >= 3000
                    && watchTimeValid()
        }

        private fun watchTimeValid(): Boolean {
            // Playback needs an interval of at least 3 progress units, and live viewing needs at
            // least 3 counted seconds.
            var isValid: Boolean = if (isPlayBack) endPoint - startPoint >= 3 else totalTime >= 3
            //经过的时间（加3分钟余量）需超过进度区间的一半
            if (isValid) {
                // With 60000 ms elapsed, (60000 + 180000) / 1000 = 240, so an interval of 479
                // passes and one of 480 fails.
                isValid = (endTime - startTime + 180000) / 1000 > (endPoint - startPoint) / 2
            }
            return isValid
        }

        private fun notifyListener(upload: Boolean, forced: Boolean = false) {
            Ln.e("notifyListener:$timerLogString")
            Ln.e("upload=$upload")
            // forced bypasses the validity check; for live viewing with startPoint 100 and
            // totalTime 30, the reported end is 130.
            if (forced || isValidRecord()) {
                val mEndPoint = if (isPlayBack) endPoint else startPoint + totalTime //如果是回放，结束时间点为记录的值。 否则，为开始时间点加上记录的时长。
                mTimeListener?.onTimerOutput(startPoint, mEndPoint, startTime, endTime, upload, mIsCreate)
            }
        }

        private fun postTask(function: () -> Unit) {
            // The do* methods all run here on the handler thread in post order, so they never run
            // at the same time as one another.
            taskHandler?.post {
                function.invoke()
            }
            if (taskHandler == null) {
                Ln.w("postTask after destroy")
            }
        }

        private fun whatHappend(s: String) {
            Ln.d("whatHappend?   $s")
        }

        companion object {
            /**
             * Ticks between interim reports, which at one tick per second means a report every ten
             * seconds.
             */
            private const val LISTENER_TIMES = 10
        }
    }
}
