package com.zenlelor

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DisableAnimationsHandler(private val coroutineScope: CoroutineScope, private val disableAnimations: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(disabled: Boolean) {
        coroutineScope.launch {
            // For example, invoke(true) sets the flag with no delay, while invoke(false) clears it
            // after 500 ms.
            delay(if (disabled) 0 else 500)
            disableAnimations.value = disabled
        }
    }

}
