/*
 * Persists the selected menu id in SharedPreferences; a missing value reads back as an empty
 * string, never null, and writes are applied asynchronously.
 */
package com.zenlelor.localStorage

import android.content.SharedPreferences

class MenuPrefs(
    private val sharedPreferences: SharedPreferences,
) {
    var menuId: String
        get() = sharedPreferences.getString(PREF_KEY_MENU, null).orEmpty()
        set(value) = sharedPreferences.edit().putString(PREF_KEY_MENU, value).apply()

    companion object {
        private const val PREF_KEY_MENU = "menu_local"
    }
}
