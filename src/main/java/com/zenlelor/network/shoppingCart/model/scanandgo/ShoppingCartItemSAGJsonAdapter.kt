/*
 * Converts one shopping cart item between a JSON object and ShoppingCartItemSAG using Moshi, in
 * both directions. fromJson collects each recognized key into its own nullable local and builds
 * the item only after the object closes, so a missing key leaves that property null. toJson writes
 * all twenty-four keys back in a fixed order. Four shared delegate adapters, one per value type,
 * convert the single values for both directions. The JSON key "class" is carried in the model as
 * productClass.
 */
package com.zenlelor.network.shoppingCart.model.scanandgo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShoppingCartItemSAGJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShoppingCartItemSAG>() {
    /**
     * selectName returns the position of the matched name in this list, and the numbered branches
     * in fromJson depend on that exact order. Inserting or reordering a name here without
     * renumbering those branches would send values into the wrong variables. Names must match
     * exactly, so a key spelled with different case counts as unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "productSourceId", "productCode", "productName", "barcode", "taxTypeId", "actualPrice", "installmentPrice", "actualFirstPrice", "installmentFirstPrice", "taxPercent", "imageUrl", "assetGroupId", "class", "subDivisionId", "subDivision", "colorName", "size", "sizeId", "productId", "season", "canInstallment", "webName", "netAmount")

    /**
     * The last argument is just the first property this adapter was looked up for. The same
     * String? adapter serves all twelve text fields, including taxPercent.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * The boxed Integer class is used so that a JSON null comes back as null instead of failing as
     * a primitive int would. All six integer fields share this adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "productSourceId")

    /**
     * This boxed Double adapter is shared by the five price and amount fields. taxPercent is read
     * as text, not as a number.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "actualPrice")

    /**
     * canInstallment is the only property that goes through this boxed Boolean adapter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "canInstallment")

    override fun toString(): String = "GeneratedJsonAdapter(ShoppingCartItemSAG)"

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ShoppingCartItemSAG {
        var id: String? = null
        var productSourceId: Int? = null
        var productCode: String? = null
        var productName: String? = null
        var barcode: String? = null
        var taxTypeId: Int? = null
        var actualPrice: Double? = null
        var installmentPrice: Double? = null
        var actualFirstPrice: Double? = null
        var installmentFirstPrice: Double? = null
        var taxPercent: String? = null
        var imageUrl: String? = null
        var assetGroupId: Int? = null
        var classProp: String? = null
        var subDivisionId: Int? = null
        var subDivision: String? = null
        var colorName: String? = null
        var size: String? = null
        var sizeId: Int? = null
        var productId: Int? = null
        var season: String? = null
        var canInstallment: Boolean? = null
        var webName: String? = null
        var netAmount: Double? = null
        // beginObject throws unless the next token opens an object, so a bare null or array in
        // place of an item fails here.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> productSourceId = nullableIntAdapter.fromJson(reader)
                2 -> productCode = nullableStringAdapter.fromJson(reader)
                3 -> productName = nullableStringAdapter.fromJson(reader)
                4 -> barcode = nullableStringAdapter.fromJson(reader)
                5 -> taxTypeId = nullableIntAdapter.fromJson(reader)
                6 -> actualPrice = nullableDoubleAdapter.fromJson(reader)
                7 -> installmentPrice = nullableDoubleAdapter.fromJson(reader)
                8 -> actualFirstPrice = nullableDoubleAdapter.fromJson(reader)
                9 -> installmentFirstPrice = nullableDoubleAdapter.fromJson(reader)
                10 -> taxPercent = nullableStringAdapter.fromJson(reader)
                11 -> imageUrl = nullableStringAdapter.fromJson(reader)
                12 -> assetGroupId = nullableIntAdapter.fromJson(reader)
                // The JSON key "class" lands in classProp, because class is a reserved word in
                // Kotlin. It reaches the model as productClass.
                13 -> classProp = nullableStringAdapter.fromJson(reader)
                14 -> subDivisionId = nullableIntAdapter.fromJson(reader)
                15 -> subDivision = nullableStringAdapter.fromJson(reader)
                16 -> colorName = nullableStringAdapter.fromJson(reader)
                17 -> size = nullableStringAdapter.fromJson(reader)
                18 -> sizeId = nullableIntAdapter.fromJson(reader)
                19 -> productId = nullableIntAdapter.fromJson(reader)
                20 -> season = nullableStringAdapter.fromJson(reader)
                21 -> canInstallment = nullableBooleanAdapter.fromJson(reader)
                22 -> webName = nullableStringAdapter.fromJson(reader)
                23 -> netAmount = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // A -1 from selectName leaves the name unconsumed. Both skips are therefore
                    // needed: skipping only the name would leave its value to be read as the next
                    // name.
                    reader.skipValue()
                }
            }
        }
        // Consuming the closing brace before returning leaves the reader just past this object,
        // which the next read depends on, for example the next element when items sit in a list.
        reader.endObject()
        // Example: {"id":"A1","class":"X","extra":5} yields id "A1", productClass "X" and null for
        // the other twenty-two properties; "extra" is dropped.
        return ShoppingCartItemSAG(
            id = id,
            productSourceId = productSourceId,
            productCode = productCode,
            productName = productName,
            barcode = barcode,
            taxTypeId = taxTypeId,
            actualPrice = actualPrice,
            installmentPrice = installmentPrice,
            actualFirstPrice = actualFirstPrice,
            installmentFirstPrice = installmentFirstPrice,
            taxPercent = taxPercent,
            imageUrl = imageUrl,
            assetGroupId = assetGroupId,
            productClass = classProp,
            subDivisionId = subDivisionId,
            subDivision = subDivision,
            colorName = colorName,
            size = size,
            sizeId = sizeId,
            productId = productId,
            season = season,
            canInstallment = canInstallment,
            webName = webName,
            netAmount = netAmount,
        )
    }

    /**
     * A null value throws, so callers holding a possibly null item must wrap this adapter with
     * nullSafe(). Every key is named in a fixed order. For a null property the delegate writes a
     * null value, which the writer either emits or drops along with its name, depending on its
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: ShoppingCartItemSAG?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("productSourceId")
        nullableIntAdapter.toJson(writer, value.productSourceId)
        writer.name("productCode")
        nullableStringAdapter.toJson(writer, value.productCode)
        writer.name("productName")
        nullableStringAdapter.toJson(writer, value.productName)
        writer.name("barcode")
        nullableStringAdapter.toJson(writer, value.barcode)
        writer.name("taxTypeId")
        nullableIntAdapter.toJson(writer, value.taxTypeId)
        writer.name("actualPrice")
        nullableDoubleAdapter.toJson(writer, value.actualPrice)
        writer.name("installmentPrice")
        nullableDoubleAdapter.toJson(writer, value.installmentPrice)
        writer.name("actualFirstPrice")
        nullableDoubleAdapter.toJson(writer, value.actualFirstPrice)
        writer.name("installmentFirstPrice")
        nullableDoubleAdapter.toJson(writer, value.installmentFirstPrice)
        writer.name("taxPercent")
        nullableStringAdapter.toJson(writer, value.taxPercent)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("assetGroupId")
        nullableIntAdapter.toJson(writer, value.assetGroupId)
        // productClass is written back under "class", matching how fromJson reads it, so a round
        // trip keeps the value.
        writer.name("class")
        nullableStringAdapter.toJson(writer, value.productClass)
        writer.name("subDivisionId")
        nullableIntAdapter.toJson(writer, value.subDivisionId)
        writer.name("subDivision")
        nullableStringAdapter.toJson(writer, value.subDivision)
        writer.name("colorName")
        nullableStringAdapter.toJson(writer, value.colorName)
        writer.name("size")
        nullableStringAdapter.toJson(writer, value.size)
        writer.name("sizeId")
        nullableIntAdapter.toJson(writer, value.sizeId)
        writer.name("productId")
        nullableIntAdapter.toJson(writer, value.productId)
        writer.name("season")
        nullableStringAdapter.toJson(writer, value.season)
        writer.name("canInstallment")
        nullableBooleanAdapter.toJson(writer, value.canInstallment)
        writer.name("webName")
        nullableStringAdapter.toJson(writer, value.webName)
        writer.name("netAmount")
        nullableDoubleAdapter.toJson(writer, value.netAmount)
        writer.endObject()
    }
}
