/*
 * Two single-thread executors for background work: runOnIoThread queues lambdas on one and
 * runSingleIoThread queues Runnables on the other, and each runs its tasks one at a time in
 * submission order.
 */
package com.draremex.yijian.utils.duration

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

val IO_EXECUTOR: ExecutorService = Executors.newFixedThreadPool(1)
val IO_SINGLE_EXECUTOR: ExecutorService =
    Executors.newSingleThreadExecutor()

fun runOnIoThread(f: () -> Unit) {
    IO_EXECUTOR.execute(f)
}

fun runSingleIoThread(runnable: Runnable) {
    IO_SINGLE_EXECUTOR.execute(runnable)
}
