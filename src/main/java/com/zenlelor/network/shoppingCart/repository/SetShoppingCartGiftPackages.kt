/*
 * Sends an image path to the cart API under the key fp and turns the reply's status into a success
 * flag.
 */
package com.zenlelor.network.shoppingCart.repository

import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList

suspend fun ShoppingCartRepository.setShoppingCartGiftPackages(imagePath : String): Boolean {

    val apiParameterList = ApiParameterList(
        apiParameters = listOf(
            ApiParameter("fp", imagePath)
        )
    )
    val response = shoppingCartApi.setShoppingCartGiftPackages(apiParameterList)

    // A null statusId is treated as "0", so only a status of exactly "1" gives true, and any other
    // or missing status gives false.
    return (response.statusId ?: "0") == "1"
}
