/*
 * Reads and writes the response wrapper with Moshi. The card list goes to a List adapter, which
 * uses the card adapter for each element, and the flag goes to a boxed Boolean adapter. Unknown
 * keys are skipped, and both fields stay null when absent or null, so this level never fails on a
 * missing key.
 */
package com.zenlelor.network.savedcards.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MobilExpressCardResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MobilExpressCardResponse>() {
    /**
     * Indices 0 and 1 here must line up with the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cardList", "isHepsipay")

    /**
     * The parameterized List type lets Moshi resolve the card adapter for each element, so one
     * card without maskedCardNumber makes the whole response fail to parse.
     */
    private val nullableListOfMobilExpressCardAdapter: JsonAdapter<List<MobilExpressCard>?> =
        moshi.adapter(
        Types.newParameterizedType(List::class.java, MobilExpressCard::class.java), emptySet(),
            "cardList")


    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isHepsipay")


    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("MobilExpressCardResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): MobilExpressCardResponse {
        var cardList: List<MobilExpressCard>? = null
        var isHepsipay: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cardList = nullableListOfMobilExpressCardAdapter.fromJson(reader)
                1 -> isHepsipay = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value keeps the reader aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MobilExpressCardResponse(
            cardList = cardList,
            isHepsipay = isHepsipay
        )
    }

    /**
     * A null response throws rather than being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, `value`: MobilExpressCardResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cardList")
        nullableListOfMobilExpressCardAdapter.toJson(writer, value.cardList)
        writer.name("isHepsipay")
        nullableBooleanAdapter.toJson(writer, value.isHepsipay)
        writer.endObject()
    }
}
