/*
 * Declares the favorites store: the whole list as a property, plus calls to check, add, remove and
 * clear items, and to read the variant indexes.
 */
package com.zenlelor.localStorage.favoritemanager

import com.zenlelor.localStorage.favoritemanager.model.FavoriteItemUi

interface IFavoriteSharedPref {

    fun isFavorite(productVariantIndex: String?): Boolean

    fun addFavoriteItemUi(item: FavoriteItemUi)

    fun removeFavoriteItemUi(favoriteId: String?, productVariantIndex: String?)

    var favoriteUiList: List<FavoriteItemUi>

    fun getLocalFavoriteVariantIndexes(): Set<String>
    fun getLocalGuestFavoriteVariantIndexes(): List<Pair<String, String?>>

    fun clearFavorites()

}
