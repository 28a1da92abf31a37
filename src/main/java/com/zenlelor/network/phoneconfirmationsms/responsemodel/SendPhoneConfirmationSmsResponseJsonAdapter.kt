/*
 * Reads and writes SendPhoneConfirmationSmsResponse as JSON. fromJson matches each key against a
 * fixed options table, decodes values through shared nullable Boolean and Int adapters, and
 * records in a bit mask which fields appeared. When all three appeared it calls the primary
 * constructor directly; otherwise it calls Kotlin's default-arguments constructor, found once by
 * reflection and cached. toJson writes the same three keys in a fixed order.
 */
package com.zenlelor.network.phoneconfirmationsms.responsemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SendPhoneConfirmationSmsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SendPhoneConfirmationSmsResponse>() {

    /**
     * Index order is what fromJson's when branches match on: 0 isSMSSend, 1 isSmsOtpTimerEnabled,
     * 2 expireTime.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("isSMSSend", "isSmsOtpTimerEnabled", "expireTime")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSmsSend")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "expireTime")

    override fun toString(): String {
        return "GeneratedJsonAdapter(SendPhoneConfirmationSmsResponse)"
    }

    /**
     * Cached defaults constructor; if two threads race, each looks up the same constructor and
     * either write is fine.
     */
    @Volatile
    private var constructorRef: Constructor<SendPhoneConfirmationSmsResponse>? = null

    override fun fromJson(reader: JsonReader): SendPhoneConfirmationSmsResponse? {
        var isSmsSend: Boolean? = null
        var isSmsOtpTimerEnabled: Boolean? = null
        var expireTime: Int? = null
        // Starts with all bits set, and bit 0, 1 or 2 is cleared when the matching key is read. A
        // bit still set means that field takes its default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isSmsSend = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    isSmsOtpTimerEnabled = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    expireTime = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffff8 means all three keys were seen. If only isSMSSend came, mask0 is 0xfffffffe,
        // bits 1 and 2 stay set, and the constructor fills isSmsOtpTimerEnabled and expireTime
        // from their defaults.
        if (mask0 == 0xfffffff8.toInt()) {
            return SendPhoneConfirmationSmsResponse(
                isSmsSend = isSmsSend,
                isSmsOtpTimerEnabled = isSmsOtpTimerEnabled,
                expireTime = expireTime
            )
        } else {
            val constructor = this.constructorRef ?: SendPhoneConfirmationSmsResponse::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

            return constructor.newInstance(
                isSmsSend,
                isSmsOtpTimerEnabled,
                expireTime,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SendPhoneConfirmationSmsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("isSMSSend")
        nullableBooleanAdapter.toJson(writer, value_.isSmsSend)
        writer.name("isSmsOtpTimerEnabled")
        nullableBooleanAdapter.toJson(writer, value_.isSmsOtpTimerEnabled)
        writer.name("expireTime")
        nullableIntAdapter.toJson(writer, value_.expireTime)
        writer.endObject()
    }
}
