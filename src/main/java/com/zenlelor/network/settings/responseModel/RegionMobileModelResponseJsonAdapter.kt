/*
 * Reads and writes RegionMobileModelResponse as JSON, using a bitmask to record which of the
 * twelve keys were present. fromJson collects values into locals and clears one mask bit for each
 * key found. If every key appeared, it calls the primary constructor directly; otherwise it builds
 * the object through the default-argument constructor, found by reflection, which fills the unset
 * fields from the class defaults. toJson writes all twelve keys in declaration order.
 */
package com.zenlelor.network.settings.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class RegionMobileModelResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RegionMobileModelResponse>() {
  /**
   * The index of a key in this list is the value selectName returns and also the bit cleared in
   * mask0, so reordering it breaks both the when branches and the mask.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "regionName", "regionCode",
      "regionLatitude", "regionLongitude", "countryId", "domain", "defaultRegionLanguageId",
      "defaultRegionCurrencyId", "regionFlagImageFileName", "availableInStore", "localeName")

  /**
   * This one Int adapter serves every Int key, not just the one named here.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "regionName")

  @Volatile
  private var constructorRef: Constructor<RegionMobileModelResponse>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("RegionMobileModelResponse").append(')') }

  @Suppress("NAME_SHADOWING")
  override fun fromJson(reader: JsonReader): RegionMobileModelResponse {
    var id: Int? = null
    var regionName: String? = null
    var regionCode: String? = null
    var regionLatitude: String? = null
    var regionLongitude: String? = null
    var countryId: String? = null
    var domain: String? = null
    var defaultRegionLanguageId: Int? = null
    var defaultRegionCurrencyId: Int? = null
    var regionFlagImageFileName: String? = null
    var availableInStore: Int? = null
    var localeName: String? = null
    // All bits start set. Branch n clears bit n even when the value read is null, so the mask
    // records that a key was present, not that it had a value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          regionName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          regionCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          regionLatitude = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          regionLongitude = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          countryId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          domain = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          defaultRegionLanguageId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          defaultRegionCurrencyId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          regionFlagImageFileName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          availableInStore = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          localeName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffff000 has the low twelve bits clear, meaning every key was seen. Example: JSON with
    // only id and regionName leaves mask0 at 0xfffffffc, so the else branch runs, and bits 2 to 11
    // tell the constructor to use the defaults for the other ten fields.
    if (mask0 == 0xfffff000.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return RegionMobileModelResponse(
        id = id,
        regionName = regionName,
        regionCode = regionCode,
        regionLatitude = regionLatitude,
        regionLongitude = regionLongitude,
        countryId = countryId,
        domain = domain,
        defaultRegionLanguageId = defaultRegionLanguageId,
        defaultRegionCurrencyId = defaultRegionCurrencyId,
        regionFlagImageFileName = regionFlagImageFileName,
        availableInStore = availableInStore,
        localeName = localeName
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructor = this.constructorRef
      if (localConstructor == null) {
        // The parameter list is the twelve property types, then the Int mask, then the marker
        // type. It must match the class's properties in order and type, or the lookup throws
        // NoSuchMethodException.
        localConstructor = RegionMobileModelResponse::class.java.getDeclaredConstructor(
            Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
            Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
            String::class.java, Int::class.javaPrimitiveType, Util
            .DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // mask0 is passed as the Int that selects the defaulted parameters, and the trailing null
      // fills the marker parameter.
      return localConstructor.newInstance(
        id,
        regionName,
        regionCode,
        regionLatitude,
        regionLongitude,
        countryId,
        domain,
        defaultRegionLanguageId,
        defaultRegionCurrencyId,
        regionFlagImageFileName,
        availableInStore,
        localeName,
        mask0,
        null
      )
    }
  }

  /**
   * Calls name for all twelve keys; null properties go through the nullable adapters, so whether
   * they appear in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: RegionMobileModelResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)
    writer.name("regionName")
    nullableStringAdapter.toJson(writer, value.regionName)
    writer.name("regionCode")
    nullableStringAdapter.toJson(writer, value.regionCode)
    writer.name("regionLatitude")
    nullableStringAdapter.toJson(writer, value.regionLatitude)
    writer.name("regionLongitude")
    nullableStringAdapter.toJson(writer, value.regionLongitude)
    writer.name("countryId")
    nullableStringAdapter.toJson(writer, value.countryId)
    writer.name("domain")
    nullableStringAdapter.toJson(writer, value.domain)
    writer.name("defaultRegionLanguageId")
    nullableIntAdapter.toJson(writer, value.defaultRegionLanguageId)
    writer.name("defaultRegionCurrencyId")
    nullableIntAdapter.toJson(writer, value.defaultRegionCurrencyId)
    writer.name("regionFlagImageFileName")
    nullableStringAdapter.toJson(writer, value.regionFlagImageFileName)
    writer.name("availableInStore")
    nullableIntAdapter.toJson(writer, value.availableInStore)
    writer.name("localeName")
    nullableStringAdapter.toJson(writer, value.localeName)
    writer.endObject()
  }
}
