/*
 * Builds the order-confirmation screen shown after checkout, using Jetpack Compose with a
 * Hilt-provided OrderSuccessViewModel. The stateful OrderSuccessScreen collects the view model's
 * uiState and renders the stateless overload, which stacks the top info block, the delivery and
 * product sections, and the payment info. User actions go up as OrderSuccessEvent values through
 * onTriggerEvent to the view model. One-off events come back on uiEvent and become navigation, tab
 * changes or snackbars. Dialogs for card-save SMS verification and the save result are driven by
 * ModalStateEnum fields in the state.
 */
package com.zenlelor.checkout.checkout.orderSuccess

import android.text.TextUtils
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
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
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.em
import androidx.hilt.navigation.compose.hiltViewModel

import com.zenlelor.DefactoLoading
import com.zenlelor.DefactoTypography
import com.zenlelor.baseScreen
import com.zenlelor.safeClick
import com.zenlelor.safeClickable
import com.zenlelor.checkout.checkout.component.orderSuccess.DeliveryDetailAndProducts
import com.zenlelor.checkout.checkout.component.orderSuccess.GiftCardView
import com.zenlelor.checkout.checkout.component.orderSuccess.GiftClubGuestTotalPointView
import com.zenlelor.checkout.checkout.component.orderSuccess.GiftClubLoginTotalPointView
import com.zenlelor.checkout.checkout.component.orderSuccess.OrderDeliveryDetailsV2
import com.zenlelor.checkout.checkout.component.orderSuccess.PaymentInfo
import com.zenlelor.checkout.checkout.component.orderSuccess.SaveCardView
import com.zenlelor.checkout.checkout.component.orderSuccess.SavedCardResultDialog
import com.zenlelor.checkout.checkout.model.ModalStateEnum
import com.zenlelor.checkout.checkout.model.orderSuccess.OrderSummaryTitle
import com.zenlelor.common.parseHtmlToAnnotatedStringWithAlignment
import com.zenlelor.components.dialog.smsverificationdialog.SmsVerificationDialog
import com.zenlelor.components.dialog.smsverificationdialog.SmsVerificationType
import com.zenlelor.components.snackbar.SnackBarView
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.enums.BottomBarItemsEnum
import com.zenlelor.navigation.NavSources
import com.zenlelor.theme.LocalColorsPalette

import java.util.Locale

import kotlinx.coroutines.launch

import timber.log.Timber

@Composable
fun OrderSuccessScreen(
    navigate: (NavSources) -> Unit,
    changeTab: (NavSources) -> Unit,
    onBackClick: () -> Unit,
    onContinueShopping: () -> Unit,
) {
    // The view model is scoped by hiltViewModel to the current navigation entry, so it survives
    // recompositions and keeps one uiState for the whole screen.
    val viewModel = hiltViewModel<OrderSuccessViewModel>()
    val state by viewModel.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    val snackBarHostState = remember { SnackbarHostState() }
    // Held outside the snackbar host because SnackbarHostState has no success flag of its own;
    // SnackBarView reads this to style the message currently shown.
    val isSuccessSnackbar = remember { mutableStateOf(false) }

    // Composed only while the verification state is OPEN, so closing it is done by the view model
    // changing the state, not by this screen. Close, verify and resend are routed to the view
    // model's card-saving methods.
    if (state.lidioSaveCardSmsVerificationState == ModalStateEnum.OPEN) {
        SmsVerificationDialog(
            state.userPhone.safeGet(),
            "",
            state.timeLeft,
            viewModel::closeLidioSaveCardPopup,
            viewModel::verifySaveLidioCardOtp,
            viewModel::sendOtpForLidioCardSaving,
            6,
            smsVerificationType = SmsVerificationType.DeliverySms,
        )
    }

    // Runs once when the screen enters composition and sends a screen event tagged with the name
    // of the first stack frame whose file ends in ".kt". A frame with no file name falls back to
    // "Unknown".
    LaunchedEffect(Unit) {
        val className = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") == true }
            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        viewModel.sendScreenEvent("Transaction Screen", className)
    }

    // Keyed on onBackClick so the wrapper lambda is rebuilt only when the caller passes a
    // different callback.
    val onBack = remember(onBackClick) {
        {
            onBackClick()
        }
    }

    // Always enabled, so system back never does its default pop here and always goes through
    // onBackClick.
    BackHandler(true, onBack)

    // The collector runs in the composition's remembered scope, so it keeps receiving one-off
    // events for as long as the screen stays composed.
    LaunchedEffect(Unit) {
        scope.launch {
            viewModel.uiEvent.collect { event ->
                when (event) {
                    is OrderSuccessEvent.OnContinueShopping -> {
                        onContinueShopping()
                    }
                    is OrderSuccessEvent.OnGoToOrderDetail -> {
                        // The order-detail destination is marked full-screen before it is handed
                        // to navigate.
                        navigate(NavSources.NavOrderDetail(event.orderId, 0, true).apply { isFullScreen(true) })
                    }
                    is OrderSuccessEvent.ShowSnackBar -> {
                        // Run in its own coroutine because showSnackbar suspends until the
                        // snackbar goes away, and awaiting it inline would stop later events from
                        // being collected. Any visible snackbar is dismissed first so the new
                        // message replaces it rather than queuing behind it. The success flag is
                        // set before showing so the new message is styled correctly.
                        scope.launch {
                            snackBarHostState.currentSnackbarData?.dismiss()
                            isSuccessSnackbar.value = event.isSuccess
                            snackBarHostState.showSnackbar(event.message)
                        }
                    }
                    is OrderSuccessEvent.DismissSnackBar -> {
                        scope.launch {
                            snackBarHostState.currentSnackbarData?.dismiss()
                        }
                    }
                    is OrderSuccessEvent.NavigateToGiftClub -> {
                        navigate(event.navSources)
                    }
                    is OrderSuccessEvent.NavigateToProfile -> {
                        // Profile is reached by switching the bottom-bar tab through changeTab,
                        // not by pushing a destination with navigate.
                        changeTab(BottomBarItemsEnum.PROFILE.navigation)
                    }
                    // The user's own input events come back here too; the screen has nothing to do for them.
                    else -> Unit
                }
            }
        }
    }

    // A tap on any empty area clears focus, which also closes the soft keyboard. The ripple is
    // turned off so the whole screen does not flash on every tap.
    Box(modifier = Modifier
        .baseScreen(state.isFullScreen)
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null  // No ripple effect
        ) {
            focusManager.clearFocus()
        }
    ) {
        // Dismissing from the snackbar view sends DismissSnackBar to the view model instead of
        // dismissing the host state directly.
        SnackBarView(
            hostState = snackBarHostState,
            onCloseClicked = {
                viewModel.onTriggerEvent(OrderSuccessEvent.DismissSnackBar)
            },
            isSuccess = isSuccessSnackbar.value,
        )

        // The saved-card result dialog stays up until dismissSavedCardSuccess changes
        // showSuccessPopUp away from OPEN.
        if (state.showSuccessPopUp == ModalStateEnum.OPEN) {
            SavedCardResultDialog(
                onDismiss = viewModel::dismissSavedCardSuccess
            )
        }

        DefactoLoading(isLoading = state.isLoading.safeGetFalse(), color = Color.White)
        // All events from the content go to viewModel.onTriggerEvent, so the content never touches
        // the view model itself.
        OrderSuccessScreen(state) { viewModel.onTriggerEvent(it) }
    }
}

/**
 * Stateless overload that depends only on state and a callback, so it can be rendered with a
 * hand-built state. The default callback drops every event.
 */
@Composable
fun OrderSuccessScreen(
    state: OrderSuccessState,
    onTriggerEvent: (OrderSuccessEvent) -> Unit = {},
) {
    // Padding comes after verticalScroll, so the 16dp side margins scroll with the content instead
    // of framing the viewport.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
    ) {
        OrderTopInfoView(state = state, onTriggerEvent = onTriggerEvent)
        // When the order summary failed to load, only the top confirmation block is shown and the
        // delivery, product and payment sections are left out.
        if (!state.isOrderSummaryError) {
            DeliveryDetailAndProducts(state, onTriggerEvent)
            OrderDeliveryDetailsV2(state, onTriggerEvent)
            HorizontalDivider(
                modifier = Modifier
                    .padding(top = 14.dp, bottom = 24.dp)
                    .fillMaxWidth(),
                thickness = 1.dp,
                color = LocalColorsPalette.current.black300
            )
            PaymentInfo(state, onTriggerEvent)
        }
    }
}

/**
 * Draws the centred header: the success icon, the received and sent messages, the order number,
 * the continue-shopping button, then whichever optional blocks the state enables. All visible text
 * comes from localRemote keys.
 */
@Composable
fun OrderTopInfoView(
    state: OrderSuccessState,
    onTriggerEvent: (OrderSuccessEvent) -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(24.dp))
        Image(
            painter = painterResource(R.drawable.ic_check_checkout_ondelivery_sms),
            contentDescription = "Success Icon",
            modifier = Modifier.size(32.dp)
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = "order.received".localRemote(),
            color = LocalColorsPalette.current.successDefault,
            fontSize = 16.sp,
            style = DefactoTypography.current.w700
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = "order.send.info".localRemote(),
            modifier = Modifier
                .padding(horizontal = 50.dp),
            color = LocalColorsPalette.current.textDefaultBlack,
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            style = DefactoTypography.current.w400
        )
        Spacer(Modifier.height(16.dp))
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Static "Order No:" label
            Text(
                text = "orderno".localRemote() + ": ",
            )
            // Dynamic part with select-copy functionality and letter spacing
            SelectionContainer {
                Text(
                    text = state.orderNumber.toString(),
                    fontSize = 14.sp,
                    style = DefactoTypography.current.w700.copy(
                        letterSpacing = 0.15.em
                    )
                )
            }
        }
        Spacer(Modifier.height(24.dp))
        // Both the button and its label send OnContinueShopping, each wrapped by safeClick or
        // safeClickable.
        Button(
            onClick = safeClick {
                onTriggerEvent(OrderSuccessEvent.OnContinueShopping)
            },
            contentPadding = PaddingValues(0.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.Black
            ),
            shape = RectangleShape,
            modifier = Modifier.defaultMinSize(
                minWidth = 160.dp,
                minHeight = 30.dp
            )
        ) {
            Text(
                text = "shopping".localRemote(),
                color = Color.White,
                fontSize = 14.sp,
                style = DefactoTypography.current.w500,
                textAlign = TextAlign.Center,
                maxLines = 1,
                modifier = Modifier.safeClickable {
                    onTriggerEvent(OrderSuccessEvent.OnContinueShopping)
                }
            )
        }
        Spacer(Modifier.height(24.dp))
        // The order-detail link is hidden under the same error flag as the lower sections. It
        // sends orderId through safeGet, so a missing id is never passed as null.
        if (!state.isOrderSummaryError) {
            Text(
                text = "anchor.order.detail".localRemote(),
                fontSize = 14.sp,
                modifier = Modifier.safeClickable {
                    onTriggerEvent(OrderSuccessEvent.OnGoToOrderDetail(state.orderId.safeGet()))
                },
                style = DefactoTypography.current.w500,
                textDecoration = if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) != View.LAYOUT_DIRECTION_RTL) TextDecoration.Underline else TextDecoration.None
            )
            Spacer(Modifier.height(12.dp))
        }
        // The gift-club and gift-card blocks are each gated by a flag on the nullable
        // orderSummaryTitle. A null title, or a null flag, counts as false through safeGetFalse,
        // so that block is hidden. Each visible block gets 12dp above and below it.
        if (state.orderSummaryTitle?.isGiftClubLoginTotalViewVisible.safeGetFalse()) {
            Spacer(Modifier.height(12.dp))
            GiftClubLoginTotalPointView(state, onTriggerEvent)
            Spacer(Modifier.height(12.dp))
        }
        if (state.orderSummaryTitle?.isGiftCardPointViewVisible.safeGetFalse()) {
            Spacer(Modifier.height(12.dp))
            GiftCardView(state, onTriggerEvent)
            Spacer(Modifier.height(12.dp))
        }
        if (state.orderSummaryTitle?.isGiftClubGuestInfoVisible.safeGetFalse()) {
            Spacer(Modifier.height(12.dp))
            GiftClubGuestTotalPointView(state, onTriggerEvent)
            Spacer(Modifier.height(12.dp))
        }
        // The save-card offer needs the title flag and also that the card is not yet saved. Once
        // isCardSaved turns true, the offer disappears even if showSavedCard stays true.
        if (state.orderSummaryTitle?.showSavedCard.safeGetFalse() && !state.isCardSaved) {
            Spacer(Modifier.height(12.dp))
            SaveCardView(state, onTriggerEvent)
            Spacer(Modifier.height(12.dp))
        }
        // The optional footer is shown only when its remote text is not blank. The text is fetched
        // again and parsed from HTML into an annotated string with its own alignment.
        if ("order.info2".localRemote().isNotBlank()) {
            Spacer(Modifier.height(12.dp))
            Text(
                text = "order.info2".localRemote().parseHtmlToAnnotatedStringWithAlignment(),
                fontSize = 14.sp,
                style = DefactoTypography.current.w400,
                textAlign = TextAlign.Center,
            )
        }
        Spacer(Modifier.height(16.dp))
    }
}

/**
 * Renders only the header block from a fully positional OrderSuccessState, with a no-op event
 * handler.
 */
@Composable
fun OrderSuccessScreenPreview() {
    OrderTopInfoView(
        state = OrderSuccessState(
            false,
            false,
            "",
            1234L,
            null,
            OrderSummaryTitle(),
            "",
            false,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            emptyList(),
            null,
            null,
            "",
            ModalStateEnum.CLOSE,
            ModalStateEnum.CLOSE,
            "",
        ),
        onTriggerEvent = {}
    )
}
