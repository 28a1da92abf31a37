/*
 * Defines the scan-and-go data operations that callers depend on, each taking one string key; both
 * product calls are declared nullable.
 */
package com.zenlelor.network.quickshop.repository

import com.zenlelor.network.quickshop.responsemodel.AddToCartScanAndGoProductResponse
import com.zenlelor.network.quickshop.responsemodel.GetScanAndGoProductResponse

interface IQuickShopRepository {
    suspend fun getStoreDetails(storeIndex: String): String
    suspend fun getScanAndGoProduct(barcode: String): GetScanAndGoProductResponse?
    suspend fun addToCartScanAndGoProduct(barcode: String): AddToCartScanAndGoProductResponse?
}
