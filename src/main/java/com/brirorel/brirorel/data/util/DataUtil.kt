package com.brirorel.brirorel.data.util

import android.content.Context
import android.util.Base64
import androidx.core.content.edit
import java.util.UUID

// Returns the stored install id, generating and persisting a new one on first use.
fun getUniqueId(context: Context): String {
    // The key is derived from a fixed string, so every call reads and writes the same preference
    // entry.
    val key = Base64.encodeToString("secret-hero".toByteArray(), Base64.NO_WRAP)
    val prefs = context.getSharedPreferences("secret-hero-id", Context.MODE_PRIVATE)
    val uid = prefs.getString(key, null)
    return if (uid != null) {
        uid
    } else {
        // A fresh random UUID, prefixed and Base64-encoded, is stored on first use and then
        // returned unchanged by later calls.
        val value = Base64.encodeToString("secret-hero-${UUID.randomUUID()}".toByteArray(), Base64.NO_WRAP)
        prefs.edit {
            putString(key, value)
        }
        return value
    }
}
