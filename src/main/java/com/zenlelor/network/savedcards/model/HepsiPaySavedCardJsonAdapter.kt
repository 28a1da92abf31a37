/*
 * Converts HepsiPaySavedCard to and from JSON with Moshi, handing each value to a typed adapter
 * obtained once when the adapter is built. Reading collects fields into locals and rejects
 * required fields that are explicitly null or absent. It also records in a bit mask which
 * parameters with defaults were seen. That mask then picks either the ordinary constructor or
 * Kotlin's default-argument constructor, which is found by reflection and cached. Writing emits
 * every property in one fixed order.
 */
package com.zenlelor.network.savedcards.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HepsiPaySavedCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HepsiPaySavedCard>() {
  /**
   * The order here fixes the index that selectName returns, from name as 0 to expireYear as 14,
   * matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "bankName", "cardHolderName", "maskedCardNumber", "cardToken",
      "binNumber", "savedCardType", "cardType", "cardLogoUrl", "isExpired",
      "useWallet", "isCvvRequired", "securityCode", "expireMonth",
      "expireYear")

  /**
   * One nullable String adapter serves name, bankName, cardLogoUrl, securityCode and the two
   * expiry fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * Shared by the required text fields; each read branch below checks the result for null and
   * throws, so a JSON null is rejected there.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "cardHolderName")

  private val savedCardTypeEnumAdapter: JsonAdapter<SavedCardTypeEnum> =
      moshi.adapter(SavedCardTypeEnum::class.java, emptySet(), "savedCardType")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isExpired")

  @Volatile
  private var constructorRef: Constructor<HepsiPaySavedCard>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("HepsiPaySavedCard").append(')')
    }

  override fun fromJson(reader: JsonReader): HepsiPaySavedCard {
    var name: String? = null
    var bankName: String? = null
    var cardHolderName: String? = null
    var maskedCardNumber: String? = null
    var cardToken: String? = null
    var binNumber: String? = null
    var savedCardType: SavedCardTypeEnum? = null
    var cardType: String? = null
    var cardLogoUrl: String? = null
    var isExpired: Boolean? = null
    // false is only a placeholder: when the key is absent, bit 10 of mask0 stays set and the
    // constructor substitutes its own default instead.
    var useWallet: Boolean = false
    var isCvvRequired: Boolean? = null
    var securityCode: String? = null
    var expireMonth: String? = null
    var expireYear: String? = null
    // Starts with all bits set, and a set bit tells the default-argument constructor to use the
    // declared default for the parameter at that position; reading useWallet, securityCode,
    // expireMonth or expireYear clears bit 10, 12, 13 or 14, their positions in the constructor.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys not in options return -1 and are skipped together with their value, so extra fields
      // never fail the read.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          bankName = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          cardHolderName = stringAdapter.fromJson(reader)
          // A required key that is present with a null value fails here with unexpectedNull; a key
          // that is missing entirely is caught after the loop by missingProperty.
          if (cardHolderName == null) {
            throw Util.unexpectedNull("cardHolderName", "cardHolderName",
                reader)
          }
        }
        3 -> {
          maskedCardNumber = stringAdapter.fromJson(reader)
          if (maskedCardNumber == null) {
            throw Util.unexpectedNull("maskedCardNumber", "maskedCardNumber",
                reader)
          }
        }
        4 -> {
          cardToken = stringAdapter.fromJson(reader)
          if (cardToken == null) {
            throw Util.unexpectedNull("cardToken", "cardToken", reader)
          }
        }
        5 -> {
          binNumber = stringAdapter.fromJson(reader)
          if (binNumber == null) {
            throw Util.unexpectedNull("binNumber", "binNumber", reader)
          }
        }
        6 -> {
          savedCardType = savedCardTypeEnumAdapter.fromJson(reader)
          if (savedCardType == null) {
            throw Util.unexpectedNull("savedCardType", "savedCardType",
                reader)
          }
        }
        7 -> {
          cardType = stringAdapter.fromJson(reader)
          if (cardType == null) {
            throw Util.unexpectedNull("cardType", "cardType", reader)
          }
        }
        8 -> {
          cardLogoUrl = nullableStringAdapter.fromJson(reader)
        }
        9 -> {
          isExpired = booleanAdapter.fromJson(reader)
          if (isExpired == null) {
            throw Util.unexpectedNull("isExpired", "isExpired", reader)
          }
        }
        10 -> {
          // useWallet is a non-null local, so its null check is done inline with the elvis
          // operator instead of a separate if.
          useWallet = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("useWallet", "useWallet", reader)
          // Clears bit 10 (0x400), the position of useWallet among the constructor parameters.
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          isCvvRequired = booleanAdapter.fromJson(reader)
          if (isCvvRequired == null) {
            throw Util.unexpectedNull("isCvvRequired", "isCvvRequired",
                reader)
          }
        }
        12 -> {
          securityCode = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, so an explicit null overrides the
          // default rather than falling back to it.
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          expireMonth = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          expireYear = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffff8bff is -1 with bits 10, 12, 13 and 14 cleared (0x400 + 0x1000 + 0x2000 + 0x4000 =
    // 0x7400), so it matches only when all four defaulted keys appeared; if, say, securityCode was
    // missing, the mask is 0xffff9bff and the reflective path runs.
    if (mask0 == 0xffff8bff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return HepsiPaySavedCard(
        name = name,
        bankName = bankName,
        cardHolderName = cardHolderName ?: throw
            Util.missingProperty("cardHolderName", "cardHolderName", reader),
        maskedCardNumber = maskedCardNumber ?: throw
            Util.missingProperty("maskedCardNumber", "maskedCardNumber",
            reader),
        cardToken = cardToken ?: throw
            Util.missingProperty("cardToken", "cardToken", reader),
        binNumber = binNumber ?: throw Util.missingProperty("binNumber",
            "binNumber", reader),
        savedCardType = savedCardType ?: throw
            Util.missingProperty("savedCardType", "savedCardType", reader),
        cardType = cardType ?: throw Util.missingProperty("cardType",
            "cardType", reader),
        cardLogoUrl = cardLogoUrl,
        isExpired = isExpired ?: throw Util.missingProperty("isExpired",
            "isExpired", reader),
        useWallet = useWallet,
        isCvvRequired = isCvvRequired ?: throw
            Util.missingProperty("isCvvRequired", "isCvvRequired", reader),
        securityCode = securityCode,
        expireMonth = expireMonth,
        expireYear = expireYear
      )
    }
    // Reads the cached field once into a local so the null check and the use see the same value.
    val localConstructorRef = this.constructorRef
    // The parameter list mirrors the declared constructor followed by the Int mask and the marker
    // type Kotlin appends to default-argument constructors; any mismatch makes
    // getDeclaredConstructor throw NoSuchMethodException on the first fallback read.
    val constructorRef: Constructor<HepsiPaySavedCard> =
        localConstructorRef
            ?: HepsiPaySavedCard::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, SavedCardTypeEnum::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
    // Required values are still checked for absence here; the trailing mask tells the constructor
    // which defaults to apply, and null fills the marker slot.
    return constructorRef.newInstance(
        name,
        bankName,
        cardHolderName ?: throw Util.missingProperty("cardHolderName",
            "cardHolderName", reader),
        maskedCardNumber ?: throw Util.missingProperty("maskedCardNumber",
            "maskedCardNumber", reader),
        cardToken ?: throw Util.missingProperty("cardToken", "cardToken",
            reader),
        binNumber ?: throw Util.missingProperty("binNumber", "binNumber",
            reader),
        savedCardType ?: throw Util.missingProperty("savedCardType",
            "savedCardType", reader),
        cardType ?: throw Util.missingProperty("cardType", "cardType",
            reader),
        cardLogoUrl,
        isExpired ?: throw Util.missingProperty("isExpired", "isExpired",
            reader),
        useWallet,
        isCvvRequired ?: throw Util.missingProperty("isCvvRequired",
            "isCvvRequired", reader),
        securityCode,
        expireMonth,
        expireYear,
        mask0,
        null
    )
  }

  /**
   * Writes all fifteen keys in the same order as options, sending null values through the nullable
   * adapter.
   */
  override fun toJson(writer: JsonWriter, value_: HepsiPaySavedCard?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("bankName")
    nullableStringAdapter.toJson(writer, value_.bankName)
    writer.name("cardHolderName")
    stringAdapter.toJson(writer, value_.cardHolderName)
    writer.name("maskedCardNumber")
    stringAdapter.toJson(writer, value_.maskedCardNumber)
    writer.name("cardToken")
    stringAdapter.toJson(writer, value_.cardToken)
    writer.name("binNumber")
    stringAdapter.toJson(writer, value_.binNumber)
    writer.name("savedCardType")
    savedCardTypeEnumAdapter.toJson(writer, value_.savedCardType)
    writer.name("cardType")
    stringAdapter.toJson(writer, value_.cardType)
    writer.name("cardLogoUrl")
    nullableStringAdapter.toJson(writer, value_.cardLogoUrl)
    writer.name("isExpired")
    booleanAdapter.toJson(writer, value_.isExpired)
    writer.name("useWallet")
    booleanAdapter.toJson(writer, value_.useWallet)
    writer.name("isCvvRequired")
    booleanAdapter.toJson(writer, value_.isCvvRequired)
    writer.name("securityCode")
    nullableStringAdapter.toJson(writer, value_.securityCode)
    writer.name("expireMonth")
    nullableStringAdapter.toJson(writer, value_.expireMonth)
    writer.name("expireYear")
    nullableStringAdapter.toJson(writer, value_.expireYear)
    writer.endObject()
  }
}
