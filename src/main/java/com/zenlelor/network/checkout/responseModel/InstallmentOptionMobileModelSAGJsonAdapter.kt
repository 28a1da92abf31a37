/*
 * Reads and writes InstallmentOptionMobileModelSAG as a JSON object without reflection. Four
 * per-type adapters, fetched once from the Moshi instance, read or write each field. fromJson
 * matches keys against a fixed name table, fills local variables and builds the model once the
 * object ends. toJson writes the same nine keys in table order.
 */
package com.zenlelor.network.checkout.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InstallmentOptionMobileModelSAGJsonAdapter(moshi: Moshi) : JsonAdapter<InstallmentOptionMobileModelSAG>() {

    /**
     * Key order here must match the when branches in fromJson: selectName returns the index of the
     * matched key, so "bankId" gives 3, and it gives -1 for any key not in the list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "installmentCount",
            "posId",
            "bankId",
            "installmentAmount",
            "bankBinIsDebit",
            "installmentTotalAmount",
            "currencyDisplay",
            "htmlText")

    /**
     * The third argument is only the field name Moshi uses in error messages; this one adapter
     * also serves posId, bankId, currencyDisplay and htmlText.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "installmentCountSAG")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
            "installmentAmountSAG")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isDebitCardSAG")

    /**
     * Capacity 53 is the exact length: 21 characters for the prefix, 31 for the class name and one
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("InstallmentOptionMobileModelSAG").append(')')
    }

    override fun fromJson(reader: JsonReader): InstallmentOptionMobileModelSAG {
        var id: String? = null
        var installmentCountSAG: Int? = null
        var postIdSAG: String? = null
        var bankIdSAG: String? = null
        var installmentAmountSAG: Double? = null
        var isDebitCardSAG: Boolean? = null
        var installmentTotalAmountSAG: Double? = null
        var currencyDisplaySAG: String? = null
        var htmlTextSAG: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and a key that never appears leaves its
            // variable null.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)

                1 -> installmentCountSAG = nullableIntAdapter.fromJson(reader)

                2 -> postIdSAG = nullableStringAdapter.fromJson(reader)

                3 -> bankIdSAG = nullableStringAdapter.fromJson(reader)

                4 -> installmentAmountSAG = nullableDoubleAdapter.fromJson(reader)

                5 -> isDebitCardSAG = nullableBooleanAdapter.fromJson(reader)

                6 -> installmentTotalAmountSAG = nullableDoubleAdapter.fromJson(reader)

                7 -> currencyDisplaySAG = nullableStringAdapter.fromJson(reader)

                8 -> htmlTextSAG = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // selectName does not consume an unmatched name, so the name and then its
                    // whole value are skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InstallmentOptionMobileModelSAG(
                id = id,
                installmentCountSAG = installmentCountSAG,
                postIdSAG = postIdSAG,
                bankIdSAG = bankIdSAG,
                installmentAmountSAG = installmentAmountSAG,
                isDebitCardSAG = isDebitCardSAG,
                installmentTotalAmountSAG = installmentTotalAmountSAG,
                currencyDisplaySAG = currencyDisplaySAG,
                htmlTextSAG = htmlTextSAG
        )
    }

    /**
     * Nulls in the model are handed to the field adapters, so whether those keys appear as null or
     * are left out depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: InstallmentOptionMobileModelSAG?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("installmentCount")
        nullableIntAdapter.toJson(writer, value_.installmentCountSAG)
        writer.name("posId")
        nullableStringAdapter.toJson(writer, value_.postIdSAG)
        writer.name("bankId")
        nullableStringAdapter.toJson(writer, value_.bankIdSAG)
        writer.name("installmentAmount")
        nullableDoubleAdapter.toJson(writer, value_.installmentAmountSAG)
        writer.name("bankBinIsDebit")
        nullableBooleanAdapter.toJson(writer, value_.isDebitCardSAG)
        writer.name("installmentTotalAmount")
        nullableDoubleAdapter.toJson(writer, value_.installmentTotalAmountSAG)
        writer.name("currencyDisplay")
        nullableStringAdapter.toJson(writer, value_.currencyDisplaySAG)
        writer.name("htmlText")
        nullableStringAdapter.toJson(writer, value_.htmlTextSAG)
        writer.endObject()
    }
}
