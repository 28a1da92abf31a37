package com.zenlelor

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DisableAnimationsHandler(private val coroutineScope: CoroutineScope, private val disableAnimations: MutableState<Boolean>) : (Boolean) -> Unit {
    private var job: Job? = null

    override fun invoke(disabled: Boolean) {
        // A newer true cancels a pending clear; a false never cancels a pending set.
        if (disabled) job?.cancel()
        val launched = coroutineScope.launch {
            // For example, invoke(true) sets the flag with no delay, while invoke(false) clears it
            // after 500 ms.
            delay(if (disabled) 0 else 500)
            disableAnimations.value = disabled
        }
        if (!disabled) job = launched
    }

}
