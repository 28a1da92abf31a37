/*
 * Serializable navigation destinations as sealed subclasses, each carrying its screen's arguments;
 * both shown destinations set the private full-screen flag to true.
 */
package com.zenlelor.navigation

import kotlinx.serialization.Serializable

@Serializable
sealed class NavSources(
    private val isFullScreen: Boolean = true
) {
    /**
     * The categoryKey and categoryId lists are independent; nothing here requires equal lengths.
     */
    @Serializable
    data class NavProductListMainScreenNoAnimation(
        val categoryKey: List<String>,
        val categoryId: List<String>,
        val isComeFromNavigation: Boolean = true,
        val referrerItemListName: String? = null
    ) : NavSources(true)

    @Serializable
    data class NavProductReviewScreen(
        val productCode: String,
        val productVariantIndex: String,
        val productDataUiModel: String? = null
    ) : NavSources(true)

}
