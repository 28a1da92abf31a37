/*
 * Converts GetProductsTryOnResponse to and from JSON with Moshi, using the short keys dn, hn and
 * d. Reading walks the object once and hands each known key to its own field adapter, which the
 * constructor builds. The response is built only after the object ends. Writing emits the same
 * three keys in a fixed order. The options list and the branches in fromJson share index order, so
 * they must change together.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetProductsTryOnResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetProductsTryOnResponse>() {
    /**
     * The order here (0 dn, 1 hn, 2 d) sets the index that selectName returns and that the when in
     * fromJson branches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dn", "hn", "d")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "displayNumber")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "headerName")

    private val nullableListOfTryOnProductAdapter: JsonAdapter<List<TryOnProduct>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TryOnProduct::class.java),
        emptySet(), "products")

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("GetProductsTryOnResponse").append(')') }

    override fun fromJson(reader: JsonReader): GetProductsTryOnResponse {
        var displayNumber: Int? = null
        var headerName: String? = null
        var products: List<TryOnProduct>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> displayNumber = this.nullableIntAdapter.fromJson(reader)
                1 -> headerName = this.nullableStringAdapter.fromJson(reader)
                2 -> products = this.nullableListOfTryOnProductAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Keys that never appeared stay null, so an empty object {} yields a response with all
        // three fields null.
        return GetProductsTryOnResponse(
            displayNumber = displayNumber,
            headerName = headerName,
            products = products
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetProductsTryOnResponse?) {
        // Only the response itself must be non-null; null fields are still passed to their
        // nullable adapters under their keys.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dn")
        this.nullableIntAdapter.toJson(writer, value_.displayNumber)

        writer.name("hn")
        this.nullableStringAdapter.toJson(writer, value_.headerName)

        writer.name("d")
        this.nullableListOfTryOnProductAdapter.toJson(writer, value_.products)

        writer.endObject()
    }
}
