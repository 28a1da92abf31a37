/*
 * Reads and writes UseCodeOrCouponModel as a JSON object whose only recognized key is r, which
 * holds a nullable Boolean. fromJson records in bit 0 of mask0 whether r appeared. If it did, the
 * constructor is called directly; otherwise the cached reflective default-argument constructor
 * takes result from its declared default.
 */
package com.zenlelor.network.shoppingCart.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [UseCodeOrCouponModel].
 */
class UseCodeOrCouponModelJsonAdapter(moshi: Moshi) : JsonAdapter<UseCodeOrCouponModel>() {
    /**
     * Index 0 of this option list is the only case fromJson handles besides -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("r")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "result")

    @Volatile
    private var constructorRef: Constructor<UseCodeOrCouponModel>? = null

    /**
     * 42 is the exact length of the result: 21 characters of prefix, 20 of class name and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("UseCodeOrCouponModel").append(')')
    }

    override fun fromJson(reader: JsonReader): UseCodeOrCouponModel {
        var result: Boolean? = null
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading r turns -1 into 0xfffffffe, and an explicit JSON null still counts as present.
        // An object without r, such as {}, keeps -1 and takes the reflective path.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            UseCodeOrCouponModel(
                    result = result
            )
        } else {
            // Reflectively invoke the synthetic constructor, using the default values as necessary
            val localConstructor: Constructor<UseCodeOrCouponModel> = constructorRef ?:
            UseCodeOrCouponModel::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            // mask0 is -1 here, so the constructor ignores the null passed for result and applies
            // its declared default.
            localConstructor.newInstance(
                    result,
                    mask0,
                    /*DefaultConstructorMarker*/null)
        }
    }

    /**
     * As in every adapter of this kind, a null model throws; nullSafe() is needed to write null.
     */
    override fun toJson(writer: JsonWriter, value_: UseCodeOrCouponModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("r")
        nullableBooleanAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
