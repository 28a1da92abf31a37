/*
 * Serializable navigation destinations form a sealed hierarchy, each carrying its own arguments,
 * with larger models passed as JSON strings; both checkout destinations mark themselves full
 * screen.
 */
package com.zenlelor.navigation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
sealed class NavSources(var isFullScreen: Boolean = false) {
    /**
     * Every argument has a default, so this destination can be built with none supplied.
     */
    @Serializable
    data class NavCheckoutScreen(
        val isComeFromSAG: Boolean = false,
        val totalPriceSAG: String? = null,
        val productCount: Int? = null,
        val shoppingCartCheckoutModelJson: String? = null,
    ) : NavSources(isFullScreen = true)

    @Serializable
    data class NavCheckoutSelectAddressScreen(
        val addressListJson: String? = null,
    ) : NavSources(isFullScreen = true)

}
