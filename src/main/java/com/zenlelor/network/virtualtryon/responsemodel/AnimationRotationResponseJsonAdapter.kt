/*
 * Reads and writes AnimationRotationResponse as a JSON object with the keys data, status and
 * message, all routed through one shared String adapter. Moshi uses this class for the model
 * because of the model's generateAdapter annotation and this class's matching name. Reading
 * accepts the keys in any order and leaves missing ones null. Writing always visits all three keys
 * in a fixed order.
 */
package com.zenlelor.network.virtualtryon.responsemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Generated Moshi adapter for [AnimationRotationResponse].
 */
class AnimationRotationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<AnimationRotationResponse>() {
    /**
     * A name's position in this list is the number selectName returns in fromJson: 0 is data, 1 is
     * status and 2 is message.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "status", "message")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "data")

    override fun toJson(writer: JsonWriter, value_: AnimationRotationResponse?) {
        // A null model is rejected here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        stringAdapter.toJson(writer, value_.data)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): AnimationRotationResponse {
        var data: String? = null
        var status: String? = null
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, the later value overwrites the earlier one, so the last
                // occurrence wins.
                0 -> data = stringAdapter.fromJson(reader)
                1 -> status = stringAdapter.fromJson(reader)
                2 -> message = stringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key must have both its name and its value skipped, so the reader
                    // stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AnimationRotationResponse(
            data = data,
            status = status,
            message = message,
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(AnimationRotationResponse)"
}
