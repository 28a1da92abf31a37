/*
 * Holds one tab's type, display title and whether it is currently selected.
 */
package com.zenlelor.checkout.basketAndFavorite

import com.zenlelor.enums.BottomBarItemsEnum

data class TabUiModel(
    val type: BottomBarItemsEnum,
    val title: String,
    val isSelected: Boolean,
)
