/*
 * Converts CustomerAddressMobileModel to and from JSON with Moshi, mapping 32 short keys to its 31
 * string properties and one Boolean. fromJson walks the object once, stores each recognized value,
 * clears one bit per key in a single Int mask and skips unknown keys. When all 32 keys appeared,
 * it calls the primary constructor. Otherwise it looks up, caches and invokes the defaults
 * constructor with the mask, so that absent keys take their declared defaults. toJson writes all
 * 32 properties back in the same order as the options table.
 */
package com.zenlelor.network.address.responsemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CustomerAddressMobileModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CustomerAddressMobileModel>() {
  /**
   * Each name's position here is the index selectName returns, and the when in fromJson ties index
   * i to one property and to mask bit 1 shl i, so inserting or reordering names shifts every later
   * case and bit. There are exactly 32 keys, which is why one Int mask is enough.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("acri", "acii", "aci", "acoi",
      "adi", "asi", "afn", "aifn", "aitn", "aito", "aitid", "aln", "amp", "an", "ap", "apc", "at",
      "ati", "atn", "cn", "con", "dn", "sn", "id", "sfdw", "adho", "adfane", "adfl", "adst", "adin",
      "afc", "cin")

  /**
   * Shared by all 31 string properties even though it is requested under the name of the first
   * one.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "addressRegionId")

  /**
   * Requests the boxed Boolean type, matching the nullable showFastDeliveryWarning, so a JSON null
   * is read as null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "showFastDeliveryWarning")

  @Volatile
  private var constructorRef: Constructor<CustomerAddressMobileModel>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("CustomerAddressMobileModel").append(')') }

  /**
   * Each local stays null until its key is read, so a null can mean either an absent key or an
   * explicit JSON null; only mask0 tells the two apart.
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
    var cityName: String? = null
    // Starts as -1, with all 32 bits set; every recognized key clears its own bit, so after the
    // loop a set bit means that key never appeared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          addressRegionId = nullableStringAdapter.fromJson(reader)
          // Reading a JSON null still clears the bit, so the constructor receives null rather than
          // the parameter's default; only absent keys get defaults. A repeated key overwrites the
          // earlier value and clears a bit that is already clear.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          addressCityId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          addressCountryId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          addressCountyId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          addressDistrictId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          addressStreetId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          addressFirstName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          addressInvoiceFirmName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          addressInvoiceTaxNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          addressInvoiceTaxOffice = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          addressInvoiceTypeId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          addressLastName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          addressMobilePhone = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          addressName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          addressPhone = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          addressPostalCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8000.inv()
        }
        16 -> {
          addressText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10000.inv()
        }
        17 -> {
          addressTypeId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20000.inv()
        }
        18 -> {
          addressTypeName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40000.inv()
        }
        19 -> {
          countryName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80000.inv()
        }
        20 -> {
          countyName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100000.inv()
        }
        21 -> {
          districtName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200000.inv()
        }
        22 -> {
          streetName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400000.inv()
        }
        23 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x800000.inv()
        }
        24 -> {
          // The only non-string property, which follows the same bit scheme at position 24
          // (0x1000000).
          showFastDeliveryWarning = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000000.inv()
        }
        25 -> {
          addressHouse = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000000.inv()
        }
        26 -> {
          addressFatherName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000000.inv()
        }
        27 -> {
          addressFlat = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8000000.inv()
        }
        28 -> {
          addressStreetText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10000000.inv()
        }
        29 -> {
          addressIdentityNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20000000.inv()
        }
        30 -> {
          addressFinCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40000000.inv()
        }
        31 -> {
          cityName = nullableStringAdapter.fromJson(reader)
          // 0x80000000 does not fit in Int, so it is a Long literal that toInt() turns into the
          // sign bit; its inverse, 0x7FFFFFFF, clears bit 31 for "cin".
          mask0 = mask0 and 0x80000000.toInt().inv()
        }
        -1 -> {
          // Keys not in the options table are consumed, name and value, so the reader stays
          // aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every property was present: call the primary constructor directly
    if (mask0 == 0) {
      // Unlike the list adapter's 7.inv() test, 32 keys use every bit, so having all keys present
      // leaves mask0 at exactly 0. If only "id" was sent, mask0 is -1 and 0x800000.inv(), that is
      // 0xFF7FFFFF, and control goes to the reflective path.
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
        addressFinCode = addressFinCode,
        cityName = cityName
      )
    }

    // The parameter types must match the model's constructor in order: 24 Strings, the boxed
    // Boolean, 7 more Strings, then the Int mask and the DEFAULT_CONSTRUCTOR_MARKER type that
    // Kotlin defaults constructors take. If the model's parameter list changes, this list must
    // change with it, or getDeclaredConstructor throws NoSuchMethodException.
    val localConstructor: Constructor<CustomerAddressMobileModel> = this.constructorRef ?:
        CustomerAddressMobileModel::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java,
        Boolean::class.javaObjectType, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments follow the same order as the lookup. The mask's set bits make the constructor
    // substitute defaults for those positions, and null fills the marker slot. For an empty JSON
    // object mask0 stays -1, so every parameter is asked for its default.
    return localConstructor.newInstance(
        addressRegionId,
        addressCityId,
        addressCountryId,
        addressCountyId,
        addressDistrictId,
        addressStreetId,
        addressFirstName,
        addressInvoiceFirmName,
        addressInvoiceTaxNumber,
        addressInvoiceTaxOffice,
        addressInvoiceTypeId,
        addressLastName,
        addressMobilePhone,
        addressName,
        addressPhone,
        addressPostalCode,
        addressText,
        addressTypeId,
        addressTypeName,
        countryName,
        countyName,
        districtName,
        streetName,
        id,
        showFastDeliveryWarning,
        addressHouse,
        addressFatherName,
        addressFlat,
        addressStreetText,
        addressIdentityNumber,
        addressFinCode,
        cityName,
        mask0,
        null
    )
  }

  /**
   * Writes each property under the same key that fromJson reads, in the options order; null values
   * go through the writer's own null handling.
   */
  override fun toJson(writer: JsonWriter, value: CustomerAddressMobileModel?) {
    // Null input is refused here; a nullSafe() wrapper writes JSON null itself and never calls
    // this method with null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("acri")
    nullableStringAdapter.toJson(writer, value.addressRegionId)
    writer.name("acii")
    nullableStringAdapter.toJson(writer, value.addressCityId)
    writer.name("aci")
    nullableStringAdapter.toJson(writer, value.addressCountryId)
    writer.name("acoi")
    nullableStringAdapter.toJson(writer, value.addressCountyId)
    writer.name("adi")
    nullableStringAdapter.toJson(writer, value.addressDistrictId)
    writer.name("asi")
    nullableStringAdapter.toJson(writer, value.addressStreetId)
    writer.name("afn")
    nullableStringAdapter.toJson(writer, value.addressFirstName)
    writer.name("aifn")
    nullableStringAdapter.toJson(writer, value.addressInvoiceFirmName)
    writer.name("aitn")
    nullableStringAdapter.toJson(writer, value.addressInvoiceTaxNumber)
    writer.name("aito")
    nullableStringAdapter.toJson(writer, value.addressInvoiceTaxOffice)
    writer.name("aitid")
    nullableStringAdapter.toJson(writer, value.addressInvoiceTypeId)
    writer.name("aln")
    nullableStringAdapter.toJson(writer, value.addressLastName)
    writer.name("amp")
    nullableStringAdapter.toJson(writer, value.addressMobilePhone)
    writer.name("an")
    nullableStringAdapter.toJson(writer, value.addressName)
    writer.name("ap")
    nullableStringAdapter.toJson(writer, value.addressPhone)
    writer.name("apc")
    nullableStringAdapter.toJson(writer, value.addressPostalCode)
    writer.name("at")
    nullableStringAdapter.toJson(writer, value.addressText)
    writer.name("ati")
    nullableStringAdapter.toJson(writer, value.addressTypeId)
    writer.name("atn")
    nullableStringAdapter.toJson(writer, value.addressTypeName)
    writer.name("cn")
    nullableStringAdapter.toJson(writer, value.countryName)
    writer.name("con")
    nullableStringAdapter.toJson(writer, value.countyName)
    writer.name("dn")
    nullableStringAdapter.toJson(writer, value.districtName)
    writer.name("sn")
    nullableStringAdapter.toJson(writer, value.streetName)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("sfdw")
    // Written through the Boolean adapter, so a null flag goes through the same null handling as
    // the null strings.
    nullableBooleanAdapter.toJson(writer, value.showFastDeliveryWarning)
    writer.name("adho")
    nullableStringAdapter.toJson(writer, value.addressHouse)
    writer.name("adfane")
    nullableStringAdapter.toJson(writer, value.addressFatherName)
    writer.name("adfl")
    nullableStringAdapter.toJson(writer, value.addressFlat)
    writer.name("adst")
    nullableStringAdapter.toJson(writer, value.addressStreetText)
    writer.name("adin")
    nullableStringAdapter.toJson(writer, value.addressIdentityNumber)
    writer.name("afc")
    nullableStringAdapter.toJson(writer, value.addressFinCode)
    // The last key, "cin", matches option index 31 and the sign bit of the mask.
    writer.name("cin")
    nullableStringAdapter.toJson(writer, value.cityName)
    writer.endObject()
  }
}
