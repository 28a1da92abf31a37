/*
 * Reads and writes LandingPageViewLocationResponse as a JSON object through Moshi's streaming API.
 * fromJson matches keys against a two-entry option table, decodes modules with a list adapter and
 * the id with a string adapter, then builds the object. toJson writes both keys in the same order.
 * The child adapters come from the Moshi instance at construction.
 */
package com.zenlelor.network.cms.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class LandingPageViewLocationResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LandingPageViewLocationResponse>() {
  /**
   * Index 0 is "cml" and 1 is "lid", matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cml", "lid")

  private val nullableListOfCmsModuleResponseAdapter: JsonAdapter<List<CmsModuleResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CmsModuleResponse::class.java),
      emptySet(), "cmsModules")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "locationId")

  /**
   * Capacity 53 is the exact length: 21 prefix characters, 31 for the class name, one closing
   * parenthesis.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("LandingPageViewLocationResponse").append(')') }

  override fun fromJson(reader: JsonReader): LandingPageViewLocationResponse {
    var cmsModules: List<CmsModuleResponse>? = null
    // Missing keys leave these locals null.
    var locationId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cmsModules = nullableListOfCmsModuleResponseAdapter.fromJson(reader)
        1 -> locationId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name must be skipped before its value, since selectName returned -1 without
          // consuming it.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LandingPageViewLocationResponse(
        cmsModules = cmsModules,
        locationId = locationId,
    )
  }

  /**
   * A null value throws rather than writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: LandingPageViewLocationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cml")
    nullableListOfCmsModuleResponseAdapter.toJson(writer, value_.cmsModules)
    writer.name("lid")
    nullableStringAdapter.toJson(writer, value_.locationId)
    writer.endObject()
  }
}
