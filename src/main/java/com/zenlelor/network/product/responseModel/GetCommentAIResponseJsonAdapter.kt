/*
 * Reads and writes GetCommentAIResponse as a two-key JSON object. fromJson records in mask0 which
 * keys appeared. It calls the constructor directly when both did, and otherwise hands the mask to
 * a defaults constructor found by reflection and cached in constructorRef. toJson writes both keys
 * every time.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetCommentAIResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetCommentAIResponse>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("commentSummary", "productStyleCode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "commentSummary")

  @Volatile
  private var constructorRef: Constructor<GetCommentAIResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(GetCommentAIResponse)"

  override fun fromJson(reader: JsonReader): GetCommentAIResponse {
    var commentSummary: String? = null
    var productStyleCode: String? = null
    // Bit 0 stands for commentSummary and bit 1 for productStyleCode; reading a key clears its
    // bit, so 0xfffffffc means both were seen.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          commentSummary = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          productStyleCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      GetCommentAIResponse(
          commentSummary = commentSummary,
          productStyleCode = productStyleCode
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: GetCommentAIResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // With only commentSummary present, mask0 is 0xfffffffe; the set bit 1 makes
      // productStyleCode take its null default, the same value a direct call with the unread local
      // would give.
      localConstructor.newInstance(commentSummary, productStyleCode, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: GetCommentAIResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("commentSummary")
    nullableStringAdapter.toJson(writer, value.commentSummary)
    writer.name("productStyleCode")
    nullableStringAdapter.toJson(writer, value.productStyleCode)
    writer.endObject()
  }
}
