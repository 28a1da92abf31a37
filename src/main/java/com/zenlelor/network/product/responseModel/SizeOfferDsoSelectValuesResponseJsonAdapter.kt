/*
 * Converts between a five-string JSON object and SizeOfferDsoSelectValuesResponse, matching keys
 * by their index in a fixed option table and reading every value through one non-null String
 * adapter. fromJson gathers values into local slots while streaming and skips unknown keys
 * together with their values. It constructs the response only after the object closes, so the
 * presence of all five fields is checked together. toJson emits the fields in the same order as
 * the option table.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SizeOfferDsoSelectValuesResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<SizeOfferDsoSelectValuesResponse>() {
    /**
     * Indexes 0 to 4 here match the when branches in fromJson, so the list and the branches must
     * change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gender", "imageUrl", "text",
            "type", "value")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "gender")

    public override fun toString(): String =
            buildString(54) {
                append("GeneratedJsonAdapter(SizeOfferDsoSelectValuesResponse)")
            }

    public override fun fromJson(reader: JsonReader): SizeOfferDsoSelectValuesResponse {
        var gender: String? = null
        var imageUrl: String? = null
        var text: String? = null
        var type: String? = null
        var value_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for any field throws immediately, before the remaining
                // keys are read; a repeated key overwrites the earlier value.
                0 -> gender = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender", "gender", reader)
                1 -> imageUrl = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "imageUrl", reader)
                2 -> text = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                3 -> type = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                4 -> value_ = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
            }
        }
        reader.endObject()
        // Fields are checked in declaration order, so an object missing both text and value
        // reports text first.
        var result = SizeOfferDsoSelectValuesResponse(
                gender = gender ?: throw Util.missingProperty("gender", "gender", reader),
                imageUrl = imageUrl
                        ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
                text = text ?: throw Util.missingProperty("text", "text", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                value = value_
                        ?: throw Util.missingProperty("value__", "value", reader)
        )
        return  result
    }

    public override fun toJson(writer: JsonWriter, value_: SizeOfferDsoSelectValuesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output names match the option table exactly, so reading the written JSON back through
        // fromJson gives an equal data class.
        writer.beginObject()
        writer.name("gender")
        this.stringAdapter.toJson(writer, value_.gender)
        writer.name("imageUrl")
        this.stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("text")
        this.stringAdapter.toJson(writer, value_.text)
        writer.name("type")
        this.stringAdapter.toJson(writer, value_.type)
        writer.name("value")
        this.stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
