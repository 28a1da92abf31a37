/*
 * Posts the selected installment as key/value parameters and returns the updated cart summary from
 * the response data.
 */
package com.zenlelor.network.checkout.repository

import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList
import com.zenlelor.network.checkout.responseModel.ShoppingCartSummaryModel

suspend fun CheckoutRepository.setShoppingCartInstallment(
    bankPosId: String?,
    bankId: String?,
    binCode: String?,
    count: Int?
): ShoppingCartSummaryModel? {
    // Null strings are sent as empty values, but a null count becomes the text "null" through
    // Int?.toString().
    val requestList = listOf(
        ApiParameter(key = "bi", value = bankId ?: ""),
        ApiParameter(key = "bpi", value = bankPosId ?: ""),
        ApiParameter(key = "bc", value = binCode ?: ""),
        ApiParameter(key = "ic", value = count.toString())
    )
    return checkoutApi.setShoppingCartInstallment(ApiParameterList(requestList)).data
}
