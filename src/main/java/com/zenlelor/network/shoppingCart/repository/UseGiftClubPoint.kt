/*
 * Applies gift club points to the cart by sending the given price string under the key p.
 */
package com.zenlelor.network.shoppingCart.repository

import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseResponse

suspend fun ShoppingCartRepository.useGiftClubPoint(price : String) : BaseResponse<Any> {

    val apiParameterList = ApiParameterList(
        apiParameters = listOf(
            ApiParameter("p", price)
        )
    )
    // The BaseResponse<Any> is returned unread, so callers must check its status themselves.
    return shoppingCartApi.useGiftClubPoint(apiParameterList)
}
