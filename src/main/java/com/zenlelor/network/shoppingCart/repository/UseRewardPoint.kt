/*
 * Asks the cart API to use reward points, sending the two values urpf and urps under keys that
 * match their parameter names.
 */
package com.zenlelor.network.shoppingCart.repository

import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.shoppingCart.model.UseCodeOrCouponModel

suspend fun ShoppingCartRepository.useRewardPoint(urpf : String, urps : String) : BaseResponse<UseCodeOrCouponModel> {

    val apiParameterList = ApiParameterList(
        apiParameters = listOf(
            ApiParameter("urpf", urpf),
            ApiParameter("urps", urps)
        )
    )
    // The reply uses UseCodeOrCouponModel, the same result type as the coupon call, and is
    // returned without being inspected.
    return shoppingCartApi.useRewardPoint(apiParameterList)
}
