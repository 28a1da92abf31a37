/*
 * Converts GiftClubPointHistoryItemResponse to and from a JSON object with ten short keys.
 * fromJson walks the object once and uses the options table to send each known key to the Double,
 * String or untyped adapter. It builds the item after endObject. toJson writes all ten keys in the
 * same order. The three adapters are fetched from the Moshi instance once, at construction, and
 * reused on every call.
 */
package com.zenlelor.network.profile.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GiftClubPointHistoryItemResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GiftClubPointHistoryItemResponse>() {
    /**
     * A key's position in this list is its branch number in fromJson; for example, index 6 is psi.
     * Any reorder or insertion must shift the when branches along with this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "a", "d", "on", "ps", "td",
        "xd", "psi", "si", "tti",
        "cn"
    )

    /**
     * javaObjectType gives the boxed Double, which matches the nullable amount field.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "amount")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")
    /**
     * Any uses Moshi's untyped adapter, which yields maps, lists, strings, booleans or doubles.
     * For example, psi: 12 reads back as 12.0.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, emptySet(), "physicalStoreId")

    override fun toString(): String {
        return ("GeneratedJsonAdapter(" + "GiftClubPointHistoryItemResponse" + ')').toString()
    }

    override fun fromJson(reader: JsonReader): GiftClubPointHistoryItemResponse {
        reader.beginObject()
        var result_amount: Double? = null
        var result_description: String? = null
        var result_orderNumber: String? = null
        var result_physicalStore: String? = null
        var result_transactionDate: String? = null
        var result_expireDate: String? = null
        var result_physicalStoreId: Any? = null
        var result_sourceId: String? = null
        var result_transactionTypeId: String? = null
        var result_channelName: String? = null
        // Each field starts as null and is set only when its key appears. A missing key therefore
        // yields null, and a duplicated key keeps the last value read.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result_amount = nullableDoubleAdapter.fromJson(reader)
                }
                1 -> {
                    result_description = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    result_orderNumber = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    result_physicalStore = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    result_transactionDate = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    result_expireDate = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    result_physicalStoreId = nullableAnyAdapter.fromJson(reader)
                }
                7 -> {
                    result_sourceId = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    result_transactionTypeId = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    result_channelName = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // selectName does not consume a key it fails to match. The name is skipped
                    // first, then its value, including any nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject has to follow the loop so that the reader is left positioned after this object
        // for the caller.
        reader.endObject()
        return GiftClubPointHistoryItemResponse(
            amount = result_amount,
            description = result_description,
            orderNumber = result_orderNumber,
            physicalStore = result_physicalStore,
            transactionDate = result_transactionDate,
            expireDate = result_expireDate,
            physicalStoreId = result_physicalStoreId,
            sourceId = result_sourceId,
            transactionTypeId = result_transactionTypeId,
            channelName = result_channelName
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GiftClubPointHistoryItemResponse?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // All ten names are written even when their values are null. Whether those null pairs
            // show up in the output depends on the writer's serializeNulls setting.
            writer.beginObject()
            writer.name("a")
            nullableDoubleAdapter.toJson(writer, value_.amount)
            writer.name("d")
            nullableStringAdapter.toJson(writer, value_.description)
            writer.name("on")
            nullableStringAdapter.toJson(writer, value_.orderNumber)
            writer.name("ps")
            nullableStringAdapter.toJson(writer, value_.physicalStore)
            writer.name("td")
            nullableStringAdapter.toJson(writer, value_.transactionDate)
            writer.name("xd")
            nullableStringAdapter.toJson(writer, value_.expireDate)
            writer.name("psi")
            nullableAnyAdapter.toJson(writer, value_.physicalStoreId)
            writer.name("si")
            nullableStringAdapter.toJson(writer, value_.sourceId)
            writer.name("tti")
            nullableStringAdapter.toJson(writer, value_.transactionTypeId)
            writer.name("cn")
            nullableStringAdapter.toJson(writer, value_.channelName)
            writer.endObject()
        }
    }
}
