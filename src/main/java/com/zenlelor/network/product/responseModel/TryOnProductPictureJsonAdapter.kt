/*
 * Reads and writes TryOnProductPicture JSON objects for Moshi using the keys productPictureOrder,
 * ppp and productPictureIsDefault. fromJson walks the object once, matches each key against the
 * option table and stores the decoded value in a local. It builds the picture only after the
 * object closes. toJson writes the three keys back in the same order.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TryOnProductPictureJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TryOnProductPicture>() {

    /**
     * The position of each key sets its index in the read switch: productPictureOrder is 0, ppp is
     * 1 and productPictureIsDefault is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productPictureOrder", "ppp",
        "productPictureIsDefault")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        setOf(), "productPictureOrder")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        setOf(), "productPicturePath")

    /**
     * The boxed Boolean type lets a JSON null, or a missing key, leave the default flag null
     * rather than false.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, setOf(), "productPictureIsDefault")

    /**
     * The capacity of 41 is 21 + 19 + 1, the lengths of the appended parts.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("TryOnProductPicture").append(')') }

    override fun fromJson(reader: JsonReader): TryOnProductPicture {
        var productPictureOrder: Int? = null
        var productPicturePath: String? = null
        var productPictureIsDefault: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order, and a duplicate key keeps its last value.
            when (reader.selectName(options)) {
                0 -> productPictureOrder = nullableIntAdapter.fromJson(reader)

                1 -> productPicturePath = nullableStringAdapter.fromJson(reader)

                2 -> productPictureIsDefault = nullableBooleanAdapter.fromJson(reader)

                -1 -> {
                    // Skipping both the name and the value of an unrecognised key keeps the loop
                    // positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TryOnProductPicture(
            productPictureOrder = productPictureOrder,
            productPicturePath = productPicturePath,
            productPictureIsDefault = productPictureIsDefault
        )
    }

    override fun toJson(writer: JsonWriter, value_: TryOnProductPicture?) {
        if (value_ == null) {
            // A null picture is rejected, so callers with nullable values must use nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productPictureOrder")
        nullableIntAdapter.toJson(writer, value_.productPictureOrder)
        writer.name("ppp")
        nullableStringAdapter.toJson(writer, value_.productPicturePath)
        writer.name("productPictureIsDefault")
        nullableBooleanAdapter.toJson(writer, value_.productPictureIsDefault)
        writer.endObject()
    }
}
