/*
 * Converts CargoAppMobileModel to and from JSON with Moshi. fromJson matches each key against
 * options, reads its value with the shared Double or String adapter, and clears that key's bit in
 * a mask. When the object ends, the mask decides between the plain constructor and a cached Kotlin
 * default-argument constructor, which fills in defaults for missing keys. toJson writes every
 * property back under the same names and in the same order.
 */
package com.zenlelor.network.checkout.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CargoAppMobileModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CargoAppMobileModel>() {

    /**
     * The order of these keys fixes the index that selectName returns, and so the mask bit each
     * field clears: index i clears bit 1 shl i.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cargoOnDeliveryInclTax",
        "cargoShippingInclTax",
        "cargoFirmName",
        "giftPackageInclTax",
        "cargoClickAndCollectPriceInclTax",
        "cargoRegularOrderPriceInclTax",
        "cargoPickupPointPriceInclTax"
    )

    /**
     * One adapter serves all six Double fields, so a number or a JSON null is read the same way
     * for each of them.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(), "cargoOnDeliveryInclTax"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "cargoFirmName"
    )

    @Volatile
    private var constructorRef: Constructor<CargoAppMobileModel>? = null

    override fun fromJson(reader: JsonReader): CargoAppMobileModel {
        // Every bit starts set, which means "use the default"; a key's bit is cleared whenever
        // that key appears, even when its value is null.
        var mask0 = -1
        var cargoOnDeliveryInclTax: Double? = null
        var cargoShippingInclTax: Double? = null
        var cargoFirmName: String? = null
        var giftPackageInclTax: Double? = null
        var cargoClickAndCollectPriceInclTax: Double? = null
        var cargoRegularOrderPriceInclTax: Double? = null
        var cargoPickupPointPriceInclTax: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cargoOnDeliveryInclTax = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    cargoShippingInclTax = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    cargoFirmName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    giftPackageInclTax = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    cargoClickAndCollectPriceInclTax =
                        nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    cargoRegularOrderPriceInclTax =
                        nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    cargoPickupPointPriceInclTax =
                        nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                -1 -> {
                    // Keys that are not in options are skipped together with their values, so
                    // extra fields in the response are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with its seven low bits cleared is -128, so this branch runs only when every key
        // appeared and no default is needed.
        if (mask0 == -128) {
            @Suppress("UNCHECKED_CAST")
            return CargoAppMobileModel(
                cargoOnDeliveryInclTax = cargoOnDeliveryInclTax,
                cargoShippingInclTax = cargoShippingInclTax,
                cargoFirmName = cargoFirmName,
                giftPackageInclTax = giftPackageInclTax,
                cargoClickAndCollectPriceInclTax = cargoClickAndCollectPriceInclTax,
                cargoRegularOrderPriceInclTax = cargoRegularOrderPriceInclTax,
                cargoPickupPointPriceInclTax = cargoPickupPointPriceInclTax
            )
        } else {
            // Kotlin's synthetic constructor takes the seven values, the mask and a
            // DefaultConstructorMarker; for each set bit it ignores the passed value and uses the
            // declared default. Example: if only giftPackageInclTax is missing, bit 3 stays set,
            // mask0 is -128 or 8 = -120, and the model gets 0.0 instead of the local null.
            val localConstructor: Constructor<CargoAppMobileModel>? =
                this.constructorRef
                    ?: CargoAppMobileModel::class.java.getDeclaredConstructor(
                        Double::class.javaObjectType, Double::class.javaObjectType, String::class.java,
                        Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
                        Double::class.javaObjectType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The trailing null is passed for the DefaultConstructorMarker parameter.
            return localConstructor!!.newInstance(
                cargoOnDeliveryInclTax,
                cargoShippingInclTax,
                cargoFirmName,
                giftPackageInclTax,
                cargoClickAndCollectPriceInclTax,
                cargoRegularOrderPriceInclTax,
                cargoPickupPointPriceInclTax,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CargoAppMobileModel?) {
        if (value_ == null) {
            // A null model is refused; callers must wrap this adapter with nullSafe() to write
            // one.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("cargoOnDeliveryInclTax")
        // All seven names are always written, and a null property goes through the nullable
        // adapter as a JSON null.
        nullableDoubleAdapter.toJson(writer, value_.cargoOnDeliveryInclTax)
        writer.name("cargoShippingInclTax")
        nullableDoubleAdapter.toJson(writer, value_.cargoShippingInclTax)
        writer.name("cargoFirmName")
        nullableStringAdapter.toJson(writer, value_.cargoFirmName)
        writer.name("giftPackageInclTax")
        nullableDoubleAdapter.toJson(writer, value_.giftPackageInclTax)
        writer.name("cargoClickAndCollectPriceInclTax")
        nullableDoubleAdapter.toJson(writer, value_.cargoClickAndCollectPriceInclTax)
        writer.name("cargoRegularOrderPriceInclTax")
        nullableDoubleAdapter.toJson(writer, value_.cargoRegularOrderPriceInclTax)
        writer.name("cargoPickupPointPriceInclTax")
        nullableDoubleAdapter.toJson(writer, value_.cargoPickupPointPriceInclTax)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 41 is the exact length of the result: 21 for the prefix, 19 for the class name
        // and 1 for the closing parenthesis.
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("CargoAppMobileModel").append(')')
        }
    }
}
