/*
 * Implements IProductRepository by forwarding catalog, search, rating, size-offer, upload and
 * recommendation calls to ProductApi, and CMS module lookups to CmsModuleApi. Apart from the two
 * injected APIs the class keeps no state. Almost every method passes its API call as a lambda to
 * the inherited sendRequest. Some unwrap the response's data inside that lambda, while others
 * return the whole BaseResponse so the caller decides how to treat it. Two upload paths use OkHttp
 * multipart bodies, and getModule alone skips sendRequest and turns any failure into null.
 */
package com.zenlelor.network.product.repository

import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseRepository
import com.zenlelor.models.BaseResponse
import com.zenlelor.models.LinkModel
import com.zenlelor.network.cms.api.CmsModuleApi
import com.zenlelor.network.cms.responseModel.CmsModuleResponse
import com.zenlelor.network.commonproduct.responseModel.FacetDataResponse
import com.zenlelor.network.commonproduct.responseModel.ProductDataResponse
import com.zenlelor.network.commonproduct.responseModel.ProductDetailData
import com.zenlelor.network.product.api.ProductApi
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

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds only the two constructor-injected API interfaces and no mutable fields, so its methods
 * neither depend on each other nor need to be called in any order.
 */
class ProductRepository @Inject constructor(
    private val productApi: ProductApi,
    private val cmsModuleApi: CmsModuleApi
) : BaseRepository(), IProductRepository {

    override suspend fun getSearchFacet(
        filter: HashMap<String, String>,
        pageSize: Int,
        pageIndex: Int,
        sortOrder: String?,
        upperCase: Boolean
    ): FacetDataResponse {
        // The arguments go out as filter, sortOrder, pageSize, pageIndex, upperCase, not in this
        // method's parameter order. The mapping follows ProductApi's signature, so reordering
        // parameters on either side must keep each value matched to its slot.
        return sendRequest(execute = {
            productApi.getSearchFacet(
                filter,
                sortOrder,
                pageSize,
                pageIndex,
                upperCase
            ).data
        })
    }

    override suspend fun getProductDetail(
        param: HashMap<String, String>,
        uc: Boolean
    ): BaseResponse<ProductDetailData> {
        // Returns the full BaseResponse rather than its data, leaving any success check to the
        // caller; uc is forwarded unchanged.
        return sendRequest(execute = { productApi.getProductDetail(param, uc) })
    }

    override suspend fun addProductBasket(request: ApiParameterList): BaseResponse<Any> {
        // Like stockNotify and the rating insert and update calls, this returns the whole response
        // envelope instead of unwrapping data.
        return sendRequest(execute = {
            productApi.addProductBasket(request)
        })
    }

    override suspend fun getStyleSuggestion(): StyleDataResponse {
        return sendRequest(execute = { productApi.getStyleSuggestion().data })
    }

    override suspend fun getPopularSearch(): PopularSearchDataResponse {
        return sendRequest(execute = { productApi.getPopularSearch().data })
    }

    override suspend fun getAutoCompleteWithFacet(
        query: String?,
        searchParam: String
    ): AutoCompleteDataResponse {
        // A null query is forwarded as null; this layer neither checks nor trims it.
        return sendRequest(execute = {
            productApi.getAutoCompleteWithFacet(
                query,
                searchParam
            ).data
        })
    }

    override suspend fun stockNotify(request: ApiParameterList): BaseResponse<String> {
        return sendRequest(execute = {
            productApi.stockNotify(request)
        })
    }

    /**
     * The named argument keeps the request bound to the API's request parameter even if that
     * signature gains parameters.
     */
    override suspend fun getCombineProductListByProductLongCode(request: ApiParameterList): List<CombineMobileModelItem> {
        return sendRequest(execute = {
            productApi.getCombineProductListByProductLongCode(
                request = request
            ).data
        })
    }

    /**
     * The API method keeps the spelling getSysteSimilarProducts. productVariantId may be null, and
     * all six values are forwarded in declaration order.
     */
    override suspend fun getSysteSimilarProducts(
        imageUrl: String,
        productVariantId: String?,
        productLongCode: String,
        pageIndex: Int,
        pageSize: Int,
        sortOrder: Int
    ): SimilarProductsResponse {
        return sendRequest(execute = {
            productApi.getSysteSimilarProducts(
                imageUrl,
                productVariantId,
                productLongCode,
                pageIndex,
                pageSize,
                sortOrder
            ).data
        })
    }

    /**
     * The four size-offer methods share one pattern: pass the request, or nothing for the select
     * values, and return the unwrapped data.
     */
    override suspend fun getSizeOfferDsoCustomer(request: ApiParameterList): SizeOfferDsoCustomerResponse {
        return sendRequest(execute = {
            productApi.getSizeOfferDsoCustomer(
                request = request
            ).data
        })
    }

    override suspend fun getSizeOfferDsoSelectValues(): List<SizeOfferDsoSelectValuesResponse> {
        return sendRequest(execute = {
            productApi.getSizeOfferDsoSelectValues().data
        })
    }

    override suspend fun getSizeOfferDso(request: ApiParameterList): SizeOfferDsoResponse {
        return sendRequest(execute = {
            productApi.getSizeOfferDso(
                request = request
            ).data
        })
    }

    override suspend fun addUpdateSizeOfferDsoCustomer(request: ApiParameterList): String {
        return sendRequest(execute = {
            productApi.addUpdateSizeOfferDsoCustomer(
                request = request
            ).data
        })
    }

    /**
     * Sends an image upload as a multipart request with three text fields and one file part.
     */
    override suspend fun getBoundsWithBinaryImage(
        mimeType: String,
        syteProduct: String,
        customerId: String,
        file: File
    ): List<BoundsDetectionItemResponse> {
        // All part construction happens inside the lambda, so building the bodies runs under
        // sendRequest together with the network call.
        return sendRequest(execute = {
            val extensionTypeRequestBody: RequestBody =
                mimeType.toRequestBody(MIME_TYPE_TEXT_PLAIN.toMediaTypeOrNull())
            val syteProductRequestBody: RequestBody =
                syteProduct.toRequestBody(MIME_TYPE_TEXT_PLAIN.toMediaTypeOrNull())
            val customerIdRequestBody: RequestBody =
                customerId.toRequestBody(MIME_TYPE_TEXT_PLAIN.toMediaTypeOrNull())
            val requestFile: RequestBody =
                file.asRequestBody(mimeType.toMediaTypeOrNull())
            val body: MultipartBody.Part =
                MultipartBody.Part.createFormData(
                    "file",
                    file.name,
                    requestFile
                )

            productApi.getBoundsWithBinaryImage(
                extensionTypeRequestBody,
                syteProductRequestBody,
                customerIdRequestBody,
                body
            ).data
        })
    }

    /**
     * responseHashId and customerId may both be null. Named arguments keep the two Int paging
     * values from being swapped.
     */
    override suspend fun getProductOffersUrl(
        responseHashId: String?,
        customerId: String?,
        pageIndex: Int,
        pageSize: Int
    ): ProductDataResponse {
        return sendRequest(execute = {
            productApi.getProductOffersUrl(
                responseHashId = responseHashId,
                customerId = customerId,
                pageIndex = pageIndex,
                pageSize = pageSize
            ).data
        })
    }

    /**
     * Despite the name, this calls the studio combination endpoint keyed by productVariantIndex
     * and returns the same CombineMobileModelItem list type as
     * getCombineProductListByProductLongCode.
     */
    override suspend fun getCampaignsForProduct(productVariantIndex: String): List<CombineMobileModelItem> {
        return sendRequest(execute = {
            productApi.getStudioCombinationProduct(productVariantIndex = productVariantIndex).data
        })
    }

    override suspend fun getProductVariantRating(
        productCode: String?,
        pageSize: Int?,
        pageCount: Int?,
        orderIndex: Int?,
        ratingFilter: Int?,
        colorIndex: String?,
        sizeIndex: Int?,
        isCommentWithPhoto: Boolean?
    ): ProductVariantRatingResponse {
        // The eight values are passed positionally, so their order must match ProductApi exactly.
        // colorIndex is the only one that cannot be null here.
        return sendRequest(execute = {
            productApi.getProductVariantRating(
                productCode, pageSize, pageCount, orderIndex, ratingFilter, colorIndex, sizeIndex, isCommentWithPhoto
            ).data
        })
    }

    override suspend fun getCommentAI(productCode: String): GetCommentAIResponse {
        return sendRequest(execute = {
            productApi.getCommentAI(productCode).data
        })
    }

    /**
     * addRatingsLike and removeRatingsLike both return the unwrapped Boolean data from their
     * endpoints.
     */
    override suspend fun addRatingsLike(request: ApiParameterList): Boolean {
        return sendRequest(execute = {
            productApi.addRatingsLike(request = request).data
        })
    }

    override suspend fun removeRatingsLike(request: ApiParameterList): Boolean {
        return sendRequest(execute = {
            productApi.removeRatingsLike(request = request).data
        })
    }

    override suspend fun insertProductVariantRating(request: ApiParameterList): BaseResponse<String> {
        return sendRequest(execute = {
            productApi.insertProductVariantRating(request = request)
        })
    }

    override suspend fun checkCustomerProductVariantRatings(request: ApiParameterList): BaseResponse<CheckProductCustomerRatingsResponse> {
        return sendRequest(execute = {
            productApi.checkCustomerProductVariantRatings(request = request)
        })
    }

    override suspend fun updateProductVariantRating(request: ApiParameterList): BaseResponse<String> {
        return sendRequest(execute = {
            productApi.updateProductVariantRating(request)
        })
    }

    /**
     * Unlike getBoundsWithBinaryImage, this method expects the caller to build the RequestBody
     * fields and image parts already. It forwards them untouched, and either field may be null.
     */
    override suspend fun addImage(
        productVariantRatingsId: RequestBody?,
        customerId: RequestBody?,
        images: List<MultipartBody.Part>
    ): Boolean {
        return sendRequest(execute = {
            productApi.addImage(
                productVariantRatingsId,
                customerId,
                images
            ).data
        })
    }

    override suspend fun getQrBarcodeResult(request: ApiParameterList): LinkModel {
        return sendRequest(execute = {
            productApi.getQrBarcodeResult(
                request = request
            ).data
        })
    }

    override suspend fun getModule(moduleId: String): CmsModuleResponse? {
        // Starts as null and is set only when the call both completes and reports success.
        var response: CmsModuleResponse? = null
        try {
            val result = cmsModuleApi.getCmsModule(moduleId)
            if (result.isSuccess()) {
                // A call that completes but reports no success also leaves the response null, so
                // callers cannot tell it apart from a thrown failure.
                response = result.data
            }
        } catch (e: Exception) {
            // Any failure while loading the module yields null.
        }
        return response
    }

    override suspend fun getPdpRecommendationProductList(
        productVariantIndex: String,
        productId: String,
        scenarioIndex: Int
    ): BaseResponse<List<PdpRecommendationProductResponse>> {
        // The fourth argument is always true, and callers of this method have no way to change it.
        return sendRequest(execute = {
            productApi.getPdpRecommendationProductList(productVariantIndex, productId, scenarioIndex, true)
        })
    }

    override suspend fun getProductsTryOn(request: ApiParameterList): BaseResponse<List<GetProductsTryOnResponse>> {
        return sendRequest(execute = {
            productApi.getProductsTryOn(request)
        })
    }

    override suspend fun getProductMeasurementInformation(pvi: String): BaseResponse<List<ProductMeasurementInformationResponse>> {
        return sendRequest(execute = {
            productApi.getProductMeasurementInformation(pvi)
        })
    }

    // Keeps only the "prm" entries of each item whose "v" value is a string.
    @Throws(JSONException::class)
    private fun removeNonStringVItems(jsonString: String): String {
        // The JSONObject constructor throws JSONException on text that is not a JSON object, which
        // is the exception declared above.
        val json = JSONObject(jsonString)
        // If there is no "d" object, or no "it" array inside it, the original string comes back
        // unchanged rather than being re-serialized.
        val data = json.optJSONObject("d") ?: return jsonString
        val items = data.optJSONArray("it") ?: return jsonString
        for (i in 0 until items.length()) {
            // Entries of "it" that are not objects, and items with no "prm" array, are left as
            // they are.
            val item = items.optJSONObject(i)
            if (item != null) {
                val params = item.optJSONArray("prm")
                if (params != null) {
                    val filtered = JSONArray()
                    for (j in 0 until params.length()) {
                        val param = params.optJSONObject(j)
                        // opt returns null for a missing "v", so a param with no value is dropped
                        // along with non-string ones. For example, params with v "S", v 42 and no
                        // v leave only the "S" entry.
                        if (param != null && param.opt("v") is String) {
                            filtered.put(param)
                        }
                    }
                    // Replaces the array in place on the parsed item, so the change shows up when
                    // the root object is serialized below.
                    item.put("prm", filtered)
                }
            }
        }
        // Re-serializing the parsed tree can change key order and spacing compared with the input
        // text.
        return json.toString()
    }

    companion object {
        /**
         * Media type shared by the three plain-text form fields in getBoundsWithBinaryImage.
         */
        private const val MIME_TYPE_TEXT_PLAIN = "text/plain"
    }
}
