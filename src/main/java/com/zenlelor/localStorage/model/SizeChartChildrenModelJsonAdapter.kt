/*
 * Converts SizeChartChildrenModel to and from a JSON object with Moshi. fromJson walks the
 * object's keys and matches each against a fixed option list by index. It stores each value in a
 * nullable local and builds the model only after the object closes, so a missing or null key makes
 * parsing fail. toJson writes all five keys in a fixed order through the same shared boolean and
 * string adapters.
 */
package com.zenlelor.localStorage.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SizeChartChildrenModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<SizeChartChildrenModel>() {
  /**
   * This order fixes the indices that selectName returns: boldText is 0 and name is 4. Reordering
   * it breaks the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("boldText", "darkBackground",
      "hasPadding", "isHeader", "name")

  /**
   * One Boolean adapter is shared by all four flag fields.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "boldText")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SizeChartChildrenModel").append(')') }

  /**
   * Keys may arrive in any order, and a repeated key overwrites the earlier value. Example:
   * {"name":"S","boldText":true} gets through the loop but then throws missingProperty for
   * darkBackground, the first absent field checked.
   */
  public override fun fromJson(reader: JsonReader): SizeChartChildrenModel {
    var boldText: Boolean? = null
    var darkBackground: Boolean? = null
    var hasPadding: Boolean? = null
    var isHeader: Boolean? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any known key throws at once instead of leaving the local null.
        0 -> boldText = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("boldText", "boldText", reader)
        1 -> darkBackground = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("darkBackground", "darkBackground", reader)
        2 -> hasPadding = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("hasPadding", "hasPadding", reader)
        3 -> isHeader = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isHeader", "isHeader", reader)
        4 -> name = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("name", "name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SizeChartChildrenModel(
        boldText = boldText ?: throw Util.missingProperty("boldText", "boldText", reader),
        darkBackground = darkBackground ?: throw Util.missingProperty("darkBackground",
            "darkBackground", reader),
        hasPadding = hasPadding ?: throw Util.missingProperty("hasPadding", "hasPadding", reader),
        isHeader = isHeader ?: throw Util.missingProperty("isHeader", "isHeader", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  /**
   * Only non-null models can be written. Keys always come out in this fixed order, whatever order
   * the source JSON used.
   */
  public override fun toJson(writer: JsonWriter, value_: SizeChartChildrenModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("boldText")
    booleanAdapter.toJson(writer, value_.boldText)
    writer.name("darkBackground")
    booleanAdapter.toJson(writer, value_.darkBackground)
    writer.name("hasPadding")
    booleanAdapter.toJson(writer, value_.hasPadding)
    writer.name("isHeader")
    booleanAdapter.toJson(writer, value_.isHeader)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
