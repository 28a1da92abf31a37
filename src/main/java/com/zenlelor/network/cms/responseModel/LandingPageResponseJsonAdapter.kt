/*
 * Reads and writes LandingPageResponse as one JSON object through Moshi's streaming reader and
 * writer. fromJson matches each key against a fixed option table and hands its value to a shared
 * string adapter or to the list adapter for nested locations, building the object only after the
 * closing brace. toJson writes the same five keys in the same order. Both child adapters are
 * looked up once, at construction, from the Moshi instance passed in.
 */
package com.zenlelor.network.cms.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class LandingPageResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LandingPageResponse>() {
  /**
   * Key order here fixes the indices selectName returns in fromJson, so "d" is 0 and "t" is 4;
   * adding a key means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("d", "h", "llml", "sp", "t")

  /**
   * One adapter serves all four string fields; the field name is only a label for Moshi lookup
   * errors.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "description")

  /**
   * Location lists decode element by element through whatever adapter Moshi supplies for
   * LandingPageViewLocationResponse.
   */
  private val nullableListOfLandingPageViewLocationResponseAdapter:
      JsonAdapter<List<LandingPageViewLocationResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      LandingPageViewLocationResponse::class.java), emptySet(),
      "landingPageViewLocationModel")

  /**
   * Capacity 41 is the exact result length: 21 prefix characters, 19 for the class name, one
   * closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("LandingPageResponse").append(')') }

  override fun fromJson(reader: JsonReader): LandingPageResponse {
    // Keys absent from the input leave their locals null, so any property may come back null.
    var description: String? = null
    var header: String? = null
    var landingPageViewLocationModel: List<LandingPageViewLocationResponse>? = null
    var shortDescription: String? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> description = nullableStringAdapter.fromJson(reader)
        1 -> header = nullableStringAdapter.fromJson(reader)
        2 ->
            landingPageViewLocationModel =
                nullableListOfLandingPageViewLocationResponseAdapter.fromJson(reader)
        3 -> shortDescription = nullableStringAdapter.fromJson(reader)
        4 -> title = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName returns -1 without consuming the name, so the name and then its value must
          // both be skipped to keep the reader aligned.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LandingPageResponse(
        description = description,
        header = header,
        landingPageViewLocationModel = landingPageViewLocationModel,
        shortDescription = shortDescription,
        title = title,
    )
  }

  /**
   * A null value throws; callers needing null output must wrap this adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: LandingPageResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All five keys are written in option-table order, with null properties handed to the nullable
    // adapters unchanged.
    writer.beginObject()
    writer.name("d")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("h")
    nullableStringAdapter.toJson(writer, value_.header)
    writer.name("llml")
    nullableListOfLandingPageViewLocationResponseAdapter.toJson(writer,
        value_.landingPageViewLocationModel)
    writer.name("sp")
    nullableStringAdapter.toJson(writer, value_.shortDescription)
    writer.name("t")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
