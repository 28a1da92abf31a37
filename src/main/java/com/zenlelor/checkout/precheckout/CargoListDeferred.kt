/*
 * Fetches the cargo list through the view model's checkoutRepo and turns each entry into a
 * DeliveryMethod for the UI.
 */
package com.zenlelor.checkout.precheckout

import com.zenlelor.checkout.checkout.model.DeliveryMethod
import com.zenlelor.checkout.checkout.model.toUiModel
import com.zenlelor.network.checkout.responseModel.CustomerCargoListModel

suspend fun CheckoutDeliveryViewModel.cargoListDeferred(): List<DeliveryMethod>? {

    val response = checkoutRepo.getCargoList()

    // A null response gives null, not an empty list, and each entry's list position is passed on
    // as its index.
    return response?.mapIndexed { index: Int, customerCargoListModel: CustomerCargoListModel ->
        customerCargoListModel.toUiModel(index)
    }
}
