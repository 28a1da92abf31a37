/*
 * Returns the payment types from the scan-and-go endpoint when isScanAndGo is true and from the
 * regular one otherwise, or null when the response has no data.
 */
package com.zenlelor.network.checkout.repository

import com.zenlelor.network.checkout.responseModel.GetPaymentTypeListModel

suspend fun CheckoutRepository.fetchPaymentTypeList(
    isScanAndGo: Boolean
): List<GetPaymentTypeListModel>? {

    return if (isScanAndGo) {
        checkoutApi.getPaymentTypeListForScanAndGo().data
    } else {
        checkoutApi.getPaymentTypeList().data
    }
}
