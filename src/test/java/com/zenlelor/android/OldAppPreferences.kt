package com.zenlelor.android

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.zenlelor.android.application.DefactoApplication
import com.zenlelor.android.data.local.ClientPreferences
import com.zenlelor.android.data.local.ClientPreferencesFile

/**
 * Sets up the older version's preference stores, which its screens read, as its own Application
 * (not the one the host runs, with its SDKs) does in onCreate.
 */
fun setUpOldAppPreferences() {
    val context = ApplicationProvider.getApplicationContext<Context>()
    mapOf("clientPreferences" to ClientPreferences(context), "clientPreferencesFile" to ClientPreferencesFile(context)).forEach { (name, value) ->
        DefactoApplication::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, value)
    }
}
