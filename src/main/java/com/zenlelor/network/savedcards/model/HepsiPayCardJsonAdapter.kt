/*
 * Converts HepsiPayCard to and from JSON through Moshi's streaming reader and writer. fromJson
 * matches each key against a prebuilt options table and stores its value in a nullable local. It
 * builds the card only after the whole object is consumed, so required keys are checked against
 * everything read. toJson writes all fifteen keys in declaration order. The type adapters used for
 * the values are resolved once, when the class is constructed, and shared by every call.
 */
package com.zenlelor.network.savedcards.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi passes in its own instance, and the four type adapters below are fetched from it only
 * here.
 */
class HepsiPayCardJsonAdapter(moshi: Moshi) : JsonAdapter<HepsiPayCard>() {
    /**
     * Each name's position is the index selectName returns, and the when branches in fromJson
     * hard-code those indexes. For example, "cardType" is tenth, so it lands in branch 9.
     * Inserting a key mid-list would shift every later branch.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("bankName", "cardHolderName", "maskedCardNumber", "cardToken",
            "binNumber", "family", "bankLogoUrl", "schemeLogoUrl", "rewardLogoUrl", "cardType",
            "isDefault", "isHpPrepaidBin", "isExpired", "isCvvRequired", "securityCode")

    /**
     * This one adapter serves all eight required string fields; the trailing field name only
     * labels error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "bankName")

    /**
     * This resolves the same String type as above. The two string fields read through it are
     * stored without a null check, so JSON null becomes Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "rewardLogoUrl")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "cardType")

    /**
     * All four required flags share this one Boolean adapter.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isDefault")

    /**
     * The capacity 34 is the exact length of "GeneratedJsonAdapter(HepsiPayCard)": 21 + 12 + 1
     * characters.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("HepsiPayCard").append(')')
    }

    /**
     * Every local starts as null, so a null after the loop means the key never appeared. If a key
     * occurs twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): HepsiPayCard {
        var bankName: String? = null
        var cardHolderName: String? = null
        var maskedCardNumber: String? = null
        var cardToken: String? = null
        var binNumber: String? = null
        var family: String? = null
        var bankLogoUrl: String? = null
        var schemeLogoUrl: String? = null
        var rewardLogoUrl: String? = null
        var cardType: Int? = null
        var isDefault: Boolean? = null
        var isHpPrepaidBin: Boolean? = null
        var isExpired: Boolean? = null
        var isCvvRequired: Boolean? = null
        var securityCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, which falls to the skip branch.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails at once with unexpectedNull. A
                // key that is absent altogether is only reported later, by missingProperty.
                0 -> bankName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("bankName", "bankName", reader)
                1 -> cardHolderName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("cardHolderName", "cardHolderName", reader)
                2 -> maskedCardNumber = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("maskedCardNumber", "maskedCardNumber", reader)
                3 -> cardToken = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("cardToken", "cardToken", reader)
                4 -> binNumber = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("binNumber", "binNumber", reader)
                5 -> family = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("family", "family", reader)
                6 -> bankLogoUrl = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("bankLogoUrl", "bankLogoUrl", reader)
                7 -> schemeLogoUrl = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("schemeLogoUrl", "schemeLogoUrl", reader)
                // An optional field accepts null here, and an absent key also leaves it null, so
                // the two cases look the same afterwards.
                8 -> rewardLogoUrl = nullableStringAdapter.fromJson(reader)
                9 -> cardType = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("cardType", "cardType", reader)
                10 -> isDefault = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("isDefault", "isDefault", reader)
                11 -> isHpPrepaidBin = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("isHpPrepaidBin", "isHpPrepaidBin", reader)
                12 -> isExpired = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("isExpired", "isExpired", reader)
                13 -> isCvvRequired = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("isCvvRequired", "isCvvRequired", reader)
                14 -> securityCode = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader positioned at the next
                    // key, so unknown keys never raise an error.
                    reader.skipValue()
                }
            }
        }
        // The object must be closed before building the card, so trailing content is consumed and
        // structural errors surface first.
        reader.endObject()
        // Required values are checked only at this point. For example, an object lacking
        // "cardToken" is read to the end and then fails with missingProperty for cardToken, even
        // if every other field is valid.
        return HepsiPayCard(
            bankName = bankName ?: throw Util.missingProperty("bankName", "bankName", reader),
            cardHolderName = cardHolderName ?: throw
                    Util.missingProperty("cardHolderName", "cardHolderName", reader),
            maskedCardNumber = maskedCardNumber ?: throw
                    Util.missingProperty("maskedCardNumber", "maskedCardNumber", reader),
            cardToken = cardToken ?: throw Util.missingProperty("cardToken", "cardToken", reader),
            binNumber = binNumber ?: throw Util.missingProperty("binNumber", "binNumber", reader),
            family = family ?: throw Util.missingProperty("family", "family", reader),
            bankLogoUrl = bankLogoUrl ?: throw Util.missingProperty("bankLogoUrl", "bankLogoUrl",
                    reader),
            schemeLogoUrl = schemeLogoUrl ?: throw Util.missingProperty("schemeLogoUrl",
                    "schemeLogoUrl", reader),
            rewardLogoUrl = rewardLogoUrl,
            cardType = cardType ?: throw Util.missingProperty("cardType", "cardType", reader),
            isDefault = isDefault ?: throw Util.missingProperty("isDefault", "isDefault", reader),
            isHpPrepaidBin = isHpPrepaidBin ?: throw Util.missingProperty("isHpPrepaidBin",
                    "isHpPrepaidBin", reader),
            isExpired = isExpired ?: throw Util.missingProperty("isExpired", "isExpired", reader),
            isCvvRequired = isCvvRequired ?: throw Util.missingProperty("isCvvRequired",
                    "isCvvRequired", reader),
            securityCode = securityCode
        )
    }

    /**
     * Keys are written in declaration order, regardless of the order they had when read.
     */
    override fun toJson(writer: JsonWriter, value_: HepsiPayCard?) {
        // A null card is refused outright. To encode null, the message says to wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bankName")
        stringAdapter.toJson(writer, value_.bankName)
        writer.name("cardHolderName")
        stringAdapter.toJson(writer, value_.cardHolderName)
        writer.name("maskedCardNumber")
        stringAdapter.toJson(writer, value_.maskedCardNumber)
        writer.name("cardToken")
        stringAdapter.toJson(writer, value_.cardToken)
        writer.name("binNumber")
        stringAdapter.toJson(writer, value_.binNumber)
        writer.name("family")
        stringAdapter.toJson(writer, value_.family)
        writer.name("bankLogoUrl")
        stringAdapter.toJson(writer, value_.bankLogoUrl)
        writer.name("schemeLogoUrl")
        stringAdapter.toJson(writer, value_.schemeLogoUrl)
        writer.name("rewardLogoUrl")
        // The two optional fields go through the nullable adapter, so a null value is handed to
        // the writer instead of being rejected.
        nullableStringAdapter.toJson(writer, value_.rewardLogoUrl)
        writer.name("cardType")
        intAdapter.toJson(writer, value_.cardType)
        writer.name("isDefault")
        booleanAdapter.toJson(writer, value_.isDefault)
        writer.name("isHpPrepaidBin")
        booleanAdapter.toJson(writer, value_.isHpPrepaidBin)
        writer.name("isExpired")
        booleanAdapter.toJson(writer, value_.isExpired)
        writer.name("isCvvRequired")
        booleanAdapter.toJson(writer, value_.isCvvRequired)
        writer.name("securityCode")
        nullableStringAdapter.toJson(writer, value_.securityCode)
        // Closing the object completes the fifteen-key output; this method never omits or reorders
        // required keys.
        writer.endObject()
    }
}
