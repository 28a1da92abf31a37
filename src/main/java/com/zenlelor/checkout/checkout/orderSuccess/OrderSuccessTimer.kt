/*
 * Counts down three minutes, reporting the remaining seconds to the view model each second.
 */
package com.zenlelor.checkout.checkout.orderSuccess

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class OrderSuccessTimer(
    private val vm: OrderSuccessViewModel
) : CountDownTimer(180000L, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Whole seconds remain, so 179500 ms becomes 179.
        vm.handleTimerValues((millisUntilFinished/1000).toInt())
    }

    override fun onFinish() {
        vm.viewModelScope.launch {
            vm.pauseTimer()
        }
    }

}
