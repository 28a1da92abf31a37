/*
 * Submits a gift card's number, PIN and amount to the cart API in one request and returns its
 * untyped response.
 */
package com.zenlelor.network.shoppingCart.repository

import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseResponse

suspend fun ShoppingCartRepository.useGiftCardPoint(giftCardNo : String, giftCardPin : String, giftCardAmount : String) : BaseResponse<Any> {

    // All three values are plain strings sent with their own names as keys. The amount is not
    // parsed or checked here, so its format is not enforced.
    val apiParameterList = ApiParameterList(
        apiParameters = listOf(
            ApiParameter("giftCardNo", giftCardNo),
            ApiParameter("giftCardPin", giftCardPin),
            ApiParameter("giftCardAmount", giftCardAmount)
        )
    )
    return shoppingCartApi.useGiftCardPoint(apiParameterList)
}
