/*
 * Declares the three authorized POST calls of the scan-and-go flow. Each sends one
 * ApiParameterList as the JSON body and returns a BaseResponse wrapper, and as suspend functions
 * they must be called from a coroutine.
 */
package com.zenlelor.network.quickshop.api

import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.common.di.RequiresAuthorization
import com.zenlelor.network.quickshop.responsemodel.AddToCartScanAndGoProductResponse
import com.zenlelor.network.quickshop.responsemodel.GetScanAndGoProductResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface QuickShopApi {
    /**
     * Store details come back as a plain String payload rather than a model.
     */
    @POST("api/ScanAndGo/GetStoreDetails")
    @RequiresAuthorization
    suspend fun getStoreDetails(@Body parameter: ApiParameterList): BaseResponse<String>

    @POST("api/ScanAndGo/GetProduct")
    @RequiresAuthorization
    suspend fun getScanAndGoProduct(@Body parameter: ApiParameterList): BaseResponse<GetScanAndGoProductResponse>

    @POST("api/ScanAndGo/AddToShoppingCart")
    @RequiresAuthorization
    suspend fun addToCartScanAndGoProduct(@Body parameter: ApiParameterList): BaseResponse<AddToCartScanAndGoProductResponse>
}
