/*
 * Converts GetPaymentTypeListModel to and from JSON with Moshi, using the model's short keys.
 * Typed delegate adapters are fetched once from the Moshi instance at construction, and both
 * directions share them. Reading walks the object key by key, keeps the latest value for each
 * field and builds the model only at the end. Writing emits all ten keys in a fixed order.
 */
package com.zenlelor.network.checkout.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetPaymentTypeListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetPaymentTypeListModel>() {

    /**
     * The key order here fixes the indexes that selectName returns, so the branches in fromJson
     * must follow the same order: "n" is 0 and "isReturnAppDeepLink" is 9.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("n", "ia", "lu", "ptn", "on", "id", "bid", "cu", "iou", "isReturnAppDeepLink")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * The untyped adapter yields whatever JSON value appears. Moshi's built-in handling reads any
     * number as a Double, so an "ia" of 1 reaches the model as 1.0, and isActive matches it
     * against 1.0.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "_isActive")

    /**
     * javaObjectType asks for the boxed Integer, so a JSON null decodes to null instead of failing
     * as the primitive adapter would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "orderNumber")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isOpenUrlInApp")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("GetPaymentTypeListModel").append(')')
    }

    override fun fromJson(reader: JsonReader): GetPaymentTypeListModel {
        var name: String? = null
        var _isActive: Any? = null
        var logoUrl: String? = null
        var paymentTypeName: String? = null
        var orderNumber: Int? = null
        var id: String? = null
        var defaultInstallmentId: String? = null
        var webViewUrl: String? = null
        var isOpenUrlInApp: Boolean? = null
        var isReturnAppDeepLink: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one. A key that never
            // appears leaves its field null.
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> _isActive = nullableAnyAdapter.fromJson(reader)
                2 -> logoUrl = nullableStringAdapter.fromJson(reader)
                3 -> paymentTypeName = nullableStringAdapter.fromJson(reader)
                4 -> orderNumber = nullableIntAdapter.fromJson(reader)
                5 -> id = nullableStringAdapter.fromJson(reader)
                6 -> defaultInstallmentId = nullableStringAdapter.fromJson(reader)
                7 -> webViewUrl = nullableStringAdapter.fromJson(reader)
                8 -> isOpenUrlInApp = nullableBooleanAdapter.fromJson(reader)
                9 -> isReturnAppDeepLink = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be skipped so the reader stays positioned
                    // at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is required, so even an empty object decodes to a model with every field null.
        return GetPaymentTypeListModel(
            name = name,
            _isActive = _isActive,
            logoUrl = logoUrl,
            paymentTypeName = paymentTypeName,
            orderNumber = orderNumber,
            id = id,
            defaultInstallmentId = defaultInstallmentId,
            webViewUrl = webViewUrl,
            isOpenUrlInApp = isOpenUrlInApp,
            isReturnAppDeepLink = isReturnAppDeepLink
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetPaymentTypeListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writing uses the same short keys as options, so fromJson can read this output back into
        // equal field values.
        writer.beginObject()
        writer.name("n")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("ia")
        nullableAnyAdapter.toJson(writer, value_._isActive)
        writer.name("lu")
        nullableStringAdapter.toJson(writer, value_.logoUrl)
        writer.name("ptn")
        nullableStringAdapter.toJson(writer, value_.paymentTypeName)
        writer.name("on")
        nullableIntAdapter.toJson(writer, value_.orderNumber)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("bid")
        nullableStringAdapter.toJson(writer, value_.defaultInstallmentId)
        writer.name("cu")
        nullableStringAdapter.toJson(writer, value_.webViewUrl)
        writer.name("iou")
        nullableBooleanAdapter.toJson(writer, value_.isOpenUrlInApp)
        writer.name("isReturnAppDeepLink")
        nullableBooleanAdapter.toJson(writer, value_.isReturnAppDeepLink)
        writer.endObject()
    }
}
