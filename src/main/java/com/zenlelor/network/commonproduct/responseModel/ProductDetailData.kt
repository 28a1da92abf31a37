/*
 * Holds one product's detail payload as Moshi deserializes it, with each @Json annotation binding
 * a short wire key to a readable Kotlin property so that callers use names like productName
 * instead of raw keys such as "pn".
 */
package com.zenlelor.network.commonproduct.responseModel

import com.squareup.moshi.Json

/**
 * Every property is nullable, so each reader must handle missing values, including empty or absent
 * lists. Only productDetailRating and the properties from productName onward default to null. Code
 * that builds this class directly can leave those out but must pass every other argument, even if
 * the value is null; named arguments avoid positional mix-ups. Price fields do not share one type.
 * productVariantCampaignDiscountedPriceInclTax is a String, while
 * productVariantDiscountedPriceInclTax and pvcdptn are Doubles, so convert values before comparing
 * or adding them. Being a data class, equality and copy() work on all of these properties, and
 * lists are compared element by element.
 */
data class ProductDetailData(
    @Json(name = "npbu") val newProductBadgeUrl: String?,
    @Json(name = "pbicon") val productBenefitsIcon: List<ProductBenefitsIcon>?,
    @Json(name = "pdp") val productDetailPicture: List<ProductDetailPicture>?,
    @Json(name = "pdpc") val productDetailProductColor: List<ProductDetailProductColor>?,
    @Json(name = "pdr") val productDetailRating: ProductDetailRating ?= null,
    @Json(name = "pdss") val productDetailSaleSpecs: List<ProductDetailSaleSpecs>?,
    @Json(name = "pvcnl") val productVariantColorName: String?,
    @Json(name = "pvlchc") val productLabelColorHexCode: String?,
    @Json(name = "pdv") val productDetailVideo: ProductDetailVideo?,
    @Json(name = "pptcr") val productPriceTotalCostRaw: Double?,
    @Json(name = "productCode") val productCode: String?,
    @Json(name = "pmc") val productMatrixCode: String?,
    @Json(name = "productId") val productId: String?,
    @Json(name = "productVariantName") val productVariantName: String?,
    @Json(name = "ps") val productSize: ProductSize?,
    @Json(name = "psname") val psname: String?,
    @Json(name = "ptr") val ptr: Int?,
    @Json(name = "purl") val productUrl: String?,
    @Json(name = "st") val similarType: Int?,
    @Json(name = "pvcbd") val productVariantCampaignBadgeDescription: String?,
    @Json(name = "pvcdpt") val productVariantCampaignDiscountedPriceInclTax: String?,
    @Json(name = "pvcdr") val productVariantCampaignDiscountRate: Double?,
    @Json(name = "pvdpit") val productVariantDiscountedPriceInclTax: Double?,
    @Json(name = "dbp") val discountBadgePrice: Double?,
    @Json(name = "pvi") val pvi: Int?,
    @Json(name = "pwicon") val productWarrantyicon: List<ProductWarrantyIcon>?,
    @Json(name = "stamp") val stamp: List<StampImageV2>?,
    @Json(name = "stmv2up") val stmv2up: List<StampImageV2>?,
    @Json(name = "plc") val productLongCode: String?,
    @Json(name = "pvid") val productVariantId: String?,
    @Json(name = "ap1") val averagePoint1: Double?,
    @Json(name = "ap2") val averagePoint2: Double?,
    @Json(name = "ap3") val averagePoint3: Double?,
    @Json(name = "pn") val productName: String? = null,
    @Json(name = "pcn") val productCategoryName: String? = null,
    @Json(name = "pmcn") val productMainCategoryName: String? = null,
    @Json(name = "ppit") val productPriceInclTax: Double? = null,
    @Json(name = "pcbc") val breadCrumb: String? = null,
    @Json(name = "pvctid") val productVariantCampaignTypeId: String? = null,
    @Json(name = "pdfpit") val discountedItemPriceWVat: Double? = null,
    @Json(name = "pdfpet") val discountedItemPriceWoVat: Double? = null,
    @Json(name = "pgid") val productGenderId: String? = null,
    @Json(name = "siofd") val sizeOfferDescription: String? = null,
    @Json(name = "stmv2cb") val stmv2cb: List<StampImageV2Cb>? = null,
    @Json(name = "pit") val productInsideDescription: String? = null,
    @Json(name = "dbd") val campaignFutureDescription: String? = null,
    @Json(name = "dbed") val campaignFutureDate: String? = null,
    @Json(name = "cbed") val campaignEndDate: String? = null,
    @Json(name = "cbst") val campaignStartDate: String? = null,
    @Json(name = "pvcdptn") val pvcdptn: Double? = null,
    @Json(name = "pctid") val pctid: String? = null,
    @Json(name = "npbt") val newProductBadgeText: String? = null,
    @Json(name = "vte") val virtualTryOnEnabled: Boolean? = null,
    @Json(name = "vtol") val virtualTryOnList: List<VirtualTryOnItem>? = null
)
