/*
 * Reads and writes SizeChartProductSizeModel as a JSON object with Moshi, nesting the child cells
 * through a list adapter. fromJson matches keys against a fixed option list, fills nullable locals
 * and skips unknown keys. It builds the row only once the object is closed, and fails on any
 * missing or null key. toJson always emits the seven keys in the same order and hands the children
 * array to the list adapter, which gets its element adapter from the same Moshi instance.
 */
package com.zenlelor.localStorage.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SizeChartProductSizeModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<SizeChartProductSizeModel>() {
  /**
   * Index positions matter: children is 2 and name is 6 in the when below, so any change here must
   * renumber those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("boldText", "centerText",
      "children", "darkBackground", "hasPadding", "isHeader", "name")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "boldText")

  /**
   * Built from a parameterized List<SizeChartChildrenModel> type so Moshi can resolve the element
   * adapter; each array element is parsed as a SizeChartChildrenModel.
   */
  private val listOfSizeChartChildrenModelAdapter: JsonAdapter<List<SizeChartChildrenModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SizeChartChildrenModel::class.java),
      emptySet(), "children")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("SizeChartProductSizeModel").append(')') }

  /**
   * Example: an object with all seven keys and "children":[] yields a row with an empty child
   * list. An empty array is accepted; only an absent or null children key fails.
   */
  public override fun fromJson(reader: JsonReader): SizeChartProductSizeModel {
    var boldText: Boolean? = null
    var centerText: Boolean? = null
    var children: List<SizeChartChildrenModel>? = null
    var darkBackground: Boolean? = null
    var hasPadding: Boolean? = null
    var isHeader: Boolean? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> boldText = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("boldText", "boldText", reader)
        1 -> centerText = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("centerText", "centerText", reader)
        // A JSON null for the whole array throws here. Individual elements are handled by the list
        // adapter.
        2 -> children = listOfSizeChartChildrenModelAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("children", "children", reader)
        3 -> darkBackground = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("darkBackground", "darkBackground", reader)
        4 -> hasPadding = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("hasPadding", "hasPadding", reader)
        5 -> isHeader = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isHeader", "isHeader", reader)
        6 -> name = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("name", "name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Required fields are checked in constructor order, so when several are missing the error
    // names the first one, for example boldText before centerText.
    reader.endObject()
    return SizeChartProductSizeModel(
        boldText = boldText ?: throw Util.missingProperty("boldText", "boldText", reader),
        centerText = centerText ?: throw Util.missingProperty("centerText", "centerText", reader),
        children = children ?: throw Util.missingProperty("children", "children", reader),
        darkBackground = darkBackground ?: throw Util.missingProperty("darkBackground",
            "darkBackground", reader),
        hasPadding = hasPadding ?: throw Util.missingProperty("hasPadding", "hasPadding", reader),
        isHeader = isHeader ?: throw Util.missingProperty("isHeader", "isHeader", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  /**
   * The children array is written between centerText and darkBackground, matching the option order
   * used for reading.
   */
  public override fun toJson(writer: JsonWriter, value_: SizeChartProductSizeModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("boldText")
    booleanAdapter.toJson(writer, value_.boldText)
    writer.name("centerText")
    booleanAdapter.toJson(writer, value_.centerText)
    writer.name("children")
    listOfSizeChartChildrenModelAdapter.toJson(writer, value_.children)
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
