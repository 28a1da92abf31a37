/*
 * Converts between JSON objects holding the keys success and message and HepsipayValidateOtpResult
 * values, using Moshi readers and writers. fromJson gathers the fields into locals and builds the
 * result only after the whole object has been read, and toJson writes both keys in a fixed order.
 */
package com.zenlelor.network.savedcards.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HepsipayValidateOtpResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HepsipayValidateOtpResult>() {
  /**
   * The order matters: selectName returns 0 for success and 1 for message, which the when branches
   * in fromJson rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("success", "message")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isSuccess")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  override fun toString(): String = "GeneratedJsonAdapter(HepsipayValidateOtpResult)"

  override fun fromJson(reader: JsonReader): HepsipayValidateOtpResult {
    var isSuccess: Boolean? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for success fails here at once, while a missing success key is only detected
        // after the loop.
        0 -> isSuccess = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSuccess",
            "success", reader)
        1 -> message = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, the last value read wins, because each read overwrites the local.
    return HepsipayValidateOtpResult(
        isSuccess = isSuccess ?: throw Util.missingProperty("isSuccess", "success", reader),
        message = message
    )
  }

  override fun toJson(writer: JsonWriter, value_: HepsipayValidateOtpResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are written on every call, in this order, whatever the value holds.
    writer.beginObject()
    writer.name("success")
    booleanAdapter.toJson(writer, value_.isSuccess)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
