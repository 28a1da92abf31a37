/*
 * Posts a variant id and quantity to the add-to-cart endpoint and returns only the response's data
 * string, dropping the rest of the wrapper.
 */
package com.zenlelor.network.shoppingCart.repository

import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList

internal suspend fun ShoppingCartRepository.addToCartRequest(productVariantMatrixId: String, quantity: Int): String? {
    val body =
        ApiParameterList(listOf(ApiParameter("pvmid", productVariantMatrixId), ApiParameter("q", quantity.toString())))
    return shoppingCartApi.addToCart(body).data
}
