/*
 * Converts ProductCampaignResponse to and from JSON with Moshi, using twelve keys that each map to
 * a nullable field. fromJson reads the object once, matching each key by its position in a fixed
 * options list. It hands the value to one of three shared adapters, for strings, ints or doubles,
 * and skips keys it does not know. toJson writes all twelve fields in the same order under the
 * same key names. The three adapters are built once in the constructor and used by both
 * directions.
 */
package com.zenlelor.localStorage.favoritemanager.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ProductCampaignResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ProductCampaignResponse>() {
  /**
   * The order of these names fixes the index that selectName returns in fromJson, so inserting or
   * reordering a name means renumbering every branch of the when there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "productId", "productIndex",
      "productVariantIndex", "productVariantDiscountedPriceInclTax", "campaignId", "campaignDescription",
      "calculationTypeId", "discountAmount", "startDate", "endDate", "discountBadgeStartDate")

  /**
   * The "id" argument only names the property in Moshi's error messages, and this one string
   * adapter serves all eight string fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * javaObjectType asks for the boxed Integer, so a JSON null reads as null and does not fail as
   * it would for a primitive int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "productIndex")

  /**
   * The boxed Double lets JSON null come through as null, and this adapter serves both price and
   * discountAmount.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
      "productVariantDiscountedPriceInclTax")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ProductCampaignResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): ProductCampaignResponse {
    reader.beginObject()
    // Every local starts as null, so a key absent from the JSON leaves that field null in the
    // result, and a key that appears twice keeps its last value.
    var id: String? = null
    var productId: String? = null
    var productIndex: Int? = null
    var productVariantIndex: Int? = null
    var productVariantDiscountedPriceInclTax: Double? = null
    var campaignId: String? = null
    var campaignDescription: String? = null
    var calculationTypeId: String? = null
    var discountAmount: Double? = null
    var startDate: String? = null
    var endDate: String? = null
    var discountBadgeStartDate: String? = null
    while (reader.hasNext()) {
      // selectName gives the key's index in options, for example 4 for
      // "productVariantDiscountedPriceInclTax", or -1 when the name is not in the list.
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> productId = nullableStringAdapter.fromJson(reader)
        2 -> productIndex = nullableIntAdapter.fromJson(reader)
        3 -> productVariantIndex = nullableIntAdapter.fromJson(reader)
        4 -> productVariantDiscountedPriceInclTax = nullableDoubleAdapter.fromJson(reader)
        5 -> campaignId = nullableStringAdapter.fromJson(reader)
        6 -> campaignDescription = nullableStringAdapter.fromJson(reader)
        7 -> calculationTypeId = nullableStringAdapter.fromJson(reader)
        8 -> discountAmount = nullableDoubleAdapter.fromJson(reader)
        9 -> startDate = nullableStringAdapter.fromJson(reader)
        10 -> endDate = nullableStringAdapter.fromJson(reader)
        11 -> discountBadgeStartDate = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // This consumes the closing brace and must follow the loop, which stops only once hasNext
    // reports no more names.
    reader.endObject()
    return ProductCampaignResponse(
        id = id,
        productId = productId,
        productIndex = productIndex,
        productVariantIndex = productVariantIndex,
        productVariantDiscountedPriceInclTax = productVariantDiscountedPriceInclTax,
        campaignId = campaignId,
        campaignDescription = campaignDescription,
        calculationTypeId = calculationTypeId,
        discountAmount = discountAmount,
        startDate = startDate,
        endDate = endDate,
        discountBadgeStartDate = discountBadgeStartDate
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProductCampaignResponse?) {
    if (value_ == null) {
      // The adapter itself accepts no null object, and a caller that must write null wraps it with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("productId")
    nullableStringAdapter.toJson(writer, value_.productId)
    writer.name("productIndex")
    nullableIntAdapter.toJson(writer, value_.productIndex)
    writer.name("productVariantIndex")
    nullableIntAdapter.toJson(writer, value_.productVariantIndex)
    writer.name("productVariantDiscountedPriceInclTax")
    nullableDoubleAdapter.toJson(writer, value_.productVariantDiscountedPriceInclTax)
    writer.name("campaignId")
    nullableStringAdapter.toJson(writer, value_.campaignId)
    writer.name("campaignDescription")
    nullableStringAdapter.toJson(writer, value_.campaignDescription)
    writer.name("calculationTypeId")
    nullableStringAdapter.toJson(writer, value_.calculationTypeId)
    writer.name("discountAmount")
    nullableDoubleAdapter.toJson(writer, value_.discountAmount)
    writer.name("startDate")
    nullableStringAdapter.toJson(writer, value_.startDate)
    writer.name("endDate")
    nullableStringAdapter.toJson(writer, value_.endDate)
    writer.name("discountBadgeStartDate")
    nullableStringAdapter.toJson(writer, value_.discountBadgeStartDate)
    writer.endObject()
  }
}
