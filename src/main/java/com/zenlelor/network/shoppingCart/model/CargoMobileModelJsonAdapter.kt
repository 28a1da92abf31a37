/*
 * Converts CargoMobileModel to and from JSON with six short keys. fromJson stores each recognised
 * value in a local and clears its bit in a mask. A fully cleared mask selects the direct
 * constructor; any remaining bit routes through the reflective defaults constructor, looked up
 * once and kept in constructorRef. toJson writes the keys in option order, so its output reads
 * back.
 */
package com.zenlelor.network.shoppingCart.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CargoMobileModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CargoMobileModel>() {
    /**
     * Positions here are both the indexes selectName returns and the mask bit numbers used in
     * fromJson, from csit at 0 to id at 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("csit", "codit", "gpit", "cfn",
        "cfid", "id")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "cargoShippingInclTax")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "cargoFirmName")

    /**
     * Set lazily the first time a key is missing and reused afterwards; volatile so the cached
     * value is visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<CargoMobileModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CargoMobileModel)"

    override fun fromJson(reader: JsonReader): CargoMobileModel {
        var cargoShippingInclTax: Double? = null
        var cargoOnDeliveryInclTax: Double? = null
        var giftPackageInclTax: Double? = null
        var cargoFirmName: String? = null
        var cargoFirmId: String? = null
        var id: String? = null
        // Starts as all ones; a bit still set after the loop means that key never appeared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    cargoShippingInclTax = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    cargoOnDeliveryInclTax = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    giftPackageInclTax = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    cargoFirmName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    cargoFirmId = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    id = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (32.inv())
                }
                -1 -> {
                    // Keys not in the options return -1 and are skipped together with their whole
                    // value, nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with bits 0 to 5 cleared, meaning all six keys were seen.
        if (mask0 == -64) {
            return CargoMobileModel(
                cargoShippingInclTax = cargoShippingInclTax,
                cargoOnDeliveryInclTax = cargoOnDeliveryInclTax,
                giftPackageInclTax = giftPackageInclTax,
                cargoFirmName = cargoFirmName,
                cargoFirmId = cargoFirmId,
                id = id,
            )
        }
        // The parameter types are the six fields in declaration order, then the mask and the
        // defaults marker; they must match the synthetic constructor exactly.
        val localConstructor = this.constructorRef ?: (CargoMobileModel::class.java.getDeclaredConstructor(
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            this.constructorRef = it
        })
        // Example: a body with only cfn and id gives a mask of -1 & ~8 & ~32 = -41, leaving bits
        // 0, 1, 2 and 4 set, so those four fields get their default null.
        return localConstructor.newInstance(
            cargoShippingInclTax,
            cargoOnDeliveryInclTax,
            giftPackageInclTax,
            cargoFirmName,
            cargoFirmId,
            id,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: CargoMobileModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null values pass through the nullable adapters, and the writer's serializeNulls setting
        // decides whether such a key is kept.
        writer.beginObject()
        writer.name("csit")
        this.nullableDoubleAdapter.toJson(writer, value_.cargoShippingInclTax)
        writer.name("codit")
        this.nullableDoubleAdapter.toJson(writer, value_.cargoOnDeliveryInclTax)
        writer.name("gpit")
        this.nullableDoubleAdapter.toJson(writer, value_.giftPackageInclTax)
        writer.name("cfn")
        this.nullableStringAdapter.toJson(writer, value_.cargoFirmName)
        writer.name("cfid")
        this.nullableStringAdapter.toJson(writer, value_.cargoFirmId)
        writer.name("id")
        this.nullableStringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
