/*
 * Stores and reads typed values in SharedPreferences, keeping strings and primitives native and
 * saving other objects as JSON through Gson. The reified type picks the branch in both directions,
 * so a key must be read with the type it was written with. observeKey re-reads a key through get
 * whenever it changes.
 */
package com.zenlelor.extensions

import android.content.SharedPreferences
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onCompletion

/**
 * Primitive checks must come before the generic branch, which would otherwise also match them.
 */
inline fun <reified T> SharedPreferences.set(key: String, value: T) {
    when (value) {
        is String -> edit().putString(key, value).apply()
        is Boolean -> edit().putBoolean(key, value).apply()
        is Int -> edit().putInt(key, value).apply()
        is Long -> edit().putLong(key, value).apply()
        is Float -> edit().putFloat(key, value).apply()
        null -> edit().remove(key).apply()
        // Any other value of the reified type is stored as JSON
        is T -> {
            // HTML escaping is off so characters such as < and = stay literal in the stored JSON.
            val serialized = GsonBuilder().disableHtmlEscaping().create()
                    .toJson(value)

            edit().putString(key, serialized).apply()
        }
        is List<*> -> {
            val gson = GsonBuilder().disableHtmlEscaping().create()
            edit().putString(key, gson.toJson(value)).apply()
        }
        else -> {
            throw IllegalArgumentException("$value type not found")
        }
    }
}

inline fun <reified T : Any> SharedPreferences.get(key: String, defValue: T? = null): T? {
    return when (T::class) {
        // A missing key yields defValue, or false, 0 or 0f for primitives when defValue is null or
        // of another type.
        String::class -> getString(key, defValue as? String) as T?
        Boolean::class -> getBoolean(key, defValue as? Boolean ?: false) as T?
        Int::class -> getInt(key, defValue as? Int ?: 0) as T?
        Long::class -> getLong(key, defValue as? Long ?: 0) as T?
        Float::class -> getFloat(key, defValue as? Float ?: 0f) as T?
        List::class -> Gson().let {
            val json = getString(key, null)
            if (json != null) {
                // Without an element type, Gson reads numbers as Double and objects as maps, so a
                // stored List<Int> returns Doubles.
                val type = object : TypeToken<List<*>>() {}.type
                return@let it.fromJson(json, type)
            }
            defValue
        }
        // Any other type is read back from its JSON form
        T::class -> try {
            // Here defValue is ignored: a missing or empty entry, or unparsable JSON, gives null.
            val json = getString(key, null)
            if (!json.isNullOrEmpty()) {
                Gson().fromJson(json, T::class.java)
            } else {
                null
            }
        } catch (e: Exception) {

            sendLog(TimberTagsEnum.Error, "SharedPreferences", "Class : ${T::class.java} ${e.message}")

            null
        }

        else -> {
            throw IllegalArgumentException("$key not found")
        }
    }
}


inline fun <reified T : Any> SharedPreferences.observeKey(key: String, default: T): Flow<T?> {
    // Collectors start from the value read here.
    val state = MutableStateFlow(get(key, default))
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
        if (key == changedKey) {
            state.value = get(key, default)
        }
    }
    // Registration happens on this call, not on collection, and lasts until a collection completes
    // or is cancelled.
    registerOnSharedPreferenceChangeListener(listener)
    return state.onCompletion {
        unregisterOnSharedPreferenceChangeListener(listener)
    }
}
