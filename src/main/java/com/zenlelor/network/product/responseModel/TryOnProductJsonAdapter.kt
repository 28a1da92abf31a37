/*
 * Converts TryOnProduct to and from a JSON object with Moshi. Reading matches each key against a
 * fixed option table and passes its value to a per-type adapter taken from the Moshi instance at
 * construction. Each value is held in a local until the object closes, and then the product is
 * built. Writing emits the same five keys in a fixed order. The picture list goes to whatever
 * adapter Moshi supplies for List<TryOnProductPicture>.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TryOnProductJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TryOnProduct>() {

    /**
     * The key order here sets the indices that the read loop switches on, from pvi as 0 to pi as
     * 4, so reordering the keys here or there breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pvi", "ppic", "pname", "plc",
        "pi")

    /**
     * The boxed Int type lets a JSON null become a null field instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        setOf(), "productVariantIndex")

    private val nullableListOfTryOnProductPictureAdapter:
            JsonAdapter<List<TryOnProductPicture>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TryOnProductPicture::class.java),
            setOf(), "productPictures")

    /**
     * This one string adapter serves pname, plc and pi.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        setOf(), "productName")

    /**
     * The capacity of 34 is 21 + 12 + 1, the lengths of the three appended parts.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("TryOnProduct").append(')') }

    override fun fromJson(reader: JsonReader): TryOnProduct {
        var productVariantIndex: Int? = null
        var productPictures: List<TryOnProductPicture>? = null
        var productName: String? = null
        var productLongCode: String? = null
        var productId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key missing from the input leaves its field null, and a repeated key overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                0 -> productVariantIndex = nullableIntAdapter.fromJson(reader)

                1 -> productPictures = nullableListOfTryOnProductPictureAdapter.fromJson(reader)

                2 -> productName = nullableStringAdapter.fromJson(reader)

                3 -> productLongCode = nullableStringAdapter.fromJson(reader)

                4 -> productId = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown keys have both their name and value consumed, which keeps the reader
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TryOnProduct(
            productVariantIndex = productVariantIndex,
            productPictures = productPictures,
            productName = productName,
            productLongCode = productLongCode,
            productId = productId
        )
    }

    override fun toJson(writer: JsonWriter, value_: TryOnProduct?) {
        if (value_ == null) {
            // Only a non-null product can be written here, and null values need the nullSafe
            // wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five keys are written even when their values are null, and whether those null pairs
        // appear depends on the writer's null-serialization setting.
        writer.beginObject()
        writer.name("pvi")
        nullableIntAdapter.toJson(writer, value_.productVariantIndex)
        writer.name("ppic")
        nullableListOfTryOnProductPictureAdapter.toJson(writer, value_.productPictures)
        writer.name("pname")
        nullableStringAdapter.toJson(writer, value_.productName)
        writer.name("plc")
        nullableStringAdapter.toJson(writer, value_.productLongCode)
        writer.name("pi")
        nullableStringAdapter.toJson(writer, value_.productId)
        writer.endObject()
    }
}
