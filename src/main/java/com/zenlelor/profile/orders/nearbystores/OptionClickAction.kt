/*
 * Click handler for a city or county option. The open bottom sheet decides which selection event
 * is sent, and then the dialog is dismissed.
 */
package com.zenlelor.profile.orders.nearbystores

import androidx.compose.runtime.State

import com.zenlelor.profile.orders.model.OrderStoreCityUIModel

internal class OptionClickAction(
    private val viewModel: OrderNearbyStoresViewModel,
    private val option: OrderStoreCityUIModel,
    private val viewState: State<OrderNearbyStoresState>
) : () -> Unit {
    override fun invoke() {
        // Any sheet type other than CITY is treated as the county picker.
        if (viewState.value.bottomSheetType == OrderNearbyStoresBottomSheetEnum.CITY) {
            viewModel.onTriggerEvent(
                OrderNearbyStoresEvent.SelectCity(option)
            )
        } else {
            viewModel.onTriggerEvent(
                OrderNearbyStoresEvent.SelectCounty(option)
            )
        }
        // Dismissal is sent after the selection, so the view model sees the chosen option first.
        viewModel.onTriggerEvent(OrderNearbyStoresEvent.DismissDialog)
    }
}
