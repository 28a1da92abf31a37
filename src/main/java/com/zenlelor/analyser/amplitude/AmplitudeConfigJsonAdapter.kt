/*
 * Converts AmplitudeConfig to and from a JSON object with the keys locale and config. Each value
 * is handed to a Moshi adapter that is looked up once, when the adapter is built. fromJson reads
 * the object's names and matches each one by index against the options table. It creates the data
 * class only after endObject has consumed the closing brace.
 */
package com.zenlelor.analyser.amplitude

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AmplitudeConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AmplitudeConfig>() {
  /**
   * The order of these names sets the indices that the when branches in fromJson rely on: 0 is
   * locale and 1 is config.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("locale", "config")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "locale")

  private val nullableConfigAdapter: JsonAdapter<Config?> = moshi.adapter(Config::class.java,
      emptySet(), "config")

  /**
   * The capacity 37 is the exact length of the returned text: 21 characters of prefix, 15 for the
   * type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AmplitudeConfig").append(')') }

  override fun fromJson(reader: JsonReader): AmplitudeConfig {
    var locale: String? = null
    var config: Config? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value wins. If a key is absent, its field stays null.
      when (reader.selectName(options)) {
        0 -> locale = nullableStringAdapter.fromJson(reader)
        1 -> config = nullableConfigAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AmplitudeConfig(
        locale = locale,
        config = config
    )
  }

  override fun toJson(writer: JsonWriter, value_: AmplitudeConfig?) {
    // Only the field values may be null; a null object itself is rejected here.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("locale")
    nullableStringAdapter.toJson(writer, value_.locale)
    writer.name("config")
    nullableConfigAdapter.toJson(writer, value_.config)
    writer.endObject()
  }
}
