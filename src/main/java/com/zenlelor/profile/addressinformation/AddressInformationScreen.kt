/*
 * Shows the user's saved addresses in one of two layouts, a plain scrolling list or a checkout
 * list, depending on isFromCheckout. The view model supplies state through uiState and one-off
 * navigation through uiEvent. User actions are sent back as AddressInformationViewEvent values
 * through onTriggerEvent, so back, add, edit and chat-bot taps reach navigate or navigateBack only
 * after the view model re-emits them on uiEvent. The modalState field decides whether a delete
 * confirmation or a deletion success dialog is drawn on top. Editing an address serializes it to
 * JSON and passes that string to the address form route.
 */
package com.zenlelor.profile.addressinformation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import com.zenlelor.DefactoTypography
import com.zenlelor.OnCreateEffect
import com.zenlelor.analyser.firebase.FirebaseConstant
import com.zenlelor.baseScreen
import com.zenlelor.safeClickable
import com.zenlelor.chatbot.component.ChatBotButton
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.components.button.OutlinedIconTextButton
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.localRemote
import com.zenlelor.models.NavAddressUpdateModel
import com.zenlelor.navigation.NavSources
import com.zenlelor.popup.DialogButtons
import com.zenlelor.popup.DialogContent
import com.zenlelor.popup.SuccessDialog
import com.zenlelor.profile.addressinformation.components.AddressItem
import com.zenlelor.theme.localColorsPalette
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import com.zenlelor.features.common.R

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

import timber.log.Timber

@Composable
fun AddressInformationScreen(
    navigate: (NavSources) -> Unit,
    navigateBack: (String?) -> Unit,
    isFromCheckout: Boolean = false
) {
    // hiltViewModel returns the injected view model scoped to the current navigation destination,
    // so its state outlives recompositions of this function.
    val viewModel: AddressInformationViewModel = hiltViewModel()
    // Each new state emission recomposes the screen; lambdas below read uiState.value when they
    // run, so a click always sees the latest state.
    val uiState = viewModel.uiState.collectAsState()
    val title =
        if (isFromCheckout) "completeorder".localRemote() else "address.info".localRemote()

    // Keyed on Unit, this block runs once when the screen enters composition and not again on
    // recomposition, so the analytics events are sent once per visit.
    LaunchedEffect(Unit) {
        val screenClass = FirebaseConstant.screen

        val stackTrace = Thread.currentThread().stackTrace

        // first Kotlin source file on the current call stack
        val className = stackTrace.firstOrNull { it.fileName?.endsWith(".kt") == true }.let { element ->
            element?.fileName?.removeSuffix(".kt")
        } ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        // The screen name and the resolved class name go to the view model's screen event,
        // followed by a separate page-view tag.
        viewModel.sendScreenEvent("Address Screen", className)
        viewModel.insiderTagOtherPageViewEvent("Address List Page")
    }
    // Collection lasts as long as the composable stays composed and restarts only if the uiEvent
    // flow instance changes; only OnNavigate and OnBack leave the screen, and every other event is
    // ignored here.
    LaunchedEffect(key1 = viewModel.uiEvent) {
        viewModel.uiEvent.collect { event ->
            when (event) {
                is AddressInformationViewEvent.OnNavigate -> navigate(event.navSources)
                is AddressInformationViewEvent.OnBack -> navigateBack(event.addressId)
                else -> {}
            }
        }
    }
    // Address loading is started from the view model inside OnCreateEffect; the rows drawn below
    // come from uiState.list.
    OnCreateEffect {
        viewModel.fetchAddressList()
    }

    // The bottom navigation bar is hidden whenever the state reports full screen, and the
    // background follows the same checkout rule as the column inside.
    val modifier = Modifier.baseScreen(
        isFullScreen = uiState.value.isFullScreen,
        bgColor = if (isFromCheckout) localColorsPalette.current.productDetailBg else localColorsPalette.current.white
    )
    // A Box is used so the chat bot button can sit over the bottom-end corner of the content
    // column.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(if (isFromCheckout) localColorsPalette.current.productDetailBg else localColorsPalette.current.white),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Back is routed through the view model as OnBack(null), so navigateBack is only
            // called from the uiEvent collector, with a null route.
            NavHeaderBar(onBackClick = { viewModel.onTriggerEvent(AddressInformationViewEvent.OnBack(null)) }, title = title)
            if (isFromCheckout) {
                AddressInformationCheckoutScreen(state = uiState.value, onTriggerEvent = viewModel::onTriggerEvent)
            } else {
                AddressInformationScreen(state = uiState.value, onTriggerEvent = viewModel::onTriggerEvent)
            }
        }
        // The chat bot button exists only outside checkout; name and token are read from the state
        // at click time and passed to the chat bot route.
        if (!isFromCheckout)
            ChatBotButton(
                model = uiState.value.cultureModel,
                modifier = Modifier.align(Alignment.BottomEnd),
                onButtonClick = {
                    viewModel.onTriggerEvent(
                        AddressInformationViewEvent.OnNavigate(
                            NavSources.NavChatBotScreen(
                                uiState.value.name,
                                uiState.value.token
                            )
                        )
                    )
                })
    }
    // Only DeleteAddressDialog and SuccessDialog draw anything; every other modal state leaves the
    // screen without a dialog.
    when (uiState.value.modalState) {
        AddressInformationModalStateEnum.DeleteAddressDialog -> {
            SuccessDialog(modifier = Modifier.padding(16.dp),
                dialogContent = {
                    Column {
                        Row {
                            Text(
                                "Delete.Address".localRemote(),
                                modifier = Modifier.weight(1f),
                                style = DefactoTypography.current.w400.copy(
                                    color = localColorsPalette.current.blackDefault,
                                    fontSize = 14.sp
                                )
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            // Tapping the close icon calls onDismissDialog, the same path as
                            // dismissing the dialog from outside.
                            Image(
                                modifier = Modifier
                                    .clip(CircleShape)
                                    .safeClickable(onClick = { viewModel.onDismissDialog() }),
                                painter = painterResource(id = R.drawable.ic_close_common),
                                contentDescription = "Dialog Image"
                            )
                        }
                        Spacer(modifier = Modifier.height(28.dp))
                        // The placeholder is replaced ignoring case, so "@AddressName" matches
                        // too; for example "Delete @addressName?" with addressName "Home" becomes
                        // "Delete Home?", and a null selected address leaves an empty name.
                        Text(
                            "Delete.Address.Description".localRemote()
                                .replace("@addressName", uiState.value.selectedAddress?.addressName.orEmpty(), true),
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Start,
                            style = DefactoTypography.current.w300.copy(
                                color = localColorsPalette.current.blackDefault,
                                fontSize = 12.sp
                            ))
                    }
                },
                buttonsContent = {
                    Column {
                        Spacer(modifier = Modifier.height(16.dp))
                        // The confirm event carries no address; the address named in this dialog
                        // is uiState.selectedAddress.
                        DialogButtons(
                            primaryText = "delete".localRemote(),
                            onPrimaryClick = { viewModel.onTriggerEvent(AddressInformationViewEvent.OnDeleteAddress) }
                        )
                    }
                },
                onDismiss = viewModel::onDismissDialog)
        }

        // In checkout this state draws nothing; otherwise the text is the address name, a space,
        // then the localized suffix, for example "Home" plus the translated deleted message.
        AddressInformationModalStateEnum.SuccessDialog ->
            if (!isFromCheckout)
                SuccessDialog(modifier = Modifier.padding(horizontal = 40.dp),
                    dialogContent = {
                        DialogContent(
                            imageRes = R.drawable.ic_success_24_common,
                            body = (uiState.value.selectedAddress?.addressName.orEmpty() + " " + "address.deleted".localRemote()),
                            horizontalAlignment = Alignment.CenterHorizontally
                        )
                    },
                    buttonsContent = {
                        DialogButtons(
                            primaryText = "common.close".localRemote(),
                            onPrimaryClick = viewModel::onDismissDialog
                        )
                    },
                    onDismiss = viewModel::onDismissDialog)

        else -> {}
    }
}

/**
 * Private overload of the same name, told apart by its parameters; a plain Column with
 * verticalScroll composes every address at once rather than lazily.
 */
@Composable
private fun AddressInformationScreen(
    state: AddressInformationViewState, onTriggerEvent: (AddressInformationViewEvent) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        Spacer(modifier = Modifier.height(4.dp))
        // The add button opens the address form route with no encoded address, unlike the edit
        // path below, which passes JSON.
        OutlinedIconTextButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(38.dp)
                .padding(start = 14.dp, end = 14.dp),
            onClick = { onTriggerEvent(AddressInformationViewEvent.OnNavigate(NavSources.NavAddressFormScreen())) },
            iconRes = R.drawable.ic_address_white_plus,
            text = "addaddress".localRemote(),
            textStyle = DefactoTypography.current.w500.copy(fontSize = 14.sp),
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = localColorsPalette.current.blackDefault, contentColor = Color.White
            ),
            null
        )
        Spacer(modifier = Modifier.height(12.dp))
        // Each address gets two callbacks: the first edits it, the second asks for its deletion.
        state.list.forEach { item ->
            AddressItem(state, item, {
                // Arguments are positional, so their order must match the NavAddressUpdateModel
                // constructor; swapping two String fields would still compile. The mobile phone
                // keeps only digits, so "+90 (555) 123-45-67" becomes "905551234567".
                val navModel = NavAddressUpdateModel(
                    item.addressRegionId,
                    item.addressCityId,
                    item.addressCountryId,
                    item.addressCountyId,
                    item.addressDistrictId,
                    item.addressStreetId,
                    item.addressFirstName,
                    item.addressInvoiceFirmName,
                    item.addressInvoiceTaxNumber,
                    item.addressInvoiceTaxOffice,
                    item.addressInvoiceTypeId,
                    item.addressLastName,
                    item.addressMobilePhone?.filter { it.isDigit() },
                    item.addressName,
                    item.addressPhone,
                    item.addressPostalCode,
                    item.addressText,
                    item.addressTypeId,
                    item.addressTypeName,
                    item.countryName,
                    item.countyName,
                    item.districtName,
                    item.streetName,
                    item.id,
                    item.showFastDeliveryWarning.safeGetFalse(),
                    item.addressHouse,
                    item.addressFatherName,
                    item.addressFlat,
                    item.addressStreetText,
                    item.addressIdentityNumber,
                    item.addressFinCode,
                    item.cityName
                )
                // The model is encoded to a JSON string so it can travel inside the navigation
                // route; on a SerializationException the failure is logged and an empty string is
                // passed, and navigation to the form still happens.
                val json = try {
                    Json.encodeToString(NavAddressUpdateModel.serializer(), navModel)
                } catch (e: SerializationException) {
                    TimberTagsEnum.Error.sendLog("encodeToString:model = $navModel ${e.message}")
                    ""
                }
                onTriggerEvent(
                    AddressInformationViewEvent.OnNavigate(
                        NavSources.NavAddressFormScreen(json)
                    )
                )
            }, {
                // This only asks the view model to open the delete confirmation for this item;
                // nothing is deleted until the dialog's confirm button sends OnDeleteAddress.
                onTriggerEvent(AddressInformationViewEvent.OnDeleteDialogShowClicked(item))
            })
        }
    }

}

/**
 * The checkout layout uses a LazyColumn that composes only visible rows, with the header as the
 * first item and one checkout row per address after it.
 */
@Composable
private fun AddressInformationCheckoutScreen(
    state: AddressInformationViewState, onTriggerEvent: (AddressInformationViewEvent) -> Unit
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
    ) {
        item {
            AddressInformationCheckoutHeader(onTriggerEvent)
        }

        items(state.list) { item ->
            AddressInformationCheckoutItem(item, state, onTriggerEvent)
        }
    }
}


@Preview(showBackground = true)
@Composable
private fun AddressInformationScreenPreview() {
    // isFromCheckout takes its default of false here, so the preview shows the plain list layout
    // with no-op navigation callbacks.
    AddressInformationScreen(navigate = {}, navigateBack = {})
}
