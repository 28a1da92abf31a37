/*
 * Converts CustomerVirtualTryOnData to and from a JSON object with the keys id, faceImageUrl and
 * bodyImageUrl, each handled by one shared String adapter. The CustomerVirtualTryOnResponse
 * adapter reaches this class through Moshi when it meets the nested object under d. Reading
 * accepts keys in any order, leaves absent ones null and drops unknown ones. Writing visits all
 * three keys in a fixed order.
 */
package com.zenlelor.network.virtualtryon.responsemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Generated Moshi adapter for [CustomerVirtualTryOnData].
 */
class CustomerVirtualTryOnDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<CustomerVirtualTryOnData>() {
    /**
     * A name's position in this list is the number selectName returns: 0 is id, 1 is faceImageUrl
     * and 2 is bodyImageUrl. Any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "faceImageUrl", "bodyImageUrl")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun toJson(writer: JsonWriter, value_: CustomerVirtualTryOnData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("faceImageUrl")
        stringAdapter.toJson(writer, value_.faceImageUrl)
        writer.name("bodyImageUrl")
        stringAdapter.toJson(writer, value_.bodyImageUrl)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CustomerVirtualTryOnData {
        var id: String? = null
        var faceImageUrl: String? = null
        var bodyImageUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> id = stringAdapter.fromJson(reader)
                1 -> faceImageUrl = stringAdapter.fromJson(reader)
                2 -> bodyImageUrl = stringAdapter.fromJson(reader)
                -1 -> {
                    // skipName followed by skipValue drops an unrecognised pair whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CustomerVirtualTryOnData(
            id = id,
            faceImageUrl = faceImageUrl,
            bodyImageUrl = bodyImageUrl,
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(CustomerVirtualTryOnData)"
}
