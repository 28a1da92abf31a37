/*
 * Pushes the stored value of one preference key into a string state flow whenever that key
 * changes. The value is read from observedPreferences, not from the preferences object passed to
 * the callback. The listener does not register itself.
 */
package com.zenlelor.localStorage.settingsManager

import android.content.SharedPreferences
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.reflect.KClass

class LanguageTagObserveKeyListener(
    private val key: String,
    private val flow: MutableStateFlow<String>,
    private val observedPreferences: SharedPreferences,
    private val default: Any?,
) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, changedKey: String?) {
        // Changes to any other key are ignored, and a null changedKey never matches.
        if (key != changedKey) return
        // Reads the stored value according to the observed value type
        val valueClass: KClass<*> = String::class
        val value: Any? =
            when (valueClass) {
                // Because valueClass is String, this is the branch that runs. Default is used only
                // when it is itself a String. For example, a missing key with default "en" yields
                // "en", while a stored "de" yields "de".
                String::class -> observedPreferences.getString(key, default as? String)
                Boolean::class -> observedPreferences.getBoolean(key, default as? Boolean ?: false)
                Int::class -> observedPreferences.getInt(key, default as? Int ?: 0)
                Long::class -> observedPreferences.getLong(key, default as? Long ?: 0L)
                Float::class -> observedPreferences.getFloat(key, default as? Float ?: 0.0f)
                List::class -> {
                    val json = observedPreferences.getString(key, null)
                    if (json != null) {
                        Gson().fromJson<Any?>(json, LanguageTagObserveKeyListTypeToken().type) as String?
                    } else {
                        default
                    }
                }
                else -> {
                    if (valueClass != String::class) {
                        throw IllegalArgumentException("$key not found")
                    }
                    var parsed: Any? = null
                    try {
                        val json = observedPreferences.getString(key, null)?.takeIf { it.isNotEmpty() }
                        if (json != null) {
                            parsed = Gson().fromJson(json, String::class.java)
                        }
                    } catch (e: Exception) {
                        sendLog(TimberTagsEnum.Error, "SharedPreferences", "Class : ${String::class.java} ${e.message}")
                    }
                    parsed
                }
            }
        // A missing key with a null or non-String default leaves value null, so the assertion
        // throws inside the preference callback and the flow keeps its old value.
        flow.value = value!! as String
    }
}
