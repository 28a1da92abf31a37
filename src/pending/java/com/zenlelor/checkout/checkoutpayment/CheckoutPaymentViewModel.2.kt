/*
 * Drives the checkout payment screen. UI events come in through onTriggerEvent, which either calls
 * a private handler that updates CheckoutPaymentState or passes the event back out through
 * setEvent for the screen to act on. initializePayment marks the state as loading and then loads
 * the payment types from ICheckoutRepository. It filters them with the region settings and writes
 * the card, cash-on-delivery and alternative options into state in one step. Card loading starts
 * from launch's onLoaded callback, not inside the loading block, so it is chained after the
 * payment-type work.
 */
package com.zenlelor.checkout.checkoutpayment

import com.zenlelor.base.BaseViewModel
import com.zenlelor.checkout.checkout.model.getFilteredPaymentTypes
import com.zenlelor.checkout.util.model.PaymentTypesEnum
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.network.checkout.repository.ICheckoutRepository

/**
 * Takes payment data from the repository and culture flags from settingsPref; the state type holds
 * what the screen renders, and the event type carries both inputs and one-shot outputs.
 */
class CheckoutPaymentViewModel(
    private val checkoutRepository: ICheckoutRepository,
    private val settingsPref: ISettingsSharedPref,
) : BaseViewModel<CheckoutPaymentState, CheckoutPaymentEvent>() {

    /**
     * Maps each event to exactly one handler. Back press, success, cart, external-browser and
     * open-app events go to setEvent unchanged so the UI layer can react to them.
     * OnKaspiPaymentResult maps to Unit, so it changes nothing here.
     */
    override fun onTriggerEvent(event: CheckoutPaymentEvent) {
        when (event) {
            is CheckoutPaymentEvent.SelectPaymentMethod -> selectPaymentMethod(event.method)
            is CheckoutPaymentEvent.OnLidioUseClick -> onLidioUseClick()
            is CheckoutPaymentEvent.OnChangeCardClick -> onChangeCardClick()
            is CheckoutPaymentEvent.SelectLidioCard -> selectLidioCard(event.card)
            is CheckoutPaymentEvent.OnLidioVerifyClick -> onLidioVerifyClick()
            is CheckoutPaymentEvent.VerifyLidioOtp -> verifyLidioOtp(event.otp)
            is CheckoutPaymentEvent.CancelLidioSmsVerification -> cancelLidioSmsVerification()
            is CheckoutPaymentEvent.ResendLidioOtp -> resendLidioOtp()
            is CheckoutPaymentEvent.UpdateCardNumber -> updateCardNumber(event.value)
            is CheckoutPaymentEvent.UpdateExpiryDate -> updateExpiryDate(event.value)
            is CheckoutPaymentEvent.UpdateCvv -> updateCvv(event.value)
            is CheckoutPaymentEvent.LoadInstallmentOptions -> loadInstallmentOptions()
            is CheckoutPaymentEvent.SelectInstallment -> selectInstallment(event.installment)
            is CheckoutPaymentEvent.ToggleInstallmentExpanded -> toggleInstallmentExpanded(event.expanded)
            is CheckoutPaymentEvent.UpdateCardPointAmount -> updateCardPointAmount(event.value)
            is CheckoutPaymentEvent.OnCardPointUseClick -> onCardPointUseClick()
            is CheckoutPaymentEvent.OnCardPointCancelClick -> onCardPointCancelClick()
            is CheckoutPaymentEvent.SelectCodPaymentType -> selectCodPaymentType(event.type)
            is CheckoutPaymentEvent.UpdatePhoneNumber -> updatePhoneNumber(event.value)
            is CheckoutPaymentEvent.SendVerificationCode -> sendVerificationCode()
            is CheckoutPaymentEvent.OnCodSmsVerificationClose -> closeCodSmsVerification()
            is CheckoutPaymentEvent.VerifyCodSms -> verifyCodSms(event.code)
            is CheckoutPaymentEvent.ResendCodSms -> resendCodSms()
            is CheckoutPaymentEvent.OnContinueWithCreditCard -> onContinueWithCreditCard()
            is CheckoutPaymentEvent.LoadPaymentTypes -> loadPaymentTypes()
            is CheckoutPaymentEvent.SelectOtherPaymentType -> selectOtherPaymentType(event.paymentType)
            is CheckoutPaymentEvent.OnBackPress -> setEvent(CheckoutPaymentEvent.OnBackPress)
            is CheckoutPaymentEvent.OnPayClick -> onPayClick()
            is CheckoutPaymentEvent.Close3dWebview -> close3dWebview()
            is CheckoutPaymentEvent.On3dResult -> on3dResult(event.orderIndex, event.errorMessage)
            is CheckoutPaymentEvent.UpdatePurchaseCvvInput -> updatePurchaseCvvInput(event.value)
            is CheckoutPaymentEvent.UpdatePurchaseOtpInput -> updatePurchaseOtpInput(event.value)
            is CheckoutPaymentEvent.SubmitPurchaseCvv -> submitPurchaseCvv()
            is CheckoutPaymentEvent.SubmitPurchaseOtp -> submitPurchaseOtp()
            is CheckoutPaymentEvent.CancelPurchaseVerification -> cancelPurchaseVerification()
            is CheckoutPaymentEvent.CloseOtherPaymentWebview -> closeOtherPaymentWebview()
            is CheckoutPaymentEvent.OnOtherPaymentResult -> onOtherPaymentResult(event.orderIndex, event.errorMessage)
            is CheckoutPaymentEvent.DismissPaymentError -> dismissPaymentError()
            is CheckoutPaymentEvent.NavigateToSuccess -> setEvent(event)
            is CheckoutPaymentEvent.NavigateToCart -> setEvent(event)
            is CheckoutPaymentEvent.OpenKaspiApp -> setEvent(event)
            is CheckoutPaymentEvent.OnKaspiGoToApp -> onKaspiGoToApp()
            is CheckoutPaymentEvent.OnKaspiDismiss -> onKaspiDismiss()
            is CheckoutPaymentEvent.OnKaspiReturnedToApp -> completeKaspiPayment()
            is CheckoutPaymentEvent.OnKaspiPaymentResult -> Unit
            is CheckoutPaymentEvent.OnHasoContractCheckedChange -> onHasoContractCheckedChange(event.isChecked)
            is CheckoutPaymentEvent.OnHasoPrivacyCheckedChange -> onHasoPrivacyCheckedChange(event.isChecked)
            is CheckoutPaymentEvent.OnHasoContractLinkClick -> onHasoContractLinkClick()
            is CheckoutPaymentEvent.DismissHasoContractDialog -> dismissHasoContractDialog()
            is CheckoutPaymentEvent.OpenExternalBrowser -> setEvent(event)
            is CheckoutPaymentEvent.OnJuzdanReturnedToApp -> onJuzdanReturnedToApp()
            is CheckoutPaymentEvent.OnOpenOtherPaymentApp -> setEvent(event)
        }
    }

    /**
     * Sets isLoading before the asynchronous load starts, so the screen can show loading while
     * loadPaymentTypesForInit runs.
     */
    private fun initializePayment() {
        setState { copy(isLoading = true) }
        loadPaymentTypesForInit()
    }

    /**
     * Builds every default-payment field from one repository call; nothing is cached, so calling
     * it again rebuilds the same fields from fresh data.
     */
    private fun loadPaymentTypesForInit() {
        launch(
            {
                // Passing isDigiline = false asks for the regular list. The result then goes to
                // getFilteredPaymentTypes together with the region settings and a null third
                // argument.
                val paymentTypeList = checkoutRepository.getPaymentTypeList(isDigiline = false)
                val allPaymentTypes = getFilteredPaymentTypes(ContentManager.regionsSettingModel, paymentTypeList, null)
                // find returns the first match in list order, so when both card kinds exist the
                // earlier one wins. For example, [CRAFT_GATE_CREDIT_CARD, CREDIT_CARD] picks the
                // first entry, and isCraftGate below becomes true. A null list leaves every pick
                // null.
                val creditCard = allPaymentTypes?.find {
                    it.paymentType == PaymentTypesEnum.CREDIT_CARD ||
                        it.paymentType == PaymentTypesEnum.CRAFT_GATE_CREDIT_CARD
                }
                val codOption = allPaymentTypes?.find { it.paymentType == PaymentTypesEnum.ON_DELIVERY }
                val payFree = allPaymentTypes?.find { it.paymentType == PaymentTypesEnum.PAY_FREE }
                val tabsPayment = allPaymentTypes?.find { it.paymentType == PaymentTypesEnum.PAY_TABS_CREDIT_CARD }
                // Keeps only entries whose isAlternativePayment() is true and sorts them by order,
                // ascending. sortedBy is stable, so orders 3, 1, 1 become 1, 1, 3 and the two 1s
                // keep their original relative order.
                val allAlternativePayments = allPaymentTypes
                    ?.filter { it.isAlternativePayment() }
                    ?.sortedBy { it.order }

                // Comparing with true turns a missing settings model or a null flag into false
                // instead of null.
                val hasoContractEnabled = ContentManager.regionsSettingModel?.hasoContractEnabled == true
                // False when no card option was found, since null never equals the enum value.
                val isCraftGate = creditCard?.paymentType == PaymentTypesEnum.CRAFT_GATE_CREDIT_CARD

                // Uses the same null-to-false handling; getCultureModel is read once for each
                // flag.
                val isTurkey = settingsPref.getCultureModel()?.isTurkey() == true
                val isEgypt = settingsPref.getCultureModel()?.isEgypt() == true
                val codHideAddress = shouldShowCodPhoneNumber()

                // All picks are written in a single copy, so the state never holds a half-filled
                // payment section. The same alternative list feeds both selectedAlternativePayment
                // and otherPaymentTypes, and selectedPaymentType starts as the card option, or
                // null when there is none.
                setState {
                    copy(
                        paymentTypes = allPaymentTypes,
                        selectedPaymentType = creditCard,
                        codPaymentType = codOption,
                        payFreePaymentType = payFree,
                        payTabsPaymentType = tabsPayment,
                        selectedAlternativePayment = allAlternativePayments,
                        codHideAddress = codHideAddress,
                        otherPaymentTypes = allAlternativePayments,
                        hasoContractEnabled = hasoContractEnabled,
                        isCraftGateCard = isCraftGate,
                        isTurkey = isTurkey,
                        isEgypt = isEgypt,
                    )
                }
            },
            onLoaded = {
                loadLidioCardsForInit()
            },
        )
    }

}
