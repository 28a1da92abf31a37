/*
 * Converts CheckOnDeliveryResponseModel to and from JSON with Moshi, with result mapped to key r.
 * fromJson requires result and uses a bit mask to record whether errorMessage appeared, then picks
 * either the plain constructor or a cached default-argument constructor. toJson writes both keys
 * back.
 */
package com.zenlelor.network.checkout.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CheckOnDeliveryResponseModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckOnDeliveryResponseModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("r", "errorMessage")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(), "result"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "errorMessage"
    )

    @Volatile
    private var constructorRef: Constructor<CheckOnDeliveryResponseModel>? = null

    override fun fromJson(reader: JsonReader): CheckOnDeliveryResponseModel {
        var result: Boolean? = null
        var errorMessage: String? = null
        // Only bit 1, for errorMessage, is ever cleared; result has no default, so its bit is left
        // as it is.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for r throws here, while a missing r key throws later as a
                    // missing property.
                    result = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("result", "r", reader)
              }
                1 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffd is -3, which is -1 with bit 1 cleared, so this branch means errorMessage was
        // present.
        if (mask0 == 0xfffffffd.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return CheckOnDeliveryResponseModel(
                result = result as Boolean?
                    ?: throw Util.missingProperty("result", "r", reader),
                errorMessage = errorMessage
            )
        } else {
            // This branch is reached when errorMessage was absent: mask0 stays -1, and the cached
            // synthetic constructor then supplies the declared null default.
            val localConstructor: Constructor<CheckOnDeliveryResponseModel>? =
                this.constructorRef
                    ?: CheckOnDeliveryResponseModel::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, String::class.java,
                                                                                       Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor!!.newInstance(
                result ?: throw Util.missingProperty("result", "r", reader),
                errorMessage,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CheckOnDeliveryResponseModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // result is written back under r, the same short key that fromJson reads.
        writer.name("r")
        booleanAdapter.toJson(writer, value_.result)
        writer.name("errorMessage")
        nullableStringAdapter.toJson(writer, value_.errorMessage)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 50 is the 21-character prefix plus the 28-character class name plus the closing
        // parenthesis.
        return buildString(50) {
            append("GeneratedJsonAdapter(").append("CheckOnDeliveryResponseModel").append(')')
        }
    }
}
