/*
 * Renders the order-success screen in Compose as two overloads. The stateful overload gets the
 * Hilt view model and collects its uiState. It shows the SMS, save-card-offer and
 * saved-card-result dialogs whenever their ModalStateEnum field is OPEN, and turns each one-shot
 * item from eventFlow into a navigation callback or a snackbar. It then hands the state, plus a
 * lambda that forwards every OrderSuccessEvent to the model, to the stateless overload, which lays
 * out the visible content. currentClassName reads the call stack so analytics events can be tagged
 * with a source name.
 */
package com.zenlelor.checkout.checkout.orderSuccess

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoLoading
import com.zenlelor.DefactoTypography
import com.zenlelor.baseScreen
import com.zenlelor.checkout.checkout.component.orderSuccess.GiftClubGuestTotalPointViewV2
import com.zenlelor.checkout.checkout.component.orderSuccess.GiftClubLoginTotalPointViewV2
import com.zenlelor.checkout.checkout.component.orderSuccess.OrderDeliveryDetailsV2
import com.zenlelor.checkout.checkout.component.orderSuccess.SaveCardOfferDialog
import com.zenlelor.checkout.checkout.component.orderSuccess.SaveCardViewV2
import com.zenlelor.checkout.checkout.component.orderSuccess.SavedCardResultDialog
import com.zenlelor.checkout.checkout.model.DeliveryInfo
import com.zenlelor.checkout.checkout.model.ModalStateEnum
import com.zenlelor.checkout.checkout.model.orderSuccess.OrderSummaryTitle
import com.zenlelor.checkout.checkout.model.orderSuccess.PaymentInfo
import com.zenlelor.components.dialog.DialogType
import com.zenlelor.components.dialog.smsverificationdialog.SmsVerificationDialog
import com.zenlelor.components.dialog.smsverificationdialog.SmsVerificationType
import com.zenlelor.components.snackbar.SnackBarView
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette
import kotlinx.coroutines.launch
import timber.log.Timber

// Resolves the name of the first Kotlin file on the current call stack
private inline fun currentClassName(): String {
    // No matching frame gives "Unknown". Platform frames such as Thread.getStackTrace come from
    // Java files and are skipped, so the match is the first Kotlin frame; for the calls in this
    // file that is this file itself.
    val element = Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") ?: false }
    // Keeps only the bare file name, e.g. OrderSuccessScreenV2.kt becomes OrderSuccessScreenV2.
    val className = element?.fileName?.removeSuffix(".kt") ?: "Unknown"
    Timber.d("ClassNameLog:: className: $className")
    return className
}

/**
 * Stateful entry point: owns the view model, the snackbar state and the event collection, and
 * wires their results to the four navigation callbacks passed in by the caller.
 */
@Composable
fun OrderSuccessScreenV2(
    navigate: (NavSources) -> Unit,
    navigateBack: () -> Unit,
    changeTab: (NavSources) -> Unit,
    onContinueShopping: () -> Unit,
) {
    // Obtained through Hilt, so the same instance survives recomposition for as long as its owner
    // lives.
    val model = hiltViewModel<OrderSuccessViewModel>()
    // Every new uiState emission recomposes this function and the stateless overload below.
    val state by model.uiState.collectAsState()

    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    // Both values are remembered so the snackbar queue and its success or error styling survive
    // recomposition; the event handlers below write the flag just before or after showing a
    // message.
    val snackBarHostState = remember { SnackbarHostState() }
    val isSuccessSnackbar = remember { mutableStateOf(false) }

    // region SMS Dialog Popup
    if (state.lidioSaveCardSmsVerificationState == ModalStateEnum.OPEN) {
        // Shown only while the state field is OPEN. All callbacks go to the model, so closing the
        // dialog depends on the model changing that field.
        SmsVerificationDialog(
            phoneNumber = state.userPhone.safeGet(),
            errorMessage = "",
            timeLeft = state.timeLeft,
            onDismiss = { model.closeLidioSaveCardPopup() },
            onVerify = { otp -> model.verifySaveLidioCardOtp(otp) },
            onRepeat = { model.sendOtpForLidioCardSaving() },
            otpLength = 6,
            smsVerificationType = SmsVerificationType.DeliverySmsV2
        )
    }
    // endregion

    // region Save Card Offer PopUp
    if (state.showSaveCardOfferPopUp == ModalStateEnum.OPEN) {
        // A positive answer dismisses the popup directly, while a negative answer passes the
        // dialog's own event through the general event handler.
        SaveCardOfferDialog(
            onDismiss = { model.dismissSaveCardOfferPopUp() },
            onTriggerEvent = { event ->
                model.onTriggerEvent(event)
            },
            isOfferForSavedCard = state.isOfferForSavedCard
        )
    }
    // endregion

    LaunchedEffect(state.summarySavedCardEnabled) {
        // The key makes this effect run on first composition and again whenever
        // summarySavedCardEnabled changes; the offer popup is requested only when the flag is
        // false at that moment.
        if (!state.summarySavedCardEnabled) {
            model.showSaveCardOfferPopUp()
        }
    }

    // The Unit key sends the screen event once each time this composable enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        val className = currentClassName()
        model.sendScreenEvent("Transaction Screen", className)
    }

    LaunchedEffect(Unit) {
        // Collection runs in the remembered composition scope rather than the effect's own scope,
        // and events are handled one at a time in arrival order.
        // The screen's own actions (continue shopping, order detail, snackbars) come back on uiEvent.
        scope.launch {
            collectOrderSuccessEvents(model, navigateBack, onContinueShopping, navigate, scope, changeTab, snackBarHostState, isSuccessSnackbar)
        }
        scope.launch {
            model.eventFlow.collect { event ->
                when (event) {
                    is OrderSuccessUiEvent.NavigateBack -> {
                        navigateBack()
                    }

                    is OrderSuccessUiEvent.ShowErrorDialog -> {
                        // A null message is passed on as an empty string.
                        navigate(NavSources.NoInternetDestinationModal(event.message ?: ""))
                    }

                    is OrderSuccessUiEvent.OpenFavoriteListDialog -> {
                        navigate(NavSources.NavGuestLoginScreen())
                    }

                    is OrderSuccessUiEvent.NavigateToFavorites -> {
                        changeTab(NavSources.NavFavoriteScreen)
                    }

                    is OrderSuccessUiEvent.ContinueShopping -> {
                        onContinueShopping()
                    }

                    OrderSuccessUiEvent.ReOrder -> {
                        navigate(NavSources.ReOrderSources)
                    }

                    is OrderSuccessUiEvent.SystemDialog -> {
                        // showSnackbar suspends until the snackbar goes away, so it runs in its
                        // own coroutine and the collector can keep taking events. The flag then
                        // gives this message error styling.
                        scope.launch {
                            snackBarHostState.showSnackbar(message = event.message)
                        }
                        isSuccessSnackbar.value = false
                    }

                    is OrderSuccessUiEvent.IsGuestOrder -> {
                        // Guest orders go to the guest order detail, which finds the order by its id
                        // and the phone number it was placed with.
                        navigate(NavSources.NavGuestOrderDetail(orderId = event.orderId, phoneNumber = event.phoneNumber))
                    }

                    is OrderSuccessUiEvent.AddToCartSuccessResponse -> {
                        scope.launch {
                            snackBarHostState.showSnackbar(event.message)
                        }
                        isSuccessSnackbar.value = true
                    }

                    is OrderSuccessUiEvent.AddToCartResponseDialogForNavigationToCart -> {
                        // Opens a success modal whose negative button continues shopping and whose
                        // positive action switches tabs in two steps: first to Nothing, then to
                        // the cart.
                        navigate(
                            NavSources.MessageModal(
                                pType = DialogType.SUCCESS_DIALOG,
                                title = "",
                                message = event.message,
                                negativeButtonText = "general.continueShopping".localRemote(),
                                positiveButtonText = "order.logout.viewCart".localRemote(),
                                onEvent = {
                                    scope.launch {
                                        changeTab(NavSources.Nothing)
                                        changeTab(NavSources.NavShoppingCartScreen)
                                    }
                                }
                            )
                        )
                    }

                    is OrderSuccessUiEvent.ExpandedOrderProductDetail -> {
                        // Opens the product detail for the expanded product (its variant index)
                        // carried by the event.
                        navigate(NavSources.NavDetailScreen(productVariantIndex = event.expandedProductId))
                    }
                }
            }
        }
    }

    // Always enabled, so system back never pops this screen and instead behaves like continue
    // shopping.
    BackHandler(true) {
        onContinueShopping()
    }

    // A tap anywhere on the background clears keyboard focus; indication = null hides the ripple
    // for this catch-all click.
    Box(
        modifier = Modifier
            .baseScreen(isFullScreen = state.isFullScreen)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = true,
                onClick = {
                    focusManager.clearFocus()
                }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Hosts every snackbar shown above; isSuccess picks the styling that the last event set.
        // Dismissing one is reported to the model.
        SnackBarView(
            isSuccess = isSuccessSnackbar.value,
            hostState = snackBarHostState,
            onCloseClicked = {
                model.onTriggerEvent(OrderSuccessEvent.DismissSnackBar)
            }
        )

        // region Success Pop-Up
        if (state.showSuccessPopUp == ModalStateEnum.OPEN) {
            // Both onIconCloseDialog and onButtonCloseDialog send the same summary event type and differ only
            // in the third argument: the literal "3.X" or the localized close label.
            SavedCardResultDialog(
                onDismiss = {
                    model.dismissSavedCardSuccess()
                },
                onIconCloseDialog = {
                    val className = currentClassName()
                    model.onTriggerEvent(
                        OrderSuccessEvent.OnSaveCardSuccessCloseDialogSummaryEvent(
                            "Order Success Screen",
                            className,
                            "3.X"
                        )
                    )

                },
                onButtonCloseDialog = {
                    val className = currentClassName()
                    model.onTriggerEvent(
                        OrderSuccessEvent.OnSaveCardSuccessCloseDialogSummaryEvent(
                            "Order Success Screen",
                            className,
                            "common.close".localRemote()
                        )
                    )
                }
            )
        }
        // endregion

        DefactoLoading(isLoading = state.isLoading.safeGetFalse(), color = Color.White)
        // Delegates layout to the stateless overload; every UI action comes back to the model
        // through onTriggerEvent.
        OrderSuccessScreenV2(
            state = state,
            onEvent = { event -> model.onTriggerEvent(event) }
        )
    }
}

/**
 * Stateless layout that reads only the state it is given and reports actions through onEvent. The
 * no-op default lets the preview call it without a model.
 */
@Composable
fun OrderSuccessScreenV2(
    state: OrderSuccessState,
    onEvent: (OrderSuccessEvent) -> Unit = {}
) {

    // The whole column scrolls vertically, and the 16dp side padding applies to every child,
    // including the product row.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .verticalScroll(rememberScrollState())
            .padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Icon(
            painter = painterResource(com.zenlelor.features.common.R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Start).padding(8.dp)
                .safeClickable{
                    // The close icon reports continue shopping as a model event, while system back
                    // calls the callback directly.
                    onEvent(OrderSuccessEvent.OnContinueShopping)
                },
        )

        Spacer(modifier = Modifier.height(16.dp))

        OrderTopInfoViewV2(state)

        // Gift Club Login Total Point
        if (state.orderSummaryTitle?.isGiftClubLoginTotalViewVisible.safeGetFalse()) {
            // Shown only when safeGetFalse on the possibly-null visibility flag of
            // orderSummaryTitle returns true; the spacers exist only together with the section.
            Spacer(modifier = Modifier.height(8.dp))
            GiftClubLoginTotalPointViewV2(
                state = state,
                onEvent = onEvent
            )
            Spacer(modifier = Modifier.height(12.dp))
        }

        // Gift Club Guest
        if (state.orderSummaryTitle?.isGiftClubGuestInfoVisible.safeGetFalse()) {
            Spacer(modifier = Modifier.height(8.dp))
            // The guest section is decided independently of the login section above, so both can
            // be visible at once.
            GiftClubGuestTotalPointViewV2(state, onEvent)
            Spacer(modifier = Modifier.height(8.dp))
        }

        // Save Card
        if (state.orderSummaryTitle?.showSavedCard.safeGetFalse() && state.summarySavedCardEnabled && !state.isCardSaved) {
            Spacer(modifier = Modifier.height(12.dp))
            // All three conditions must hold: the summary allows it, saving is enabled, and no
            // card has been saved yet, so setting isCardSaved hides this view.
            SaveCardViewV2(
                state = state,
                onEvent = onEvent
            )
            Spacer(modifier = Modifier.height(12.dp))
        }

        if (state.isOrderSummaryError.not()) {
            // Delivery details are left out entirely while the summary is in an error state.
            OrderDeliveryDetailsV2(state, onEvent)
        }

        // Product Images Row
        Spacer(modifier = Modifier.height(24.dp))
        state.orderProduct.let { productList ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The safe call means a null product list draws an empty row, just like an empty
                // list.
                productList?.forEachIndexed { index, product ->
                    DefactoAsyncImage(
                        modifier = Modifier
                            .width(100.dp)
                            .height(150.dp).clickable{
                                // Every image opens the same order detail by order id, whichever
                                // product was tapped.
                                onEvent(OrderSuccessEvent.OnGoToOrderDetail(state.orderId.safeGet()))
                            },
                        model = product.imageUrl,
                        contentDescription = "Product Image",
                        contentScale = ContentScale.FillBounds
                    )

                    // Spacers go only between images: with 3 products, indices 0 and 1 add a gap
                    // and index 2 does not, giving 2 gaps.
                    if (index < productList.size - 1) {
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                }
            }
        }
    }
}

@Composable
fun OrderTopInfoViewV2(state: OrderSuccessState) {
    // Centres the success icon, the received message and the order number row horizontally.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The icon is tinted with the palette's default black, whatever colours the drawable has.
        Image(
            painter = painterResource(id = com.zenlelor.features.common.R.drawable.ic_check_checkout_ondelivery_sms),
            contentDescription = "Success Icon",
            modifier = Modifier.size(36.dp),
            colorFilter = ColorFilter.tint(localColorsPalette.current.blackDefault)
        )

        Spacer(modifier = Modifier.height(6.dp))

        Text(
            text = "order.received".localRemote(),
            color = localColorsPalette.current.blackDefault,
            fontSize = 14.sp,
            style = DefactoTypography.current.w500
        )

        Spacer(modifier = Modifier.height(16.dp))

        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "${"orderno".localRemote()}: ",
                style = DefactoTypography.current.w300.copy(fontSize = 12.sp)
            )
            // Makes only the order number selectable, so the user can copy it without the label.
            SelectionContainer {
                // Rendered through a string template; in the preview 1234L shows as 1234.
                Text(
                    "${state.orderNumber}",
                    fontSize = 12.sp,
                    style = DefactoTypography.current.w500
                )
            }

        }
    }
}

@Composable
@Preview
fun OrderSuccessScreenV2Preview() {
    // Preview with fixed sample data: the result popup is CLOSE and the product list is empty, so
    // no dialog or images appear.
    OrderSuccessScreenV2(
        state = OrderSuccessState(
            isOrderSummaryError = false,
            orderNumber = 1234L,
            orderSummaryTitle = OrderSummaryTitle(),
            errorMessage = null,
            orderProduct = emptyList(),
            deliveryInfo = DeliveryInfo(),
            paymentInfo = PaymentInfo(),
            userPhone = "",
            showSuccessPopUp = ModalStateEnum.CLOSE,
            orderId = "5000000000"
        ),
        onEvent = {}
    )
}
