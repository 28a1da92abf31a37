/*
 * Declares the Retrofit endpoints for product search, product detail, colour and size lists, quick
 * view and cart updates. Retrofit builds the implementation from these suspend signatures, and
 * CommonProductDataModule provides it as a singleton. Product lookups are keyed by a pvi string,
 * and the cart calls send an ApiParameterList as the JSON body.
 */
package com.zenlelor.network.commonproduct.api

import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.common.BypassErrors
import com.zenlelor.network.common.di.RequiresAuthorization
import com.zenlelor.network.commonproduct.responseModel.ProductDataResponse
import com.zenlelor.network.commonproduct.responseModel.ProductDetailColorsData
import com.zenlelor.network.commonproduct.responseModel.ProductDetailData
import com.zenlelor.network.commonproduct.responseModel.ProductDetailQuickData
import com.zenlelor.network.commonproduct.responseModel.ProductSizeDetailData
import java.util.HashMap
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface CommonProductApi {

    /**
     * Each entry of filter becomes its own query parameter alongside SortOrder, PageSize and
     * PageIndex. When upperCase is null, Retrofit leaves uc out of the URL.
     */
    @GET("api/Product/SearchCatalog")
    @BypassErrors(codes = [406])
    suspend fun getSearchCatalog(
        @QueryMap filter: HashMap<String, String>,
        @Query("SortOrder") sortOrder: String?,
        @Query("PageSize") pageSize: Int,
        @Query("PageIndex") pageIndex: Int,
        @Query("uc") upperCase: Boolean?,
    ): BaseResponse<ProductDataResponse>

    @GET("api/Product/GetProduct")
    suspend fun getProductDetail(
        @Query("pvi") pvi: String,
    ): BaseResponse<ProductDetailData?>

    @GET("api/Product/GetProductDetailProductColors")
    suspend fun getProductDetailColors(
        @Query("pvi") pvi: String,
    ): BaseResponse<List<ProductDetailColorsData>?>

    @GET("api/Product/GetProductSizeDetail")
    suspend fun getProductSizeDetail(
        @Query("pvi") pvi: String,
    ): BaseResponse<List<ProductSizeDetailData>?>

    /**
     * Both cart calls are POSTs whose request list is serialized by the Moshi converter. The
     * response body is typed Any?, so callers receive whatever JSON comes back as untyped maps,
     * lists or primitives.
     */
    @POST("api/common/AddToCart")
    @RequiresAuthorization
    suspend fun addProductBasket(
        @Body request: ApiParameterList,
    ): BaseResponse<Any>

    @POST("api/Common/UpdateCartItem")
    @RequiresAuthorization
    suspend fun updateCartItem(
        @Body request: ApiParameterList,
    ): BaseResponse<Any>

    /**
     * Unlike the other lookups, this one sends the variant key as productVariantIndex rather than
     * pvi.
     */
    @GET("api/Product/GetProductDetailQuickView")
    suspend fun getProductDetailQuick(
        @Query("productVariantIndex") pvi: String,
        @Query("uc") upperCase: Boolean?,
    ): BaseResponse<ProductDetailQuickData?>

}
