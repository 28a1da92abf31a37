/*
 * Renders the payment step of checkout from one state object and sends every user action back as
 * an event. The stateful entry point gets the view model, collects its state with lifecycle
 * awareness and listens to its one-off event stream for navigation. It then hands both to the
 * stateless content composable. That content draws a scrollable column whose middle part changes
 * with the selected payment method, a pinned bottom summary bar and a loading overlay, then layers
 * dialogs and web views on top, each gated by its own state flags. Nothing is kept locally: every
 * change comes from the view model reacting to events.
 */
package com.zenlelor.checkout.checkoutpayment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.zenlelor.DefactoLoading
import com.zenlelor.DefactoTypography
import com.zenlelor.baseScreen
import com.zenlelor.checkout.checkout.component.CheckoutErrorDialog
import com.zenlelor.checkout.checkoutpayment.components.CheckoutPaymentCardPointView
import com.zenlelor.checkout.checkoutpayment.components.DynamicPaymentMethodGrid
import com.zenlelor.checkout.checkoutpayment.components.PaymentBottomBar
import com.zenlelor.checkout.checkoutpayment.components.cashondelivery.CashOnDeliveryForm
import com.zenlelor.checkout.checkoutpayment.components.creditcard.CreditCardForm
import com.zenlelor.checkout.checkoutpayment.components.creditcard.InstallmentSection
import com.zenlelor.checkout.checkoutpayment.components.kaspi.KaspiPaymentScreen
import com.zenlelor.checkout.checkoutpayment.components.lidio.LidioOtpRequiredSection
import com.zenlelor.checkout.checkoutpayment.components.lidio.LidioSavedCardsSection
import com.zenlelor.checkout.checkoutpayment.components.otherpayments.HasoContractDialog
import com.zenlelor.checkout.checkoutpayment.components.otherpayments.OtherPaymentsForm
import com.zenlelor.checkout.checkoutpayment.components.payment3d.Payment3DSecureWebview
import com.zenlelor.checkout.precheckout.ShoppingProgressBar
import com.zenlelor.checkout.util.model.ResultErrorCodeEnum
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.components.dialog.cvvverificationdialog.CvvVerificationDialog
import com.zenlelor.components.dialog.smsverificationdialog.SmsVerificationDialog
import com.zenlelor.components.dialog.smsverificationdialog.SmsVerificationType
import com.zenlelor.components.input.InputValue
import com.zenlelor.constants.CommonConstants
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.savedcards.model.SavedCardTypeEnum
import com.zenlelor.theme.LocalColorsPalette

/**
 * Stateful wrapper: the events the view model emits on uiEvent (back, success, cart, external
 * payment apps) go through CheckoutPaymentEventCollector. popToShoppingCart defaults to a no-op,
 * so a caller that omits it makes the cart event do nothing.
 */
@Composable
fun CheckoutPaymentScreen(
    navigateBack: () -> Unit,
    navigate: (NavSources) -> Unit,
    popToShoppingCart: () -> Unit = {},
) {
    // hiltViewModel returns the instance held by the nearest ViewModelStoreOwner, so
    // recompositions and configuration changes reuse the same view model and its state.
    val viewModel: CheckoutPaymentViewModel = hiltViewModel()
    // Collection pauses while the lifecycle is below STARTED. The delegated read makes this
    // composable recompose whenever a new state is emitted.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val uiStateHolder = rememberUpdatedState(uiState)

    // Keyed on Unit, so the collector starts once when the screen enters composition and is
    // cancelled when it leaves. A changing key here would restart the collection.
    LaunchedEffect(Unit) {
        // collect suspends for the whole life of the effect. Events are handled one at a time in
        // emission order.
        viewModel.uiEvent.collect(
            CheckoutPaymentEventCollector(navigateBack, navigate, context, popToShoppingCart, uiStateHolder)
        )
    }

    // Passing the state and a method reference keeps the content stateless, so any state value and
    // handler can drive it.
    CheckoutPaymentContent(
        state = uiState,
        onTriggerEvent = viewModel::onTriggerEvent,
    )
}

/**
 * Reads only state and reports through onTriggerEvent. The Box holds the main page. The blocks
 * after it are independent siblings, each shown by its own flag, so if the state sets several
 * flags at once, several overlays are emitted together.
 */
@Composable
fun CheckoutPaymentContent(
    state: CheckoutPaymentState,
    onTriggerEvent: (CheckoutPaymentEvent) -> Unit,
) {
    // The Box stacks its children, which lets the loading overlay, added last, sit above the whole
    // column.
    Box(modifier = Modifier
        .baseScreen(isFullScreen = true)
        .fillMaxSize()
    ) {
        // The column is split into a header, a weighted scroll area and the bottom bar, in that
        // order from top to bottom.
        Column(
            modifier = Modifier
                .background(Color.White)
                .fillMaxSize(),
        ) {
            // The back arrow does not navigate directly. It sends OnBackPress to the view model,
            // and the wrapper calls navigateBack only when that event arrives back through
            // uiEvent.
            NavHeaderBar(
                modifier = Modifier,
                title = localRemote("completeorder"),
                onBackClick = {
                    onTriggerEvent(CheckoutPaymentEvent.OnBackPress)
                },
            )

            // weight(1f) gives the scroll area all the height left over after the header and
            // bottom bar, which keeps the bar pinned. Because padding comes after verticalScroll,
            // the side padding belongs to the scrolled content.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 20.dp),
            ) {
                Spacer(modifier = Modifier.height(16.dp))

                // Shopping Progress (only if not logged in)
                if (!state.isLoggedIn) {
                    // Shown only to users who are not logged in, and fixed as the final step: step
                    // 4 of a total of 4, with progress 1f.
                    ShoppingProgressBar(
                        current = 4,
                        title = localRemote("checkout.step.payment"),
                        total = 4,
                        progress = 1f,
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                }

                // Saved Cards / Lidio Section
                if (state.shouldShowSavedCards) {
                    // Three mutually exclusive cases decide the top of the page: usable saved
                    // cards, saved cards that need OTP verification first, or neither. The
                    // saved-card section gets the same installment fields and events that the
                    // credit card form uses, so both share one installment state.
                    LidioSavedCardsSection(
                        lidioCards = state.lidioCards,
                        selectedLidioCard = state.selectedLidioCard,
                        hasSelectedCard = state.isLidioSectionExpanded,
                        isSectionActive = state.selectedPaymentMethod == PaymentMethodType.SAVED_CARD,
                        isCardSheetVisible = state.isCardListVisible,
                        installmentOptions = state.installmentOptions,
                        selectedInstallment = state.selectedInstallment,
                        isInstallmentSheetVisible = state.isInstallmentSectionExpanded,
                        hasInstallmentError = state.isInstallmentValidationError,
                        onUseClick = { onTriggerEvent(CheckoutPaymentEvent.OnLidioUseClick) },
                        onChangeCardClick = { onTriggerEvent(CheckoutPaymentEvent.OnChangeCardClick) },
                        onCardSelect = { card ->
                            onTriggerEvent(CheckoutPaymentEvent.SelectLidioCard(card))
                        },
                        onToggleInstallmentExpanded = { expanded ->
                            onTriggerEvent(CheckoutPaymentEvent.ToggleInstallmentExpanded(expanded))
                        },
                        onInstallmentSelect = { option ->
                            onTriggerEvent(CheckoutPaymentEvent.SelectInstallment(option))
                        },
                        onSectionClick = {
                            onTriggerEvent(CheckoutPaymentEvent.SelectPaymentMethod(PaymentMethodType.SAVED_CARD))
                        },
                    )

                    // CardPoint under Lidio section
                    if (state.selectedPaymentMethod == PaymentMethodType.SAVED_CARD &&
                        state.shouldShowLoyaltyPoints &&
                        state.cardPoint.isCardPointVisible
                    ) {
                        // Appears only while a saved card is the selected method. The credit card
                        // branch below has its own copy, and since selectedPaymentMethod holds a
                        // single value, at most one of the two renders at a time.
                        CheckoutPaymentCardPointView(
                            model = state.cardPoint,
                            onCardPointUseClick = { onTriggerEvent(CheckoutPaymentEvent.OnCardPointUseClick) },
                            onCardPointCancelClick = { onTriggerEvent(CheckoutPaymentEvent.OnCardPointCancelClick) },
                            onCardPointAmountChange = { amount -> onTriggerEvent(CheckoutPaymentEvent.UpdateCardPointAmount(amount)) },
                        )
                    }

                    Spacer(modifier = Modifier.height(24.dp))

                    Text(
                        localRemote("resourcePaymentChooseOtherMethod").uppercase(),
                        style = DefactoTypography.current.w300.copy(
                            color = LocalColorsPalette.current.blackDefault,
                            fontSize = 12.sp,
                        ),
                    )
                } else if (state.shouldShowSavedCardsOtpRequired) {
                    // Saved cards need OTP verification first
                    LidioOtpRequiredSection(
                        onVerifyClick = { onTriggerEvent(CheckoutPaymentEvent.OnLidioVerifyClick) },
                    )

                    // Once verification is requested, the OTP flow continues in the SMS dialog
                    // shown after the Box, which is driven by showSmsVerificationForLidio.
                    Spacer(modifier = Modifier.height(24.dp))

                    Text(
                        localRemote("resourcePaymentChooseOtherMethod"),
                        style = DefactoTypography.current.w300.copy(
                            color = LocalColorsPalette.current.blackDefault,
                            fontSize = 12.sp,
                        ),
                    )
                } else {
                    // When no saved-card case applies, the heading asks the user to pick a method
                    // instead of offering an alternative to saved cards.
                    Text(
                        localRemote("resourcePaymentSelectMethod"),
                        style = DefactoTypography.current.w300.copy(
                            color = LocalColorsPalette.current.blackDefault,
                            fontSize = 12.sp,
                        ),
                    )
                }

                // The grid below receives each method type object and a boolean for other types.
                // That boolean is false when otherPaymentTypes is null or empty. Selecting a tile
                // only sends SelectPaymentMethod; the form shown underneath changes after the view
                // model updates selectedPaymentMethod.
                Spacer(modifier = Modifier.height(16.dp))

                // Dynamic Payment Method Selector
                DynamicPaymentMethodGrid(
                    creditCard = state.creditCardPaymentType,
                    cashOnDelivery = state.onDeliveryPaymentType,
                    freePay = state.freePayPaymentType,
                    payTabsCreditCard = state.payTabsCreditCardPaymentType,
                    showOther = !state.otherPaymentTypes.isNullOrEmpty(),
                    selectedMethod = state.selectedPaymentMethod,
                    onMethodSelect = { methodType ->
                        onTriggerEvent(CheckoutPaymentEvent.SelectPaymentMethod(methodType))
                    },
                )

                // Payment Forms based on selected method
                when (state.selectedPaymentMethod) {
                    // Draws nothing here because the saved-card inputs already live in the section
                    // above the grid.
                    PaymentMethodType.SAVED_CARD -> {
                        // Saved card form is embedded in LidioSavedCardsSection
                    }

                    PaymentMethodType.CREDIT_CARD -> {
                        // Fully controlled inputs: each keystroke sends an Update event, and a
                        // field shows new text only after the view model writes it back into
                        // state. Card brand, validation lists and maxCvvLength also come from
                        // state, so any CVV length limit changes only as the state changes.
                        CreditCardForm(
                            cardNumber = state.cardNumber,
                            expiryDate = state.expiryDate,
                            cvv = state.cvv,
                            cardBrand = state.cardBrand,
                            cardNumberValidations = state.cardNumberValidationList,
                            expiryDateValidations = state.expiryDateValidationList,
                            cvvValidations = state.cvvValidationList,
                            cvvLength = state.maxCvvLength,
                            onCardNumberChange = { number ->
                                onTriggerEvent(CheckoutPaymentEvent.UpdateCardNumber(number))
                            },
                            onExpiryDateChange = { expiry ->
                                onTriggerEvent(CheckoutPaymentEvent.UpdateExpiryDate(expiry))
                            },
                            onCvvChange = { cvv ->
                                onTriggerEvent(CheckoutPaymentEvent.UpdateCvv(cvv))
                            },
                        )

                        // Installment Section
                        if (state.shouldShowInstallments) {
                            // Shown only when shouldShowInstallments is true. Toggling and
                            // selecting send the same events as the saved-card section, so a
                            // choice made in either place updates the same selectedInstallment.
                            InstallmentSection(
                                installmentOptions = state.installmentOptions,
                                selectedInstallment = state.selectedInstallment,
                                isExpanded = state.isInstallmentSectionExpanded,
                                hasError = state.isInstallmentValidationError,
                                onToggleExpanded = { expanded ->
                                    onTriggerEvent(CheckoutPaymentEvent.ToggleInstallmentExpanded(expanded))
                                },
                                onInstallmentSelect = { option ->
                                    onTriggerEvent(CheckoutPaymentEvent.SelectInstallment(option))
                                },
                            )
                        }

                        // CardPoint under Credit Card section
                        if (state.shouldShowLoyaltyPoints &&
                            state.cardPoint.isCardPointVisible
                        ) {
                            // Needs no check of the selected method, because this code already
                            // runs inside the CREDIT_CARD branch.
                            CheckoutPaymentCardPointView(
                                model = state.cardPoint,
                                onCardPointUseClick = { onTriggerEvent(CheckoutPaymentEvent.OnCardPointUseClick) },
                                onCardPointCancelClick = { onTriggerEvent(CheckoutPaymentEvent.OnCardPointCancelClick) },
                                onCardPointAmountChange = { amount -> onTriggerEvent(CheckoutPaymentEvent.UpdateCardPointAmount(amount)) },
                            )
                        }
                    }

                    PaymentMethodType.CASH_ON_DELIVERY -> {
                        // Unlike the other forms, this one receives the whole state and the raw
                        // event handler, so the fields it reads and the events it sends are
                        // decided inside the form.
                        CashOnDeliveryForm(state, onTriggerEvent)
                    }

                    PaymentMethodType.OTHER -> {
                        // Fed from state.paymentTypes, while the grid's visibility flag came from
                        // otherPaymentTypes. The form has its own pay button that sends the same
                        // OnPayClick as the bottom bar. The privacy checkbox's checked and valid
                        // flags come from state, and it reports changes through
                        // OnHasoPrivacyCheckedChange.
                        OtherPaymentsForm(
                            list = state.paymentTypes,
                            onPaymentTypeSelect = { type ->
                                onTriggerEvent(
                                    CheckoutPaymentEvent.SelectOtherPaymentType(type),
                                )
                            },
                            onJuzdanPayClick = { onTriggerEvent(CheckoutPaymentEvent.OnPayClick) },
                            showHaso = state.isHasoVisible,
                            isHasoPrivacyChecked = state.isHasoPrivacyChecked,
                            isHasoPrivacyValid = state.isHasoPrivacyValid,
                            onHasoPrivacyCheckedChange = { checked ->
                                onTriggerEvent(CheckoutPaymentEvent.OnHasoPrivacyCheckedChange(checked))
                            },
                            onHasoContractLinkClick = {
                                onTriggerEvent(CheckoutPaymentEvent.OnHasoContractLinkClick)
                            },
                        )
                    }

                    // This branch and the two below render no form. The user still sees the grid
                    // and the bottom bar, and its pay button sends OnPayClick.
                    PaymentMethodType.FREE_PAY -> {
                        // Free pay — no additional form needed
                    }

                    PaymentMethodType.PAY_TABS_CREDIT_CARD -> {
                        // PayTabs credit card — no additional form needed
                    }

                    PaymentMethodType.NONE -> {
                        // No payment method selected
                    }
                }

                // Trailing space so the last field in the scroll area is not flush against the
                // bottom bar. The bar then gets both cargo prices and a flag that is true only
                // when cash on delivery is selected.
                Spacer(modifier = Modifier.height(24.dp))
            }

            // Bottom Bar
            PaymentBottomBar(
                itemQty = state.itemQty,
                subTotal = state.subTotal,
                cargoPrice = state.cargoPrice,
                cargoOnDeliveryPrice = state.cargoOnDeliveryPrice,
                isOnDeliverySelected = state.selectedPaymentMethod == PaymentMethodType.CASH_ON_DELIVERY,
                giftPackagePrice = state.giftPackagePrice,
                hasPaidGiftPackage = state.hasPaidGiftPackage,
                totalDiscountExcludingShipping = state.totalDiscountExcludingShipping,
                totalPrice = state.totalPrice,
                totalProductDiscount = state.totalProductDiscount,
                usedRewardPointAmount = state.usedRewardPointAmount,
                usedGiftClubPointPriceAmount = state.usedGiftClubPointPriceAmount,
                usedGiftCardPointPriceAmount = state.usedGiftCardPointPriceAmount,
                onPayClick = { onTriggerEvent(CheckoutPaymentEvent.OnPayClick) },
            )
        }

        // Added last inside the Box, so whenever isLoading is true it covers the header, the
        // content and the bottom bar with a black scrim at 15 percent alpha.
        DefactoLoading(
            isLoading = state.isLoading,
            color = Color.Black.copy(alpha = 0.15f),
        )
    }

    if (state.showSmsVerificationForLidio) {
        // Saved-card OTP dialog: it takes an 8-digit code and shows the profile phone number. A
        // null error message becomes an empty string, which the dialog always receives. Cancel,
        // verify and resend each map to their own event.
        SmsVerificationDialog(
            phoneNumber = state.userPhone.safeGet(),
            errorMessage = state.lidioSmsErrorMessage ?: "",
            timeLeft = state.lidioSmsVerificationTimeLeft,
            onDismiss = {
                onTriggerEvent(CheckoutPaymentEvent.CancelLidioSmsVerification)
            },
            onVerify = { code ->
                onTriggerEvent(CheckoutPaymentEvent.VerifyLidioOtp(code))
            },
            onRepeat = {
                onTriggerEvent(CheckoutPaymentEvent.ResendLidioOtp)
            },
            smsVerificationType = SmsVerificationType.SavedCard(SavedCardTypeEnum.MobilExpress),
            otpLength = 8,
        )
    }

    if (state.showCodSmsVerification) {
        // Cash-on-delivery SMS dialog: it shows the phone number typed in the delivery form, not
        // the profile phone, and takes a 6-digit code.
        SmsVerificationDialog(
            phoneNumber = state.phoneNumber.text,
            errorMessage = state.codSmsVerificationError ?: "",
            timeLeft = state.codSmsVerificationTimeLeft,
            onDismiss = {
                onTriggerEvent(CheckoutPaymentEvent.OnCodSmsVerificationClose)
            },
            onVerify = { code ->
                onTriggerEvent(CheckoutPaymentEvent.VerifyCodSms(code))
            },
            onRepeat = {
                onTriggerEvent(CheckoutPaymentEvent.ResendCodSms)
            },
            smsVerificationType = SmsVerificationType.DeliverySms,
            otpLength = 6,
        )
    }

    // 3D Secure WebView
    state.threeDFormData.let { formData ->
        if (state.show3dWebview && formData != null) {
            // let copies threeDFormData into a local value, so the null check smart-casts it. The
            // web view needs both the flag and non-null form data. The settings lookup runs on
            // every recomposition, and a null settings object or a null field gives an empty URL.
            val successUrl = ContentManager.globalSettings?.creditCardSecureSuccessUrl ?: ""
            val mobilExpressSuccessUrl = ContentManager.globalSettings?.creditCardSecureMobilExpressSuccessUrl ?: ""
            // The web view reports its result as an id and a message, which come back as
            // On3dResult. The view model then decides what happens next.
            Payment3DSecureWebview(
                formData = formData,
                creditCardSecureSuccessUrl = successUrl,
                creditCardSecureMobilExpressSuccessUrl = mobilExpressSuccessUrl,
                onResult = { id, message ->
                    onTriggerEvent(CheckoutPaymentEvent.On3dResult(id, message))
                },
            )
        }
    }

    // Purchase CVV Verification Dialog
    if (state.showPurchaseCvvDialog) {
        // On submit, two events are sent in order: first the entered CVV is stored as InputValue,
        // then SubmitPurchaseCvv is sent. If the order were reversed, the submit would run before
        // the new value was in place. The code length is 4, and dismissing sends the same cancel
        // event as the purchase OTP dialog.
        CvvVerificationDialog(
            onDismiss = {
                onTriggerEvent(CheckoutPaymentEvent.CancelPurchaseVerification)
            },
            onVerify = { cvv ->
                onTriggerEvent(
                    CheckoutPaymentEvent.UpdatePurchaseCvvInput(
                        InputValue(value = cvv),
                    ),
                )
                onTriggerEvent(CheckoutPaymentEvent.SubmitPurchaseCvv)
            },
            maxCvvSize = CommonConstants.CREDIT_CARD_CVV_MAX_LEN,
        )
    }

    // Purchase OTP Verification Dialog
    if (state.showPurchaseOtpDialog) {
        // Uses the same store-then-submit order as the CVV dialog, takes an 8-digit code and has
        // no resend button. Cancelling sends CancelPurchaseVerification.
        SmsVerificationDialog(
            phoneNumber = state.userPhone.safeGet(),
            errorMessage = state.purchaseOtpErrorMessage ?: "",
            timeLeft = state.purchaseOtpTimeLeft,
            onDismiss = {
                onTriggerEvent(CheckoutPaymentEvent.CancelPurchaseVerification)
            },
            onVerify = { code ->
                onTriggerEvent(CheckoutPaymentEvent.UpdatePurchaseOtpInput(InputValue(value = code)))
                onTriggerEvent(CheckoutPaymentEvent.SubmitPurchaseOtp)
            },
            smsVerificationType = SmsVerificationType.SavedCard(SavedCardTypeEnum.MobilExpress),
            otpLength = 8,
            isRepeatEnabled = false,
        )
    }

    // WebView for other payments
    state.otherPaymentFormData.let { formData ->
        if (state.showOtherPaymentWebview && formData != null) {
            // Reads the same two URLs as the 3D Secure flow but reports through
            // OnOtherPaymentResult. That way the view model can tell which web flow produced the
            // result.
            val successUrl = ContentManager.globalSettings?.creditCardSecureSuccessUrl ?: ""
            val mobilExpressSuccessUrl = ContentManager.globalSettings?.creditCardSecureMobilExpressSuccessUrl ?: ""
            Payment3DSecureWebview(
                formData = formData,
                creditCardSecureSuccessUrl = successUrl,
                creditCardSecureMobilExpressSuccessUrl = mobilExpressSuccessUrl,
                onResult = { id, message ->
                    onTriggerEvent(CheckoutPaymentEvent.OnOtherPaymentResult(id, message))
                },
            )
        }
    }

    if (state.showPaymentError) {
        // The message comes from paymentErrorMessage. What happens on dismiss depends on the error
        // code stored in the same state snapshot.
        CheckoutErrorDialog(
            errorMessage = state.paymentErrorMessage,
            onDismiss = {
                if (state.errorCode == ResultErrorCodeEnum.STOCK_NOT_FOUND) {
                    // Out-of-stock errors send NavigateToCart(true). The wrapper pops back to the
                    // cart only when that event comes back on uiEvent.
                    onTriggerEvent(CheckoutPaymentEvent.NavigateToCart(true))
                } else {
                    // Any other error code just clears the error dialog and leaves the user on
                    // this screen to retry.
                    onTriggerEvent(CheckoutPaymentEvent.DismissPaymentError)
                }
            },
        )
    }

    // Kaspi payment WebView
    state.kaspiWebViewUrl?.let { url ->
        if (state.showKaspiScreen) {
            // Needs both a non-null URL and showKaspiScreen. The checking and checked flags come
            // from state. The go-to-app, dismiss and resume callbacks map to separate events, so
            // the view model can tell when the user returned to this app.
            KaspiPaymentScreen(
                url = url,
                isChecking = state.isKaspiPaymentChecking,
                isChecked = state.isKaspiPaymentChecked,
                onGoToApp = {
                    onTriggerEvent(CheckoutPaymentEvent.OnKaspiGoToApp)
                },
                onDismiss = {
                    onTriggerEvent(CheckoutPaymentEvent.OnKaspiDismiss)
                },
                onResume = {
                    onTriggerEvent(CheckoutPaymentEvent.OnKaspiReturnedToApp)
                },
            )
        }
    }

    // Haso Contract Dialog
    if (state.showHasoContractDialog && !state.hasoPrivacyContract.isNullOrEmpty()) {
        // Shown only when the flag is set and the contract HTML is non-empty. The isNullOrEmpty
        // check is what lets hasoPrivacyContract be passed as a non-null value.
        HasoContractDialog(
            contractText = state.hasoPrivacyContract,
            onDismiss = {
                onTriggerEvent(CheckoutPaymentEvent.DismissHasoContractDialog)
            },
        )
    }
}
