/*
 * The bottom sheet of the pickup point screen: the searchable city list or, once a city is chosen,
 * the district list. A choice goes to the view model, which loads the next list and closes the sheet.
 */
package com.zenlelor.checkout.checkoutselectpickuppoint

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.zenlelor.checkout.checkout.component.delivery.components.city.CitiesModal
import com.zenlelor.checkout.checkout.model.DeliveryModalTypeEnum
import com.zenlelor.localStorage.localRemote

@Composable
internal fun BottomSheetContent(
    state: CheckoutSelectPickupPointState,
    viewModel: CheckoutSelectPickupPointViewModel,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .imePadding()
            .height(LocalConfiguration.current.screenHeightDp.dp / 2)
    ) {
        when (state.deliveryModalType) {
            DeliveryModalTypeEnum.CITY -> CitiesModal(
                state.selectedCity,
                { city -> viewModel.onTriggerEvent(CheckoutSelectPickupPointEvent.SetSelectedCity(city)) },
                state.cities,
                localRemote("city.search")
            )

            DeliveryModalTypeEnum.DISTRICT -> CitiesModal(
                state.selectedDistrict,
                { district -> viewModel.onTriggerEvent(CheckoutSelectPickupPointEvent.SetSelectedDistrict(district)) },
                state.districts,
                localRemote("county.search")
            )

            DeliveryModalTypeEnum.NONE -> Unit
        }
    }
}
