/*
 * Looks up a gift card's point data by sending its number and PIN as two request parameters, and
 * returns the wrapped response unchanged.
 */
package com.zenlelor.network.shoppingCart.repository

import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.shoppingCart.model.GetGiftCardPointData

internal suspend fun ShoppingCartRepository.giftCardPointRequest(
    giftCardNo: String,
    giftCardPin: String
): BaseResponse<GetGiftCardPointData> {
    // Both values are sent as received, without checks for blank input.
    val body = ApiParameterList(
        listOf(
            ApiParameter("giftCardNo", giftCardNo),
            ApiParameter("giftCardPin",giftCardPin)
        )
    )
    return shoppingCartApi.getGiftCardPoint(body)
}
