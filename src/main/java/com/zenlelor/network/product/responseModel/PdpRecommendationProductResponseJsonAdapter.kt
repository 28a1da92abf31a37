/*
 * Converts PdpRecommendationProductResponse to and from JSON with Moshi, mapping 36 JSON keys
 * one-for-one to constructor parameters. Reading walks the object once. It matches each key
 * against a prebuilt options table and hands each value to a child adapter for its type; fields of
 * the same type share one child adapter. The result is built through the primary constructor when
 * the isFavorite key was present. Otherwise it goes through a reflective defaults constructor that
 * fills isFavorite from its declared default. Writing emits the same keys in the same order
 * through the same child adapters, and the only mutable state is the cached reflective
 * constructor.
 */
package com.zenlelor.network.product.responseModel

import com.zenlelor.models.LinkModel
import com.zenlelor.network.commonproduct.responseModel.ProductPrice
import com.zenlelor.network.commonproduct.responseModel.StampImageV2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Child adapters are resolved once from the supplied Moshi instance when this adapter is built, so
 * construction fails if any child type has no adapter, while every later read or write just reuses
 * them.
 */
class PdpRecommendationProductResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PdpRecommendationProductResponse>() {
    @Volatile
    private var constructorRef: Constructor<PdpRecommendationProductResponse>? = null

    /**
     * The order of names here defines the indices that selectName returns and that fromJson
     * switches on, so index 0 is productId and index 35 is isFavorite; inserting or reordering a
     * name shifts every branch after it. Names must match the wire keys exactly, since matching is
     * by exact string.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productId", "productName", "productPictures",
        "productPriceInclTax", "productPrices", "productVariantDiscountedPriceInclTax",
        "productVariantCampaignDiscountRate", "productVariantCampaignBadgeDiscountRate",
        "productVariantCampaignBadgeDescription",
        "productVariantCampaignDiscountedPriceInclTax", "productVariantCampaignTypeId",
        "productVariantIndex", "stampImagesV2", "productLongCode", "productUrl",
        "productMainCode", "productColorCount", "productVariantColorNames", "colorName",
        "brandName", "categoryLv1Name", "categoryLv2Name", "categoryLv3Name", "shelfLife",
        "newProductBadgeUrl", "isBigSizeProduct", "breadCrumb", "averateRating",
        "totalRatingCount", "productCode", "originalProductPriceInclTax",
        "originalProductVariantDiscountedPriceInclTax", "recommendationType", "link",
        "recommendationCombinBadgeUrl", "isFavorite")

    /**
     * One String adapter with no qualifier annotations serves every String-typed field; because
     * the declared type is nullable, a null it returns is stored as is.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "productId")

    /**
     * Each list adapter is resolved from a parameterized List<T> type, so every element is decoded
     * and encoded by the adapter Moshi has for T.
     */
    private val nullableListOfProductPictureAdapter: JsonAdapter<List<ProductPicture>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProductPicture::class.java), emptySet(),
        "productPictures")

    /**
     * javaObjectType asks for the boxed Double so a JSON null can be represented; Moshi's
     * primitive double adapter would throw on null instead.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
        "productPriceInclTax")

    private val nullableListOfProductPriceAdapter: JsonAdapter<List<ProductPrice>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProductPrice::class.java), emptySet(),
        "productPrices")

    /**
     * Boxed Int adapter, shared by productVariantIndex, productColorCount, shelfLife and
     * recommendationType.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "productVariantIndex")

    private val nullableListOfStampImageV2Adapter: JsonAdapter<List<StampImageV2>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, StampImageV2::class.java), emptySet(), "stampImagesV2")

    private val nullableListOfProductVariantColorNameAdapter: JsonAdapter<List<ProductVariantColorName>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProductVariantColorName::class.java), emptySet(),
        "productVariantColorNames")

    /**
     * Boxed Boolean adapter, shared by isBigSizeProduct and isFavorite.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "isBigSizeProduct")

    private val nullableLinkModelAdapter: JsonAdapter<LinkModel?> = moshi.adapter(LinkModel::class.java, emptySet(),
        "link")

    /**
     * Capacity 54 is the exact length of the result: 21 characters for the prefix, 32 for the type
     * name and 1 for the closing parenthesis, so the builder never grows.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("PdpRecommendationProductResponse").append(')')
    }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): PdpRecommendationProductResponse {

        // Every field starts as null, so a key missing from the JSON reaches the constructor as
        // null; isFavorite is the one exception, handled through the mask below.
        var productId: String? = null
        var productName: String? = null
        var productPictures: List<ProductPicture>? = null
        var productPriceInclTax: Double? = null
        var productPrices: List<ProductPrice>? = null
        var productVariantDiscountedPriceInclTax: Double? = null
        var productVariantCampaignDiscountRate: Double? = null
        var productVariantCampaignBadgeDiscountRate: Double? = null
        var productVariantCampaignBadgeDescription: String? = null
        var productVariantCampaignDiscountedPriceInclTax: String? = null
        var productVariantCampaignTypeId: String? = null
        var productVariantIndex: Int? = null
        var stampImagesV2: List<StampImageV2>? = null
        var productLongCode: String? = null
        var productUrl: String? = null
        var productMainCode: String? = null
        var productColorCount: Int? = null
        var productVariantColorNames: List<ProductVariantColorName>? = null
        var colorName: String? = null
        var brandName: String? = null
        var categoryLv1Name: String? = null
        var categoryLv2Name: String? = null
        var categoryLv3Name: String? = null
        var shelfLife: Int? = null
        var newProductBadgeUrl: String? = null
        var isBigSizeProduct: Boolean? = null
        var breadCrumb: String? = null
        var averateRating: Double? = null
        var totalRatingCount: Double? = null
        var productCode: String? = null
        var originalProductPriceInclTax: Double? = null
        var originalProductVariantDiscountedPriceInclTax: Double? = null
        var recommendationType: Int? = null
        var link: LinkModel? = null
        var recommendationCombinBadgeUrl: String? = null
        var isFavorite: Boolean? = null

        // Bit mask for constructor parameters 32 to 35, starting with every bit set; a set bit
        // tells the defaults constructor to use that parameter's default value. Only the
        // isFavorite branch changes it: -1 and -9 clears bit 3 (value 8), which is parameter 32 +
        // 3 = 35.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a matching key from options, or -1 for any other
            // name; a repeated key matches again and its later value overwrites the earlier one,
            // while clearing the mask bit twice changes nothing.
            when (reader.selectName(options)) {
                0 -> productId = nullableStringAdapter.fromJson(reader)
                1 -> productName = nullableStringAdapter.fromJson(reader)
                2 -> productPictures = nullableListOfProductPictureAdapter.fromJson(reader)
                3 -> productPriceInclTax = nullableDoubleAdapter.fromJson(reader)
                4 -> productPrices = nullableListOfProductPriceAdapter.fromJson(reader)
                5 -> productVariantDiscountedPriceInclTax = nullableDoubleAdapter.fromJson(reader)
                6 -> productVariantCampaignDiscountRate = nullableDoubleAdapter.fromJson(reader)
                7 -> productVariantCampaignBadgeDiscountRate = nullableDoubleAdapter.fromJson(reader)
                8 -> productVariantCampaignBadgeDescription = nullableStringAdapter.fromJson(reader)
                9 -> productVariantCampaignDiscountedPriceInclTax = nullableStringAdapter.fromJson(reader)
                10 -> productVariantCampaignTypeId = nullableStringAdapter.fromJson(reader)
                11 -> productVariantIndex = nullableIntAdapter.fromJson(reader)
                12 -> stampImagesV2 = nullableListOfStampImageV2Adapter.fromJson(reader)
                13 -> productLongCode = nullableStringAdapter.fromJson(reader)
                14 -> productUrl = nullableStringAdapter.fromJson(reader)
                15 -> productMainCode = nullableStringAdapter.fromJson(reader)
                16 -> productColorCount = nullableIntAdapter.fromJson(reader)
                17 -> productVariantColorNames = nullableListOfProductVariantColorNameAdapter.fromJson(reader)
                18 -> colorName = nullableStringAdapter.fromJson(reader)
                19 -> brandName = nullableStringAdapter.fromJson(reader)
                20 -> categoryLv1Name = nullableStringAdapter.fromJson(reader)
                21 -> categoryLv2Name = nullableStringAdapter.fromJson(reader)
                22 -> categoryLv3Name = nullableStringAdapter.fromJson(reader)
                23 -> shelfLife = nullableIntAdapter.fromJson(reader)
                24 -> newProductBadgeUrl = nullableStringAdapter.fromJson(reader)
                25 -> isBigSizeProduct = nullableBooleanAdapter.fromJson(reader)
                26 -> breadCrumb = nullableStringAdapter.fromJson(reader)
                27 -> averateRating = nullableDoubleAdapter.fromJson(reader)
                28 -> totalRatingCount = nullableDoubleAdapter.fromJson(reader)
                29 -> productCode = nullableStringAdapter.fromJson(reader)
                30 -> originalProductPriceInclTax = nullableDoubleAdapter.fromJson(reader)
                31 -> originalProductVariantDiscountedPriceInclTax = nullableDoubleAdapter.fromJson(reader)
                32 -> recommendationType = nullableIntAdapter.fromJson(reader)
                33 -> link = nullableLinkModelAdapter.fromJson(reader)
                34 -> recommendationCombinBadgeUrl = nullableStringAdapter.fromJson(reader)
                35 -> {
                    isFavorite = nullableBooleanAdapter.fromJson(reader)
                    // The bit is cleared whenever the key is present, even if its value is null,
                    // so an explicit JSON null reaches the constructor as null rather than being
                    // replaced by the default.
                    mask = mask and -9
                }
                -1 -> {
                    // Unknown keys are discarded together with their whole value, including nested
                    // objects or arrays, so extra fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace; reading must end exactly at the object's end before the
        // result is built.
        reader.endObject()
        // mask equals -9 only when the isFavorite key was seen, so every argument is known and the
        // primary constructor runs without reflection. Example:
        // {"productId":"1","isFavorite":false} leaves mask at -9 and takes this branch, while
        // {"productId":"1"} leaves it at -1 and takes the else branch.
        return if (mask == -9) {
            PdpRecommendationProductResponse(productId, productName, productPictures, productPriceInclTax,
                productPrices, productVariantDiscountedPriceInclTax, productVariantCampaignDiscountRate,
                productVariantCampaignBadgeDiscountRate, productVariantCampaignBadgeDescription,
                productVariantCampaignDiscountedPriceInclTax, productVariantCampaignTypeId,
                productVariantIndex, stampImagesV2, productLongCode, productUrl, productMainCode,
                productColorCount, productVariantColorNames, colorName, brandName, categoryLv1Name,
                categoryLv2Name, categoryLv3Name, shelfLife, newProductBadgeUrl, isBigSizeProduct,
                breadCrumb, averateRating, totalRatingCount, productCode, originalProductPriceInclTax,
                originalProductVariantDiscountedPriceInclTax, recommendationType, link,
                recommendationCombinBadgeUrl, isFavorite)
        } else {
            // The lookup lists the 36 parameter types in declaration order, using boxed classes
            // for nullable numbers and booleans, then two primitive int masks and the
            // DefaultConstructorMarker type; any type or count mismatch with the class makes
            // getDeclaredConstructor throw NoSuchMethodException. The found constructor is stored
            // in constructorRef for later calls.
            val localConstructor: Constructor<PdpRecommendationProductResponse> = this.constructorRef ?:
            PdpRecommendationProductResponse::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, List::class.java, Double::class.javaObjectType,
                List::class.java, Double::class.javaObjectType, Double::class.javaObjectType,
                Double::class.javaObjectType, String::class.java, String::class.java,
                String::class.java, Int::class.javaObjectType, List::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaObjectType, List::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaObjectType, String::class.java,
                Boolean::class.javaObjectType, String::class.java, Double::class.javaObjectType,
                Double::class.javaObjectType, String::class.java, Double::class.javaObjectType,
                Double::class.javaObjectType, Int::class.javaObjectType, LinkModel::class.java,
                String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

            // Arguments follow the same order as the type list above. The first mask is passed as
            // -1, and the second is mask, which is still -1 on this path, so parameter 35 takes
            // its default. The trailing null fills the marker slot, which only serves to give the
            // defaults constructor a distinct signature.
            localConstructor.newInstance(
                productId,
                productName,
                productPictures,
                productPriceInclTax,
                productPrices,
                productVariantDiscountedPriceInclTax,
                productVariantCampaignDiscountRate,
                productVariantCampaignBadgeDiscountRate,
                productVariantCampaignBadgeDescription,
                productVariantCampaignDiscountedPriceInclTax,
                productVariantCampaignTypeId,
                productVariantIndex,
                stampImagesV2,
                productLongCode,
                productUrl,
                productMainCode,
                productColorCount,
                productVariantColorNames,
                colorName,
                brandName,
                categoryLv1Name,
                categoryLv2Name,
                categoryLv3Name,
                shelfLife,
                newProductBadgeUrl,
                isBigSizeProduct,
                breadCrumb,
                averateRating,
                totalRatingCount,
                productCode,
                originalProductPriceInclTax,
                originalProductVariantDiscountedPriceInclTax,
                recommendationType,
                link,
                recommendationCombinBadgeUrl,
                isFavorite,
                // first mask covers parameters 0..31, second mask the rest
                -1, mask, /* DefaultConstructorMarker */ null)
        }
    }

    /**
     * Always writes all 36 keys in the options order; whether a null-valued property appears as
     * null or is dropped together with its name depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: PdpRecommendationProductResponse?) {
        // This adapter rejects a null value itself; a caller that needs null support wraps it with
        // nullSafe(), which writes JSON null before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        nullableStringAdapter.toJson(writer, value_.productId)
        writer.name("productName")
        nullableStringAdapter.toJson(writer, value_.productName)
        writer.name("productPictures")
        nullableListOfProductPictureAdapter.toJson(writer, value_.productPictures)
        writer.name("productPriceInclTax")
        nullableDoubleAdapter.toJson(writer, value_.productPriceInclTax)
        writer.name("productPrices")
        nullableListOfProductPriceAdapter.toJson(writer, value_.productPrices)
        writer.name("productVariantDiscountedPriceInclTax")
        nullableDoubleAdapter.toJson(writer, value_.productVariantDiscountedPriceInclTax)
        writer.name("productVariantCampaignDiscountRate")
        nullableDoubleAdapter.toJson(writer, value_.productVariantCampaignDiscountRate)
        writer.name("productVariantCampaignBadgeDiscountRate")
        nullableDoubleAdapter.toJson(writer, value_.productVariantCampaignBadgeDiscountRate)
        writer.name("productVariantCampaignBadgeDescription")
        nullableStringAdapter.toJson(writer, value_.productVariantCampaignBadgeDescription)
        writer.name("productVariantCampaignDiscountedPriceInclTax")
        nullableStringAdapter.toJson(writer, value_.productVariantCampaignDiscountedPriceInclTax)
        writer.name("productVariantCampaignTypeId")
        nullableStringAdapter.toJson(writer, value_.productVariantCampaignTypeId)
        writer.name("productVariantIndex")
        nullableIntAdapter.toJson(writer, value_.productVariantIndex)
        writer.name("stampImagesV2")
        nullableListOfStampImageV2Adapter.toJson(writer, value_.stampImagesV2)
        writer.name("productLongCode")
        nullableStringAdapter.toJson(writer, value_.productLongCode)
        writer.name("productUrl")
        nullableStringAdapter.toJson(writer, value_.productUrl)
        writer.name("productMainCode")
        nullableStringAdapter.toJson(writer, value_.productMainCode)
        writer.name("productColorCount")
        nullableIntAdapter.toJson(writer, value_.productColorCount)
        writer.name("productVariantColorNames")
        nullableListOfProductVariantColorNameAdapter.toJson(writer, value_.productVariantColorNames)
        writer.name("colorName")
        nullableStringAdapter.toJson(writer, value_.colorName)
        writer.name("brandName")
        nullableStringAdapter.toJson(writer, value_.brandName)
        writer.name("categoryLv1Name")
        nullableStringAdapter.toJson(writer, value_.categoryLv1Name)
        writer.name("categoryLv2Name")
        nullableStringAdapter.toJson(writer, value_.categoryLv2Name)
        writer.name("categoryLv3Name")
        nullableStringAdapter.toJson(writer, value_.categoryLv3Name)
        writer.name("shelfLife")
        nullableIntAdapter.toJson(writer, value_.shelfLife)
        writer.name("newProductBadgeUrl")
        nullableStringAdapter.toJson(writer, value_.newProductBadgeUrl)
        writer.name("isBigSizeProduct")
        nullableBooleanAdapter.toJson(writer, value_.isBigSizeProduct)
        writer.name("breadCrumb")
        nullableStringAdapter.toJson(writer, value_.breadCrumb)
        writer.name("averateRating")
        nullableDoubleAdapter.toJson(writer, value_.averateRating)
        writer.name("totalRatingCount")
        nullableDoubleAdapter.toJson(writer, value_.totalRatingCount)
        writer.name("productCode")
        nullableStringAdapter.toJson(writer, value_.productCode)
        writer.name("originalProductPriceInclTax")
        nullableDoubleAdapter.toJson(writer, value_.originalProductPriceInclTax)
        writer.name("originalProductVariantDiscountedPriceInclTax")
        nullableDoubleAdapter.toJson(writer, value_.originalProductVariantDiscountedPriceInclTax)
        writer.name("recommendationType")
        nullableIntAdapter.toJson(writer, value_.recommendationType)
        writer.name("link")
        nullableLinkModelAdapter.toJson(writer, value_.link)
        writer.name("recommendationCombinBadgeUrl")
        nullableStringAdapter.toJson(writer, value_.recommendationCombinBadgeUrl)
        writer.name("isFavorite")
        nullableBooleanAdapter.toJson(writer, value_.isFavorite)
        // Closes the object; beginObject and endObject must pair up or the writer fails when the
        // document is finished.
        writer.endObject()
    }
}
