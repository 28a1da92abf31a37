/*
 * Models one customer rating entry and the pictures attached to it, decoded from a JSON response
 * by either Moshi, through its generated adapter, or kotlinx.serialization. Moshi reads each key
 * from the @Json annotation, while kotlinx.serialization reads the Kotlin property name. The two
 * match today, so renaming a property without also adding a SerialName would make the two decoders
 * expect different keys.
 */
package com.zenlelor.network.reviews.responsemodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * Every field is nullable and defaults to null, so a response that leaves out any key, or sends it
 * as null, still decodes and the field becomes null. Callers must handle null throughout. Dates,
 * ids and status values stay raw strings with no parsing here. A missing productRatingPictures
 * gives null, which is distinct from an empty list.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class CustomerRatingsResponseItem(
    @param:Json(name = "color")
    val color: String? = null,
    @param:Json(name = "comment")
    val comment: String? = null,
    @param:Json(name = "createdDateTime")
    val createdDateTime: String? = null,
    @param:Json(name = "currencyDisplay")
    val currencyDisplay: String? = null,
    @param:Json(name = "currencyId")
    val currencyId: Int? = null,
    @param:Json(name = "evaluated")
    val evaluated: Boolean? = null,
    @param:Json(name = "firstName")
    val firstName: String? = null,
    @param:Json(name = "isUsernameVisible")
    val isUsernameVisible: Boolean? = null,
    @param:Json(name = "lastName")
    val lastName: String? = null,
    @param:Json(name = "longCode")
    val longCode: String? = null,
    @param:Json(name = "orderCreatedDateTime")
    val orderCreatedDateTime: String? = null,
    @param:Json(name = "orderIndex")
    val orderIndex: Int? = null,
    @param:Json(name = "orderItemId")
    val orderItemId: String? = null,
    @param:Json(name = "orderItemStatusId")
    val orderItemStatusId: String? = null,
    @param:Json(name = "pattern")
    val pattern: String? = null,
    @param:Json(name = "productId")
    val productId: String? = null,
    @param:Json(name = "productName")
    val productName: String? = null,
    @param:Json(name = "productPictureList")
    val productPictureList: String? = null,
    @param:Json(name = "productPictureName")
    val productPictureName: String? = null,
    @param:Json(name = "productPriceInclTax")
    val productPriceInclTax: Double? = null,
    @param:Json(name = "productRatingPictures")
    val productRatingPictures: List<RatingPicture>? = null,
    @param:Json(name = "productSeoName")
    val productSeoName: String? = null,
    @param:Json(name = "productVariantColorId")
    val productVariantColorId: String? = null,
    @param:Json(name = "productVariantDiscountedPriceInclTax")
    val productVariantDiscountedPriceInclTax: Double? = null,
    @param:Json(name = "productVariantId")
    val productVariantId: String? = null,
    @param:Json(name = "productVariantIndex")
    val productVariantIndex: Int? = null,
    @param:Json(name = "productVariantRatingsId")
    val productVariantRatingsId: String? = null,
    @param:Json(name = "productVariantSizeId")
    val productVariantSizeId: String? = null,
    @param:Json(name = "quantity")
    val quantity: Int? = null,
    @param:Json(name = "ratings")
    val ratings: Int? = null,
    @param:Json(name = "size")
    val size: String? = null,
    @param:Json(name = "title")
    val title: String?=null
) {
    // Unlike the outer item, most fields here are non-null and have no default, so a missing or
    // null value in any of them makes decoding fail for the whole response. Only updatedDateTime
    // and updatedUserId accept null. They have no default either, so under kotlinx.serialization's
    // default settings their keys must still be present.
    @JsonClass(generateAdapter = true)
    @Serializable
    data class RatingPicture(
        @param:Json(name = "productVariantRatingsId")
        val productVariantRatingsId: String,
        @param:Json(name = "picture")
        val picture: String,
        @param:Json(name = "statusId")
        val statusId: String,
        @param:Json(name = "createdDateTime")
        val createdDateTime: String,
        @param:Json(name = "createdUserId")
        val createdUserId: String,
        @param:Json(name = "entityState")
        val entityState: Int,
        @param:Json(name = "id")
        val id: String,
        @param:Json(name = "isActive")
        val isActive: Boolean,
        @param:Json(name = "isDeleted")
        val isDeleted: Boolean,
        @param:Json(name = "updatedDateTime")
        val updatedDateTime: String?,
        @param:Json(name = "updatedUserId")
        val updatedUserId: String?,
    )
}
