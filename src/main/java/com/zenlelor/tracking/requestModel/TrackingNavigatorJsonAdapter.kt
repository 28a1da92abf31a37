/*
 * Converts TrackingNavigator to and from a JSON object with Moshi, using the camelCase property
 * names as keys. fromJson walks the object's keys, matches each against a fixed options list and
 * hands the value to a shared nullable String or Boolean adapter. toJson always writes all five
 * keys in the same order. The delegate adapters are built once from the supplied Moshi.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TrackingNavigatorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrackingNavigator>() {
    /**
     * Option indices 0–4 follow this order and must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appVersion",
        "appCodeName", "cookieEnabled", "userAgent", "vendor")
    /**
     * One adapter serves all four text fields; the last argument names the property only in error
     * messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet()
        , "appVersion")
    /**
     * javaObjectType selects the boxed Boolean, so a JSON null reads as null instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "cookieEnabled")

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("TrackingNavigator").append(')')
    }

    override fun fromJson(reader: JsonReader): TrackingNavigator {
        // Keys absent from the JSON leave their field null; for example, {"vendor":"x"} sets only
        // vendor.
        var appVersion: String? = null
        var appCodeName: String? = null
        var cookieEnabled: Boolean? = null
        var userAgent: String? = null
        var vendor: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                0 -> appVersion = nullableStringAdapter.fromJson(reader)
                1 -> appCodeName = nullableStringAdapter.fromJson(reader)
                2 -> cookieEnabled = nullableBooleanAdapter.fromJson(reader)
                3 -> userAgent = nullableStringAdapter.fromJson(reader)
                4 -> vendor = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys return -1; skipping both the name and the value keeps the
                    // reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return TrackingNavigator(
            appVersion = appVersion,
            appCodeName = appCodeName,
            cookieEnabled = cookieEnabled,
            userAgent = userAgent,
            vendor = vendor
        )
    }

    override fun toJson(writer: JsonWriter, value: TrackingNavigator?) {
        // A null top-level value is rejected here; callers must use nullSafe() for that case.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appVersion")
        nullableStringAdapter.toJson(writer, value.appVersion)
        writer.name("appCodeName")
        nullableStringAdapter.toJson(writer, value.appCodeName)
        writer.name("cookieEnabled")
        nullableBooleanAdapter.toJson(writer, value.cookieEnabled)
        writer.name("userAgent")
        nullableStringAdapter.toJson(writer, value.userAgent)
        writer.name("vendor")
        nullableStringAdapter.toJson(writer, value.vendor)
        writer.endObject()
    }
}
