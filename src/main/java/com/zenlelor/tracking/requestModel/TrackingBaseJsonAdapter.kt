/*
 * Converts TrackingBase to and from JSON objects with Moshi, using lowercase keys that match the
 * property names rather than the capitalized @SerialName keys. Each field goes through a nested
 * adapter taken from the Moshi instance at construction; fromJson gathers fields into locals
 * before building the object, and toJson writes them in a fixed order.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class TrackingBaseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TrackingBase>() {
    /**
     * selectName returns positions in this list, so its order must stay aligned with the when
     * branches in fromJson, from 0 for navigator to 4 for ipAdress.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("navigator", "location",
            "screen", "platform", "ipAdress")

    private val nullableTrackingNavigatorAdapter: JsonAdapter<TrackingNavigator?> =
        moshi.adapter(TrackingNavigator::class.java, emptySet(), "navigator")

    private val nullableTrackingLocationAdapter: JsonAdapter<TrackingLocation?> =
        moshi.adapter(TrackingLocation::class.java, emptySet(), "location")

    private val nullableTrackingScreenAdapter: JsonAdapter<TrackingScreen?> =
        moshi.adapter(TrackingScreen::class.java, emptySet(), "screen")

    /**
     * One String adapter serves both platform and ipAdress.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "platform")

    /**
     * Capacity 34 is the exact length of "GeneratedJsonAdapter(TrackingBase)": 21 + 12 + 1
     * characters.
     */
    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("TrackingBase").append(')')
        }

    override fun fromJson(reader: JsonReader): TrackingBase {
        var navigator: TrackingNavigator? = null
        var location: TrackingLocation? = null
        var screen: TrackingScreen? = null
        var platform: String? = null
        var ipAdress: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys not in options yield -1 and are skipped with their value; a repeated key
            // overwrites the earlier value, since the last assignment wins.
            when (reader.selectName(options)) {
                0 -> navigator = nullableTrackingNavigatorAdapter.fromJson(reader)
                1 -> location = nullableTrackingLocationAdapter.fromJson(reader)
                2 -> screen = nullableTrackingScreenAdapter.fromJson(reader)
                3 -> platform = nullableStringAdapter.fromJson(reader)
                4 -> ipAdress = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key missing from the input leaves its field null, so an empty object yields a
        // TrackingBase with all five fields null.
        return TrackingBase(navigator, location, screen, platform, ipAdress)
    }

    override fun toJson(writer: JsonWriter, value_: TrackingBase?) {
        // Only a null top-level value is rejected; null fields inside it are passed on to their
        // own adapters.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("navigator")
        nullableTrackingNavigatorAdapter.toJson(writer, value_.navigator)
        writer.name("location")
        nullableTrackingLocationAdapter.toJson(writer, value_.location)
        writer.name("screen")
        nullableTrackingScreenAdapter.toJson(writer, value_.screen)
        writer.name("platform")
        nullableStringAdapter.toJson(writer, value_.platform)
        writer.name("ipAdress")
        nullableStringAdapter.toJson(writer, value_.ipAdress)
        writer.endObject()
    }
}
