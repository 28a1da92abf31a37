/*
 * Converts Arm JSON objects, the entries of the retail response's arm list, to
 * NewPasOrderRetailResponse.Arm instances and back through Moshi. Parsing tracks which of the five
 * keys appeared in a bitmask. It then calls the primary constructor when all five appeared, or a
 * cached reflective defaults constructor otherwise. Writing emits the five keys in the same order.
 */
package com.zenlelor.network.guestorder.responsemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewPasOrderRetailResponse_ArmJsonAdapter(moshi: Moshi) :
    JsonAdapter<NewPasOrderRetailResponse.Arm>() {

    @Volatile
    private var constructorRef: Constructor<NewPasOrderRetailResponse.Arm>? = null

    /**
     * Positions fix both branch and bit: disabled 0x1, group 0x2, selected 0x4, text 0x8, value
     * 0x10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "disabled",
        "group", 
        "selected", 
        "text", 
        "value"
    )

    /**
     * disabled and selected share this adapter, and text and value share the String adapter below.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "disabled")

    /**
     * group is untyped, so it holds whatever Moshi's standard mapping produces for its JSON, such
     * as a map, list, string, double, boolean or null.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, emptySet(), "group")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "text")

    override fun toString(): String = "GeneratedJsonAdapter(NewPasOrderRetailResponse.Arm)"

    override fun fromJson(reader: JsonReader): NewPasOrderRetailResponse.Arm {
        // Only the low five bits are used; each is cleared when its key is read, even if the value
        // is null, and a repeated key just overwrites the earlier value.
        var mask0 = -1
        var disabled: Boolean? = null
        var group: Any? = null
        var selected: Boolean? = null
        var text: String? = null
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    disabled = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    group = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    selected = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    value = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal only if all five bits were cleared. An object with just text and value leaves
        // 0xffffffe7, so disabled, group and selected take their defaults via the constructor
        // below.
        return if (mask0 == 0xffffffe0.toInt()) {
            NewPasOrderRetailResponse.Arm(
                disabled = disabled,
                group = group,
                selected = selected,
                text = text,
                value = value
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<NewPasOrderRetailResponse.Arm> =
                this.constructorRef ?: NewPasOrderRetailResponse.Arm::class.java.getDeclaredConstructor(
                        Boolean::class.javaObjectType,
                        Any::class.java,
                        Boolean::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The mask is passed unchanged because its set bits select the defaulted parameters;
            // null goes in the marker position.
            localConstructor.newInstance(
                disabled,
                group,
                selected,
                text,
                value,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: NewPasOrderRetailResponse.Arm?) {
        // Rejects a null Arm instead of writing JSON null; nullSafe adds that handling.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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
