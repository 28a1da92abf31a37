/*
 * Reads and writes GiftClubTierRulesInfoList as a JSON object keyed tc, tn, ibt, tor, tumi and
 * tuma. fromJson maps each key to an index through options, decodes the value with the adapter for
 * its type and clears that property's bit in a mask. If all six keys were seen, it calls the
 * constructor directly; otherwise it passes the mask to a defaults-aware constructor found by
 * reflection and cached in constructorRef. toJson writes every key in the same order.
 */
package com.zenlelor.network.shoppingCart.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GiftClubTierRulesInfoListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GiftClubTierRulesInfoList>() {
  /**
   * The index order here must match the when branches in fromJson and the bit each branch clears,
   * running from tc at index 0 and bit 0 to tuma at index 5 and bit 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tc", "tn", "ibt", "tor", "tumi",
      "tuma")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "tierCode")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isBasicTier")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "tireOrder")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "tierUpgradeMinimumAmount")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("GiftClubTierRulesInfoList").append(')') }

  override fun fromJson(reader: JsonReader): GiftClubTierRulesInfoList {
    var tierCode: String? = null
    var tierName: String? = null
    var isBasicTier: Boolean? = null
    var tireOrder: Int? = null
    var tierUpgradeMinimumAmount: Double? = null
    var tierUpgradeMaximumAmount: Double? = null
    // Each branch ANDs away one bit, since -2, -3, -5, -9, -17 and -33 clear bits 0 to 5; a
    // duplicated key clears the same bit again, and its later value wins.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          tierCode = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and -2
        }
        1 -> {
          tierName = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and -3
        }
        2 -> {
          isBasicTier = this.nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and -5
        }
        3 -> {
          tireOrder = this.nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and -9
        }
        4 -> {
          tierUpgradeMinimumAmount = this.nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and -17
        }
        5 -> {
          tierUpgradeMaximumAmount = this.nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and -33
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 means bits 0 to 5 are all clear. Example: with only tc and tor present, the mask
    // ends at -10, which leaves bits 1, 2, 4 and 5 set, so those four parameters take their null
    // defaults.
    return if (mask0 == 0xffffffc0.toInt()) {
      GiftClubTierRulesInfoList(
        tierCode = tierCode,
        tierName = tierName,
        isBasicTier = isBasicTier,
        tireOrder = tireOrder,
        tierUpgradeMinimumAmount = tierUpgradeMinimumAmount,
        tierUpgradeMaximumAmount = tierUpgradeMaximumAmount
      )
    } else {
      // The parameter types must match the properties in order, followed by the Int mask and the
      // marker; any mismatch makes the lookup throw at runtime.
      val localConstructor: Constructor<GiftClubTierRulesInfoList> = this.constructorRef ?:
          GiftClubTierRulesInfoList::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Boolean::class.javaObjectType, Int::class.javaObjectType,
          Double::class.javaObjectType, Double::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
        tierCode,
        tierName,
        isBasicTier,
        tireOrder,
        tierUpgradeMinimumAmount,
        tierUpgradeMaximumAmount,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GiftClubTierRulesInfoList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Null properties are passed to the writer as null, and whether the name and null are emitted
    // then depends on the writer's serializeNulls setting.
    writer.name("tc")
    this.nullableStringAdapter.toJson(writer, value_.tierCode)
    writer.name("tn")
    this.nullableStringAdapter.toJson(writer, value_.tierName)
    writer.name("ibt")
    this.nullableBooleanAdapter.toJson(writer, value_.isBasicTier)
    writer.name("tor")
    this.nullableIntAdapter.toJson(writer, value_.tireOrder)
    writer.name("tumi")
    this.nullableDoubleAdapter.toJson(writer, value_.tierUpgradeMinimumAmount)
    writer.name("tuma")
    this.nullableDoubleAdapter.toJson(writer, value_.tierUpgradeMaximumAmount)
    writer.endObject()
  }

  @Volatile
  private var constructorRef: Constructor<GiftClubTierRulesInfoList>? = null
}
