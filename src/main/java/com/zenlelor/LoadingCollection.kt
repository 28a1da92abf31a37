package com.zenlelor

import androidx.compose.runtime.MutableState
import com.zenlelor.util.managers.LoadingManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun launchLoadingCollection(loadingScope: CoroutineScope, showLoading: MutableState<Boolean>) {
    // Handle loading logic
    loadingScope.launch(Dispatchers.IO) {
        LoadingManager.loadingData.collect { loadingData ->
            if (loadingData == null) {
                showLoading.value = false
            } else {
                showLoading.value = true
                // Without a minimum time, the indicator stays on until a null value arrives.
                if (loadingData.minimumLoadingTime != null) {
                    // The delay suspends this collector, so later values wait. For example, a
                    // minimum of 500 keeps the flag true for that long and then clears it, even if
                    // no null arrived.
                    delay(loadingData.minimumLoadingTime)
                    showLoading.value = false
                }
            }
        }
    }
}
