/*
 * Tab screen state: a loading flag, a variant flag, the basket count, the tab list and
 * guestFavoriteDisabled.
 */
package com.zenlelor.checkout.basketAndFavorite

import com.zenlelor.base.IViewState

data class ShoppingCartAndFavoriteTabState(
    val isScreenLoading: Boolean = false,
    val tabScreenVariant: Boolean = false,
    val basketCount: Int = 0,
    val tabs: List<TabUiModel> = emptyList(),
    val guestFavoriteDisabled: Boolean = false,
) : IViewState
