/*
 * Converts GetGiftClubTierRulesInfoModel to and from a JSON object whose only key is "tril",
 * passing that value to a Moshi adapter for List<GiftClubTierRulesInfoList>. fromJson records in a
 * bit mask whether the key appeared and then picks either the plain constructor or a cached
 * constructor that fills in defaults, while toJson always writes the key.
 */
package com.zenlelor.network.shoppingCart.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetGiftClubTierRulesInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetGiftClubTierRulesInfoModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tril")

  /**
   * Each list element is parsed by whatever adapter this Moshi instance resolves for
   * GiftClubTierRulesInfoList, and the last argument only names the property in error messages.
   */
  private val nullableListOfGiftClubTierRulesInfoListAdapter:
      JsonAdapter<List<GiftClubTierRulesInfoList>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      GiftClubTierRulesInfoList::class.java), emptySet(), "tierRuleInfoRespList")

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("GetGiftClubTierRulesInfoModel").append(')') }

  override fun fromJson(reader: JsonReader): GetGiftClubTierRulesInfoModel {
    var tierRuleInfoRespList: List<GiftClubTierRulesInfoList>? = null
    // All bits start set, and reading "tril" clears bit 0 even when its value is JSON null, so a
    // mask of -2 means the key was present.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          tierRuleInfoRespList = this.nullableListOfGiftClubTierRulesInfoListAdapter.fromJson(reader)
          mask0 = mask0 and -2
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      GetGiftClubTierRulesInfoModel(
        tierRuleInfoRespList = tierRuleInfoRespList
      )
    } else {
      // When the key is absent, the mask stays -1 with bit 0 set, and the constructor that takes
      // the mask applies the property's default instead. The reflective lookup runs once and is
      // then reused from constructorRef.
      val localConstructor: Constructor<GetGiftClubTierRulesInfoModel> = this.constructorRef ?:
          GetGiftClubTierRulesInfoModel::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
        tierRuleInfoRespList,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GetGiftClubTierRulesInfoModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tril")
    this.nullableListOfGiftClubTierRulesInfoListAdapter.toJson(writer,
        value_.tierRuleInfoRespList)
    writer.endObject()
  }

  @Volatile
  private var constructorRef: Constructor<GetGiftClubTierRulesInfoModel>? = null
}
