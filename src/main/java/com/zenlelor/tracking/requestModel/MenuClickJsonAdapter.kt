/*
 * Reads and writes MenuClick as a JSON object with keys "menuTabName", "menuLabel" and "params",
 * all handled by one String adapter. Reading accepts the keys in any order and skips unknown ones,
 * while writing names all three keys in a fixed order.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class MenuClickJsonAdapter(moshi: Moshi) : JsonAdapter<MenuClick>() {
  /**
   * The order of these names sets the indexes matched in fromJson: menuTabName is 0, menuLabel is
   * 1 and params is 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("menuTabName", "menuLabel",
      "params")

  /**
   * One adapter serves all three fields because each is a nullable String.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "menuTabName")

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("MenuClick").append(')') }

  public override fun fromJson(reader: JsonReader): MenuClick {
    var menuTabName: String? = null
    var menuLabel: String? = null
    var params: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For {"menuLabel":"Home","x":1}, index 1 sets menuLabel, "x" gets -1 and is skipped, and
      // menuTabName and params stay null.
      when (reader.selectName(options)) {
        0 -> menuTabName = nullableStringAdapter.fromJson(reader)
        1 -> menuLabel = nullableStringAdapter.fromJson(reader)
        2 -> params = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MenuClick(
        menuTabName = menuTabName,
        menuLabel = menuLabel,
        params = params
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MenuClick?) {
    // A null MenuClick throws here instead of being written as JSON null; null fields inside it
    // are still handed to the String adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("menuTabName")
    nullableStringAdapter.toJson(writer, value_.menuTabName)
    writer.name("menuLabel")
    nullableStringAdapter.toJson(writer, value_.menuLabel)
    writer.name("params")
    nullableStringAdapter.toJson(writer, value_.params)
    writer.endObject()
  }
}
