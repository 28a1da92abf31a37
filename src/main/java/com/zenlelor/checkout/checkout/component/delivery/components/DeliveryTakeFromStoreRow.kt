/*
 * Renders the store-pickup section of checkout entirely from a CheckoutState plus a few extra
 * parameters, and holds no state of its own. When no store is selected it shows the receiver
 * inputs, the city and district pickers and a nearby-stores trigger. When a store is selected it
 * shows only a summary of that store. Below either branch it shows a location-permission prompt,
 * the in-stock store list or a not-found notice, and fixed info rows. Every edit, tap and
 * navigation leaves through onTriggerEvent as a CheckoutEvent, so the caller must feed the updated
 * state back in for the screen to change.
 */
package com.zenlelor.checkout.checkout.component.delivery.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.checkout.checkout.CheckoutEvent
import com.zenlelor.checkout.checkout.CheckoutState
import com.zenlelor.checkout.checkout.component.delivery.components.store.ProductStoreListItem
import com.zenlelor.checkout.checkout.component.delivery.components.store.SelectedStoreItem
import com.zenlelor.checkout.checkout.model.DeliveryTypeEnum
import com.zenlelor.checkout.checkout.model.InStockStoreListUiModel
import com.zenlelor.checkout.checkout.model.InStockStoreUiModel
import com.zenlelor.components.input.InputTextField
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.commonproduct.responseModel.CityDistrict
import com.zenlelor.theme.LocalColorsPalette
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import com.zenlelor.utility.getLastKnownLocation
import com.google.android.gms.maps.model.LatLng

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * Stateless entry composable. The city and district labels come from the city and district
 * parameters, while their hint styling reads selectedCity and selectedDistrict from state, so the
 * caller has to keep both in step. storeData drives the visible list, but the show-all-on-map link
 * builds its payload from state.checkoutAddress.inStockStores instead.
 */
@Composable
fun DeliveryTakeFromStoreRow(
    state: CheckoutState,
    isLoggedIn: Boolean,
    city: CityDistrict?,
    district: CityDistrict?,
    storeData: List<InStockStoreUiModel>,
    onTriggerEvent: (CheckoutEvent) -> Unit,
    onCitiesClicked: () -> Unit,
    onDistrictClicked: () -> Unit,
) {
    // Only an explicit false turns the city and district borders red. Any other value, including
    // null if the property is nullable, keeps them black.
    val addressBorderColor =
        if (state.checkoutValidationStateByOrder.isAddressOk == false) {
            LocalColorsPalette.current.errorDefault
        } else {
            LocalColorsPalette.current.blackDefault
        }
    // Read here during composition because the click lambda below runs outside composition, where
    // LocalContext.current cannot be read.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalColorsPalette.current.white),
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        // SelectedStoreItem returns Unit, which is non-null, so the run branch executes only when
        // selectedStore is null. A selected store therefore replaces the whole receiver form.
        state.checkoutAddress.selectedStore?.let {
            SelectedStoreItem(
                state = state,
                onTriggerEvent = onTriggerEvent,
            )
        }
            ?: run {
                Text(
                    text = localRemote("receiver"),
                    style =
                    DefactoTypography.current.w500.copy(
                        color = LocalColorsPalette.current.blackDefault,
                        fontSize = 12.sp,
                    ),
                )
                // Only guests type a name and surname; logged-in users go straight to the phone
                // field.
                if (!isLoggedIn) {
                    GuestUserInputs(
                        onTriggerEvent = onTriggerEvent,
                        userName = state.checkoutAddress.userName,
                        userLastName = state.checkoutAddress.userLastName,
                        nameValidationList = state.checkoutAddress.userNameValidationList,
                        surnameValidationList = state.checkoutAddress.userLastNameValidationList,
                    )
                }
                // A null phone number is shown as an empty field. maxLength is always passed from
                // state, so PhoneInput's default of 12 is not used here.
                PhoneInput(
                    onTriggerEvent = onTriggerEvent,
                    maxLength = state.phoneNumberLength.safeGet(),
                    phoneNumber = state.checkoutAddress.userPhoneNumber ?: "",
                    mask = state.mobilePhoneMask,
                    phoneValidationList = state.checkoutAddress.userPhoneNumberValidationList,
                )
                Spacer(modifier = Modifier.height(16.dp))

                Text(
                    text = localRemote("clickandcollect.find"),
                    style =
                    DefactoTypography.current.w500.copy(
                        color = LocalColorsPalette.current.blackDefault,
                        fontSize = 12.sp,
                    ),
                )
                Spacer(modifier = Modifier.height(16.dp))


                // With no city chosen, the placeholder text is shown.
                DeliverySelectionTextField(
                    onItemClicked = onCitiesClicked,
                    label = city?.cityName ?: localRemote("city"),
                    modifier = Modifier.border(width = 1.dp, color = addressBorderColor)
                )
                Spacer(modifier = Modifier.height(10.dp))
                DeliverySelectionTextField(
                    onItemClicked = onDistrictClicked,
                    label = district?.cityName ?: localRemote("county"),
                    modifier = Modifier.border(width = 1.dp, color = addressBorderColor)
                )
                Spacer(modifier = Modifier.height(12.dp))
                // The row background switches to the checkout background colour while a
                // nearby-store lookup is in flight.
                val bg =
                    if (state.checkoutAddress.nearStoreLoading) {
                        LocalColorsPalette.current.checkoutDefaultBackground
                    } else {
                        LocalColorsPalette.current.white
                    }
                Row(
                    modifier = Modifier
                        .background(bg)
                        .padding(top = 4.dp, bottom = 4.dp)
                        .fillMaxWidth()
                        .safeClickable {
                            // The cached currentLocation is used first. Without it, the event is
                            // sent from inside the getLastKnownLocation callback, so no request
                            // goes out unless that callback runs. Both paths request stores with
                            // DeliveryTypeEnum.Store.
                            state.checkoutAddress.currentLocation?.let {
                                onTriggerEvent(
                                    CheckoutEvent.GetNearbyStore(
                                        location = it,
                                        type = DeliveryTypeEnum.Store,
                                    ),
                                )
                            }
                                ?: run {
                                    getLastKnownLocation(context) { lat, lng ->
                                        onTriggerEvent(
                                            CheckoutEvent.GetNearbyStore(
                                                location = LatLng(lat, lng),
                                                type = DeliveryTypeEnum.Store,
                                            ),
                                        )
                                    }
                                }
                        },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The spinner takes the icon's place, so the row keeps its layout while
                    // loading.
                    if (state.checkoutAddress.nearStoreLoading) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(12.dp),
                            color = LocalColorsPalette.current.mediumGray,
                            strokeWidth = 2.dp,
                        )
                    } else {
                        Image(
                            painter = painterResource(id = R.drawable.ic_checkout_location),
                            contentDescription = null,
                        )
                    }

                    Spacer(modifier = Modifier.width(12.dp))
                    Text(
                        text = localRemote("stores.nearbyme"),
                        style =
                        DefactoTypography.current.w400.copy(
                            color = LocalColorsPalette.current.blackDefault,
                            fontSize = 12.sp,
                            textDecoration = TextDecoration.Underline,
                        ),
                    )
                }
            }
        // Sits outside the selected or unselected branch, so the prompt shows whenever permission
        // is missing, even with a store already chosen.
        if (!state.isPermissionGranted) {
            StorePermissionText(onTriggerEvent)
        }
        Column(
            modifier =
            Modifier
                .fillMaxWidth(),
        ) {
            // The list needs both a non-empty storeData and no selected store. Otherwise the
            // not-found notice appears only if its flag is set and still no store is selected.
            // With a store selected, neither shows.
            if (storeData.isNotEmpty() && state.checkoutAddress.selectedStore == null) {
                Spacer(modifier = Modifier.height(16.dp))
                Column {
                    Text(
                        text = localRemote("clickandcollect.store.choose"),
                        style =
                        DefactoTypography.current.w300.copy(
                            color = LocalColorsPalette.current.blackDefault,
                            fontSize = 12.sp,
                        ),
                    )
                    // The count is prefixed to the localized text; for example, three stores
                    // render as "3 " followed by that text.
                    Text(
                        text = "${storeData.size} ${localRemote("city.find.store")}",
                        style =
                        DefactoTypography.current.w300.copy(
                            color = LocalColorsPalette.current.blackDefault,
                            fontSize = 12.sp,
                        ),
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        modifier =
                        Modifier
                            .safeClickable {
                                // The payload uses the full inStockStores from state, not the
                                // storeData parameter, so the map can show a different set than
                                // the list.
                                val model = InStockStoreListUiModel(state.checkoutAddress.inStockStores)
                                val stringModel =
                                    try {
                                        // If serialization throws, the error is logged with the
                                        // model and the map screen still opens, with an empty data
                                        // string.
                                        Json.encodeToString(InStockStoreListUiModel.serializer(), model)
                                    } catch (e: SerializationException) {
                                        sendLog(TimberTagsEnum.Error, "encodeToString:model = $model ${e.message}")
                                        ""
                                    }

                                val sources = NavSources.NavStoreMapsScreen(inStockStoreListUiModelJson = stringModel)
                                onTriggerEvent(CheckoutEvent.NavigateNext(sources))
                            }
                            .fillMaxWidth(),
                        textAlign = TextAlign.End,
                        style =
                        DefactoTypography.current.w400.copy(
                            color = LocalColorsPalette.current.blackDefault,
                            fontSize = 10.sp,
                            textDecoration = TextDecoration.Underline,
                        ),
                        text = localRemote("showall.map"),
                    )
                    // Each item receives lastSelectedStore, because selectedStore is always null
                    // inside this branch.
                    storeData.forEach { store ->
                        ProductStoreListItem(
                            inStockStore = store,
                            permissionState = state.isPermissionGranted,
                            onTriggerEvent = onTriggerEvent,
                            lastSelectedStore = state.checkoutAddress.lastSelectedStore,
                        )
                    }
                }
            } else if (state.checkoutAddress.showStoreNotFound.safeGetFalse() && state.checkoutAddress.selectedStore == null) {
                StoreNotFoundInfoView()
            }
        }
        // Rendered in every state, after the list or notice.
        StoreInfoContent()
    }
}

/**
 * Static notice with no parameters. Padding before background leaves the 16dp top gap outside the
 * shaded area, while the 8dp padding sits inside it around the icon and text.
 */
@Composable
fun StoreNotFoundInfoView() {
    Row(
        modifier =
        Modifier
            .padding(top = 16.dp)
            .background(LocalColorsPalette.current.checkoutDefaultBackground)
            .padding(8.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_info_common),
            contentDescription = "ic_info_checkout",
            modifier = Modifier.size(12.dp),
            tint = LocalColorsPalette.current.mediumGray,
        )
        // Colour, size and weight are passed separately here rather than through a copied style,
        // unlike the other texts in this file.
        Text(
            text = localRemote("stores.notfound"),
            modifier = Modifier.padding(start = 8.dp),
            color = LocalColorsPalette.current.mediumGray,
            fontSize = 12.sp,
            style = DefactoTypography.current.w300,
        )
    }
}

/**
 * Design-time preview only; nothing in the checkout flow calls it.
 */
@Preview
@Composable
fun StoreNotFoundInfoViewPreview() {
    StoreNotFoundInfoView()
}

/**
 * Emits its children straight into the caller's Column with no wrapper of its own, so they stack
 * in the caller's layout.
 */
@Composable
fun StoreInfoContent() {
    // An empty Spacer with 4dp padding on every side measures 8dp by 8dp, giving an 8dp vertical
    // gap.
    Spacer(modifier = Modifier.padding(4.dp))
    ClickAndCollectInfoRow(text = localRemote("clickandcollect.info1"))
    ClickAndCollectInfoRow(text = localRemote("clickandcollect.info2"))
    // The padding is applied after the background, so the 10dp inset is filled with the addAddress
    // colour.
    Row(
        modifier =
        Modifier
            .fillMaxWidth()
            .background(LocalColorsPalette.current.addAddress)
            .padding(10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(painter = painterResource(id = R.drawable.ic_info_common), contentDescription = null)
        Spacer(Modifier.width(5.dp))
        Text(
            text = localRemote("clickandcollect.info3"),
            style = DefactoTypography.current.w300.copy(color = LocalColorsPalette.current.black700, fontSize = 10.sp),
        )
    }

    // Trailing 10dp gap so whatever the caller places next does not touch the info box.
    Spacer(modifier = Modifier.height(10.dp))
}

/**
 * Two equal-width fields share one row through weight(1f), separated by 11dp. Their text always
 * comes from the passed values, and each edit goes back as SetName or SetSurname, so typing shows
 * only after state updates. A new InputValue with a fresh MutableStateFlow(false) is built on
 * every recomposition.
 */
@Composable
fun GuestUserInputs(
    onTriggerEvent: (CheckoutEvent) -> Unit,
    userName: String?,
    userLastName: String?,
    nameValidationList: List<TextValidation>,
    surnameValidationList: List<TextValidation>,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            InputTextField(
                modifier = Modifier.fillMaxWidth(),
                value =
                InputValue(
                    text = userName ?: "",
                    isEnable = MutableStateFlow(value = false),
                ),
                placeholder = localRemote("name.hint"),
                onValueChange = { s ->
                    onTriggerEvent(CheckoutEvent.SetName(name = s.text))
                },
                validationList = nameValidationList,
                autoValidate = true,
                onFocusChange = {
                    if (it) {
                        // Fires only when the field gains focus (it is true); losing it sends
                        // nothing.
                        onTriggerEvent(CheckoutEvent.FocusAddress(closeBottomSummary = true))
                    }
                },
            )
        }

        // Fixed 11dp gap; the weights split whatever width remains equally between the two fields.
        Spacer(modifier = Modifier.width(11.dp))
        Column(modifier = Modifier.weight(1f)) {
            InputTextField(
                modifier = Modifier.fillMaxWidth(),
                value =
                InputValue(
                    text = userLastName ?: "",
                    isEnable = MutableStateFlow(value = false),
                ),
                placeholder = localRemote("surname.hint"),
                onValueChange = { s ->
                    onTriggerEvent(CheckoutEvent.SetSurname(name = s.text))
                },
                validationList = surnameValidationList,
                autoValidate = true,
                onFocusChange = {
                    if (it) {
                        // Same focus handling as the name field, so focusing either field sends
                        // FocusAddress(closeBottomSummary = true).
                        onTriggerEvent(CheckoutEvent.FocusAddress(closeBottomSummary = true))
                    }
                },
            )
        }
    }
}

/**
 * Private phone field. The mask string goes to mask, the
 * keyboard is numeric-phone with a Next action, and each change is sent back as SetPhoneNumber.
 * The default maxLength of 12 applies only when a caller omits it.
 */
@Composable
private fun PhoneInput(
    onTriggerEvent: (CheckoutEvent) -> Unit,
    maxLength: Int = 12,
    phoneNumber: String,
    mask: String?,
    phoneValidationList: List<TextValidation>,
) {
    // Column wrapper stretches the field to the full width without passing a modifier into
    // InputTextField.
    Column(modifier = Modifier.fillMaxWidth()) {
        InputTextField(
            value =
            InputValue(
                text = phoneNumber,
                isEnable = MutableStateFlow(value = false),
            ),
            mask = mask,
            autoValidate = true,
            placeholder = localRemote("mobilephone.hint"),
            keyboardOptions =
            KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Phone,
                imeAction = ImeAction.Next,
            ),
            onValueChange = { s ->
                onTriggerEvent(CheckoutEvent.SetPhoneNumber(number = s.text))
            },
            maxLength = maxLength,
            validationList = phoneValidationList,
            onFocusChange = {
                if (it) {
                    // Matches the name and surname fields: only gaining focus sends
                    // FocusAddress(closeBottomSummary = true).
                    onTriggerEvent(CheckoutEvent.FocusAddress(closeBottomSummary = true))
                }
            },
        )
    }
}

/**
 * The whole bordered box is the tap target and sends OpenSettings. Padding comes before background
 * and border, so the 16dp top gap stays outside the gray box.
 */
@Composable
fun StorePermissionText(onTriggerEvent: (CheckoutEvent) -> Unit) {
    Box(
        modifier =
        Modifier
            .padding(top = 16.dp)
            .background(color = LocalColorsPalette.current.lightGray)
            .border(width = 1.dp, color = LocalColorsPalette.current.gray50)
            .safeClickable {
                onTriggerEvent(CheckoutEvent.OpenSettings)
            },
    ) {
        // The 10dp padding keeps the text off the border drawn by the enclosing Box.
        Text(
            text = localRemote("location.denied.ask"),
            modifier = Modifier.padding(10.dp),
            style =
            DefactoTypography.current.w400.copy(
                color = LocalColorsPalette.current.productDetailColorHeaderBlack,
                fontSize = 14.sp,
            ),
        )
    }
}

/**
 * Preview with a no-op callback, so tapping the box does nothing.
 */
@Preview
@Composable
fun PreviewStorePermissionText() {
    StorePermissionText {}
}
