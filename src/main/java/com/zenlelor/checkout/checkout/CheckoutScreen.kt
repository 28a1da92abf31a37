/*
 * Renders the checkout screen and connects it to CheckoutViewModel: the stateful CheckoutScreen
 * collects uiState, registers lifecycle and back-stack observers, sends screen events once, and
 * holds the pixel offsets that child sections report through onGloballyPositioned. Those offsets
 * feed two scroll paths: one-shot CheckoutEvents collected from viewModel.uiEvent, and changes to
 * checkoutValidationStateByOrder. Each path scrolls the shared scrollState after a 100 ms delay.
 * The stateless CheckoutScreen overload lays out a header, a scrolling column of delivery,
 * payment, summary and contracts, and a bottom summary bar, and sends user actions through
 * onTriggerEvent. CheckoutModalAndDialogs shows overlays chosen by ModalStateEnum flags in the
 * state and passes their results straight to view model methods.
 */
package com.zenlelor.checkout.checkout

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavHostController
import com.zenlelor.DefactoLoadingDialog
import com.zenlelor.checkout.checkout.component.CheckoutErrorDialog
import com.zenlelor.checkout.checkout.component.Contracts
import com.zenlelor.checkout.checkout.component.OrderSummaryCheckoutBottomView
import com.zenlelor.checkout.checkout.component.PaycellErrorDialog
import com.zenlelor.checkout.checkout.component.PaymentInfo
import com.zenlelor.checkout.checkout.component.delivery.DeliveryTypeContainer
import com.zenlelor.checkout.checkout.component.payment3d.CreditCardOtherCountryDialogV2
import com.zenlelor.checkout.checkout.component.payment3d.CreditCardSecurityV2
import com.zenlelor.checkout.checkout.component.payment3d.HepsipayPaymentWebview
import com.zenlelor.checkout.checkout.component.payment3d.HespiPayExpireAndCvvDialog
import com.zenlelor.checkout.checkout.component.payment3d.KaspiWaitingScreen
import com.zenlelor.checkout.checkout.component.payment3d.OtherPaymentWebview
import com.zenlelor.checkout.checkout.component.paymentTypeViews.turkiye.CardSelectModalView
import com.zenlelor.checkout.checkout.model.CheckoutValidationStateByOrder
import com.zenlelor.checkout.checkout.model.DeliveryTypeEnum
import com.zenlelor.checkout.checkout.model.ModalStateEnum
import com.zenlelor.checkout.checkout.model.PaymentErrorTypeEnum
import com.zenlelor.checkout.checkout.model.PaymentType
import com.zenlelor.checkout.checkout.viewmodel.cancelPayOnDeliverySmsVerification
import com.zenlelor.checkout.checkout.viewmodel.onSendOTPForPayOnDelivery
import com.zenlelor.checkout.checkout.viewmodel.verifyPayOnDeliverySms
import com.zenlelor.checkout.checkout.viewmodel.setShoppingCartOrderTypeAddress
import com.zenlelor.checkout.checkout.viewmodel.getAddressList
import com.zenlelor.checkout.checkout.viewmodel.cancelHepsiPaySmsVerification
import com.zenlelor.checkout.checkout.viewmodel.verifyHepsiPayOtp
import com.zenlelor.checkout.checkout.viewmodel.verifyHepsiPay
import com.zenlelor.checkout.checkout.viewmodel.cancelLidioSmsVerification
import com.zenlelor.checkout.checkout.viewmodel.verifyLidio
import com.zenlelor.checkout.checkout.viewmodel.cancelPurchaseLidioSmsVerification
import com.zenlelor.checkout.checkout.viewmodel.cancelPurchaseLidioCvvAndOtpVerification
import com.zenlelor.checkout.checkout.viewmodel.openPurchaseOTPDialogByCvv
import com.zenlelor.checkout.checkout.viewmodel.cancelPurchaseLidioCvvVerification
import com.zenlelor.checkout.checkout.viewmodel.finishPurchase
import com.zenlelor.checkout.checkout.viewmodel.closeHepsiPayDPreInfoDialog
import com.zenlelor.checkout.checkout.viewmodel.continueCheckoutHepsiPay
import com.zenlelor.checkout.checkout.viewmodel.getCvvLength
import com.zenlelor.checkout.checkout.viewmodel.getMobileExpressCardList
import com.zenlelor.checkout.shoppingCart.components.OrderSummaryView
import com.zenlelor.checkout.util.model.PaymentTypesEnum
import com.zenlelor.checkout.util.model.ResultErrorCodeEnum
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.components.dialog.cvvverificationdialog.CvvVerificationDialog
import com.zenlelor.components.dialog.smsverificationdialog.SmsVerificationDialog
import com.zenlelor.components.dialog.smsverificationdialog.SmsVerificationType
import com.zenlelor.constants.CommonConstants
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.extensions.openUrlInBrowserSafe
import com.zenlelor.extensions.openUrlInTabBrowser
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.savedcards.model.SavedCardTypeEnum
import com.zenlelor.scanandgo.shoppingCart.components.PriceBox
import com.zenlelor.theme.localColorsPalette
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * Stateful entry point. It gets the view model from Hilt, turns its StateFlow into Compose state,
 * and owns the scroll state and section offsets that the event and validation handlers need. The
 * offsets are written by the stateless overload below and read by the handlers on later
 * recompositions.
 */
@Composable
fun CheckoutScreen(
    navController: NavHostController,
    navigate: (NavSources) -> Unit,
    navigateBack: () -> Unit,
) {
    // hiltViewModel scopes the view model to the current navigation back-stack entry, so it
    // survives recomposition and configuration change while that entry stays on the stack.
    val viewModel = hiltViewModel<CheckoutViewModel>()
    // collectAsState recomposes this function each time uiState emits a new value. Every handler
    // below receives the value from the latest composition.
    val uiState by viewModel.uiState.collectAsState()

    val coroutineScope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current

    // Copies the delegated property into a plain local, so the same snapshot is passed to every
    // helper in this composition.
    val state = uiState

    // Handle lifecycle events
    HandleLifecycleEvents(lifecycleOwner, state, viewModel)

    // Listen for the address id returned through the back stack
    ObserveAddressKey(navController, viewModel, state)

    // A Unit key makes this block run once when the screen enters composition, not on each
    // recomposition. Both screen events and the payment-view tag are therefore sent a single time
    // per visit.
    LaunchedEffect(Unit) {
        // Name of the first Kotlin file on the current call stack
        val className = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") == true }
            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
        // Both stack-trace lookups take the first frame whose source file ends in .kt and strip
        // the extension. That file name is the label passed to sendScreenEvent.
        Timber.d("ClassNameLog:: className: $className")

        // Two screen events are sent back to back, payment first, then address. Both come from
        // this one screen.
        viewModel.sendScreenEvent("Checkout Payment Screen", className)

        val addressClassName = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") == true }
            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $addressClassName")
        viewModel.sendScreenEvent("Checkout Address Screen", addressClassName)

        // The payment view tag goes out after both screen events, inside the same one-time effect.
        viewModel.insiderTagPaymentViewEvent()

    }
    // The context is kept for HandleUiEvents, which starts the app settings activity and opens
    // payment URLs with it.
    val context = LocalContext.current
    // Used by the full-screen click handler below to clear focus, which also dismisses the
    // keyboard of a focused text field.
    val focusManager = LocalFocusManager.current
    // This scroll state is shared by the scrolling column, HandleUiEvents and
    // HandleValidationStates, so every programmatic scroll moves the same column.
    val scrollState = rememberScrollState()
    // This scope is tied to this composition. Scrolls launched in it are cancelled when the screen
    // leaves composition, and they do not block the uiEvent collector.
    val scope = rememberCoroutineScope()


    // Section offsets in pixels, measured from the top of the scrolling column's content. Each
    // starts at 0 until its section is laid out and reports its bounds. Sub-payment offsets are
    // relative to the payment block, so they are added to paymentYPosition. Example: a payment top
    // of 900 and a credit-card offset of 240 give a scroll target of 1140.
    val addressYPosition = remember { mutableIntStateOf(0) }
    val paymentYPosition = remember { mutableIntStateOf(0) }
    val subPaymentCreditCardYPosition = remember { mutableIntStateOf(0) }
    val subPaymentSavedCardYPosition = remember { mutableIntStateOf(0) }
    val subPaymentPayOnDeliveryYPosition = remember { mutableIntStateOf(0) }
    // One requester is shared with PaymentInfo and the validation scroll. When the Compay header
    // is selected, bringIntoView on it replaces an absolute scroll.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val contractYPosition = remember { mutableIntStateOf(0) }
    // The offsets are passed as Int values read during this composition, not as state holders.
    HandleUiEvents(
        viewModel,
        navigate,
        navigateBack,
        scope,
        scrollState,
        addressYPosition.intValue,
        paymentYPosition.intValue,
        subPaymentCreditCardYPosition.intValue,
        subPaymentPayOnDeliveryYPosition.intValue,
        contractYPosition.intValue,
        context,
        state,
    )


    // Scrolls to the first invalid section whenever the validation result in state changes.
    HandleValidationStates(
        state,
        scope,
        scrollState,
        addressYPosition.intValue,
        paymentYPosition.intValue,
        contractYPosition.intValue,
        bringIntoViewRequester
    )


    // Overlays are composed before the main Box. Each one appears only while its flag in state is
    // OPEN.
    CheckoutModalAndDialogs(state, viewModel)






    // A full-size clickable with no indication and its own interaction source: tapping any empty
    // area clears focus and shows no ripple.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = true,
                onClick = {
                    focusManager.clearFocus()
                },
            ),
    ) {
        // The loading dialog is composed first inside the Box and is shown only while
        // state.isLoading is true.
        DefactoLoadingDialog(isLoading = state.isLoading.safeGetFalse())
        // Delegates layout to the stateless overload. Each position lambda writes a measured pixel
        // offset back into the matching remembered int state.
        CheckoutScreen(
            checkoutState = state,
            onTriggerEvent = viewModel::onTriggerEvent,
            scrollState = scrollState,
            addressYPosition = {
                addressYPosition.intValue = it
            },
            paymentYPosition = {
                paymentYPosition.intValue = it
            },
            subPaymentCreditCardYPosition = {
                subPaymentCreditCardYPosition.intValue = it
            },
            subPaymentSavedCardYPosition = {
                subPaymentSavedCardYPosition.intValue = it
            },
            subPaymentPayOnDeliveryYPosition = {
                subPaymentPayOnDeliveryYPosition.intValue = it
            },
            bringIntoViewRequester = bringIntoViewRequester,
            contractYPosition = {
                contractYPosition.intValue = it
            }
        )
    }
}

/**
 * Attaches a lifecycle observer for as long as this lifecycle owner stays the same. A new owner
 * disposes the old observer and registers a fresh one.
 */
@Composable
private fun HandleLifecycleEvents(
    lifecycleOwner: LifecycleOwner,
    state: CheckoutState,
    viewModel: CheckoutViewModel,
) {
    val latestState = rememberUpdatedState(state)
    DisposableEffect(lifecycleOwner) {
        // The observer reads the latest state through rememberUpdatedState, because the
        // DisposableEffect is keyed only on lifecycleOwner.
        val observer = LifecycleEventObserver { _, event ->
            handleLifecycleEvent(event, latestState.value, viewModel)
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose stops lifecycle callbacks once the screen leaves
        // composition.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

/**
 * Maps lifecycle events to view model calls. Only ON_RESUME and ON_DESTROY act.
 */
private fun handleLifecycleEvent(
    event: Lifecycle.Event,
    state: CheckoutState,
    viewModel: CheckoutViewModel,
) {
    when (event) {
        Lifecycle.Event.ON_RESUME -> {
            // On each resume, the app-to-app payment is completed unless the selected other
            // payment type is CRAFT_GATE_KASPI. With no payment type set (null), the comparison is
            // false and completion runs.
            if (!(state.otherPayment.paymentType?.paymentType == PaymentTypesEnum.CRAFT_GATE_KASPI)) {
                viewModel.completeAppToAppPayment()
            }
        }

        // On destroy, the app-to-app payment is cancelled before the order type address is reset,
        // in that order.
        Lifecycle.Event.ON_DESTROY -> {
            viewModel.cancelAppToAppPayment()
            viewModel.setShoppingCartOrderTypeAddress()
        }

        else -> { /* Nothing to do */
        }
    }
}

/**
 * Collects one-shot UI events from the view model for the life of the screen and turns each into
 * navigation, a scroll, an intent or a state update.
 */
@Composable
private fun HandleUiEvents(
    viewModel: CheckoutViewModel,
    navigate: (NavSources) -> Unit,
    navigateBack: () -> Unit,
    scope: CoroutineScope,
    scrollState: ScrollState,
    addressYPosition: Int,
    paymentYPosition: Int,
    subPaymentCreditCardYPosition: Int,
    subPaymentPayOnDeliveryYPosition: Int,
    contractYPosition: Int,
    context: Context,
    state: CheckoutState,
) {
    // rememberUpdatedState lets the single long-running collector read the newest CheckoutState. A
    // plain capture would keep the state from the first composition.
    val latestState = rememberUpdatedState(state)
    val latestAddressY = rememberUpdatedState(addressYPosition)
    val latestPaymentY = rememberUpdatedState(paymentYPosition)
    val latestCreditCardY = rememberUpdatedState(subPaymentCreditCardYPosition)
    val latestPayOnDeliveryY = rememberUpdatedState(subPaymentPayOnDeliveryYPosition)
    val latestContractY = rememberUpdatedState(contractYPosition)
    // The collector is started once under a Unit key and runs until this composable leaves
    // composition.
    LaunchedEffect(Unit) {
        viewModel.uiEvent.collect { event ->
            val addressYPosition = latestAddressY.value
            val paymentYPosition = latestPaymentY.value
            val subPaymentCreditCardYPosition = latestCreditCardY.value
            val subPaymentPayOnDeliveryYPosition = latestPayOnDeliveryY.value
            val contractYPosition = latestContractY.value
            if (event is CheckoutEvent.OnBackPress) {
                // The screen navigates back first, then clears isLoading. The flag is reset on the
                // view model, which outlives this composable.
                navigateBack()
                viewModel.setCheckoutState {
                    copy(
                        isLoading = false,
                    )
                }
            } else if (event is CheckoutEvent.NavigateToCart) {
                // Any open payment error is dismissed before leaving, so the error state is
                // cleared before navigation back.
                viewModel.dismissPaymentError()
                navigateBack()
            } else if (event is CheckoutEvent.NavigateNext) {
                // NavigateNext carries its own NavSources destination. Loading is cleared after
                // navigating.
                navigate(event.nav)
                viewModel.setCheckoutState {
                    copy(
                        isLoading = false,
                    )
                }
            } else if (event is CheckoutEvent.FocusAddress) {
                // Each focus scroll runs in its own coroutine, so an animation never holds up the
                // collection of the next event. The 100 ms delay happens before the animated
                // scroll starts.
                scope.launch {
                    delay(100)
                    scrollState.animateScrollTo(addressYPosition)
                    TimberTagsEnum.Checkout.sendLog("FocusAddress addressYPosition $addressYPosition")
                }
            } else if (event is CheckoutEvent.FocusContracts) {
                scope.launch {
                    delay(100)
                    scrollState.animateScrollTo(contractYPosition)
                    TimberTagsEnum.Checkout.sendLog("FocusContracts contractYPosition $contractYPosition")
                }
            } else if (event is CheckoutEvent.FocusCreditCard) {
                // The credit-card scroll is skipped entirely when Store delivery is selected. For
                // any other delivery type, the target is the payment offset plus the credit-card
                // offset inside it.
                if (latestState.value.checkoutAddress.selectedDeliveryType != DeliveryTypeEnum.Store) {
                    scope.launch {
                        delay(100)
                        scrollState.animateScrollTo(paymentYPosition + subPaymentCreditCardYPosition)
                        TimberTagsEnum.Checkout.sendLog("FocusPaymentType paymentYPosition ${paymentYPosition + subPaymentCreditCardYPosition}")
                    }
                }
            } else if (event is CheckoutEvent.FocusPayOnDelivery) {
                scope.launch {
                    delay(100)
                    // Same sum as the credit-card case, using the pay-on-delivery offset within
                    // the payment block.
                    scrollState.animateScrollTo(paymentYPosition + subPaymentPayOnDeliveryYPosition)
                    TimberTagsEnum.Checkout.sendLog("FocusPaymentType paymentYPosition ${paymentYPosition + subPaymentPayOnDeliveryYPosition}")
                }
            } else if (event is CheckoutEvent.FocusPayment) {
                scope.launch {
                    delay(100)
                    scrollState.animateScrollTo(paymentYPosition)
                    TimberTagsEnum.Checkout.sendLog("FocusPayment FocusPayment paymentYPosition $paymentYPosition")
                }
            } else if (event is CheckoutEvent.FocusPickupStoreList) {
                // The pickup store list shares the address offset. For PickupPoint delivery, that
                // offset is computed differently in the stateless layout.
                scope.launch {
                    delay(100)
                    scrollState.animateScrollTo(addressYPosition)
                    TimberTagsEnum.Checkout.sendLog("FocusPickupStoreList deliveryPickupListYPosition $addressYPosition")
                }
            } else if (event is CheckoutEvent.OnNavigateCheckoutSuccess) {
                // Post-order work in the view model runs before navigating to the success screen.
                viewModel.doAfterOrderSuccess()

                // checkoutVariant decides the destination: true selects
                // NavCheckoutSuccessScreenV2, false the older success screen. Both receive the
                // same arguments.
                if (latestState.value.checkoutVariant) {
                    navigate(
                        NavSources.NavCheckoutSuccessScreenV2(
                            orderNumber = event.orderIndex,
                            cardNumber = event.creditCardNumber,
                            cardExpireMonth = event.cardExpireMonth,
                            cardExpireYear = event.cardExpireYear,
                            cardCvv = event.cardCvv,
                            deliveryTypeGuid = latestState.value.checkoutAddress.selectedDeliveryType.guid,
                            selectedStoreName = latestState.value.checkoutAddress.selectedStore?.storeName,
                            selectedSavedCard = try{
                                // The selected saved card is passed as a JSON string. A
                                // SerializationException is logged and replaced by an empty
                                // string, so navigation still happens.
                                Json.encodeToString(latestState.value.savedCard.selectedSavedCard)
                            }catch (error: SerializationException) {
                                    TimberTagsEnum.Error.sendLog("encodeToString:model = ${latestState.value.savedCard.selectedSavedCard} ${error.message}")
                                    ""
                            },
                            paymentType = latestState.value.selectedPaymentTypesEnum.value
                        )
                    )
                } else {
                    navigate(
                        NavSources.NavCheckoutSuccessScreen(
                            orderNumber = event.orderIndex,
                            cardNumber = event.creditCardNumber,
                            cardExpireMonth = event.cardExpireMonth,
                            cardExpireYear = event.cardExpireYear,
                            cardCvv = event.cardCvv,
                            deliveryTypeGuid = latestState.value.checkoutAddress.selectedDeliveryType.guid,
                            selectedStoreName = latestState.value.checkoutAddress.selectedStore?.storeName,
                            selectedSavedCard = try{
                                // Same encoding and fallback as the V2 branch above.
                                Json.encodeToString(latestState.value.savedCard.selectedSavedCard)
                            }catch (error: SerializationException) {
                                TimberTagsEnum.Error.sendLog("encodeToString:model = ${latestState.value.savedCard.selectedSavedCard} ${error.message}")
                                ""
                            },
                            paymentType = latestState.value.selectedPaymentTypesEnum.value
                        )
                    )
                }
                // Loading is cleared only after the success navigation has been requested.
                viewModel.setCheckoutState {
                    copy(
                        isLoading = false,
                    )
                }
            } else if (event is CheckoutEvent.OpenSettings) {
                // Opens the system details page for this app. The URI is built as the package
                // scheme plus this app's package name, for example package:<packageName>.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", context.packageName, null)
                intent.data = uri
                context.startActivity(intent)
            } else if (event is CheckoutEvent.OnOpenOtherPaymentApp) {
                // The payment URL opens in an external browser through the extension, then loading
                // is cleared.
                context.openUrlInBrowserSafe(event.url)
                viewModel.setCheckoutState {
                    copy(
                        isLoading = false,
                    )
                }
            } else if (event is CheckoutEvent.OnOpenOtherPaymentTabApp) {
                // Same as the browser case, but the URL opens through the tab-browser extension.
                context.openUrlInTabBrowser(event.url)
                viewModel.setCheckoutState {
                    copy(
                        isLoading = false,
                    )
                }
            }
        }
    }
}

/**
 * Restarts its effect each time checkoutValidationStateByOrder changes to a value that is not
 * equal to the previous one. Other state changes do not retrigger it.
 */
@Composable
private fun HandleValidationStates(
    state: CheckoutState,
    scope: CoroutineScope,
    scrollState: ScrollState,
    addressYPosition: Int,
    paymentYPosition: Int,
    contractYPosition: Int,
    bringIntoViewRequester: BringIntoViewRequester,
    ) {
    // Keying on the validation object means that repeating an equal result does not scroll again.
    LaunchedEffect(state.checkoutValidationStateByOrder) {
        val checkoutValidationState = state.checkoutValidationStateByOrder
        // The Compay header flag is read here so the scroll helper can choose bringIntoView over
        // an absolute offset.
        val isCompayPaymentHeaderSelected = state.isCompayPaymentHeaderSelected.safeGetFalse()
        handleValidationScrolling(
            checkoutValidationState,
            scope,
            scrollState,
            addressYPosition,
            paymentYPosition,
            contractYPosition,
            isCompayPaymentHeaderSelected,
            bringIntoViewRequester,
            )
    }
}

/**
 * Chooses at most one scroll target. The when branches are checked in order: address, then
 * payment, then contracts, and the first match wins. Example: isAddressOk true, isPaymentTypeOk
 * false and isContractsOk false scrolls only to payment.
 */
private suspend fun handleValidationScrolling(
    validationState: CheckoutValidationStateByOrder,
    coroutineScope: CoroutineScope,
    scrollState: ScrollState,
    addressYPosition: Int,
    paymentYPosition: Int,
    contractYPosition: Int,
    isCompayPaymentHeaderSelected: Boolean,
    bringIntoViewRequester: BringIntoViewRequester,
    ) {
    when {
        shouldScrollToAddress(validationState) -> {
            handleScrollToPosition(
                coroutineScope,
                scrollState,
                addressYPosition,
                "checkoutValidationStateByOrder addressYPosition",
            )
        }

        shouldScrollToPayment(validationState) -> {
            // Payment scrolling is inline, not through handleScrollToPosition, because it may call
            // bringIntoView on the requester instead of using paymentYPosition.
            coroutineScope.launch {
                delay(100)
                if (isCompayPaymentHeaderSelected) {
                    bringIntoViewRequester.bringIntoView()
                } else {
                    scrollState.animateScrollTo(paymentYPosition)
                }

                // The log prints paymentYPosition even when bringIntoView was used.
                TimberTagsEnum.Checkout.sendLog("checkoutValidationStateByOrder paymentYPosition $paymentYPosition")
            }
        }

        shouldScrollToContracts(validationState) -> {
            handleScrollToPosition(
                coroutineScope,
                scrollState,
                contractYPosition,
                "checkoutValidationStateByOrder contractYPosition",
            )
        }
    }
}

/**
 * Declared suspend but does not suspend. It launches in the given scope and returns at once, and
 * the delay, scroll and log run in that new coroutine.
 */
private suspend fun handleScrollToPosition(
    coroutineScope: CoroutineScope,
    scrollState: ScrollState,
    position: Int,
    logMessage: String,
    ) {
    coroutineScope.launch {
        delay(100)
        scrollState.animateScrollTo(position)
        TimberTagsEnum.Checkout.sendLog(
            "$logMessage $position"
        )
    }
}

/**
 * A field triggers a scroll only when it equals false, so true leaves the section alone. Either
 * the validity flag or the focus flag is enough.
 */
private fun shouldScrollToAddress(validationState: CheckoutValidationStateByOrder): Boolean =
    validationState.isAddressOk == false ||
            validationState.focusAddress == false

private fun shouldScrollToPayment(validationState: CheckoutValidationStateByOrder): Boolean =
    validationState.isPaymentTypeOk == false ||
            validationState.focusPaymentType == false

/**
 * Contracts scroll on a failed contract check, a false focus flag, or a failed privacy contract
 * check.
 */
private fun shouldScrollToContracts(validationState: CheckoutValidationStateByOrder): Boolean =
    validationState.isContractsOk == false ||
            validationState.focusContracts == false ||
            validationState.isPrivacyContractOk == false
























/**
 * Stateless layout of the checkout page. It holds no view model and reports section positions and
 * user actions through callbacks, which is why the preview can render it with no-op lambdas.
 */
@Composable
fun CheckoutScreen(
    checkoutState: CheckoutState,
    onTriggerEvent: (CheckoutEvent) -> Unit = {},
    scrollState: ScrollState = rememberScrollState(),
    addressYPosition: (Int) -> Unit,
    paymentYPosition: (Int) -> Unit,
    subPaymentPayOnDeliveryYPosition: (Int) -> Unit,
    subPaymentCreditCardYPosition: (Int) -> Unit,
    subPaymentSavedCardYPosition: (Int) -> Unit,
    bringIntoViewRequester: BringIntoViewRequester,
    contractYPosition: (Int) -> Unit,
) {
    // Height of the bottom summary view, kept clear of the scrolling content
    val bottomViewHeightState = remember { mutableStateOf(0.dp) }
    // A bottom-only inset equal to the bottom bar's measured height. It is subtracted from the
    // keyboard inset below, so the scrolling column is not pushed up twice. Example: a keyboard
    // inset of 300.dp and a bar height of 80.dp leave 220.dp of padding. A bar taller than the
    // keyboard leaves 0.
    val bottomWindowInsets = WindowInsets(
        left = 0.dp,
        top = 0.dp,
        right = 0.dp,
        bottom = bottomViewHeightState.value
    )
    // System bars minus the IME and navigation bars leaves mostly the status bar at the top. The
    // bottom navigation bar area is not padded here.
    Column(
        modifier = Modifier
            .windowInsetsPadding(WindowInsets.systemBars.exclude(WindowInsets.ime).exclude(WindowInsets.navigationBars))
            .fillMaxSize()
            .background(localColorsPalette.current.checkoutDefaultBackground)
    ) {

        // Fixed header above the scrolling area. The title text comes from localRemote with the
        // key completeorder.
        Box(
        ) {
            Column(
                modifier = Modifier.align(Alignment.TopCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val checkoutTitle =
                    localRemote("completeorder")
                NavHeaderBar(
                    modifier = Modifier,
                    onBackClick = { onTriggerEvent(CheckoutEvent.OnBackPress) },
                    title = checkoutTitle,
                )

            }

        }
        // weight(1f) gives the scrolling column all height left between the header and the bottom
        // bar. The IME padding is applied before verticalScroll, so the scrollable viewport
        // shrinks when the keyboard opens.
        Column(modifier = Modifier
            .windowInsetsPadding(WindowInsets.ime.exclude(bottomWindowInsets))
            .weight(1f)
            .verticalScroll(scrollState)

        ) {
            // The delivery section reports its bounds inside the scrolling column, and that
            // becomes addressYPosition.
            if (checkoutState.isDeliveryVisible()) {
                DeliveryTypeContainer(
                    state = checkoutState,
                    onTriggerEvent = onTriggerEvent,
                    modifier = Modifier.onGloballyPositioned { coordinates ->
                        if (checkoutState.checkoutAddress.selectedDeliveryType == DeliveryTypeEnum.PickupPoint) {
                            // For PickupPoint, the reported offset is the section's bottom edge
                            // minus 1200 pixels rather than its top. Example: a bottom of 2000
                            // gives 800. Other delivery types report the top edge.
                            addressYPosition(coordinates.boundsInParent().bottom.toInt() - 1200)
                        } else {
                            addressYPosition(coordinates.boundsInParent().top.toInt())
                        }

                    }
                )
            }

            // The payment block appears only when paymentTypes is not null. sortedWith is stable,
            // so entries with equal orderNumber keep their list order.
            checkoutState.paymentTypes?.let { paymentTypes ->
                val orderedPaymentTypes =
                    paymentTypes.sortedWith(compareBy { it.orderNumber })
                // The payment block reports its top as paymentYPosition. The sub-payment callbacks
                // are passed through for offsets measured inside it.
                PaymentInfo(
                    checkoutState = checkoutState,
                    onTriggerEvent = onTriggerEvent,
                    paymentTypeList = orderedPaymentTypes,
                    subPaymentPayOnDeliveryYPosition = subPaymentPayOnDeliveryYPosition,
                    subPaymentCreditCardYPosition = subPaymentCreditCardYPosition,
                    subPaymentSavedCardYPosition = subPaymentSavedCardYPosition,
                    bringIntoViewRequester = bringIntoViewRequester,
                    modifier = Modifier.onGloballyPositioned { coordinates: LayoutCoordinates ->
                        paymentYPosition(coordinates.boundsInParent().top.toInt())
                    }
                )
            }



            // The scan-and-go layout adds a price box with the total price under the payment
            // block.
            if (checkoutState.isScanAndGoPage) {
                Spacer(modifier = Modifier.height(16.dp))
                PriceBox(priceText = checkoutState.totalPrice.safeGet())
            }


            // Order Summary View
            checkoutState.orderSummary?.let { orderSummaryModel ->
                OrderSummaryView(
                    summaryList = orderSummaryModel,
                    isDrawerOpen = checkoutState.orderSummaryDiscountExpandToggle,
                    onClickOrderSummaryDiscountExpand =
                    { onTriggerEvent(CheckoutEvent.OnClickOrderSummaryDiscountExpand) },
                    modifier = Modifier
                )
            }

            // Contract Agreement View
            if (checkoutState.getContractVisibility()) {
                // Reports its top edge as contractYPosition, the target for FocusContracts and for
                // validation scrolling.
                Contracts(
                    state = checkoutState,
                    onTriggerEvent = onTriggerEvent,
                    modifier = Modifier.onGloballyPositioned { coordinates: LayoutCoordinates ->
                        contractYPosition(coordinates.boundsInParent().top.toInt())
                    }
                )
            }
        }


        // The bottom bar sits outside the scrolling column, so it stays visible while the content
        // scrolls.
        Box{

            val orderSummaryModel = checkoutState.orderSummary
            // onSizeChanged stores the bar's height, which rebuilds bottomWindowInsets on the next
            // composition. scrollToContractBox sends FocusContracts through the same event path as
            // other actions.
            OrderSummaryCheckoutBottomView(
                checkoutState = checkoutState,
                onTriggerEvent = onTriggerEvent,
                summaryList = orderSummaryModel,
                focusContact = { onTriggerEvent(CheckoutEvent.FocusContracts) },
                onHeightMeasured = { deviceHeigh ->
                    bottomViewHeightState.value = deviceHeigh
                }
            )
        }

    }

}

/**
 * Builds the stateless screen from a hand-made state with two payment types. Both have orderNumber
 * 1, so the stable sort keeps the credit card first. All callbacks are no-ops.
 */
@Composable
fun CheckoutScreenPreview() {
    // Mock data for preview
    val state = CheckoutState(
        paymentTypes = listOf(
            PaymentType(
                id = PaymentTypesEnum.CREDIT_CARD.value,
                name = "Kredi Kartı / Banka Kartı",
                isActive = true,
                logoUrl = "",
                paymentTypeName = "Kredi Kartı",
                orderNumber = 1,
                defaultInstallmentId = "123",
                webViewUrl = "123",
                isOpenUrlInApp = false,
                isSelected = false,
                paymentType = PaymentTypesEnum.CREDIT_CARD
            ),
            PaymentType(
                id = PaymentTypesEnum.ON_DELIVERY.value,
                name = "Kapıda",
                isActive = true,
                logoUrl = "",
                paymentTypeName = "Kapıda Kartı",
                orderNumber = 1,
                defaultInstallmentId = "123",
                webViewUrl = "123",
                isOpenUrlInApp = false,
                isSelected = false,
                paymentType = PaymentTypesEnum.ON_DELIVERY
            )
        )
    )

    // A fresh requester is created here because no scrolling or validation runs in the preview.
    val bringIntoViewRequester = BringIntoViewRequester()

    CheckoutScreen(
        checkoutState = state,
        onTriggerEvent = {},
        scrollState = rememberScrollState(),
        addressYPosition = { },
        paymentYPosition = { },
        subPaymentCreditCardYPosition = { },
        subPaymentPayOnDeliveryYPosition = { },
        subPaymentSavedCardYPosition = { },
        bringIntoViewRequester = bringIntoViewRequester,
        contractYPosition = { },
    )
}













/**
 * Shows every overlay whose flag is open. Each group checks its own flags on its own, so more than
 * one overlay can be composed at once.
 */
@Composable
fun CheckoutModalAndDialogs(
    state: CheckoutState,
    viewModel: CheckoutViewModel,
    ) {
    ShowSmsVerificationDialogs(state, viewModel)
    ShowPaymentErrorDialogs(state, viewModel)
    ShowCardDialogs(state, viewModel)
    ShowPaymentWebviewDialogs(state, viewModel)
    ShowOtherPaymentDialogs(state, viewModel)
}

/**
 * Chooses among SMS and CVV dialogs by separate ModalStateEnum flags. Each dialog's callbacks go
 * straight to the matching view model extension.
 */
@Composable
private fun ShowSmsVerificationDialogs(
    state: CheckoutState,
    viewModel: CheckoutViewModel,
    ) {
    // Pay-on-delivery SMS check with a six-digit code and autofill off. A null error message
    // becomes an empty string. Resend asks for a new pay-on-delivery code.
    if (state.payOnDelivery.smsVerificationState == ModalStateEnum.OPEN) {
        SmsVerificationDialog(
            phoneNumber = state.payOnDelivery.phoneNumber.text.safeGet(),
            errorMessage = state.payOnDelivery.smsVerificationErrorMessage ?: "",
            timeLeft = state.timeLeft,
            onDismiss = { viewModel.cancelPayOnDeliverySmsVerification() },
            onVerify = { viewModel.verifyPayOnDeliverySms(it) },
            onRepeat = { viewModel.onSendOTPForPayOnDelivery() },
            otpLength = 6,
            isLoading = state.payOnDelivery.isVerifyLoading.safeGetFalse(),
            smsVerificationType = SmsVerificationType.DeliverySms,
        )
    }

    // The hepsiOtp dialog is not dismissible. Resend calls verifyHepsiPay again, and the code goes
    // to verifyHepsiPayOtp. After the safe-call check passes, hepsiOtp is non-null, so
    // smsStateTimeLeft is read without a safe call.
    if (state.savedCard.hepsiOtp?.showSmsState == ModalStateEnum.OPEN) {
        SmsVerificationDialog(
            phoneNumber = state.savedCard.userPhone.safeGet(),
            errorMessage = "",
            timeLeft = state.savedCard.hepsiOtp.smsStateTimeLeft,
            onDismiss = { viewModel.cancelHepsiPaySmsVerification() },
            onVerify = { viewModel.verifyHepsiPayOtp(it) },
            onRepeat = { viewModel.verifyHepsiPay() },
            otpLength = 6,
            smsVerificationType =  SmsVerificationType.SavedCard(
                type = SavedCardTypeEnum.HepsiPay,
                userName = state.savedCard.userName.safeGet()
            ),
        )
    }

    // Eight-digit code for the MobilExpress saved-card flow. On success, the code is passed to
    // getMobileExpressCardList, and resend calls verifyLidio.
    if (state.savedCard.showSmsVerificationForLidio == ModalStateEnum.OPEN) {
        SmsVerificationDialog(
            phoneNumber = state.savedCard.userPhone.safeGet(),
            errorMessage = "",
            timeLeft = state.savedCard.smsVerificationForLidiaTimeLeft,
            onDismiss = { viewModel.cancelLidioSmsVerification() },
            onVerify = { viewModel.getMobileExpressCardList(it) },
            onRepeat = { viewModel.verifyLidio() },
            otpLength = 8,
            smsVerificationType =  SmsVerificationType.SavedCard(
                type = SavedCardTypeEnum.MobilExpress,
            ),
        )
    }

    // Purchase code dialog. Its length comes from state.savedCard.lidioPurchaseOtpLength, and no
    // resend handler is passed. The code completes the purchase through finishPurchase.
    if (state.savedCard.showPurchaseSmsVerificationForLidio == ModalStateEnum.OPEN) {
        SmsVerificationDialog(
            phoneNumber = state.savedCard.userPhone.safeGet(),
            errorMessage = "",
            timeLeft = state.savedCard.purchaseSmsVerificationTimeLeft,
            onDismiss = { viewModel.cancelPurchaseLidioSmsVerification() },
            onVerify = { viewModel.finishPurchase(otp = it) },
            otpLength = state.savedCard.lidioPurchaseOtpLength,
            smsVerificationType =  SmsVerificationType.SavedCard(
                type = SavedCardTypeEnum.MobilExpress,
            )
        )
    }

    // CVV step that comes before a purchase code: the entered CVV opens the purchase OTP dialog
    // and does not finish the purchase.
    if(state.savedCard.showPurchaseCvvAndOtpVerificationForLidio == ModalStateEnum.OPEN) {
        CvvVerificationDialog(
            onDismiss = {
                viewModel.cancelPurchaseLidioCvvAndOtpVerification()
            },
            onVerify = { cvv ->
                viewModel.openPurchaseOTPDialogByCvv(cvv)
            },
            maxCvvSize = CommonConstants.CREDIT_CARD_CVV_MAX_LEN
        )
    }
    // CVV-only purchase: finishPurchase gets the CVV with otp set to null.
    if (state.savedCard.showPurchaseCvvVerificationForLidio == ModalStateEnum.OPEN) {
        CvvVerificationDialog(
            onDismiss = {
                viewModel.cancelPurchaseLidioCvvVerification()
            },
            onVerify = { cvv ->
                viewModel.finishPurchase(otp = null, cvv = cvv)
            },
            maxCvvSize = CommonConstants.CREDIT_CARD_CVV_MAX_LEN
        )
    }
}

/**
 * Shows one error dialog while the payment error is OPEN. Paycell errors get their own dialog, and
 * every other type gets the generic one.
 */
@Composable
private fun ShowPaymentErrorDialogs(
    state: CheckoutState,
    viewModel: CheckoutViewModel,
    ) {
    if (state.paymentError.modalState == ModalStateEnum.OPEN) {
        when (state.paymentError.errorType) {
            PaymentErrorTypeEnum.Paycell -> {
                PaycellErrorDialog(
                    errorMessage = state.paymentError.message,
                    onDismiss = { viewModel.dismissPaymentError() }
                )
            }

            else -> {
                // On dismiss, a STOCK_NOT_FOUND error sends NavigateToCart through the view model,
                // and its handler in HandleUiEvents dismisses the error and navigates back. Any
                // other error code is only dismissed.
                CheckoutErrorDialog(
                    errorMessage = state.paymentError.message,
                    onDismiss = {
                        if (state.paymentError.errorCode == ResultErrorCodeEnum.STOCK_NOT_FOUND) {
                            viewModel.onTriggerEvent(CheckoutEvent.NavigateToCart)
                        } else {
                            viewModel.dismissPaymentError()
                        }
                    }
                )
            }
        }
    }
}

/**
 * Card-related overlays. Several use !! on their inputs, so the view model must set those fields
 * before opening each modal, or composition throws.
 */
@Composable
private fun ShowCardDialogs(
    state: CheckoutState,
    viewModel: CheckoutViewModel,
    ) {
    if (state.savedCard.isCardSelectModelOpen.safeGetFalse()) {
        // Payment types are sorted by orderNumber, as in the main layout. A null list becomes an
        // empty list for the modal.
        val payments = state.paymentTypes?.sortedWith(compareBy { it.orderNumber })

        CardSelectModalView(
            checkoutState = state,
            onTriggerEvent = viewModel::onTriggerEvent,
            orderedPaymentTypeList = payments ?: emptyList()
        )
    }

    // While the security modal is open, formData must be non-null. The !! also smart-casts
    // creditCardSecurityModel, which lets the two URL arguments read it without a safe call.
    if (state.creditCardModel.creditCardSecurityModel?.isModalOpen.safeGetFalse())
        CreditCardSecurityV2(
            formData = state.creditCardModel.creditCardSecurityModel?.formData!!,
            creditCardSecureSuccessUrl = state.creditCardModel.creditCardSecurityModel.creditCardSecureSuccessUrl.safeGet(),
            creditCardSecureMobilExpressSuccessUrl = state.creditCardModel.creditCardSecurityModel.creditCardSecureMobilExpressSuccessUrl.safeGet(),
            checkoutState = state,
            onTriggerEvent = viewModel::onTriggerEvent,

            )

    // hepsiPay3dModalTypeEnum must be set whenever this modal is OPEN. The CVV length comes from
    // the selected card's BIN, using the value from safeGet when there is no selected card.
    if (state.savedCard.hepsiDialogModal == ModalStateEnum.OPEN) {
        HespiPayExpireAndCvvDialog(
            modalType = state.savedCard.hepsiPay3dModalTypeEnum!!,
            cvvSize = viewModel.getCvvLength(state.savedCard.selectedSavedCard?.binNumber.safeGet()),
            onDismiss = { viewModel.closeHepsiPayDPreInfoDialog() },
            onVerify = { cardNo: String, expiryMonth: String, expiryYear: String ->
                viewModel.continueCheckoutHepsiPay(cardNo, expiryMonth, expiryYear)
            }
        )
    }

    // Add saved card requirements modal
    if (state.savedCard.defaultWebviewModal == ModalStateEnum.OPEN && state.savedCard.formData != null) {
        // Needs formData, which the condition checks, and both success URLs, which !! requires.
        // The first !! also smart-casts creditCardSecurityModel for the second URL.
        CreditCardSecurityV2(
            formData = state.savedCard.formData,
            creditCardSecureSuccessUrl = state.savedCard.creditCardSecurityModel?.creditCardSecureSuccessUrl!!,
            creditCardSecureMobilExpressSuccessUrl = state.savedCard.creditCardSecurityModel.creditCardSecureMobilExpressSuccessUrl!!,
            checkoutState = state,
            onTriggerEvent = viewModel::onTriggerEvent,
        )
    }
}

/**
 * Both branches show the same webview with otherPayment's token and device id. Each takes its URL
 * from the formData its modal flag belongs to: savedCard's or otherPayment's.
 */
@Composable
private fun ShowPaymentWebviewDialogs(
    state: CheckoutState,
    viewModel: CheckoutViewModel,
    ) {

    // Add hepsi pay requirements modal
    if (state.savedCard.hepsiWebviewModal == ModalStateEnum.OPEN && state.savedCard.formData != null) {
        HepsipayPaymentWebview(
            form = state.savedCard.formData,
            jwtToken = state.otherPayment.jwtToken,
            deviceId = state.otherPayment.deviceId,
            checkoutState = state,
            onTriggerEvent = viewModel::onTriggerEvent
        )
    }

    if (state.otherPayment.otherPaymentHepsiWebviewModal == ModalStateEnum.OPEN && state.otherPayment.formData != null) {
        HepsipayPaymentWebview(
            form = state.otherPayment.formData,
            jwtToken = state.otherPayment.jwtToken,
            deviceId = state.otherPayment.deviceId,
            checkoutState = state,
            onTriggerEvent = viewModel::onTriggerEvent
        )
    }
}

/**
 * Overlays for other payment methods. The two webview variants also require otherPayment.formData
 * to be non-null before composing.
 */
@Composable
private fun ShowOtherPaymentDialogs(
    state: CheckoutState,
    viewModel: CheckoutViewModel,
    ) {
    // other payment
    if (state.otherPayment.otherPaymentDefaultWebviewModal == ModalStateEnum.OPEN && state.otherPayment.formData != null) {
        OtherPaymentWebview(
            checkoutState = state,
            onTriggerEvent = viewModel::onTriggerEvent

        )
    }

    // The payment URL and payment type passed to this dialog both come from otherPayment.
    if (state.otherPayment.otherPaymentV2WebviewModal == ModalStateEnum.OPEN && state.otherPayment.formData != null) {
        CreditCardOtherCountryDialogV2(
            checkoutState = state,
            url = state.otherPayment.formData,
            paymentType = state.otherPayment.paymentType,
            onTriggerEvent = viewModel::onTriggerEvent
        )

    }
    // Add kaspi dialog
    if (state.otherPayment.otherPaymentKaspiPageModal == ModalStateEnum.OPEN) {
        // This waiting screen is the only overlay here that receives the view model itself, in
        // addition to state and the event callback.
        KaspiWaitingScreen(
            viewModel = viewModel,
            state = state,
            onTriggerEvent = viewModel::onTriggerEvent
        )
    }
}

/**
 * Listens on the current back-stack entry's saved-state handle for an address id that another
 * destination puts under ADDRESS_ID_KEY. The result reloads the address list.
 */
@Composable
fun ObserveAddressKey(
    navController: NavHostController,
    viewModel: CheckoutViewModel,
    state: CheckoutState,
) {
    // Passing the lifecycle owner to observe means values are delivered only while that owner is
    // at least STARTED.
    val lifecycleOwner = LocalLifecycleOwner.current
    // A Unit key registers the LiveData observer once per composition entry and removes it on
    // dispose.
    DisposableEffect(Unit) {
        // If there is no current back-stack entry, liveData is null, and both observe and
        // removeObserver are skipped.
        val liveData = navController.currentBackStackEntry?.savedStateHandle
            ?.getLiveData<String>("ADDRESS_ID_KEY")

        val observer = Observer<String> { result ->
            Timber.d("setCustomerAddressLog:: result: $result - ${viewModel.newAddressId}")
            // A non-blank id that differs from the last stored newAddressId is treated as a new
            // address: it is stored, then the list reloads, selects it and scrolls to it. Example:
            // stored 12, result 15 takes this branch. A second delivery of 15 falls to the plain
            // reload below.
            if (state.checkoutAddress.selectedDeliveryType == DeliveryTypeEnum.Address && !result.isNullOrBlank() && viewModel.newAddressId != result) {
                Timber.d("setCustomerAddressLog:: triggered -> $result - ${viewModel.newAddressId}")
                viewModel.newAddressId = result
                viewModel.getAddressList(newAddressId = result)
            } else if (state.checkoutAddress.selectedDeliveryType == DeliveryTypeEnum.Address) {

                // A blank or repeated id, with Address delivery selected, reloads the list and
                // selects the given id without scrolling. For other delivery types, neither reload
                // runs.
                viewModel.getAddressList(newAddressId = result)
            }

            // Clear data after processing it
            navController.currentBackStackEntry?.savedStateHandle?.remove<String>("ADDRESS_ID_KEY")
        }

        // The observer is attached to the LiveData with the composition's lifecycle owner, not the
        // back-stack entry's.
        liveData?.observe(lifecycleOwner, observer)

        onDispose {
            // Detaches the observer when the screen leaves composition, so the view model is not
            // called after that.
            liveData?.removeObserver(observer)
        }
    }
}
