/*
 * Converts between a ShoppingCartCountModel and a JSON object whose key "c" holds an optional
 * integer. fromJson reads the keys and uses a bit mask to record whether "c" was seen. When "c"
 * was read, it calls the plain constructor. Otherwise it calls a constructor found by reflection
 * that takes the mask, so the model applies its own default for count. That constructor is looked
 * up once and cached in constructorRef. toJson always writes the "c" key.
 */
package com.zenlelor.network.shoppingCart.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShoppingCartCountModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ShoppingCartCountModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("c")

    /**
     * Uses the boxed Int type, so a JSON null reads as a null count rather than failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "count")


    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("ShoppingCartCountModel").append(')')
        }

    override fun fromJson(reader: JsonReader): ShoppingCartCountModel {
        var localCount: Int? = null

        reader.beginObject()
        // All bits set means no property has been read yet. Reading "c" clears bit 0, even when
        // its value is null, so an explicit {"c": null} takes the direct constructor path.
        var _mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // count
                    localCount = nullableIntAdapter.fromJson(reader)
                    _mask = 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        if (_mask == 0xfffffffe.toInt()) {
            return ShoppingCartCountModel(
                    count = localCount
            )
        }

        // Fall back to the synthetic defaults constructor when "c" was absent
        var _constructor = constructorRef
        if (_constructor == null) {
            // The parameters are the count, the int mask and the marker. Bit 0 is still set here,
            // which tells the constructor to ignore the passed null and use the default for count.
            _constructor = ShoppingCartCountModel::class.java.getDeclaredConstructor(Int::class.javaObjectType,Int::class.javaPrimitiveType,Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = _constructor
        }
        return _constructor!!.newInstance(
                localCount,
                _mask,
                null
        )
    }

    /**
     * Volatile, so a constructor found by one thread is visible to others. Concurrent first calls
     * only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ShoppingCartCountModel>? = null

    override fun toJson(writer: JsonWriter, value_: ShoppingCartCountModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("c")
        nullableIntAdapter.toJson(writer, value_.count)
        writer.endObject()
    }

}
