/*
 * Declares the suspending contract for product-related remote work: product detail and
 * measurements, search facets and autocomplete, ratings with their likes and photos, size offers,
 * image-based bounds detection, similar and recommended products, stock notification and adding to
 * the basket. Every member is a suspend function, so it can only be called from a coroutine or
 * another suspend function. Results come back in two shapes. Some are wrapped in BaseResponse,
 * while others arrive as a bare response model, Boolean, String or list, so each caller has to
 * unwrap according to the declared type.
 */
package com.zenlelor.network.product.repository

import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseResponse
import com.zenlelor.models.LinkModel
import com.zenlelor.network.cms.responseModel.CmsModuleResponse
import com.zenlelor.network.commonproduct.responseModel.FacetDataResponse
import com.zenlelor.network.commonproduct.responseModel.ProductDataResponse
import com.zenlelor.network.commonproduct.responseModel.ProductDetailData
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
import java.io.File
import java.util.HashMap
import okhttp3.MultipartBody
import okhttp3.RequestBody

interface IProductRepository {

    /**
     * uc defaults to true when omitted, and Kotlin makes overriding implementations inherit this
     * default without letting them redeclare it. The parameter is typed as a mutable
     * java.util.HashMap rather than a read-only Map, so callers must hand over that concrete type.
     */
    suspend fun getProductDetail(param: HashMap<String, String>, uc: Boolean = true): BaseResponse<ProductDetailData>

    suspend fun getProductMeasurementInformation(pvi: String): BaseResponse<List<ProductMeasurementInformationResponse>>

    suspend fun getAutoCompleteWithFacet(
        query: String?,
        searchParam: String
    ): AutoCompleteDataResponse

    /**
     * Only upperCase has a default (false); pageSize, pageIndex and sortOrder have none, so every
     * caller chooses paging and ordering explicitly.
     */
    suspend fun getSearchFacet(
        filter: HashMap<String, String>,
        pageSize: Int,
        pageIndex: Int,
        sortOrder: String?,
        upperCase: Boolean = false
    ): FacetDataResponse

    suspend fun getCombineProductListByProductLongCode(request: ApiParameterList): List<CombineMobileModelItem>

    suspend fun getPopularSearch(): PopularSearchDataResponse

    /**
     * The ids are okhttp RequestBody values rather than strings, so they travel as multipart form
     * parts beside the image parts; the list lets several images go in one call.
     */
    suspend fun addImage(
        productVariantRatingsId: RequestBody?,
        customerId: RequestBody?,
        images: List<MultipartBody.Part>
    ): Boolean

    suspend fun removeRatingsLike(request: ApiParameterList): Boolean

    suspend fun addRatingsLike(request: ApiParameterList): Boolean

    suspend fun checkCustomerProductVariantRatings(request: ApiParameterList): BaseResponse<CheckProductCustomerRatingsResponse>

    suspend fun insertProductVariantRating(request: ApiParameterList): BaseResponse<String>

    suspend fun getSizeOfferDso(request: ApiParameterList): SizeOfferDsoResponse

    suspend fun getModule(moduleId: String): CmsModuleResponse?

    suspend fun getSizeOfferDsoCustomer(request: ApiParameterList): SizeOfferDsoCustomerResponse

    /**
     * The mimeType goes with the supplied File and describes that file's content; the response is
     * a list of detected bounds items.
     */
    suspend fun getBoundsWithBinaryImage(
        mimeType: String,
        syteProduct: String,
        customerId: String,
        file: File
    ): List<BoundsDetectionItemResponse>

    suspend fun updateProductVariantRating(request: ApiParameterList): BaseResponse<String>

    suspend fun getSizeOfferDsoSelectValues(): List<SizeOfferDsoSelectValuesResponse>

    suspend fun addUpdateSizeOfferDsoCustomer(request: ApiParameterList): String

    suspend fun getCommentAI(productCode: String): GetCommentAIResponse

    suspend fun getQrBarcodeResult(request: ApiParameterList): LinkModel

    suspend fun getStyleSuggestion(): StyleDataResponse

    /**
     * Every filter is nullable and defaults to null, so a call with only productCode is valid; how
     * null filters are sent is left to the implementation.
     */
    suspend fun getProductVariantRating(productCode: String?, pageSize: Int? = null, pageCount: Int? = null, orderIndex: Int? = null, ratingFilter: Int? = null, colorIndex: String? = null, sizeIndex: Int? = null, isCommentWithPhoto: Boolean? = null): ProductVariantRatingResponse

    /**
     * With only the three ids supplied, the defaults request pageIndex 1, 15 items, sortOrder 0.
     */
    suspend fun getSysteSimilarProducts(imageUrl: String, productVariantId: String?, productLongCode: String, pageIndex: Int = 1, pageSize: Int = 15, sortOrder: Int = 0): SimilarProductsResponse

    suspend fun stockNotify(request: ApiParameterList): BaseResponse<String>
    suspend fun getCampaignsForProduct(productVariantIndex: String): List<CombineMobileModelItem>
    suspend fun getProductOffersUrl(
            responseHashId: String?,
            customerId: String?,
            pageIndex: Int,
            pageSize: Int
    ): ProductDataResponse

    suspend fun getProductsTryOn(request: ApiParameterList): BaseResponse<List<GetProductsTryOnResponse>>
    /**
     * The payload type is Any, so callers get no typed body and must cast it or ignore it.
     */
    suspend fun addProductBasket(request: ApiParameterList): BaseResponse<Any>
    /**
     * scenarioIndex has no default and must always be chosen by the caller.
     */
    suspend fun getPdpRecommendationProductList(productVariantIndex: String, productId: String, scenarioIndex: Int): BaseResponse<List<PdpRecommendationProductResponse>>

}
