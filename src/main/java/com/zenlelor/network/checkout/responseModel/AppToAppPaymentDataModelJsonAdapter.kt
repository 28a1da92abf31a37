/*
 * Converts the JSON object for an app-to-app payment's data to and from AppToAppPaymentDataModel
 * using Moshi. fromJson reads the object's properties once, in any order, and matches each name by
 * its index in the options table. Each value is read by one of three shared nullable adapters, for
 * Boolean, String and Int. toJson writes all fourteen properties back in one fixed order. Missing
 * properties stay null, and unknown names are skipped so the reader stays in step.
 */
package com.zenlelor.network.checkout.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AppToAppPaymentDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<AppToAppPaymentDataModel>() {

    /**
     * The position of each name in this list is the number selectName returns, and the when
     * branches in fromJson depend on it: "MerchantTypeId" is 7 and "PaymentData" is 13. Matching
     * is exact and case-sensitive, so "isSuccess" would count as an unknown name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("IsThreeDPayment", "Message",
        "IsLoginRequired", "ApplicationTypeId", "PostForm", "IsSuccess", "Component",
        "MerchantTypeId", "TransId", "OrderId", "IsMaxiApp", "OrderIndex", "PaymentTypeId",
        "PaymentData")

    /**
     * javaObjectType asks for the boxed Boolean type, so a JSON null reads as null instead of
     * failing. The last argument only labels the property in error messages, and this one adapter
     * serves all four Boolean properties.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, setOf(), "isThreeDPayment")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, setOf(), "message")

    /**
     * One Int adapter serves both MerchantTypeId and OrderIndex. A number that does not fit an
     * Int, or a non-numeric value, makes reading fail with an exception.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, setOf(), "merchantTypeId")

    override fun toString(): String {
        return StringBuilder(46).append("GeneratedJsonAdapter(")
            .append("AppToAppPaymentDataModel").append(')').toString()
    }

    /**
     * Each local starts as null and is overwritten only when its name is read. An absent key
     * therefore leaves its field null, and there is no required-field check. If a key appears
     * twice, the last value wins.
     */
    override fun fromJson(reader: JsonReader): AppToAppPaymentDataModel {
        var isThreeDPayment: Boolean? = null
        var message: String? = null
        var isLoginRequired: Boolean? = null
        var applicationTypeId: String? = null
        var postForm: String? = null
        var isSuccess: Boolean? = null
        var component: String? = null
        var merchantTypeId: Int? = null
        var transId: String? = null
        var orderId: String? = null
        var isMaxiApp: Boolean? = null
        var orderIndex: Int? = null
        var paymentTypeId: String? = null
        var paymentData: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index from options, or -1 for a name not in the
            // table.
            when (reader.selectName(options)) {
                0 -> isThreeDPayment = nullableBooleanAdapter.fromJson(reader)
                1 -> message = nullableStringAdapter.fromJson(reader)
                2 -> isLoginRequired = nullableBooleanAdapter.fromJson(reader)
                3 -> applicationTypeId = nullableStringAdapter.fromJson(reader)
                4 -> postForm = nullableStringAdapter.fromJson(reader)
                5 -> isSuccess = nullableBooleanAdapter.fromJson(reader)
                6 -> component = nullableStringAdapter.fromJson(reader)
                7 -> merchantTypeId = nullableIntAdapter.fromJson(reader)
                8 -> transId = nullableStringAdapter.fromJson(reader)
                9 -> orderId = nullableStringAdapter.fromJson(reader)
                10 -> isMaxiApp = nullableBooleanAdapter.fromJson(reader)
                11 -> orderIndex = nullableIntAdapter.fromJson(reader)
                12 -> paymentTypeId = nullableStringAdapter.fromJson(reader)
                13 -> paymentData = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must also be consumed, or the next hasNext and selectName pair
                    // would treat the value as the next name.
                    reader.skipValue()
                }
            }
        }
        // This consumes the closing brace. It fails if the object was not fully read.
        reader.endObject()
        return AppToAppPaymentDataModel(
            isThreeDPayment = isThreeDPayment,
            message = message,
            isLoginRequired = isLoginRequired,
            applicationTypeId = applicationTypeId,
            postForm = postForm,
            isSuccess = isSuccess,
            component = component,
            merchantTypeId = merchantTypeId,
            transId = transId,
            orderId = orderId,
            isMaxiApp = isMaxiApp,
            orderIndex = orderIndex,
            paymentTypeId = paymentTypeId,
            paymentData = paymentData
        )
    }

    /**
     * Every property is written, including null ones. Whether a null name-value pair reaches the
     * output depends on the writer's serializeNulls setting, because JsonWriter drops the name
     * when it is off.
     */
    override fun toJson(writer: JsonWriter, value: AppToAppPaymentDataModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("IsThreeDPayment")
        nullableBooleanAdapter.toJson(writer, value.isThreeDPayment)

        writer.name("Message")
        nullableStringAdapter.toJson(writer, value.message)

        writer.name("IsLoginRequired")
        nullableBooleanAdapter.toJson(writer, value.isLoginRequired)

        writer.name("ApplicationTypeId")
        nullableStringAdapter.toJson(writer, value.applicationTypeId)

        writer.name("PostForm")
        nullableStringAdapter.toJson(writer, value.postForm)

        writer.name("IsSuccess")
        nullableBooleanAdapter.toJson(writer, value.isSuccess)

        writer.name("Component")
        nullableStringAdapter.toJson(writer, value.component)

        writer.name("MerchantTypeId")
        nullableIntAdapter.toJson(writer, value.merchantTypeId)

        writer.name("TransId")
        nullableStringAdapter.toJson(writer, value.transId)

        writer.name("OrderId")
        nullableStringAdapter.toJson(writer, value.orderId)

        writer.name("IsMaxiApp")
        nullableBooleanAdapter.toJson(writer, value.isMaxiApp)

        writer.name("OrderIndex")
        nullableIntAdapter.toJson(writer, value.orderIndex)

        writer.name("PaymentTypeId")
        nullableStringAdapter.toJson(writer, value.paymentTypeId)

        writer.name("PaymentData")
        nullableStringAdapter.toJson(writer, value.paymentData)
        writer.endObject()
    }
}
