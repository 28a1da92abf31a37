/*
 * Converts between JSON objects and DistrictResponseModel using Moshi. fromJson accepts keys in
 * any order, matches each against options by index, reads the value through a per-type nullable
 * adapter, and clears a bit in mask0 for every known key it sees. If all nine keys were present it
 * calls the primary constructor. Otherwise it passes the values and the mask to a reflective
 * defaults constructor, which it looks up once and caches in constructorRef. toJson writes all
 * nine names in a fixed order and lets the value adapters emit each value.
 */
package com.zenlelor.network.address.responsemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DistrictResponseModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DistrictResponseModel>() {
  /**
   * The order here must match the when branches in fromJson: selectName returns the position of
   * the matched name, so "isActive" yields 4, and -1 for any name not in this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dn", "id", "createdDateTime",
      "createdUserId", "isActive", "isDeleted", "updatedDateTime", "updatedUserId",
      "stampImagesV2ForUnderPicture")

  /**
   * This one String adapter is shared by all six string fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "districtName")

  /**
   * javaObjectType requests the boxed Boolean, so a JSON null can be read as null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isActive")

  /**
   * Keeps whatever JSON shape arrives as generic maps, lists, numbers, strings or booleans.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "stampImagesV2ForUnderPicture")

  /**
   * Volatile makes a constructor stored by one thread visible to other threads; a race at worst
   * repeats the reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<DistrictResponseModel>? = null

  /**
   * The capacity 43 equals the length of the result, 21 + 21 + 1 characters, so the builder never
   * grows.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("DistrictResponseModel").append(')')
      }

  override fun fromJson(reader: JsonReader): DistrictResponseModel {
    var districtName: String? = null
    var id: String? = null
    var createdDateTime: String? = null
    var createdUserId: String? = null
    var isActive: Boolean? = null
    var isDeleted: Boolean? = null
    var updatedDateTime: String? = null
    var updatedUserId: String? = null
    var stampImagesV2ForUnderPicture: Any? = null
    // mask0 starts with every bit set. Bit n stands for constructor parameter n and is cleared
    // once its key is read, so any bit still set tells the defaults constructor to use that
    // parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          districtName = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, so the field counts as given.
          mask0 = mask0 and (0x1.inv())
        }
        1 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x2.inv())
        }
        2 -> {
          createdDateTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x4.inv())
        }
        3 -> {
          createdUserId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x8.inv())
        }
        4 -> {
          isActive = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (0x10.inv())
        }
        5 -> {
          isDeleted = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (0x20.inv())
        }
        6 -> {
          updatedDateTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x40.inv())
        }
        7 -> {
          updatedUserId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x80.inv())
        }
        8 -> {
          stampImagesV2ForUnderPicture = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and (0x100.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // This consumes the closing brace of the object.
    reader.endObject()
    // With all nine keys present, bits 0 through 8 are cleared, leaving 0xfffffe00. A duplicate
    // key clears the same bit again, and the later value wins.
    if (mask0 == 0xfffffe00.toInt()) {
      // Every field was present, call the constructor directly.
      return DistrictResponseModel(
          districtName = districtName,
          id = id,
          createdDateTime = createdDateTime,
          createdUserId = createdUserId,
          isActive = isActive,
          isDeleted = isDeleted,
          updatedDateTime = updatedDateTime,
          updatedUserId = updatedUserId,
          stampImagesV2ForUnderPicture = stampImagesV2ForUnderPicture)
    } else {
      // Reflective constructor, use when any default values are present.
      val localConstructor: Constructor<DistrictResponseModel> = this.constructorRef ?:
          DistrictResponseModel::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, String::class.java, String::class.java, Any::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The constructor found here is stored for later calls.
          this.constructorRef = it }
      // For example, JSON with only "dn" and "id" gives mask0 = -4, since bits 0 and 1 are
      // cleared. The trailing null fills the marker parameter. The argument types must match the
      // getDeclaredConstructor signature above.
      return localConstructor.newInstance(
          districtName,
          id,
          createdDateTime,
          createdUserId,
          isActive,
          isDeleted,
          updatedDateTime,
          updatedUserId,
          stampImagesV2ForUnderPicture,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: DistrictResponseModel?) {
    if (value_ == null) {
      // A null model is rejected here; wrapping the adapter with nullSafe writes JSON null
      // instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names are written in this fixed order whatever the input order was, and they match options,
    // so fromJson reads the output back into the same fields.
    writer.beginObject()
    writer.name("dn")
    nullableStringAdapter.toJson(writer, value_.districtName)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("createdDateTime")
    nullableStringAdapter.toJson(writer, value_.createdDateTime)
    writer.name("createdUserId")
    nullableStringAdapter.toJson(writer, value_.createdUserId)
    writer.name("isActive")
    nullableBooleanAdapter.toJson(writer, value_.isActive)
    writer.name("isDeleted")
    nullableBooleanAdapter.toJson(writer, value_.isDeleted)
    writer.name("updatedDateTime")
    nullableStringAdapter.toJson(writer, value_.updatedDateTime)
    writer.name("updatedUserId")
    nullableStringAdapter.toJson(writer, value_.updatedUserId)
    writer.name("stampImagesV2ForUnderPicture")
    nullableAnyAdapter.toJson(writer, value_.stampImagesV2ForUnderPicture)
    // Whether null fields appear in the output depends on the writer's serializeNulls setting.
    writer.endObject()
  }
}
