/*
 * Converts SizeOfferDsoCustomerResponse to and from JSON without reflection. fromJson reads the
 * object in one pass, matching each key against a fixed name table by index and keeping values in
 * nullable locals. It builds the response only once all twelve fields have been seen. toJson
 * writes all twelve fields in one fixed order. The two value adapters are created once from the
 * supplied Moshi and used by both directions.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SizeOfferDsoCustomerResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SizeOfferDsoCustomerResponse>() {

    /**
     * The position of each name must match its branch in fromJson, because selectName returns that
     * position; for example "gender" gives 4. Reordering only one side would put values into the
     * wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("birthDate", "bodyType",
            "chestWidth", "customerId", "gender", "height", "hipWidth", "languageIndex", "regionId",
            "shoulderWidth", "waistWidth", "weight")

    /**
     * One instance serves all three String fields; the name passed is just the first field that
     * uses it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "birthDate")

    /**
     * One primitive-int adapter serves all nine numeric fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "bodyType")

    /**
     * The 50 is only the starting buffer capacity; the result is a fixed label.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("SizeOfferDsoCustomerResponse").append(')')
    }

    /**
     * Keys may arrive in any order, and a key seen twice keeps its last value. A key that is
     * present with a null value fails at once through unexpectedNull. A key that never appears
     * fails through missingProperty after the object closes.
     */
    override fun fromJson(reader: JsonReader): SizeOfferDsoCustomerResponse {
        // Null here means "not read yet", which is why these locals are nullable while the built
        // properties are not.
        var birthDate: String? = null
        var bodyType: Int? = null
        var chestWidth: Int? = null
        var customerId: String? = null
        var gender: String? = null
        var height: Int? = null
        var hipWidth: Int? = null
        var languageIndex: Int? = null
        var regionId: Int? = null
        var shoulderWidth: Int? = null
        var waistWidth: Int? = null
        var weight: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unrecognised keys give -1; for example "weight" gives 11 and "size" gives -1.
            when (reader.selectName(options)) {
                0 -> birthDate = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("birthDate", "birthDate", reader)
                1 -> bodyType = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("bodyType", "bodyType", reader)
                2 -> chestWidth = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("chestWidth", "chestWidth", reader)
                3 -> customerId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("customerId", "customerId", reader)
                4 -> gender = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("gender", "gender", reader)
                5 -> height = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("height", "height", reader)
                6 -> hipWidth = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("hipWidth", "hipWidth", reader)
                7 -> languageIndex = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("languageIndex", "languageIndex", reader)
                8 -> regionId = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("regionId", "regionId", reader)
                9 -> shoulderWidth = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("shoulderWidth", "shoulderWidth", reader)
                10 -> waistWidth = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("waistWidth", "waistWidth", reader)
                11 -> weight = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("weight", "weight", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is consumed as well, so the next pass starts at a name; a nested
                    // object or array is skipped whole.
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before construction, so the reader has moved past this
        // object even if a missing-property check below throws.
        reader.endObject()
        // Presence is checked here rather than in the loop, because only after the object closes
        // is it known which keys never appeared. The first missing one in parameter order is the
        // one reported.
        return SizeOfferDsoCustomerResponse(
                birthDate = birthDate ?: throw Util.missingProperty("birthDate", "birthDate",
                        reader),
                bodyType = bodyType ?: throw Util.missingProperty("bodyType", "bodyType", reader),
                chestWidth = chestWidth ?: throw Util.missingProperty("chestWidth", "chestWidth",
                        reader),
                customerId = customerId ?: throw Util.missingProperty("customerId", "customerId",
                        reader),
                gender = gender ?: throw Util.missingProperty("gender", "gender", reader),
                height = height ?: throw Util.missingProperty("height", "height", reader),
                hipWidth = hipWidth ?: throw Util.missingProperty("hipWidth", "hipWidth", reader),
                languageIndex = languageIndex ?: throw Util.missingProperty("languageIndex",
                        "languageIndex", reader),
                regionId = regionId ?: throw Util.missingProperty("regionId", "regionId", reader),
                shoulderWidth = shoulderWidth ?: throw Util.missingProperty("shoulderWidth",
                        "shoulderWidth", reader),
                waistWidth = waistWidth ?: throw Util.missingProperty("waistWidth", "waistWidth",
                        reader),
                weight = weight ?: throw Util.missingProperty("weight", "weight", reader)
        )
    }

    /**
     * Every property is written, so the output always has all twelve keys in this order, whatever
     * order fromJson accepted.
     */
    override fun toJson(writer: JsonWriter, value: SizeOfferDsoCustomerResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("birthDate")
        stringAdapter.toJson(writer, value.birthDate)
        writer.name("bodyType")
        intAdapter.toJson(writer, value.bodyType)
        writer.name("chestWidth")
        intAdapter.toJson(writer, value.chestWidth)
        writer.name("customerId")
        stringAdapter.toJson(writer, value.customerId)
        writer.name("gender")
        stringAdapter.toJson(writer, value.gender)
        writer.name("height")
        intAdapter.toJson(writer, value.height)
        writer.name("hipWidth")
        intAdapter.toJson(writer, value.hipWidth)
        writer.name("languageIndex")
        intAdapter.toJson(writer, value.languageIndex)
        writer.name("regionId")
        intAdapter.toJson(writer, value.regionId)
        writer.name("shoulderWidth")
        intAdapter.toJson(writer, value.shoulderWidth)
        writer.name("waistWidth")
        intAdapter.toJson(writer, value.waistWidth)
        writer.name("weight")
        intAdapter.toJson(writer, value.weight)
        writer.endObject()
    }
}
