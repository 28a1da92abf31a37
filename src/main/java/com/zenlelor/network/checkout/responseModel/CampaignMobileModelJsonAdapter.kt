/*
 * Reads and writes CampaignMobileModel using the short keys cn, ct, dadc and da. fromJson makes a
 * single pass over the object and maps each key's position in the options table to a local
 * variable. It builds the model at the end, so missing keys leave their fields null. The three
 * string fields share one String adapter, and toJson writes every key in the same fixed order,
 * null values included.
 */
package com.zenlelor.network.checkout.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CampaignMobileModelJsonAdapter(moshi: Moshi) : JsonAdapter<CampaignMobileModel>() {

    /**
     * A key's position in this list is the index selectName returns, so "dadc" goes to branch 2
     * and "da" to branch 3; reordering the list without changing the when branches would swap
     * fields.
     */
    private val options = JsonReader.Options.of(
        "cn",
        "ct",
        "dadc",
        "da"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet<Annotation>(),
        "campaignDescription"
    )

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType, emptySet(),
        "discountAmount"
    )

    override fun toString(): String =
        buildString(41) {
            append("GeneratedJsonAdapter(")
            append("CampaignMobileModel")
            append(')')
        }

    override fun fromJson(reader: JsonReader): CampaignMobileModel {
        var campaignDescription: String? = null
        var campaignToken: String? = null
        var discountAmount: Double? = null
        var discountAmountString: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> campaignDescription = nullableStringAdapter.fromJson(reader)
                1 -> campaignToken = nullableStringAdapter.fromJson(reader)
                2 -> discountAmount = nullableDoubleAdapter.fromJson(reader)
                3 -> discountAmountString = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return CampaignMobileModel(
            campaignDescription = campaignDescription,
            campaignToken = campaignToken,
            discountAmount = discountAmount,
            discountAmountString = discountAmountString
        )
    }

    override fun toJson(writer: JsonWriter, value_: CampaignMobileModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("cn")
        nullableStringAdapter.toJson(writer, value_.campaignDescription)

        writer.name("ct")
        nullableStringAdapter.toJson(writer, value_.campaignToken)

        writer.name("dadc")
        nullableDoubleAdapter.toJson(writer, value_.discountAmount)

        writer.name("da")
        nullableStringAdapter.toJson(writer, value_.discountAmountString)

        writer.endObject()
    }
}
