/*
 * A sealed, kotlinx-serializable set of screen argument types, each carrying its options as typed
 * constructor properties.
 */
package com.zenlelor.navigation

import kotlinx.serialization.Serializable

@Serializable
sealed class NavSources(
    private var isFullScreen: Boolean = false
) {

    @Serializable
    data class NavUserReviewScreen(
        val isUnRatings: Boolean = false
    ) : NavSources()

    @Serializable
    data class NavSubMenuScreen(
        val item: String,
        val isAboutMenu: Boolean,
        val menuLabelForEvent: String? = null,
        val isAccountScreen: Boolean = false,
        val actionName: String? = null,
        val parentTabName: String? = null,
    ) : NavSources()
}
