/*
 * Converts TrackingModel to and from JSON with Moshi. fromJson matches each key against the
 * options table and reads its value with the one shared String adapter. It clears a bit in mask
 * for each key it sees and skips unknown keys. If all five keys appeared, it calls the primary
 * constructor. Otherwise it calls the defaults constructor, found by reflection and cached in
 * constructorRef, and passes mask so that absent properties keep their defaults.
 */
package com.zenlelor.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TrackingModelJsonAdapter(moshi: Moshi) : JsonAdapter<TrackingModel>() {
    /**
     * The order here must match the when branches in fromJson: selectName returns 0 for
     * trackingUserName through 4 for trackingApiUrl, and -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("trackingUserName", "trackingPassword", "trackingAuthApplicationId", "trackingAuthToken", "trackingApiUrl")

    /**
     * All five properties share this adapter because they have the same type and nullability.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "trackingUserName")

    /**
     * Volatile so that a constructor cached by one thread is visible to others; if two threads
     * race, both look up the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<TrackingModel>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("TrackingModel").append(')')
    }

    override fun fromJson(reader: JsonReader): TrackingModel {
        var trackingUserName: String? = null
        var trackingPassword: String? = null
        var trackingAuthApplicationId: String? = null
        var trackingAuthToken: String? = null
        var trackingApiUrl: String? = null
        // Each cleared bit marks a property read from JSON; set bits fall back to constructor defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    trackingUserName = nullableStringAdapter.fromJson(reader)
                    // Example: reading only trackingUserName and trackingApiUrl leaves mask = -1 &
                    // ~1 & ~16 = 0xffffffee.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    trackingPassword = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    trackingAuthApplicationId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    trackingAuthToken = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    trackingApiUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown keys and their values are discarded, so extra fields never fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 means all five low bits are cleared, so every key was present. A repeated key
        // clears the same bit again and still counts once.
        if (mask == 0xffffffe0.toInt()) {
            return TrackingModel(
                trackingUserName,
                trackingPassword,
                trackingAuthApplicationId,
                trackingAuthToken,
                trackingApiUrl,
            )
        }
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // The signature is the five Strings, then the Int bitmask, then the marker parameter
            // that selects the defaults constructor.
            localConstructor = TrackingModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        }
        // Each set bit tells the constructor to use that parameter's default instead of the passed
        // value; the trailing null fills the marker slot.
        return localConstructor.newInstance(
            trackingUserName,
            trackingPassword,
            trackingAuthApplicationId,
            trackingAuthToken,
            trackingApiUrl,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: TrackingModel?) {
        // A null model throws here instead of being written; callers that need nulls wrap the
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Properties are written in the same order as the options table.
        writer.beginObject()
        writer.name("trackingUserName")
        nullableStringAdapter.toJson(writer, value_.trackingUserName)
        writer.name("trackingPassword")
        nullableStringAdapter.toJson(writer, value_.trackingPassword)
        writer.name("trackingAuthApplicationId")
        nullableStringAdapter.toJson(writer, value_.trackingAuthApplicationId)
        writer.name("trackingAuthToken")
        nullableStringAdapter.toJson(writer, value_.trackingAuthToken)
        writer.name("trackingApiUrl")
        nullableStringAdapter.toJson(writer, value_.trackingApiUrl)
        writer.endObject()
    }
}
