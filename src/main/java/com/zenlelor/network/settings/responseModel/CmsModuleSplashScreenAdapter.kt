/*
 * Reads and writes a list of splash background responses that is carried inside a single JSON
 * string value. Reading takes the string and parses it as a JSON array, using a list adapter
 * obtained from the injected Moshi. Writing serialises the list to text and writes that text as
 * one string. A JSON null maps to a null list in both directions.
 */
package com.zenlelor.network.settings.responseModel

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types

// The splash background list arrives as a JSON-encoded string and is written back the same way.
class CmsModuleSplashScreenAdapter(private val moshi: Moshi) : JsonAdapter<List<CmsModuleSplashBgUrlResponse>>() {

    @FromJson
    override fun fromJson(reader: JsonReader): List<CmsModuleSplashBgUrlResponse>? {
        // The null token has to be consumed here, before nextString, which would otherwise fail on
        // it.
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Unit>()
            return null
        }
        val json = reader.nextString()
        val type = Types.newParameterizedType(List::class.java, CmsModuleSplashBgUrlResponse::class.java)
        val adapter: JsonAdapter<List<CmsModuleSplashBgUrlResponse>> = moshi.adapter(type)
        return adapter.fromJson(json)
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: List<CmsModuleSplashBgUrlResponse>?) {
        if (value == null) {
            writer.nullValue()
        } else {
            val type = Types.newParameterizedType(List::class.java, CmsModuleSplashBgUrlResponse::class.java)
            val adapter: JsonAdapter<List<CmsModuleSplashBgUrlResponse>> = moshi.adapter(type)
            val json = adapter.toJson(value)
            writer.value(json)
        }
    }
}
