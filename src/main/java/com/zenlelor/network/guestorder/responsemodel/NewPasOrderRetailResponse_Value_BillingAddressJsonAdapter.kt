/*
 * Converts a billing address between JSON and NewPasOrderRetailResponse.Value.BillingAddress,
 * covering ten nullable string properties stored under snake_case keys. fromJson walks the object
 * once, stores each known key in its local variable, and clears that key's bit in mask0. If all
 * ten keys were present it calls the primary constructor. If any key is missing it calls a
 * defaults-taking constructor, which is looked up once and kept in constructorRef, so absent
 * properties take their declared defaults. toJson writes all ten keys in the same order as the
 * options list.
 */
package com.zenlelor.network.guestorder.responsemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewPasOrderRetailResponse_Value_BillingAddressJsonAdapter(moshi: Moshi) :
    JsonAdapter<NewPasOrderRetailResponse.Value.BillingAddress>() {
    /**
     * Index n in this list maps to when branch n and to bit n of mask0, from address_text at 0
     * through town at 9.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("address_text", "city",
        "country_code", "district", "district_code", "first_name", "last_name", "mobile_phone",
        "phone", "town")

    /**
     * One adapter is reused for all ten properties because they are all String?.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "addressText")

    @Volatile
    private var constructorRef: Constructor<NewPasOrderRetailResponse.Value.BillingAddress>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(NewPasOrderRetailResponse.Value.BillingAddress)"

    override fun fromJson(reader: JsonReader): NewPasOrderRetailResponse.Value.BillingAddress {
        reader.beginObject()
        var addressText: String? = null
        var city: String? = null
        var countryCode: String? = null
        var district: String? = null
        var districtCode: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var mobilePhone: String? = null
        var phone: String? = null
        var town: String? = null
        // Starts as -1, with all bits set. A bit that is still set after the loop marks a property
        // whose default must be used.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown key's whole value is consumed, nested objects and arrays
                    // included, so the reader stays aligned for the next name.
                    reader.skipValue()
                }
                0 -> {
                    addressText = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0. A repeated key overwrites the earlier value, and clearing the
                    // bit again changes nothing.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    city = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    countryCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    district = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    districtCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    mobilePhone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    phone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    town = nullableStringAdapter.fromJson(reader)
                    // Clears bit 9 (0x200), the highest bit this object uses.
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
            }
        }
        reader.endObject()
        // This value has the low ten bits cleared, so every key was present. If only "phone" (bit
        // 8) were missing, mask0 would be 0xFFFFFD00 and control would take the defaults path.
        if (mask0 == 0xFFFFFC00.toInt()) {
            return NewPasOrderRetailResponse.Value.BillingAddress(
                addressText,
                city,
                countryCode,
                district,
                districtCode,
                firstName,
                lastName,
                mobilePhone,
                phone,
                town
            )
        } else {
            // The parameter types must match the ten constructor parameters in declaration order,
            // followed by the int mask and the marker. If a property is added or reordered, this
            // list and the options list must both change.
            val localConstructor: Constructor<NewPasOrderRetailResponse.Value.BillingAddress> =
                this.constructorRef ?: NewPasOrderRetailResponse.Value.BillingAddress::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // mask0 is passed unchanged. The constructor ignores the high bits because it only
            // checks the bits for its own parameters.
            return localConstructor.newInstance(addressText, city, countryCode, district,
                districtCode, firstName, lastName, mobilePhone, phone, town, mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: NewPasOrderRetailResponse.Value.BillingAddress?) {
        // This adapter does not accept null. Callers that need null must wrap it with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Key names and order match the options list, so data written here can be read back by
        // fromJson.
        writer.beginObject()
        writer.name("address_text")
        nullableStringAdapter.toJson(writer, value_.addressText)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("country_code")
        nullableStringAdapter.toJson(writer, value_.countryCode)
        writer.name("district")
        nullableStringAdapter.toJson(writer, value_.district)
        writer.name("district_code")
        nullableStringAdapter.toJson(writer, value_.districtCode)
        writer.name("first_name")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("last_name")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("mobile_phone")
        nullableStringAdapter.toJson(writer, value_.mobilePhone)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("town")
        nullableStringAdapter.toJson(writer, value_.town)
        writer.endObject()
    }
}
