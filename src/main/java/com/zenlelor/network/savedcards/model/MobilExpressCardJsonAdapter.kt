/*
 * Converts one saved-card JSON object to and from a MobilExpressCard with Moshi, using one
 * delegate adapter per value kind that all fields of that kind share. fromJson walks the object's
 * names once and matches each against the options table by index. It keeps the last value seen for
 * each name and builds the card only after endObject. toJson writes the fifteen names in a fixed
 * order. Only maskedCardNumber is required: a JSON null or an absent key for it throws, while
 * every other field may stay null.
 */
package com.zenlelor.network.savedcards.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MobilExpressCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MobilExpressCard>() {
    /**
     * Names are matched by position, so index n in the when branch of fromJson must name the same
     * key as entry n here, and inserting a key shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cardHolderName",
            "maskedCardNumber", "cardToken", "isExpired", "consentApproved",
            "finishPaymentRequired", "expiresIn90Days", "lastYear", "lastMonth",
            "isDebitCard", "cardProgramName", "isBusinessCard", "cardType", "bin",
            "bankName")

    /**
     * Shared by every optional text field; the last argument only labels the field in Moshi error
     * messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "cardHolderName")


    /**
     * Used only for maskedCardNumber, and a JSON null can still come back as null, which the elvis
     * check in fromJson turns into an error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "maskedCardNumber")


    /**
     * javaObjectType asks for the boxed Boolean so that a JSON null can be read as null instead of
     * failing as a primitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isExpired")


    /**
     * Boxed Int for the same reason; it reads both lastYear and lastMonth.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "lastYear")


    /**
     * Capacity 38 is 21 + 16 + 1, the length of the fixed text appended below, so the builder
     * never has to grow.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("MobilExpressCard").append(')')
    }

    /**
     * Every field starts null so that keys absent from the input stay null, and a repeated key
     * overwrites its earlier value.
     */
    override fun fromJson(reader: JsonReader): MobilExpressCard {
        var cardHolderName: String? = null
        var maskedCardNumber: String? = null
        var cardToken: String? = null
        var isExpired: Boolean? = null
        var consentApproved: Boolean? = null
        var finishPaymentRequired: Boolean? = null
        var expiresIn90Days: Boolean? = null
        var lastYear: Int? = null
        var lastMonth: Int? = null
        var isDebitCard: Boolean? = null
        var cardProgramName: String? = null
        var isBusinessCard: Boolean? = null
        var cardType: String? = null
        var bin: String? = null
        var bankName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cardHolderName = nullableStringAdapter.fromJson(reader)
                // A key that is present but null is rejected here with an unexpected-null error
                // that names the field and the reader path.
                1 -> maskedCardNumber = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("maskedCardNumber",
                        "maskedCardNumber", reader)
                2 -> cardToken = nullableStringAdapter.fromJson(reader)
                3 -> isExpired = nullableBooleanAdapter.fromJson(reader)
                4 -> consentApproved = nullableBooleanAdapter.fromJson(reader)
                5 -> finishPaymentRequired = nullableBooleanAdapter.fromJson(reader)
                6 -> expiresIn90Days = nullableBooleanAdapter.fromJson(reader)
                7 -> lastYear = nullableIntAdapter.fromJson(reader)
                8 -> lastMonth = nullableIntAdapter.fromJson(reader)
                9 -> isDebitCard = nullableBooleanAdapter.fromJson(reader)
                10 -> cardProgramName = nullableStringAdapter.fromJson(reader)
                11 -> isBusinessCard = nullableBooleanAdapter.fromJson(reader)
                12 -> cardType = nullableStringAdapter.fromJson(reader)
                13 -> bin = nullableStringAdapter.fromJson(reader)
                14 -> bankName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well leaves the reader at the next name, so unknown
                    // keys are ignored rather than rejected.
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the result is built, so a missing maskedCardNumber is
        // reported only after the whole object has been consumed.
        reader.endObject()
        // For example, {"maskedCardNumber":"x"} gives a card with only that field set, while {}
        // throws a missing-property error.
        return MobilExpressCard(
            cardHolderName = cardHolderName,
            maskedCardNumber = maskedCardNumber ?: throw Util.missingProperty("maskedCardNumber", "maskedCardNumber", reader),
            cardToken = cardToken,
            isExpired = isExpired,
            consentApproved = consentApproved,
            finishPaymentRequired = finishPaymentRequired,
            expiresIn90Days = expiresIn90Days,
            lastYear = lastYear,
            lastMonth = lastMonth,
            isDebitCard = isDebitCard,
            cardProgramName = cardProgramName,
            isBusinessCard = isBusinessCard,
            cardType = cardType,
            bin = bin,
            bankName = bankName
        )
    }

    /**
     * A null card throws NullPointerException instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, `value`: MobilExpressCard?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Key names and their order are written here independently of the options table, so
        // renaming a key needs the same change in both places.
        writer.beginObject()
        writer.name("cardHolderName")
        nullableStringAdapter.toJson(writer, value.cardHolderName)
        writer.name("maskedCardNumber")
        stringAdapter.toJson(writer, value.maskedCardNumber)
        writer.name("cardToken")
        nullableStringAdapter.toJson(writer, value.cardToken)
        writer.name("isExpired")
        nullableBooleanAdapter.toJson(writer, value.isExpired)
        writer.name("consentApproved")
        nullableBooleanAdapter.toJson(writer, value.consentApproved)
        writer.name("finishPaymentRequired")
        nullableBooleanAdapter.toJson(writer, value.finishPaymentRequired)
        writer.name("expiresIn90Days")
        nullableBooleanAdapter.toJson(writer, value.expiresIn90Days)
        writer.name("lastYear")
        nullableIntAdapter.toJson(writer, value.lastYear)
        writer.name("lastMonth")
        nullableIntAdapter.toJson(writer, value.lastMonth)
        writer.name("isDebitCard")
        nullableBooleanAdapter.toJson(writer, value.isDebitCard)
        writer.name("cardProgramName")
        nullableStringAdapter.toJson(writer, value.cardProgramName)
        writer.name("isBusinessCard")
        nullableBooleanAdapter.toJson(writer, value.isBusinessCard)
        writer.name("cardType")
        nullableStringAdapter.toJson(writer, value.cardType)
        writer.name("bin")
        nullableStringAdapter.toJson(writer, value.bin)
        writer.name("bankName")
        nullableStringAdapter.toJson(writer, value.bankName)
        writer.endObject()
    }
}
