/*
 * Converts CustomerAddressMobileModel to and from a JSON object whose keys are short codes, such
 * as "acri" and "afc", each tied to one model property. Reading walks the object's names and
 * matches each one by position against a fixed options table. It then routes the value through a
 * shared nullable String or Boolean adapter into a local variable, and builds the model only after
 * the whole object has been consumed. Writing emits every property under its code in one fixed
 * order. The options table, the when branches in fromJson and the name calls in toJson must agree
 * on both key spelling and position.
 */
package com.zenlelor.network.checkout.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * @suppress
 */
class CustomerAddressMobileModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CustomerAddressMobileModel>() {
  /**
   * The position of each key is the index that selectName returns, so index 0 is "acri"
   * (addressRegionId) and index 31 is "afc" (addressFinCode). Inserting or reordering a key shifts
   * every later index and needs the same change in the when branches of fromJson. Building Options
   * once lets the reader match names against the prepared table without decoding each name to a
   * String first.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("acri", "acii", "aci", "acoi",
      "adi", "asi", "afn", "aifn", "aitn", "aito", "aitid", "aln", "amp", "an", "ap", "apc", "at",
      "ati", "atn", "cin", "cn", "con", "dn", "sn", "id", "sfdw", "adho", "adfane", "adfl", "adst",
      "adin", "afc")

  /**
   * One adapter instance serves all 31 String properties; because it is nullable, a JSON null
   * yields null instead of failing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "addressRegionId")

  /**
   * javaObjectType requests the boxed java.lang.Boolean rather than the primitive, so a JSON null
   * maps to null instead of an error; only the "sfdw" key uses this adapter.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showFastDeliveryWarning")

  /**
   * The capacity of 48 is exactly the result's length: 21 characters for "GeneratedJsonAdapter(",
   * 26 for the model name and 1 for ")".
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("CustomerAddressMobileModel").append(')')
    }

  /**
   * Every property starts as null, so a missing key, a key whose value is JSON null and an unknown
   * key all leave that property null, and the result cannot tell these cases apart. There is no
   * required field. A key that appears twice keeps its last value.
   */
  override fun fromJson(reader: JsonReader): CustomerAddressMobileModel {
    var addressRegionId: String? = null
    var addressCityId: String? = null
    var addressCountryId: String? = null
    var addressCountyId: String? = null
    var addressDistrictId: String? = null
    var addressStreetId: String? = null
    var addressFirstName: String? = null
    var addressInvoiceFirmName: String? = null
    var addressInvoiceTaxNumber: String? = null
    var addressInvoiceTaxOffice: String? = null
    var addressInvoiceTypeId: String? = null
    var addressLastName: String? = null
    var addressMobilePhone: String? = null
    var addressName: String? = null
    var addressPhone: String? = null
    var addressPostalCode: String? = null
    var addressText: String? = null
    var addressTypeId: String? = null
    var addressTypeName: String? = null
    var cityName: String? = null
    var countryName: String? = null
    var countyName: String? = null
    var districtName: String? = null
    var streetName: String? = null
    var id: String? = null
    var showFastDeliveryWarning: Boolean? = null
    var addressHouse: String? = null
    var addressFatherName: String? = null
    var addressFlat: String? = null
    var addressStreetText: String? = null
    var addressIdentityNumber: String? = null
    var addressFinCode: String? = null
    // Fails when the next token is not an object, for example a JSON array or a bare null, so
    // nothing is read from such input.
    reader.beginObject()
    while (reader.hasNext()) {
      // Matching is exact and case-sensitive: "acri" gives 0, while "ACRI" or any key outside the
      // table gives -1.
      when (reader.selectName(options)) {
        0 -> addressRegionId = nullableStringAdapter.fromJson(reader)
        1 -> addressCityId = nullableStringAdapter.fromJson(reader)
        2 -> addressCountryId = nullableStringAdapter.fromJson(reader)
        3 -> addressCountyId = nullableStringAdapter.fromJson(reader)
        4 -> addressDistrictId = nullableStringAdapter.fromJson(reader)
        5 -> addressStreetId = nullableStringAdapter.fromJson(reader)
        6 -> addressFirstName = nullableStringAdapter.fromJson(reader)
        7 -> addressInvoiceFirmName = nullableStringAdapter.fromJson(reader)
        8 -> addressInvoiceTaxNumber = nullableStringAdapter.fromJson(reader)
        9 -> addressInvoiceTaxOffice = nullableStringAdapter.fromJson(reader)
        10 -> addressInvoiceTypeId = nullableStringAdapter.fromJson(reader)
        11 -> addressLastName = nullableStringAdapter.fromJson(reader)
        12 -> addressMobilePhone = nullableStringAdapter.fromJson(reader)
        13 -> addressName = nullableStringAdapter.fromJson(reader)
        14 -> addressPhone = nullableStringAdapter.fromJson(reader)
        15 -> addressPostalCode = nullableStringAdapter.fromJson(reader)
        16 -> addressText = nullableStringAdapter.fromJson(reader)
        17 -> addressTypeId = nullableStringAdapter.fromJson(reader)
        18 -> addressTypeName = nullableStringAdapter.fromJson(reader)
        19 -> cityName = nullableStringAdapter.fromJson(reader)
        20 -> countryName = nullableStringAdapter.fromJson(reader)
        21 -> countyName = nullableStringAdapter.fromJson(reader)
        22 -> districtName = nullableStringAdapter.fromJson(reader)
        23 -> streetName = nullableStringAdapter.fromJson(reader)
        24 -> id = nullableStringAdapter.fromJson(reader)
        // This is the only non-String slot; a quoted value such as "true" here makes the Boolean
        // adapter throw rather than be converted.
        25 -> showFastDeliveryWarning = nullableBooleanAdapter.fromJson(reader)
        26 -> addressHouse = nullableStringAdapter.fromJson(reader)
        27 -> addressFatherName = nullableStringAdapter.fromJson(reader)
        28 -> addressFlat = nullableStringAdapter.fromJson(reader)
        29 -> addressStreetText = nullableStringAdapter.fromJson(reader)
        30 -> addressIdentityNumber = nullableStringAdapter.fromJson(reader)
        31 -> addressFinCode = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array, so unknown
          // keys are tolerated and the loop stays aligned on the next name.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace; the model is constructed only after this succeeds, so malformed
    // trailing input throws before any object is returned.
    reader.endObject()
    // Named arguments bind each local to its property by name, so the order of this list does not
    // have to follow the constructor's parameter order.
    return CustomerAddressMobileModel(
        addressRegionId = addressRegionId,
        addressCityId = addressCityId,
        addressCountryId = addressCountryId,
        addressCountyId = addressCountyId,
        addressDistrictId = addressDistrictId,
        addressStreetId = addressStreetId,
        addressFirstName = addressFirstName,
        addressInvoiceFirmName = addressInvoiceFirmName,
        addressInvoiceTaxNumber = addressInvoiceTaxNumber,
        addressInvoiceTaxOffice = addressInvoiceTaxOffice,
        addressInvoiceTypeId = addressInvoiceTypeId,
        addressLastName = addressLastName,
        addressMobilePhone = addressMobilePhone,
        addressName = addressName,
        addressPhone = addressPhone,
        addressPostalCode = addressPostalCode,
        addressText = addressText,
        addressTypeId = addressTypeId,
        addressTypeName = addressTypeName,
        cityName = cityName,
        countryName = countryName,
        countyName = countyName,
        districtName = districtName,
        streetName = streetName,
        id = id,
        showFastDeliveryWarning = showFastDeliveryWarning,
        addressHouse = addressHouse,
        addressFatherName = addressFatherName,
        addressFlat = addressFlat,
        addressStreetText = addressStreetText,
        addressIdentityNumber = addressIdentityNumber,
        addressFinCode = addressFinCode
    )
  }

  /**
   * Only a null top-level value is rejected here; null properties inside a non-null model are
   * written normally below.
   */
  override fun toJson(writer: JsonWriter, value_: CustomerAddressMobileModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its property is null. With Moshi's JsonWriter, such a null
    // appears as JSON null only when serializeNulls is enabled; otherwise the name and value are
    // both dropped.
    writer.beginObject()
    writer.name("acri")
    nullableStringAdapter.toJson(writer, value_.addressRegionId)
    writer.name("acii")
    nullableStringAdapter.toJson(writer, value_.addressCityId)
    writer.name("aci")
    nullableStringAdapter.toJson(writer, value_.addressCountryId)
    writer.name("acoi")
    nullableStringAdapter.toJson(writer, value_.addressCountyId)
    writer.name("adi")
    nullableStringAdapter.toJson(writer, value_.addressDistrictId)
    writer.name("asi")
    nullableStringAdapter.toJson(writer, value_.addressStreetId)
    writer.name("afn")
    nullableStringAdapter.toJson(writer, value_.addressFirstName)
    writer.name("aifn")
    nullableStringAdapter.toJson(writer, value_.addressInvoiceFirmName)
    writer.name("aitn")
    nullableStringAdapter.toJson(writer, value_.addressInvoiceTaxNumber)
    writer.name("aito")
    nullableStringAdapter.toJson(writer, value_.addressInvoiceTaxOffice)
    writer.name("aitid")
    nullableStringAdapter.toJson(writer, value_.addressInvoiceTypeId)
    writer.name("aln")
    nullableStringAdapter.toJson(writer, value_.addressLastName)
    writer.name("amp")
    nullableStringAdapter.toJson(writer, value_.addressMobilePhone)
    writer.name("an")
    nullableStringAdapter.toJson(writer, value_.addressName)
    writer.name("ap")
    nullableStringAdapter.toJson(writer, value_.addressPhone)
    writer.name("apc")
    nullableStringAdapter.toJson(writer, value_.addressPostalCode)
    writer.name("at")
    nullableStringAdapter.toJson(writer, value_.addressText)
    writer.name("ati")
    nullableStringAdapter.toJson(writer, value_.addressTypeId)
    writer.name("atn")
    nullableStringAdapter.toJson(writer, value_.addressTypeName)
    writer.name("cin")
    nullableStringAdapter.toJson(writer, value_.cityName)
    writer.name("cn")
    nullableStringAdapter.toJson(writer, value_.countryName)
    writer.name("con")
    nullableStringAdapter.toJson(writer, value_.countyName)
    writer.name("dn")
    nullableStringAdapter.toJson(writer, value_.districtName)
    writer.name("sn")
    nullableStringAdapter.toJson(writer, value_.streetName)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    // The same codes and Boolean handling as in fromJson, so writing and then reading a model
    // returns the same property values.
    writer.name("sfdw")
    nullableBooleanAdapter.toJson(writer, value_.showFastDeliveryWarning)
    writer.name("adho")
    nullableStringAdapter.toJson(writer, value_.addressHouse)
    writer.name("adfane")
    nullableStringAdapter.toJson(writer, value_.addressFatherName)
    writer.name("adfl")
    nullableStringAdapter.toJson(writer, value_.addressFlat)
    writer.name("adst")
    nullableStringAdapter.toJson(writer, value_.addressStreetText)
    writer.name("adin")
    nullableStringAdapter.toJson(writer, value_.addressIdentityNumber)
    writer.name("afc")
    nullableStringAdapter.toJson(writer, value_.addressFinCode)
    // Closes the object opened above; the beginObject and endObject calls must stay paired or the
    // writer's nesting state is left unbalanced.
    writer.endObject()
  }
}
