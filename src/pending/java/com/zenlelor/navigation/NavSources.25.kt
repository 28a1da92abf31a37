/*
 * Declares serializable navigation destinations and their arguments, nested inside a sealed base
 * that has a mutable isFullScreen flag. Only the add-review and care screens extend the base. The
 * other classes only share its namespace.
 */
package com.zenlelor.navigation

import kotlinx.serialization.Serializable

@Serializable
sealed class NavSources(
    var isFullScreen: Boolean = false,
) {

    sealed class Reviews{
        @Serializable data class PhotoShowerScreen(
            val images:ArrayList<ProductMediaModel>
        )
    }
    @Serializable data class NavProductQuestionScreen(
        val productUrl:String
    )
    @Serializable data class NavProductsScreen(val key:String, val value:String)
    @Serializable data class NavProductDetailScreen(val productUrl:String)

    /**
     * This screen extends the base with isFullScreen left false. Only productCode and
     * productVariantIndex must be passed in.
     */
    @Serializable data class NavProductAddReviewScreen(
        val productCode:String,
        val productVariantIndex:String,
        val orderItemId:String?=null,
        val productRatingInfo:String?=null,
        val isUpdate:Boolean=false,
        val isFromUserReviews:Boolean=true
    ): NavSources()
    /**
     * This is the only subclass that sets isFullScreen to true when it is constructed.
     */
    @Serializable data class NavProductCareScreen(
        val pwIcon:String?
    ): NavSources(isFullScreen = true)
}
