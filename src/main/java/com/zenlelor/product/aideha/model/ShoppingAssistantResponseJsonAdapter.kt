/*
 * Converts ShoppingAssistantResponse to and from JSON using Moshi's streaming reader and writer.
 * Scalar fields go through shared nullable Int and String adapters, while the nested data object
 * is handed to the adapter Moshi supplies for ShoppingAssistantResponseData. Reading accepts
 * missing and unknown keys, and writing always emits the five keys in a fixed order.
 */
package com.zenlelor.product.aideha.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShoppingAssistantResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShoppingAssistantResponse>() {
    /**
     * The indices 0 to 4 that selectName returns follow this order and pick the matching branch in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "errorMessage",
        "friendlyMessage", "actionType", "data")

    /**
     * One boxed Int adapter serves both status and actionType, so either one may be JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "status")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "errorMessage")

    /**
     * This adapter is looked up from the Moshi instance, so nested parsing follows whatever
     * adapter that instance has for this type.
     */
    private val nullableShoppingAssistantResponseDataAdapter:
            JsonAdapter<ShoppingAssistantResponseData?> =
        moshi.adapter(ShoppingAssistantResponseData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): ShoppingAssistantResponse {
        var status: Int? = null
        var errorMessage: String? = null
        var friendlyMessage: String? = null
        var actionType: Int? = null
        var data: ShoppingAssistantResponseData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = nullableIntAdapter.fromJson(reader)
                1 -> errorMessage = nullableStringAdapter.fromJson(reader)
                2 -> friendlyMessage = nullableStringAdapter.fromJson(reader)
                3 -> actionType = nullableIntAdapter.fromJson(reader)
                // The whole nested object is consumed here, so the loop continues at the next
                // top-level key.
                4 -> data = nullableShoppingAssistantResponseDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShoppingAssistantResponse(
            status = status,
            errorMessage = errorMessage,
            friendlyMessage = friendlyMessage,
            actionType = actionType,
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, value_: ShoppingAssistantResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        nullableIntAdapter.toJson(writer, value_.status)
        writer.name("errorMessage")
        nullableStringAdapter.toJson(writer, value_.errorMessage)
        writer.name("friendlyMessage")
        nullableStringAdapter.toJson(writer, value_.friendlyMessage)
        writer.name("actionType")
        nullableIntAdapter.toJson(writer, value_.actionType)
        writer.name("data")
        // The nested object is written by the same looked-up adapter, so its keys, including srw,
        // match what fromJson reads back.
        nullableShoppingAssistantResponseDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * Capacity 47 is the exact length: 21 characters for GeneratedJsonAdapter(, 25 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("ShoppingAssistantResponse").append(')')
        }
}
