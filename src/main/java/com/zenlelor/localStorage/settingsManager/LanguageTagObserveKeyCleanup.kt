/*
 * Removes a preference change listener from the preferences it was observing when invoked.
 */
package com.zenlelor.localStorage.settingsManager

import android.content.SharedPreferences
import kotlinx.coroutines.flow.FlowCollector

// Unregisters the change listener once the observed flow completes
class LanguageTagObserveKeyCleanup(
    private val observedPreferences: SharedPreferences,
    private val listener: SharedPreferences.OnSharedPreferenceChangeListener,
) {
    /**
     * Removes the listener the same way whether the flow finished, failed or was cancelled; the
     * collector and cause are not used.
     */
    suspend operator fun invoke(collector: FlowCollector<in String>, cause: Throwable?) {
        observedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
