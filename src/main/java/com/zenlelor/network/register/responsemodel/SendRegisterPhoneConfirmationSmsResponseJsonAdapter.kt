/*
 * Converts SendRegisterPhoneConfirmationSmsResponse to and from a one-key JSON object. mask0
 * records whether "isSMSSend" was seen, which decides between the direct constructor and a cached
 * reflective defaults constructor.
 */
package com.zenlelor.network.register.responsemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "ClassName", "RedundantSuppression", "DEPRECATION")
class SendRegisterPhoneConfirmationSmsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SendRegisterPhoneConfirmationSmsResponse>() {
  /**
   * The capacity of 62 is exactly the length of the appended text.
   */
  public override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(SendRegisterPhoneConfirmationSmsResponse)")
  }

  private val options: JsonReader.Options = JsonReader.Options.of("isSMSSend")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSMSSend")

  @Volatile
  private var constructorRef: Constructor<SendRegisterPhoneConfirmationSmsResponse>? = null

  override fun fromJson(reader: JsonReader): SendRegisterPhoneConfirmationSmsResponse {
    var isSMSSend: Boolean? = null
    // Bit 0 stands for isSMSSend; all bits start set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          isSMSSend = nullableBooleanAdapter.fromJson(reader)
          // Clearing bit 0 (0xfffffffe is ~1) records that the key was present, even when its
          // value is JSON null.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is true only when "isSMSSend" appeared; an empty object {} leaves mask0 at -1 and goes
    // to the reflective branch.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return SendRegisterPhoneConfirmationSmsResponse(
          isSMSSend = isSMSSend
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (invoked if any default initialization is present)
      @Suppress("UNCHECKED_CAST")
      var localConstructor: Constructor<SendRegisterPhoneConfirmationSmsResponse>? =
          this.constructorRef
      // The constructor is cached after the first miss; a concurrent first call only repeats the
      // lookup.
      if (localConstructor == null) {
        localConstructor =
            SendRegisterPhoneConfirmationSmsResponse::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // With bit 0 still set, the constructor applies the default null; the trailing null fills
      // the marker parameter.
      return localConstructor!!.newInstance(
          isSMSSend, // isSMSSend: Boolean? = null
          mask0, // mask0
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SendRegisterPhoneConfirmationSmsResponse?) {
    // A null value is rejected; callers that need JSON null must use nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isSMSSend")
    nullableBooleanAdapter.toJson(writer, value_.isSMSSend)
    writer.endObject()
  }
}
