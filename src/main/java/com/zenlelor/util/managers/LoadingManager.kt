/*
 * App-wide loading overlay state: screens and view models switch it on and off, the root screen
 * draws it.
 */
package com.zenlelor.util.managers

import com.zenlelor.models.LoadingData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object LoadingManager {
    private val _loadingData = MutableStateFlow<LoadingData?>(null)

    /** The overlay to show, or null when nothing is loading. */
    val loadingData: StateFlow<LoadingData?> = _loadingData.asStateFlow()

    fun showLoading(loadingData: LoadingData = LoadingData()) {
        _loadingData.value = loadingData
    }

    fun hideLoading() {
        _loadingData.value = null
    }
}
