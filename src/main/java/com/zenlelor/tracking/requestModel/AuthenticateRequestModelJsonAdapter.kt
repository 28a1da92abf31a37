/*
 * Reads and writes AuthenticateRequestModel as a JSON object of username and password, using one
 * shared nullable String adapter. Unknown keys are skipped on read, and absent keys leave their
 * property null.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AuthenticateRequestModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AuthenticateRequestModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("username", "password")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "username")

  /**
   * 46 is 21 prefix characters, plus 24 for the class name, plus 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("AuthenticateRequestModel").append(')') }

  public override fun fromJson(reader: JsonReader): AuthenticateRequestModel? {
    var username: String? = null
    var password: String? = null
    // Any input other than a JSON object, including JSON null, makes beginObject throw, so this
    // method never returns null.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> username = nullableStringAdapter.fromJson(reader)
        1 -> password = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AuthenticateRequestModel(
        username = username,
        password = password,
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: AuthenticateRequestModel?) {
    // Writing a null model is rejected here; callers that need it must wrap the adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("username")
    nullableStringAdapter.toJson(writer, value.username)
    writer.name("password")
    nullableStringAdapter.toJson(writer, value.password)
    writer.endObject()
  }
}
