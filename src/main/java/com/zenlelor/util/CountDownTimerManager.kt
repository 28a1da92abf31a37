/*
 * Runs one Android CountDownTimer of `time` seconds inside the given scope and reports the whole
 * seconds left to handleTimerValues on each one-second tick. Starting again cancels any running
 * timer first. Pausing or finishing cancels the timer, clears the reference and reports 0.
 */
package com.zenlelor.util

import android.os.CountDownTimer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CountDownTimerManager(
    private val time: Int,
    private val viewModelScope: CoroutineScope,
    val handleTimerValues: (Int) -> Unit
) {
    private var countDownTimer: CountDownTimer? = null

    fun startTimer(): Job = viewModelScope.launch {
        countDownTimer?.let { pauseTimer() }
        countDownTimer = object : CountDownTimer((time * 1000).toLong(), 1000.toLong()) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors, so 2500 ms left reports 2.
                val value = (millisUntilFinished / 1000).toInt()

                handleTimerValues.invoke(value)
            }

            override fun onFinish() {
                viewModelScope.launch {
                    pauseTimer()
                }
            }
        }.start()
    }


    fun pauseTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
        handleTimerValues.invoke(0)
    }
}
