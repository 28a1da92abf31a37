/*
 * Implements the repository by wrapping each API call in BaseRepository's sendRequest and
 * returning only the data field of the response envelope. Each method sends a single-entry
 * parameter list keyed by storeIndex or barcode.
 */
package com.zenlelor.network.quickshop.repository

import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseRepository
import com.zenlelor.network.quickshop.api.QuickShopApi
import com.zenlelor.network.quickshop.responsemodel.AddToCartScanAndGoProductResponse
import com.zenlelor.network.quickshop.responsemodel.GetScanAndGoProductResponse
import javax.inject.Inject

class QuickShopRepository @Inject constructor(
    private val quickShopApi: QuickShopApi,
) : BaseRepository(), IQuickShopRepository {

    override suspend fun getStoreDetails(storeIndex: String): String {
        return sendRequest {
            // Parameter names are sent as written, so they must match the key the endpoint reads.
            quickShopApi.getStoreDetails(ApiParameterList(listOf(ApiParameter("storeIndex", storeIndex)))).data
        }
    }

    override suspend fun getScanAndGoProduct(barcode: String): GetScanAndGoProductResponse? {
        return sendRequest {
            quickShopApi.getScanAndGoProduct(ApiParameterList(listOf(ApiParameter("barcode", barcode)))).data
        }
    }

    override suspend fun addToCartScanAndGoProduct(barcode: String): AddToCartScanAndGoProductResponse? {
        return sendRequest {
            // Takes the same barcode parameter as the product lookup; only the endpoint differs,
            // and it adds the scanned item to the shopping cart.
            quickShopApi.addToCartScanAndGoProduct(parameter = ApiParameterList(listOf(ApiParameter("barcode", barcode)))).data
        }
    }
}
