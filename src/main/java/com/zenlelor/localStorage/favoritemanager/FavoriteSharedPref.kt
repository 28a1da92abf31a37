/*
 * Keeps favorites as one Moshi-serialized JSON array in SharedPreferences, with add, remove,
 * lookup and clear operations on it. Every operation goes through the favoriteUiList getter, which
 * decodes the whole list. When there is no access token, the getter also drops entries older than
 * the remotely configured expiry and writes the pruned list back. Writes always replace the whole
 * stored array, so add and remove each read the full list, change it and store it again.
 */
package com.zenlelor.localStorage.favoritemanager

import android.content.SharedPreferences
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.favoritemanager.model.FavoriteItemUi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import javax.inject.Inject

class FavoriteSharedPref @Inject constructor(
    private val sharedPreferences: SharedPreferences,
    private val moshi: Moshi,
    private val remoteConfig: IRemoteConfig,
    private val authManager: IAuthenticationSharedPref
) : IFavoriteSharedPref {

    companion object {
        private const val FAVORITE_UI_LIST_KEY = "favorite_ui_list_key"
    }

    private val listType: ParameterizedType =
        Types.newParameterizedType(List::class.java, FavoriteItemUi::class.java)
    private val jsonAdapter: JsonAdapter<List<FavoriteItemUi>> = moshi.adapter(listType)

    /**
     * Guests are users with a null or empty token, and only their favorites expire.
     */
    private val isUserLoggedIn: Boolean
        get() = !authManager.accessToken.isNullOrEmpty()


    override var favoriteUiList: List<FavoriteItemUi>
        get() {
            val json = sharedPreferences.getString(FAVORITE_UI_LIST_KEY, null)
            // A missing or empty stored value gives an empty list, and so does a JSON null.
            val list = if (!json.isNullOrEmpty()) jsonAdapter.fromJson(json) else null
            val currentList = list ?: emptyList()

            // Guest favorites expire after the remotely configured period
            if (!isUserLoggedIn) {
                val currentTimeMillis = System.currentTimeMillis()
                val expireSecond = remoteConfig.localFavoriteExpireSecond
                // For example, an expiry of 86400 seconds is 86,400,000 ms, so at time T only
                // items with addedTimeMillis of at least T minus 86,400,000 are kept.
                val expireTimeMillis = expireSecond * 1000L
                val thresholdMillis = currentTimeMillis - expireTimeMillis

                val filteredList =
                    currentList.filter { it.addedTimeMillis.safeGet() >= thresholdMillis }

                val updatedJson = jsonAdapter.toJson(filteredList)
                // The pruned list is written back on every guest read, even when nothing was
                // dropped.
                sharedPreferences.edit().putString(FAVORITE_UI_LIST_KEY, updatedJson).apply()

                return filteredList
            }

            return currentList
        }
        set(value) {
            val json = jsonAdapter.toJson(value)
            sharedPreferences.edit().putString(FAVORITE_UI_LIST_KEY, json).apply()
        }

    override fun isFavorite(productVariantIndex: String?): Boolean {
        return favoriteUiList.any { it.productVariantIndex == productVariantIndex }
    }

    override fun addFavoriteItemUi(item: FavoriteItemUi) {
        val currentList = favoriteUiList.toMutableList()

        // A new item with a favoriteId is checked for duplicates by that id, otherwise by
        // productVariantIndex. A duplicate is ignored without error.
        val alreadyExists = if (!item.favoriteId.isNullOrEmpty()) {
            currentList.any { it.favoriteId == item.favoriteId }
        } else {
            currentList.any { it.productVariantIndex == item.productVariantIndex }
        }
        if (alreadyExists) return

        // The newest favorite goes to the front of the list.
        currentList.add(0, item)
        favoriteUiList = currentList
    }

    override fun removeFavoriteItemUi(favoriteId: String?, productVariantIndex: String?) {
        val currentList = favoriteUiList.filterNot {
            // Matches the same way as add. With a null or empty favoriteId and a null index, every
            // entry whose index is null is removed.
            if (!favoriteId.isNullOrEmpty()) it.favoriteId == favoriteId
            else it.productVariantIndex == productVariantIndex
        }

        favoriteUiList = currentList
    }

    override fun getLocalFavoriteVariantIndexes(): Set<String> {
        return favoriteUiList.mapNotNull { it.productVariantIndex }.toSet()
    }

    override fun getLocalGuestFavoriteVariantIndexes(): List<Pair<String, String?>> {
        return favoriteUiList
            .filter { it.isLoginUser == false }
            .mapNotNull {
                val index = it.productVariantIndex
                // Entries with a null or empty variant index are skipped. The matrix id may still
                // be null.
                if (!index.isNullOrEmpty()) index to it.productVariantMatrixId else null
            }
    }


    /**
     * Stores an empty JSON array rather than removing the key.
     */
    override fun clearFavorites() {
        favoriteUiList = emptyList()
    }

}
