/*
 * Removes one cart item by its id and returns the updated cart model unwrapped from the response's
 * data, so callers never see the wrapper.
 */
package com.zenlelor.network.shoppingCart.repository

import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList
import com.zenlelor.network.shoppingCart.model.ShoppingCartModel

internal suspend fun ShoppingCartRepository.removeShoppingCartItemRequest(shoppingCartItemId: String): ShoppingCartModel? {
    val body =
        ApiParameterList(listOf(ApiParameter("sciid", shoppingCartItemId)))
    return shoppingCartApi.removeShoppingCartItem(body).data
}
