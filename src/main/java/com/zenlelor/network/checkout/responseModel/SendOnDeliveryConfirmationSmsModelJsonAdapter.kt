/*
 * Converts SendOnDeliveryConfirmationSmsModel to and from JSON. fromJson records in a bit mask
 * which of the four keys it read. When all four are present, it calls the constructor directly.
 * Otherwise it calls Kotlin's default-argument constructor through reflection, so the model's own
 * defaults fill the missing fields. That constructor is looked up once and cached in
 * constructorRef.
 */
package com.zenlelor.network.checkout.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SendOnDeliveryConfirmationSmsModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<SendOnDeliveryConfirmationSmsModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("r", "isSMSOtpTimerEnabled",
      "isRecaptchaEnabled", "errorMessage")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "response")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "errorMessage")

  /**
   * The field is volatile so that a constructor cached by one thread is visible to other threads;
   * two racing first calls may each look it up and store equivalent results.
   */
  @Volatile
  private var constructorRef: Constructor<SendOnDeliveryConfirmationSmsModel>? = null

  /**
   * 56 is the exact length of the result: 21 prefix characters, 34 for the class name and one
   * parenthesis.
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("SendOnDeliveryConfirmationSmsModel").append(')')
  }

  override fun fromJson(reader: JsonReader): SendOnDeliveryConfirmationSmsModel {
    var response: Boolean? = false
    var isSMSOtpTimerEnabled: Boolean? = null
    var isRecaptchaEnabled: Boolean? = null
    var errorMessage: String? = null
    // The mask starts with every bit set, and each key read clears its own bit (0x1 for "r" up to
    // 0x8 for "errorMessage"). A bit still set in the low four marks a field that takes its
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here still clears the bit, so response stays null instead of falling back
          // to its default of false.
          response = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          isSMSOtpTimerEnabled = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          isRecaptchaEnabled = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          errorMessage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All four properties present: call the primary constructor directly.
    if (mask0 == 0xfffffff0.toInt()) {
      return SendOnDeliveryConfirmationSmsModel(
          response = response,
          isSMSOtpTimerEnabled = isSMSOtpTimerEnabled,
          isRecaptchaEnabled = isRecaptchaEnabled,
          errorMessage = errorMessage
      )
    } else {
      // For example, if only "r" and "errorMessage" are read, mask0 is 0xfffffff6. Bits 0x2 and
      // 0x4 stay set, so isSMSOtpTimerEnabled and isRecaptchaEnabled get their declared null
      // defaults.
      val localConstructor: Constructor<SendOnDeliveryConfirmationSmsModel> =
          this.constructorRef ?: SendOnDeliveryConfirmationSmsModel::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the DefaultConstructorMarker parameter that the default-argument
      // constructor signature requires.
      return localConstructor.newInstance(
          response,
          isSMSOtpTimerEnabled,
          isRecaptchaEnabled,
          errorMessage,
          mask0,
          null
      )
    }
  }

  /**
   * The four keys are written in options order, with response written under "r" so that fromJson
   * can read the output back.
   */
  override fun toJson(writer: JsonWriter, value_: SendOnDeliveryConfirmationSmsModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("r")
    nullableBooleanAdapter.toJson(writer, value_.response)
    writer.name("isSMSOtpTimerEnabled")
    nullableBooleanAdapter.toJson(writer, value_.isSMSOtpTimerEnabled)
    writer.name("isRecaptchaEnabled")
    nullableBooleanAdapter.toJson(writer, value_.isRecaptchaEnabled)
    writer.name("errorMessage")
    nullableStringAdapter.toJson(writer, value_.errorMessage)
    writer.endObject()
  }
}
