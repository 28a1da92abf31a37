/*
 * Shows the checkout address picker, where the user picks a saved address, edits one or adds a new
 * one. The stateful overload gets a Hilt view model and turns its uiEvent stream into navigation,
 * then hands the collected state to the stateless overload, which draws a title, one AddressTile
 * per address and a new-address button. User actions go up only as SelectAddressEvent values
 * through onTriggerEvent, so all navigation passes through the view model and back. A chosen
 * address goes back to the caller as JSON, and an id stored on the current back stack entry's
 * saved state triggers a list refresh.
 */
package com.zenlelor.checkout.precheckout.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Observer

import com.zenlelor.DefactoTypography
import com.zenlelor.baseScreen
import com.zenlelor.checkout.checkout.model.Address
import com.zenlelor.checkout.precheckout.selectaddress.SelectAddressEvent
import com.zenlelor.checkout.precheckout.selectaddress.SelectAddressState
import com.zenlelor.checkout.precheckout.selectaddress.SelectAddressViewModel
import androidx.navigation.NavHostController
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.models.NavAddressUpdateModel
import com.zenlelor.navigation.NavSources
import com.zenlelor.theme.LocalColorsPalette
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog

import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Composable
fun CheckoutSelectAddressScreen(
    navController: NavHostController,
    navigate: (NavSources) -> Unit,
    navigateBack: (String?) -> Unit,
) {
    // hiltViewModel ties the view model to the current ViewModelStoreOwner, so the same instance
    // and its list outlive recompositions of this screen.
    val vm = hiltViewModel<SelectAddressViewModel>()
    // collectAsState recomposes the screen each time uiState emits, which is how a
    // RefreshAddressList result reaches the list.
    val state by vm.uiState.collectAsState()

    // Reload the list once an address id is handed back through the saved state
    DisposableEffect(key1 = Unit) {
        // The handle is read once, from the entry that is current when the effect first runs;
        // keyed on Unit, the effect never restarts, so it keeps watching that same entry.
        val handle = navController.currentBackStackEntry?.savedStateHandle
        // A LiveData hands its latest value to a newly attached observer, so an id already stored
        // before this effect runs still causes one refresh; null or empty values are ignored.
        val observer = Observer<String> { addressId ->
            if (!addressId.isNullOrEmpty()) {
                vm.onTriggerEvent(SelectAddressEvent.RefreshAddressList)
                // Removing the key after refreshing means a later getLiveData on this entry starts
                // without the old id, so the same id does not refresh the list twice.
                handle?.remove<String>("ADDRESS_ID_KEY") // Temizle
            }
        }

        val liveData = handle?.getLiveData<String>("ADDRESS_ID_KEY")
        // observeForever has no lifecycle owner, so the removal in onDispose is the only thing
        // that detaches the observer; without it the observer would keep calling the view model
        // after the screen leaves composition.
        liveData?.observeForever(observer)

        onDispose {
            liveData?.removeObserver(observer)
        }
    }

    // Keyed on Unit, this collector runs for the whole life of the composition and maps each event
    // to exactly one navigation call; any other event, such as RefreshAddressList, is ignored
    // here.
    LaunchedEffect(key1 = Unit) {
        vm.uiEvent.collect {
            when (it) {
                is SelectAddressEvent.OnBackPress -> navigateBack(null)
                is SelectAddressEvent.OnSelectAddress -> navigateBack(
                    try {
                        // The chosen address goes back through navigateBack as a JSON string; if
                        // encoding throws SerializationException the error is logged and an empty
                        // string is passed instead, so a selection always navigates back.
                        Json.encodeToString<Address>(it.address)
                    } catch (e: SerializationException) {
                        sendLog(
                            TimberTagsEnum.Error,
                            "encodeToString:model = ${it.address} ${e.message}"
                        )
                        ""
                    }
                )
                is SelectAddressEvent.NavigateNext -> navigate(it.nav)
                else -> Unit
            }
        }
    }

    // The method reference sends every event from the layout straight to the view model, which
    // then emits the navigation events collected above.
    CheckoutSelectAddressScreen(state = state, onTriggerEvent = vm::onTriggerEvent)
}


/**
 * Holds no state and never navigates by itself, so it can be drawn with any SelectAddressState;
 * every tap is reported only through onTriggerEvent.
 */
@Composable
fun CheckoutSelectAddressScreen(
    state: SelectAddressState,
    onTriggerEvent: (SelectAddressEvent) -> Unit,
) {
    Column(modifier = Modifier.baseScreen().fillMaxSize()) {
        NavHeaderBar(
            backIconSize = 24,
            backIconRes = R.drawable.ic_close,
            onBackClick = {
                onTriggerEvent(SelectAddressEvent.OnBackPress)
            }
        )

        // The title, the tiles and the button are all items of one lazy list, so the button
        // scrolls after the last address instead of staying pinned.
        LazyColumn(
            modifier = Modifier
                .baseScreen()
                .fillMaxSize()
                .padding(start = 20.dp, end = 20.dp, bottom = 20.dp),
        ) {

            item {
                Text(
                    text = localRemote("address.select_address.title"),
                    style = DefactoTypography.current.w700.copy(
                        fontSize = 24.sp,
                    )
                )
                Spacer(Modifier.height(24.dp))
            }

            // Keying by id keeps each tile's composition with its address when a refresh reorders
            // or removes entries; LazyColumn throws if two addresses share an id.
            items(state.addressList, key = { it.id }) {
                // Tapping the tile selects the address, while onEdit copies its fields into
                // NavAddressUpdateModel with isDefault forced to false and opens the address form
                // with isComeFromCheckout set to true.
                AddressTile(address = it, onClick = {
                    onTriggerEvent(SelectAddressEvent.OnSelectAddress(it))
                }, onEdit = {
                    val model = NavAddressUpdateModel(
                        addressCountryRegionId = it.addressRegionId,
                        addressCityId = it.addressCityId,
                        addressCountryId = it.addressCountryId,
                        addressCountyId = it.addressCountyId,
                        addressDistrictId = it.addressDistrictId,
                        addressFirstName = it.firstName,
                        addressInvoiceFirmName = it.addressInvoiceFirmName,
                        addressInvoiceTaxNumber = it.addressInvoiceTaxNumber,
                        addressInvoiceTaxOffice = it.addressInvoiceTaxOffice,
                        addressInvoiceTypeId = it.addressInvoiceTypeId,
                        addressLastName = it.lastName,
                        addressPhone = it.phoneNumber,
                        addressName = it.addressTitle,
                        addressPostalCode = it.addressPostalCode,
                        addressText = it.addressDesc,
                        countryName = it.countryName,
                        countyName = it.countyName,
                        districtName = it.districtName,
                        id = it.id,
                        isDefault = false,
                        addressHouse = it.addressHouse,
                        addressFatherName = it.addressFatherName,
                        addressFlat = it.addressFlat,
                        addressStreetText = it.addressStreetText,
                        addressFinCode = it.addressFinCode,
                        cityName = it.cityName
                    )
                    val updateModelJson = try {
                        // If encoding fails the error is logged and the form is still opened, with
                        // an empty updateModelJson.
                        Json.encodeToString(model)
                    } catch (e: SerializationException) {
                        sendLog(
                            TimberTagsEnum.Error,
                            "encodeToString:model = $model ${e.message}"
                        )
                        ""
                    }
                    onTriggerEvent(
                        SelectAddressEvent.NavigateNext(
                            NavSources.NavAddressFormScreen(
                                addressUpdateModel = updateModelJson,
                                isComeFromCheckout = true
                            )
                        )
                    )
                })
                Spacer(Modifier.height(24.dp))
            }

            item {
                // Opens the same form destination but passes no updateModelJson, leaving that
                // parameter at its default, so no existing address is loaded into it.
                OutlinedButton(
                    onClick = {
                        onTriggerEvent(
                            SelectAddressEvent.NavigateNext(
                                NavSources.NavAddressFormScreen(
                                    isComeFromCheckout = true
                                )
                            )
                        )
                    },
                    shape = RectangleShape,
                    colors = ButtonDefaults.buttonColors().copy(
                        containerColor = LocalColorsPalette.current.blackDefault,
                        contentColor = Color.White
                    ),
                    border = null,
                ) {
                    Text(
                        modifier = Modifier.padding(vertical = 12.dp),
                        text = localRemote("address.select_address.new_address").uppercase(),
                        style = DefactoTypography.current.w700,
                        textAlign = TextAlign.Center
                    )
                }
            }

        }

    }
}

/**
 * Draws one address as a clickable row: a weighted column of text lines with an arrow icon at the
 * top right. The whole row calls onClick, but the edit link has its own clickable, which takes the
 * tap first, so tapping it calls only onEdit. Optional fields are skipped when null or empty, so a
 * missing field leaves no blank padded line.
 */
@Composable
fun AddressTile(address: Address, onClick: () -> Unit, onEdit: () -> Unit) {

    val lineModifier = Modifier.padding(bottom = 8.dp)

    // Address lines use the lighter w300 weight, while the name and the edit link use localStyle
    // at w400; both are 10sp.
    val continuousText = DefactoTypography.current.w300.copy(
        fontSize = 10.sp
    )


    val localStyle = DefactoTypography.current.w400.copy(
        fontSize = 10.sp
    )

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start
        ) {
            // Joins the name parts with one space only when both exist: firstName "Ada" with
            // lastName null gives "Ada", and both null or empty give "", so no name line is drawn.
            buildString {
                if (!address.firstName.isNullOrEmpty()) {
                    append(address.firstName)
                }

                if (!address.lastName.isNullOrEmpty()) {
                    if (isNotEmpty()) {
                        append(" ")
                    }
                    append(address.lastName)
                }
            }.run {
                if (isNotEmpty()) {
                    Text(
                        text = this,
                        modifier = lineModifier,
                        style = localStyle
                    )
                }
            }

            if (!address.addressDesc.isNullOrEmpty()) {
                Text(
                    text = address.addressDesc,
                    modifier = lineModifier,
                    style = continuousText
                )
            }

            if (!address.addressPostalCode.isNullOrEmpty()) {
                Text(
                    text = address.addressPostalCode,
                    modifier = lineModifier,
                    style = continuousText
                )
            }

            if (!address.cityName.isNullOrEmpty()) {
                Text(
                    text = address.cityName,
                    modifier = lineModifier,
                    style = continuousText
                )
            }

            if (!address.countryName.isNullOrEmpty()) {
                Text(
                    text = address.countryName,
                    modifier = lineModifier,
                    style = continuousText
                )
            }

            (address.mobilePhone ?: address.phoneNumber).also {
                // mobilePhone wins whenever it is non-null, so a non-null but empty mobilePhone
                // hides the phone line even when phoneNumber has a value.
                if (!it.isNullOrEmpty())
                    Text(
                        text = it,
                        modifier = lineModifier,
                        style = continuousText
                    )
            }

            // The edit link is always shown, whatever fields the address has, so every listed
            // address can be opened in the form.
            Text(
                text = localRemote("address.edit"),
                modifier = Modifier.clickable(onClick = onEdit),
                style = localStyle.copy(
                    textDecoration = TextDecoration.Underline
                )
            )
        }
        // The arrow is aligned to the top of the row, so it stays level with the first text line
        // however many lines the column shows.
        Image(
            painter = painterResource(id = R.drawable.arrow_right),
            contentDescription = "arrow",
            modifier = Modifier
                .size(16.dp)
                .align(Alignment.Top)
        )
    }

}
