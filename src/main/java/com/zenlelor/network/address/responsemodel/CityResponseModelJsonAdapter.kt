/*
 * Converts between a JSON object and CityResponseModel with Moshi. fromJson reads each key once,
 * matches it against a fixed key table, reads the value through one of three shared delegate
 * adapters, and clears one bit in a mask for each key it sees. If all eleven keys were present it
 * calls the plain constructor. Otherwise the mask goes to Kotlin's default-argument constructor,
 * so missing keys take the model's declared defaults. toJson writes all eleven keys back in the
 * table's order.
 */
package com.zenlelor.network.address.responsemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CityResponseModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CityResponseModel>() {
  /**
   * Each name's position here is the index that selectName returns, and it must match both the
   * when branch and the mask bit used for that key. The keys cla, clo and cn fill latitude,
   * longitude and cityName.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cla", "clo", "cn", "id",
      "createdDateTime", "createdUserId", "isActive", "isDeleted", "updatedDateTime",
      "updatedUserId", "stampImagesV2ForUnderPicture")

  /**
   * This one adapter reads and writes all eight String properties, not only latitude.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "latitude")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isActive")

  /**
   * Reads stampImagesV2ForUnderPicture as any JSON value: a map, list, string, number, boolean or
   * null.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "stampImagesV2ForUnderPicture")

  @Volatile
  private var constructorRef: Constructor<CityResponseModel>? = null

  /**
   * 39 is the exact length of the text built below.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("CityResponseModel").append(')')
  }

  override fun fromJson(reader: JsonReader): CityResponseModel {
      var latitude: String? = null
      var longitude: String? = null
      var cityName: String? = null
      var id: String? = null
      var createdDateTime: String? = null
      var createdUserId: String? = null
      var isActive: Boolean? = null
      var isDeleted: Boolean? = null
      var updatedDateTime: String? = null
      var updatedUserId: String? = null
      var stampImagesV2ForUnderPicture: Any? = null
      // Every bit starts set, and bit i is cleared when key i is read, so a set bit marks a key
      // that never appeared. A repeated key keeps its last value.
      var mask = -1
      reader.beginObject()
      while (reader.hasNext()) {
          // Returns -1 for any name not in options.
          when (reader.selectName(options)) {
              -1 -> {
                  // Unknown keys are consumed together with their values, nested ones included,
                  // and dropped.
                  reader.skipName()
                  reader.skipValue()
                  continue
              }
              0 -> {
                  // A key sent as JSON null still clears its bit, so the property becomes null
                  // rather than its default.
                  latitude = nullableStringAdapter.fromJson(reader)
                  mask = mask and (1 shl 0).inv()
                  continue
              }
              1 -> {
                  longitude = nullableStringAdapter.fromJson(reader)
                  mask = mask and (1 shl 1).inv()
                  continue
              }
              2 -> {
                  cityName = nullableStringAdapter.fromJson(reader)
                  mask = mask and (1 shl 2).inv()
                  continue
              }
              3 -> {
                  id = nullableStringAdapter.fromJson(reader)
                  mask = mask and (1 shl 3).inv()
                  continue
              }
              4 -> {
                  createdDateTime = nullableStringAdapter.fromJson(reader)
                  mask = mask and (1 shl 4).inv()
                  continue
              }
              5 -> {
                  createdUserId = nullableStringAdapter.fromJson(reader)
                  mask = mask and (1 shl 5).inv()
                  continue
              }
              6 -> {
                  isActive = nullableBooleanAdapter.fromJson(reader)
                  mask = mask and (1 shl 6).inv()
                  continue
              }
              7 -> {
                  isDeleted = nullableBooleanAdapter.fromJson(reader)
                  mask = mask and (1 shl 7).inv()
                  continue
              }
              8 -> {
                  updatedDateTime = nullableStringAdapter.fromJson(reader)
                  mask = mask and (1 shl 8).inv()
                  continue
              }
              9 -> {
                  updatedUserId = nullableStringAdapter.fromJson(reader)
                  mask = mask and (1 shl 9).inv()
                  continue
              }
              10 -> {
                  stampImagesV2ForUnderPicture = nullableAnyAdapter.fromJson(reader)
                  mask = mask and (1 shl 10).inv()
                  continue
              }
          }
      }
      reader.endObject()
      // -2048 is -1 with the low eleven bits cleared, meaning every key was seen. For example, a
      // body with only cn and id clears bits 2 and 3, which gives -13. The else branch then runs,
      // and the nine set bits choose defaults.
      if (mask == -2048) {
          return com.zenlelor.network.address.responsemodel.CityResponseModel(
              latitude = latitude,
              longitude = longitude,
              cityName = cityName,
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
          // The parameter types are the eleven properties in declaration order, then the Int mask
          // and the marker type.
          @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<CityResponseModel> =
              this.constructorRef ?:
              com.zenlelor.network.address.responsemodel.CityResponseModel::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
              Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java, String::class.java,
              Any::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
          return localConstructor.newInstance(
              latitude,
              longitude,
              cityName,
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

  override fun toJson(writer: JsonWriter, value_: CityResponseModel?) {
      if (value_ == null) {
          // Only non-null values are written; the message points callers to nullSafe().
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("cla")
      // A null property is handed to the delegate as null. Whether the key is written as null or
      // left out depends on the writer's serializeNulls setting.
      nullableStringAdapter.toJson(writer, value_.latitude)
      writer.name("clo")
      nullableStringAdapter.toJson(writer, value_.longitude)
      writer.name("cn")
      nullableStringAdapter.toJson(writer, value_.cityName)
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
