/*
 * Converts CurrencyMobileModelResponse to and from a JSON object keyed "cid", "cs" and "cd". The
 * id goes through a boxed Int adapter, so a JSON null stays null. Both strings share one nullable
 * String adapter. Reading accepts keys in any order and skips unknown ones, while writing always
 * emits all three keys.
 */
package com.zenlelor.network.settings.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CurrencyMobileModelResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CurrencyMobileModelResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cid", "cs", "cd")

  /**
   * javaObjectType requests the boxed Integer adapter rather than the primitive int one, so a JSON
   * null is accepted for "cid".
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "currencySymbol")

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("CurrencyMobileModelResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): CurrencyMobileModelResponse {
    var id: Int? = null
    var currencySymbol: String? = null
    var currencyDisplay: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableIntAdapter.fromJson(reader)
        1 -> currencySymbol = nullableStringAdapter.fromJson(reader)
        2 -> currencyDisplay = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"cid":3,"cs":"$","x":1} gives id 3, symbol "$" and a null display, with "x"
    // skipped.
    return CurrencyMobileModelResponse(
        id = id,
        currencySymbol = currencySymbol,
        currencyDisplay = currencyDisplay
    )
  }

  override fun toJson(writer: JsonWriter, value_: CurrencyMobileModelResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cid")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("cs")
    nullableStringAdapter.toJson(writer, value_.currencySymbol)
    writer.name("cd")
    nullableStringAdapter.toJson(writer, value_.currencyDisplay)
    writer.endObject()
  }
}
