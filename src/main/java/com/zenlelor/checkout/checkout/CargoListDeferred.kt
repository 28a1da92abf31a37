/*
 * Fetches the cargo list and maps each entry to a delivery-method UI model, passing its position
 * as the index; a null list stays null.
 */
package com.zenlelor.checkout.checkout

import com.zenlelor.checkout.checkout.model.DeliveryMethod
import com.zenlelor.checkout.checkout.model.toUiModel

internal suspend fun CheckoutViewModel.getCargoListDeferred(): List<DeliveryMethod>? {
    return checkoutRepo.getCargoList()?.mapIndexed { index, cargo ->
        cargo.toUiModel(
            index
        )
    }
}
