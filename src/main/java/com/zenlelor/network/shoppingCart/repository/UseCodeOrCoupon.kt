/*
 * Applies a coupon or discount code to the cart by sending it under the key cck and returning the
 * API's typed response as is.
 */
package com.zenlelor.network.shoppingCart.repository

import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.shoppingCart.model.UseCodeOrCouponModel

suspend fun ShoppingCartRepository.useCodeOrCoupon(couponCode : String) : BaseResponse<UseCodeOrCouponModel> {

    val apiParameterList = ApiParameterList(
        apiParameters = listOf(
            ApiParameter("cck", couponCode)
        )
    )
    // Nothing is validated or caught here: an empty code is sent as given, and any exception from
    // the API call reaches the caller.
    return shoppingCartApi.useCodeOrCoupon(apiParameterList)
}
