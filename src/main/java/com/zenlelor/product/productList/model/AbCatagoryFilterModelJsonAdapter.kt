/*
 * Converts AbCatagoryFilterModel to and from a JSON object holding two string fields. fromJson
 * reads the names in any order into nullable locals and builds the model only after the whole
 * object has been read. toJson writes both fields in a fixed order through the single shared
 * String adapter.
 */
package com.zenlelor.product.productList.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AbCatagoryFilterModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<AbCatagoryFilterModel>() {
  /**
   * selectName returns 0 for "key" and 1 for "value", so this order must match the when branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "key")

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("AbCatagoryFilterModel").append(')') }

  public override fun fromJson(reader: JsonReader): AbCatagoryFilterModel {
    var key: String? = null
    var value_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An explicit JSON null throws at once, while an absent field is caught only after
      // endObject. A repeated name overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
            reader)
        1 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
            "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also consumes nested objects and arrays, so extra fields of any shape are
          // ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AbCatagoryFilterModel(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AbCatagoryFilterModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
