/*
 * Converts AddressMobileModel to and from JSON, where each of its 32 fields travels under a short
 * key. Reading matches keys through one JsonReader.Options table and routes each index to a local
 * variable. Writing emits every field under the same key in the same order, so written output
 * reads back field for field. All fields are nullable, so a missing key simply leaves null, and
 * the constructor is always called with every argument.
 */
package com.zenlelor.network.orders.responsemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddressMobileModelJsonAdapter(moshi: Moshi) : JsonAdapter<AddressMobileModel>() {
    /**
     * The position of each key is the index that selectName returns, and the when branches in
     * fromJson rely on this order. Inserting a key shifts every later index, so both lists must
     * change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("acri", "acii", "aci", "acoi",
        "adi", "asi", "afn", "aifn", "aitn", "aito", "aitid", "aln", "amp", "an", "ap", "apc", "at",
        "ati", "atn", "cin", "cn", "con", "dn", "sn", "id", "sfdw", "adho", "adfane", "adfl", "adst",
        "adin", "afc")

    /**
     * Although it is requested under the addressRegionId name, this single adapter reads and
     * writes all 31 String? fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "addressRegionId")

    /**
     * Uses the boxed Boolean type so that a JSON null maps to null instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "showFastDeliveryWarning")

    /**
     * 40 is the exact length of the text: 21 characters of prefix, 18 of the type name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("AddressMobileModel").append(')')
    }

    /**
     * A missing key or a JSON null never throws here; it just leaves the local null. Errors come
     * from the reader, for instance a string where "sfdw" expects a boolean.
     */
    override fun fromJson(reader: JsonReader): AddressMobileModel {
        // Each local starts null, and one that no key sets stays null all the way to the
        // constructor.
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
        // beginObject fails unless the next token opens an object, so this method does not accept
        // a bare null element.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // For example, the key "aci" sits at index 2, so its value lands in
                // addressCountryId. A key repeated in the object overwrites the earlier value,
                // because each branch simply assigns.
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
                // This is the only non-string field. A number or string token here fails in
                // nextBoolean with a JsonDataException.
                25 -> showFastDeliveryWarning = nullableBooleanAdapter.fromJson(reader)
                26 -> addressHouse = nullableStringAdapter.fromJson(reader)
                27 -> addressFatherName = nullableStringAdapter.fromJson(reader)
                28 -> addressFlat = nullableStringAdapter.fromJson(reader)
                29 -> addressStreetText = nullableStringAdapter.fromJson(reader)
                30 -> addressIdentityNumber = nullableStringAdapter.fromJson(reader)
                // Keys are matched in whatever order the input has them; the order of options
                // matters only for these indices.
                31 -> addressFinCode = nullableStringAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace, so a caller reading an enclosing array, as for
        // AddressListModel, resumes at the next element.
        reader.endObject()
        // Every parameter is passed explicitly, so any default values declared on
        // AddressMobileModel are never used: an absent key yields null, not a default.
        return AddressMobileModel(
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
            addressFinCode = addressFinCode,
        )
    }

    /**
     * Only a null top-level value is rejected. Null fields inside a non-null value are written
     * through the nullable adapters.
     */
    override fun toJson(writer: JsonWriter, value_: AddressMobileModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options. Whether a null field appears as a key
        // with null or is dropped depends on the writer's serializeNulls setting, because
        // JsonWriter discards the pending name for a null value when that setting is off.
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
        // Written with the Boolean? adapter, to match how fromJson reads index 25.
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
        // Closing here balances beginObject; a throw from any field adapter above leaves the
        // writer in the middle of an object.
        writer.endObject()
    }
}
