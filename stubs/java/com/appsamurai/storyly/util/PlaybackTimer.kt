// Stand-in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.util

import android.content.Context
import android.os.CountDownTimer

/**
 * Counts down [millisInFuture] in steps of [interval] and then calls onFinish. isRunning is true
 * between start and the end; isFinished once the time is up.
 */
class PlaybackTimer(
    context: Context,
    private val millisInFuture: Long,
    private val interval: Long,
) {
    var onFinish: (() -> Unit)? = null
    var isRunning: Boolean = false
        private set
    var isFinished: Boolean = false
        private set

    private val timer = object : CountDownTimer(millisInFuture, interval) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            isRunning = false
            isFinished = true
            this@PlaybackTimer.onFinish?.invoke()
        }
    }

    fun start() {
        isRunning = true
        timer.start()
    }

    fun cancel() {
        isRunning = false
        timer.cancel()
    }
}
