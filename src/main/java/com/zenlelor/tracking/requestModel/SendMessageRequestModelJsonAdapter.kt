/*
 * Reads and writes SendMessageRequestModel as a JSON object with the keys base, authorization,
 * customerId, behaviour and addInfo, all of them nullable. Each value is handed to a Moshi adapter
 * that is created once in the constructor. fromJson gathers the fields into locals and builds the
 * model after the object closes. toJson always emits every key in one fixed order.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SendMessageRequestModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SendMessageRequestModel>() {
    /**
     * The order of these names fixes the indices that fromJson's when branches match, so the list
     * and the branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("base", "authorization",
            "customerId", "behaviour", "addInfo")

    private val nullableTrackingBaseAdapter: JsonAdapter<TrackingBase?> =
        moshi.adapter<TrackingBase?>(TrackingBase::class.java, emptySet(), "base")

    private val nullableTrackingAuthorizationAdapter: JsonAdapter<TrackingAuthorization?> =
            moshi.adapter<TrackingAuthorization?>(TrackingAuthorization::class.java, emptySet(), "authorization")

    /**
     * This single String adapter serves both customerId and behaviour.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "customerId")

    private val nullableTrackingAddInfoAdapter: JsonAdapter<TrackingAddInfo?> =
            moshi.adapter<TrackingAddInfo?>(TrackingAddInfo::class.java, emptySet(), "addInfo")

    /**
     * 45 is the exact result length: a 21-character prefix, the 23-character class name and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(")
            append("SendMessageRequestModel")
            append(')')
        }

    override fun fromJson(reader: JsonReader): SendMessageRequestModel {
        var base: TrackingBase? = null
        var authorization: TrackingAuthorization? = null
        var customerId: String? = null
        var behaviour: String? = null
        var addInfo: TrackingAddInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys that don't match (-1) are skipped by name and by value. A repeated key keeps
            // its last value, and a missing key leaves its field null, because no field is
            // required.
            when (reader.selectName(this.options)) {
                0 -> base = this.nullableTrackingBaseAdapter.fromJson(reader)
                1 -> authorization = this.nullableTrackingAuthorizationAdapter.fromJson(reader)
                2 -> customerId = this.nullableStringAdapter.fromJson(reader)
                3 -> behaviour = this.nullableStringAdapter.fromJson(reader)
                4 -> addInfo = this.nullableTrackingAddInfoAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SendMessageRequestModel(
                base = base,
                authorization = authorization,
                customerId = customerId,
                behaviour = behaviour,
                addInfo = addInfo
        )
    }

    override fun toJson(writer: JsonWriter, value_: SendMessageRequestModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is named whatever its value is. How a null value appears in the output is left
        // to the nullable adapters and the writer.
        writer.beginObject()
        writer.name("base")
        this.nullableTrackingBaseAdapter.toJson(writer, value_.base)
        writer.name("authorization")
        this.nullableTrackingAuthorizationAdapter.toJson(writer, value_.authorization)
        writer.name("customerId")
        this.nullableStringAdapter.toJson(writer, value_.customerId)
        writer.name("behaviour")
        this.nullableStringAdapter.toJson(writer, value_.behaviour)
        writer.name("addInfo")
        this.nullableTrackingAddInfoAdapter.toJson(writer, value_.addInfo)
        writer.endObject()
    }
}
