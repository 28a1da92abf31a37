/*
 * Converts between the four-field size JSON object and SizeOfferDsoResponse with Moshi, matching
 * each key by its index in a fixed option table and reading every value through one String
 * adapter. fromJson streams the object and collects each value into its own local nullable slot.
 * It builds the response only after the closing brace, so all four fields are checked for presence
 * together. toJson writes the same four names in a fixed order, and the adapter keeps no per-call
 * state, so one instance can serve any number of reads and writes.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SizeOfferDsoResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<SizeOfferDsoResponse>() {
    /**
     * Option order fixes the indexes matched in fromJson, with sizeUpperNumeric at 0 through
     * sizeLowerAlphanumeric at 3, so reordering this list means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sizeUpperNumeric",
            "sizeUpperAlphanumeric", "sizeLowerNumeric", "sizeLowerAlphanumeric")
    /**
     * One non-null String adapter serves all four fields; the last argument only labels lookup
     * errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "sizeUpperNumeric")

    public override fun toString(): String =
            buildString(42) {
                append("GeneratedJsonAdapter(SizeOfferDsoResponse)")
            }

    public override fun fromJson(reader: JsonReader): SizeOfferDsoResponse {
        var sizeUpperNumeric: String? = null
        var sizeUpperAlphanumeric: String? = null
        var sizeLowerNumeric: String? = null
        var sizeLowerAlphanumeric: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is read twice and the later value wins; an explicit JSON
            // null throws here at once rather than at the end.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> sizeUpperNumeric = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("sizeUpperNumeric", "sizeUpperNumeric", reader)
                1 -> sizeUpperAlphanumeric = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sizeUpperAlphanumeric",
                                "sizeUpperAlphanumeric", reader)
                2 -> sizeLowerNumeric = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("sizeLowerNumeric", "sizeLowerNumeric", reader)
                3 -> sizeLowerAlphanumeric = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sizeLowerAlphanumeric",
                                "sizeLowerAlphanumeric", reader)
            }
        }
        reader.endObject()
        // Absent keys arrive here still null and throw a missing-property error; for example, an
        // object with only the two upper sizes fails on sizeLowerNumeric, the first missing field
        // checked.
        return SizeOfferDsoResponse(
                sizeUpperNumeric = sizeUpperNumeric ?: throw
                        Util.missingProperty("sizeUpperNumeric", "sizeUpperNumeric", reader),
                sizeUpperAlphanumeric = sizeUpperAlphanumeric ?:
                        throw
                        Util.missingProperty("sizeUpperAlphanumeric",
                                "sizeUpperAlphanumeric", reader),
                sizeLowerNumeric = sizeLowerNumeric ?: throw
                        Util.missingProperty("sizeLowerNumeric", "sizeLowerNumeric", reader),
                sizeLowerAlphanumeric = sizeLowerAlphanumeric ?:
                        throw
                        Util.missingProperty("sizeLowerAlphanumeric",
                                "sizeLowerAlphanumeric", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SizeOfferDsoResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sizeUpperNumeric")
        this.stringAdapter.toJson(writer, value_.sizeUpperNumeric)
        writer.name("sizeUpperAlphanumeric")
        this.stringAdapter.toJson(writer, value_.sizeUpperAlphanumeric)
        writer.name("sizeLowerNumeric")
        this.stringAdapter.toJson(writer, value_.sizeLowerNumeric)
        writer.name("sizeLowerAlphanumeric")
        this.stringAdapter.toJson(writer, value_.sizeLowerAlphanumeric)
        writer.endObject()
    }
}
