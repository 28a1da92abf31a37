/*
 * Rows of the checkout variant of the address list: a header with the add-address button, and one
 * selectable card per address. Selecting a card sends SetNewAddress, the card's actions open the
 * address form with the address as JSON or ask for its deletion.
 */
package com.zenlelor.profile.addressinformation

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zenlelor.components.button.OutlinedIconTextButton
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.models.NavAddressUpdateModel
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.address.responsemodel.CustomerAddressMobileModel
import com.zenlelor.profile.addressinformation.components.CheckoutAddressItem
import com.zenlelor.theme.localColorsPalette
import kotlinx.serialization.json.Json

// The add button opens the address form with no address, as on the profile list.
@Composable
internal fun AddressInformationCheckoutHeader(onTriggerEvent: (AddressInformationViewEvent) -> Unit) {
    Spacer(modifier = Modifier.height(4.dp))
    OutlinedIconTextButton(
        modifier = Modifier.fillMaxWidth().height(38.dp),
        onClick = { onTriggerEvent(AddressInformationViewEvent.OnNavigate(NavSources.NavAddressFormScreen())) },
        iconRes = R.drawable.ic_address_white_plus,
        text = localRemote("addaddress"),
        colors = ButtonDefaults.buttonColors().copy(
            containerColor = localColorsPalette.current.blackDefault, contentColor = Color.White
        )
    )
    Spacer(modifier = Modifier.height(12.dp))
}

@Composable
internal fun AddressInformationCheckoutItem(
    item: CustomerAddressMobileModel,
    state: AddressInformationViewState,
    onTriggerEvent: (AddressInformationViewEvent) -> Unit
) {
    CheckoutAddressItem(
        model = item,
        onEdit = {
            // Same positional model as the profile list's edit action.
            val navModel = NavAddressUpdateModel(
                item.addressRegionId, item.addressCityId, item.addressCountryId, item.addressCountyId,
                item.addressDistrictId, item.addressStreetId, item.addressFirstName, item.addressInvoiceFirmName,
                item.addressInvoiceTaxNumber, item.addressInvoiceTaxOffice, item.addressInvoiceTypeId,
                item.addressLastName, item.addressMobilePhone?.filter { it.isDigit() }, item.addressName,
                item.addressPhone, item.addressPostalCode, item.addressText, item.addressTypeId,
                item.addressTypeName, item.countryName, item.countyName, item.districtName, item.streetName,
                item.id, item.showFastDeliveryWarning.safeGetFalse(), item.addressHouse, item.addressFatherName,
                item.addressFlat, item.addressStreetText, item.addressIdentityNumber, item.addressFinCode,
                item.cityName
            )
            val json = Json.encodeToString(NavAddressUpdateModel.serializer(), navModel)
            onTriggerEvent(AddressInformationViewEvent.OnNavigate(NavSources.NavAddressFormScreen(json)))
        },
        onDelete = { onTriggerEvent(AddressInformationViewEvent.OnDeleteDialogShowClicked(item)) },
        onSelect = { onTriggerEvent(AddressInformationViewEvent.SetNewAddress(it)) },
        selectedAddressId = state.selectedAddressId.orEmpty()
    )
}
