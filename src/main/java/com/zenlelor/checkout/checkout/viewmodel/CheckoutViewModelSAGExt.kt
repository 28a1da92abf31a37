/*
 * Fetches payment types, filters them by region settings while keeping the prior selection, and
 * clears both loading flags; then requests pre-info if none is loaded yet.
 */
package com.zenlelor.checkout.checkout.viewmodel

import com.zenlelor.checkout.checkout.CheckoutViewModel
import com.zenlelor.checkout.checkout.model.getFilteredPaymentTypes
import com.zenlelor.localStorage.ContentManager

fun CheckoutViewModel.getPaymentTypeListSAG() {
    checkoutLaunch(
        call = {
            val paymentList = checkoutRepo.getPaymentTypeList(true)
            setCheckoutState {
                // The !! throws if region settings were never loaded, so they must be set before
                // this runs.
                val regionsSettingModel = ContentManager.regionsSettingModel!!
                copy(
                    paymentTypes = getFilteredPaymentTypes(
                        regionsSettingModel,
                        paymentList,
                        paymentTypes
                            ?.firstOrNull { it.isSelected == true }
                            ?.id
                    ),
                    loadingStates = loadingStates.copy(isPaymentInfo = false, isPreInfoLoading = false)
                )
            }
        },
        onCompleted = {
            if (currentState.preInfo.isNullOrEmpty()) {
                // Skipped when pre-info already holds text, which avoids a repeat request.
                getPreInfoAndSaleContract(true)
            }
        }
    )
}
