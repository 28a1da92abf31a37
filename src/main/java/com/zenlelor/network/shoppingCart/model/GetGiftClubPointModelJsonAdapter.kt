/*
 * Converts GetGiftClubPointModel to and from JSON with Moshi, using the same short keys as its
 * @Json names. Reading walks the object once, keeps each recognised value in a local and clears
 * that key's bit in a mask. If every key was seen, the primary constructor is called; otherwise a
 * cached defaults constructor gets the mask. Writing always emits all ten keys in a fixed order.
 */
package com.zenlelor.network.shoppingCart.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetGiftClubPointModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetGiftClubPointModel>() {
  /**
   * selectName returns a matched key's position in this list, so this order must match the when
   * branches in fromJson; reordering would put values into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pa", "p", "tpa", "tp", "apa",
      "ctc", "ctn", "pcl", "pcm", "mpcl")

  /**
   * The boxed Double type lets the adapter carry null; one adapter serves all six Double fields,
   * and the last argument only names a property for error messages.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "giftClubPointAmount")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "customerTierCode")

  private val nullableListOfMobilePurchaseCostItemAdapter:
      JsonAdapter<List<MobilePurchaseCostItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MobilePurchaseCostItem::class.java),
      emptySet(), "mobilePurchaseCostList")

  // Cached defaults constructor, used when some properties were absent in the JSON.
  @Volatile
  private var constructorRef: Constructor<GetGiftClubPointModel>? = null

  /**
   * 43 is the exact result length: 21 for the prefix, 21 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("GetGiftClubPointModel").append(')')
  }

  override fun fromJson(reader: JsonReader): GetGiftClubPointModel {
    var giftClubPointAmount: Double? = null
    var giftClubPrice: Double? = null
    var totalGiftClubPointAmount: Double? = null
    var totalGiftClubPrice: Double? = null
    var accumulatedPurchaseAmount: Double? = null
    var customerTierCode: String? = null
    var customerTierName: String? = null
    var purchaseCostLimit: Double? = null
    var purchaseCostMessage: String? = null
    var mobilePurchaseCostList: List<MobilePurchaseCostItem>? = null
    // Starts with all bits set; each key read clears its bit (bit 0 for pa up to bit 9 for mpcl),
    // even when its JSON value is null, so a set bit means the key never appeared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          giftClubPointAmount = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          giftClubPrice = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          totalGiftClubPointAmount = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          totalGiftClubPrice = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          accumulatedPurchaseAmount = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          customerTierCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          customerTierName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          purchaseCostLimit = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          purchaseCostMessage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          mobilePurchaseCostList = nullableListOfMobilePurchaseCostItemAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          // skipName comes first because selectName leaves an unmatched name unconsumed; skipValue
          // then discards the whole value, nested objects included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing all ten low bits turns -1 into -1024, meaning every key was present. A body with
    // only pa and ctc gives -1 - 1 - 32 = -34, which takes the defaults path.
    return if (mask0 == -1024) {
      GetGiftClubPointModel(
         giftClubPointAmount,
         giftClubPrice,
         totalGiftClubPointAmount,
         totalGiftClubPrice,
         accumulatedPurchaseAmount,
         customerTierCode,
         customerTierName,
         purchaseCostLimit,
         purchaseCostMessage,
         mobilePurchaseCostList
      )
    } else {
      // Found by reflection once and reused. The trailing Int takes the mask and the marker type
      // selects the defaults constructor, so this parameter list must follow the data class's
      // property order and types.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<GetGiftClubPointModel> = this.constructorRef ?:
          GetGiftClubPointModel::class.java.getDeclaredConstructor(Double::class.javaObjectType,
              Double::class.javaObjectType, Double::class.javaObjectType,
              Double::class.javaObjectType, Double::class.javaObjectType, String::class.java,
              String::class.java, Double::class.javaObjectType, String::class.java,
              List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
               this.constructorRef = it }
      // Bits still set in mask0 make the constructor use those parameters' declared defaults; the
      // final null fills the marker parameter.
      localConstructor.newInstance(
         giftClubPointAmount,
         giftClubPrice,
         totalGiftClubPointAmount,
         totalGiftClubPrice,
         accumulatedPurchaseAmount,
         customerTierCode,
         customerTierName,
         purchaseCostLimit,
         purchaseCostMessage,
         mobilePurchaseCostList,
         mask0,
         null
      )
    }
  }

  /**
   * Rejects a null value; nullSafe() wraps this adapter when null must be written.
   */
  override fun toJson(writer: JsonWriter, value: GetGiftClubPointModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null properties still go through the nullable adapters, so whether they appear as JSON null
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("pa")
    nullableDoubleAdapter.toJson(writer, value.giftClubPointAmount)
    writer.name("p")
    nullableDoubleAdapter.toJson(writer, value.giftClubPrice)
    writer.name("tpa")
    nullableDoubleAdapter.toJson(writer, value.totalGiftClubPointAmount)
    writer.name("tp")
    nullableDoubleAdapter.toJson(writer, value.totalGiftClubPrice)
    writer.name("apa")
    nullableDoubleAdapter.toJson(writer, value.accumulatedPurchaseAmount)
    writer.name("ctc")
    nullableStringAdapter.toJson(writer, value.customerTierCode)
    writer.name("ctn")
    nullableStringAdapter.toJson(writer, value.customerTierName)
    writer.name("pcl")
    nullableDoubleAdapter.toJson(writer, value.purchaseCostLimit)
    writer.name("pcm")
    nullableStringAdapter.toJson(writer, value.purchaseCostMessage)
    writer.name("mpcl")
    nullableListOfMobilePurchaseCostItemAdapter.toJson(writer, value.mobilePurchaseCostList)
    writer.endObject()
  }
}
