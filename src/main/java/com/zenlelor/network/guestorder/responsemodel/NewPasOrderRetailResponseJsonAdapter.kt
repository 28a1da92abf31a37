/*
 * Converts retail order response JSON to NewPasOrderRetailResponse and back with Moshi, handing
 * the nested arm list, refund type list and value object to adapters obtained from the same Moshi
 * instance. fromJson walks the object once, records each recognised key in a bitmask and stores
 * its parsed value. It then builds the response through the primary constructor when all six keys
 * were present, or otherwise through a cached reflective constructor that fills in defaults for
 * the rest. toJson writes the six keys in the same order and under the same names.
 */
package com.zenlelor.network.guestorder.responsemodel

import com.zenlelor.network.guestorder.responsemodel.NewPasOrderRetailResponse.Arm
import com.zenlelor.network.guestorder.responsemodel.NewPasOrderRetailResponse.RefundType
import com.zenlelor.network.guestorder.responsemodel.NewPasOrderRetailResponse.Value
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewPasOrderRetailResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<NewPasOrderRetailResponse>() {

        @Volatile
        private var constructorRef: Constructor<NewPasOrderRetailResponse>? = null

        /**
         * Index in this list equals the when branch and the mask bit position, e.g. "isSuccess" is
         * index 3 and clears bit 0x8; reordering names without updating both breaks the mapping.
         */
        private val options: JsonReader.Options = JsonReader.Options.of(
            "arm",
            "errorCode",
            "errorMessage",
            "isSuccess",
            "refundTypes",
            "value"
        )

    /**
     * Built from a parameterized List<Arm> type so Moshi looks up an element adapter for Arm; the
     * resulting list's entries are typed as nullable.
     */
    private val nullableListOfNullableArmAdapter:
        JsonAdapter<List<NewPasOrderRetailResponse.Arm?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Arm::class.java
            ),
            emptySet(),
            "arm"
        )

    /**
     * errorCode and errorMessage share this untyped adapter, so their values come back as whatever
     * Moshi's standard mapping gives for the JSON: maps, lists, strings, doubles, booleans or
     * null.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, emptySet(), "errorCode")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSuccess")

    private val nullableListOfNullableRefundTypeAdapter:
        JsonAdapter<List<NewPasOrderRetailResponse.RefundType?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RefundType::class.java
            ),
            emptySet(),
            "refundTypes"
        )

    private val nullableValueAdapter: JsonAdapter<Value?> =
        moshi.adapter(Value::class.java, emptySet(), "value")

    override fun toString(): String = "GeneratedJsonAdapter(NewPasOrderRetailResponse)"

    override fun fromJson(reader: JsonReader): NewPasOrderRetailResponse {
        // Starts with every bit set; the low six bits stand for the six keys and are cleared as
        // each key is read, whether its value is null or not.
        var mask0 = -1
        var arm: List<NewPasOrderRetailResponse.Arm?>? = null
        var errorCode: Any? = null
        var errorMessage: Any? = null
        var isSuccess: Boolean? = null
        var refundTypes: List<NewPasOrderRetailResponse.RefundType?>? = null
        var value: Value? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unrecognised keys yield -1 and are skipped with their value, so extra fields in the
            // response do not fail the parse.
            when (reader.selectName(options)) {
                0 -> {
                    arm = nullableListOfNullableArmAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    errorCode = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    errorMessage = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    isSuccess = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    refundTypes = nullableListOfNullableRefundTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    value = nullableValueAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 is -1 with exactly the low six bits cleared, so the direct constructor call
        // is used only when all six keys appeared. If, for example, only isSuccess and value
        // arrived, mask is 0xffffffd7 and the defaults constructor runs.
        return if (mask0 == 0xffffffc0.toInt()) {
           NewPasOrderRetailResponse(
                arm = arm,
                errorCode = errorCode,
                errorMessage = errorMessage,
                isSuccess = isSuccess,
                refundTypes = refundTypes,
                value = value
            )
        } else {
            // The parameter list mirrors the primary constructor followed by the int mask and the
            // marker; if the class's properties change, this list has to change too or
            // getDeclaredConstructor throws NoSuchMethodException.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<NewPasOrderRetailResponse> =
                this.constructorRef ?: NewPasOrderRetailResponse::class.java.getDeclaredConstructor(
                    List::class.java,
                    Any::class.java,
                    Any::class.java,
                    Boolean::class.javaObjectType,
                    List::class.java,
                    Value::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Set bits in mask select which parameters take their declared defaults; the null
            // occupies the marker position.
            localConstructor.newInstance(
                arm,
                errorCode,
                errorMessage,
                isSuccess,
                refundTypes,
                value,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: NewPasOrderRetailResponse?) {
        // Non-null only; wrap with nullSafe to emit a JSON null for a missing response.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("arm")
        nullableListOfNullableArmAdapter.toJson(writer, value_.arm)
        writer.name("errorCode")
        nullableAnyAdapter.toJson(writer, value_.errorCode)
        writer.name("errorMessage")
        nullableAnyAdapter.toJson(writer, value_.errorMessage)
        writer.name("isSuccess")
        nullableBooleanAdapter.toJson(writer, value_.isSuccess)
        writer.name("refundTypes")
        nullableListOfNullableRefundTypeAdapter.toJson(writer, value_.refundTypes)
        writer.name("value")
        nullableValueAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    }
