/*
 * Holds apiKey and androidClientSide strings, which Moshi maps to same-named JSON fields through a
 * generated adapter.
 */
package com.zenlelor.analyser.amplitude

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Config(
        @Json(name="apiKey")
        val apiKey: String?,
        @Json(name="androidClientSide")
        val androidClientSide: String?)
