/*
 * Maps MenuScreenView to and from a JSON object with a single "menuId" key, using Moshi's String
 * adapter for the value.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class MenuScreenViewJsonAdapter(moshi: Moshi) : JsonAdapter<MenuScreenView>() {
  private val options: JsonReader.Options = JsonReader.Options.of("menuId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "menuId")

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("MenuScreenView").append(')') }

  public override fun fromJson(reader: JsonReader): MenuScreenView {
    var menuId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is "menuId"; any other key has its name and value skipped together, so extra
      // fields in the input don't stop parsing. An absent menuId stays null, and a repeated one
      // keeps the last value.
      when (reader.selectName(options)) {
        0 -> menuId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MenuScreenView(
        menuId = menuId
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MenuScreenView?) {
    // A null MenuScreenView throws rather than being written as JSON null, while a null menuId
    // inside it still goes to the String adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("menuId")
    nullableStringAdapter.toJson(writer, value_.menuId)
    writer.endObject()
  }
}
