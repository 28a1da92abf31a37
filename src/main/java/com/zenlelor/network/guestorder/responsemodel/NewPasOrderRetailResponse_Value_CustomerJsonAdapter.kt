/*
 * Converts a customer record between JSON and NewPasOrderRetailResponse.Value.Customer, using the
 * keys "email", "firstname", "lastname" and "phone". fromJson reads matching keys through one
 * shared String? adapter, skips any other key, and clears one bit of mask0 for each key it finds.
 * When all four keys are found it builds the object directly. Otherwise it invokes a
 * defaults-taking constructor, cached in constructorRef after the first lookup, so missing
 * properties get their defaults. toJson writes the four keys back in the same order.
 */
package com.zenlelor.network.guestorder.responsemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewPasOrderRetailResponse_Value_CustomerJsonAdapter(moshi: Moshi) :
    JsonAdapter<NewPasOrderRetailResponse.Value.Customer>() {
    /**
     * These JSON names have no underscore, unlike the billing address keys, and must match the
     * server's keys exactly for selectName to find them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "firstname",
        "lastname", "phone")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "email")

    @Volatile
    private var constructorRef: Constructor<NewPasOrderRetailResponse.Value.Customer>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(NewPasOrderRetailResponse.Value.Customer)"

    override fun fromJson(reader: JsonReader): NewPasOrderRetailResponse.Value.Customer {
        reader.beginObject()
        var email: String? = null
        var firstname: String? = null
        var lastname: String? = null
        var phone: String? = null
        // Bits 0 to 3 stand for email, firstname, lastname and phone. A cleared bit means that key
        // appeared in the JSON, even if its value was null.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their values are dropped, so a newer response with extra
                    // fields still parses.
                    reader.skipValue()
                }
                0 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    firstname = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    lastname = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    phone = nullableStringAdapter.fromJson(reader)
                    // Clears bit 3, the last of the four bits this object uses.
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF0 means all four low bits were cleared. For example, a response without "email"
        // leaves 0xFFFFFFF1, and the defaults constructor then fills in email.
        if (mask0 == 0xFFFFFFF0.toInt()) {
            return NewPasOrderRetailResponse.Value.Customer(
                email,
                firstname,
                lastname,
                phone
            )
        } else {
            // Built from the four String parameters plus the int mask and the marker. It is reused
            // on later calls through constructorRef.
            val localConstructor: Constructor<NewPasOrderRetailResponse.Value.Customer> =
                this.constructorRef ?: NewPasOrderRetailResponse.Value.Customer::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            return localConstructor.newInstance(email, firstname, lastname, phone, mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: NewPasOrderRetailResponse.Value.Customer?) {
        // A null customer is rejected here, not written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are passed to the String? adapter, which handles writing them.
        writer.beginObject()
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("firstname")
        nullableStringAdapter.toJson(writer, value_.firstname)
        writer.name("lastname")
        nullableStringAdapter.toJson(writer, value_.lastname)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.endObject()
    }
}
