/*
 * Scan-and-go variant of setting the cart installment: it sends no bank id, and its response data
 * is a bare Double.
 */
package com.zenlelor.network.checkout.repository

import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList

suspend fun CheckoutRepository.setShoppingCartInstallmentForScanAndGo(
    bankPosId: String?,
    binCode: String?,
    count: Int?
): Double? {
    // Null strings become empty values, and a null count becomes "null".
    val requestList = listOf(
        ApiParameter(key = "bpi", value = bankPosId ?: ""),
        ApiParameter(key = "bc", value = binCode ?: ""),
        ApiParameter(key = "ic", value = count.toString())
    )
    return checkoutApi.setShoppingCartInstallmentForScanAndGo(ApiParameterList(requestList)).data
}
