/*
 * Models navigation destinations as a serializable sealed hierarchy carrying each screen's
 * arguments.
 */
package com.zenlelor.navigation

import kotlinx.serialization.Serializable

@Serializable
sealed class NavSources(private var isFullScreen: Boolean = false) {

    /**
     * Uses the parent's default, so isFullScreen stays false here.
     */
    @Serializable
    data class NavProductListMainScreen(
        val categoryKey: List<String>,
        val categoryId: List<String>,
        val isComeFromNavigation: Boolean = true,
        val referrerItemListName: String? = null,
    ) : NavSources()

}
