/*
 * Fetches installment options from either the regular or the scan-and-go endpoint and returns both
 * as InstallmentOptionMobileModel lists.
 */
package com.zenlelor.network.checkout.repository

import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList
import com.zenlelor.network.checkout.responseModel.InstallmentOptionMobileModel
import com.zenlelor.network.checkout.responseModel.toOtherResponseModel

suspend fun CheckoutRepository.fetchInstallmentOptions(
    isScanAndGoPage: Boolean,
    apiParameters: List<ApiParameter>
): List<InstallmentOptionMobileModel>? {

    return if (!isScanAndGoPage) {
        checkoutApi.getInstallmentListByBinCode(ApiParameterList(apiParameters)).data
    } else {
        // The scan-and-go response holds a different model, so each item is converted with
        // toOtherResponseModel; a null data payload stays null.
        checkoutApi.getInstallmentListByBinCodeForScanAndGo(
            ApiParameterList(
                apiParameters = apiParameters
            )
        ).data?.map { it.toOtherResponseModel() }
    }
}
