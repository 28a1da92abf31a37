/*
 * Extension functions on CheckoutViewModel run the saved-card part of checkout: they load stored
 * cards from two providers, verify the user by SMS, select a card with its installments and
 * loyalty points, and place and finish the order. Every step reads currentState and writes a new
 * immutable snapshot through setCheckoutState, so the savedCard sub-state is the memory shared
 * between calls. That sub-state holds the modal flags, card list, selection, OTP data, order index
 * and transaction id. Network work runs inside checkoutLaunch, and its executeResult, errorBlock
 * and onComplete callbacks chain follow-up loads, such as installments and then points. The usual
 * order is getSavedCards, onSavedCardSelect and createOrderSavedCard, then
 * handleSavedCreateOrderResponse opens a 3D, OTP or CVV step, and finishPurchase completes that
 * step.
 */
package com.zenlelor.checkout.checkout.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenlelor.analyser.firebase.FirebaseConstant
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.checkout.checkout.CheckoutEvent
import com.zenlelor.checkout.checkout.CheckoutStaticStringKeys
import com.zenlelor.checkout.checkout.CheckoutViewModel
import com.zenlelor.checkout.checkout.model.CardModel
import com.zenlelor.checkout.checkout.model.HepsiPay3dModalTypeEnum
import com.zenlelor.checkout.checkout.model.InstallmentModel
import com.zenlelor.checkout.checkout.model.ModalStateEnum
import com.zenlelor.checkout.checkout.model.SecurityCheckTypeEnum
import com.zenlelor.checkout.checkout.model.toUiModel
import com.zenlelor.checkout.util.model.CreditCardSecurityModel
import com.zenlelor.checkout.util.model.PaymentTypesEnum
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation
import com.zenlelor.extensions.MaskTextInputFormatter
import com.zenlelor.extensions.getDoubleFromPrice
import com.zenlelor.extensions.getNullIfEmpty
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.extensions.safeGetOne
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.localStorage.localRemote
import com.zenlelor.network.checkout.responseModel.CreateOrderCreditCardModelResult
import com.zenlelor.network.savedcards.model.MobilExpressListErrorTypeEnum
import com.zenlelor.network.savedcards.model.OtpTypeEnum
import com.zenlelor.network.savedcards.model.SavedCardTypeEnum
import com.zenlelor.util.CountDownTimerManager
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import timber.log.Timber

//Lidio
fun CheckoutViewModel.cancelLidioSmsVerification() {
    // Only showSmsState changes here; the card list, lidioConfig and every timer keep their
    // current values.
    setCheckoutState {
        copy(
            savedCard = currentState.savedCard.copy(
                showSmsVerificationForLidio = ModalStateEnum.CLOSE
            )
        )
    }
}

fun CheckoutViewModel.cancelPurchaseLidioSmsVerification() {
    // Closes the purchase OTP modal that openPurchaseOTPDialog or openPurchaseOTPDialogByCvv
    // opened.
    setCheckoutState {
        copy(
            savedCard = currentState.savedCard.copy(
                showPurchaseSmsVerificationForLidio = ModalStateEnum.CLOSE
            )
        )
    }
    // The purchase countdown is paused because its modal is now closed; openPurchaseOTPDialog and
    // openPurchaseOTPDialogByCvv call startTimer when the modal opens again.
    purchaseSmsVerificationForLidioCountDownTimer.pauseTimer()
}

fun CheckoutViewModel.cancelPurchaseLidioCvvAndOtpVerification() {
    // Closes the combined CVV-and-OTP modal that openPurchaseCvvAndOtpDialog opens through
    // showPurchaseCvvAndOtpVerificationForLidio; orderIndex and transactionId stay in state.
    setCheckoutState {
        copy(
            savedCard = currentState.savedCard.copy(
                showPurchaseCvvAndOtpVerificationForLidio = ModalStateEnum.CLOSE
            )
        )
    }
}

fun CheckoutViewModel.cancelPurchaseLidioCvvVerification() {
    // The purchase context (orderIndex, transactionId, cvvTextFieldValue) stays in state, so a
    // later dialog can still use it.
    setCheckoutState {
        copy(
            savedCard = currentState.savedCard.copy(
                showPurchaseCvvVerificationForLidio = ModalStateEnum.CLOSE
            )
        )
    }
}

/**
 * Loads the user's cards from savedCardRepo.getMobilExpressCard and merges them into
 * savedCardList. When no cards come back, it decides from the HepsiPay and Lidio flags whether the
 * saved-card area stays open. A non-blank otp means the call follows SMS verification, so the
 * first newly loaded card becomes the selected one. onCompleted runs from both errorBlock and
 * onComplete, and after it, installments and points are refreshed for whichever card is selected.
 */
fun CheckoutViewModel.getMobileExpressCardList(
    otp: String? = null,
    onCompleted: () -> Unit = {}
) {
    // Signed-out users and regions where isMobileExpressEnabled is not set return before any
    // request, so onCompleted is not invoked in that case and getSavedCards' follow-up does not
    // run.
    if (authManager.accessToken.isNullOrBlank() || !ContentManager.regionsSettingModel?.isMobileExpressEnabled.safeGetFalse()) {
        return
    }

    checkoutLaunch(call = {
        setCheckoutState {
            // loading is raised before the request and cleared in onComplete.
            copy(isLoading = true)
        }
        val result = savedCardRepo.getMobilExpressCard(otp)
        if (result.isSuccess) {
            // True when the service's exception value equals CardFoundOTPRequired.type; it is
            // written into lidioConfig only in the no-cards branch below, as the first positional
            // argument of lidioConfig.copy.
            val isOtpVerified =
                result.exception == MobilExpressListErrorTypeEnum.CardFoundOTPRequired.type

            // A nullable Boolean: it is null when the response has no data or no cardList, and
            // false for an empty list.
            val isSavedCardAvailable =
                result.data?.cardList?.isNotEmpty()
            // An empty cardList takes the else branch, which leaves the list untouched and only
            // adjusts which payment sections are open.
            if (isSavedCardAvailable.safeGetFalse()) {
                //render card data
                val savedCardList = result.data?.cardList!!.map {
                    // Each network card is converted with toUiModel before it is merged into
                    // state.
                    it.toUiModel()
                }
                // One analytics event is sent per loaded card, tagged with the calling file's name
                // and the provider label passed as the last argument.
                savedCardList.forEach {
                    FirebaseConstant.screen
                    // file name of the first Kotlin frame on the call stack
                    val className = Thread.currentThread().stackTrace.firstOrNull { element ->
                        element.fileName?.endsWith(".kt") ?: false
                    }?.fileName?.removeSuffix(".kt") ?: "Unknown"
                    // The ClassNameLog prefix makes it possible to tell from debug output which
                    // file produced the analytics call.
                    Timber.d("ClassNameLog:: className: $className")
                    firebaseService.sendSavedCardAlreadyRegistered(
                        "Checkout Payment Screen",
                        className,
                        it.bankName,
                        "Lidio"
                    )
                }

                // Records under the Checkout log tag that the registered-cards path was taken.
                TimberTagsEnum.Checkout.sendLog(
                    "getMobileExpressCardList",
                    "PaymentTypesEnum.REGISTERED_CARDS"
                )

                // A non-blank otp means this call follows SMS verification, which changes how
                // isSelected is assigned below.
                val isOtpEntered = otp.isNullOrBlank().not()
                // Choosing REGISTERED_CARDS also clears the credit-card, other-payment and
                // pay-on-delivery selections, so only one payment type stays active.
                // lidioConfig.copy(false, true) uses positional arguments, so reordering that
                // config's first two constructor parameters would change what is written.
                setCheckoutState {
                    // When a list already exists, the new cards are appended after it. With an
                    // OTP, every old card is deselected and the first new card is selected;
                    // without one, each card keeps its own isSelected. With no existing list, the
                    // first new card is always selected. Example: existing [A selected] and new
                    // [B, C] with otp "1234" gives [A off, B on, C off]; the same cards with no
                    // existing list give [B on, C off].
                    copy(
                        savedCard = currentState.savedCard.copy(
                            isSavedCardsPaymentSelected = true,
                            savedCardList = currentState.savedCard.savedCardList?.map {
                                it.copy(
                                    isSelected = if (isOtpEntered) false else it.isSelected
                                )
                            }?.plus(savedCardList.mapIndexed { index, card ->
                                card.copy(
                                    isSelected = if (isOtpEntered) index == 0 else card.isSelected
                                )
                            }) ?: savedCardList.mapIndexed { index, card ->
                                if (index == 0) card.copy(isSelected = true) else card
                            },
                            lidioConfig = savedCard.lidioConfig.copy(false, true),
                            showSmsVerificationForLidio = ModalStateEnum.CLOSE,
                            userPhone = authManager.authModel?.phone.safeGet()
                        ),
                        creditCardModel = creditCardModel.copy(
                            isCreditCardPaymentSelected = false
                        ),
                        isOtherPaymentHeaderSelected = false,
                        payOnDelivery = payOnDelivery.copy(
                            isPayOnDeliverySelected = false
                        ),
                        selectedPaymentTypesEnum = PaymentTypesEnum.REGISTERED_CARDS
                    )
                }
            } else {
                // The saved-card area stays open, even though this call found no cards, if a
                // HepsiPay store card exists, HepsiPay is already linked, or Lidio is visible; any
                // one of the three is enough.
                val isSmsStateOpen =
                    currentState.savedCard.hepsiPayConfigs?.hasStoreCard.safeGetFalse() ||
                            currentState.savedCard.hepsiPayConfigs?.alreadyLinked.safeGetFalse() ||
                            currentState.savedCard.lidioConfig.isLidioVisible.safeGetFalse()
                // When the area stays open, the credit-card, pay-on-delivery and other-payment
                // selections are forced off; when it closes, each keeps its previous value.
                // Example: isLidioVisible true gives showTotalPriceModal true and
                // isCreditCardPaymentSelected false.
                setCheckoutState {
                    copy(
                        savedCard = currentState.savedCard.copy(
                            isSavedCardsPaymentSelected = isSmsStateOpen,
                            showSmsVerificationForLidio = ModalStateEnum.CLOSE,
                            lidioConfig = currentState.savedCard.lidioConfig.copy(isOtpVerified, false),
                            userPhone = authManager.authModel?.phone.safeGet()
                        ),
                        creditCardModel = creditCardModel.copy(
                            isCreditCardPaymentSelected = isSmsStateOpen.not() && currentState.creditCardModel.isCreditCardPaymentSelected
                        ),
                        payOnDelivery = payOnDelivery.copy(
                            isPayOnDeliverySelected = isSmsStateOpen.not() && payOnDelivery.isPayOnDeliverySelected
                        ),
                        isOtherPaymentHeaderSelected = isSmsStateOpen.not() && currentState.isOtherPaymentHeaderSelected
                    )
                }

            }
        }
    },
        onError = {
            onCompleted.invoke()
            if (currentState.savedCard.selectedSavedCard != null) {
                // The error path runs the same follow-up as onComplete (onCompleted, then
                // installments and points for the selected card if there is one), but it does not
                // reset loading.
                getSavedCardInstallment(
                    currentState.savedCard.selectedSavedCard?.binNumber.safeGet()
                )
                // getSavedCardPoints takes the whole card because it sends the card's token, bin
                // number, provider type and installment count.
                getSavedCardPoints(currentState.savedCard.selectedSavedCard!!)
            }
        },
        onCompleted = {
            setCheckoutState {
                copy(
                    isLoading = false
                )
            }
            onCompleted.invoke()
            if (currentState.savedCard.selectedSavedCard != null) {
                // Runs after loading is cleared, so the installment and point loads start their
                // own requests once the merged list and its selection are in state.
                getSavedCardInstallment(
                    currentState.savedCard.selectedSavedCard?.binNumber.safeGet()
                )
                getSavedCardPoints(currentState.savedCard.selectedSavedCard!!)
            }
        }
    )
}

fun CheckoutViewModel.verifyLidio() {
    // Asks savedCardRepo to send an OTP for card retrieval. On success, the saved-cards modal is
    // replaced by the SMS modal and its countdown starts; on failure, state stays as it was.
    // getMobileExpressCardList takes the entered code as its otp argument.
    checkoutLaunch(
        call = {
            val result =
                savedCardRepo.setMobilExpressOtp(OtpTypeEnum.SendOTPForCardRetrieve)

            if (result.isSuccess) {
                setCheckoutState {
                    copy(
                        savedCard = savedCard.copy(
                            isCardSelectModelOpen = false,
                            showSmsVerificationForLidio = ModalStateEnum.OPEN,
                            userPhone = authManager.authModel?.phone.safeGet()
                        )
                    )
                }
                // The timer starts only after the modal state is written, and only when the OTP
                // was sent successfully.
                smsVerificationForLidioCountDownTimer.startTimer()
            }
        }
    )
}

/**
 * Completes a saved-card payment that needed an OTP, a CVV or both, using the orderIndex and
 * transactionId stored earlier by the open…Dialog functions. A response message of
 * TooMuchOTPVerificationTried reopens the OTP dialog with the returned transaction id and order
 * number instead of failing. Any other unsuccessful result goes to handlePaymentError, and success
 * navigates to the success screen with the stored order index.
 */
fun CheckoutViewModel.finishPurchase(
    otp: String?,
    cvv: String? = null
) {
    // Both purchase modals close and loading starts before the request is sent.
    setCheckoutState {
        copy(
            savedCard = currentState.savedCard.copy(
                showPurchaseSmsVerificationForLidio = ModalStateEnum.CLOSE,
                showPurchaseCvvVerificationForLidio = ModalStateEnum.CLOSE
            ),
            isLoading = true
        )
    }
    // The purchase countdown pauses because its modal has just been closed.
    purchaseSmsVerificationForLidioCountDownTimer.pauseTimer()
    // A null cvv falls back to cvvTextFieldValue, which openPurchaseOTPDialogByCvv stores when the
    // CVV step came before the OTP step.
    checkoutLaunch(
        call = {
            val result = checkoutRepo.finishPaymentProcess(
                orderIndex = currentState.savedCard.orderIndex,
                systemTransactionId = currentState.savedCard.transactionId,
                verificationOtp = otp,
                verificationCvv = cvv ?: currentState.savedCard.cvvTextFieldValue
            )

            val isOtpOverMustTried = result.data?.message == "TooMuchOTPVerificationTried"

            if (result.data?.success != true && !isOtpOverMustTried) {
                // friendlyMessage is preferred over the raw exception text.
                handlePaymentError(result.friendlyMessage ?: result.exception)
            } else {
                if (isOtpOverMustTried) {
                    // The returned orderNumber replaces the stored orderIndex, and
                    // openPurchaseOTPDialog restarts the countdown.
                    openPurchaseOTPDialog(
                        transactionId = result.data?.transactionId,
                        orderIndex = result.data?.orderNumber.safeGet().toLong()
                    )
                } else {
                    // Success requires savedCard.orderIndex to be set; it was written when the OTP
                    // or CVV dialog opened.
                    navigateSuccess(currentState.savedCard.orderIndex!!)
                }
            }
        },
        onCompleted = {
            setCheckoutState {
                // Clears the loading flag that was raised before the request.
                copy(isLoading = false)
            }
        }
    )
}

//HepsiPay

fun CheckoutViewModel.verifyHepsiPay() {
    // Starts HepsiPay verification and stores the OTP details, a masked phone number and the
    // user's name in savedCard. If the returned model asks for the SMS modal, a new countdown is
    // built from remainingExpirationSeconds, and each tick writes the remaining seconds into
    // hepsiOtp.expireRemainTime as an Int.
    checkoutLaunch(
        call = {
            val result = savedCardRepo.hepsipayVerify()

            if (result.isSuccess && result.data != null) {
                val verifyOtpUiModel = result.data?.toUiModel()
                // The region's mask has "0(" replaced with "(", so a region mask "0(###) ### ##
                // ##" becomes "(###) ### ## ##"; the literal fallback mask is used unchanged.
                setCheckoutState {
                    copy(
                        savedCard = currentState.savedCard.copy(
                            hepsiOtp = verifyOtpUiModel,
                            userPhone = MaskTextInputFormatter(
                                mask = ContentManager.regionsSettingModel?.mobilePhoneMask?.replace(
                                    "0(",
                                    "("
                                )
                                    ?: "0(###) ### ## ##"
                            )
                                .maskText(authManager.authModel?.phone.safeGet()),
                            userName = authManager.authModel?.name.safeGet()
                        )
                    )
                }
                if (verifyOtpUiModel?.showSmsState == ModalStateEnum.OPEN) {
                    // The countdown runs on viewModelScope and its reference is kept in
                    // hepsiPaySmsStateCountDownTimer.
                    hepsiPaySmsStateCountDownTimer?.pauseTimer()
                    hepsiPaySmsStateCountDownTimer =
                        CountDownTimerManager(
                            verifyOtpUiModel.remainingExpirationSeconds.safeGet(),
                            viewModelScope
                        ) { seconds ->
                            setCheckoutState {
                                copy(
                                    savedCard = currentState.savedCard.copy(
                                        hepsiOtp = currentState.savedCard.hepsiOtp?.copy(
                                            smsStateTimeLeft = seconds.toInt()
                                        )
                                    )
                                )
                            }
                        }
                    hepsiPaySmsStateCountDownTimer?.startTimer()
                }
            } else {
                // Both a failed call and a successful call with null data go to
                // handlePaymentError.
                handlePaymentError(result.friendlyMessage ?: result.exception)
            }
        }
    )
}

fun CheckoutViewModel.verifyHepsiPayOtp(code: String) {
    // Validates the typed code against the otpIdReference stored by verifyHepsiPay. On success, it
    // reloads the HepsiPay cards and then refreshes installments and points for the selected card.
    // loading is reset in onComplete.
    checkoutLaunch(
        call = {
            setCheckoutState {
                copy(
                    isLoading = true
                )
            }
            val result = savedCardRepo.hepsipayValidateOtp(
                otpIdReference = currentState.savedCard.hepsiOtp?.otpIdReference.safeGet(),
                otpCode = code
            )

            if (result.data?.isSuccess.safeGetFalse()) {
                // The refresh runs in the list loader's onCompleted callback, so it reads the
                // selection after the list has been reloaded.
                getHepsipaySavedCardList {
                    if (currentState.savedCard.selectedSavedCard != null) {
                        getSavedCardInstallment(
                            currentState.savedCard.selectedSavedCard?.binNumber.safeGet()
                        )
                        getSavedCardPoints(currentState.savedCard.selectedSavedCard!!)
                    }
                }
            } else {
                handlePaymentError(result.friendlyMessage ?: result.exception)
            }
            setCheckoutState {
                // The SMS modal closes after both outcomes, so a rejected code also leaves it
                // closed.
                copy(
                    savedCard = currentState.savedCard.copy(
                        hepsiOtp = currentState.savedCard.hepsiOtp?.copy(
                            showSmsState = ModalStateEnum.CLOSE
                        )
                    )
                )
            }
        },
        onCompleted = {
            setCheckoutState {
                // Clears the loading flag raised at the start of executeResult.
                copy(
                    isLoading = false
                )
            }
        }
    )
}

fun CheckoutViewModel.getSavedCards(
    firebaseService: FirebaseService
) {
    // Only signed-in users trigger any load. HepsiPay availability is checked first, and the Lidio
    // card list is loaded through checkHepsiPay's callback.
    if (!authManager.accessToken.isNullOrBlank()) {
        checkHepsiPay {
            getMobileExpressCardList(
                onCompleted = {
                    if (currentState.savedCard.savedCardList?.size.safeGet() > 0) {
                        // The size check counts cards from both providers, because both loaders
                        // write into the same savedCardList.
                        setShoppingCartPaymentType(
                            paymentType = PaymentTypesEnum.REGISTERED_CARDS
                        )
                    }
                }
            )
        }
    }
}

fun CheckoutViewModel.getHepsipaySavedCardList(onCompleted: () -> Unit = {}) {
    // Loads HepsiPay stored cards and puts them in front of the current list, deselecting every
    // card that was already there; each new card gets its position through toUiModel(index). An
    // empty or missing result leaves state unchanged. onCompleted runs on error and on completion,
    // which is how checkHepsiPay chains the Lidio load after this one.
    checkoutLaunch(
        call = {
            val result = savedCardRepo.getHepsipaySavedCardList()
            val savedCardList = result?.storedCards?.mapIndexed { index, hepsiPayCard ->
                hepsiPayCard.toUiModel(index)
            }

            if (!savedCardList.isNullOrEmpty()) {
                // One analytics event per HepsiPay card, with the same file-name tag as the Lidio
                // loader.
                savedCardList.forEach {
                    FirebaseConstant.screen
                    // file name of the first Kotlin frame on the call stack
                    val className = Thread.currentThread().stackTrace.firstOrNull { element ->
                        element.fileName?.endsWith(".kt") ?: false
                    }?.fileName?.removeSuffix(".kt") ?: "Unknown"
                    Timber.d("ClassNameLog:: className: $className")
                    firebaseService.sendSavedCardAlreadyRegistered(
                        "Checkout Payment Screen",
                        className,
                        it.bankName,
                        "Hepsipay"
                    )
                }

                // Example: existing [X selected] and new [H0, H1] give [H0, H1, X off], with H0
                // and H1 keeping the selection toUiModel gave them. The saved-card payment
                // option is selected.
                setCheckoutState {
                    copy(
                        savedCard = currentState.savedCard.copy(
                            savedCardList = savedCardList.orEmpty() + currentState.savedCard.savedCardList.orEmpty()
                                .map {
                                    it.copy(
                                        isSelected = false
                                    )
                                },
                            userPhone = authManager.authModel?.phone.safeGet(),
                            userName = authManager.authModel?.name.safeGet(),
                            isSavedCardsPaymentSelected = true
                        )
                    )
                }
            }
        },
        onError = {
            onCompleted()
        },
        onCompleted = onCompleted
    )
}

fun CheckoutViewModel.getSavedCardInstallment(
    bin: String,
    onCompleted: () -> Unit = {}
) {
    // Fetches installment options for a bin and attaches them to every card marked selected; a
    // null response leaves state unchanged. Options are indexed with toUiModel(index). Callers
    // chain getSavedCardPoints through onCompleted, so points are requested after the
    // installments.
    checkoutLaunch(
        call = {
            val result = checkoutRepo.getInstallmentOptions(
                isScanAndGoPage = currentState.isScanAndGoPage,
                binCode = bin
            )?.mapIndexed { index, value ->
                value.toUiModel(index)
            }
            if (result != null) {
                // Installments are written onto the card whose isSelected is true, so the
                // selection must be set before this call, as onSavedCardSelect does.
                setCheckoutState {
                    copy(
                        savedCard = currentState.savedCard.copy(
                            savedCardList = currentState.savedCard.savedCardList?.map {
                                if (it.isSelected) {
                                    it.copy(
                                        savedCardInstallments = result
                                    )
                                } else {
                                    it
                                }
                            }
                        )
                    )
                }
            }
        },
        onCompleted = onCompleted
    )
}

fun CheckoutViewModel.cancelHepsiPaySmsVerification() {
    // Only hepsiOtp.showSmsState changes; when hepsiOtp is null, the safe call leaves it null.
    setCheckoutState {
        copy(
            savedCard = currentState.savedCard.copy(
                hepsiOtp = currentState.savedCard.hepsiOtp?.copy(
                    showSmsState = ModalStateEnum.CLOSE
                )
            )
        )
    }
}

fun CheckoutViewModel.onHepsiPayOpenModalClick() {
    // Opens the saved-card chooser; onCloseSavedCardSelectModal and onSavedCardSelect close it.
    setCheckoutState {
        copy(
            savedCard = currentState.savedCard.copy(
                isCardSelectModelOpen = true
            )
        )
    }
}

fun CheckoutViewModel.onSavedCardSelect(
    cardModel: CardModel, firebaseService: FirebaseService
) {
    // Sends the confirm analytics event, marks the chosen card selected by cardToken, closes the
    // chooser and marks the saved-card installment as valid. It then loads installments and, after
    // them, points for that card.
    FirebaseConstant.screen
    // file name of the first Kotlin frame on the call stack
    val className = Thread.currentThread().stackTrace.firstOrNull {
        it.fileName?.endsWith(".kt") ?: false
    }?.fileName?.removeSuffix(".kt") ?: "Unknown"
    Timber.d("ClassNameLog:: className: $className")
    // Any savedCardType other than HepsiPay is labelled "Lidio" in the event.
    firebaseService.sendSavedCardRegisteredConfirm(
        "Checkout Payment Screen",
        className,
        cardModel.bankName,
        if (cardModel.savedCardType == SavedCardTypeEnum.HepsiPay) "Hepsipay" else "Lidio"
    )

    setCheckoutState {
        copy(
            savedCard = currentState.savedCard.copy(
                savedCardList = savedCard.savedCardList?.map {
                    // Selection matches on cardToken, so every entry with the same token as the
                    // chosen card becomes selected and all others are cleared.
                    it.copy(
                        isSelected = it.cardToken == cardModel.cardToken
                    )
                },
                isCardSelectModelOpen = false
            ),
            checkoutValidationStateByOrder = checkoutValidationStateByOrder.copy(
                isSavedCardInstallmentValid = true
            )
        )
    }

    // getSavedCardPoints starts only after the installment request has completed, through
    // onCompleted.
    getSavedCardInstallment(
        cardModel.binNumber,
        onCompleted = {
            getSavedCardPoints(cardModel)
        }
    )
}

fun CheckoutViewModel.open3dSavedCardHepsiModal(
    formData: String,
    orderIndex: Long?
) {
    // Opens the HepsiPay 3D modal with the form and order index; handleSavedCreateOrderResponse
    // calls this when the order failed but login is required and a 3D form came back.
    setCheckoutState {
        copy(
            savedCard = currentState.savedCard.copy(
                hepsiWebviewModal = ModalStateEnum.OPEN,
                formData = formData,
                orderIndex = orderIndex
            )
        )
    }
}

fun CheckoutViewModel.open3dSavedCardDefaultWebview(
    formData: String,
    orderIndex: Long?
) {
    // Opens the 3D webview for a saved-card payment and builds a CreditCardSecurityModel with the
    // same form and order number, plus both success redirect URLs from global settings.
    setCheckoutState {
        copy(
            savedCard = currentState.savedCard.copy(
                defaultWebviewModal = ModalStateEnum.OPEN,
                formData = formData,
                orderIndex = orderIndex,
                creditCardSecurityModel = CreditCardSecurityModel(
                    formData = formData,
                    orderIndex = orderIndex,
                    creditCardSecureSuccessUrl = ContentManager.globalSettings?.creditCardSecureSuccessUrl,
                    creditCardSecureMobilExpressSuccessUrl = ContentManager.globalSettings?.creditCardSecureMobilExpressSuccessUrl
                )
            )
        )
    }

}

fun CheckoutViewModel.openHepsiPayDPreInfoDialog(
    hepsiPay3dModalTypeEnum: HepsiPay3dModalTypeEnum
) {
    // The enum chooses whether the dialog asks for expiry, CVV or both; checkSavedHepsiPay picks
    // it from the selected card's flags.
    setCheckoutState {
        copy(
            savedCard = currentState.savedCard.copy(
                hepsiDialogModal = ModalStateEnum.OPEN,
                hepsiPay3dModalTypeEnum = hepsiPay3dModalTypeEnum
            )
        )
    }
}

fun CheckoutViewModel.closeHepsiPayDPreInfoDialog() {
    // Resets both the dialog flag and its type to their closed values.
    setCheckoutState {
        copy(
            savedCard = currentState.savedCard.copy(
                hepsiPay3dModalTypeEnum = null,
                hepsiDialogModal = ModalStateEnum.CLOSE
            )
        )
    }
}

fun CheckoutViewModel.continueCheckoutHepsiPay(
    cvv: String,
    expireMonth: String,
    expireYear: String
) {
    // Stores the CVV and expiry from the pre-info dialog on the selected card, each passed through
    // nullIfEmpty, and closes the dialog. Other cards are left unchanged.
    setCheckoutState {
        copy(
            savedCard = currentState.savedCard.copy(
                savedCardList = savedCard.savedCardList?.map {
                    if (it.isSelected) {
                        it.copy(
                            expireYear = expireYear.getNullIfEmpty(),
                            expireMonth = expireMonth.getNullIfEmpty(),
                            cvv = cvv.getNullIfEmpty()
                        )
                    } else {
                        it
                    }
                },
                hepsiPay3dModalTypeEnum = null,
                hepsiDialogModal = ModalStateEnum.CLOSE
            )
        )
    }
    // Order creation reads cvv, expireMonth and expireYear from the selected card, so they must be
    // written to state before this call.
    createOrderSavedCard()
}

fun CheckoutViewModel.onCloseSavedCardSelectModal() {
    // Closes the chooser without changing which card is selected.
    setCheckoutState {
        copy(
            savedCard = currentState.savedCard.copy(
                isCardSelectModelOpen = false
            )
        )
    }
}

fun CheckoutViewModel.onSavedCardPaymentHeaderClick() {
    // Switches the payment section to saved cards: the saved-card area opens and every other
    // payment option is deselected. Validation is reset, with isSavedCardInstallmentValid set to
    // null, isCreditCardValid set to false and toInvokeUi increased by one (for example, 3 becomes
    // 4).
    setCheckoutState {
        copy(
            savedCard = currentState.savedCard.copy(
                isSavedCardsPaymentSelected = true
            ),
            paymentTypes = paymentTypes?.map {
                // Exactly the REGISTERED_CARDS entry ends up selected; a null paymentTypes stays
                // null.
                it.copy(
                    isSelected = it.paymentType == PaymentTypesEnum.REGISTERED_CARDS
                )
            },
            creditCardModel = currentState.creditCardModel.copy(
                isCreditCardPaymentSelected = false
            ),
            craftGateCreditCardModel = currentState.craftGateCreditCardModel.copy(
                isCreditCardPaymentSelected = false
            ),
            isOtherPaymentHeaderSelected = false,
            isCraftGatePaymentHeaderSelected = false,
            payOnDelivery = currentState.payOnDelivery.copy(isPayOnDeliverySelected = false),
            selectedPaymentTypesEnum = PaymentTypesEnum.REGISTERED_CARDS,
            checkoutValidationStateByOrder =
            checkoutValidationStateByOrder.copy(
                isSavedCardInstallmentValid = null,
                isCreditCardValid = false,
                toInvokeUi = (checkoutValidationStateByOrder.toInvokeUi) + 1
            )
        )
    }
    // Runs after the state update, so the local selection already shows REGISTERED_CARDS when the
    // cart payment type is set.
    setShoppingCartPaymentType(
        paymentType = PaymentTypesEnum.REGISTERED_CARDS
    )
}

private fun CheckoutViewModel.getSavedCardPointValidations(): List<TextValidation> {
    // Each lambda returns true when the input is invalid, and onSavedCardPointUseClick applies
    // them in list order. The limits are read from currentState when a rule runs, not when the
    // list is built. Example: with availableCardPoint 50 and total 40, input 45 fails only the
    // cart-total rule, and input 60 fails both maximum rules.
    return listOf(
        TextValidation(localRemote(CheckoutStaticStringKeys.cardPointValidationEmptyMessage)) {
            it.isEmpty()
        },
        TextValidation(localRemote(CheckoutStaticStringKeys.cardPointValidationMaxPointAmount)) {
            it.toDoubleOrNull().safeGet() > currentState.savedCard.cardPoint.availableCardPoint.safeGet()
        },
        TextValidation(localRemote(CheckoutStaticStringKeys.cardPointValidationMaxAmount)) {
            it.toDoubleOrNull().safeGet() > currentState.totalPrice?.getDoubleFromPrice()
                .safeGet()
        }
    )
}

fun CheckoutViewModel.getSavedCardPoints(
    cardModel: CardModel,
    onCompleted: () -> Unit = {}
) {
    // Requests the loyalty points available on the card and writes them into cardPoint. The input
    // is prefilled with the full amount, the validation rules are rebuilt, and any error is
    // cleared. The card goes by its token and bin, and the installment count goes through safeGetOne.
    checkoutLaunch(
        call = {
            val result = checkoutRepo.getLoyaltyPoints(
                cardToken = cardModel.cardToken.safeGet(),
                cardNumber = cardModel.binNumber.safeGet(),
                expireYear = null,
                expireMonth = null,
                isHepsiPay = cardModel.savedCardType == SavedCardTypeEnum.HepsiPay,
                installmentCount = cardModel.selectedInstallmentCount.safeGetOne()
            )

            setCheckoutState {
                // The input text is result.safeGet().toString(), so pressing use straight away
                // tries to spend every available point; usedCardPoint and isPointUsed are not
                // changed here.
                copy(
                    savedCard = currentState.savedCard.copy(
                        cardPoint = currentState.savedCard.cardPoint.copy(
                            availableCardPoint = result.safeGet(),
                            availableCardPointWithCurrency = result.getPriceWithCurrency(),
                            cardPointAmountValidationList = getSavedCardPointValidations(),
                            inputValue = InputValue(
                                text = result.safeGet().toString()
                            ),
                            errorText = null
                        )
                    )
                )
            }
        },
        onCompleted = {
            onCompleted.invoke()
        }
    )
}

fun CheckoutViewModel.onSavedCardPointUseClick() {
    // Every rule runs on the current text, and each match overwrites errorMessage, so when several
    // rules fail, the last failing rule's message is shown.
    var errorMessage: String? = null
    currentState.savedCard.cardPoint.cardPointAmountValidationList.forEach { validationValue ->
        if (validationValue.validate.invoke(currentState.savedCard.cardPoint.inputValue.text)) {
            errorMessage = validationValue.message
        }
    }
    // With no error, the text is parsed into usedCardPoint and isPointUsed is set; otherwise the
    // points go back to 0.0 and the message is shown as inputError.
    if (errorMessage == null) {
        setCheckoutState {
            copy(
                savedCard = currentState.savedCard.copy(
                    cardPoint = currentState.savedCard.cardPoint.copy(
                        usedCardPoint = currentState.savedCard.cardPoint.inputValue.text.getDoubleFromPrice(),
                        isUsed = true,
                        errorText = null
                    )
                )
            )
        }
    } else {
        setCheckoutState {
            copy(
                savedCard = currentState.savedCard.copy(
                    cardPoint = currentState.savedCard.cardPoint.copy(
                        usedCardPoint = 0.0,
                        isUsed = false,
                        errorText = errorMessage
                    )
                )
            )
        }
    }
}

fun CheckoutViewModel.onSavedCardPointCancelClick() {
    // Cancelling keeps inputValue and inputError, so the entered amount stays in the field.
    setCheckoutState {
        copy(
            savedCard = currentState.savedCard.copy(
                cardPoint = currentState.savedCard.cardPoint.copy(
                    usedCardPoint = 0.0,
                    isUsed = false
                )
            )
        )
    }
}

fun CheckoutViewModel.onSavedCardPointAmountChange(
    inputValue: InputValue
) {
    // Stores only the raw input; validation waits for onSavedCardPointUseClick.
    setCheckoutState {
        copy(
            savedCard = currentState.savedCard.copy(
                cardPoint = currentState.savedCard.cardPoint.copy(
                    inputValue = inputValue
                )
            )
        )
    }
}

fun CheckoutViewModel.onSelectHepsiPayInstallment(
    installment: InstallmentModel
) {
    // Sends the chosen installment to the cart with the selected card's bin. Once that finishes,
    // only the installment with the same id is marked selected on the selected card, and the order
    // summary is reloaded.
    val selectedCard = currentState.savedCard.selectedSavedCard
    setShoppingCartInstallment(
        installment = installment,
        binCode = selectedCard?.binNumber.safeGet(),
        onCompleted = {
            setCheckoutState {
                copy(
                    savedCard = currentState.savedCard.copy(
                        savedCardList = savedCard.savedCardList?.map {
                            if (it.isSelected) {
                                it.copy(
                                    savedCardInstallments = it.savedCardInstallments?.map { installmentModel ->
                                        installmentModel.copy(
                                            isSelected = installmentModel.id == installment.id
                                        )
                                    }.orEmpty()
                                )
                            } else {
                                it
                            }
                        }.orEmpty()
                    )
                )
            }
            getOrderSummary()
        }
    )
}

fun CheckoutViewModel.onHepsiPayWalletSwitchClick() {
    // Each call flips the wallet switch; createOrderSavedCard sends whatever value it holds at
    // that moment.
    setCheckoutState {
        copy(
            savedCard = currentState.savedCard.copy(
                hepsiWalletUseSwitchState = currentState.savedCard.hepsiWalletUseSwitchState.not()
            )
        )
    }
}

fun CheckoutViewModel.openPurchaseOTPDialog(
    transactionId: String? = null,
    orderIndex: Long?,
    cvv: String? = null
) {
    // Stores the orderIndex and transactionId that finishPurchase sends, and opens the OTP modal.
    setCheckoutState {
        copy(
            savedCard = currentState.savedCard.copy(
                showPurchaseSmsVerificationForLidio = ModalStateEnum.OPEN,
                orderIndex = orderIndex,
                transactionId = transactionId
            )
        )
    }
    // The countdown starts every time the modal opens, including the reopen after
    // TooMuchOTPVerificationTried.
    purchaseSmsVerificationForLidioCountDownTimer.startTimer()
}

fun CheckoutViewModel.openPurchaseOTPDialogByCvv(
    cvv: String? = null
) {
    // Moves from the CVV-and-OTP modal to the OTP modal, keeping the entered cvv in
    // cvvTextFieldValue so finishPurchase can send it with the code. orderIndex and transactionId
    // stay as openPurchaseCvvAndOtpDialog set them.
    setCheckoutState {
        copy(
            savedCard = currentState.savedCard.copy(
                showPurchaseSmsVerificationForLidio = ModalStateEnum.OPEN,
                showPurchaseCvvAndOtpVerificationForLidio = ModalStateEnum.CLOSE,
                cvvTextFieldValue = cvv
            )
        )
    }
    purchaseSmsVerificationForLidioCountDownTimer.startTimer()
}

fun CheckoutViewModel.openPurchaseCvvAndOtpDialog(
    transactionId: String? = null,
    orderIndex: Long?
) {
    // First step of the CVV-plus-OTP path: stores the order context and opens the saved-card CVV
    // modal; openPurchaseOTPDialogByCvv moves on to the OTP step.
    setCheckoutState {
        copy(
            savedCard = currentState.savedCard.copy(
                showPurchaseCvvAndOtpVerificationForLidio = ModalStateEnum.OPEN,
                orderIndex = orderIndex,
                transactionId = transactionId
            )
        )
    }
}


fun CheckoutViewModel.openPurchaseCvvDialog(
    transactionId: String? = null,
    orderIndex: Long?
) {
    // Opens the CVV-only modal with the order context that finishPurchase needs.
    setCheckoutState {
        copy(
            savedCard = currentState.savedCard.copy(
                showPurchaseCvvVerificationForLidio = ModalStateEnum.OPEN,
                orderIndex = orderIndex,
                transactionId = transactionId
            )
        )
    }
}

fun CheckoutViewModel.handleSavedCreateOrderResponse(
    result: CreateOrderCreditCardModelResult?,
    friendlyMessage: String? = null,
    errorCode: Int? = null
) {
    // On success, loading stops and the 3D message picks the next step: the 3D webview, OTP, CVV,
    // or CVV plus OTP. On failure, a login-required result with a 3D form opens the HepsiPay
    // modal, and anything else goes to handlePaymentError with the given message and code.
    if (result?.getIsSuccessResult().safeGetFalse()) {
        setCheckoutState {
            copy(
                isLoading = false
            )
        }

        // Values that match none of the four named cases fall to else.
        when (SecurityCheckTypeEnum.fromValue(result?.get3DMessage().safeGet())) {
            SecurityCheckTypeEnum.ThreeDSRedirectFormCreated -> open3dSavedCardDefaultWebview(
                result?.get3DForm().safeGet(),
                result?.get3DOrderNumber()
            )

            SecurityCheckTypeEnum.OTPRequired -> openPurchaseOTPDialog(
                result?.transactionId,
                result?.get3DOrderNumber()
            )

            SecurityCheckTypeEnum.CVVRequired -> openPurchaseCvvDialog(
                result?.transactionId,
                result?.get3DOrderNumber()
            )

            SecurityCheckTypeEnum.CVVAndOTPRequired -> openPurchaseCvvAndOtpDialog(
                result?.transactionId,
                result?.get3DOrderNumber()
            )

            else -> {
                //Check For REdirect url
                if (result?.form != null) {
                    // A message outside the known cases that still carries a form is shown in the
                    // 3D webview.
                    open3dSavedCardDefaultWebview(
                        result.get3DForm().safeGet(),
                        result.get3DOrderNumber()
                    )
                } else {
                    // Example: no form and order number 123 emits OnNavigateCheckoutSuccess(123).
                    setCheckoutEvent(
                        CheckoutEvent.OnNavigateCheckoutSuccess(result?.get3DOrderNumber().safeGet())
                    )
                }
            }
        }
    } else {
        // Only a failure that both requires login and carries a 3D form takes the HepsiPay modal
        // path.
        if (result?.isLoginRequired.safeGetFalse() && result?.get3DForm() != null) {
            open3dSavedCardHepsiModal(
                result.get3DForm()!!,
                result.get3DOrderNumber()
            )
        } else {
            handlePaymentError(
                friendlyMessage,
                errorCode = errorCode
            )
        }
    }
}

fun CheckoutViewModel.checkHepsiPay(
    getLidioCards: () -> Unit = {}
) {
    // When the region enables HepsiPay saved cards, availability is checked. HepsiPay cards load
    // first when the user has a store card and is already linked, and getLidioCards runs after
    // them; otherwise getLidioCards runs at once. A request error and a disabled region also lead
    // to getLidioCards.
    if (ContentManager.regionsSettingModel?.hepsipaySavedCardEnabled.safeGetFalse()) {
        checkoutLaunch(
            call = {
                val result =
                    savedCardRepo.hepsipayAvailabilityCheck()

                val uiModel =
                    result?.toUiModel()
                //hepsipay -> lidio
                if (uiModel?.hasStoreCard.safeGetFalse()
                    && uiModel?.alreadyLinked.safeGetFalse()
                ) {
                    // Lidio cards load from the HepsiPay loader's completion callback, so the
                    // HepsiPay cards are already at the front of the list.
                    getHepsipaySavedCardList {
                        getLidioCards.invoke()
                    }
                } else {
                    getLidioCards.invoke()
                }

                val isSmsStateOpen =
                    !(currentState.creditCardModel.isCreditCardPaymentSelected ||
                            uiModel?.hasStoreCard.safeGetFalse().not() &&
                            uiModel?.alreadyLinked.safeGetFalse().not() &&
                            currentState.savedCard.lidioConfig.isLidioVisible.safeGetFalse().not())

                setCheckoutState {
                    // isSmsStateOpen is true when no credit card is selected and at least one of
                    // hasStoreCard, alreadyLinked and isLidioVisible is set. Example: credit card
                    // off and hasStoreCard true gives true; credit card on gives false whatever
                    // the flags are. When it is true, the credit-card, pay-on-delivery and
                    // other-payment selections are forced off.
                    copy(
                        savedCard = currentState.savedCard.copy(
                            hepsiPayConfigs = uiModel,
                            isSavedCardsPaymentSelected = isSmsStateOpen,
                        ),
                        creditCardModel = creditCardModel.copy(
                            isCreditCardPaymentSelected = isSmsStateOpen.not() && currentState.creditCardModel.isCreditCardPaymentSelected
                        ),
                        payOnDelivery = payOnDelivery.copy(
                            isPayOnDeliverySelected = isSmsStateOpen.not() && payOnDelivery.isPayOnDeliverySelected
                        ),
                        isOtherPaymentHeaderSelected = isSmsStateOpen.not() && currentState.isOtherPaymentHeaderSelected
                    )
                }
            },
            onError = {
                getLidioCards()
            }
        )
    } else {
        // Without the region flag, no HepsiPay request is made.
        getLidioCards()
    }
}

fun CheckoutViewModel.checkSavedHepsiPay(): Boolean {
    // Returns false and opens the pre-info dialog when the selected HepsiPay card needs a CVV, an
    // expiry date or both. It returns true when no card is selected, the card is not HepsiPay, or
    // nothing is required. The checks go from most to least demanding, so a card needing both gets
    // a single MonthAndYearAndCVV dialog.
    currentState.savedCard.selectedSavedCard?.let { selectedCard ->
        if (selectedCard.savedCardType == SavedCardTypeEnum.HepsiPay) {
            if (selectedCard.isSecurityCodeRequired &&
                selectedCard.isExpireDateRequired.safeGetFalse()
            ) {
                openHepsiPayDPreInfoDialog(
                    HepsiPay3dModalTypeEnum.MonthAndYearAndCVV
                )
                return false
            } else if (selectedCard.isExpireDateRequired.safeGetFalse()) {
                openHepsiPayDPreInfoDialog(
                    HepsiPay3dModalTypeEnum.MonthAndYear
                )
                return false
            } else if (selectedCard.isSecurityCodeRequired.safeGetFalse()) {
                openHepsiPayDPreInfoDialog(
                    HepsiPay3dModalTypeEnum.CVV
                )
                return false
            }
        }
    }
    return true
}

fun CheckoutViewModel.createOrderSavedCard() {
    // The selected card is read once, before launching, so the request uses this snapshot even if
    // the selection changes later.
    val selectedCard = currentState.savedCard.selectedSavedCard
    // checkSavedHepsiPay can open a dialog, so it runs only after a card is known to be selected.
    if (selectedCard != null && checkSavedHepsiPay()) {
        // Precondition: the selected card has installments loaded and one of them selected,
        // because both installment fields are read from the first selected entry. The response
        // goes to handleSavedCreateOrderResponse; friendlyMessage is preferred over the raw
        // exception text.
        checkoutLaunch(
            call = {
                setCheckoutState {
                    copy(
                        isLoading = true
                    )
                }
                val result = checkoutRepo.createOrderSavedCard(
                    savedCardType = selectedCard.savedCardType,
                    useWallet = currentState.savedCard.hepsiWalletUseSwitchState,
                    cargoFirmId = currentState.checkoutAddress.firstCargoId.safeGet(),
                    cardToken = selectedCard.cardToken,
                    maskedCardNumber = selectedCard.maskedCardNumber,
                    securityNumber = selectedCard.cvv,
                    expireMonth = selectedCard.expireMonth,
                    expireYear = selectedCard.expireYear,
                    installmentOptionId = selectedCard.savedCardInstallments?.first {
                        it.isSelected
                    }?.id.safeGet(),
                    installmentCount = selectedCard.savedCardInstallments?.first {
                        it.isSelected
                    }?.installmentCount!!,
                    point = currentState.savedCard.cardPoint.usedCardPoint.safeGet()
                )

                handleSavedCreateOrderResponse(
                    result = result.data,
                    friendlyMessage = result.friendlyMessage
                        ?: result.exception,
                    errorCode = result.errorCode
                )
            },
            onCompleted = {
                setCheckoutState {
                    // Clears loading after the response has been routed.
                    copy(
                        isLoading = false
                    )
                }
            }
        )
    }
}
