/*
 * Records the details of one viewed product for later recall.
 */
package com.zenlelor.localStorage.model

import java.util.UUID

data class LastVisitedProduct(
    var id: String = UUID.randomUUID().toString(),
    val productVariantIndex: Int? = null,
    val productPictureName: String? = null,
    val productName: String? = null,
    var countryId: String? = null,
    var writeDate: String? = null,

    val productLongCode: String?,
    val colorName: String?,
    val brandName: String?,
    val categoryLv1Name: String?,
    val categoryLv2Name: String?,
    val categoryLv3Name: String?,
    val price: Double,
    val discountedPrice: Double?,
    val campaignDiscountedPrice: Double?,

    val breadCrumb: String? = null,
)
