/*
 * Converts GiftClubPointHistoryResponse to and from JSON with Moshi, using the short keys "ce",
 * "i", "p", "pa", "ufn" and "mpcl". At construction it looks up one delegate adapter per value
 * type from the given Moshi instance, and the three Double fields share a single adapter. fromJson
 * walks the object once, stores each recognised key in a local variable, skips the rest and then
 * builds the data class. toJson writes the six keys back in a fixed order through the same
 * delegates.
 */
package com.zenlelor.network.profile.responseModel

import com.zenlelor.network.shoppingCart.model.MobilePurchaseCostItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GiftClubPointHistoryResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GiftClubPointHistoryResponse>() {
  /**
   * The key order here fixes the index that selectName returns in fromJson, so 0 is "ce" and 5 is
   * "mpcl"; any reordering must be matched in the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ce", "i", "p", "pa", "ufn",
      "mpcl")

  /**
   * Shared by coefficient, point and pointAmount; the last argument names the property for error
   * reporting.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "coefficient")

  private val listOfGiftClubPointHistoryItemResponseAdapter:
      JsonAdapter<List<GiftClubPointHistoryItemResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      GiftClubPointHistoryItemResponse::class.java), emptySet(), "historyList")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "userFullName")

  private val nullableListOfMobilePurchaseCostItemAdapter:
      JsonAdapter<List<MobilePurchaseCostItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MobilePurchaseCostItem::class.java),
      emptySet(), "mobilePurchaseCostList")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("GiftClubPointHistoryResponse").append(')') }

  /**
   * A key that appears twice keeps its last value, because each branch simply reassigns its local
   * variable; a key that never appears leaves its local null.
   */
  override fun fromJson(reader: JsonReader): GiftClubPointHistoryResponse {
    reader.beginObject()
    var coefficient: Double? = null
    var historyList: List<GiftClubPointHistoryItemResponse>? = null
    var point: Double? = null
    var pointAmount: Double? = null
    var userFullName: String? = null
    var mobilePurchaseCostList: List<MobilePurchaseCostItem>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> coefficient = nullableDoubleAdapter.fromJson(reader)
        // An explicit JSON null for "i" is rejected with an exception, while an absent "i" falls
        // back to an empty list below: {"i":null} fails but {} yields historyList = [].
        1 -> historyList = listOfGiftClubPointHistoryItemResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("historyList", "i", reader)
        2 -> point = nullableDoubleAdapter.fromJson(reader)
        3 -> pointAmount = nullableDoubleAdapter.fromJson(reader)
        4 -> userFullName = nullableStringAdapter.fromJson(reader)
        5 -> mobilePurchaseCostList = nullableListOfMobilePurchaseCostItemAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, so the reader is left just past this object for whoever called
    // it.
    reader.endObject()
    // Only historyList needs a fallback here, because the constructor accepts null for every other
    // field.
    return GiftClubPointHistoryResponse(
        coefficient = coefficient,
        historyList = historyList ?: emptyList(),
        point = point,
        pointAmount = pointAmount,
        userFullName = userFullName,
        mobilePurchaseCostList = mobilePurchaseCostList
    )
  }

  /**
   * A null value is rejected with an exception instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: GiftClubPointHistoryResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ce")
    nullableDoubleAdapter.toJson(writer, value.coefficient)
    writer.name("i")
    listOfGiftClubPointHistoryItemResponseAdapter.toJson(writer, value.historyList)
    writer.name("p")
    nullableDoubleAdapter.toJson(writer, value.point)
    writer.name("pa")
    nullableDoubleAdapter.toJson(writer, value.pointAmount)
    writer.name("ufn")
    nullableStringAdapter.toJson(writer, value.userFullName)
    writer.name("mpcl")
    nullableListOfMobilePurchaseCostItemAdapter.toJson(writer, value.mobilePurchaseCostList)
    writer.endObject()
  }
}
