/*
 * Keeps a shopper's favorites in step between the favorites API and local shared-preferences
 * storage. Each method picks its path from whether an access token is stored. Guests work only
 * against local storage. Logged-in users call the API through sendRequest and write to local
 * storage only after a successful reply. Guest items can later be enriched with campaign data or
 * sent to the customer account. Clearing local favorites is a separate call.
 */
package com.zenlelor.network.favorite.repository

import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.favoritemanager.IFavoriteSharedPref
import com.zenlelor.localStorage.favoritemanager.model.FavoriteItemUi
import com.zenlelor.localStorage.favoritemanager.model.toUiModelList
import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseRepository
import com.zenlelor.models.BaseResponse
import com.zenlelor.models.toApiParameterList
import com.zenlelor.network.favorite.api.FavoriteApi
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

@Suppress("TooGenericExceptionCaught")
class FavoriteRepository @Inject constructor(
    private val favoriteApi: FavoriteApi,
    private val favoriteSharedPref: IFavoriteSharedPref,
    private val authManager: IAuthenticationSharedPref
) : BaseRepository(), IFavoriteRepository {

    /**
     * Login is judged only by a non-null, non-empty access token, and every guest or customer
     * branch below depends on this check.
     */
    private fun isUserLoggedIn(): Boolean =
        !authManager.getAccessToken().isNullOrEmpty()

    override suspend fun addStockNotify(
        type: String,
        addToNotify: Boolean?,
        guestEmail: String?,
        productVariantMatrixId: String?,
        productVariantIndex: Int?
    ): BaseResponse<String> {
        // Null arguments are left out of the request instead of being sent empty, while "ti" is
        // always sent; for example, type "1" with addToNotify true and the rest null gives {ti=1,
        // atn=true}.
        val items = buildMap {
            put("ti", type)
            addToNotify?.let { put("atn", it.toString()) }
            guestEmail?.let { put("ge", it) }
            productVariantMatrixId?.let { put("pvmid", it) }
            productVariantIndex?.let { put("pvid", it.toString()) }
        }

        // The reply is returned as it is, and nothing is written locally, unlike addFavorite,
        // which builds the same parameters.
        return sendRequest {
            favoriteApi.addCustomerMark(ApiParameterList(items.toApiParameterList()))
        }
    }

    /**
     * For guests, skip and take are ignored and the whole stored list comes back, so paging
     * applies only to the backend path.
     */
    override suspend fun getCustomerFavorites(
        markTypeId: String,
        skip: Int,
        take: Int,
        baseImageUrl: String,
        getPriceWithCurrency: (Double) -> String
    ): List<FavoriteItemUi> =
        if (!isUserLoggedIn()) {
            // Guest favorites: not logged in, return local
            favoriteSharedPref.favoriteUiList
        } else {
            // Logged in: fetch from backend and update local
            val apiParameters = listOf(
                ApiParameter("markTypeId", markTypeId),
                ApiParameter("skip", skip.toString()),
                ApiParameter("take", take.toString())
            )
            val response = sendRequest {
                favoriteApi.getCustomerFavorites(ApiParameterList(apiParameters))
            }
            val favoriteList = response.data
            // A null or empty page yields an empty list and leaves local storage untouched, so
            // earlier stored items stay saved even though they are not returned.
            if (!favoriteList.isNullOrEmpty()) {
                val uiList = favoriteList.toUiModelList(baseImageUrl)
                // The first page replaces the whole stored list; later pages are appended to what
                // was stored.
                favoriteSharedPref.favoriteUiList = if (skip > 0) {
                    val stored = favoriteSharedPref.favoriteUiList
                    stored + uiList.filter { item -> stored.none { it.favoriteId == item.favoriteId } }
                } else {
                    uiList
                }
                uiList
            } else {
                emptyList()
            }
        }

    /**
     * Answers from local storage only, so for a logged-in user it reflects what the latest fetch
     * or add wrote there.
     */
    override fun isFavorite(productVariantIndex: String?): Boolean {
        return favoriteSharedPref.isFavorite(productVariantIndex)
    }

    override fun getLocalFavoriteVariantIndexes(): Set<String> {
        return favoriteSharedPref.getLocalFavoriteVariantIndexes()
    }

    override suspend fun removeFavorite(
        favoriteId: String,
        productVariantIndex: String,
        onRemoveSuccess: () -> Unit
    ): Boolean = if (!isUserLoggedIn()) {
        // Guest removal needs no server, so it always fires the callback and reports true.
        favoriteSharedPref.removeFavoriteItemUi(favoriteId, productVariantIndex)
        onRemoveSuccess.invoke()
        true
    } else {
        val map = mapOf("Id" to favoriteId)
        val response = sendRequest {
            favoriteApi.removeCustomerMark(ApiParameterList(map.toApiParameterList()))
        }
        // Local removal and the callback happen only once the server confirms; on failure the
        // local item stays and false is returned.
        if (response.isSuccess()) {
            favoriteSharedPref.removeFavoriteItemUi(favoriteId, productVariantIndex)
            onRemoveSuccess.invoke()
        }
        response.isSuccess()
    }

    override suspend fun addFavorite(
        type: String,
        addToNotify: Boolean?,
        guestEmail: String?,
        productVariantMatrixId: String?,
        productVariantIndex: Int?,
        favoriteItemUi: FavoriteItemUi,
        onSuccessSendEvent: () -> Unit
    ): FavoriteItemUi? {
        // Captured once so that either branch stamps the item with the same time.
        val now = System.currentTimeMillis()
        // The success callback is invoked only once the item has been stored.
        return if (!isUserLoggedIn()) {
            // Guest: update UI and local
            val updatedItem = favoriteItemUi.copy(
                favoriteId = null,
                isLoginUser = false,
                addedTimeMillis = now,
                productVariantMatrixId = productVariantMatrixId
            )
            // Guest items are stored with a null favoriteId and isLoginUser false, which
            // marks them as held only on this device.
            favoriteSharedPref.addFavoriteItemUi(updatedItem)
            onSuccessSendEvent.invoke()
            updatedItem
        } else {
            // Logged in: call backend
            val items = buildMap {
                put("ti", type)
                addToNotify?.let { put("atn", it.toString()) }
                guestEmail?.let { put("ge", it) }
                productVariantMatrixId?.let { put("pvmid", it) }
                productVariantIndex?.let { put("pvid", it.toString()) }
            }
            val response = sendRequest {
                favoriteApi.addCustomerMark(ApiParameterList(items.toApiParameterList()))
            }
            val favoriteId = response.data
            // Success needs both the success flag and a non-empty returned id; otherwise null is
            // returned and nothing is stored.
            if (response.isSuccess() && !favoriteId.isNullOrEmpty()) {
                val updatedItem = favoriteItemUi.copy(
                    favoriteId = favoriteId,
                    isLoginUser = true,
                    addedTimeMillis = now,
                    productVariantMatrixId = productVariantMatrixId
                )
                favoriteSharedPref.addFavoriteItemUi(updatedItem)
                onSuccessSendEvent.invoke()
                updatedItem
            } else {
                null
            }
        }
    }

    /**
     * Returns the first stored item with this index, and any later duplicates are ignored.
     */
    override fun getLocalFavoriteItemByVariantIndex(productVariantIndex: String?): FavoriteItemUi? {
        return favoriteSharedPref.favoriteUiList.firstOrNull {
            it.productVariantIndex == productVariantIndex
        }
    }

    override suspend fun fetchAndSyncGuestCampaigns(
        baseImageUrl: String,
        getPriceWithCurrency: (Double) -> String
    ): List<FavoriteItemUi> {
        // Logged-in users get the stored list untouched and no request is made.
        if (isUserLoggedIn()) {
            // Only for guests
            return favoriteSharedPref.favoriteUiList
        }
        val localFavorites = favoriteSharedPref.favoriteUiList
        if (localFavorites.isEmpty()) return localFavorites
        // Items without a variant index are skipped; for example, indexes "12", null and "34"
        // become "12,34".
        val idsString = localFavorites.mapNotNull { it.productVariantIndex }.joinToString(",")
        val response = sendRequest { favoriteApi.getProductCampaigns(idsString) }
        val campaignResponses = response.data
        return if (response.isSuccess() && campaignResponses != null) {
            val updatedList = localFavorites.map { item ->
                val matchingResponse = campaignResponses.find {
                    // The response index is an Int and the local one is a String, so a non-numeric
                    // local index never matches.
                    it.productVariantIndex == item.productVariantIndex?.toIntOrNull()
                }
                if (matchingResponse != null) {
                    // An item with no existing badge keeps a null badge, so only hasFutureCampaign
                    // changes for it.
                    val updatedBadge = item.campaignBadge?.copy(
                        campaignDescription = matchingResponse.campaignDescription,
                        campaignId = matchingResponse.campaignId,
                        discountBadgeStartDate = matchingResponse.discountBadgeStartDate
                    )
                    item.copy(
                        campaignBadge = updatedBadge,
                        hasFutureCampaign = hasFutureCampaign(
                            matchingResponse.discountBadgeStartDate,
                            matchingResponse.startDate
                        )
                    )
                } else {
                    item
                }
            }
            // The enriched list is written back, so later reads from storage see the campaign
            // fields.
            favoriteSharedPref.favoriteUiList = updatedList
            updatedList
        } else {
            // A failed call or null data returns the local list unchanged and does not rewrite
            // storage.
            localFavorites
        }
    }

    /**
     * Both dates must be present, but only startDate is parsed. The result is true only while the
     * current time is before the start of that day in the default time zone. A parse failure gives
     * false.
     */
    fun hasFutureCampaign(discountBadgeStartDate: String?, startDate: String?): Boolean {
        if (discountBadgeStartDate == null || startDate == null) return false
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val start = sdf.parse(startDate)
            val now = Calendar.getInstance().time
            now.before(start)
        } catch (e: Exception) {
            false
        }
    }

    override suspend fun clearFavorites() {
        favoriteSharedPref.clearFavorites()
    }

    override suspend fun moveGuestFavoriteItemsToCustomer() {
        // Format: "[{"key":"444790170","value":"4710631"}]"
        val guestItems = favoriteSharedPref.getLocalGuestFavoriteVariantIndexes()
        // Each key/value pair becomes a JSON object, and an empty or null value is sent as JSON
        // null.
        val fitm = guestItems.joinToString(",", prefix = "[", postfix = "]") { (key, value) ->
            if (!value.isNullOrEmpty()) {
                "{\"key\":\"$key\",\"value\":\"$value\"}"
            } else {
                "{\"key\":\"$key\",\"value\":null}"
            }
        }
        // The reply is not checked, and the local guest items are not cleared here.
        favoriteApi.moveGuestFavoriteItemsToCustomer(
            ApiParameterList(listOf(ApiParameter("fitm", fitm)))
        )
    }
}
