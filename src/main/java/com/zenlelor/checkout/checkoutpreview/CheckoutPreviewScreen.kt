/*
 * Shows the checkout preview and connects it to CheckoutPreviewViewModel. The screen composable
 * reads results that other screens write onto the current back stack entry's savedStateHandle,
 * passes them to view model methods, and sends the view model's uiEvent stream to the navigate and
 * navigateBack callbacks. CheckoutPreviewContent only draws CheckoutPreviewState and reports each
 * user action as a CheckoutPreviewEvent, so state flows down and events flow up. Every effect is
 * keyed on Unit, so each collector starts once when the screen enters composition and runs until
 * it leaves.
 */
package com.zenlelor.checkout.checkoutpreview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

import com.zenlelor.DefactoLoadingDialog
import com.zenlelor.baseScreen
import com.zenlelor.checkout.checkoutpreview.components.ContractsSection
import com.zenlelor.checkout.checkoutpreview.components.DeliveryDateSection
import com.zenlelor.checkout.checkoutpreview.components.DeliverySection
import com.zenlelor.checkout.checkoutpreview.components.PreviewBottomBar
import com.zenlelor.checkout.checkoutpreview.components.ProductImagesSection
import com.zenlelor.checkout.checkoutpreview.components.ShippingInfoSection
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources

/**
 * Checkout preview screen. Listens for selection results written back onto
 * the current back stack entry's savedStateHandle and forwards them to the
 * view model, and handles the view model's navigation events.
 */
@Composable
fun CheckoutPreviewScreen(
    navController: NavHostController,
    navigateBack: () -> Unit,
    navigate: (NavSources) -> Unit
) {
    // hiltViewModel() with no arguments uses the current ViewModelStoreOwner, which inside a
    // NavHost is the back stack entry, so the same instance outlives recompositions and trips to
    // pushed screens.
    val viewModel: CheckoutPreviewViewModel = hiltViewModel()
    // Reading .value here subscribes the composition, so each new uiState emission recomposes the
    // screen with the latest state.
    val uiState = viewModel.uiState.collectAsState().value
    // Captured once per composition and may be null when there is no current entry; the safe calls
    // below then make all four collectors no-ops.
    val savedState = navController.currentBackStackEntry?.savedStateHandle

    // Selected address (as JSON) returned from the address selection screen.
    // The entry is removed before it is handed to the view model.
    LaunchedEffect(Unit) {
        // getStateFlow starts with the value already stored under the key, so a result written
        // before this effect began is still delivered; with the null default an absent key emits
        // null and is skipped.
        savedState?.getStateFlow<String?>(
            "selectedAddress",
            null
        )?.collect { json ->
            if (!json.isNullOrEmpty()) {
                // The key is dropped before dispatch so the same selection is not handed to the
                // view model a second time by a later collector on this entry.
                savedState.remove<String>("selectedAddress")
                viewModel.onSelectedAddressChangeJson(json)
            }
        }
    }

    // Updated address id; removed after firing so it is not replayed.
    LaunchedEffect(Unit) {
        savedState?.getStateFlow<String?>(
            "ADDRESS_ID_KEY",
            null
        )?.collect { mapAddressId ->
            if (!mapAddressId.isNullOrEmpty()) {
                savedState.remove<String>("ADDRESS_ID_KEY")
                viewModel.onTriggerEvent(CheckoutPreviewEvent.OnAddressUpdated(mapAddressId))
            }
        }
    }

    // Selected store (as JSON) together with the contact info written under
    // separate keys; all entries are cleared before dispatching.
    LaunchedEffect(Unit) {
        savedState?.getStateFlow<String?>(
            "selectedStore",
            null
        )?.collect { json ->
            if (!json.isNullOrEmpty()) {
                // The contact fields must be read before the removals below, because removing a
                // key discards its value; any of them may be null when the sender did not write
                // it, and they go to the view model as nullable.
                val userName = savedState.get<String>("storeUserName")
                val userLastName = savedState.get<String>("storeUserLastName")
                val userPhone = savedState.get<String>("storeUserPhone")
                savedState.remove<String>("selectedStore")
                savedState.remove<String>("storeUserName")
                savedState.remove<String>("storeUserLastName")
                savedState.remove<String>("storeUserPhone")
                viewModel.onSelectedStoreChangeJson(json, userName, userLastName, userPhone)
            }
        }
    }

    // Selected pickup point (as JSON) with its city id and contact info;
    // all entries are cleared before dispatching.
    LaunchedEffect(Unit) {
        savedState?.getStateFlow<String?>(
            "selectedPickupPoint",
            null
        )?.collect { json ->
            if (!json.isNullOrEmpty()) {
                // The city id and contact fields follow the same read-then-remove order as the
                // store branch; each may be null.
                val cityId = savedState.get<String>("selectedPickupPointCityId")
                val userName = savedState.get<String>("pickupUserName")
                val userLastName = savedState.get<String>("pickupUserLastName")
                val userPhone = savedState.get<String>("pickupUserPhone")
                savedState.remove<String>("selectedPickupPoint")
                savedState.remove<String>("selectedPickupPointCityId")
                savedState.remove<String>("pickupUserName")
                savedState.remove<String>("pickupUserLastName")
                savedState.remove<String>("pickupUserPhone")
                viewModel.onSelectedPickupPointChangeJson(
                    json, cityId, userName, userLastName, userPhone
                )
            }
        }
    }

    // NavigateToPayment passes the total price, delivery type, store or
    // pickup point name and the cart items JSON to the payment screen.
    LaunchedEffect(Unit) {
        // Events not matched below, such as edit clicks, toggles and contract acceptance, fall
        // into else and are ignored here.
        viewModel.uiEvent.collect { event ->
            when (event) {
                is CheckoutPreviewEvent.OnBackPress -> navigateBack()
                is CheckoutPreviewEvent.NavigateToPayment -> {
                    // The lambda is created once under LaunchedEffect(Unit), so the uiState
                    // captured at composition would be stale; reading uiState.value gets the state
                    // at the moment the event arrives.
                    val currentState = viewModel.uiState.value
                    // selectedStoreName prefers the selected store and falls back to the pickup point, so
                    // it is null when neither is selected, for example for home delivery.
                    navigate(
                        NavSources.NavCheckoutPaymentScreen(
                            totalPrice = currentState.totalPrice,
                            deliveryTypeGuid = currentState.selectedDeliveryType.guid,
                            selectedStoreName = currentState.selectedStore?.storeName
                                ?: currentState.selectedPickupPoint?.storeName,
                            shoppingCartItemsJson = currentState.shoppingCartItemsJson
                        )
                    )
                }
                is CheckoutPreviewEvent.NavigateToSelectAddress -> navigate(event.nav)
                else -> {}
            }
        }
    }

    // Passing the method reference keeps the content free of the view model, so it can be shown
    // with any state.
    CheckoutPreviewContent(
        state = uiState,
        onTriggerEvent = viewModel::onTriggerEvent
    )
}

@Composable
fun CheckoutPreviewContent(
    state: CheckoutPreviewState,
    onTriggerEvent: (CheckoutPreviewEvent) -> Unit
) {
    // Drawn ahead of the Column and shown only while state.isLoadingPreview is true.
    DefactoLoadingDialog(isLoading = state.isLoadingPreview)

    Column(
        modifier = Modifier.baseScreen(true).fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // remember(onTriggerEvent) keeps the same lambda instance across recompositions while the
        // callback is unchanged, so the child receives stable parameters; the same pattern is used
        // for every callback below.
        NavHeaderBar(
            modifier = Modifier,
            onBackClick = remember(onTriggerEvent) { { onTriggerEvent(CheckoutPreviewEvent.OnBackPress) } },
            title = "completeorder".localRemote()
        )

        // weight(1f) gives the list all the height left after the header and the bottom bar, so
        // the bar stays at the bottom and only the list scrolls.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 20.dp),
        ) {
            // The login card is added as the first list item only for guests.
            if (!state.isLoggedIn){
                item{
                    LoginRequiredCard(
                        onLoginClick = {}
                    )
                }
            }
            item {
                DeliveryDateSection(
                    deliveryTitle = state.estimatedDate,
                    deliveryQty = state.itemQty
                )
            }

            item {
                ProductImagesSection(productImages = state.productImages)
            }

            item {
                // Which of address, store or pickup point is shown is decided by the section from
                // selectedDeliveryType; each edit click is only reported as an event.
                DeliverySection(
                    deliveryType = state.selectedDeliveryType,
                    model = state.previewAddress,
                    storeModel = state.selectedStore,
                    pickupPointModel = state.selectedPickupPoint,
                    onEditAddressClick = remember(onTriggerEvent) { { onTriggerEvent(CheckoutPreviewEvent.OnEditAddressClick) } },
                    onEditCurrentAddress = remember(onTriggerEvent) { { onTriggerEvent(CheckoutPreviewEvent.OnEditCurrentAddress) } },
                    onEditStoreClick = remember(onTriggerEvent) { { onTriggerEvent(CheckoutPreviewEvent.OnEditStoreClick) } },
                    onEditPickupPointClick = remember(onTriggerEvent) { { onTriggerEvent(CheckoutPreviewEvent.OnEditPickupPointClick) } },
                )
            }

            item {
                ShippingInfoSection(info = state.campaignText)
            }

            item {
                // The toggles send the new expanded value back as an event, so expansion lives in
                // the state and survives recomposition.
                ContractsSection(
                    preInfoContent = state.preInfo,
                    saleContractContent = state.saleContract,
                    preInfoExpanded = state.isPreInfoExpanded,
                    saleContractExpanded = state.isSaleContractExpanded,
                    onPreInfoToggle = remember(onTriggerEvent) { { expanded -> onTriggerEvent(CheckoutPreviewEvent.TogglePreInfoExpanded(expanded)) } },
                    onSaleContractToggle = remember(onTriggerEvent) { { expanded -> onTriggerEvent(CheckoutPreviewEvent.ToggleSaleContractExpanded(expanded)) } },
                )
            }

            item { Spacer(modifier = Modifier.height(110.dp)) }
        }

        // Continuing is sent as ValidateAndContinue; the screen moves to payment only when a
        // NavigateToPayment event later arrives on uiEvent, and showContractError lets the bar
        // show a contract error.
        PreviewBottomBar(
            totalPrice = state.totalPrice,
            subTotal = state.subTotal,
            totalDiscountExcludingShipping = state.totalDiscountExcludingShipping,
            itemQty = state.itemQty,
            cargoPrice = state.cargoPrice,
            isContractCheckboxVisible = state.isContractCheckboxVisible,
            isContractsAccepted = state.isContractsAccepted,
            showContractError = state.showContractError,
            onCheckedChange = remember(onTriggerEvent) { { accepted -> onTriggerEvent(CheckoutPreviewEvent.SetContractsAccepted(accepted)) } },
            onContinueClick = remember(onTriggerEvent) { { onTriggerEvent(CheckoutPreviewEvent.ValidateAndContinue) } },
        )
    }
}
