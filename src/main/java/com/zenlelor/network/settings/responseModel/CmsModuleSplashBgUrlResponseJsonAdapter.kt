/*
 * Converts CmsModuleSplashBgUrlResponse to and from JSON objects keyed "fp" and "t". Reading
 * matches each name against the options table, fills the two locals through one shared nullable
 * String adapter and skips anything else. Writing always emits both keys, with null for absent
 * fields. CmsModuleSplashScreenAdapter reaches this class when it asks Moshi for a list of these
 * responses.
 */
package com.zenlelor.network.settings.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CmsModuleSplashBgUrlResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CmsModuleSplashBgUrlResponse>() {
  /**
   * Option indexes 0 and 1 select url and resolution in fromJson, so reordering the names here
   * would swap the fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fp", "t")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("CmsModuleSplashBgUrlResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): CmsModuleSplashBgUrlResponse {
    var url: String? = null
    var resolution: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = nullableStringAdapter.fromJson(reader)
        1 -> resolution = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CmsModuleSplashBgUrlResponse(
        url = url,
        resolution = resolution
    )
  }

  override fun toJson(writer: JsonWriter, value_: CmsModuleSplashBgUrlResponse?) {
    // Null has to be handled by a nullSafe wrapper; calling this method directly with null throws.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fp")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("t")
    nullableStringAdapter.toJson(writer, value_.resolution)
    writer.endObject()
  }
}
