/*
 * Requests combined product entries for the given product codes and returns the whole wrapped
 * response to the caller.
 */
package com.zenlelor.network.shoppingCart.repository

import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.shoppingCart.model.CombinProductListByProductLongCodeResponse

internal suspend fun ShoppingCartRepository.combinProductListByProductLongCodeRequest(
    productIds: String
): BaseResponse<List<CombinProductListByProductLongCodeResponse>> {
    // productIds is sent as one value exactly as received, with no splitting, trimming or encoding
    // here.
    val body = ApiParameterList(listOf(ApiParameter("fx_lnc", productIds)))
    return shoppingCartApi.getCombinProductListByProductLongCode(body)
}
