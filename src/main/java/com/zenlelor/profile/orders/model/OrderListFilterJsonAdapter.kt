/*
 * Converts OrderListFilter to and from a JSON object through Moshi, handing each field to a
 * type-specific adapter fetched once from the supplied Moshi instance. fromJson matches keys by
 * index against a fixed options table, gathers values into local variables and only then builds
 * the object. toJson always emits the five keys in the same order. A key that is present with a
 * null type fails decoding, while an absent type quietly takes the constructor default.
 */
package com.zenlelor.profile.orders.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class OrderListFilterJsonAdapter(moshi: Moshi) : JsonAdapter<OrderListFilter>() {
    /**
     * The index order here must match the when branches in fromJson: title is 0, timeSpan 1, value
     * 2, isDefaultValue 3 and type 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "timeSpan", "value", "isDefaultValue", "type")

    /**
     * One adapter serves both title and timeSpan; the trailing name only labels the field.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * The boxed Integer type lets this adapter carry a null value.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "value")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isDefaultValue"
    )

    private val filterTypeEnumAdapter: JsonAdapter<FilterTypeEnum> =
        moshi.adapter(FilterTypeEnum::class.java, emptySet(), "type")

    override fun toString(): String {
        return "GeneratedJsonAdapter(OrderListFilter)"
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): OrderListFilter {
        var title: String? = null
        var timeSpan: String? = null
        var value: Int? = null
        var isDefaultValue: Boolean? = null
        // Kept nullable so that a type never read can be told apart from one that was read.
        var type: FilterTypeEnum? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the matching option index, or -1 for a key outside the table.
            when (reader.selectName(options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    continue
                }
                1 -> {
                    timeSpan = nullableStringAdapter.fromJson(reader)
                    continue
                }
                2 -> {
                    value = nullableIntAdapter.fromJson(reader)
                    continue
                }
                3 -> {
                    isDefaultValue = nullableBooleanAdapter.fromJson(reader)
                    continue
                }
                4 -> {
                    type = filterTypeEnumAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    continue
                }
                -1 -> {
                }
                else -> continue
            }
            // Unknown name: skip it together with its value
            reader.skipName()
            reader.skipValue()
        }
        // endObject needs every value to have been consumed, which the skip calls guarantee for
        // unknown keys.
        reader.endObject()
        // A missing "type" falls back to the constructor default
        return if (type != null) {
            OrderListFilter(title, timeSpan, value, isDefaultValue, type)
        } else OrderListFilter(title, timeSpan, value, isDefaultValue)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: OrderListFilter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("timeSpan")
        nullableStringAdapter.toJson(writer, value_.timeSpan)
        writer.name("value")
        nullableIntAdapter.toJson(writer, value_.value)
        writer.name("isDefaultValue")
        nullableBooleanAdapter.toJson(writer, value_.isDefaultValue)
        writer.name("type")
        // The declared type is non-null, so this adapter always receives a value.
        filterTypeEnumAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
