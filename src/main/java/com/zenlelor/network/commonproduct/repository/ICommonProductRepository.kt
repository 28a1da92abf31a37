/*
 * Declares suspending product operations: adding items to the basket and updating them, fetching
 * quick, full, color and size details by variant index, and paged catalog search. Each call
 * returns a parsed response model.
 */
package com.zenlelor.network.commonproduct.repository

import com.zenlelor.models.BaseResponse
import com.zenlelor.network.commonproduct.responseModel.ProductDataResponse
import com.zenlelor.network.commonproduct.responseModel.ProductDetailColorsData
import com.zenlelor.network.commonproduct.responseModel.ProductDetailData
import com.zenlelor.network.commonproduct.responseModel.ProductDetailQuickData
import com.zenlelor.network.commonproduct.responseModel.ProductSizeDetailData

interface ICommonProductRepository {

    /**
     * Only pvmid is required. Quantity defaults to the string "1" and the listing fields default
     * to null, so callers may pass just pvmid.
     */
    suspend fun addProductBasket(
        pvmid: String, quantity: String = "1", productMatrixCode: String? = null,
        listingName : String? = null, referrerItemListName : String? = null,
        listingId : String? = null
        ): BaseResponse<Any>

    suspend fun getProductDetailQuick(
        productVariantIndex: String, upperCase: Boolean = false
    ): ProductDetailQuickData

    suspend fun getProductDetail(productVariantIndex: String): ProductDetailData

    suspend fun getProductDetailColors(productVariantIndex: String): List<ProductDetailColorsData>

    suspend fun getProductSizeDetail(productVariantIndex: String): List<ProductSizeDetailData>

    /**
     * pageSize and pageIndex select one page of results. upperCase is nullable here, unlike in
     * getProductDetailQuick.
     */
    suspend fun getSearchCatalog(
        filter: HashMap<String, String>, pageSize: Int,
        pageIndex: Int, sortOrder: String?, upperCase: Boolean? = false
    ): BaseResponse<ProductDataResponse>

    suspend fun updateCartItem(
        shoppingCartItemId: String,
        productVariantMatrixId: String,
        quantity: String
    ): BaseResponse<Any>
}
