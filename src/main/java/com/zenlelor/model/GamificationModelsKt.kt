/*
 * Parses a JSON array string into a list of GamificationModels using Moshi.
 */
@file:JvmName("GamificationModelsKt")

package com.zenlelor.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

fun convertJsonToGamificationModels(json: String): List<GamificationModels>? {
    // A fresh Moshi instance is built on every call.
    val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    // Generics are erased at runtime, so the element type is spelled out for the adapter.
    val type = Types.newParameterizedType(List::class.java, GamificationModels::class.java)
    val adapter: JsonAdapter<List<GamificationModels>> = moshi.adapter<Any>(type) as JsonAdapter<List<GamificationModels>>
    // Returns null for a literal JSON null; malformed input throws.
    return adapter.fromJson(json)
}
