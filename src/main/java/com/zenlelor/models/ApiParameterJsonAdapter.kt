/*
 * Reads and writes ApiParameter as a JSON object with fields k and v, each mapped to a nullable
 * string through one shared string adapter. While reading, fromJson records in a bit mask which
 * fields were present. When both were seen it calls the primary constructor. Otherwise it
 * reflectively calls the defaults constructor with that mask, so absent fields take their declared
 * defaults. That reflected constructor is looked up on first need and cached in a volatile field.
 */
package com.zenlelor.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiParameterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiParameter>() {
  private val options: JsonReader.Options = JsonReader.Options.of("k", "v")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "key")

  @Volatile
  private var constructorRef: Constructor<ApiParameter>? = null

  override fun toString(): String = buildString (34) {
      append("GeneratedJsonAdapter(").append("ApiParameter").append(')') }

  override fun fromJson(reader: JsonReader): ApiParameter {
    var key: String? = null
    var value: String? = null
    // Bit i stays set while field i is absent, and reading a field clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          key = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0001.inv()
        }
        1 -> {
          value = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0002.inv()
        }
        -1 -> {
          // Unknown names are skipped together with their values, so extra fields do not fail
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The value 0xfffffffc has bits 0 and 1 cleared, meaning both k and v were read, as in
    // {"k":"a","v":"b"}.
    if (mask0 == 0xfffffffc.toInt()) {
      return ApiParameter(
          key = key,
          value = value
      )
    }
    // Concurrent first calls may each reflect the same constructor before one of them is cached.
    val localConstructor: Constructor<ApiParameter>? = constructorRef
    val constructor: Constructor<ApiParameter> =
        localConstructor ?: ApiParameter::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also {
        constructorRef = it
      }
    // The mask tells the defaults constructor which fields to default, so {"k":"a"} gives mask -2
    // and v stays null.
    return constructor.newInstance(
      key,
      value,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiParameter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("k")
    nullableStringAdapter.toJson(writer, value_.key)
    writer.name("v")
    nullableStringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
