/*
 * Converts OtpProcessInformation to and from a JSON object with four PascalCase keys, and the
 * options table maps those keys to the camelCase constructor parameters. fromJson reads the keys
 * in any order into nullable locals and skips unknown keys. It builds the object only after the
 * closing brace, so every key must be present and non-null. toJson writes the same four keys in a
 * fixed order and rejects a null root value.
 */
package com.zenlelor.network.savedcards.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OtpProcessInformationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OtpProcessInformation>() {
    /**
     * selectName returns the position of a key in this list, so cases 0 to 3 in fromJson depend on
     * this order, and reordering only one of them would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("OtpIdReference",
            "OtpReferenceCode", "RemainingExpirationSeconds", "MaskedGsmNumber")

    /**
     * This one String adapter serves all three string fields, and the trailing name is used only
     * in error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "otpIdReference")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "remainingExpirationSeconds")

    override fun toString(): String =
            buildString(43) {
                append("GeneratedJsonAdapter(").append("OtpProcessInformation").append(')')
            }

    override fun fromJson(reader: JsonReader): OtpProcessInformation {
        reader.beginObject()
        // Each local stays null until its key is read, so the constructor call can tell a missing
        // key from a present one.
        var otpIdReference: String? = null
        var otpReferenceCode: String? = null
        var remainingExpirationSeconds: Int? = null
        var maskedGsmNumber: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once with the reader's path, not later as a
                // missing property.
                0 -> otpIdReference = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("otpIdReference", "OtpIdReference", reader)
                1 -> otpReferenceCode = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("otpReferenceCode", "OtpReferenceCode", reader)
                2 -> remainingExpirationSeconds = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("remainingExpirationSeconds",
                                "RemainingExpirationSeconds", reader)
                3 -> maskedGsmNumber = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("maskedGsmNumber", "MaskedGsmNumber", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object with only OtpIdReference, OtpReferenceCode and
        // RemainingExpirationSeconds reaches this point with maskedGsmNumber still null, so
        // missingProperty throws instead of constructing.
        return OtpProcessInformation(
            otpIdReference = otpIdReference ?: throw Util.missingProperty("otpIdReference",
                    "OtpIdReference", reader),
            otpReferenceCode = otpReferenceCode ?: throw
                    Util.missingProperty("otpReferenceCode", "OtpReferenceCode", reader),
            remainingExpirationSeconds = remainingExpirationSeconds ?: throw
                    Util.missingProperty("remainingExpirationSeconds", "RemainingExpirationSeconds",
                    reader),
            maskedGsmNumber = maskedGsmNumber ?: throw
                    Util.missingProperty("maskedGsmNumber", "MaskedGsmNumber", reader)
        )
    }

    /**
     * Only non-null values can be written, so callers that may hold null must wrap this adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: OtpProcessInformation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("OtpIdReference")
        stringAdapter.toJson(writer, value.otpIdReference)
        writer.name("OtpReferenceCode")
        stringAdapter.toJson(writer, value.otpReferenceCode)
        writer.name("RemainingExpirationSeconds")
        intAdapter.toJson(writer, value.remainingExpirationSeconds)
        writer.name("MaskedGsmNumber")
        stringAdapter.toJson(writer, value.maskedGsmNumber)
        writer.endObject()
    }
}
