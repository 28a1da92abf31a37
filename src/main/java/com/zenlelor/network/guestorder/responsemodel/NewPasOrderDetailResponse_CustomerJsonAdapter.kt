/*
 * Maps a Customer to and from a JSON object with the keys email, phone, firstname and lastname,
 * all nullable strings handled by a single String adapter. fromJson clears one mask bit per key it
 * finds and skips unknown keys. It calls the constructor directly once all four keys were present,
 * and otherwise calls the cached default-argument constructor so absent keys receive defaults.
 * toJson writes the four keys in the same order.
 */
package com.zenlelor.network.guestorder.responsemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewPasOrderDetailResponse_CustomerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewPasOrderDetailResponse.Customer>() {
    private val options: JsonReader.Options = JsonReader.Options.of("email", "phone", "firstname",
        "lastname")

    /**
     * Registered under the name email but used for all four keys, since every property is a
     * nullable String.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "email")

    /**
     * Caches the reflective constructor after its first lookup; volatile so a reference stored by
     * one thread is visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<NewPasOrderDetailResponse.Customer>? = null

    /**
     * The capacity 56 is the exact label length, 21 + 34 + 1 characters.
     */
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("NewPasOrderDetailResponse.Customer").append(')')
    }

    override fun fromJson(reader: JsonReader): NewPasOrderDetailResponse.Customer {
        var email: String? = null
        var phone: String? = null
        var firstname: String? = null
        var lastname: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skips an unrecognised key together with its value, so the loop resumes on
                    // the next name.
                    reader.skipValue()
                }
                0 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even for a JSON null, so an explicit null overrides any
                    // default.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    phone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    firstname = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    lastname = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
            }
        }
        reader.endObject()
        // -16 is ~0xF, so it holds when all four bits are cleared. If only phone is missing, bit 1
        // stays set and mask0 is -14, which sends construction through reflection with phone
        // defaulted.
        if (mask0 == -16) {
            @Suppress("UNCHECKED_CAST")
            val _result = NewPasOrderDetailResponse.Customer(
                email = email,
                phone = phone,
                firstname = firstname,
                lastname = lastname,
            )
            return _result
        }
        // The signature is four String parameters, then the int mask and the
        // DefaultConstructorMarker, which is how Kotlin lays out its default-argument constructor.
        val localConstructorRef = this.constructorRef
            ?: NewPasOrderDetailResponse.Customer::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        return localConstructorRef.newInstance(
            email,
            phone,
            firstname,
            lastname,
            mask0,
            null
        )
    }

    /**
     * A Customer whose properties are all null still writes an object; the names stay in the
     * output only when the writer serializes nulls.
     */
    override fun toJson(writer: JsonWriter, value_: NewPasOrderDetailResponse.Customer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("firstname")
        nullableStringAdapter.toJson(writer, value_.firstname)
        writer.name("lastname")
        nullableStringAdapter.toJson(writer, value_.lastname)
        writer.endObject()
    }
}
