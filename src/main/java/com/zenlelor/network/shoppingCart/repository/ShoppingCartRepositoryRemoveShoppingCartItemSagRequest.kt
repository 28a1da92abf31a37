/*
 * Removes a cart item by id through the SAG endpoint. The id is sent under the key itemId, and the
 * whole wrapped response is returned rather than just its data.
 */
package com.zenlelor.network.shoppingCart.repository

import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.shoppingCart.model.scanandgo.ShoppingCartModelSAG

internal suspend fun ShoppingCartRepository.removeShoppingCartItemSagRequest(
    shoppingCartItemId: String
): BaseResponse<ShoppingCartModelSAG> {
    val body =
        ApiParameterList(listOf(ApiParameter("itemId", shoppingCartItemId)))
    return shoppingCartApi.removeShoppingCartItemSAG(body)
}
