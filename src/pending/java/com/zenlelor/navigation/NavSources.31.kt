package com.zenlelor.navigation

import kotlinx.serialization.Serializable

/**
 * Sealed and serializable, so each subclass can be encoded polymorphically, with its type name
 * telling the screens apart.
 */
@Serializable
sealed class NavSources(isFullScreen: Boolean) {

    /**
     * Has the same fields as NavProductStockNotifyScreen, so only the class itself tells the two
     * apart; both fields carry models already encoded as JSON text.
     */
    @Serializable
    data class NavProductStockNotifyScreenUpFromBottomAnimation(
        val productStockNotifyUiModelJson: String,
        val productSizeUiModelJson: String
    ) : NavSources(true)

    /**
     * Like the other screen, it passes true, so isFullScreen is set for both.
     */
    @Serializable
    data class NavProductStockNotifyScreen(
        val productStockNotifyUiModelJson: String,
        val productSizeUiModelJson: String
    ) : NavSources(true)

    // Serialized as an optional element ahead of each screen's own fields.
    private var isFullScreen: Boolean = isFullScreen
}
