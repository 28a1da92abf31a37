/*
 * Reads and writes UploadBodyImageResponse as a JSON object by hand, matching each of six keys
 * through a prebuilt options table. It hands each value to a nullable adapter that it takes from
 * the supplied Moshi once, at construction. Reading fills local variables as keys appear, so
 * missing keys stay null and a repeated key keeps its last value. Writing always emits all six
 * keys in a fixed order.
 */
package com.zenlelor.network.virtualtryon.responsemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class UploadBodyImageResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UploadBodyImageResponse>() {
  /**
   * The index of each name here is the branch number in fromJson, so reordering this list requires
   * reordering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("d", "dataCount", "fmsg", "exc",
      "st", "ve")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imageUrl")

  /**
   * Int is requested as its boxed Java type so that a JSON null can be held.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "dataCount")

  private val nullableListOfAnyAdapter: JsonAdapter<List<Any>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(), "ve")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("UploadBodyImageResponse").append(')') }

  override fun fromJson(reader: JsonReader): UploadBodyImageResponse {
    var imageUrl: String? = null
    var dataCount: Int? = null
    var fmsg: String? = null
    var exc: String? = null
    var st: Int? = null
    var ve: List<Any>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> imageUrl = nullableStringAdapter.fromJson(reader)
        1 -> dataCount = nullableIntAdapter.fromJson(reader)
        2 -> fmsg = nullableStringAdapter.fromJson(reader)
        3 -> exc = nullableStringAdapter.fromJson(reader)
        4 -> st = nullableIntAdapter.fromJson(reader)
        5 -> ve = nullableListOfAnyAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields in a reply do not
          // fail parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UploadBodyImageResponse(
        imageUrl = imageUrl,
        dataCount = dataCount,
        fmsg = fmsg,
        exc = exc,
        st = st,
        ve = ve
    )
  }

  override fun toJson(writer: JsonWriter, value_: UploadBodyImageResponse?) {
    // A null value is rejected rather than written as JSON null; wrapping the adapter with
    // nullSafe covers that case.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("d")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("dataCount")
    nullableIntAdapter.toJson(writer, value_.dataCount)
    writer.name("fmsg")
    nullableStringAdapter.toJson(writer, value_.fmsg)
    writer.name("exc")
    nullableStringAdapter.toJson(writer, value_.exc)
    writer.name("st")
    nullableIntAdapter.toJson(writer, value_.st)
    writer.name("ve")
    nullableListOfAnyAdapter.toJson(writer, value_.ve)
    writer.endObject()
  }
}
