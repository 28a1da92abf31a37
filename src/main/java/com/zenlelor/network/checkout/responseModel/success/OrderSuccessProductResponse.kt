/*
 * Holds one product line of a completed order as decoded from JSON, pairing each short wire key
 * with a Kotlin property. Every property is nullable, so a key that is null decodes to null
 * instead of failing. The last four properties also default to null, so their keys may be left out
 * entirely. The class carries data only, with no behaviour.
 */
package com.zenlelor.network.checkout.responseModel.success

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderSuccessProductResponse(
    @Json(name = "id")
    val id: String?,
    @Json(name = "cn")
    val colorNameResource: String?,
    @Json(name = "sn")
    val sizeNameResource: String?,
    @Json(name = "ppn")
    val productPictureName: String?,
    @Json(name = "ppit")
    val productPriceInclTax: Double?,
    @Json(name = "pspit")
    val pspit: Double?,
    @Json(name = "pdpit")
    val discountedPrice: Double?,
    @Json(name = "q")
    val orderItemQuantity: Int?,
    @Json(name = "pn")
    val productName: String?,
    @Json(name = "pu")
    val pictureUrl: String?,
    @Json(name = "plc")
    val productLongCode: String?,
    @Json(name = "catin")
    val categoryIndex: Int?,
    @Json(name = "catn")
    val categoryName: String?,
    @Json(name = "mcatin")
    val mainCategoryIndex: Int?,
    @Json(name = "mcatn")
    val mainCategoryName: String?,
    @Json(name = "b")
    val barcode: String?,
    @Json(name = "pvmi")
    val productVariantMatrixIndex: Int?,
    @Json(name = "pvi")
    val productVariantIndex: Int?,
    @Json(name = "iout")
    val iout: Boolean?,
    @Json(name = "pri")
    val pri: Int?,
    @Json(name = "privn")
    val privn: String?,
    @Json(name = "psn")
    val psn: String?,
    @Json(name = "bn")
    val brandName: String?,
    @Json(name = "cu")
    val cu: String?,
    @Json(name = "s")
    val s: Int?,
    @Json(name = "dis")
    val dis: Double?,
    @Json(name = "fptax")
    val fptax: Double?,
    @Json(name = "gcdml")
    val giftCardDataModelList: List<Any>?,
    @Json(name = "gcsdm")
    val giftCardStringDataModel: String?,
    @Json(name = "sm")
    val stockMessage: String?,
    @Json(name = "smi")
    val stockMessageIcon: String?,
    @Json(name = "cbq")
    val orderItemCrossBorderQuantity: Int?,
    @Json(name = "edt")
    val estimatedDeliveryTime: String?,
    @Json(name = "bc")
    val breadCrumb: String? = null,
    @Json(name = "pdfpit")
    val discountedItemPriceWVat: Double? = null,
    @Json(name = "pdfpet")
    val discountedItemPriceWoVat: Double? = null,
    @Json(name = "pmc")
    val productMatrixCode: String? = null
)
