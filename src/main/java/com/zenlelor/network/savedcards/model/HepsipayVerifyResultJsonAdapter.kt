/*
 * Reads and writes HepsipayVerifyResult as JSON with the keys IsOtpRequired and
 * OtpProcessInformation. fromJson keeps a bit mask that records whether the defaulted field was
 * seen. If it was, fromJson calls the ordinary constructor. Otherwise it looks up the Kotlin
 * defaults constructor by reflection once, caches it, and passes the mask so the declared default
 * applies. toJson always writes both keys.
 */
package com.zenlelor.network.savedcards.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HepsipayVerifyResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HepsipayVerifyResult>() {
  /**
   * Set lazily by fromJson and marked volatile so other threads see the cached reference. If two
   * threads race, the lookup is merely repeated.
   */
  @Volatile
  private var constructorRef: Constructor<HepsipayVerifyResult>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("IsOtpRequired",
      "OtpProcessInformation")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isOtpRequired")

  private val nullableOtpProcessInformationAdapter: JsonAdapter<OtpProcessInformation?> =
      moshi.adapter(OtpProcessInformation::class.java, emptySet(), "otpProcessInformation")

  override fun toString(): String = "GeneratedJsonAdapter(HepsipayVerifyResult)"

  override fun fromJson(reader: JsonReader): HepsipayVerifyResult {
    var isOtpRequired: Boolean? = null
    var otpProcessInformation: OtpProcessInformation? = null
    // Bit 1 is cleared once the defaulted parameter has been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws immediately, because the property is a non-null Boolean with no
        // default.
        0 -> isOtpRequired = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isOtpRequired", "IsOtpRequired", reader)
        1 -> {
          otpProcessInformation = nullableOtpProcessInformationAdapter.fromJson(reader)
          // -3 is -1 with bit 1, worth 2, cleared. It marks the second parameter as supplied even
          // when its JSON value was null.
          mask0 = -3
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When the key was present every argument is known, so no reflection is needed.
    if (mask0 == -3) {
      return HepsipayVerifyResult(
          isOtpRequired = isOtpRequired ?: throw Util.missingProperty("isOtpRequired",
              "IsOtpRequired", reader),
          otpProcessInformation = otpProcessInformation
      )
    }
    // Use the synthetic defaults constructor so the missing parameter gets its default value.
    val localConstructor: Constructor<HepsipayVerifyResult> = this.constructorRef
        ?: HepsipayVerifyResult::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
            OtpProcessInformation::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The arguments follow the synthetic signature: the two fields, then the mask, then a null
    // marker. Here the mask is still -1, so bit 1 is set and the constructor substitutes the
    // default null.
    return localConstructor.newInstance(
        isOtpRequired ?: throw Util.missingProperty("isOtpRequired", "IsOtpRequired", reader),
        otpProcessInformation,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: HepsipayVerifyResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("IsOtpRequired")
    booleanAdapter.toJson(writer, value_.isOtpRequired)
    writer.name("OtpProcessInformation")
    nullableOtpProcessInformationAdapter.toJson(writer, value_.otpProcessInformation)
    writer.endObject()
  }
}
