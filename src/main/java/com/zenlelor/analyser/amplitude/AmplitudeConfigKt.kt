/*
 * Parses a JSON array into a list of AmplitudeConfig using a Moshi instance that is built again on
 * every call. Any exception thrown while parsing is swallowed and turned into a null result.
 */
package com.zenlelor.analyser.amplitude

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

fun convertJsonToAmplitudeConfig(json: String): List<AmplitudeConfig>? {
  val moshi = Moshi.Builder()
      .add(KotlinJsonAdapterFactory())
      .build()
  val listType = Types.newParameterizedType(List::class.java, AmplitudeConfig::class.java)
  val adapter = moshi.adapter<List<AmplitudeConfig>>(listType)
  // Callers cannot tell malformed input apart from other parse failures, because every Exception
  // ends up as the same null.
  return try {
    adapter.fromJson(json)
  } catch (e: Exception) {
    null
  }
}
