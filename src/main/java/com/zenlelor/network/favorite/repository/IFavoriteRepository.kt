/*
 * Declares the favorites contract for callers: paged remote fetches and guest-campaign syncs that
 * map results into FavoriteItemUi using a caller-supplied image base URL and price formatter, add
 * and remove calls that report success through a callback as well as a return value, synchronous
 * local lookups by variant index, stock-notify requests, and moving or clearing favorites.
 */
package com.zenlelor.network.favorite.repository

import com.zenlelor.localStorage.favoritemanager.model.FavoriteItemUi
import com.zenlelor.models.BaseResponse

interface IFavoriteRepository {
    /**
     * skip and take select the page, and each raw Double price is turned into display text by
     * getPriceWithCurrency.
     */
    suspend fun getCustomerFavorites(
        markTypeId: String,
        skip: Int,
        take: Int,
        baseImageUrl: String,
        getPriceWithCurrency: (Double) -> String
    ): List<FavoriteItemUi>
    
    suspend fun addFavorite(
        type: String,
        addToNotify: Boolean? = null,
        guestEmail: String? = null,
        productVariantMatrixId: String? = null,
        productVariantIndex: Int? = null,
        favoriteItemUi: FavoriteItemUi,
        onSuccessSendEvent : () -> Unit
    ): FavoriteItemUi?
    
    suspend fun removeFavorite(
        favoriteId: String,
        productVariantIndex: String,
        onRemoveSuccess: () -> Unit
    ): Boolean
    
    suspend fun fetchAndSyncGuestCampaigns(
        baseImageUrl: String,
        getPriceWithCurrency: (Double) -> String
    ): List<FavoriteItemUi>
    
    /**
     * These lookups do not suspend, so they can run on any thread without a coroutine.
     */
    fun isFavorite(productVariantIndex: String?): Boolean

    fun getLocalFavoriteVariantIndexes(): Set<String>

    fun getLocalFavoriteItemByVariantIndex(productVariantIndex: String?): FavoriteItemUi?

    suspend fun addStockNotify(
        type: String,
        addToNotify: Boolean? = null,
        guestEmail: String? = null,
        productVariantMatrixId: String? = null,
        productVariantIndex : Int? = null,
    ): BaseResponse<String>
    
    suspend fun moveGuestFavoriteItemsToCustomer()
    
    suspend fun clearFavorites()
}
