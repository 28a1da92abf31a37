/*
 * Converts HepsipayAvailabilityCheck to and from JSON using the capitalized keys HasStoredCard,
 * AlreadyLinked and WalletPaymentSettings. Reading rejects null or missing Booleans and records in
 * a bit mask whether the wallet settings key appeared. That mask chooses between the plain
 * constructor and Kotlin's default-argument constructor, which is found by reflection and cached
 * after the first lookup.
 */
package com.zenlelor.network.savedcards.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HepsipayAvailabilityCheckJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HepsipayAvailabilityCheck>() {
  private val options: JsonReader.Options = JsonReader.Options.of("HasStoredCard", "AlreadyLinked",
      "WalletPaymentSettings")

  /**
   * Serves both required flags; each read branch checks for null itself.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "hasStoredCard")

  private val nullableWalletPaymentSettingAdapter: JsonAdapter<WalletPaymentSetting?> =
      moshi.adapter(WalletPaymentSetting::class.java, emptySet(), "walletSettings")

  @Volatile
  private var constructorRef: Constructor<HepsipayAvailabilityCheck>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("HepsipayAvailabilityCheck").append(')')
    }

  override fun fromJson(reader: JsonReader): HepsipayAvailabilityCheck {
    var hasStoredCard: Boolean? = null
    var alreadyLinked: Boolean? = null
    var walletSettings: WalletPaymentSetting? = null
    // All bits start set; bit 2 is the position of walletSettings and stays set, asking for its
    // declared default, unless the key is read.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          hasStoredCard = booleanAdapter.fromJson(reader)
          if (hasStoredCard == null) {
            // Errors report both the Kotlin property name and its capitalized JSON key.
            throw Util.unexpectedNull("hasStoredCard", "HasStoredCard", reader)
          }
        }
        1 -> {
          alreadyLinked = booleanAdapter.fromJson(reader)
          if (alreadyLinked == null) {
            throw Util.unexpectedNull("alreadyLinked", "AlreadyLinked", reader)
          }
        }
        2 -> {
          walletSettings = nullableWalletPaymentSettingAdapter.fromJson(reader)
          // Clears bit 2 (0x4) even when the value is JSON null, so an explicit null is passed
          // through instead of the default.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffffb is -1 with only bit 2 cleared, meaning WalletPaymentSettings was present;
    // otherwise the mask stays -1 and the reflective path below runs.
    if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return HepsipayAvailabilityCheck(
        hasStoredCard = hasStoredCard ?: throw Util.missingProperty("hasStoredCard", "HasStoredCard",
            reader),
        alreadyLinked = alreadyLinked ?: throw Util.missingProperty("alreadyLinked", "AlreadyLinked",
            reader),
        walletSettings = walletSettings
      )
    }
    val localConstructorRef = this.constructorRef
    // The signature is the two primitive Booleans, the settings type, the Int mask and the marker
    // type of the default-argument constructor.
    val constructorRef: Constructor<HepsipayAvailabilityCheck> =
        localConstructorRef ?:
        HepsipayAvailabilityCheck::class.java.getDeclaredConstructor(
        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            WalletPaymentSetting::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return constructorRef.newInstance(
        hasStoredCard ?: throw Util.missingProperty("hasStoredCard",
            "HasStoredCard", reader),
        alreadyLinked ?: throw Util.missingProperty("alreadyLinked",
            "AlreadyLinked", reader),
        walletSettings,
        mask0,
        null
    )
  }

  /**
   * Always writes all three keys, with walletSettings going through the nullable adapter even when
   * null.
   */
  override fun toJson(writer: JsonWriter, value_: HepsipayAvailabilityCheck?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("HasStoredCard")
    booleanAdapter.toJson(writer, value_.hasStoredCard)
    writer.name("AlreadyLinked")
    booleanAdapter.toJson(writer, value_.alreadyLinked)
    writer.name("WalletPaymentSettings")
    nullableWalletPaymentSettingAdapter.toJson(writer, value_.walletSettings)
    writer.endObject()
  }
}
