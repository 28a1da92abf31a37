/*
 * Converts KibanaBaseModel to and from a JSON object with Moshi, treating all twelve fields as
 * nullable strings. Reading matches each key against a fixed name table by index, collects values
 * in locals and builds the model once the object closes. Writing emits the keys in that same table
 * order. One String adapter, taken from the Moshi instance at construction, serves every field in
 * both directions.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class KibanaBaseModelJsonAdapter(moshi: Moshi) : JsonAdapter<KibanaBaseModel>() {
    /**
     * Each name's position here is its branch number in fromJson's when; for example "culture" is
     * index 5. Reordering or inserting a name means renumbering those branches to match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "osType",
            "osVersion",
            "appVersion",
            "sessionId",
            "deviceId",
            "culture",
            "customerId",
            "customerIsLogin",
            "customerEmail",
            "currency",
            "screenName",
            "eventType"
        )

    /**
     * Looked up once and shared by all twelve fields, so no per-field adapter lookups happen while
     * reading or writing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "osType")

    /**
     * The capacity of 37 is the exact length of the fixed result
     * "GeneratedJsonAdapter(KibanaBaseModel)": 21 + 15 + 1 characters.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("KibanaBaseModel").append(')')
    }

    /**
     * A key missing from the input leaves its field null. A key that appears twice is overwritten,
     * so the last value wins.
     */
    override fun fromJson(reader: JsonReader): KibanaBaseModel {
        var osType: String? = null
        var osVersion: String? = null
        var appVersion: String? = null
        var sessionId: String? = null
        var deviceId: String? = null
        var culture: String? = null
        var customerId: String? = null
        var customerIsLogin: String? = null
        var customerEmail: String? = null
        var currency: String? = null
        var screenName: String? = null
        var eventType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not in the table.
            when (reader.selectName(options)) {
                0 -> osType = nullableStringAdapter.fromJson(reader)
                1 -> osVersion = nullableStringAdapter.fromJson(reader)
                2 -> appVersion = nullableStringAdapter.fromJson(reader)
                3 -> sessionId = nullableStringAdapter.fromJson(reader)
                4 -> deviceId = nullableStringAdapter.fromJson(reader)
                5 -> culture = nullableStringAdapter.fromJson(reader)
                6 -> customerId = nullableStringAdapter.fromJson(reader)
                7 -> customerIsLogin = nullableStringAdapter.fromJson(reader)
                8 -> customerEmail = nullableStringAdapter.fromJson(reader)
                9 -> currency = nullableStringAdapter.fromJson(reader)
                10 -> screenName = nullableStringAdapter.fromJson(reader)
                11 -> eventType = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both the name and its value lets extra keys pass without failing
                    // the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // This must pair with beginObject. It consumes the closing brace so the reader is
        // positioned after the object.
        reader.endObject()
        return KibanaBaseModel(
            osType = osType,
            osVersion = osVersion,
            appVersion = appVersion,
            sessionId = sessionId,
            deviceId = deviceId,
            culture = culture,
            customerId = customerId,
            customerIsLogin = customerIsLogin,
            customerEmail = customerEmail,
            currency = currency,
            screenName = screenName,
            eventType = eventType
        )
    }

    /**
     * With the writer's serializeNulls off, Moshi drops the name of any null field, so null
     * properties leave no key in the output.
     */
    override fun toJson(writer: JsonWriter, value_: KibanaBaseModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("osType")
        nullableStringAdapter.toJson(writer, value_.osType)
        writer.name("osVersion")
        nullableStringAdapter.toJson(writer, value_.osVersion)
        writer.name("appVersion")
        nullableStringAdapter.toJson(writer, value_.appVersion)
        writer.name("sessionId")
        nullableStringAdapter.toJson(writer, value_.sessionId)
        writer.name("deviceId")
        nullableStringAdapter.toJson(writer, value_.deviceId)
        writer.name("culture")
        nullableStringAdapter.toJson(writer, value_.culture)
        writer.name("customerId")
        nullableStringAdapter.toJson(writer, value_.customerId)
        writer.name("customerIsLogin")
        nullableStringAdapter.toJson(writer, value_.customerIsLogin)
        writer.name("customerEmail")
        nullableStringAdapter.toJson(writer, value_.customerEmail)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value_.currency)
        writer.name("screenName")
        nullableStringAdapter.toJson(writer, value_.screenName)
        writer.name("eventType")
        nullableStringAdapter.toJson(writer, value_.eventType)
        writer.endObject()
    }
}
