/*
 * Persists one boolean flag in SharedPreferences under a fixed key; it reads false until set, and
 * writes go through apply, so they are saved asynchronously.
 */
package com.zenlelor.localStorage

import android.content.SharedPreferences

class ContentPrefs(
    private val sharedPreferences: SharedPreferences,
) {
    var gcIsFirstShown: Boolean
        get() = sharedPreferences.getBoolean(PREF_KEY_GC_ANIMATION_FIRST_SHOWN, false)
        set(value) = sharedPreferences.edit().putBoolean(PREF_KEY_GC_ANIMATION_FIRST_SHOWN, value).apply()

    companion object {
        private const val PREF_KEY_GC_ANIMATION_FIRST_SHOWN = "gc_is_first_shown"
    }
}
