/*
 * Converts CustomerCargoListModel to and from JSON objects keyed by the short names in options.
 * fromJson walks the object once, sends each known key to a delegate adapter for its type and
 * skips all other keys. A bit mask records whether the two defaulted Boolean keys appeared. When
 * both appeared it calls the primary constructor; otherwise it calls the Kotlin default-argument
 * constructor by reflection, which is cached in constructorRef after the first lookup. toJson
 * writes every property back under the same keys.
 */
package com.zenlelor.network.checkout.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CustomerCargoListModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CustomerCargoListModel>() {
  /**
   * The order of these names fixes the index that selectName returns, so it must match the when
   * branches in fromJson: cid is index 2 and iv is index 12.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cfi", "cfm", "cid", "csit", "cdd", "csst", "cset",
      "cfptc", "ctti", "cfpmdc", "cdst", "cdet", "iv", "cd")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cargoFirmId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "cargoIsDefault")

  /**
   * Using the boxed Double type lets csit read a JSON null as null instead of requiring a number.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "cargoShippingInclTax")

  /**
   * Shared by the seven Any? keys, this delegate yields whatever JSON structure appears; for
   * example, numbers come back as Double.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "cargoSaleStartTime")

  /**
   * Caches the default-argument constructor. If several threads make their first call at the same
   * time, each may repeat the lookup before one result is stored.
   */
  @Volatile
  private var constructorRef: Constructor<CustomerCargoListModel>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CustomerCargoListModel").append(')')
    }

  override fun fromJson(reader: JsonReader): CustomerCargoListModel? {
    var cargoFirmId: String? = null
    var cargoFirmName: String? = null
    var cargoIsDefault: Boolean? = false
    var cargoShippingInclTax: Double? = null
    var cargoDeliveryDescription: String? = null
    var cargoSaleStartTime: Any? = null
    var cargoSaleEndTime: Any? = null
    var cargoFirmPackageTransportCapacity: Any? = null
    var cargoTransportTypeId: Any? = null
    var cargoFirmPackageMaxDesiCapacity: Any? = null
    var cargoDistributionStartTime: Any? = null
    var cargoDistributionEndTime: Any? = null
    var isVisible: Boolean? = false
    var currencyDisplay: String? = null
    // Every bit starts set, which means "use the default" for each parameter. Reading cid clears
    // bit 2 (0xfffffffb), and reading iv clears bit 12 (0xffffefff).
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cargoFirmId = nullableStringAdapter.fromJson(reader)
        1 -> cargoFirmName = nullableStringAdapter.fromJson(reader)
        2 -> {
          // The property is non-nullable, so a null result is turned into an exception that names
          // both the property and the JSON key.
          cargoIsDefault = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "cargoIsDefault", "cid", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> cargoShippingInclTax = nullableDoubleAdapter.fromJson(reader)
        4 -> cargoDeliveryDescription = nullableStringAdapter.fromJson(reader)
        5 -> cargoSaleStartTime = nullableAnyAdapter.fromJson(reader)
        6 -> cargoSaleEndTime = nullableAnyAdapter.fromJson(reader)
        7 -> cargoFirmPackageTransportCapacity = nullableAnyAdapter.fromJson(reader)
        8 -> cargoTransportTypeId = nullableAnyAdapter.fromJson(reader)
        9 -> cargoFirmPackageMaxDesiCapacity = nullableAnyAdapter.fromJson(reader)
        10 -> cargoDistributionStartTime = nullableAnyAdapter.fromJson(reader)
        11 -> cargoDistributionEndTime = nullableAnyAdapter.fromJson(reader)
        12 -> {
          isVisible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVisible", "iv",
              reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> currencyDisplay = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When both bits are cleared the mask is 0xffffeffb, so every defaulted value was supplied and
    // the primary constructor can be called directly. For example, a payload with cid but no iv
    // leaves 0xffffefff and takes the reflective path.
    if (mask0 == 0xffffeffb.toInt()) {
      return CustomerCargoListModel(
        cargoFirmId,
        cargoFirmName,
        cargoIsDefault!!,
        cargoShippingInclTax,
        cargoDeliveryDescription,
        cargoSaleStartTime,
        cargoSaleEndTime,
        cargoFirmPackageTransportCapacity,
        cargoTransportTypeId,
        cargoFirmPackageMaxDesiCapacity,
        cargoDistributionStartTime,
        cargoDistributionEndTime,
        isVisible!!,
        currencyDisplay
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        // The lookup needs the fourteen property types in order, followed by an Int mask and the
        // marker type, which together form the Kotlin default-argument constructor.
        localConstructor =
            CustomerCargoListModel::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Boolean::class.javaPrimitiveType, Double::class.javaObjectType,
                String::class.java, Any::class.java, Any::class.java, Any::class.java, Any::class.java,
                Any::class.java, Any::class.java, Any::class.java, Boolean::class.javaPrimitiveType,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
        // For any bit still set in mask0, the constructor ignores the false passed in and applies
        // the declared default. The final null fills the marker slot.
        return localConstructor.newInstance(
          cargoFirmId,
          cargoFirmName,
          cargoIsDefault,
          cargoShippingInclTax,
          cargoDeliveryDescription,
          cargoSaleStartTime,
          cargoSaleEndTime,
          cargoFirmPackageTransportCapacity,
          cargoTransportTypeId,
          cargoFirmPackageMaxDesiCapacity,
          cargoDistributionStartTime,
          cargoDistributionEndTime,
          isVisible,
          currencyDisplay,
          mask0,
          null
        )
    }
  }

  /**
   * Writes all fourteen keys in declaration order. Null properties are written with nullValue,
   * which the writer drops together with the name unless serializeNulls is on.
   */
  override fun toJson(writer: JsonWriter, value_: CustomerCargoListModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("cfi")
    nullableStringAdapter.toJson(writer, value_.cargoFirmId)

    writer.name("cfm")
    nullableStringAdapter.toJson(writer, value_.cargoFirmName)

    writer.name("cid")
    booleanAdapter.toJson(writer, value_.cargoIsDefault)

    writer.name("csit")
    nullableDoubleAdapter.toJson(writer, value_.cargoShippingInclTax)

    writer.name("cdd")
    nullableStringAdapter.toJson(writer, value_.cargoDeliveryDescription)

    writer.name("csst")
    nullableAnyAdapter.toJson(writer, value_.cargoSaleStartTime)

    writer.name("cset")
    nullableAnyAdapter.toJson(writer, value_.cargoSaleEndTime)

    writer.name("cfptc")
    nullableAnyAdapter.toJson(writer, value_.cargoFirmPackageTransportCapacity)

    writer.name("ctti")
    nullableAnyAdapter.toJson(writer, value_.cargoTransportTypeId)

    writer.name("cfpmdc")
    nullableAnyAdapter.toJson(writer, value_.cargoFirmPackageMaxDesiCapacity)

    writer.name("cdst")
    nullableAnyAdapter.toJson(writer, value_.cargoDistributionStartTime)

    writer.name("cdet")
    nullableAnyAdapter.toJson(writer, value_.cargoDistributionEndTime)

    writer.name("iv")
    booleanAdapter.toJson(writer, value_.isVisible)

    writer.name("cd")
    nullableStringAdapter.toJson(writer, value_.currencyDisplay)

    writer.endObject()
  }
}
