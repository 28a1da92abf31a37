/*
 * Reads and writes the JSON object for a shipping address that appears in an order response. Ten
 * known keys are each decoded as a nullable string, and every key that is found clears one bit of
 * a 32-bit mask. After the object ends, the mask decides how the object is built. If every key was
 * present, the normal constructor is called. Otherwise a constructor is looked up by reflection,
 * cached, and called with the mask, so that missing fields take their Kotlin default values.
 * Writing always emits all ten names in a fixed order.
 */
package com.zenlelor.network.guestorder.responsemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi JSON adapter for NewPasOrderRetailResponse.Value.ShippingAddress.
 */
class NewPasOrderRetailResponse_Value_ShippingAddressJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewPasOrderRetailResponse.Value.ShippingAddress>() {
    /**
     * selectName returns the index of a key in this list, so the order here must match the
     * numbered branches in fromJson and the bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("address_text",
            "city",
            "country_code",
            "district",
            "district_code",
            "first_name",
            "last_name",
            "mobile_phone",
            "phone",
            "town")

    /**
     * One adapter serves all ten fields because they are all nullable strings. The last argument
     * is only the field name Moshi uses when it reports errors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "addressText")

    /**
     * Caches the reflective constructor so the lookup normally happens once per adapter. Volatile
     * makes a constructor stored by one thread visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<NewPasOrderRetailResponse.Value.ShippingAddress>? = null

    override fun toString(): String =
            "GeneratedJsonAdapter(NewPasOrderRetailResponse.Value.ShippingAddress)"

    override fun fromJson(reader: JsonReader): NewPasOrderRetailResponse.Value.ShippingAddress {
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
        // Starts with all bits set, and key index n clears bit 2^n. A key sent with a JSON null
        // still clears its bit, so an explicit null stays null instead of taking the default. A
        // duplicate key overwrites the earlier value and clears the same bit again.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    addressText = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    city = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    countryCode = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    district = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    districtCode = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    firstName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    lastName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    mobilePhone = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    phone = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    town = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All ten low bits cleared gives 0xFFFFFC00, which is -1024. If only "city" was missing,
        // bit 2 stays set and the mask is -1022, so the reflective path is taken.
        if (mask0 == -1024) {
            return NewPasOrderRetailResponse.Value.ShippingAddress(
                    addressText = addressText,
                    city = city,
                    countryCode = countryCode,
                    district = district,
                    districtCode = districtCode,
                    firstName = firstName,
                    lastName = lastName,
                    mobilePhone = mobilePhone,
                    phone = phone,
                    town = town)
        } else {
            // The looked-up constructor takes the ten strings, an Int mask and a marker type. A
            // set bit tells Kotlin to use that parameter's default value in place of the passed
            // null.
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<NewPasOrderRetailResponse.Value.ShippingAddress>? =
                    this.constructorRef
            if (localConstructor == null) {
                localConstructor =
                        NewPasOrderRetailResponse.Value.ShippingAddress::class.java.getDeclaredConstructor(
                                String::class.java,
                                String::class.java,
                                String::class.java,
                                String::class.java,
                                String::class.java,
                                String::class.java,
                                String::class.java,
                                String::class.java,
                                String::class.java,
                                String::class.java,
                                Int::class.javaPrimitiveType,
                                Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                    addressText,
                    city,
                    countryCode,
                    district,
                    districtCode,
                    firstName,
                    lastName,
                    mobilePhone,
                    phone,
                    town,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter,
            value_: NewPasOrderRetailResponse.Value.ShippingAddress?) {
        // Null input is rejected here rather than written, so callers that may hold null must use
        // the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written even when a value is null. Whether the name and its null actually
        // appear depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("address_text")
        this.nullableStringAdapter.toJson(writer, value_.addressText)
        writer.name("city")
        this.nullableStringAdapter.toJson(writer, value_.city)
        writer.name("country_code")
        this.nullableStringAdapter.toJson(writer, value_.countryCode)
        writer.name("district")
        this.nullableStringAdapter.toJson(writer, value_.district)
        writer.name("district_code")
        this.nullableStringAdapter.toJson(writer, value_.districtCode)
        writer.name("first_name")
        this.nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("last_name")
        this.nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("mobile_phone")
        this.nullableStringAdapter.toJson(writer, value_.mobilePhone)
        writer.name("phone")
        this.nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("town")
        this.nullableStringAdapter.toJson(writer, value_.town)
        writer.endObject()
    }
}
