/*
 * Converts ShoppingCartMobileProgressBarModel to and from JSON objects keyed cfl, cfct, cfra and
 * cfr, reading every value through one shared nullable Double adapter. fromJson records in a bit
 * mask which keys appeared, then builds the model with either the plain constructor or a
 * reflective defaults constructor that it caches. toJson always writes all four keys in a fixed
 * order.
 */
package com.zenlelor.network.shoppingCart.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShoppingCartMobileProgressBarModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShoppingCartMobileProgressBarModel>() {
    /**
     * The order of the keys here fixes the indices that selectName returns, so the when branches 0
     * to 3 must stay in this same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cfl", "cfct", "cfra", "cfr")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "cargoFreeLimit")

    @Volatile
    private var constructorRef: Constructor<ShoppingCartMobileProgressBarModel>? = null

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("ShoppingCartMobileProgressBarModel").append(')')
    }

    override fun fromJson(reader: JsonReader): ShoppingCartMobileProgressBarModel {
        var cargoFreeLimit: Double? = null
        var cargoFreeCurrentTotal: Double? = null
        var cargoFreeRemainingAmount: Double? = null
        var cargoFreeRate: Double? = null
        // Starts with every bit set. Reading cfl, cfct, cfra or cfr clears bit 0, 1, 2 or 3, even
        // when the value is JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cargoFreeLimit = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    cargoFreeCurrentTotal = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    cargoFreeRemainingAmount = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    cargoFreeRate = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 means the four low bits were all cleared, so every field came from the JSON. For
        // example, if only cfl and cfr are present, the mask is -1 and ~1 and ~8 = -10, bits 1 and
        // 2 stay set, and the else branch runs.
        if (mask0 == -16) {
            return ShoppingCartMobileProgressBarModel(
                cargoFreeLimit = cargoFreeLimit,
                cargoFreeCurrentTotal = cargoFreeCurrentTotal,
                cargoFreeRemainingAmount = cargoFreeRemainingAmount,
                cargoFreeRate = cargoFreeRate
            )
        } else {
            // The still-set mask bits tell the default-arguments constructor to use the declared
            // default, null, for each field missing from the JSON. It takes the four values, the
            // mask and a marker argument that is passed as null.
            val localConstructor: Constructor<ShoppingCartMobileProgressBarModel> =
                this.constructorRef ?:
                ShoppingCartMobileProgressBarModel::class.java.getDeclaredConstructor(
                    Double::class.javaObjectType, Double::class.javaObjectType,
                    Double::class.javaObjectType, Double::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // The constructor is cached, so the reflective lookup runs only while
                    // constructorRef is null. @Volatile lets other threads see the stored
                    // constructor.
                    this.constructorRef = it
                }
            return localConstructor.newInstance(
                cargoFreeLimit,
                cargoFreeCurrentTotal,
                cargoFreeRemainingAmount,
                cargoFreeRate,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, `value`: ShoppingCartMobileProgressBarModel?) {
        if (`value` == null) {
            // Only non-null models are accepted, so callers that need nullable output must wrap
            // the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cfl")
        nullableDoubleAdapter.toJson(writer, `value`.cargoFreeLimit)
        writer.name("cfct")
        nullableDoubleAdapter.toJson(writer, `value`.cargoFreeCurrentTotal)
        writer.name("cfra")
        nullableDoubleAdapter.toJson(writer, `value`.cargoFreeRemainingAmount)
        writer.name("cfr")
        nullableDoubleAdapter.toJson(writer, `value`.cargoFreeRate)
        writer.endObject()
    }
}
