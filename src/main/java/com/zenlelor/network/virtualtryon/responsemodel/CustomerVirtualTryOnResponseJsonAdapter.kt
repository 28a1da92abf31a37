/*
 * Converts CustomerVirtualTryOnResponse to and from JSON and gives each kind of value its own
 * delegate. The nested object goes to Moshi's adapter for CustomerVirtualTryOnData, dataCount and
 * st share one Int adapter, fmsg and exc share one String adapter, and ve uses a list adapter. The
 * Kotlin property data is read and written under the key d. Reading accepts keys in any order and
 * leaves missing ones null.
 */
package com.zenlelor.network.virtualtryon.responsemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Generated Moshi adapter for [CustomerVirtualTryOnResponse].
 */
class CustomerVirtualTryOnResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CustomerVirtualTryOnResponse>() {
    /**
     * The indices follow this order: d is 0, dataCount 1, fmsg 2, exc 3, st 4 and ve 5, and these
     * must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("d", "dataCount", "fmsg", "exc", "st", "ve")

    private val customerVirtualTryOnDataAdapter: JsonAdapter<CustomerVirtualTryOnData?> =
        moshi.adapter(CustomerVirtualTryOnData::class.java, emptySet(), "data")

    /**
     * javaObjectType requests the boxed Integer, so JSON null can map to a null Int. A fractional
     * number such as 1.5 still throws.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "dataCount")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "fmsg")

    /**
     * Elements are typed as Any, so each item comes back as whatever Moshi's default object
     * handling builds: a String, a Double for any number, a Boolean, a Map, a List or null.
     */
    private val listOfAnyAdapter: JsonAdapter<List<Any?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(), "ve")

    override fun toJson(writer: JsonWriter, value_: CustomerVirtualTryOnResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("d")
        // The property data is written under the short key d, which mirrors the key that fromJson
        // expects.
        customerVirtualTryOnDataAdapter.toJson(writer, value_.data)
        writer.name("dataCount")
        intAdapter.toJson(writer, value_.dataCount)
        writer.name("fmsg")
        stringAdapter.toJson(writer, value_.fmsg)
        writer.name("exc")
        stringAdapter.toJson(writer, value_.exc)
        writer.name("st")
        intAdapter.toJson(writer, value_.st)
        writer.name("ve")
        listOfAnyAdapter.toJson(writer, value_.ve)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CustomerVirtualTryOnResponse {
        var data: CustomerVirtualTryOnData? = null
        var dataCount: Int? = null
        var fmsg: String? = null
        var exc: String? = null
        var st: Int? = null
        var ve: List<Any?>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Any failure while parsing the nested object propagates out and aborts the whole
                // read.
                0 -> data = customerVirtualTryOnDataAdapter.fromJson(reader)
                1 -> dataCount = intAdapter.fromJson(reader)
                2 -> fmsg = stringAdapter.fromJson(reader)
                3 -> exc = stringAdapter.fromJson(reader)
                4 -> st = intAdapter.fromJson(reader)
                // A repeated key overwrites the earlier value, so the last ve list wins.
                5 -> ve = listOfAnyAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    // Unrecognised keys are dropped together with their values, so extra fields
                    // from the server do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CustomerVirtualTryOnResponse(
            data = data,
            dataCount = dataCount,
            fmsg = fmsg,
            exc = exc,
            st = st,
            ve = ve,
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(CustomerVirtualTryOnResponse)"
}
