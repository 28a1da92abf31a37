/*
 * Reads and writes ProductVariantRatingResponse.ProductCommentPicture for Moshi, mapping eleven
 * JSON keys, some abbreviated such as "p", "pvri" and "si", onto the object's properties. fromJson
 * walks the object once, fills one local per key through the string, boolean or untyped adapter,
 * and clears one bit of mask0 for each key seen. Afterwards it calls the primary constructor when
 * every key was present, or else a cached reflective default-arguments constructor. toJson emits
 * all eleven keys in options order.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductVariantRatingResponse_ProductCommentPictureJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductVariantRatingResponse.ProductCommentPicture>() {
    /**
     * Position in this list is both the index selectName returns and the bit a branch clears:
     * "createdDateTime" is 0 and "updatedUserId" is 10. Any change here must be matched in the
     * when branches, the 0xFFFFF800 constant and toJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("createdDateTime", "createdUserId",
            "id", "isActive", "isDeleted", "p", "pvri", "si", "stampImagesV2ForUnderPicture",
            "updatedDateTime", "updatedUserId")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "createdDateTime")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isActive")

    /**
     * Untyped adapter: values for these properties arrive as Moshi's default mapping for Any gives
     * them, that is a Map, List, String, Double, Boolean or null.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
            moshi.adapter(Any::class.java, emptySet(), "stampImagesV2ForUnderPicture")

    @Volatile
    private var constructorRef: Constructor<ProductVariantRatingResponse.ProductCommentPicture>? = null

    /**
     * 72 is the exact result length: 21 characters of prefix, 50 of the class name and one
     * parenthesis.
     */
    override fun toString(): String = buildString(72) {
        append("GeneratedJsonAdapter(").append("ProductVariantRatingResponse.ProductCommentPicture").append(')')
    }

    override fun fromJson(reader: JsonReader): ProductVariantRatingResponse.ProductCommentPicture {
        var createdDateTime: String? = null
        var createdUserId: String? = null
        var id: String? = null
        var isActive: Boolean? = null
        var isDeleted: Boolean? = null
        var pictureUrl: String? = null
        var productVariantRatingId: String? = null
        var storeId: String? = null
        var stampImagesV2ForUnderPicture: Any? = null
        // Held as Any to match the tenth constructor parameter, so any JSON value type is accepted
        // for this key.
        var updatedDateTime: Any? = null
        var updatedUserId: Any? = null
        // All bits start set, and branch i clears bit i, so a key that never appears leaves its
        // bit set among the low 11.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown name is not consumed by selectName, so the name and its full
                    // value are skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, so the property becomes null
                    // instead of taking its default.
                    createdDateTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    createdUserId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    isActive = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    isDeleted = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    pictureUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    productVariantRatingId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    storeId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    stampImagesV2ForUnderPicture = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    updatedDateTime = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    updatedUserId = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
                else -> { }
            }
        }
        reader.endObject()
        // All fields present: call the primary constructor; otherwise let the synthetic constructor fill defaults
        if (mask0 == 0xFFFFF800.toInt()) {
            return ProductVariantRatingResponse.ProductCommentPicture(
                    createdDateTime = createdDateTime,
                    createdUserId = createdUserId,
                    id = id,
                    isActive = isActive,
                    isDeleted = isDeleted,
                    pictureUrl = pictureUrl,
                    pvri = productVariantRatingId,
                    si = storeId,
                    stampImagesV2ForUnderPicture = stampImagesV2ForUnderPicture,
                    updatedDateTime = updatedDateTime,
                    updatedUserId = updatedUserId
            )
        } else {
            // The eleven property types in constructor order, then the int mask and
            // DefaultConstructorMarker of Kotlin's default-arguments constructor. If the class's
            // parameters change, this list must change with them or the lookup fails.
            val localConstructorRef = this.constructorRef ?:
                    ProductVariantRatingResponse.ProductCommentPicture::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
                    String::class.java, String::class.java, Any::class.java, Any::class.java, Any::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Parameters whose bit is still set in mask0 receive their declared defaults; the
            // trailing null fills the marker slot.
            return localConstructorRef.newInstance(
                    createdDateTime,
                    createdUserId,
                    id,
                    isActive,
                    isDeleted,
                    pictureUrl,
                    productVariantRatingId,
                    storeId,
                    stampImagesV2ForUnderPicture,
                    updatedDateTime,
                    updatedUserId,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(
            writer: JsonWriter,
            value_: ProductVariantRatingResponse.ProductCommentPicture?
    ) {
        // A null root is refused here; nullSafe() is the way to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output uses the same short keys "p", "pvri" and "si", so a value written here reads back
        // through fromJson with the same mapping.
        writer.beginObject()
        writer.name("createdDateTime")
        nullableStringAdapter.toJson(writer, value_.createdDateTime)
        writer.name("createdUserId")
        nullableStringAdapter.toJson(writer, value_.createdUserId)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("isActive")
        nullableBooleanAdapter.toJson(writer, value_.isActive)
        writer.name("isDeleted")
        nullableBooleanAdapter.toJson(writer, value_.isDeleted)
        writer.name("p")
        nullableStringAdapter.toJson(writer, value_.pictureUrl)
        writer.name("pvri")
        nullableStringAdapter.toJson(writer, value_.pvri)
        writer.name("si")
        nullableStringAdapter.toJson(writer, value_.si)
        writer.name("stampImagesV2ForUnderPicture")
        nullableAnyAdapter.toJson(writer, value_.stampImagesV2ForUnderPicture)
        writer.name("updatedDateTime")
        nullableAnyAdapter.toJson(writer, value_.updatedDateTime)
        writer.name("updatedUserId")
        nullableAnyAdapter.toJson(writer, value_.updatedUserId)
        writer.endObject()
    }
}
