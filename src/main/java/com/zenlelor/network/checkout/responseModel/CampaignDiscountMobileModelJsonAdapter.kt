/*
 * Converts CampaignDiscountMobileModel to and from JSON with Moshi's streaming reader and writer.
 * fromJson walks the object once. It matches each key against a prebuilt options table and sends
 * its value to a shared nullable String or Double adapter, then builds the model from whatever it
 * saw. toJson always writes all three keys, and writes null for any value that is absent.
 */
package com.zenlelor.network.checkout.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CampaignDiscountMobileModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<CampaignDiscountMobileModel>() {

    /**
     * The index order here must match the when branches in fromJson: 0 is campaignName, 1 is
     * campaignTypeId and 2 is campaignDiscountAmount.
     */
    private val options = JsonReader.Options.of(
        "campaignName",
        "campaignTypeId",
        "campaignDiscountAmount"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet<Annotation>(),
        "campaignName"
    )

    /**
     * Asks for the boxed Double class, so a JSON null reads back as null instead of needing a
     * primitive value.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType, emptySet(),
        "discountAmount"
    )

    override fun toString(): String =
        buildString(49) {
            append("GeneratedJsonAdapter(")
            append("CampaignDiscountMobileModel")
            append(')')
        }

    override fun fromJson(reader: JsonReader): CampaignDiscountMobileModel {
        var campaignName: String? = null

        var campaignTypeId: String? = null

        var discountAmount: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> campaignName = nullableStringAdapter.fromJson(reader)
                1 -> campaignTypeId = nullableStringAdapter.fromJson(reader)
                2 -> discountAmount = nullableDoubleAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CampaignDiscountMobileModel(
            campaignName = campaignName,
            campaignTypeId = campaignTypeId,
            discountAmount = discountAmount,
        )
    }

    override fun toJson(writer: JsonWriter, value_: CampaignDiscountMobileModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("campaignName")
        nullableStringAdapter.toJson(writer, value_.campaignName)

        writer.name("campaignTypeId")
        nullableStringAdapter.toJson(writer, value_.campaignTypeId)

        writer.name("campaignDiscountAmount")
        nullableDoubleAdapter.toJson(writer, value_.discountAmount)


        writer.endObject()
    }
}
