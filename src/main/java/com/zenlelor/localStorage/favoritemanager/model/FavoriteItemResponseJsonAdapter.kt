/*
 * Converts between the JSON form of a favorite item and FavoriteItemResponse, mapping short keys
 * such as pvid or ppit to the model's 29 properties. Reading walks one JSON object key by key and
 * matches each key against a fixed name table. It then sends the value through one of six shared
 * per-type adapters. Writing emits every key in the same table order, using those same adapters.
 * The name table, the branch numbers in fromJson, the constructor argument order and the keys
 * written by toJson must all change together, because nothing checks them against each other.
 */
package com.zenlelor.localStorage.favoritemanager.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for [FavoriteItemResponse].
 */
class FavoriteItemResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FavoriteItemResponse>() {
    /**
     * A name's position in this list is the index that selectName returns. So entry 0 (cid) lands
     * in branch 0 and entry 28 (pvsi) lands in branch 28, and inserting a key mid-list shifts
     * every later branch. Options pre-encodes the names so the reader can match them without
     * building a String for each key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cid",
        "pvid",
        "plc",
        "productVariantName",
        "id",
        "pn",
        "ppit",
        "ppn",
        "productId",
        "br",
        "pcn",
        "pvi",
        "lnk",
        "campaignBadge",
        "pvdpit",
        "pvcdpit",
        "pvmid",
        "ti",
        "pvcn",
        "sq",
        "cdt",
        "pvsn",
        "pcbc",
        "hsr",
        "hfdss",
        "catlvl1",
        "catlvl2",
        "catlvl3",
        "pvsi",
    )

    /**
     * One adapter per value type is shared by every field of that type; this one serves all 21
     * String fields. The trailing name only labels the lookup in Moshi's error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "cid")
    /**
     * javaObjectType asks for the boxed java.lang.Double, whose adapter accepts JSON null and
     * returns null. The Int and Boolean adapters below are requested the same way for the same
     * reason.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "productPrice")
    private val nullableLinkDataResponseAdapter: JsonAdapter<LinkDataResponse?> = moshi.adapter(LinkDataResponse::class.java, emptySet(), "linkData")
    private val nullableCampaignBadgeResponseAdapter: JsonAdapter<CampaignBadgeResponse?> = moshi.adapter(CampaignBadgeResponse::class.java, emptySet(), "campaignBadge")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "productVariantMatrixStockQuantity")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasStockReminder")

    override fun toString(): String = "GeneratedJsonAdapter(FavoriteItemResponse)"

    /**
     * The reader must sit on a JSON object, so a top-level JSON null fails at beginObject. This
     * method never returns null itself, so callers that need null handling must wrap the adapter
     * with nullSafe().
     */
    override fun fromJson(reader: JsonReader): FavoriteItemResponse? {
        // Every property starts as null. A key missing from the JSON and a key present with a JSON
        // null value therefore both end up null, and the result can't tell the two cases apart.
        var cid: String? = null
        var productVariantId: String? = null
        var productLongCode: String? = null
        var productVariantName: String? = null
        var favoriteId: String? = null
        var productName: String? = null
        var productPrice: Double? = null
        var productPictureName: String? = null
        var productId: String? = null
        var brandName: String? = null
        var colorName: String? = null
        var productVariantIndex: String? = null
        var linkData: LinkDataResponse? = null
        var campaignBadge: CampaignBadgeResponse? = null
        var productVariantDiscountedPrice: Double? = null
        var productVariantCampaignDiscountedPrice: Double? = null
        var customerProductVariantMarkProductVariantMatrixId: String? = null
        var customerProductVariantMarkTypeId: String? = null
        var colorNameResourceString: String? = null
        var productVariantMatrixStockQuantity: Int? = null
        var createdOn: String? = null
        var sizeNameResourceString: String? = null
        var breadCrumb: String? = null
        var hasStockReminder: Boolean? = null
        var hasFastDeliveryStoreStock: Boolean? = null
        var categoryLevel1: String? = null
        var categoryLevel2: String? = null
        var categoryLevel3: String? = null
        var productVariantStatusId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is read twice, and the later value overwrites the earlier
            // one.
            when (reader.selectName(options)) {
                0 -> cid = nullableStringAdapter.fromJson(reader)
                1 -> productVariantId = nullableStringAdapter.fromJson(reader)
                2 -> productLongCode = nullableStringAdapter.fromJson(reader)
                3 -> productVariantName = nullableStringAdapter.fromJson(reader)
                4 -> favoriteId = nullableStringAdapter.fromJson(reader)
                5 -> productName = nullableStringAdapter.fromJson(reader)
                6 -> productPrice = nullableDoubleAdapter.fromJson(reader)
                7 -> productPictureName = nullableStringAdapter.fromJson(reader)
                8 -> productId = nullableStringAdapter.fromJson(reader)
                9 -> brandName = nullableStringAdapter.fromJson(reader)
                10 -> colorName = nullableStringAdapter.fromJson(reader)
                11 -> productVariantIndex = nullableStringAdapter.fromJson(reader)
                12 -> linkData = nullableLinkDataResponseAdapter.fromJson(reader)
                13 -> campaignBadge = nullableCampaignBadgeResponseAdapter.fromJson(reader)
                14 -> productVariantDiscountedPrice = nullableDoubleAdapter.fromJson(reader)
                15 -> productVariantCampaignDiscountedPrice = nullableDoubleAdapter.fromJson(reader)
                16 -> customerProductVariantMarkProductVariantMatrixId = nullableStringAdapter.fromJson(reader)
                17 -> customerProductVariantMarkTypeId = nullableStringAdapter.fromJson(reader)
                18 -> colorNameResourceString = nullableStringAdapter.fromJson(reader)
                19 -> productVariantMatrixStockQuantity = nullableIntAdapter.fromJson(reader)
                20 -> createdOn = nullableStringAdapter.fromJson(reader)
                21 -> sizeNameResourceString = nullableStringAdapter.fromJson(reader)
                22 -> breadCrumb = nullableStringAdapter.fromJson(reader)
                23 -> hasStockReminder = nullableBooleanAdapter.fromJson(reader)
                24 -> hasFastDeliveryStoreStock = nullableBooleanAdapter.fromJson(reader)
                25 -> categoryLevel1 = nullableStringAdapter.fromJson(reader)
                26 -> categoryLevel2 = nullableStringAdapter.fromJson(reader)
                27 -> categoryLevel3 = nullableStringAdapter.fromJson(reader)
                28 -> productVariantStatusId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are dropped. skipName consumes the name and skipValue consumes
                    // the whole value, nested objects included, so the loop resumes at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, which leaves the reader positioned after this object for any
        // enclosing adapter that called in.
        reader.endObject()

        // Arguments are positional, so their order must follow the FavoriteItemResponse
        // constructor exactly. Swapping two String neighbours such as categoryLevel1 and
        // categoryLevel2 would still compile but would quietly exchange their values.
        return FavoriteItemResponse(
            cid,
            productVariantId,
            productLongCode,
            productVariantName,
            favoriteId,
            productName,
            productPrice,
            productPictureName,
            productId,
            brandName,
            colorName,
            productVariantIndex,
            linkData,
            campaignBadge,
            productVariantDiscountedPrice,
            productVariantCampaignDiscountedPrice,
            customerProductVariantMarkProductVariantMatrixId,
            customerProductVariantMarkTypeId,
            colorNameResourceString,
            productVariantMatrixStockQuantity,
            createdOn,
            sizeNameResourceString,
            breadCrumb,
            hasStockReminder,
            hasFastDeliveryStoreStock,
            categoryLevel1,
            categoryLevel2,
            categoryLevel3,
            productVariantStatusId,
        )
    }

    /**
     * A null item is rejected instead of being written as JSON null; the message points to
     * nullSafe(), which wraps the adapter so it emits null.
     */
    override fun toJson(writer: JsonWriter, value_: FavoriteItemResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on every call, in table order, even when its property is null.
        // Whether a null pair actually appears in the output depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("cid")
        nullableStringAdapter.toJson(writer, value_.cid)
        writer.name("pvid")
        nullableStringAdapter.toJson(writer, value_.productVariantId)
        writer.name("plc")
        nullableStringAdapter.toJson(writer, value_.productLongCode)
        writer.name("productVariantName")
        nullableStringAdapter.toJson(writer, value_.productVariantName)
        writer.name("id")
        // The favoriteId property is written under key id, matching option 4 in the read table, so
        // a round trip keeps it.
        nullableStringAdapter.toJson(writer, value_.favoriteId)
        writer.name("pn")
        nullableStringAdapter.toJson(writer, value_.productName)
        writer.name("ppit")
        nullableDoubleAdapter.toJson(writer, value_.productPrice)
        writer.name("ppn")
        nullableStringAdapter.toJson(writer, value_.productPictureName)
        writer.name("productId")
        nullableStringAdapter.toJson(writer, value_.productId)
        writer.name("br")
        nullableStringAdapter.toJson(writer, value_.brandName)
        writer.name("pcn")
        nullableStringAdapter.toJson(writer, value_.colorName)
        writer.name("pvi")
        nullableStringAdapter.toJson(writer, value_.productVariantIndex)
        writer.name("lnk")
        nullableLinkDataResponseAdapter.toJson(writer, value_.linkData)
        writer.name("campaignBadge")
        nullableCampaignBadgeResponseAdapter.toJson(writer, value_.campaignBadge)
        writer.name("pvdpit")
        nullableDoubleAdapter.toJson(writer, value_.productVariantDiscountedPrice)
        writer.name("pvcdpit")
        nullableDoubleAdapter.toJson(writer, value_.productVariantCampaignDiscountedPrice)
        writer.name("pvmid")
        nullableStringAdapter.toJson(writer, value_.customerProductVariantMarkProductVariantMatrixId)
        writer.name("ti")
        nullableStringAdapter.toJson(writer, value_.customerProductVariantMarkTypeId)
        writer.name("pvcn")
        nullableStringAdapter.toJson(writer, value_.colorNameResourceString)
        writer.name("sq")
        nullableIntAdapter.toJson(writer, value_.productVariantMatrixStockQuantity)
        writer.name("cdt")
        nullableStringAdapter.toJson(writer, value_.createdOn)
        writer.name("pvsn")
        nullableStringAdapter.toJson(writer, value_.sizeNameResourceString)
        writer.name("pcbc")
        nullableStringAdapter.toJson(writer, value_.breadCrumb)
        writer.name("hsr")
        nullableBooleanAdapter.toJson(writer, value_.hasStockReminder)
        writer.name("hfdss")
        nullableBooleanAdapter.toJson(writer, value_.hasFastDeliveryStoreStock)
        writer.name("catlvl1")
        nullableStringAdapter.toJson(writer, value_.categoryLevel1)
        writer.name("catlvl2")
        nullableStringAdapter.toJson(writer, value_.categoryLevel2)
        writer.name("catlvl3")
        nullableStringAdapter.toJson(writer, value_.categoryLevel3)
        writer.name("pvsi")
        nullableStringAdapter.toJson(writer, value_.productVariantStatusId)
        writer.endObject()
    }
}
