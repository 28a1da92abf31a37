/*
 * Converts ShoppingCartModelSAG to and from JSON with Moshi. fromJson requires the item list and
 * records in a bit mask which of the two defaulted amounts were present. It then calls either the
 * ordinary constructor or, through reflection, the Kotlin defaults constructor, which fills in the
 * absent ones. toJson writes the four keys in a fixed order.
 */
package com.zenlelor.network.shoppingCart.model.scanandgo

import com.zenlelor.network.shoppingCart.model.GetGiftClubPointModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShoppingCartModelSAGJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShoppingCartModelSAG>() {
    @Volatile
    private var constructorRef: Constructor<ShoppingCartModelSAG>? = null

    /**
     * Branch numbers in fromJson follow this order. The JSON key "useGiftClub" feeds the property
     * usedGiftClub.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("shoppingCartItems", "giftClubPointDataModel", "useGiftClub", "netAmount")

    /**
     * The type is built as List<ShoppingCartItemSAG>. This adapter can return null for a JSON
     * null, and fromJson rejects that.
     */
    private val listOfShoppingCartItemSAGAdapter: JsonAdapter<List<ShoppingCartItemSAG>> = moshi.adapter(Types.newParameterizedType(List::class.java, ShoppingCartItemSAG::class.java), emptySet(), "shoppingCartItems")

    private val nullableGetGiftClubPointModelAdapter: JsonAdapter<GetGiftClubPointModel?> = moshi.adapter(GetGiftClubPointModel::class.java, emptySet(), "giftClubPointDataModel")

    /**
     * One boxed Double adapter serves both useGiftClub and netAmount.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "usedGiftClub")

    override fun toString(): String = "GeneratedJsonAdapter(ShoppingCartModelSAG)"

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ShoppingCartModelSAG {
        var shoppingCartItems: List<ShoppingCartItemSAG>? = null
        var giftClubPointDataModel: GetGiftClubPointModel? = null
        var usedGiftClub: Double? = null
        var netAmount: Double? = null
        // The mask starts with all bits set. Reading useGiftClub clears bit 2 (value 4) and
        // reading netAmount clears bit 3 (value 8), matching their positions, counted from 0, in
        // the constructor's parameter list.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for the list throws unexpectedNull at once. An absent
                    // key is reported after the loop as a missing property instead.
                    shoppingCartItems = listOfShoppingCartItemSAGAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shoppingCartItems", "shoppingCartItems", reader)
                }

                1 -> giftClubPointDataModel = nullableGetGiftClubPointModelAdapter.fromJson(reader)
                2 -> {
                    usedGiftClub = nullableDoubleAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is JSON null, so an explicit
                    // null counts as present and is passed through as null.
                    mask1 = mask1 and 0xfffffffb.toInt()
                }

                3 -> {
                    netAmount = nullableDoubleAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffff7.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Worked case: with both amounts present, -1 with bits 2 and 3 cleared equals 0xfffffff3,
        // so the plain constructor is enough. If either amount is absent, its bit stays set and
        // the defaults path runs.
        if (mask1 == 0xfffffff3.toInt()) {
            return ShoppingCartModelSAG(
                shoppingCartItems = shoppingCartItems ?: throw Util.missingProperty("shoppingCartItems", "shoppingCartItems", reader),
                giftClubPointDataModel = giftClubPointDataModel,
                usedGiftClub = usedGiftClub,
                netAmount = netAmount,
            )
        } else {
            // Some defaulted properties are absent, so use the synthetic defaults constructor.
            val localConstructor: Constructor<ShoppingCartModelSAG> = this.constructorRef
                ?: ShoppingCartModelSAG::class.java.getDeclaredConstructor(
                    List::class.java,
                    GetGiftClubPointModel::class.java,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Kotlin's defaults constructor replaces each parameter whose mask bit is set with its
            // declared default, so an absent amount becomes null. The trailing null fills the
            // marker parameter. The item list is checked first, so a missing list throws
            // missingProperty before any construction.
            return localConstructor.newInstance(
                shoppingCartItems ?: throw Util.missingProperty("shoppingCartItems", "shoppingCartItems", reader),
                giftClubPointDataModel,
                usedGiftClub,
                netAmount,
                mask1,
                null,
            )
        }
    }

    /**
     * A null value throws, so nullable callers must wrap this adapter with nullSafe().
     * usedGiftClub is written under "useGiftClub", matching what fromJson reads.
     */
    override fun toJson(writer: JsonWriter, value: ShoppingCartModelSAG?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shoppingCartItems")
        listOfShoppingCartItemSAGAdapter.toJson(writer, value.shoppingCartItems)
        writer.name("giftClubPointDataModel")
        nullableGetGiftClubPointModelAdapter.toJson(writer, value.giftClubPointDataModel)
        writer.name("useGiftClub")
        nullableDoubleAdapter.toJson(writer, value.usedGiftClub)
        writer.name("netAmount")
        nullableDoubleAdapter.toJson(writer, value.netAmount)
        writer.endObject()
    }
}
