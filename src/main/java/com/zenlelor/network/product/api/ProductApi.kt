/*
 * Declares the product-area HTTP endpoints as a Retrofit interface. Each suspend method maps to
 * one request, and Retrofit builds the URL, query string, JSON body or multipart body from that
 * method's annotations and parameters. Every result comes back wrapped in BaseResponse, whose type
 * argument is the payload Moshi decodes for that endpoint. Most POST calls take a single
 * ApiParameterList body, while GET calls list each query parameter separately. Some methods also
 * carry RequiresAuthorization, CacheFor or BypassErrors markers alongside the HTTP verb.
 */
package com.zenlelor.network.product.api

import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseResponse
import com.zenlelor.models.LinkModel
import com.zenlelor.network.common.BypassErrors
import com.zenlelor.network.common.CacheFor
import com.zenlelor.network.common.di.RequiresAuthorization
import com.zenlelor.network.commonproduct.responseModel.CityDistrict
import com.zenlelor.network.commonproduct.responseModel.FacetDataResponse
import com.zenlelor.network.commonproduct.responseModel.ProductDataResponse
import com.zenlelor.network.commonproduct.responseModel.ProductDetailData
import com.zenlelor.network.commonproduct.responseModel.ProductStockForStore
import com.zenlelor.network.product.responseModel.AutoCompleteDataResponse
import com.zenlelor.network.product.responseModel.BoundsDetectionItemResponse
import com.zenlelor.network.product.responseModel.CheckProductCustomerRatingsResponse
import com.zenlelor.network.product.responseModel.CombineMobileModelItem
import com.zenlelor.network.product.responseModel.GetCommentAIResponse
import com.zenlelor.network.product.responseModel.GetProductsTryOnResponse
import com.zenlelor.network.product.responseModel.PdpRecommendationProductResponse
import com.zenlelor.network.product.responseModel.PopularSearchDataResponse
import com.zenlelor.network.product.responseModel.ProductMeasurementInformationResponse
import com.zenlelor.network.product.responseModel.ProductVariantRatingResponse
import com.zenlelor.network.product.responseModel.SimilarProductsResponse
import com.zenlelor.network.product.responseModel.SizeOfferDsoCustomerResponse
import com.zenlelor.network.product.responseModel.SizeOfferDsoResponse
import com.zenlelor.network.product.responseModel.SizeOfferDsoSelectValuesResponse
import com.zenlelor.network.product.responseModel.StyleDataResponse

import java.util.concurrent.TimeUnit

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * A call to any method here suspends until the response arrives. For a 2xx status Retrofit returns
 * the decoded body; for any other status it throws HttpException, so callers must handle failures
 * around each call.
 */
interface ProductApi {
    /**
     * Sent as multipart/form-data. The two RequestBody values become form parts named
     * productVariantRatingsId and customerId. Each MultipartBody.Part in images is added as it
     * stands, so every part must already carry its own name and content disposition. An empty list
     * sends only the two id parts.
     */
    @Multipart
    @POST("api/Product/AddImage")
    suspend fun addImage(
        @Part("productVariantRatingsId") productVariantRatingsId: RequestBody?,
        @Part("customerId") customerId: RequestBody?,
        @Part images: List<MultipartBody.Part>
    ): BaseResponse<Boolean>

    /**
     * Uses the common path rather than the Product one. The payload is typed Any, so Moshi decodes
     * it into plain maps, lists, strings, numbers or booleans, and callers cannot rely on a fixed
     * shape.
     */
    @POST("api/common/AddToCart")
    @RequiresAuthorization
    suspend fun addProductBasket(@Body request: ApiParameterList): BaseResponse<Any>

    @POST("api/Product/AddRatingsLike")
    @RequiresAuthorization
    suspend fun addRatingsLike(@Body request: ApiParameterList): BaseResponse<Boolean>

    @POST("api/Product/AddUpdateSizeOfferDsoCustomer")
    @RequiresAuthorization
    suspend fun addUpdateSizeOfferDsoCustomer(@Body request: ApiParameterList): BaseResponse<String>

    @POST("api/product/CheckCustomerProductVariantRatings")
    @RequiresAuthorization
    suspend fun checkCustomerProductVariantRatings(
        @Body request: ApiParameterList
    ): BaseResponse<CheckProductCustomerRatingsResponse>

    /**
     * Kotlin fills in the default when a caller leaves uc out. For example,
     * getAutoCompleteWithFacet("jean", "p") requests q=jean&searchParam=p&uc=true, with both
     * strings URL-encoded by Retrofit.
     */
    @GET("api/Product/autocompleteWithFacet")
    suspend fun getAutoCompleteWithFacet(
        @Query("q") query: String?,
        @Query("searchParam") searchParam: String,
        @Query("uc") isUpperCase: Boolean = true
    ): BaseResponse<AutoCompleteDataResponse>

    /**
     * Multipart upload whose result is a list of BoundsDetectionItemResponse. file must be a fully
     * formed MultipartBody.Part, while mimeType, syteProduct and customerId go out as named parts.
     */
    @Multipart
    @POST("api/Product/GetBoundsWithBinaryImage")
    @RequiresAuthorization
    suspend fun getBoundsWithBinaryImage(
        @Part("mimeType") mimeType: RequestBody,
        @Part("syteProduct") syteProduct: RequestBody,
        @Part("customerId") customerId: RequestBody,
        @Part file: MultipartBody.Part
    ): BaseResponse<List<BoundsDetectionItemResponse>>

    @POST("api/common/getcitiesphysicalstore")
    suspend fun getCitiesPhysicalStore(@Body request: ApiParameterList): BaseResponse<List<CityDistrict>>

    @POST("api/Product/CombinProductListByProductLongCode")
    suspend fun getCombineProductListByProductLongCode(@Body request: ApiParameterList): BaseResponse<List<CombineMobileModelItem>>

    /**
     * Tagged with a five-minute CacheFor duration. productCode is the only input, so it is the one
     * value that changes the request URL.
     */
    @GET("api/Product/GetCommentAI")
    @CacheFor(5, TimeUnit.MINUTES)
    suspend fun getCommentAI(@Query("productCode") productCode: String): BaseResponse<GetCommentAIResponse>

    @POST("api/common/getcountiesphysicalstore")
    suspend fun getDistrictsPhysicalStore(@Body request: ApiParameterList): BaseResponse<List<CityDistrict>>

    /**
     * All four values are required and sent under short keys, for example
     * pvi=12&pi=34&sc=2&uc=true.
     */
    @GET("api/Product/GetPdpRecommandationProductList")
    suspend fun getPdpRecommendationProductList(
        @Query("pvi") productVariantIndex: String,
        @Query("pi") productId: String,
        @Query("sc") scenarioIndex: Int,
        @Query("uc") upperCase: Boolean,
    ): BaseResponse<List<PdpRecommendationProductResponse>>

    /**
     * A POST with no Body parameter, so Retrofit sends an empty request body.
     */
    @POST("api/common/GetPopularSearch")
    @RequiresAuthorization
    suspend fun getPopularSearch(): BaseResponse<PopularSearchDataResponse>

    /**
     * Each map entry becomes its own query parameter, placed before uc. Here uc defaults to false,
     * unlike autocomplete. If the map already holds a uc key, that name is sent twice.
     */
    @GET("api/Product/GetProduct")
    suspend fun getProductDetail(
        @QueryMap param: HashMap<String, String>,
        @Query("uc") uc: Boolean = false
    ): BaseResponse<ProductDetailData>

    @GET("api/Product/GetProductMeasurementInformation")
    suspend fun getProductMeasurementInformation(@Query("pvi") pvi: String): BaseResponse<List<ProductMeasurementInformationResponse>>

    /**
     * pageIndex and pageSize are passed through unchanged, and the result reuses the
     * ProductDataResponse list payload type.
     */
    @GET("api/Product/GetProductOffersUrl")
    suspend fun getProductOffersUrl(
        @Query("responseHashId") responseHashId: String?,
        @Query("customerId") customerId: String?,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
    ): BaseResponse<ProductDataResponse>

    @POST("api/common/getproductstockforstore")
    suspend fun getProductStockForStore(@Body request: ApiParameterList): BaseResponse<List<ProductStockForStore>>

    /**
     * Retrofit leaves out any Query whose value is null, so a null filter disappears from the URL
     * instead of being sent empty. Only productCode is always present; with every other argument
     * null except pageSize 10, the query is pcd=ABC&ps=10.
     */
    @GET("api/Product/GetProductVariantRatingDataList")
    suspend fun getProductVariantRating(
        @Query("pcd") productCode: String?,
        @Query("ps") pageSize: Int?,
        @Query("pc") pageCount: Int?,
        @Query("oi") orderIndex: Int?,
        @Query("rf") ratingFilter: Int?,
        @Query("ci") colorIndex: String?,
        @Query("si") sizeIndex: Int?,
        @Query("icwp") isCommentWithPhoto: Boolean?
    ): BaseResponse<ProductVariantRatingResponse>

    @POST("api/Product/GetProductsTryOn")
    suspend fun getProductsTryOn(@Body request: ApiParameterList): BaseResponse<List<GetProductsTryOnResponse>>

    /**
     * The leading slash makes this path resolve from the host root, ignoring any path segment in
     * the base URL. The nullable LinkModel type allows a payload with no link.
     */
    @POST("/api/common/getqrbarcoderesult")
    @RequiresAuthorization
    suspend fun getQrBarcodeResult(@Body request: ApiParameterList): BaseResponse<LinkModel?>

    /**
     * The BypassErrors marker lists status 406 for this search request only.
     */
    @GET("api/Product/SearchFacet")
    @BypassErrors(
        [406]
    )
    /**
     * Retrofit adds parameters in declaration order: the filter map entries first, then SortOrder,
     * PageSize, PageIndex and uc, which defaults to false.
     */
    suspend fun getSearchFacet(
        @QueryMap filter: HashMap<String, String>,
        @Query("SortOrder") sortOrder: String?,
        @Query("PageSize") pageSize: Int,
        @Query("PageIndex") pageIndex: Int,
        @Query("uc") upperCase: Boolean = false
    ): BaseResponse<FacetDataResponse>

    @POST("api/Product/GetSizeOfferDso")
    @RequiresAuthorization
    suspend fun getSizeOfferDso(@Body request: ApiParameterList): BaseResponse<SizeOfferDsoResponse>

    @POST("api/Product/GetSizeOfferDsoCustomer")
    @RequiresAuthorization
    suspend fun getSizeOfferDsoCustomer(@Body request: ApiParameterList): BaseResponse<SizeOfferDsoCustomerResponse>

    /**
     * Another bodiless POST; the result is a list of SizeOfferDsoSelectValuesResponse.
     */
    @POST("api/Product/GetSizeOfferDsoSelectValues")
    @RequiresAuthorization
    suspend fun getSizeOfferDsoSelectValues(): BaseResponse<List<SizeOfferDsoSelectValuesResponse>>

    @GET("api/Product/GetStudioCombinationProduct")
    suspend fun getStudioCombinationProduct(@Query("pvi") productVariantIndex: String): BaseResponse<List<CombineMobileModelItem>>

    @POST("api/common/getStyleSuggestion")
    @RequiresAuthorization
    suspend fun getStyleSuggestion(): BaseResponse<StyleDataResponse?>

    /**
     * Every parameter is required. sortOrder is an Int here, whereas getSearchFacet sends
     * SortOrder as a String; both reach the URL as text.
     */
    @GET("api/Product/GetSyteSimilarProducts")
    suspend fun getSysteSimilarProducts(
        @Query("imageUrl") imageUrl: String,
        @Query("productVariantId") productVariantId: String?,
        @Query("productLongCode") productLongCode: String,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
        @Query("SortOrder") sortOrder: Int,
    ): BaseResponse<SimilarProductsResponse>

    @POST("api/product/insertProductVariantRating")
    @RequiresAuthorization
    suspend fun insertProductVariantRating(@Body request: ApiParameterList): BaseResponse<String>

    @POST("api/Product/RemoveRatingsLike")
    @RequiresAuthorization
    suspend fun removeRatingsLike(@Body request: ApiParameterList): BaseResponse<Boolean>

    /**
     * Sits under the customer path, not the product one. The body's contents are defined entirely
     * by the caller's ApiParameterList.
     */
    @POST("api/customer/AddCustomerMarkV2")
    @RequiresAuthorization
    suspend fun stockNotify(@Body request: ApiParameterList): BaseResponse<String>

    @POST("api/product/insertProductVariantRating")
    @RequiresAuthorization
    suspend fun updateProductVariantRating(@Body request: ApiParameterList): BaseResponse<String>
}
