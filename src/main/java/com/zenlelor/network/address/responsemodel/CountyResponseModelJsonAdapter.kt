/*
 * Reads and writes CountyResponseModel with Moshi. fromJson scans the object's keys once, routes
 * each known one to a shared String, Boolean or Any adapter, and records it by clearing a bit in
 * an Int mask. When all nine keys arrived, the primary constructor is called. Otherwise the cached
 * default-argument constructor receives the mask and supplies defaults for the absent properties.
 * toJson always emits the nine keys in table order.
 */
package com.zenlelor.network.address.responsemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CountyResponseModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CountyResponseModel>() {
  /**
   * The index of each name here must equal its when branch and its mask bit. Adding or reordering
   * a key means updating all three, plus the -512 check.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cn", "id", "createdDateTime",
      "createdUserId", "isActive", "isDeleted", "updatedDateTime", "updatedUserId",
      "stampImagesV2ForUnderPicture")

  /**
   * Shared by the six String properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "countyName")

  /**
   * The boxed Boolean type lets isActive and isDeleted hold JSON null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isActive")

  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "stampImagesV2ForUnderPicture")

  /**
   * Stays null until the first object with a missing key, then reuses the reflected constructor on
   * every later call.
   */
  @Volatile
  private var constructorRef: Constructor<CountyResponseModel>? = null

  /**
   * 41 is the exact length of the resulting text.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("CountyResponseModel").append(')')
  }

  override fun fromJson(reader: JsonReader): CountyResponseModel {
      var countyName: String? = null
      var id: String? = null
      var createdDateTime: String? = null
      var createdUserId: String? = null
      var isActive: Boolean? = null
      var isDeleted: Boolean? = null
      var updatedDateTime: String? = null
      var updatedUserId: String? = null
      var stampImagesV2ForUnderPicture: Any? = null
      // All bits start as 1, and reading key i clears bit i. Bits left at 1 tell the constructor
      // which parameters to default.
      var mask = -1
      reader.beginObject()
      while (reader.hasNext()) {
          // selectName returns -1 for names outside options.
          when (reader.selectName(options)) {
              -1 -> {
                  // The name and its whole value are skipped so the reader stays aligned on the
                  // next key.
                  reader.skipName()
                  reader.skipValue()
                  continue
              }
              0 -> {
                  // An explicit JSON null still counts as present, and the property stays null.
                  countyName = nullableStringAdapter.fromJson(reader)
                  mask = mask and (1 shl 0).inv()
                  continue
              }
              1 -> {
                  id = nullableStringAdapter.fromJson(reader)
                  mask = mask and (1 shl 1).inv()
                  continue
              }
              2 -> {
                  createdDateTime = nullableStringAdapter.fromJson(reader)
                  mask = mask and (1 shl 2).inv()
                  continue
              }
              3 -> {
                  createdUserId = nullableStringAdapter.fromJson(reader)
                  mask = mask and (1 shl 3).inv()
                  continue
              }
              4 -> {
                  isActive = nullableBooleanAdapter.fromJson(reader)
                  mask = mask and (1 shl 4).inv()
                  continue
              }
              5 -> {
                  isDeleted = nullableBooleanAdapter.fromJson(reader)
                  mask = mask and (1 shl 5).inv()
                  continue
              }
              6 -> {
                  updatedDateTime = nullableStringAdapter.fromJson(reader)
                  mask = mask and (1 shl 6).inv()
                  continue
              }
              7 -> {
                  updatedUserId = nullableStringAdapter.fromJson(reader)
                  mask = mask and (1 shl 7).inv()
                  continue
              }
              8 -> {
                  stampImagesV2ForUnderPicture = nullableAnyAdapter.fromJson(reader)
                  mask = mask and (1 shl 8).inv()
                  continue
              }
          }
      }
      reader.endObject()
      // -512 is -1 with bits 0 to 8 cleared, so all nine keys were read. For example, an object
      // with only isActive and isDeleted clears bits 4 and 5, which gives -49, and the seven other
      // properties take defaults.
      if (mask == -512) {
          return com.zenlelor.network.address.responsemodel.CountyResponseModel(
              countyName = countyName,
              id = id,
              createdDateTime = createdDateTime,
              createdUserId = createdUserId,
              isActive = isActive,
              isDeleted = isDeleted,
              updatedDateTime = updatedDateTime,
              updatedUserId = updatedUserId,
              stampImagesV2ForUnderPicture = stampImagesV2ForUnderPicture
          )
      } else {
          // The nine property types come in order, followed by the Int mask and the marker type.
          @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<CountyResponseModel> =
              this.constructorRef ?:
              com.zenlelor.network.address.responsemodel.CountyResponseModel::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
              Boolean::class.javaObjectType, String::class.java, String::class.java, Any::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
          // The final null fills the marker parameter. For each set bit in the mask, the
          // constructor uses the default in place of the passed null.
          return localConstructor.newInstance(
              countyName,
              id,
              createdDateTime,
              createdUserId,
              isActive,
              isDeleted,
              updatedDateTime,
              updatedUserId,
              stampImagesV2ForUnderPicture,
              mask,
              null
          )
      }
  }

  override fun toJson(writer: JsonWriter, value_: CountyResponseModel?) {
      if (value_ == null) {
          // Only non-null values are written; the message points callers to nullSafe().
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Keys are written with their wire names in options order. Null properties appear only if
      // the writer serializes nulls, and a dropped key reads back as its default.
      writer.beginObject()
      writer.name("cn")
      nullableStringAdapter.toJson(writer, value_.countyName)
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
      writer.endObject()
  }
}
