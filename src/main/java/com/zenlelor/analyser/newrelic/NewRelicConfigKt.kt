/*
 * Turns a JSON string into a NewRelicConfig, returning null for blank text, text not wrapped in
 * braces, or text under three characters such as "{}", and also when parsing fails; failures are
 * logged through Timber and never thrown. A new Moshi instance is built on every call.
 */
@file:JvmName("NewRelicConfigKt")

package com.zenlelor.analyser.newrelic

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import timber.log.Timber
import java.io.EOFException

fun toNewRelicConfigModel(json: String): NewRelicConfig? {
    var model: NewRelicConfig? = null
    try {
        if (json.isBlank() || json.trim().isEmpty()) return null
        if (!json.trim().startsWith("{") || !json.trim().endsWith("}")) return null
        if (json.trim().length < 3) return null
        val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(
            NewRelicConfig::class.java
        )
        model = adapter.fromJson(json.trim())
    } catch (eofException: EOFException) {
        Timber.e(eofException, "NewRelic config parsing failed - invalid JSON format")
    } catch (jsonDataException: JsonDataException) {
        Timber.e(jsonDataException, "NewRelic config parsing failed - malformed JSON")
    } catch (e: Exception) {
        Timber.e(e, "NewRelic config parsing failed")
    }
    return model
}
