/*
 * Loads pre-information, plus the sale contract unless isSAG is set, into the checkout state.
 */
package com.zenlelor.checkout.checkout

import com.zenlelor.extensions.safeGet

internal suspend fun CheckoutViewModel.getPreInfoAndSaleContractCoroutine(isSAG: Boolean) {
    // When isSAG is true, saleContract is left unchanged in state.
    if (isSAG) {
        val preInformationDeferred = checkoutRepo.getPreInformation()

        setState {
            copy(
                preInfo = preInformationDeferred.safeGet()
            )
        }
    } else {
        val preInformationDeferred = checkoutRepo.getPreInformation()
        // Both calls are made before either result is read through safeGet.
        val saleContractDeferred = checkoutRepo.getSaleContract()

        setState {
            copy(
                preInfo = preInformationDeferred.safeGet(),
                saleContract = saleContractDeferred.safeGet()
            )
        }
    }
}
