/*
 * Reads and writes AddressMobileModel as a JSON object by hand. fromJson walks the object once,
 * matching each key against a fixed option table, storing values in nullable locals and building
 * the model at the end; toJson emits the same seventeen keys in the same order. Both directions
 * delegate to two adapters taken from the supplied Moshi: one for nullable strings and one for
 * booleans.
 */
package com.zenlelor.network.shoppingCart.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddressMobileModelJsonAdapter(moshi: Moshi) : JsonAdapter<AddressMobileModel>() {
    /**
     * Position in this list is the index selectName returns, so the when branches in fromJson
     * depend on this exact order; adding a key means adding it here and a matching branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("acii", "aci", "acoi",
            "addressCustomerId", "adi", "asi", "afn", "aln", "amp", "ap", "at", "cin", "con", "dn",
            "sn", "isActive", "isDeleted")

    /**
     * One nullable string adapter is shared by all fifteen string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "addressCustomerIdInternal")

    /**
     * Its fromJson result is still checked for null below, because a JSON null must not reach the
     * non-null isActive or isDeleted properties.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "isActive")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("AddressMobileModel").append(')')
    }

    override fun fromJson(reader: JsonReader): AddressMobileModel {
        // The booleans are held as nullable so that a key never seen stays null and can be
        // reported as missing when the model is built.
        var isActive: Boolean? = null
        var isDeleted: Boolean? = null
        var addressCustomerIdInternal: String? = null
        var addressCustomerId: String? = null
        var addressCustomerOrderId: String? = null
        var customerId: String? = null
        var addressId: String? = null
        var addressStateId: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var mobilePhone: String? = null
        var phone: String? = null
        var addressTitle: String? = null
        var cityName: String? = null
        var countyName: String? = null
        var districtName: String? = null
        var streetName: String? = null
        reader.beginObject()
        // Keys may come in any order, and a key repeated in the object overwrites the earlier
        // value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is accepted and stored as null, the same as an absent key.
                0 -> addressCustomerIdInternal = nullableStringAdapter.fromJson(reader)
                1 -> addressCustomerId = nullableStringAdapter.fromJson(reader)
                2 -> addressCustomerOrderId = nullableStringAdapter.fromJson(reader)
                3 -> customerId = nullableStringAdapter.fromJson(reader)
                4 -> addressId = nullableStringAdapter.fromJson(reader)
                5 -> addressStateId = nullableStringAdapter.fromJson(reader)
                6 -> firstName = nullableStringAdapter.fromJson(reader)
                7 -> lastName = nullableStringAdapter.fromJson(reader)
                8 -> mobilePhone = nullableStringAdapter.fromJson(reader)
                9 -> phone = nullableStringAdapter.fromJson(reader)
                10 -> addressTitle = nullableStringAdapter.fromJson(reader)
                11 -> cityName = nullableStringAdapter.fromJson(reader)
                12 -> countyName = nullableStringAdapter.fromJson(reader)
                13 -> districtName = nullableStringAdapter.fromJson(reader)
                14 -> streetName = nullableStringAdapter.fromJson(reader)
                // A present but null isActive or isDeleted throws unexpectedNull at once rather
                // than leaving the local null.
                15 -> isActive = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("isActive", "isActive", reader)
                16 -> isDeleted = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("isDeleted", "isDeleted", reader)
                -1 -> {
                    // Unknown keys, where selectName returned -1, are skipped together with their
                    // whole value, including nested objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing booleans throw missingProperty here; for example {"aci":"7","isActive":true}
        // reads fine until this point, then fails because isDeleted never appeared.
        return AddressMobileModel(
                addressCustomerIdInternal = addressCustomerIdInternal,
                addressCustomerId = addressCustomerId,
                addressCustomerOrderId = addressCustomerOrderId,
                customerId = customerId,
                addressId = addressId,
                addressStateId = addressStateId,
                firstName = firstName,
                lastName = lastName,
                mobilePhone = mobilePhone,
                phone = phone,
                addressTitle = addressTitle,
                cityName = cityName,
                countyName = countyName,
                districtName = districtName,
                streetName = streetName,
                isActive = isActive ?: throw Util.missingProperty("isActive", "isActive", reader),
                isDeleted = isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader)
                )
    }

    /**
     * A null model is rejected, so callers needing null output must wrap this adapter with
     * nullSafe. Keys are written in option-table order with the same names fromJson reads, so the
     * output parses back into an equal model.
     */
    override fun toJson(writer: JsonWriter, value_: AddressMobileModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("acii")
        nullableStringAdapter.toJson(writer, value_.addressCustomerIdInternal)
        writer.name("aci")
        nullableStringAdapter.toJson(writer, value_.addressCustomerId)
        writer.name("acoi")
        nullableStringAdapter.toJson(writer, value_.addressCustomerOrderId)
        writer.name("addressCustomerId")
        nullableStringAdapter.toJson(writer, value_.customerId)
        writer.name("adi")
        nullableStringAdapter.toJson(writer, value_.addressId)
        writer.name("asi")
        nullableStringAdapter.toJson(writer, value_.addressStateId)
        writer.name("afn")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("aln")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("amp")
        nullableStringAdapter.toJson(writer, value_.mobilePhone)
        writer.name("ap")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("at")
        nullableStringAdapter.toJson(writer, value_.addressTitle)
        writer.name("cin")
        nullableStringAdapter.toJson(writer, value_.cityName)
        writer.name("con")
        nullableStringAdapter.toJson(writer, value_.countyName)
        writer.name("dn")
        nullableStringAdapter.toJson(writer, value_.districtName)
        writer.name("sn")
        nullableStringAdapter.toJson(writer, value_.streetName)
        writer.name("isActive")
        booleanAdapter.toJson(writer, value_.isActive)
        writer.name("isDeleted")
        booleanAdapter.toJson(writer, value_.isDeleted)
        writer.endObject()
    }
}
