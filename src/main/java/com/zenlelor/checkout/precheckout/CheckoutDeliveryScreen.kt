/*
 * Builds the checkout delivery screen in Compose and connects a Hilt view model's state and event
 * flows to the UI and to navigation. Picker screens return their results through the current back
 * stack entry's saved state handle. The screen passes each result to the view model, then removes
 * its keys so the same selection is not applied again. View model events are collected in one
 * long-lived effect and turned into navigation calls, and the content composable only draws the
 * state it is given and reports user actions through onEvent.
 */
package com.zenlelor.checkout.precheckout

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.zenlelor.DefactoLoading
import com.zenlelor.DefactoTypography
import com.zenlelor.baseScreen
import com.zenlelor.checkout.checkout.component.delivery.components.CheckoutDeliveryBottomView
import com.zenlelor.checkout.checkout.model.CheckoutAddress
import com.zenlelor.checkout.checkout.model.DeliveryTypeEnum
import com.zenlelor.checkout.precheckout.components.CheckoutAddressContent
import com.zenlelor.checkout.precheckout.components.CheckoutPickupPointContent
import com.zenlelor.checkout.precheckout.components.CheckoutStoreContent
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.theme.LocalColorsPalette

/**
 * The caller supplies the navigation callbacks, and navController is used only to reach the saved
 * state handle of the current back stack entry.
 */
@Composable
fun CheckoutDeliveryScreen(
    navController: NavHostController,
    navigate: (destination: NavSources) -> Unit,
    navigateBack: () -> Unit,
) {
    val model = hiltViewModel<CheckoutDeliveryViewModel>()
    val state = model.uiState.collectAsState()
    val context = LocalContext.current
    val localFocusManager = LocalFocusManager.current
    // The four flows come from the entry that is current when this composes. Each is null when
    // there is no current entry, so every later read uses safe calls.
    val selectedStore =
        navController.currentBackStackEntry?.savedStateHandle?.getStateFlow<String?>("selectedStore", null)
    val selectedAddress =
        navController.currentBackStackEntry?.savedStateHandle?.getStateFlow<String?>("selectedAddress", null)
    val selectedPickupPoint =
        navController.currentBackStackEntry?.savedStateHandle?.getStateFlow<String?>("selectedPickupPoint", null)
    val selectedPickupPointCityId =
        navController.currentBackStackEntry?.savedStateHandle?.getStateFlow<String?>("selectedPickupPointCityId", null)
    // Because the key is Unit, this runs once per entry into composition and reads current values
    // instead of collecting them. A value written while the screen stays composed is therefore not
    // seen here.
    DisposableEffect(Unit) {
        val savedStateHandle = navController.currentBackStackEntry?.savedStateHandle
        // The store contact fields are read only when a store result exists. All four keys are
        // removed after the hand-off so that a later entry does not apply the same store again.
        selectedStore?.value?.let { storeJson ->
            val storeUserName =
                savedStateHandle?.get<String>("storeUserName")
            val storeUserLastName =
                savedStateHandle?.get<String>("storeUserLastName")
            val storeUserPhone =
                savedStateHandle?.get<String>("storeUserPhone")
            model.onSelectedStoreFromNavigation(
                storeJson,
                userName = storeUserName,
                userLastName = storeUserLastName,
                userPhone = storeUserPhone
            )
            savedStateHandle?.remove<String>("selectedStore")
            savedStateHandle?.remove<String>("storeUserName")
            savedStateHandle?.remove<String>("storeUserLastName")
            savedStateHandle?.remove<String>("storeUserPhone")
        }
        // The address result travels as JSON under its own key. It is cleared right after the view
        // model receives it.
        selectedAddress?.value?.let {
            model.onSelectedAddressChangeJson(it)
            savedStateHandle?.remove<String>("selectedAddress")
        }
        // The city id is read from its own flow, while the contact fields come straight from the
        // handle. All five pickup keys are removed together once the view model has them.
        selectedPickupPoint?.value?.let { pickupPointJson ->
            val pickupCityId = selectedPickupPointCityId?.value
            val pickupUserName = savedStateHandle?.get<String>("pickupUserName")
            val pickupUserLastName = savedStateHandle?.get<String>("pickupUserLastName")
            val pickupUserPhone = savedStateHandle?.get<String>("pickupUserPhone")
            model.onSelectedPickupPointFromNavigation(
                pickupPointJson,
                cityId = pickupCityId,
                userName = pickupUserName,
                userLastName = pickupUserLastName,
                userPhone = pickupUserPhone
            )
            savedStateHandle?.remove<String>("selectedPickupPoint")
            savedStateHandle?.remove<String>("selectedPickupPointCityId")
            savedStateHandle?.remove<String>("pickupUserName")
            savedStateHandle?.remove<String>("pickupUserLastName")
            savedStateHandle?.remove<String>("pickupUserPhone")
        }
        // Nothing needs releasing. The effect is used only for its run-once start.
        onDispose { }
    }
    val addressHandle = navController.currentBackStackEntry?.savedStateHandle
    // Holds the last address id passed to the view model, so a repeated emission of that id is
    // dropped.
    val lastHandledAddressId = remember { mutableStateOf<String?>(null) }
    // Unlike the block above, this keeps collecting while the screen is composed, so an id written
    // later is still handled. Null or blank emissions are skipped, and that includes the null
    // written back below.
    LaunchedEffect(Unit) {
        addressHandle?.getStateFlow<String?>("ADDRESS_ID_KEY", null)
            ?.collect { id ->
                if (id.isNullOrBlank()) return@collect
                // For example, "42" arrives, is stored and forwarded, and the key is then reset to
                // null, which is skipped. Any later write of "42" is ignored while the remembered
                // value is still "42".
                if (id == lastHandledAddressId.value) return@collect
                lastHandledAddressId.value = id
                model.getAddressList(newAddressId = id)
                // Flag'i temizle ki tekrar tetiklenmesin
                addressHandle["ADDRESS_ID_KEY"] = null
            }
    }

    // This is called on every recomposition with the newest state. The collector inside reads that
    // state through rememberUpdatedState.
    HandleUiEvents(
        viewModel = model,
        navigate = navigate,
        navigateBack = navigateBack,
        context = context,
        state = state.value
    )

    //-------------------------------------------------------------------------------
    // Screen
    //-------------------------------------------------------------------------------
    val interactionSource = remember { MutableInteractionSource() }
    // Clicks that no child consumes clear focus. A null indication means the tap shows no visual
    // feedback.
    Box(modifier = Modifier
        .fillMaxSize()
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = true
        ) {
            localFocusManager.clearFocus()
        }) {
        CheckoutDeliveryScreenContent(
            state.value,
            onEvent = model::onTriggerEvent
        )
        // Drawn last in the Box, so the translucent loading layer sits above the content.
        DefactoLoading(
            isLoading = state.value.isLoading.safeGetFalse(),
            color = Color.Black.copy(alpha = .15f)
        )
    }
}

@Composable
private fun HandleUiEvents(
    viewModel: CheckoutDeliveryViewModel,
    navigate: (destination: NavSources) -> Unit,
    navigateBack: () -> Unit,
    context: Context,
    state: CheckoutDeliveryState,
) {
    // Lets the collector, which starts only once, read the latest state when each event arrives
    // without restarting the collection.
    val latestState = rememberUpdatedState(newValue = state)
    // Collection starts on first composition and lasts as long as this composable stays composed.
    // The navigation callbacks and context are the ones captured at that first start.
    LaunchedEffect(key1 = Unit) {
        viewModel.uiEvent.collect { event ->
            handleDeliveryEvent(
                event = event,
                navigate = navigate,
                navigateBack = navigateBack,
                context = context,
                viewModel = viewModel,
                state = latestState.value
            )
        }
    }
}

/**
 * Maps each view model event to a navigation call. Events not named here fall into the else branch
 * and do nothing on this screen.
 */
private suspend fun handleDeliveryEvent(
    event: CheckoutDeliveryEvent,
    navigate: (destination: NavSources) -> Unit,
    navigateBack: () -> Unit,
    context: Context,
    viewModel: CheckoutDeliveryViewModel,
    state: CheckoutDeliveryState,
) {
    when (event) {
        is CheckoutDeliveryEvent.OnBackPress -> {
            navigateBack.invoke()
        }

        is CheckoutDeliveryEvent.NavigateNext -> {
            navigate.invoke(event.nav)
        }

        is CheckoutDeliveryEvent.NavigateToSelectStore -> {
            // The store picker receives the name, surname and phone from the current checkout
            // address. These values come back under the storeUser keys read above.
            navigate.invoke(
                NavSources.NavCheckoutSelectStoreScreen(
                    state.checkoutAddress.userName,
                    state.checkoutAddress.userLastName,
                    state.checkoutAddress.userPhoneNumber
                )
            )
        }

        is CheckoutDeliveryEvent.NavigateToSelectPickupPoint -> {
            // This mirrors the store route with the pickup point picker, whose results return
            // under the pickup keys.
            navigate.invoke(
                NavSources.NavCheckoutSelectPickupPointScreen(
                    state.checkoutAddress.userName,
                    state.checkoutAddress.userLastName,
                    state.checkoutAddress.userPhoneNumber
                )
            )
        }

        else -> {}
    }
}

/**
 * Stateless content that draws only from state and sends every user action through onEvent, so it
 * can be shown without a view model, as the preview does.
 */
@Composable
fun CheckoutDeliveryScreenContent(
    state: CheckoutDeliveryState,
    onEvent: (CheckoutDeliveryEvent) -> Unit = {},
) {
    Column(
        modifier = Modifier
            .baseScreen(true)
            .fillMaxSize()
    ) {
        NavHeaderBar(
            modifier = Modifier,
            onBackClick = { onEvent(CheckoutDeliveryEvent.OnBackPress) },
            title = localRemote("completeorder")
        )

        // Weight 1f gives the list the height left over after the header and bottom view, which
        // keeps the bottom view pinned below the scrolling area.
        LazyColumn(modifier = Modifier.weight(1f)) {
            // The guest section is added only when isAuthTokenEmpty reports true.
            if (state.isAuthTokenEmpty) {
                item {
                    CheckoutGuestCompanyLayout()
                }
            }
            item {
                CheckoutDeliverySelectPlaceLayout(
                    state = state,
                )
            }
            item {
                CheckoutAddressContent(state, onEvent)
            }
            // The store and pickup point sections each appear only when their own flag on the
            // state allows them, so either, both or neither may show.
            if (state.clickAndCollectEnabled) {
                item {
                    CheckoutStoreContent(state, onTriggerEvent = onEvent)
                }
            }
            if (state.isPickupPointEnabled) {
                item {
                    CheckoutPickupPointContent(state, onTriggerEvent = onEvent)
                }
            }
        }
        CheckoutDeliveryBottomView(state, onEvent)
    }
}

/**
 * Shows a title and a "current/total" counter above a thin track that is filled by the progress
 * fraction.
 */
@Composable
fun ShoppingProgressBar(
    modifier: Modifier = Modifier,
    title: String,
    current: Int,
    total: Int,
    progress: Float,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = title,
                style = DefactoTypography.current.w300.copy(
                    color = LocalColorsPalette.current.blackDefault,
                    fontSize = 10.sp
                ),
            )
            // The counter is built from the raw numbers, so current 2 and total 4 show "2/4". It
            // does not depend on progress.
            Text(
                text = "$current/$total",
                style = DefactoTypography.current.w300.copy(
                    color = LocalColorsPalette.current.blackDefault,
                    fontSize = 10.sp
                )
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = LocalColorsPalette.current.black300)
                .height(3.dp),
        ) {
            // The filled bar takes progress as its fraction of the grey track's width. For
            // example, 0.5 fills half the track.
            Box(
                modifier = Modifier
                    .fillMaxWidth(fraction = progress)
                    .height(3.dp)
                    .background(color = LocalColorsPalette.current.blackDefault)
            )
        }
    }
}

/**
 * Renders the content with a sample state: an Address delivery type and fixed amounts of 100.0,
 * 150.0 and 200.0, with no view model involved.
 */
@Composable
fun CheckoutDeliveryScreenPreview() {
    CheckoutDeliveryScreenContent(
        state = CheckoutDeliveryState(
            checkoutAddress = CheckoutAddress(
                selectedDeliveryType = DeliveryTypeEnum.Address,
            ),
            deliveryAddressCargoPrice = 100.0,
            deliveryStoreCargoPrice = 150.0,
            pickupCargoPrice = 200.0
        ),
        onEvent = {}
    )
}
