/*
 * Reads and writes PeekedCampaignModel as a JSON object for Moshi, using one nullable string
 * adapter for all three fields and filling the constructor only after the whole object is
 * consumed.
 */
package com.zenlelor.network.checkout.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PeekedCampaignModelJsonAdapter(moshi: Moshi) : JsonAdapter<PeekedCampaignModel>() {
  /**
   * fromJson's branch numbers 0 to 2 are positions in this list and must stay in step with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "campaignDescription",
      "campaignCampaignTypeId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * 41 is the result length: 21 prefix characters, 19 for the class name, one parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("PeekedCampaignModel").append(')') }

  override fun fromJson(reader: JsonReader): PeekedCampaignModel {
    var id: String? = null
    var campaignDescription: String? = null
    var campaignCampaignTypeId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> campaignDescription = nullableStringAdapter.fromJson(reader)
        2 -> campaignCampaignTypeId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unrecognised keys are skipped together with their values, so extra server fields do
          // not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PeekedCampaignModel(
        id = id,
        campaignDescription = campaignDescription,
        campaignCampaignTypeId = campaignCampaignTypeId
    )
  }

  override fun toJson(writer: JsonWriter, value_: PeekedCampaignModel?) {
    // Throws rather than writing null; wrapping with nullSafe handles null values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("campaignDescription")
    nullableStringAdapter.toJson(writer, value_.campaignDescription)
    writer.name("campaignCampaignTypeId")
    nullableStringAdapter.toJson(writer, value_.campaignCampaignTypeId)
    writer.endObject()
  }
}
