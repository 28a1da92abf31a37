/*
 * Defines the bottom navigation bar's five tabs. Each tab pairs its selected and unselected
 * drawable resource ids with the navigation source it opens. A tab's icons and its route stay
 * together in one constant, and navigation turns a tab into its NavSources destination.
 */
package com.zenlelor.enums

import com.zenlelor.features.common.R
import com.zenlelor.navigation.NavSources

enum class BottomBarItemsEnum(val icSelected: Int, val icUnSelected: Int) {
    HOME(R.drawable.ic_selected_home, R.drawable.ic_unselected_home),
    CATEGORY(R.drawable.ic_selected_menu, R.drawable.ic_unselected_menu),
    BASKET(R.drawable.ic_selected_cart, R.drawable.ic_unselected_cart),
    FAVORITE(R.drawable.ic_selected_favorite, R.drawable.ic_unselected_favorite),
    PROFILE(R.drawable.ic_selected_profile, R.drawable.ic_unselected_profile);

    /**
     * The when is exhaustive with no else, so adding a constant fails to compile until it gets a
     * branch here. PROFILE calls NavProfileScreen() with no arguments, while the other branches
     * refer to their sources directly.
     */
    val navigation: NavSources
        get() = when (this) {
            HOME -> NavSources.NavHomeLandingScreen
            CATEGORY -> NavSources.NavMenuScreen
            BASKET -> NavSources.NavShoppingCartScreen
            FAVORITE -> NavSources.NavFavoriteScreen
            PROFILE -> NavSources.NavProfileScreen()
        }
}
