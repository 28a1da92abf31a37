/*
 * Converts JSON objects to NewPasOrderRetailResponse.RefundType values and back with Moshi.
 * fromJson matches each key against options and decodes its value with one of three shared
 * delegate adapters. It also clears that key's bit in a mask. When the object ends, the mask
 * decides between the plain constructor and a reflective defaults constructor, which is cached in
 * constructorRef. toJson writes the same five keys in a fixed order.
 */
package com.zenlelor.network.guestorder.responsemodel

import com.zenlelor.network.guestorder.responsemodel.NewPasOrderRetailResponse.RefundType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewPasOrderRetailResponse_RefundTypeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RefundType>() {

    /**
     * The position of each name is the number selectName returns. That order must match the when
     * branches in fromJson and the bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("disabled",
            "group",
            "selected",
            "text",
            "value")

    /**
     * Shared by disabled and selected; the boxed Boolean type lets a JSON null decode to null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "disabled")

    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java,
            emptySet(), "group")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "text")

    @Volatile
    private var constructorRef: Constructor<RefundType>? = null

    override fun toString(): String = buildString(58) { append("GeneratedJsonAdapter(").append("NewPasOrderRetailResponse.RefundType").append(')') }

    override fun fromJson(reader: JsonReader): RefundType {
        var disabled: Boolean? = null
        var group: Any? = null
        var selected: Boolean? = null
        var text: String? = null
        var value: String? = null
        // All bits start set, and key n of options clears bit n even when its value is JSON null,
        // so a bit still set means that key was absent.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key makes selectName return -1; both its name and its value are
                    // skipped so the reader stays at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // disabled
                0 -> {
                    disabled = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                // group
                1 -> {
                    group = nullableAnyAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                // selected
                2 -> {
                    selected = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                // text
                3 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                // value
                4 -> {
                    value = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 has bits 0 to 4 clear, meaning all five keys were present, so no constructor
        // default is needed.
        if (mask == 0xffffffe0.toInt()) {
            return RefundType(
                    disabled = disabled,
                    group = group,
                    selected = selected,
                    text = text,
                    value = value
            )
        } else {
            // A key was missing, so the Kotlin synthetic constructor takes the mask after the five
            // values and uses the declared default for each parameter whose bit is still set. For
            // example, JSON with only text and value leaves 0xffffffe7, so disabled, group and
            // selected get their defaults instead of the nulls held here.
            @Suppress("UNCHECKED_CAST")
            var constructor = constructorRef
            if (constructor == null) {
                // Parameter types follow RefundType's constructor order, then Int for the mask,
                // then the marker class.
                constructor = RefundType::class.java.getDeclaredConstructor(Boolean::class.javaObjectType, Any::class.java, Boolean::class.javaObjectType, String::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
            }
            return constructor.newInstance(
                    disabled,
                    group,
                    selected,
                    text,
                    value, mask,
                    /* DefaultConstructorMarker */ null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: RefundType?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five keys are written every time; a null value is emitted or dropped according to
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("disabled")
        nullableBooleanAdapter.toJson(writer, value_.disabled)
        writer.name("group")
        nullableAnyAdapter.toJson(writer, value_.group)
        writer.name("selected")
        nullableBooleanAdapter.toJson(writer, value_.selected)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
