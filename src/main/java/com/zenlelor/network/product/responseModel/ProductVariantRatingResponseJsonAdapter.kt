/*
 * Converts ProductVariantRatingResponse to and from a JSON object whose short keys, such as "ap1"
 * or "tccwp", map onto the model's properties. While reading, a bitmask records which of the ten
 * keys appeared. If all ten appeared, the object is built with the plain constructor. If any was
 * missing, it is built with the defaults constructor, which is found by reflection and cached for
 * later calls. Writing always emits all ten keys in one fixed order.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductVariantRatingResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductVariantRatingResponse>() {
    /**
     * Holds the cached reflective constructor. It is volatile so that one thread's lookup is
     * visible to others, and a race between threads only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ProductVariantRatingResponse>? = null

    /**
     * The index of each name in this list is its branch number in fromJson and also the bit
     * position set aside for that field in mask0.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("ap1", "ap2", "ap3", "pc", "pd", "prdml", "ps", "tcc",
            "tccwp", "tp")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "ap1")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "pc")

    /**
     * The key actually read into description is "pd", the fifth option.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    /**
     * Elements of the list may themselves be null, as the element type allows.
     */
    private val nullableListOfNullablePrdmlAdapter: JsonAdapter<List<ProductVariantRatingResponse.Prdml?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                ProductVariantRatingResponse.Prdml::class.java), emptySet(), "ratings")

    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("ProductVariantRatingResponse").append(')')
        }

    /**
     * Unknown keys are skipped. A duplicate key overwrites the earlier value, and its bit is
     * already clear.
     */
    override fun fromJson(reader: JsonReader): ProductVariantRatingResponse {
        reader.beginObject()
        var averagePoint1: Double? = null
        var averagePoint2: Double? = null
        var averagePoint3: Double? = null
        var pageCount: Int? = null
        var description: String? = null
        var ratings: List<ProductVariantRatingResponse.Prdml?>? = null
        var pageSize: Int? = null
        var totalCommentCount: Int? = null
        var totalCommentCountWithPicture: Int? = null
        var totalPages: Int? = null
        // Each bit still set marks a field that was absent and takes its default value
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    averagePoint1 = nullableDoubleAdapter.fromJson(reader)
                    // Clearing bit 0 records that ap1 was present even when its value is JSON
                    // null, so an explicit null is passed on rather than replaced by the default.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    averagePoint2 = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    averagePoint3 = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    pageCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    ratings = nullableListOfNullablePrdmlAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    pageSize = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    totalCommentCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    totalCommentCountWithPicture = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    totalPages = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
            }
        }
        reader.endObject()
        // Clearing ten bits from all ones leaves only the upper bits set: -1 and not 0x3FF equals
        // -1024. If only "tp" were missing, bit 0x200 would stay set and mask0 would be -512, so
        // control falls through to the defaults constructor.
        if (mask0 == -1024) {
            return ProductVariantRatingResponse(
                averagePoint1,
                averagePoint2, averagePoint3,
                pageCount,
                description,
                ratings, pageSize,
                totalCommentCount, totalCommentCountWithPicture,
                totalPages,
            )
        }
        // Some fields were absent: use the synthetic defaults constructor
        val localConstructor: Constructor<ProductVariantRatingResponse> = this.constructorRef
            ?: ProductVariantRatingResponse::class.java.getDeclaredConstructor(
                Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
                Int::class.javaObjectType, String::class.java, List::class.java, Int::class.javaObjectType,
                Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Arguments follow the declared parameter order, then mask0, which tells the constructor
        // which parameters take defaults, then null for the marker parameter. Values read for
        // present keys are used exactly as read.
        return localConstructor.newInstance(
            averagePoint1,
            averagePoint2,
            averagePoint3,
            pageCount,
            description,
            ratings,
            pageSize,
            totalCommentCount,
            totalCommentCountWithPicture,
            totalPages,
            mask0,
            null,
        )
    }

    /**
     * Null numbers or a null ratings list are passed straight to the nullable adapters. Output key
     * names differ from property names, so "pd" carries description and "prdml" carries ratings.
     */
    override fun toJson(writer: JsonWriter, value_: ProductVariantRatingResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ap1")
        nullableDoubleAdapter.toJson(writer, value_.ap1)
        writer.name("ap2")
        nullableDoubleAdapter.toJson(writer, value_.ap2)
        writer.name("ap3")
        nullableDoubleAdapter.toJson(writer, value_.ap3)
        writer.name("pc")
        nullableIntAdapter.toJson(writer, value_.pc)
        writer.name("pd")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("prdml")
        nullableListOfNullablePrdmlAdapter.toJson(writer, value_.ratings)
        writer.name("ps")
        nullableIntAdapter.toJson(writer, value_.ps)
        writer.name("tcc")
        nullableIntAdapter.toJson(writer, value_.tcc)
        writer.name("tccwp")
        nullableIntAdapter.toJson(writer, value_.tccwp)
        writer.name("tp")
        nullableIntAdapter.toJson(writer, value_.tp)
        writer.endObject()
    }
}
