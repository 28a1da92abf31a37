/*
 * Retrofit declarations for the customer's favorites and marks, plus campaign lookup for product
 * variants. Calls tagged with the authorization marker send their arguments as an ApiParameterList
 * body.
 */
package com.zenlelor.network.favorite.api

import com.zenlelor.localStorage.favoritemanager.model.FavoriteItemResponse
import com.zenlelor.localStorage.favoritemanager.model.ProductCampaignResponse
import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.common.di.RequiresAuthorization
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface FavoriteApi {
    @RequiresAuthorization
    @POST("api/customer/GetCustomerFavorites")
    suspend fun getCustomerFavorites(@Body request: ApiParameterList): BaseResponse<List<FavoriteItemResponse>>

    /**
     * This is the only call here without the authorization marker. It uses GET, and all variant
     * indexes go in one query string.
     */
    @GET("api/Product/ProductCampaigns")
    suspend fun getProductCampaigns(@Query("productVariantIndexes") productVariantIndexes: String): BaseResponse<List<ProductCampaignResponse>>

    /**
     * Adding a mark replies with a string, while removal replies with an untyped body.
     */
    @RequiresAuthorization
    @POST("api/Customer/AddCustomerMarkV2")
    suspend fun addCustomerMark(@Body request: ApiParameterList): BaseResponse<String>

    @RequiresAuthorization
    @POST("api/Customer/RemoveCustomerMark")
    suspend fun removeCustomerMark(@Body request: ApiParameterList): BaseResponse<Any>

    /**
     * Moving guest favorite items returns a boolean result.
     */
    @RequiresAuthorization
    @POST("api/Customer/MoveGuestFavouriteItemsToCustomer")
    suspend fun moveGuestFavoriteItemsToCustomer(@Body request: ApiParameterList): BaseResponse<Boolean>
}
