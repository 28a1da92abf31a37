/*
 * Converts between OrderPaymentCampaignResponse and JSON objects keyed "cdn" and "ada". fromJson
 * reads the object's keys in one pass, matches each against the options table and decodes the
 * value through a shared nullable adapter. toJson writes both keys back in the same order. The
 * options table and both adapters are built once in init, before either method can run.
 */
package com.zenlelor.network.checkout.responseModel.success

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class OrderPaymentCampaignResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<OrderPaymentCampaignResponse>() {
    private val options: JsonReader.Options
    private val nullableStringAdapter: JsonAdapter<String?>
    private val nullableDoubleAdapter: JsonAdapter<Double?>
    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "OrderPaymentCampaignResponse" + ")"
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): OrderPaymentCampaignResponse {
        var campaignDisplayName: String? = null
        var discountAmount: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options: 0 for "cdn", 1 for "ada" and -1
            // for any other key. A repeated key overwrites the value read earlier.
            when (reader.selectName(options)) {
                0 -> campaignDisplayName = nullableStringAdapter.fromJson(reader) // campaignDisplayName
                1 -> discountAmount = nullableDoubleAdapter.fromJson(reader) // discountAmount
                -1 -> {
                    // Both the name and its value must be skipped so that the reader lands on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // A key missing from the JSON, or given as JSON null, leaves that property null.
        return OrderPaymentCampaignResponse(
            campaignDisplayName = campaignDisplayName,
            discountAmount = discountAmount
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: OrderPaymentCampaignResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cdn")
        nullableStringAdapter.toJson(writer, value_.campaignDisplayName)
        writer.name("ada")
        nullableDoubleAdapter.toJson(writer, value_.discountAmount)
        writer.endObject()
    }

    init {
        options = JsonReader.Options.of("cdn", "ada")
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "campaignDisplayName")
        nullableDoubleAdapter = moshi.adapter(Double::class.javaObjectType, emptySet(), "discountAmount")
    }
}
