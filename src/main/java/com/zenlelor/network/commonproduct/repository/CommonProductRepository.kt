/*
 * Wraps the product endpoints of CommonProductApi. Each method runs one API call inside the
 * inherited sendRequest block and either returns the BaseResponse as received or unwraps its data
 * payload. Cart writes are sent as ApiParameterList name/value pairs. A successful basket add also
 * records a listing event through the injected analytics repository. The class keeps no state of
 * its own between calls.
 */
package com.zenlelor.network.commonproduct.repository

import com.zenlelor.database.analyticsTracking.IAnalyticsTrackingRepository
import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseRepository
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.commonproduct.api.CommonProductApi
import com.zenlelor.network.commonproduct.responseModel.ProductDataResponse
import com.zenlelor.network.commonproduct.responseModel.ProductDetailColorsData
import com.zenlelor.network.commonproduct.responseModel.ProductDetailData
import com.zenlelor.network.commonproduct.responseModel.ProductDetailQuickData
import com.zenlelor.network.commonproduct.responseModel.ProductSizeDetailData
import javax.inject.Inject

class CommonProductRepository @Inject constructor(
    private val commonProductApi: CommonProductApi,
    private val analyticsTrackingRepository: IAnalyticsTrackingRepository
) : BaseRepository(), ICommonProductRepository {
    /**
     * Passes the caller's filter map and paging values through unchanged and returns the whole
     * BaseResponse, unlike the detail lookups below, which return only its data.
     */
    override suspend fun getSearchCatalog(
        filter: HashMap<String, String>,
        pageSize: Int,
        pageIndex: Int,
        sortOrder: String?,
        upperCase: Boolean?
    ): BaseResponse<ProductDataResponse> {
        return sendRequest {
            commonProductApi.getSearchCatalog(
                filter = filter,
                pageSize = pageSize,
                pageIndex = pageIndex,
                sortOrder = sortOrder,
                upperCase = upperCase,
            )
        }
    }

    /**
     * Reads data inside the sendRequest block, so the caller receives a bare ProductDetailData.
     * The size and colour lookups below follow the same pattern with the same variant index.
     */
    override suspend fun getProductDetail(productVariantIndex: String): ProductDetailData = sendRequest {
        commonProductApi.getProductDetail(productVariantIndex).data
    }

    override suspend fun getProductSizeDetail(productVariantIndex: String): List<ProductSizeDetailData> = sendRequest {
        commonProductApi.getProductSizeDetail(productVariantIndex).data
    }

    override suspend fun getProductDetailColors(productVariantIndex: String): List<ProductDetailColorsData> = sendRequest {
        commonProductApi.getProductDetailColors(productVariantIndex).data
    }

    override suspend fun updateCartItem(
        shoppingCartItemId: String,
        productVariantMatrixId: String,
        quantity: String
    ): BaseResponse<Any> {
        // The endpoint receives the values under the keys sciid, pvmid and q in this order, and
        // quantity is sent as the same string it arrived as.
        val list = ApiParameterList(
            listOf(
                ApiParameter(
                    key = "sciid",
                    value = shoppingCartItemId
                ),
                ApiParameter(
                    key = "pvmid",
                    value = productVariantMatrixId
                ),
                ApiParameter(
                    key = "q",
                    value = quantity
                )
            )
        )
        return sendRequest {
            commonProductApi.updateCartItem(list)
        }
    }

    /**
     * Unlike getSearchCatalog, upperCase is non-null here and is forwarded together with the
     * variant index.
     */
    override suspend fun getProductDetailQuick(
        productVariantIndex: String,
        upperCase: Boolean
    ): ProductDetailQuickData = sendRequest {
        commonProductApi.getProductDetailQuick(productVariantIndex, upperCase).data
    }
    override suspend fun addProductBasket(pvmid: String, quantity: String, productMatrixCode: String?, listingName: String?, referrerItemListName: String?, listingId: String?): BaseResponse<Any> {
        val list = ApiParameterList(
            listOf(
                ApiParameter(
                    key = "pvmid",
                    value = pvmid
                ),
                ApiParameter(
                    key = "q",
                    value = quantity
                )
            )
        )
        val result = sendRequest {
            commonProductApi.addProductBasket(list)
        }
        // Tracking runs only after a successful add, and only when productMatrixCode and
        // listingName both hold non-blank text. For example, a listingName of "  " skips the save.
        // referrerItemListName and listingId may be null and are passed on as they are. The same
        // result is returned whether or not tracking ran.
        if (result.isSuccess()){
            if (!productMatrixCode.isNullOrBlank() && !listingName.isNullOrBlank()) {
               analyticsTrackingRepository.save(
                   productMatrixCode = productMatrixCode,
                   listingName = listingName,
                   referrerItemListName = referrerItemListName,
                   listingId = listingId
               )
            }
        }
        return result
    }
}
