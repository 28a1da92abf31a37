/*
 * Reads and writes CultureModel as JSON for Moshi. fromJson matches each field name against the
 * options list, decodes the value with a delegate adapter for its type, and then builds the model;
 * toJson writes all five fields in a fixed order. A bit mask records which defaulted constructor
 * parameters were absent, and it decides between the plain constructor and a reflective
 * default-argument constructor that is cached in constructorRef.
 */
package com.zenlelor.localStorage.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CultureModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CultureModel>() {
  /**
   * The position of each name here is the index that selectName returns, so this order must match
   * the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("countryId", "regionId",
      "languageIndex", "currencyId", "languageCulture")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "countryId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "regionId")

  /**
   * This adapter is looked up with the boxed type, unlike intAdapter, because languageIndex is
   * nullable.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "languageIndex")

  /**
   * The field is volatile so a constructor found on one thread is visible to the others; a race
   * only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CultureModel>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("CultureModel").append(')')
    }

  override fun fromJson(reader: JsonReader): CultureModel {
    var countryId: String? = null
    var regionId: Int? = null
    var languageIndex: Int? = null
    var currencyId: Int? = null
    var languageCulture: String? = null
    // Bit 0 is cleared when countryId is present, and every other bit stays set, so 0xfffffffe
    // means all defaulted parameters were supplied.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          countryId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        // A JSON null for regionId or currencyId throws here; a key that is missing altogether is
        // caught later by missingProperty.
        1 -> regionId = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("regionId", "regionId", reader)
        2 -> languageIndex = nullableIntAdapter.fromJson(reader)
        3 -> currencyId = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("currencyId", "currencyId", reader)
        4 -> languageCulture = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, input without countryId leaves the mask at -1, so the reflective path runs and
    // countryId falls back to its null default.
    if (mask == 0xfffffffe.toInt()) {
      return CultureModel(
          countryId = countryId,
          regionId = regionId ?: throw Util.missingProperty("regionId", "regionId", reader),
          languageIndex = languageIndex,
          currencyId = currencyId ?: throw Util.missingProperty("currencyId", "currencyId", reader),
          languageCulture = languageCulture
      )
    } else {
      // The constructor takes the five fields, the mask and a marker argument; it is looked up
      // once and then reused.
      val localConstructor = this.constructorRef ?:
          CultureModel::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaObjectType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          countryId,
          regionId ?: throw Util.missingProperty("regionId", "regionId", reader),
          languageIndex,
          currencyId ?: throw Util.missingProperty("currencyId", "currencyId", reader),
          languageCulture,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CultureModel?) {
    // A null value is rejected instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("countryId")
    nullableStringAdapter.toJson(writer, value_.countryId)
    writer.name("regionId")
    intAdapter.toJson(writer, value_.regionId)
    writer.name("languageIndex")
    nullableIntAdapter.toJson(writer, value_.languageIndex)
    writer.name("currencyId")
    intAdapter.toJson(writer, value_.currencyId)
    writer.name("languageCulture")
    nullableStringAdapter.toJson(writer, value_.languageCulture)
    writer.endObject()
  }
}
