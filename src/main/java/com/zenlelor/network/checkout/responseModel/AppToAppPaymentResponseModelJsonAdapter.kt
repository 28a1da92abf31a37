/*
 * Converts the outer app-to-app payment response JSON to and from AppToAppPaymentResponseModel.
 * The nested "Data" object is handed to Moshi's adapter for AppToAppPaymentDataModel. fromJson
 * records in the bitmask mask0 whether "ValidationErrors" was present. If it was, fromJson calls
 * the primary constructor; if not, it calls a constructor found by reflection that applies the
 * declared empty-list default. That constructor is looked up once and then reused from
 * constructorRef. toJson writes all twelve properties in a fixed order.
 */
package com.zenlelor.network.checkout.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppToAppPaymentResponseModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<AppToAppPaymentResponseModel>() {

    /**
     * The constructor lookup result is cached here. Volatile lets a lookup stored by one thread be
     * seen by others. Two threads racing may both do the lookup, which only repeats the same work.
     */
    @Volatile
    private var constructorRef: Constructor<AppToAppPaymentResponseModel>? = null

    /**
     * Indices here drive the when branches in fromJson. "ValidationErrors" is index 7, which is
     * why bit 7 of mask0 tracks it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ErrorCode", "Key", "Message",
        "ReturnUrl", "DataCount", "IsLocked", "Component", "ValidationErrors", "Status",
        "TotalItemCount", "Data", "PaymentAction")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, setOf(), "errorCode")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, setOf(), "key")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, setOf(), "isLocked")

    /**
     * newParameterizedType builds the type List<String>, so Moshi returns a collection adapter.
     * That adapter reads a JSON array of strings and accepts a JSON null as null.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            setOf(), "validationErrors")

    /**
     * Moshi supplies whatever adapter it holds for AppToAppPaymentDataModel, and the whole nested
     * object is read through it in one call.
     */
    private val nullableAppToAppPaymentDataModelAdapter: JsonAdapter<AppToAppPaymentDataModel?> =
        moshi.adapter(AppToAppPaymentDataModel::class.java, setOf(), "data")

    override fun toString(): String {
        return StringBuilder(50).append("GeneratedJsonAdapter(")
            .append("AppToAppPaymentResponseModel").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): AppToAppPaymentResponseModel {
        var errorCode: Int? = null
        var key: String? = null
        var message: String? = null
        var returnUrl: String? = null
        var dataCount: Int? = null
        var isLocked: Boolean? = null
        var component: String? = null
        var validationErrors: List<String>? = null
        var status: Int? = null
        var totalItemCount: Int? = null
        var data: AppToAppPaymentDataModel? = null
        var paymentAction: Int? = null
        // A cleared bit marks a parameter that was read; set bits fall back to the default value.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> errorCode = nullableIntAdapter.fromJson(reader)
                1 -> key = nullableStringAdapter.fromJson(reader) 
                2 -> message = nullableStringAdapter.fromJson(reader)
                3 -> returnUrl = nullableStringAdapter.fromJson(reader)
                4 -> dataCount = nullableIntAdapter.fromJson(reader)
                5 -> isLocked = nullableBooleanAdapter.fromJson(reader)
                6 -> component = nullableStringAdapter.fromJson(reader)
                7 -> {
                    validationErrors = nullableListOfStringAdapter.fromJson(reader)
                    // mask0 starts at -1, with every bit set. Clearing bit 7 gives inv(128) =
                    // -129, which marks validationErrors as supplied. No other branch touches the
                    // mask, since no other parameter has a default.
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> status = nullableIntAdapter.fromJson(reader)
                9 -> totalItemCount = nullableIntAdapter.fromJson(reader)
                10 -> data = nullableAppToAppPaymentDataModelAdapter.fromJson(reader)
                11 -> paymentAction = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -129 means ValidationErrors was read, so the primary constructor gets exactly what was
        // read. An explicit JSON null stays null and does not become an empty list.
        if (mask0 == (1 shl 7).inv()) {
            return AppToAppPaymentResponseModel(
                errorCode = errorCode,
                key = key,
                message = message,
                returnUrl = returnUrl,
                dataCount = dataCount,
                isLocked = isLocked,
                component = component,
                validationErrors = validationErrors,
                status = status,
                totalItemCount = totalItemCount,
                data = data,
                paymentAction = paymentAction
            )
        }
        // Use the synthetic defaults constructor so that a missing list gets its default value.
        val localConstructor: Constructor<AppToAppPaymentResponseModel> = this.constructorRef
            ?: AppToAppPaymentResponseModel::class.java.getDeclaredConstructor(
                Int::class.javaObjectType, String::class.java, String::class.java,
                String::class.java, Int::class.javaObjectType, Boolean::class.javaObjectType,
                String::class.java, List::class.java, Int::class.javaObjectType,
                Int::class.javaObjectType, AppToAppPaymentDataModel::class.java,
                Int::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Arguments are the twelve values, then mask0 and null for the marker slot. With mask0 =
        // -1, bit 7 is set, so the constructor replaces validationErrors with listOf(). Bits for
        // parameters without defaults have no effect.
        return localConstructor.newInstance(
            errorCode,
            key,
            message,
            returnUrl,
            dataCount,
            isLocked,
            component,
            validationErrors,
            status,
            totalItemCount,
            data,
            paymentAction,
            mask0,
            null
        )
    }

    /**
     * Like the data adapter, this writes a non-null model only. A null Data or list is written as
     * JSON null, subject to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: AppToAppPaymentResponseModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ErrorCode")
        nullableIntAdapter.toJson(writer, value.errorCode)

        writer.name("Key")
        nullableStringAdapter.toJson(writer, value.key)

        writer.name("Message")
        nullableStringAdapter.toJson(writer, value.message)

        writer.name("ReturnUrl")
        nullableStringAdapter.toJson(writer, value.returnUrl)

        writer.name("DataCount")
        nullableIntAdapter.toJson(writer, value.dataCount)

        writer.name("IsLocked")
        nullableBooleanAdapter.toJson(writer, value.isLocked)

        writer.name("Component")
        nullableStringAdapter.toJson(writer, value.component)

        writer.name("ValidationErrors")
        nullableListOfStringAdapter.toJson(writer, value.validationErrors)

        writer.name("Status")
        nullableIntAdapter.toJson(writer, value.status)

        writer.name("TotalItemCount")
        nullableIntAdapter.toJson(writer, value.totalItemCount)

        writer.name("Data")
        // The nested model is written as an object through the adapter Moshi supplied, in the
        // order that adapter uses.
        nullableAppToAppPaymentDataModelAdapter.toJson(writer, value.data)

        writer.name("PaymentAction")
        nullableIntAdapter.toJson(writer, value.paymentAction)
        writer.endObject()
    }
}
