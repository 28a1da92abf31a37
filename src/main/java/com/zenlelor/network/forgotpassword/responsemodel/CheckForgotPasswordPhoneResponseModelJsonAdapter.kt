/*
 * Reads and writes CheckForgotPasswordPhoneResponseModel as a JSON object with Moshi. fromJson
 * matches each name against a fixed options table and decodes the value with a shared String or
 * Boolean adapter. It records which fields were seen in a bitmask. The mask then chooses between
 * the plain constructor and Kotlin's default-argument constructor, which is looked up once and
 * cached. toJson writes the four fields back in a fixed order.
 */
package com.zenlelor.network.forgotpassword.responsemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CheckForgotPasswordPhoneResponseModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckForgotPasswordPhoneResponseModel>() {
    /**
     * The indexes 0 to 3 returned by selectName follow this order, and each index clears its own
     * mask bit in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("resetPasswordUrl", "customerId",
            "securityCode", "returnPage")

    /**
     * One adapter serves all three string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "resetPasswordUrl")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "returnPage")

    @Volatile
    private var constructorRef: Constructor<CheckForgotPasswordPhoneResponseModel>? = null

    override fun toString(): String = buildString(59) {
            append("GeneratedJsonAdapter(").append("CheckForgotPasswordPhoneResponseModel").append(')')
        }

    override fun fromJson(reader: JsonReader): CheckForgotPasswordPhoneResponseModel {
        var resetPasswordUrl: String? = null
        var customerId: String? = null
        var securityCode: String? = null
        var returnPage: Boolean? = null
        // Starts with all 32 bits set. A bit still set in the low four means that parameter was
        // absent and should take its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    resetPasswordUrl = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0. An explicit JSON null still counts as present, so the field
                    // ends up null either way.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    customerId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    securityCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    returnPage = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When all four names are seen, the mask is 0xfffffff0 and the primary constructor is
        // called directly. For example, if only customerId arrived, the mask is 0xfffffffd: bits
        // 0, 2 and 3 stay set, so those three parameters take their null defaults.
        if (mask0 == 0xfffffff0.toInt()) {
            return CheckForgotPasswordPhoneResponseModel(
                resetPasswordUrl = resetPasswordUrl,
                customerId = customerId,
                securityCode = securityCode,
                returnPage = returnPage
            )
        } else {
            // Kotlin's default-argument constructor takes the four values plus the int mask and a
            // marker parameter. Reflection finds it on first use and stores it in constructorRef.
            val localConstructor: Constructor<CheckForgotPasswordPhoneResponseModel> =
                this.constructorRef ?:
                    CheckForgotPasswordPhoneResponseModel::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, String::class.java,
                        Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                            this.constructorRef = it
                         }
            // Values for absent fields are ignored here, because their mask bits tell the
            // constructor to use the defaults. The marker argument is passed as null.
            return localConstructor.newInstance(
                resetPasswordUrl,
                customerId,
                securityCode,
                returnPage,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every field name in the same order as options. Whether a null value appears in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: CheckForgotPasswordPhoneResponseModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("resetPasswordUrl")
        nullableStringAdapter.toJson(writer, value_.resetPasswordUrl)

        writer.name("customerId")
        nullableStringAdapter.toJson(writer, value_.customerId)

        writer.name("securityCode")
        nullableStringAdapter.toJson(writer, value_.securityCode)

        writer.name("returnPage")
        nullableBooleanAdapter.toJson(writer, value_.returnPage)

        writer.endObject()
    }
}
