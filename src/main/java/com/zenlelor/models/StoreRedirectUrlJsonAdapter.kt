/*
 * Reads and writes StoreRedirectUrl as a JSON object through Moshi's streaming API. fromJson walks
 * the object once, matching each key by its index in options and passing values to one shared
 * string adapter, while toJson always writes all three keys in a fixed order.
 */
package com.zenlelor.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StoreRedirectUrlJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StoreRedirectUrl>() {
  /**
   * Positions 0, 1 and 2 here are the selectName results the when branches in fromJson map to
   * fields, so reordering this list swaps fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appStoreUrl", "googlePlayUrl",
      "appGalleryUrl")

  /**
   * One adapter serves all three fields because they share the type String?.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "appStoreUrl")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("StoreRedirectUrl").append(')') }

  override fun fromJson(reader: JsonReader): StoreRedirectUrl {
    var appStoreUrl: String? = null
    var googlePlayUrl: String? = null
    var appGalleryUrl: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> appStoreUrl = nullableStringAdapter.fromJson(reader)
        1 -> googlePlayUrl = nullableStringAdapter.fromJson(reader)
        2 -> appGalleryUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys missing from the input leave their field null, so an empty object yields all-null URLs.
    return StoreRedirectUrl(
        appStoreUrl = appStoreUrl,
        googlePlayUrl = googlePlayUrl,
        appGalleryUrl = appGalleryUrl
    )
  }

  override fun toJson(writer: JsonWriter, value_: StoreRedirectUrl?) {
    // Rejects a null object instead of writing JSON null, so callers that need null must use the
    // nullSafe() wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appStoreUrl")
    nullableStringAdapter.toJson(writer, value_.appStoreUrl)
    writer.name("googlePlayUrl")
    nullableStringAdapter.toJson(writer, value_.googlePlayUrl)
    writer.name("appGalleryUrl")
    nullableStringAdapter.toJson(writer, value_.appGalleryUrl)
    writer.endObject()
  }
}
