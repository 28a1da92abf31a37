/*
 * Reads and writes LanguageMobileModelResponse as a JSON object whose keys are short codes ("cry",
 * "ln", "ix" and so on) rather than the property names. fromJson matches each key against a fixed
 * options table, passes the value to a shared nullable String or Int adapter, and builds the
 * object from the collected locals once the object closes. toJson writes the same seven keys back
 * in a fixed order. Both inner adapters come from the Moshi instance passed in, so their behaviour
 * follows that instance's configuration.
 */
package com.zenlelor.network.settings.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LanguageMobileModelResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LanguageMobileModelResponse>() {
  /**
   * The position of each key in this list is the index selectName returns, so the when branches in
   * fromJson depend on this exact order; inserting a key shifts every later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "cry", "crys", "ln", "cl",
      "or", "ix")

  /**
   * This one String adapter serves all five string keys, not just the one named here.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "displayOrder")

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("LanguageMobileModelResponse").append(')') }

  @Suppress("NAME_SHADOWING")
  override fun fromJson(reader: JsonReader): LanguageMobileModelResponse {
    // Every property starts null and stays null when its key is absent, so an empty object {}
    // gives an instance with all seven fields null. A repeated key keeps its last value.
    var id: String? = null
    var currency: String? = null
    var currencySymbol: String? = null
    var languageName: String? = null
    var languageCode: String? = null
    var displayOrder: Int? = null
    var languageId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> currency = nullableStringAdapter.fromJson(reader)
        2 -> currencySymbol = nullableStringAdapter.fromJson(reader)
        3 -> languageName = nullableStringAdapter.fromJson(reader)
        4 -> languageCode = nullableStringAdapter.fromJson(reader)
        5 -> displayOrder = nullableIntAdapter.fromJson(reader)
        6 -> languageId = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LanguageMobileModelResponse(
        id = id,
        currency = currency,
        currencySymbol = currencySymbol,
        languageName = languageName,
        languageCode = languageCode,
        displayOrder = displayOrder,
        languageId = languageId
    )
  }

  override fun toJson(writer: JsonWriter, value: LanguageMobileModelResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("cry")
    nullableStringAdapter.toJson(writer, value.currency)
    writer.name("crys")
    nullableStringAdapter.toJson(writer, value.currencySymbol)
    writer.name("ln")
    nullableStringAdapter.toJson(writer, value.languageName)
    writer.name("cl")
    nullableStringAdapter.toJson(writer, value.languageCode)
    writer.name("or")
    nullableIntAdapter.toJson(writer, value.displayOrder)
    writer.name("ix")
    nullableIntAdapter.toJson(writer, value.languageId)
    writer.endObject()
  }
}
