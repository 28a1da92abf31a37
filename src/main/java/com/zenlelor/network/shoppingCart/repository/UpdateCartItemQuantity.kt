/*
 * Builds the two-parameter request that changes a cart line's quantity and hands back the API's
 * BaseResponse unchanged.
 */
package com.zenlelor.network.shoppingCart.repository

import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseResponse

suspend fun ShoppingCartRepository.updateCartItemQuantity(quantity: Int, shoppingCartItemId: String) : BaseResponse<String> {
    // The quantity is sent as its decimal string, so 3 becomes "3". No range check is done, so
    // zero or negative values are sent as given.
    val apiParameterList = ApiParameterList(
        apiParameters = listOf(
            ApiParameter("q", quantity.toString()),
            ApiParameter("sciid", shoppingCartItemId)
        )
    )
    return shoppingCartApi.updateCartItemQuantity(apiParameterList)
}
