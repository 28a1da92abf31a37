/*
 * Immutable state for the favorites screen, implementing IViewState. It holds a shown list beside
 * a full list and a search query, paging counters, loading flags, the current dialog, and culture,
 * currency and token data. Changes are made by copying with new values.
 */
package com.zenlelor.checkout.favorite

import com.zenlelor.base.IViewState
import com.zenlelor.localStorage.favoritemanager.model.FavoriteItemUi
import com.zenlelor.localStorage.model.CultureModel

/**
 * Defaults describe an empty first page: skip 0, take 20, hasMoreData true, dialogState None, and
 * every loading flag false.
 */
data class FavoriteViewState(
    val isLoading: Boolean = false,
    val searchQuery: String = "",
    val favoritesList: List<FavoriteItemUi> = listOf(),
    val fullFavoritesList: List<FavoriteItemUi> = listOf(),
    val currencyFormat: String = "",
    val skip: Int = 0,
    val take: Int = 20,
    val hasMoreData: Boolean = true,
    val isLoadingMore: Boolean = false,
    val isLocationTurkey: Boolean = false,
    val name: String = "",
    val token: String = "",
    val dialogState: FavouriteDialogState = FavouriteDialogState.None,
    val addBasketLoading: Boolean = false,
    val isScreenLoading: Boolean = false,
    val currencyName: String? = null,
    val cultureModel: CultureModel? = null,
    val sceneName: String? = null,
    val offset: Int? = null,
    val isMorocco: Boolean = false,
    val refresh: Boolean = false,
    val isFavoritesEmpty: Boolean = false,
) : IViewState
