/*
 * Converts CampaignBadgeResponse to and from JSON with Moshi. Reading walks the object's keys and
 * matches each against a fixed name table. It decodes each value into a local with a shared String
 * or Double adapter, then builds the object after the closing brace. Writing emits the same seven
 * keys in table order.
 */
package com.zenlelor.localStorage.favoritemanager.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class CampaignBadgeResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CampaignBadgeResponse>() {
  /**
   * The index order here must match the when branches in fromJson: selectName returns 0 for
   * calculationTypeId through 6 for discountBadgeStartDate.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("calculationTypeId",
      "campaignDescription", "campaignId", "discountAmount", "endDate", "startDate",
      "discountBadgeStartDate")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "calculationTypeId")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "discountAmount")

  /**
   * The capacity 43 equals the length of the built text,
   * GeneratedJsonAdapter(CampaignBadgeResponse).
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("CampaignBadgeResponse").append(')') }

  /**
   * Keys missing from the input leave their local null, and a repeated key keeps its last value;
   * for {"campaignId":"7","x":1} only campaignId is set and x is skipped.
   */
  public override fun fromJson(reader: JsonReader): CampaignBadgeResponse {
    var calculationTypeId: String? = null
    var campaignDescription: String? = null
    var campaignId: String? = null
    var discountAmount: Double? = null
    var endDate: String? = null
    var startDate: String? = null
    var discountBadgeStartDate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options, and that key is then skipped with its
      // whole value, even a nested object or array, so the reader lands on the next key.
      when (reader.selectName(options)) {
        0 -> calculationTypeId = nullableStringAdapter.fromJson(reader)
        1 -> campaignDescription = nullableStringAdapter.fromJson(reader)
        2 -> campaignId = nullableStringAdapter.fromJson(reader)
        3 -> discountAmount = nullableDoubleAdapter.fromJson(reader)
        4 -> endDate = nullableStringAdapter.fromJson(reader)
        5 -> startDate = nullableStringAdapter.fromJson(reader)
        6 -> discountBadgeStartDate = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CampaignBadgeResponse(
        calculationTypeId = calculationTypeId,
        campaignDescription = campaignDescription,
        campaignId = campaignId,
        discountAmount = discountAmount,
        endDate = endDate,
        startDate = startDate,
        discountBadgeStartDate = discountBadgeStartDate
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CampaignBadgeResponse?) {
    // A null value is rejected rather than written; callers that need JSON null must wrap this
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("calculationTypeId")
    nullableStringAdapter.toJson(writer, value_.calculationTypeId)
    writer.name("campaignDescription")
    nullableStringAdapter.toJson(writer, value_.campaignDescription)
    writer.name("campaignId")
    nullableStringAdapter.toJson(writer, value_.campaignId)
    writer.name("discountAmount")
    nullableDoubleAdapter.toJson(writer, value_.discountAmount)
    writer.name("endDate")
    nullableStringAdapter.toJson(writer, value_.endDate)
    writer.name("startDate")
    nullableStringAdapter.toJson(writer, value_.startDate)
    writer.name("discountBadgeStartDate")
    nullableStringAdapter.toJson(writer, value_.discountBadgeStartDate)
    writer.endObject()
  }
}
