/*
 * Converts between ProductVariantRatingResponse.Prdml and the JSON object with short keys such as
 * "c", "cdt" and "prp", in both directions, for Moshi. fromJson matches each key against options
 * and reads its value with the child adapter for its type. It also clears one bit of mask0 per key
 * seen. It then builds the result through the primary constructor when every key appeared, or else
 * through a default-arguments constructor found by reflection and cached in constructorRef. Nested
 * comment pictures are handed to whatever adapter Moshi supplies for ProductCommentPicture, and
 * toJson writes all sixteen keys in the same order.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductVariantRatingResponse_PrdmlJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductVariantRatingResponse.Prdml>() {
    /**
     * Index order here is the contract with fromJson: selectName returns 0 for "c" and 15 for
     * "ulc", and each index picks a when branch and the bit it clears in mask0. Adding, removing
     * or reordering a key means changing the branches, their masks, the all-present constant and
     * toJson together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("c", "cdt", "cdts", "cfn",
            "cfnf", "cln", "clnf", "do", "ib", "id", "iuv", "lc", "prp", "r", "t", "ulc")

    /**
     * One adapter per value type is shared by every property of that type, so the trailing name is
     * just the first property that used it; the timestamps, names, id and t all go through this
     * same adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "comment")

    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
            "cfn")

    /**
     * javaObjectType gives the boxed Integer, so a JSON null can be held as null rather than
     * forced to zero.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "doX")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "ib")

    /**
     * Built from a parameterized List type, so Moshi returns a list adapter that hands each
     * element to the ProductCommentPicture adapter.
     */
    private val nullableListOfNullableProductCommentPictureAdapter:
            JsonAdapter<List<ProductVariantRatingResponse.ProductCommentPicture?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ProductVariantRatingResponse.ProductCommentPicture::class.java),
            emptySet(), "commentPictures")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "rating")

    @Volatile
    private var constructorRef: Constructor<ProductVariantRatingResponse.Prdml>? = null

    /**
     * Capacity 56 is the exact length of the result: 21 characters of prefix, 34 of the class name
     * and one closing parenthesis.
     */
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("ProductVariantRatingResponse.Prdml").append(')')
    }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ProductVariantRatingResponse.Prdml {
        // Every local starts as null, so a key that never appears stays null here; mask0 decides
        // whether that null or the property's declared default reaches the object.
        var comment: String? = null
        var commentTimeStamp: String? = null
        var commentDateTime: String? = null
        var firstNameMask: Any? = null
        var firstName: String? = null
        var lastNameMask: Any? = null
        var lastName: String? = null
        var displayOrder: Int? = null
        var isBanned: Boolean? = null
        var id: String? = null
        var isUserVerified: Boolean? = null
        var likeCount: Int? = null
        var commentPictures: List<ProductVariantRatingResponse.ProductCommentPicture?>? = null
        var rating: Double? = null
        var type: String? = null
        var userLikeCount: Any? = null
        // -1 has all 32 bits set, and reading key i clears bit i. After the loop, a set bit among
        // the low 16 marks a property whose key never appeared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its whole value, nested object or array included, must be skipped to
                    // keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key present with JSON null still clears its bit, so an explicit null
                    // overrides any default; a repeated key simply overwrites the earlier value.
                    comment = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    commentTimeStamp = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    commentDateTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    firstNameMask = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    lastNameMask = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    displayOrder = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    isBanned = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    isUserVerified = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    likeCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }
                12 -> {
                    commentPictures =
                            nullableListOfNullableProductCommentPictureAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }
                13 -> {
                    rating = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }
                14 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFBFFF.toInt()
                }
                15 -> {
                    userLikeCount = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFF7FFF.toInt()
                }
                else -> { }
            }
        }
        reader.endObject()
        // All fields present: call the primary constructor; otherwise let the synthetic constructor fill defaults
        if (mask0 == 0xFFFF0000.toInt()) {
            return ProductVariantRatingResponse.Prdml(
                 comment = comment,
                 commentTimeStamp = commentTimeStamp,
                 commentDateTime = commentDateTime,
                 cfn = firstNameMask,
                 firstName = firstName,
                 cln = lastNameMask,
                 lastName = lastName,
                 doX = displayOrder,
                 ib = isBanned,
                 id = id,
                 iuv = isUserVerified,
                 likeCount = likeCount,
                 commentPictures = commentPictures,
                 rating = rating,
                 t = type,
                 ulc = userLikeCount
            )
        } else {
            // The parameter list must mirror the primary constructor exactly: the sixteen property
            // types in declaration order, then the primitive int mask and the
            // DefaultConstructorMarker that Kotlin appends to constructors with default arguments.
            // A mismatch makes getDeclaredConstructor throw NoSuchMethodException.
            val localConstructorRef = this.constructorRef ?:
                    ProductVariantRatingResponse.Prdml::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, Any::class.java,
                    String::class.java, Any::class.java, String::class.java, Int::class.javaObjectType,
                    Boolean::class.javaObjectType, String::class.java, Boolean::class.javaObjectType,
                    Int::class.javaObjectType, MutableList::class.java, Double::class.javaObjectType,
                    String::class.java, Any::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Kotlin's synthetic constructor substitutes the declared default for each parameter
            // whose bit is still set in mask0 and uses the passed value otherwise; the marker
            // argument is always null.
            return localConstructorRef.newInstance(
                 comment,
                 commentTimeStamp,
                 commentDateTime,
                 firstNameMask,
                 firstName,
                 lastNameMask,
                 lastName,
                 displayOrder,
                 isBanned,
                 id,
                 isUserVerified,
                 likeCount,
                 commentPictures,
                 rating,
                 type,
                 userLikeCount,
                 mask0,
                 null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ProductVariantRatingResponse.Prdml?) {
        // A null root value is rejected; wrapping the adapter with nullSafe() writes JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in options order. A null property is written as a null value, so whether its
        // key shows up depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("c")
        nullableStringAdapter.toJson(writer, value_.comment)
        writer.name("cdt")
        nullableStringAdapter.toJson(writer, value_.commentTimeStamp)
        writer.name("cdts")
        nullableStringAdapter.toJson(writer, value_.commentDateTime)
        writer.name("cfn")
        nullableAnyAdapter.toJson(writer, value_.cfn)
        writer.name("cfnf")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("cln")
        nullableAnyAdapter.toJson(writer, value_.cln)
        writer.name("clnf")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("do")
        nullableIntAdapter.toJson(writer, value_.doX)
        writer.name("ib")
        nullableBooleanAdapter.toJson(writer, value_.ib)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("iuv")
        nullableBooleanAdapter.toJson(writer, value_.iuv)
        writer.name("lc")
        nullableIntAdapter.toJson(writer, value_.likeCount)
        writer.name("prp")
        nullableListOfNullableProductCommentPictureAdapter.toJson(writer, value_.commentPictures)
        writer.name("r")
        nullableDoubleAdapter.toJson(writer, value_.rating)
        writer.name("t")
        nullableStringAdapter.toJson(writer, value_.t)
        writer.name("ulc")
        nullableAnyAdapter.toJson(writer, value_.ulc)
        writer.endObject()
    }
}
