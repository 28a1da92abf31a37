/*
 * Converts AutoCompleteSearchFacetItem to and from JSON with Moshi, mapping the short keys "c",
 * "i", "s" and "t" to count, index, isSelected and term. fromJson reads the object once, matches
 * each name against a prebuilt options table, and hands the value to one of three nullable
 * adapters taken from the Moshi instance at construction. toJson writes all seven keys in one
 * fixed order.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AutoCompleteSearchFacetItemJsonAdapter(moshi: Moshi) : JsonAdapter<AutoCompleteSearchFacetItem>() {
  /**
   * The position of a name in this list is what selectName returns, so the order must match the
   * when branches in fromJson; for example "s" yields 4 and sets isSelected.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("c", "displayOrder", "fid",
      "i", "s", "tag", "t")

  /**
   * The boxed Int type lets a JSON null decode to null instead of failing; count and displayOrder
   * both use this adapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "count")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "fid")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isSelected")

  override fun toString(): String = "GeneratedJsonAdapter(AutoCompleteSearchFacetItem)"

  override fun fromJson(reader: JsonReader): AutoCompleteSearchFacetItem {
    // Every local starts as null, so a key missing from the input leaves that property null, and a
    // key that appears twice keeps its last value.
    var count: Int? = null
    var displayOrder: Int? = null
    var fid: String? = null
    var index: String? = null
    var isSelected: Boolean? = null
    var tag: String? = null
    var term: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> count = nullableIntAdapter.fromJson(reader)
        1 -> displayOrder = nullableIntAdapter.fromJson(reader)
        2 -> fid = nullableStringAdapter.fromJson(reader)
        3 -> index = nullableStringAdapter.fromJson(reader)
        4 -> isSelected = nullableBooleanAdapter.fromJson(reader)
        5 -> tag = nullableStringAdapter.fromJson(reader)
        6 -> term = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must also be skipped, or the next selectName would read that value as if it
          // were a name.
          reader.skipValue()
        }
      }
    }
    // The reader must start at an object, because beginObject throws otherwise; endObject then
    // consumes the closing brace.
    reader.endObject()
    return AutoCompleteSearchFacetItem(
        count = count,
        displayOrder = displayOrder,
        fid = fid,
        index = index,
        isSelected = isSelected,
        tag = tag,
        term = term
    )
  }

  override fun toJson(writer: JsonWriter, value_: AutoCompleteSearchFacetItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its value is null; whether a null pair actually appears
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("c")
    nullableIntAdapter.toJson(writer, value_.count)
    writer.name("displayOrder")
    nullableIntAdapter.toJson(writer, value_.displayOrder)
    writer.name("fid")
    nullableStringAdapter.toJson(writer, value_.fid)
    writer.name("i")
    nullableStringAdapter.toJson(writer, value_.index)
    writer.name("s")
    nullableBooleanAdapter.toJson(writer, value_.isSelected)
    writer.name("tag")
    nullableStringAdapter.toJson(writer, value_.tag)
    writer.name("t")
    nullableStringAdapter.toJson(writer, value_.term)
    writer.endObject()
  }
}
