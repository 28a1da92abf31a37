/*
 * Fetches the customer's address list from the checkout API and returns the response data, which
 * may be null.
 */
package com.zenlelor.network.checkout.repository

import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList
import com.zenlelor.network.checkout.responseModel.CustomerAddressListModel

suspend fun CheckoutRepository.fetchAddressList(orderIndex: Int?, apiParameters: List<ApiParameter>): CustomerAddressListModel? {
    // Parameters are only sent when no order index is given
    return if (orderIndex == null) {
        checkoutApi.getAddressList(ApiParameterList(apiParameters)).data
    } else {
        // The orderIndex value itself is never sent; only whether it is null selects the call.
        checkoutApi.getAddressList().data
    }
}
