/*
 * Converts LoginResponse to and from JSON objects with Moshi's streaming reader and writer,
 * mapping each short key to one constructor property. Reading walks the object key by key and
 * passes each value to a shared String, Long or Boolean adapter. It records in a bit mask which
 * keys appeared, and the mask then picks either the plain constructor or a cached reflective
 * constructor that fills in the defaults for absent properties. Writing always emits all ten keys
 * in a fixed order.
 */
package com.zenlelor.network.login.responsemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.io.IOException
import java.lang.reflect.Constructor

class LoginResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LoginResponse>() {

    /**
     * The order of this list fixes the indexes that selectName returns, so the branch numbers and
     * mask bits in fromJson must stay in step with it.
     */
    private val options = JsonReader.Options.of(
        "cid", "bd", "ce", "ffn", "ln", "mp", "fn", "gclid", "igclu", "impv"
    )

    /**
     * One String adapter serves all seven string properties, for both reading and writing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "customerId"
    )

    /**
     * The boxed Long type is requested so that a JSON null can be read into, and written from, a
     * nullable property.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType, emptySet(), "googleClickId"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "isGoogleClickUser"
    )

    /**
     * This field caches the defaults constructor, which is looked up on the first read that misses
     * a key. Volatile makes a write by one thread visible to other threads, and two threads racing
     * here at worst repeat the lookup.
     */
    @Volatile private var constructorRef: Constructor<LoginResponse>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(LoginResponse)"
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): LoginResponse? {
        reader.beginObject()
        // The mask starts with every bit set, and reading the key at index i clears bit i. A low
        // bit that is still set afterwards marks a property that was absent and should take its
        // default.
        var mask = -1
        var customerId: String? = null
        var birthDate: String? = null
        var email: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var mobilePhone: String? = null
        var fullName: String? = null
        var googleClickId: Long? = null
        var isGoogleClickUser: Boolean? = null
        var isImportantVisitor: Boolean? = null

        while (reader.hasNext()) {
            // A repeated key is read again and overwrites the earlier value; its bit is already
            // clear.
            when (reader.selectName(options)) {
                0 -> {
                    customerId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    birthDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000010.inv()
                }
                5 -> {
                    mobilePhone = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000020.inv()
                }
                6 -> {
                    fullName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000040.inv()
                }
                7 -> {
                    googleClickId = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x00000080.inv()
                }
                8 -> {
                    isGoogleClickUser = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x00000100.inv()
                }
                9 -> {
                    isImportantVisitor = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x00000200.inv()
                }
                -1 -> {
                    // An unknown name yields -1. Both the name and its whole value, nested or not,
                    // are skipped, so reading resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Seeing all ten keys clears exactly the low ten bits, because -1 with bits 0 to 9 cleared
        // is 0xFFFFFC00. Only in that case is the plain constructor called.
        return if (mask == 0xFFFFFC00.toInt()) {
            LoginResponse(
                customerId = customerId,
                birthDate = birthDate,
                email = email,
                firstName = firstName,
                lastName = lastName,
                mobilePhone = mobilePhone,
                fullName = fullName,
                googleClickId = googleClickId,
                isGoogleClickUser = isGoogleClickUser,
                isImportantVisitor = isImportantVisitor
            )
        } else {
            // Example: if only cid and ce are present, the mask is 0xFFFFFFFA and the bits for the
            // other eight keys stay set. So the Kotlin defaults constructor, which takes the ten
            // values, an Int mask and a marker type, is looked up here and cached.
            val localConstructor: Constructor<LoginResponse> = this.constructorRef ?:
            LoginResponse::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                String::class.java, Long::class.javaObjectType,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
                .apply {
                    this@LoginResponseJsonAdapter.constructorRef = this
                }

            // The marker argument is null. The constructor uses the mask to replace each flagged
            // argument with its declared default, which is null for every property here.
            localConstructor.newInstance(
                customerId,
                birthDate,
                email,
                firstName,
                lastName,
                mobilePhone,
                fullName,
                googleClickId,
                isGoogleClickUser,
                isImportantVisitor,
                mask,
                null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: LoginResponse?) {
        // A null value is rejected instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even when its property is null. The null is handed to the value
        // adapter, so whether it appears in the output depends on how the writer handles nulls.
        writer.name("cid")
        nullableStringAdapter.toJson(writer, value_.customerId)
        writer.name("bd")
        nullableStringAdapter.toJson(writer, value_.birthDate)
        writer.name("ce")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("ffn")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("ln")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("mp")
        nullableStringAdapter.toJson(writer, value_.mobilePhone)
        writer.name("fn")
        nullableStringAdapter.toJson(writer, value_.fullName)
        writer.name("gclid")
        nullableLongAdapter.toJson(writer, value_.googleClickId)
        writer.name("igclu")
        nullableBooleanAdapter.toJson(writer, value_.isGoogleClickUser)
        writer.name("impv")
        nullableBooleanAdapter.toJson(writer, value_.isImportantVisitor)
        writer.endObject()
    }
}
