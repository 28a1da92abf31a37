/*
 * Declares the Retrofit suspend endpoints for menu, store and city content. Each call returns a
 * BaseResponse that wraps a list of the matching response model.
 */
package com.zenlelor.network.menu.api

import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.menu.dataModel.CityResponse
import com.zenlelor.network.menu.dataModel.MenuItemResponse
import com.zenlelor.network.menu.dataModel.StoreResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ContentApi {

    /**
     * The menu is requested by Id as a query parameter; nested items come back inside each item's
     * children.
     */
    @GET("api/Common/MenuList")
    suspend fun getMenu(@Query("Id") id: String): BaseResponse<List<MenuItemResponse>>

    /**
     * Stores and cities send an ApiParameterList as a POST body rather than as query parameters.
     */
    @POST("api/common/Stores")
    suspend fun getStores(@Body request: ApiParameterList): BaseResponse<List<StoreResponse>>

    @POST("api/common/getcitiesphysicalstore")
    suspend fun getCities(@Body request: ApiParameterList): BaseResponse<List<CityResponse>>
}
