/*
 * Reads and writes GiftClubQueryMemberCampaignsListResponse for Moshi. All five fields are
 * nullable strings, so a single delegate string adapter serves every key. fromJson scans the
 * object, assigns each recognised key by its index in options and skips unknown ones, then builds
 * the data class from whatever it found. toJson emits the five keys in a fixed order.
 */
package com.zenlelor.network.profile.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GiftClubQueryMemberCampaignsListResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GiftClubQueryMemberCampaignsListResponse>() {
  /**
   * These positions must match the when branches in fromJson, running from 0 for "cc" to 4 for
   * "expireDateTimeAsDate".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cc", "cn", "csd", "cld",
      "expireDateTimeAsDate")

  /**
   * The property name passed here is used only for error reporting, even though this adapter also
   * serves the other four fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "campaignCode")

  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("GiftClubQueryMemberCampaignsListResponse").append(')') }

  /**
   * An absent key and an explicit JSON null both leave the field null, so neither case raises an
   * error here; a repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): GiftClubQueryMemberCampaignsListResponse {
    reader.beginObject()
    var campaignCode: String? = null
    var campaignName: String? = null
    var campaignShortDescription: String? = null
    var campaignLongDescription: String? = null
    var expireDateTimeAsDate: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> campaignCode = nullableStringAdapter.fromJson(reader)
        1 -> campaignName = nullableStringAdapter.fromJson(reader)
        2 -> campaignShortDescription = nullableStringAdapter.fromJson(reader)
        3 -> campaignLongDescription = nullableStringAdapter.fromJson(reader)
        4 -> expireDateTimeAsDate = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No fallback values are needed, because the constructor accepts null for every parameter.
    return GiftClubQueryMemberCampaignsListResponse(
        campaignCode = campaignCode,
        campaignName = campaignName,
        campaignShortDescription = campaignShortDescription,
        campaignLongDescription = campaignLongDescription,
        expireDateTimeAsDate = expireDateTimeAsDate
    )
  }

  /**
   * A null value is rejected with an exception instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: GiftClubQueryMemberCampaignsListResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cc")
    nullableStringAdapter.toJson(writer, value.campaignCode)
    writer.name("cn")
    nullableStringAdapter.toJson(writer, value.campaignName)
    writer.name("csd")
    nullableStringAdapter.toJson(writer, value.campaignShortDescription)
    writer.name("cld")
    nullableStringAdapter.toJson(writer, value.campaignLongDescription)
    writer.name("expireDateTimeAsDate")
    nullableStringAdapter.toJson(writer, value.expireDateTimeAsDate)
    writer.endObject()
  }
}
