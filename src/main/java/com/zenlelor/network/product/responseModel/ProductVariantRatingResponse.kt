/*
 * Moshi models for a product variant rating response: the top level holds summary values plus a
 * list of rating entries, and each entry can hold a list of comment pictures. Every property is
 * nullable and defaults to null, so a missing JSON key decodes to null instead of failing.
 * Properties typed Any? receive whatever raw JSON value Moshi reads there.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductVariantRatingResponse(
    @Json(name = "ap1") val ap1: Double? = null,
    @Json(name = "ap2") val ap2: Double? = null,
    @Json(name = "ap3") val ap3: Double? = null,
    @Json(name = "pc") val pc: Int? = null,
    @Json(name = "pd") val description: String? = null,
    @Json(name = "prdml") val ratings: List<Prdml?>? = null,
    @Json(name = "ps") val ps: Int? = null,
    @Json(name = "tcc") val tcc: Int? = null,
    @Json(name = "tccwp") val tccwp: Int? = null,
    @Json(name = "tp") val tp: Int? = null
) {
    /**
     * One rating entry. The JSON key "do" is a Kotlin keyword, so it is bound to doX. Both date
     * fields stay unparsed strings.
     */
    @JsonClass(generateAdapter = true)
    data class Prdml(
        @Json(name = "c") val comment: String? = null,
        @Json(name = "cdt") val commentTimeStamp: String? = null,
        @Json(name = "cdts") val commentDateTime: String? = null,
        @Json(name = "cfn") val cfn: Any? = null,
        @Json(name = "cfnf") val firstName: String? = null,
        @Json(name = "cln") val cln: Any? = null,
        @Json(name = "clnf") val lastName: String? = null,
        @Json(name = "do") val doX: Int? = null,
        @Json(name = "ib") val ib: Boolean? = null,
        @Json(name = "id") val id: String? = null,
        @Json(name = "iuv") val iuv: Boolean? = null,
        @Json(name = "lc") val likeCount: Int? = null,
        @Json(name = "prp") val commentPictures: List<ProductCommentPicture?>? = null,
        @Json(name = "r") val rating: Double? = null,
        @Json(name = "t") val t: String? = null,
        @Json(name = "ulc") val ulc: Any? = null
    )

    /**
     * One picture on a comment. Unlike the other classes, its JSON keys match the property names
     * except "p", which maps to pictureUrl.
     */
    @JsonClass(generateAdapter = true)
    data class ProductCommentPicture(
        @Json(name = "createdDateTime") val createdDateTime: String? = null,
        @Json(name = "createdUserId") val createdUserId: String? = null,
        @Json(name = "id") val id: String? = null,
        @Json(name = "isActive") val isActive: Boolean? = null,
        @Json(name = "isDeleted") val isDeleted: Boolean? = null,
        @Json(name = "p") val pictureUrl: String? = null,
        @Json(name = "pvri") val pvri: String? = null,
        @Json(name = "si") val si: String? = null,
        @Json(name = "stampImagesV2ForUnderPicture") val stampImagesV2ForUnderPicture: Any? = null,
        @Json(name = "updatedDateTime") val updatedDateTime: Any? = null,
        @Json(name = "updatedUserId") val updatedUserId: Any? = null
    )
}
