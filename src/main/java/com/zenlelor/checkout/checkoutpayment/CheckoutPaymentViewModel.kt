/*
 * Builds and holds the state of the checkout payment screen. On construction it reads an Amplitude
 * variant, copies navigation arguments from SavedStateHandle into state, sends a view event,
 * installs the card field validators and starts payment setup, in that order. Each step updates
 * the shared CheckoutPaymentState through setState with copy, so later steps see the values
 * earlier ones wrote. The validator lambdas read currentState when they run, not when they are
 * created, so the security code and card number checks always use the latest card number typed.
 */
package com.zenlelor.checkout.checkoutpayment

import androidx.lifecycle.SavedStateHandle
import com.zenlelor.analyser.adjust.AdjustService
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.checkout.util.CreditCardValidator
import com.zenlelor.checkout.util.model.ALT_SECURITY_CODE_LENGTH
import com.zenlelor.checkout.util.model.CreditCardTypeEnum
import com.zenlelor.checkout.util.model.DEFAULT_SECURITY_CODE_LENGTH
import com.zenlelor.common.tracking.TrackingHelper
import com.zenlelor.components.input.TextValidation
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.network.checkout.repository.ICheckoutRepository
import com.zenlelor.network.savedcards.repository.ISavedCardsRepository
import com.zenlelor.network.shoppingCart.model.ShoppingCartItem
import com.zenlelor.network.shoppingCart.repository.IShoppingCartRepository
import com.zenlelor.util.CountDownTimerManager
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import kotlinx.coroutines.Job
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import javax.inject.Inject
import com.zenlelor.checkout.checkout.model.getFilteredPaymentTypes
import com.zenlelor.checkout.util.model.PaymentTypesEnum
import com.zenlelor.checkout.checkout.model.CardModel
import com.zenlelor.checkout.checkout.model.InstallmentModel
import com.zenlelor.checkout.checkout.model.toUiModel
import com.zenlelor.network.savedcards.model.MobilExpressListErrorTypeEnum
import com.zenlelor.checkout.checkout.model.CardPoint
import com.zenlelor.checkout.checkoutpayment.model.CardBrandType
import com.zenlelor.components.input.InputValue
import com.zenlelor.checkout.checkout.model.PaymentType
import androidx.lifecycle.viewModelScope
import com.zenlelor.checkout.checkout.model.SecurityCheckTypeEnum
import com.zenlelor.network.checkout.responseModel.CreateOrderCreditCardModelResult
import com.zenlelor.network.savedcards.model.SavedCardTypeEnum
import com.zenlelor.extensions.safeGet
import com.zenlelor.checkout.util.model.ResultErrorCodeEnum
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import com.zenlelor.extensions.getDoubleFromPrice
import com.zenlelor.localStorage.getPriceWithCurrency
import java.math.BigDecimal
import com.zenlelor.network.savedcards.model.OtpTypeEnum
import android.os.Bundle
import com.zenlelor.analyser.FinalPriceCalculator
import com.zenlelor.analyser.amplitude.AmplitudeProduct
import timber.log.Timber

class CheckoutPaymentViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    val checkoutRepository: ICheckoutRepository,
    private val savedCardsRepository: ISavedCardsRepository,
    private val shoppingCartRepository: IShoppingCartRepository,
    private val authManager: IAuthenticationSharedPref,
    private val settingsPref: ISettingsSharedPref,
    private val firebaseService: FirebaseService,
    private val adjustService: AdjustService,
    private val amplitudeService: AmplitudeService,
    private val trackingHelper: TrackingHelper,
    private val creditCardValidator: CreditCardValidator,
) : BaseViewModel<CheckoutPaymentState, CheckoutPaymentEvent>() {

    private var kaspiPollingJob: Job? = null
    private var cardPointJob: Job? = null
    private var codSmsVerificationTimer: CountDownTimerManager?=null
    private var lidioSmsVerificationTimer: CountDownTimerManager?=null
    private var lastLoadedBinCode: String? = null

    private var lastCardNumber: String? = null

    init {
        // A/B test: summary variant 2 turns the flag on; missing or unparsable values count as 1
        val checkoutVariant = amplitudeService.getVariant("inditex-project-checkout")
        // A value of "2" gives 2.0, then 2, so the flag is set. "2.7" also truncates to 2, while
        // "abc" or an absent key falls back to 1.
        val summaryStyle = checkoutVariant?.get("summary")?.toDoubleOrNull()?.toInt() ?: 1

        // Navigation parameters are written into state before the view event, validation setup and
        // payment setup calls run.
        loadNavigationParameters()
        sendPaymentViewEvent()
        setupCreditCardValidations()
        initializePayment()

        lastCardNumber = ""

    }

    override fun createInitialState(): CheckoutPaymentState {
        return CheckoutPaymentState()
    }

    private fun loadNavigationParameters() {
        // Any key missing from the saved state yields null, and that null is stored in state
        // unchanged.
        val totalPrice = savedStateHandle.get<Double>("totalPrice")
        val deliveryTypeGuid = savedStateHandle.get<String>("deliveryTypeGuid")
        val selectedStoreName = savedStateHandle.get<String>("selectedStoreName")
        val shoppingCartItemsJson = savedStateHandle.get<String>("shoppingCartItemsJson")
        // An absent argument, a JSON null literal and a SerializationException all end as an empty
        // list, so the cart list in state is never null. Decoding errors are logged first.
        val shoppingCartItems = if (shoppingCartItemsJson != null) {
            try {
                Json.decodeFromString<List<ShoppingCartItem>?>(shoppingCartItemsJson) ?: emptyList()
            } catch (e: SerializationException) {
                TimberTagsEnum.Error.sendLog("Error decoding JSON: ${e.message}")
                emptyList()
            }
        } else {
            emptyList()
        }

        // Mask and length come from the same source, so the length always matches the number of
        // digit slots in the mask.
        val (maskValue, phoneNumberLength) = getPhoneNumberMaskAndLength()

        setState {
            copy(
                totalPrice = totalPrice,
                cartItems = shoppingCartItems,
                currency = ContentManager.regionsSettingModel?.currencyName.orEmpty(),
                phoneNumberMask = maskValue,
                phoneNumberLength = phoneNumberLength,
                deliveryTypeGuid = deliveryTypeGuid,
                selectedStoreName = selectedStoreName,
                isLoggedIn = authManager.getAccessToken()?.isNotEmpty().safeGetFalse()
            )
        }
    }

    private fun getPhoneNumberMaskAndLength(): Pair<String, Int> {
        // The newer app mask is preferred over the older one. The hard-coded mask with 10 slots is
        // used only when neither exists or no region settings are loaded.
        val rawMask = ContentManager.regionsSettingModel?.mobilePhoneMaskAppNewVersion
            ?: ContentManager.regionsSettingModel?.mobilePhoneMask
            ?: return Pair("(xxx) xxx xx xx", 10)
        // For example, "0(###) ### ## ##" becomes "(xxx) xxx xx xx" and counts 10 slots. Only one
        // leading zero is removed.
        val mask = rawMask.removePrefix("0").replace("$", "x").replace("#", "x")
        val length = mask.count { it == 'x' }
        return Pair(mask, length)
    }

    private fun setupCreditCardValidations() {
        // In each lambda, returning true marks the input as failing, because validator results are
        // negated.
        setState {
            copy(
                cardNumberValidationList = listOf(
                    TextValidation(
                        message = localRemote("creditcard.v.length"),
                        validate = { it.isEmpty() }
                    ),
                    TextValidation(
                        message = localRemote("creditcard.v.length"),
                        validate = {
                            if ((it.length >= 16 || currentState.cardNumber.forceCheck.value)) {
                                // At 16 or more characters, or when a check is forced, the full UI
                                // check is used. From 8 to 15 characters, only potential validity
                                // is checked, so a partially typed 10-digit number that could
                                // still become valid passes.
                                !creditCardValidator.validateCCNumberForUi(it)
                            } else if (it.length >= 8) {!creditCardValidator.validateCCNum(it).isPotentiallyValid
                            } else {
                                // Fewer than 8 characters raise no length error unless a check is
                                // forced.
                                false
                            }
                        }
                    )
                ),
                cvvValidationList = listOf(
                    TextValidation(
                        message = localRemote("securitynumber.v.length"),
                        validate = {
                            val cardNumber = currentState.cardNumber.text.replace(" ", "")
                            !creditCardValidator.validateSecurityCode(it, CreditCardTypeEnum.fromValue(cardNumber)).isValid
                        }
                    )
                ),
                expiryDateValidationList = listOf(
                    TextValidation(
                        message = localRemote("expiredate.notvalid"),
                        validate = {
                            if (it.length < 4) {
                                // Under 4 characters the expiry date always fails, without calling
                                // the validator.
                                true
                            } else {
                                !creditCardValidator.validateExpDate(it).isValid
                            }
                        }
                    )
                )
            )
        }
    }

    // ---- from CheckoutPaymentViewModel.2.kt ----
    /*
     * Drives the checkout payment screen. UI events come in through onTriggerEvent, which either calls
     * a private handler that updates CheckoutPaymentState or passes the event back out through
     * setEvent for the screen to act on. initializePayment marks the state as loading and then loads
     * the payment types from ICheckoutRepository. It filters them with the region settings and writes
     * the card, cash-on-delivery and alternative options into state in one step. Card loading starts
     * at the end of the loading block, so it is chained after the
     * payment-type work.
     */
    /**
     * Takes payment data from the repository and culture flags from settingsPref; the state type holds
     * what the screen renders, and the event type carries both inputs and one-shot outputs.
     */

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
                val paymentTypeList = checkoutRepository.getPaymentTypeList(isScanAndGo = false)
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
                    ?.filter { it.isAlternativePayment }
                    ?.sortedBy { it.orderNumber }

                // Comparing with true turns a missing settings model or a null flag into false
                // instead of null.
                val hasoContractEnabled = ContentManager.regionsSettingModel?.hasoContractEnabled == true
                // False when no card option was found, since null never equals the enum value.
                val isCraftGate = creditCard?.paymentType == PaymentTypesEnum.CRAFT_GATE_CREDIT_CARD

                // Uses the same null-to-false handling; getCultureModel is read once for each
                // flag.
                val isTurkey = settingsPref.getCultureModel()?.isTurkey == true
                val isEgypt = settingsPref.getCultureModel()?.isEgypt == true
                val codHideAddress = shouldShowCodPhoneNumber()

                // All picks are written in a single copy, so the state never holds a half-filled
                // payment section. The same alternative list feeds both selectedAlternativePayment
                // and otherPaymentTypes, and selectedPaymentType starts as the card option, or
                // null when there is none.
                setState {
                    copy(
                        paymentTypes = allPaymentTypes,
                        creditCardPaymentType = creditCard,
                        selectedPaymentType = creditCard,
                        onDeliveryPaymentType = codOption,
                        freePayPaymentType = payFree,
                        payTabsCreditCardPaymentType = tabsPayment,
                        shouldShowCodPhoneNumber = codHideAddress,
                        otherPaymentTypes = allAlternativePayments,
                        hasoContractEnabled = hasoContractEnabled,
                        isCraftGateCreditCard = isCraftGate,
                        isTurkey = isTurkey,
                        isEgypt = isEgypt,
                    )
                }
                loadLidioCardsForInit()
            },
        )
    }

    // ---- from CheckoutPaymentViewModel.3.kt ----
    /*
     * Decides which payment method the checkout payment screen starts with. For a signed-in user with
     * a credit card payment type and Mobil Express enabled, it fetches the saved cards. If any come
     * back, the first card is selected, the cart is switched to registered-card payment, installment
     * options are loaded by the card's BIN, and the summary with card points follows. Each early exit,
     * empty list or failed response ends in selectDefaultPaymentMethodForInit instead. Each
     * asynchronous step starts the next from its onComplete, and later steps read what earlier ones
     * wrote into currentState.
     */
    /**
     * checkoutRepository is internal rather than private, so other code in the same module can reach
     * it. The saved-cards repository and auth manager are used only by the card-loading path.
     */

    /**
     * İlk yükleme sırasında Lidio kartlarını yükler ve otomatik seçer.
     *
     * Akış: Kart varsa → PaymentMethodType.SAVED_CARD
     *       Kart yoksa  → selectDefaultPaymentMethodForInit()
     *       Hata olursa → [hasLidioCards=false] + selectDefaultPaymentMethodForInit()
     */
    private fun loadLidioCardsForInit() {
        // Kredi kartı ödeme tipi yoksa kart yükleme işlemi başlatılmaz
        if (currentState.creditCardPaymentType == null) {
            selectDefaultPaymentMethodForInit()
            return
        }

        // Giriş yapılmış mı kontrolü
        if (authManager.getAuthModel() == null) {
            selectDefaultPaymentMethodForInit()
            return
        }

        // Mobil Express aktif edilmemiş ise kart isteği gönderilmez
        if (!ContentManager.regionsSettingModel?.isMobileExpressEnabled.safeGetFalse()) {
            selectDefaultPaymentMethodForInit()
            return
        }

        // Each guard above returns before this point, so on those paths no saved-card request is
        // made and only the default selection runs.
        launch(
            block = {
                val response = savedCardsRepository.getMobilExpressCard()
                if (response.isSuccess) {
                    // isOtpRequire is computed for every successful response but stored only in
                    // the no-card branch; when cards are present, isLidioOtpRequired is written as
                    // false.
                    val isOtpRequire = response.exception == MobilExpressListErrorTypeEnum.CardFoundOTPRequired.type

                    if (!response.data?.cardList.isNullOrEmpty()) {
                        // Adım 1: Kart varsa – SAVED_CARD seç, kaydedilmiş kartlar paneli açık
                        val cardModels = response.data?.cardList?.map { it.toUiModel() }
                        // This branch is reached only with a non-empty list, so the first card is
                        // always picked. selectedLidioCard later decides between loading
                        // installments and loading the plain summary.
                        val firstCard = cardModels?.firstOrNull()
                        setState {
                            copy(
                                selectedPaymentMethod = PaymentMethodType.SAVED_CARD,
                                lidioCards = cardModels,
                                hasLidioCards = true,
                                hasCardNeedOtp = false,
                                selectedLidioCard = firstCard,
                                isCardListVisible = true
                            )
                        }
                    } else {
                        // Adım 1 alternatif: Kart YOK – hasLidioCards=false ve OTP gerekliliği set edilir
                        // Varsayılan seçim Adım 2'de yapılacak
                        setState {
                            // Only the flags change here; the payment method itself is chosen
                            // afterwards in onComplete, which reads hasLidioCards.
                            copy(hasLidioCards = false, hasCardNeedOtp = isOtpRequire)
                        }
                    }
                }
                else {
                    // Adım 1 alternatif: Hata – varsayılan seçim
                    setState { copy(hasLidioCards = false, hasCardNeedOtp = false) }
                }
            },
            onError = {
                // Adım 1 alternatif: Exception – varsayılan seçim
                setState { copy(hasLidioCards = false, hasCardNeedOtp = false) }
                selectDefaultPaymentMethodForInit()
            },
            onCompleted = {
                // Adım 2: Kart varsa REGISTERED_CARDS ödeme tipi ve taksitler, yoksa varsayılan ödeme yöntemi
                if (currentState.hasLidioCards) {
                    // hasLidioCards is true only when the task found a non-empty card list, so
                    // every other outcome takes the default branch.
                    setPaymentTypeAndLoadInstallmentsForInit()
                } else {
                    selectDefaultPaymentMethodForInit()
                }
            }
        )
    }

    /**
     * Set payment type and load installments for Lidio card during initialization.
     * Called from loadLidioCardsForInit() after cards are loaded.
     */
    private fun setPaymentTypeAndLoadInstallmentsForInit() {
        // Installment loading is started from onComplete so that it follows the payment type
        // update on the cart.
        launch(
            block = {
                checkoutRepository.setShoppingCartPaymentType(PaymentTypesEnum.REGISTERED_CARDS.value)
            },
            onCompleted = {
                val selectedCard = currentState.selectedLidioCard
                if (selectedCard != null) {
                    // selectedLidioCard holds the first saved card; when it is null, no
                    // installment request is made and only the plain summary is loaded.
                    loadInstallmentsForInit(selectedCard)
                } else {
                    loadShoppingSummaryForInit()
                }
            }
        )
    }

    /**
     * Load installments for the selected Lidio card during initialization,
     * then load the shopping summary with card points.
     * If the BIN number is shorter than 6 digits, only loadShoppingSummaryForInit() is called.
     */
    private fun loadInstallmentsForInit(card: CardModel) {
        val bin = card.binNumber
        // A BIN is the leading six digits of a card number. For example, a binNumber of length 4
        // fails this check and goes straight to the summary without card points, while length 6 or
        // more reaches the installment request.
        if (bin.length < 6) {
            loadShoppingSummaryForInit()
            return
        }
        // A null response leaves installmentOptions null; otherwise each option is converted
        // together with its position in the list, starting at 0.
        launch(
            block = {
                val response = checkoutRepository.getInstallmentOptions(false, bin)

                val options = response?.mapIndexed { index, installmentMobil -> installmentMobil.toUiModel(index) }

                setState {
                    // isInstallmentLoading is cleared only on this path, and the summary with card
                    // points is requested from onComplete whether or not any options came back.
                    copy(
                        installmentOptions = options,
                    )
                }
            },
            onCompleted = {
                loadShoppingSummaryForInitWithCardPoints()
            }
        )
    }

    /**
     * Set installment for Lidio card during initialization.
     */
    private fun setInstallmentForInit(installment: InstallmentModel, binCode: String) {

        // The cart installment is set from the chosen option's bank id, post id and count plus the
        // card's BIN. onError clears the selection and loads the plain summary, while onComplete
        // requests the summary with card points.
        launch(
            block = {
                checkoutRepository.setShoppingCartInstallment(
                    bankId = installment.bankId,
                    bankPosId = installment.postId,
                    binCode = binCode,
                    count = installment.installmentCount
                )
                setState {
                    // selectedInstallment is written only after setShoppingCartInstallment returns
                    // without throwing, so a call that fails with an exception never leaves an
                    // installment selected here.
                    copy(
                        selectedInstallment = installment
                    )
                }
            },
            onError = { _ ->
                setState { copy(selectedInstallment = null) }
                loadShoppingSummaryForInit()
            },
            onCompleted = {
                loadShoppingSummaryForInitWithCardPoints()
            }
        )
    }

    // ---- from CheckoutPaymentViewModel.4.kt ----
    /*
     * Runs the setup of the checkout payment screen as a chain of repository calls, each started from
     * the previous call's onComplete. selectDefaultPaymentMethodForInit picks a payment type, stores
     * it in state and sends it to the repository. If cash on delivery was picked, it first checks
     * on-delivery availability, then loads the shopping summary. loadShoppingSummaryForInit is the
     * last step and the one that clears isLoading.
     */
    /**
     * Checkout payment ekranı ViewModel'i.
     */

    /**
     * Copies the same summary fields as loadShoppingSummaryForInit, but a successful load leaves
     * isLoading untouched. Only the error path clears it. onComplete then moves on to
     * getSavedCardPoints.
     */
    private fun loadShoppingSummaryForInitWithCardPoints() {
        launch({
            val summary = checkoutRepository.getShoppingSummary()
            setState {
                currentState.copy(
                    itemQty = summary?.productCount,
                    subTotal = summary?.absoluteSubTotal,
                    cargoPrice = summary?.cargo?.cargoRegularOrderPriceInclTax,
                    cargoOnDeliveryPrice = summary?.cargo?.cargoOnDeliveryInclTax,
                    giftPackagePrice = summary?.cargo?.giftPackageInclTax,
                    hasPaidGiftPackage = summary?.hasPaidGiftPackage ?: false,
                    totalDiscountExcludingShipping = summary?.totalDiscountExcludingShipping,
                    totalPrice = summary?.absoluteTotal,
                    totalProductDiscount = summary?.totalProductDiscount,
                    usedRewardPointAmount = summary?.usedRewardPointAmount,
                    usedGiftClubPointPriceAmount = summary?.usedGiftClubPointPriceAmount,
                    usedGiftCardPointPriceAmount = summary?.usedGiftCardPointPriceAmount
                )
            }
        },
        onError = {
            setState {
                currentState.copy(
                    isLoading = false
                )
            }
        },
        onCompleted = {
            getSavedCardPoints()
        })
    }

    private fun selectDefaultPaymentMethodForInit() {
        // Preference order is credit card, on delivery, free pay, PayTabs, then the first of
        // otherPaymentTypes. For example, with no credit card type and an on-delivery type
        // present, cash on delivery is chosen.
        val selectedPaymentType = currentState.creditCardPaymentType
            ?: currentState.onDeliveryPaymentType
            ?: currentState.freePayPaymentType
            ?: currentState.payTabsCreditCardPaymentType
            ?: currentState.otherPaymentTypes?.firstOrNull()
        if (selectedPaymentType != null) {
            val paymentMethodType = when (selectedPaymentType.paymentType) {
                PaymentTypesEnum.CREDIT_CARD -> PaymentMethodType.CREDIT_CARD
                PaymentTypesEnum.ON_DELIVERY -> PaymentMethodType.CASH_ON_DELIVERY
                PaymentTypesEnum.PAY_FREE -> PaymentMethodType.FREE_PAY
                PaymentTypesEnum.PAY_TABS_CREDIT_CARD -> PaymentMethodType.PAY_TABS_CREDIT_CARD
                else -> PaymentMethodType.OTHER
            }
            // The cash-on-delivery sub-choice defaults to CREDIT_CARD when isTurkey() is true and
            // to CASH otherwise. It is only written when cash on delivery was selected; otherwise
            // the existing selectedCodPaymentType is kept.
            val selectedPaymentTypeDefaultForCod = if (currentState.isTurkey) {
                CodPaymentType.CREDIT_CARD
            } else {
                CodPaymentType.CASH
            }
            // State is updated before the repository call, so the selection is in state even if
            // the request fails.
            setState {
                currentState.copy(
                    selectedPaymentMethod = paymentMethodType,
                    selectedPaymentType = selectedPaymentType,
                    selectedCodPaymentType = if (paymentMethodType == PaymentMethodType.CASH_ON_DELIVERY) selectedPaymentTypeDefaultForCod else currentState.selectedCodPaymentType
                )
            }
            launch({
                // A null id is sent as an empty string.
                checkoutRepository.setShoppingCartPaymentType(
                    pti = selectedPaymentType.id.orEmpty()
                )
            },
            onCompleted = {
                if (paymentMethodType == PaymentMethodType.CASH_ON_DELIVERY) {
                    // The availability check runs only for cash on delivery, and it loads the
                    // summary itself when it finishes.
                    checkOnDeliveryStatusForInit()
                } else {
                    loadShoppingSummaryForInit()
                }
            })
        } else {
            // When no payment type exists at all, nothing is selected or sent, and setup goes
            // straight to the summary.
            loadShoppingSummaryForInit()
        }
    }

    private fun checkOnDeliveryStatusForInit() {
        launch({
            val summary = checkoutRepository.checkOnDelivery()
            setState {
                currentState.copy(
                    isOnDeliveryAvailable = summary.errorMessage.isNullOrEmpty(),
                    onDeliveryError = summary.errorMessage
                )
            }
        },
        onCompleted = { loadShoppingSummaryForInit() })
    }

    /**
     * Final setup step: the only one that sets isLoading to false on success. A null summary gives
     * null amounts and hasPaidGiftPackage false.
     */
    private fun loadShoppingSummaryForInit() {
        launch({
            val summary = checkoutRepository.getShoppingSummary()
            setState {
                currentState.copy(
                    isLoading = false,
                    itemQty = summary?.productCount,
                    subTotal = summary?.absoluteSubTotal,
                    cargoPrice = summary?.cargo?.cargoRegularOrderPriceInclTax,
                    cargoOnDeliveryPrice = summary?.cargo?.cargoOnDeliveryInclTax,
                    giftPackagePrice = summary?.cargo?.giftPackageInclTax,
                    hasPaidGiftPackage = summary?.hasPaidGiftPackage ?: false,
                    totalDiscountExcludingShipping = summary?.totalDiscountExcludingShipping,
                    totalPrice = summary?.absoluteTotal,
                    totalProductDiscount = summary?.totalProductDiscount,
                    usedRewardPointAmount = summary?.usedRewardPointAmount,
                    usedGiftClubPointPriceAmount = summary?.usedGiftClubPointPriceAmount,
                    usedGiftCardPointPriceAmount = summary?.usedGiftCardPointPriceAmount
                )
            }
        })
    }

    // ---- from CheckoutPaymentViewModel.5.kt ----
    /*
     * Drives the checkout payment screen's state as the user switches payment methods, opens the
     * saved-card flow and picks a saved card. Every change goes through setState with a copy of the
     * current state, and later steps read currentState, so each setState must come before the reads
     * that rely on it. Switching methods first drops card-point use, then clears the state of the
     * method being left, then stores the new method and updates the cart or loads installments.
     * Picking a saved card marks it selected, sets the cart payment type to REGISTERED_CARDS and loads
     * that card's installments.
     */
    /**
     * View model of the checkout payment screen: choosing a payment method, resetting the Lidio and
     * credit card state, and handling clicks on saved cards.
     */

    // Last BIN code whose installments were loaded

    // ==================== Payment Method Selection ====================

    private fun selectPaymentMethod(method: PaymentMethodType) {
        // Reselecting the current method does nothing, so the card-point reset and the clearing
        // below run only on a real change.
        if (currentState.selectedPaymentMethod == method) return

        // Card-point use is dropped on every switch. This copy leaves selectedPaymentMethod
        // untouched, so the checks below still see the method being left.
        setState {
            copy(
                cardPoint = CardPoint()
            )
        }

        // Reset Lidio state only when leaving SAVED_CARD payment method
        if (currentState.selectedPaymentMethod == PaymentMethodType.SAVED_CARD && method != PaymentMethodType.SAVED_CARD) {
            // Runs only when moving from SAVED_CARD to another method, e.g. SAVED_CARD to OTHER;
            // moving from OTHER to SAVED_CARD skips it.
            resetLidioState()
        }

        // Reset credit card state only when leaving CREDIT_CARD payment method
        if (currentState.selectedPaymentMethod == PaymentMethodType.CREDIT_CARD && method != PaymentMethodType.CREDIT_CARD) {
            // Mirrors the SAVED_CARD check: only leaving CREDIT_CARD clears the entered card data
            // and the BIN tracker.
            resetCreditCardState()
        }

        // Every branch except CASH_ON_DELIVERY stores the new method in this view model before
        // acting, so later reads see it. The payment type fields are nullable, and a null one
        // skips onPaymentMethodChange.
        when (method) {
            PaymentMethodType.CASH_ON_DELIVERY -> onSelectOnDelivery()

            PaymentMethodType.FREE_PAY -> {
                setState { copy(selectedPaymentMethod = method) }
                currentState.freePayPaymentType?.let { onPaymentMethodChange(it) }
            }

            PaymentMethodType.PAY_TABS_CREDIT_CARD -> {
                setState { copy(selectedPaymentMethod = method) }
                currentState.payTabsCreditCardPaymentType?.let { onPaymentMethodChange(it) }
            }

            PaymentMethodType.OTHER -> {
                setState { copy(selectedPaymentMethod = method) }

                sendOtherPaymentClickEvent()

                // Load other payment types if list is null or empty
                val otherPaymentTypes = currentState.otherPaymentTypes
                // Payment types are fetched only when the list is missing or empty, so re-entering
                // OTHER reuses a list already loaded.
                if (otherPaymentTypes.isNullOrEmpty()) {
                    loadPaymentTypes()
                }
            }

            PaymentMethodType.CREDIT_CARD -> {
                setState { copy(selectedPaymentMethod = method) }
                currentState.creditCardPaymentType?.let { onPaymentMethodChange(it) }
            }

            PaymentMethodType.SAVED_CARD -> {
                setState { copy(selectedPaymentMethod = method) }
                val selectedCard = currentState.selectedLidioCard
                val selectedInstallment = currentState.selectedInstallment

                // Three cases: a kept card and installment reapplies the installment for the
                // card's BIN; a card without an installment fetches installments; no card falls
                // back to the REGISTERED_CARDS entry of allPaymentTypes, if any. Each cart call
                // runs in its own coroutine and is not awaited before the installment steps.
                if (selectedCard != null && selectedInstallment != null) {
                    // Restore previous selection - card and installment were already selected
                    launch(block = {
                        checkoutRepository.setShoppingCartPaymentType(PaymentTypesEnum.REGISTERED_CARDS.value)
                    })
                    setInstallmentForSavedCard(selectedInstallment, selectedCard.binNumber)
                } else if (selectedCard != null) {
                    // Card selected but no installment yet - fetch installments
                    launch(block = {
                        checkoutRepository.setShoppingCartPaymentType(PaymentTypesEnum.REGISTERED_CARDS.value)
                    })
                    loadSavedCardInstallments(selectedCard)
                } else {
                    val savedCardPaymentType =
                        currentState.allPaymentTypes?.firstOrNull { it.paymentType == PaymentTypesEnum.REGISTERED_CARDS }
                    savedCardPaymentType?.let { onPaymentMethodChange(it) }
                }
            }

            PaymentMethodType.NONE -> {
                setState { copy(selectedPaymentMethod = method) }
            }
        }
    }

    private fun resetLidioState() {
        setState {
            copy(
                isCardListVisible = false,
                installmentOptions = null,
                selectedInstallment = null
            )
        }
    }

    /**
     * Clears entered card data and restores defaults, such as CVV length 3 and brand UNKNOWN,
     * along with installments and card points.
     */
    private fun resetCreditCardState() {
        // Clear BIN tracking state
        lastLoadedBinCode = null

        setState {
            copy(
                cardNumber = InputValue(""),
                expiryDate = InputValue(""),
                cvv = InputValue(""),
                maxCvvLength = 3,
                installmentOptions = null,
                selectedInstallment = null,
                cardPoint = CardPoint(),
                cardBrand = CardBrandType.UNKNOWN
            )
        }
    }

    // ==================== Lidio Flow Functions ====================

    private fun onLidioUseClick() {
        // Show card list and load installments for first card
        val firstCard = currentState.lidioCards?.firstOrNull()

        // The first saved card, or null when there are none, becomes the selection and the list is
        // collapsed; installments load only when such a card exists.
        setState {
            copy(
                selectedPaymentMethod = PaymentMethodType.SAVED_CARD,
                selectedLidioCard = firstCard,
                isCardListVisible = false
            )
        }

        // Set payment type to REGISTERED_CARDS
        setPaymentTypeToBackend(PaymentTypesEnum.REGISTERED_CARDS.value)

        // Load installments for first card
        firstCard?.let { loadSavedCardInstallments(it) }
    }

    private fun onChangeCardClick() {
        // Toggles the card list, e.g. false becomes true, leaving every other field as it was.
        setState { copy(isCardListVisible = !currentState.isCardListVisible) }
    }

    private fun selectLidioCard(card: CardModel) {
        // Mark the card as selected (highlight it)
        setState {
            // Only the card whose cardToken matches is flagged isSelected; a null card list
            // becomes an empty one. Card-point use is turned off because the card changed.
            copy(
                selectedPaymentMethod = PaymentMethodType.SAVED_CARD,
                selectedLidioCard = card,
                isCardListVisible = false,
                lidioCards = (lidioCards ?: emptyList()).map { it.copy(isSelected = it.cardToken == card.cardToken) }
            )
        }

        // Set payment type to REGISTERED_CARDS
        launch(block = {
            // Runs in its own coroutine, so loadSavedCardInstallments below starts without waiting
            // for the cart update.
            checkoutRepository.setShoppingCartPaymentType(PaymentTypesEnum.REGISTERED_CARDS.value)
        })

        // Load installments for selected card
        loadSavedCardInstallments(card)
    }

    // ---- from CheckoutPaymentViewModel.6.kt ----
    /*
     * Runs the payment step of checkout for a saved card. It fetches installment options by the card's
     * BIN, stores a chosen installment or payment type on the cart, and then reloads the shopping
     * summary into state. Calls chain through onComplete: an installment lookup or selection leads to
     * the summary refresh, which then leads to getSavedCardPoints. Each failure callback clears
     * isLoading.
     */

    /**
     * Sets isLoading before the request and stores the mapped options as
     * savedCardInstallmentResult.
     */
    private fun loadSavedCardInstallments(card: CardModel) {
        val binCode = card.binNumber
        // Installment options need at least the six-digit BIN of the card.
        if (binCode.length < 6) return

        setState {
            copy(isLoading = true)
        }

        launch({
            val result = checkoutRepository.getInstallmentOptions(
                isScanAndGoPage = false,
                binCode = binCode
            )
            // mapIndexed passes each option's position to toUiModel, so three options get indexes
            // 0, 1 and 2. A null result leaves the list null, not empty.
            val models = result?.mapIndexed { i, it -> it.toUiModel(i) }

            setState {
                copy(
                    installmentOptions = models
                )
            }
        }, {
            setState {
                copy(isLoading = false)
            }
        }, onCompleted = {
            loadShoppingSummaryForSavedCard()
        })
    }

    /**
     * selectedInstallment is set only after the cart call returns. On failure it is cleared, so
     * state does not keep the new choice.
     */
    private fun setInstallmentForSavedCard(installment: InstallmentModel, binCode: String) {
        launch({
            checkoutRepository.setShoppingCartInstallment(
                bankId = installment.bankId,
                bankPosId = installment.postId,
                binCode = binCode,
                count = installment.installmentCount
            )

            setState {
                copy(selectedInstallment = installment)
            }

        }, {
            setState {
                copy(
                    isLoading = false,
                    selectedInstallment = null
                )
            }
        }, onCompleted = {
            loadShoppingSummaryForSavedCard()
        })
    }

    private fun loadShoppingSummaryForSavedCard() {
        launch({
            val summary = checkoutRepository.getShoppingSummary()

            // Every field becomes null when summary is null, except hasPaidGiftPackage, which
            // falls back to false.
            setState {
                copy(
                    itemQty = summary?.productCount,
                    subTotal = summary?.absoluteSubTotal,
                    cargoPrice = summary?.cargo?.cargoRegularOrderPriceInclTax,
                    cargoOnDeliveryPrice = summary?.cargo?.cargoOnDeliveryInclTax,
                    giftPackagePrice = summary?.cargo?.giftPackageInclTax,
                    hasPaidGiftPackage = summary?.hasPaidGiftPackage ?: false,
                    totalDiscountExcludingShipping = summary?.totalDiscountExcludingShipping,
                    totalPrice = summary?.absoluteTotal,
                    totalProductDiscount = summary?.totalProductDiscount,
                    usedRewardPointAmount = summary?.usedRewardPointAmount,
                    usedGiftClubPointPriceAmount = summary?.usedGiftClubPointPriceAmount,
                    usedGiftCardPointPriceAmount = summary?.usedGiftCardPointPriceAmount,
                )
            }
        }, {
            setState {
                copy(isLoading = false)
            }
        }, onCompleted = {
            getSavedCardPoints()
        })
    }

    /**
     * Marks the screen as loading, saves the new payment type on the cart, and then hands the type
     * to loadShoppingSummaryAfterChange.
     */
    private fun onPaymentMethodChange(paymentType: PaymentType) {
        setState {
            copy(isLoading = true)
        }

        launch(
            {
                // A null id is sent as an empty string rather than skipping the call.
                checkoutRepository.setShoppingCartPaymentType(paymentType.id ?: "")
            },
            onCompleted = {
                loadShoppingSummaryAfterChange(paymentType)
            }
        )
    }

    // ---- from CheckoutPaymentViewModel.7.kt ----
    /*
     * Runs the checkout payment step: it loads the region-filtered alternative payment types, records
     * the user's choice in state, sends the chosen type id to the checkout repository and then reloads
     * the shopping summary totals. Every change goes through setState with a copy of
     * CheckoutPaymentState, and later steps read currentState to pick up values written by earlier
     * ones. Cash on delivery adds a step: after the type is sent, the on-delivery order is validated
     * before the summary reload.
     */

    /**
     * A null argument keeps the selected type already in state. When the summary result is null,
     * every price and count field becomes null, hasPaidGiftPackage becomes false, and isLoading is
     * cleared either way.
     */
    private fun loadShoppingSummaryAfterChange(selectedPaymentType: PaymentType? = null) {
        launch(
            block = {
                val result = checkoutRepository.getShoppingSummary()
                setState {
                    copy(
                        isLoading = false,
                        selectedPaymentType = selectedPaymentType ?: currentState.selectedPaymentType,
                        itemQty = result?.productCount,
                        subTotal = result?.absoluteSubTotal,
                        cargoPrice = result?.cargo?.cargoRegularOrderPriceInclTax,
                        cargoOnDeliveryPrice = result?.cargo?.cargoOnDeliveryInclTax,
                        giftPackagePrice = result?.cargo?.giftPackageInclTax,
                        hasPaidGiftPackage = result?.hasPaidGiftPackage ?: false,
                        totalDiscountExcludingShipping = result?.totalDiscountExcludingShipping,
                        totalPrice = result?.absoluteTotal,
                        totalProductDiscount = result?.totalProductDiscount,
                        usedRewardPointAmount = result?.usedRewardPointAmount,
                        usedGiftClubPointPriceAmount = result?.usedGiftClubPointPriceAmount,
                        usedGiftCardPointPriceAmount = result?.usedGiftCardPointPriceAmount,
                    )
                }
            }
        )
    }

    /**
     * Sends the id and then reloads the summary without an argument, so the selected type in state
     * is kept.
     */
    private fun setPaymentTypeToBackend(paymentTypeId: String) {
        launch(
            block = {
                checkoutRepository.setShoppingCartPaymentType(paymentTypeId)
            },
            onCompleted = {
                loadShoppingSummaryAfterChange()
            }
        )
    }

    private fun onSelectOnDelivery() {
        // Turkey uses the credit card collection mode at the door, and every other region uses
        // cash.
        val codPaymentType = if (currentState.isTurkey) CodPaymentType.CREDIT_CARD else CodPaymentType.CASH
        setState {
            copy(
                isLoading = true,
                selectedPaymentMethod = PaymentMethodType.CASH_ON_DELIVERY,
                selectedPaymentType = currentState.onDeliveryPaymentType,
                selectedCodPaymentType = codPaymentType,
            )
        }
        // Read after setState and captured before launch, so the coroutine sends the on-delivery
        // type that was just marked as selected.
        val onDeliveryPaymentType = currentState.onDeliveryPaymentType
        launch(
            block = {
                val paymentTypeId = onDeliveryPaymentType?.id.orEmpty()
                checkoutRepository.setShoppingCartPaymentType(paymentTypeId)
            },
            onCompleted = {
                checkOnDeliveryStatus()
            }
        )
    }

    /**
     * Order: send the type, then validate with checkOnDelivery, then reload the summary through
     * onComplete, so the totals reflect the cash on delivery choice.
     */
    private fun checkOnDeliveryStatus() {
        launch(
            block = {
                val response = checkoutRepository.checkOnDelivery()
                setState {
                    // The order counts as valid only when errorMessage is null or empty. The
                    // message is stored as it is, so the screen can show it.
                    copy(
                        isOnDeliveryAvailable = response.errorMessage.isNullOrEmpty(),
                        onDeliveryError = response.errorMessage,
                    )
                }
            },
            onCompleted = {
                loadShoppingSummaryAfterChange()
            }
        )
    }

    /**
     * Only alternative payment types are kept, sorted by ascending order, and the same list is
     * stored in both paymentTypes and alternativePaymentTypes. hasoContractEnabled is false when
     * the region settings are null.
     */
    private fun loadPaymentTypes() {
        launch(
            block = {
                setState { copy(isLoading = true) }
                val paymentTypeList = checkoutRepository.getPaymentTypeList(false)
                val validTypes = getFilteredPaymentTypes(
                    ContentManager.regionsSettingModel,
                    paymentTypeList,
                    null,
                )
                val alternativePaymentTypes = validTypes?.filter { it.isAlternativePayment }
                    ?.sortedBy { it.orderNumber }

                val hasoContractEnabled = ContentManager.regionsSettingModel?.hasoContractEnabled == true

                setState {
                    copy(
                        isLoading = false,
                        paymentTypes = alternativePaymentTypes,
                        otherPaymentTypes = alternativePaymentTypes,
                        hasoContractEnabled = hasoContractEnabled
                    )
                }
            }
        )
    }

    /**
     * Selecting a type that is already selected does nothing. Otherwise each entry is re-marked by
     * id: for [A, B], selecting B gives A unselected and B selected.
     */
    private fun selectOtherPaymentType(paymentType: PaymentType) {
        if (paymentType.isSelected) return
        val alternativePaymentTypes = currentState.paymentTypes
            ?.map { it.copy(isSelected = it.id == paymentType.id) }
        setState {
            copy(
                paymentTypes = alternativePaymentTypes,
                otherPaymentTypes = alternativePaymentTypes,
                selectedOtherPaymentType = paymentType.copy(isSelected = true),
                selectedPaymentMethod = PaymentMethodType.OTHER
            )
        }
        onPaymentMethodChange(paymentType)

        // Reads currentState after the setState above. The HASO contract is fetched only for
        // TEQPAY_HASO, only when the region enables it, and only while no contract text is loaded
        // yet, so it is not fetched twice.
        if (paymentType.paymentType == PaymentTypesEnum.TEQPAY_HASO && currentState.hasoContractEnabled &&
            currentState.hasoPrivacyContract.isNullOrEmpty()
        )
            getHasoContract()
    }

    // ---- from CheckoutPaymentViewModel.8.kt ----
    /*
     * Turns card, cash-on-delivery and phone input into state updates and the network calls that
     * follow from them. A card number update works out the CVV length and brand. It loads installment
     * options once for each new 8-digit BIN and asks for card points once the number has 15 or more
     * digits. The two private fields keep track of the last BIN and the last raw card text, so the
     * same input does not repeat those requests. Sending an SMS code first runs validatePhoneNumber,
     * which writes any error into state, and only then calls the repository and maybe starts the
     * resend timer.
     */

    //region Fields
    /**
     * Holds the raw text from the previous card number update, spaces included, so
     * updateCardNumber can tell whether the text has changed.
     */
    //endregion

    private fun updateCardNumber(value: InputValue) {
        // The old value is captured before it is overwritten, or the change check further down
        // would always compare the new text with itself.
        val previousCardNumber = lastCardNumber
        lastCardNumber = value.text
        // Spaces are removed, so "4111 1111 1111 1111" becomes a 16-digit string for validation,
        // brand detection and the BIN.
        val cardNum = value.text.replace(" ", "")
        val ccValidationResult = creditCardValidator.validateCCNum(cardNum)
        val maxCvvLength = if (ccValidationResult.cardType == CreditCardTypeEnum.AMERICAN_EXPRESS) ALT_SECURITY_CODE_LENGTH else DEFAULT_SECURITY_CODE_LENGTH
        val brandType = CardBrandType.fromCardNumber(cardNum)

        setState {
            copy(
                cardNumber = value,
                maxCvvLength = maxCvvLength,
                cardBrand = brandType
            )
        }

        // take(8) on a shorter string returns all of it, so a 6-digit entry gives a 6-character
        // BIN and fails the length check below.
        val binCode = cardNum.take(8)

        // Only a BIN that differs from the last one triggers a load, so typing digits after the
        // eighth does not reload installments.
        if (binCode.length == 8 && binCode != lastLoadedBinCode) {
            lastLoadedBinCode = binCode
            loadInstallmentOptions()
        }

        if (cardNum.length >= 15) {
            // This compares the raw text, so a change in spacing alone also asks for points again.
            if (previousCardNumber != value.text) {
                getCreditCardPoints()
            }
        }

        // Bin code 8 haneden az ise taksit bilgilerini temizle
        if (binCode.length < 8 && lastLoadedBinCode != null) {
            // Clearing the BIN lets the same eight digits load again if they are typed back in.
            // The brand set earlier in this call is reset to UNKNOWN here.
            lastLoadedBinCode = null
            setState {
                copy(
                    installmentOptions = null,
                    selectedInstallment = null,
                    cardBrand = CardBrandType.UNKNOWN
                )
            }
        }
    }

    private fun updateExpiryDate(value: InputValue) {
        setState {
            copy(
                expiryDate = value
            )
        }
        // Points are requested on every expiry change, whatever the current card number is.
        getCreditCardPoints()
    }

    private fun updateCvv(value: InputValue) {
        setState {
            copy(
                cvv = value
            )
        }
    }

    private fun selectCodPaymentType(type: CodPaymentType) {
        // Selecting the type that is already chosen does nothing.
        if (currentState.selectedCodPaymentType == type) return
        
        setState {
            copy(
                selectedCodPaymentType = type,
            )
        }
    }

    private fun updatePhoneNumber(value: InputValue) {
        setState {
            copy(
                phoneNumber = value
            )
        }
    }

    private fun sendVerificationCode() {
        // validatePhoneNumber puts its own error message in state, so on failure this method just
        // returns without loading.
        if (!validatePhoneNumber()) return
        setState { copy(isCodSmsVerifyLoading = true) }
        // The request strips every non-digit, so "(532) 123 45 67" is sent as "5321234567".
        launch(
            block = {
                val phoneNumber = currentState.phoneNumber.text
                    .replace(Regex("[^0-9]"), "")
                
                val response = checkoutRepository.sendOnDeliveryConfirmationSms(phoneNumber)
                
                val isTimerEnabled = response?.isSMSOtpTimerEnabled.safeGetFalse() || 
                                   response?.response.safeGetFalse()
                
                setState { 
                    // The timer counts as enabled when either response flag is true, and the code
                    // dialog opens with it. Loading always ends and any earlier verification error
                    // is cleared.
                    copy(
                        isCodSmsVerifyLoading = false,
                        codSmsVerificationError = null,
                        showCodSmsVerification = isTimerEnabled
                    ) 
                }
                
                if (isTimerEnabled) {
                    // Timer'ı başlat
                    startCodSmsVerificationTimer()
                }
            },
            onError = { _ ->
                // Hata durumunda yükleme durumunu kapat
                setState { copy(isCodSmsVerifyLoading = false) }
            },
        )
    }

    private fun validatePhoneNumber(): Boolean {
        val phoneNumber = currentState.phoneNumber.text
            .replace(Regex("[^0-9]"), "")
        
        // The stored length is a minimum: a shorter number fails here, but a longer one passes on
        // to the pattern check.
        val phoneNumberLength = currentState.phoneNumberLength

        // Boş kontrolü
        if (phoneNumber.isEmpty()) {
            setState {
                copy(
                    phoneNumberError = localRemote("mobilephone.v.empty")
                )
            }
            return false
        }

        // Uzunluk kontrolü
        if (phoneNumber.length < phoneNumberLength) {
            setState {
                copy(
                    phoneNumberError = localRemote("phoneNumberValidation").replace(
                        "@length",
                        phoneNumberLength.toString(),
                        true
                    )
                )
            }
            return false
        }

        // Regex pattern ile format kontrolü
        val mobilePhoneRegexPattern = ContentManager.regionsSettingModel?.mobilePhoneRegexPatternAppNewVersion
            ?: ContentManager.regionsSettingModel?.mobilePhoneRegexPattern
            
        // With no regional pattern set, the format check is skipped and the number is accepted.
        if (!mobilePhoneRegexPattern.isNullOrEmpty()) {
            // Alternatif pattern'lerle kontrol et
            var valid = false
            // Each doubled backslash is collapsed to one, so a pattern stored as "\\d" becomes the
            // regex "\d".
            val tempPattern = mobilePhoneRegexPattern.replace("\\\\", "\\")
            val isTurkey = settingsPref.cultureModel?.isTurkey == true
            
            var validatedPhoneNumber = phoneNumber
            if (isTurkey) {
                // For Turkey a leading zero is added, so "5321234567" is checked as "05321234567".
                validatedPhoneNumber = "0$phoneNumber"
            }

            val patternsToCheck = mutableListOf<String>()
            patternsToCheck.add(mobilePhoneRegexPattern)
            patternsToCheck.add(tempPattern)
            
            if (isTurkey && tempPattern.startsWith("^0")) {
                // Adds a variant with the leading "^0" removed and the anchor "^" put back.
                patternsToCheck.add("^${tempPattern.drop(2)}") // Remove first 2 characters
            }
            
            // Boşluksuz pattern de ekle
            patternsToCheck.add(tempPattern.replace("\\s", ""))
            
            // Parantezsiz pattern de ekle
            patternsToCheck.add(tempPattern.replace("\\(", "").replace("\\)", ""))
            
            // Hem boşluksuz hem parantezsiz de ekle
            patternsToCheck.add(tempPattern.replace("\\s", "")
                .replace("\\(", "").replace("\\)", ""))

            // Her pattern'i kontrol et
            for (mPattern in patternsToCheck) {
                // A pattern that cannot compile is skipped. The first pattern that matches the
                // whole number makes it valid.
                try {
                    val regex = Regex(mPattern)
                    if (regex.matches(validatedPhoneNumber)) {
                        valid = true
                        break
                    }
                } catch (e: Exception) {
                    // Pattern geçersizse devam et
                }
            }

            if (!valid) {
                setState {
                    copy(
                        phoneNumberError = localRemote("mobilephone.v.notvalid")
                    )
                }
                return false
            }
        }

        // Hata temizle
        setState {
            // A successful check removes any error message left from an earlier attempt.
            copy(
                phoneNumberError = null
            )
        }
        return true
    }

    // ---- from CheckoutPaymentViewModel.9.kt ----
    /*
     * Drives the checkout payment screen. Private handlers read currentState, change it through
     * setState copies, and call ICheckoutRepository inside launch blocks. Cash-on-delivery SMS works
     * in order: resend starts the countdown, then a successful verify or a close pauses it. Paying
     * validates first, then picks one order path from selectedPaymentMethod, or reports why validation
     * failed.
     */
    /**
     * State starts from a default CheckoutPaymentState handed to BaseViewModel.
     */

    /**
     * Null until the first resend starts a countdown; it holds at most one timer.
     */

    private fun verifyCodSms(code: String) {
        // Clears the previous error before the request, so an old message is not shown while
        // loading.
        setState { copy(isCodSmsVerifyLoading = true, codSmsVerificationError = null) }

        launch({
            val response = checkoutRepository.checkCustomerConfirmationSmsCode(code)
            // A null response or a null flag counts as invalid through safeGetFalse.
            val isValid = response?.response.safeGetFalse()
            // A true response marks the code validated and hides the verification panel. A false
            // one leaves the panel as it was and shows the response's errorMessage.
            setState {
                copy(
                    isCodSmsValidated = isValid,
                    showCodSmsVerification = if (response?.response.safeGetFalse()) false else showCodSmsVerification,
                    codSmsVerificationError = response?.errorMessage,
                    isCodSmsVerifyLoading = false
                )
            }
            if (response?.response.safeGetFalse()) {
                codSmsVerificationTimer?.pauseTimer()
            }
        }, {
            // On failure isCodSmsValidated is left unchanged; only the error text and the loading
            // flag change.
            setState {
                copy(
                    codSmsVerificationError = it.message,
                    isCodSmsVerifyLoading = false
                )
            }
        })
    }

    private fun resendCodSms() {
        // Removes every non-digit, so "+90 (555) 12" becomes "9055512" before sending.
        val digitsOnly = currentState.phoneNumber.text.replace("[^0-9]".toRegex(), "")
        launch({
            checkoutRepository.sendOnDeliveryConfirmationSms(digitsOnly)?.let { response ->
                if (response.response.safeGetFalse() || response.isSMSOtpTimerEnabled.safeGetFalse()) {
                    // Restarts the countdown if the send succeeded or the response enables the
                    // timer; a null response starts nothing.
                    startCodSmsVerificationTimer()
                }
            }
        })
    }

    private fun closeCodSmsVerification() {
        codSmsVerificationTimer?.pauseTimer()
        setState {
            copy(
                showCodSmsVerification = false
            )
        }
    }

    private fun onContinueWithCreditCard() {
        // Falls back in a fixed order: credit card, then the first other payment type, then free
        // pay. An error event is raised only when all three are missing.
        when {
            currentState.creditCardPaymentType != null -> {
                selectPaymentMethod(PaymentMethodType.CREDIT_CARD)
            }

            !currentState.otherPaymentTypes.isNullOrEmpty() -> {
                val payType = currentState.otherPaymentTypes?.firstOrNull()
                if (payType != null) {
                    // Sets OTHER here because the forced selection below does not set
                    // selectedPaymentMethod.
                    setState {
                        copy(
                            selectedPaymentMethod = PaymentMethodType.OTHER
                        )
                    }
                    selectOtherPaymentTypeForced(payType)
                }
            }

            currentState.freePayPaymentType != null -> {
                selectPaymentMethod(PaymentMethodType.FREE_PAY)
            }

            else -> {
                setState { copy(showPaymentError = true, paymentErrorMessage = "Uygun ödeme yöntemi bulunamadı.") }
            }
        }
    }

    private fun selectOtherPaymentTypeForced(paymentType: PaymentType) {
        // Only the entry with the matching id gets isSelected true. A null paymentTypes list
        // leaves both lists null.
        val updatedList = currentState.paymentTypes?.map { payType ->
            payType.copy(isSelected = (payType.id == paymentType.id))
        }
        setState {
            copy(
                paymentTypes = updatedList,
                otherPaymentTypes = updatedList,
                selectedOtherPaymentType = paymentType.copy(isSelected = true),
                selectedPaymentMethod = PaymentMethodType.OTHER
            )
        }
        onPaymentMethodChange(paymentType)
        // Fetches the haso contract only for TEQPAY_HASO, only when it is enabled, and only if it
        // is not loaded yet, so selecting again does not fetch it again.
        if (paymentType.paymentType == PaymentTypesEnum.TEQPAY_HASO
            && currentState.hasoContractEnabled
            && currentState.hasoPrivacyContract.isNullOrEmpty()
        ) {
            getHasoContract()
        }
    }

    private fun startCodSmsVerificationTimer() {
        // Pauses any running countdown before replacing it, so two timers never write
        // codSmsVerificationTimeLeft at once.
        codSmsVerificationTimer?.pauseTimer()
        codSmsVerificationTimer =
            CountDownTimerManager(
                180,
                viewModelScope,
                { setState { copy(codSmsVerificationTimeLeft = it.toInt()) } }
            ).also { it.startTimer() }
    }

    private fun onPayClick() {
        // Payment info events go out before validation, so they are sent even when payment is
        // blocked.
        sendPaymentInfoEvents()
        if (validatePaymentBeforeSubmit()) {
            // Loading is set before the dispatch. NONE clears it at once, and every other branch
            // must clear it itself.
            setState { copy(isLoading = true) }
            when (currentState.selectedPaymentMethod) {
                PaymentMethodType.CREDIT_CARD -> createOrderCreditCard()
                PaymentMethodType.SAVED_CARD -> createOrderSavedCard()
                PaymentMethodType.CASH_ON_DELIVERY -> createOrderOnDelivery()
                PaymentMethodType.FREE_PAY -> createOrderFreePay()
                PaymentMethodType.OTHER -> prepareOrderOtherPayments()
                PaymentMethodType.PAY_TABS_CREDIT_CARD -> prepareOrderPayTabsCreditCard()
                PaymentMethodType.NONE -> setState { copy(isLoading = false) }
            }
        } else if (currentState.selectedPaymentMethod == PaymentMethodType.CASH_ON_DELIVERY) {
            // Unavailability is checked before the SMS check and returns early.
            if (!currentState.isOnDeliveryAvailable) {
                handlePaymentError(currentState.onDeliveryError.orEmpty())
                return
            }
            if (!currentState.isCodSmsValidated && shouldShowCodPhoneNumber()) {
                setState {
                    copy(
                        showPaymentError = true,
                        paymentErrorMessage = localRemote("onDelivery.validate.message")
                    )
                }
            }
        } else if (currentState.selectedPaymentMethod == PaymentMethodType.OTHER &&
            currentState.selectedOtherPaymentType == null
        ) {
            // Only a missing other payment type produces a message here. Other validation failures
            // show nothing in this method.
            handlePaymentError(localRemote("alternative.payment.validation.error"))
        }
    }

    // ---- from CheckoutPaymentViewModel.10.kt ----
    /*
     * Checks the payment form for the chosen method, then places the order with a newly typed credit
     * card or a saved card through the checkout repository. Both order paths run inside launch and
     * clear isLoading once the repository answers or throws. On success, a handler reads the
     * security-check message and chooses one of several outcomes: a 3D web view, the success screen, a
     * verification dialog, or an error. Every step reads currentState, so card fields and selections
     * must already be in state. Validation can also set showInstallmentError as a side effect.
     */

    // region Payment Validation

    private fun validatePaymentBeforeSubmit(): Boolean {
        // The method works on one snapshot of currentState, so the setState calls below do not
        // change what it evaluates.
        val state = currentState
        var isValid = false

        when (state.selectedPaymentMethod) {
            PaymentMethodType.CREDIT_CARD -> {
                val isNumberVal = !state.cardNumber.isError()
                val isCvvVal = !state.cvv.isError()
                val isExpVal = !state.expiryDate.isError()
                // An installment is required only when installments are shown. With
                // shouldShowInstallments false and nothing selected, this check still passes.
                val isInstVal = state.selectedInstallment != null || !state.shouldShowInstallments
                // The error flag is set in state so the form can mark the installment field, while
                // the method still returns false.
                if (!isInstVal) {
                    setState { copy(isInstallmentValidationError = true) }
                }
                // The result depends only on isCardFormComplete and the installment check.
                isValid = state.isCardFormComplete && isInstVal
            }

            PaymentMethodType.SAVED_CARD -> {
                // A saved card needs both a selected card and, when installments are shown, a
                // selected installment.
                val hasSelection = state.selectedLidioCard != null
                val isInstVal = state.selectedInstallment != null || !state.shouldShowInstallments
                if (!isInstVal) {
                    setState { copy(isInstallmentValidationError = true) }
                }
                isValid = hasSelection && isInstVal
            }

            PaymentMethodType.PAY_TABS_CREDIT_CARD -> {
                isValid = true
            }

            PaymentMethodType.FREE_PAY -> {
                isValid = true
            }

            PaymentMethodType.OTHER -> {
                val secondTypeCheck = state.selectedOtherPaymentType != null
                // validateHasoContract yields two flags. Both must be true, together with a chosen
                // other payment type.
                val (isHasoAgreeChecked, isHasoContractComplete) = validateHasoContract()
                isValid = secondTypeCheck &&
                        isHasoAgreeChecked && isHasoContractComplete
            }

            PaymentMethodType.CASH_ON_DELIVERY -> {
                // Cash on delivery needs availability. It also needs a validated SMS code unless
                // shouldShowCodPhoneNumber is false, and that happens when the region's
                // sendConfirmationSmsToCustomer flag is missing or false.
                isValid = state.isOnDeliveryAvailable && (state.isCodSmsValidated || !shouldShowCodPhoneNumber())
            }

            // NONE never validates, so no order can be submitted without a chosen method.
            PaymentMethodType.NONE -> isValid = false
        }
        return isValid
    }

    private fun shouldShowCodPhoneNumber(): Boolean =
        ContentManager.regionsSettingModel?.sendConfirmationSmsToCustomer.safeGetFalse()

    // endregion

    // region Order Creation

    private fun createOrderCreditCard() {
        // Input is normalised before sending: spaces are stripped from the card number, and the
        // expiry is split after dropping the slash, so "08/27" becomes month "08" and year "27".
        // With no installment selected, the id is sent empty and the count as 1.
        launch(
            block = {
                val cardNumber = currentState.cardNumber.text.replace(" ", "")
                val expireDate = currentState.expiryDate.text.replace("/", "")
                val expireMonth = expireDate.take(2)
                val expireYear = expireDate.drop(2)
                val selectedInstallment = currentState.selectedInstallment
                val response = checkoutRepository.createOrderCreditCardV2(
                    creditCardNumber = cardNumber,
                    expireMonth = expireMonth,
                    expireYear = expireYear,
                    securityNumber = currentState.cvv.text,
                    installmentOptionId = selectedInstallment?.id ?: "",
                    installmentCount = selectedInstallment?.installmentCount ?: 1
                )
                setState {
                    // Loading is cleared before branching, so both the success and error handling
                    // run with it off.
                    copy(isLoading = false)
                }

                val model = response.data
                if (model?.getIsSuccessResult() == true) {
                    handleCreditCardResponse(model)
                } else {
                    // The friendly message is preferred, the exception text is the fallback, and
                    // the error code is passed along.
                    handlePaymentError(
                        response.friendlyMessage ?: response.exception,
                        response.errorCode
                    )
                }
            },
            onError = { error ->
                setState {
                    // A thrown failure also clears loading and reports the exception message.
                    copy(isLoading = false)
                }
                handlePaymentError(error.message)
            }
        )
    }

    private fun handleCreditCardResponse(model: CreateOrderCreditCardModelResult) {
        // A missing message is passed as an empty string, so fromValue always receives a value.
        val securityCheck = SecurityCheckTypeEnum.fromValue(
            model.get3DMessage() ?: ""
        )

        when (securityCheck) {
            SecurityCheckTypeEnum.ThreeDSRedirectFormCreated -> {
                val formData = model.get3DForm()
                val orderIndex = model.get3DOrderNumber()
                // The web view opens only when both the form and the order number are present.
                if (formData != null && orderIndex != null) {
                    open3dWebview(formData, orderIndex)
                } else {
                    handlePaymentError("3D form data eksik")
                }
            }

            SecurityCheckTypeEnum.Success -> {
                val orderIndex = model.get3DOrderNumber()
                if (orderIndex != null) {
                    navigateToSuccess(orderIndex)
                } else {
                    handlePaymentError("Sipariş numarası alınamadı")
                }
            }

            else -> {
                // Any other security result still tries the 3D form first and then the success
                // screen. If neither is possible, it reports the raw message or a fixed fallback
                // text.
                val formData = model.get3DForm()
                val orderIndex = model.get3DOrderNumber()
                if (formData != null && orderIndex != null) {
                    open3dWebview(formData, orderIndex)
                } else if (orderIndex != null) {
                    navigateToSuccess(orderIndex)
                } else {
                    handlePaymentError(model.get3DMessage() ?: "Beklenmeyen hata")
                }
            }
        }
    }

    private fun createOrderSavedCard() {
        // The method returns without launching when no card or no installment is selected, and no
        // error is reported in that case.
        val selectedCard = currentState.selectedLidioCard ?: return
        val selectedInstallment = currentState.selectedInstallment ?: return

        // The stored card is sent by token and masked number, with empty-string fallbacks and no
        // CVV, together with the installment and the used card points.
        launch(
            block = {
                val response = checkoutRepository.createOrderSavedCard(
                    savedCardType = SavedCardTypeEnum.MobilExpress,
                    useWallet = false,
                    cargoFirmId = currentState.cargoFirmId,
                    cardToken = selectedCard.cardToken ?: "",
                    maskedCardNumber = selectedCard.maskedCardNumber ?: "",
                    expireMonth = selectedCard.expireMonth ?: "",
                    expireYear = selectedCard.expireYear ?: "",
                    securityNumber = null,
                    installmentOptionId = selectedInstallment.id ?: "",
                    installmentCount = selectedInstallment.installmentCount ?: 1,
                    point = currentState.cardPoint.usedCardPoint
                )
                setState {
                    copy(isLoading = false)
                }

                val model = response.data
                if (model?.getIsSuccessResult() == true) {
                    handleSavedCardResponse(model)
                } else {
                    handlePaymentError(
                        response.friendlyMessage ?: response.exception,
                        response.errorCode
                    )
                }
            },
            onError = { error ->
                setState {
                    copy(isLoading = false)
                }
                handlePaymentError(error.message)
            }
        )
    }

    private fun handleSavedCardResponse(model: CreateOrderCreditCardModelResult) {
        val securityCheck = SecurityCheckTypeEnum.fromValue(
            model.get3DMessage() ?: ""
        )
        // The order number and transaction id are read once and shared by every branch below,
        // including the verification dialogs.
        val orderIndex = model.get3DOrderNumber()
        val transactionId = model.transactionId

        // This runs before any branch, so it has already happened when an OTP dialog is opened.
        updateRegisteredCardOtpPhoneNumber(model.customResultObject)

        when (securityCheck) {
            SecurityCheckTypeEnum.ThreeDSRedirectFormCreated -> {
                val formData = model.get3DForm()
                if (formData != null && orderIndex != null) {
                    open3dWebview(formData, orderIndex)
                } else {
                    handlePaymentError("3D form data eksik")
                }
            }

            SecurityCheckTypeEnum.Success -> {
                if (orderIndex != null) {
                    navigateToSuccess(orderIndex)
                } else {
                    handlePaymentError("Sipariş numarası alınamadı")
                }
            }

            // The CVV, OTP and combined cases hand off to dialogs that receive the transaction id
            // and order number, either of which may be null.
            SecurityCheckTypeEnum.CVVRequired -> {
                openPurchaseCvvDialog(transactionId, orderIndex)
            }

            SecurityCheckTypeEnum.OTPRequired -> {
                openPurchaseOtpDialog(transactionId, orderIndex)
            }

            SecurityCheckTypeEnum.CVVAndOTPRequired -> {
                openPurchaseCvvAndOtpDialog(transactionId, orderIndex)
            }

            else -> {
                // This fallback works as in the new-card handler: the 3D form, then the success
                // screen, then an error message.
                val formData = model.get3DForm()
                if (formData != null && orderIndex != null) {
                    open3dWebview(formData, orderIndex)
                } else if (orderIndex != null) {
                    navigateToSuccess(orderIndex)
                } else {
                    handlePaymentError(model.get3DMessage() ?: "Beklenmeyen hata")
                }
            }
        }
    }

    // endregion

    // ---- from CheckoutPaymentViewModel.11.kt ----
    /*
     * Finishes a checkout payment in one of three ways: it confirms a purchase with an OTP and CVV, or
     * it creates a cash-on-delivery order, or it creates a free order. Each path calls the repository
     * inside launch and reads order and transaction data from currentState. On success it goes to
     * navigateToSuccess, and on failure it goes to handlePaymentError. The order-creation paths only
     * clear isLoading and never set it.
     */

    /**
     * Sends the OTP and CVV with the order index and transaction id held in state. The result can
     * be success, an invalid OTP, or any other error.
     */
    private fun finishPurchaseWithVerification(otp: String?, cvv: String?) {
        setState { copy(isLoading = true) }
        launch({
            val response = checkoutRepository.finishPaymentProcess(
                currentState.purchaseOrderIndex,
                currentState.purchaseTransactionId,
                otp,
                cvv
            )
            // Loading is cleared before branching, so every outcome leaves the screen interactive.
            setState { copy(isLoading = false) }
            // A null message is mapped from an empty string, so it never matches InvalidOTP.
            val securityCheckType = SecurityCheckTypeEnum.fromValue(response.data?.message ?: "")
            if (response.data?.success == true) {
                // A null order index navigates with 0L. The dialogs are closed after navigation.
                navigateToSuccess(currentState.purchaseOrderIndex ?: 0L)
                closePurchaseVerificationDialogs()
            } else if (securityCheckType == SecurityCheckTypeEnum.InvalidOTP) {
                // Wrong code: keep the OTP dialog open with a cleared input and restart the timer
                setState {
                    copy(
                        showPurchaseOtpDialog = true,
                        purchaseOtpInput = InputValue(value = ""),
                        purchaseOtpErrorMessage = localRemote("invalid.otp")
                    )
                }
                // Called after the state update, so the timer runs against the reopened, cleared
                // OTP dialog.
                startPurchaseOtpTimer()
            } else {
                // The friendly message is preferred, and the raw exception is used only when it is
                // null.
                handlePaymentError(response.friendlyMessage ?: response.exception)
            }
        }, {
            setState { copy(isLoading = false) }
            handlePaymentError(it.message)
        })
    }

    /**
     * isCreditCard is true only for CodPaymentType.CREDIT_CARD. Any other selection, or null,
     * sends false.
     */
    private fun createOrderOnDelivery() {
        launch({
            val isCreditCard = currentState.selectedCodPaymentType == CodPaymentType.CREDIT_CARD
            val response = checkoutRepository.createOrderOnDelivery(isCreditCard)
            setState { copy(isLoading = false) }
            // The order number must be non-empty and parse as a Long. For example, "12345"
            // navigates with 12345L, while "A-1" falls to the error branch.
            if (!response.data?.orderNumber.isNullOrEmpty()) {
                val orderIndex = response.data?.orderNumber?.toLongOrNull()
                if (orderIndex != null) {
                    navigateToSuccess(orderIndex)
                } else {
                    handlePaymentError("Sipariş numarası alınamadı")
                }
            } else {
                handlePaymentError(response.friendlyMessage ?: response.exception, response.errorCode)
            }
        }, {
            setState { copy(isLoading = false) }
            handlePaymentError(it.message)
        })
    }

    /**
     * Follows the same flow as cash on delivery, but always passes false and uses a localized
     * error when the number does not parse.
     */
    private fun createOrderFreePay() {
        launch({
            val response = checkoutRepository.createOrderOnFree(false)
            setState { copy(isLoading = false) }
            if (!response.data?.orderNumber.isNullOrEmpty()) {
                val orderIndex = response.data?.orderNumber?.toLongOrNull()
                if (orderIndex != null) {
                    navigateToSuccess(orderIndex)
                } else {
                    handlePaymentError(localRemote("checkout.payment.error"))
                }
            } else {
                handlePaymentError(response.friendlyMessage ?: response.exception, response.errorCode)
            }
        }, {
            setState { copy(isLoading = false) }
            handlePaymentError(it.message)
        })
    }

    // ---- from CheckoutPaymentViewModel.12.kt ----
    /*
     * Runs the payment step of checkout. It asks the checkout repository to prepare an order for
     * either the selected other payment type or the PayTabs card type, then turns the response into a
     * state change or event: an in-app screen, an external browser, a WebView, the success screen or
     * an error. Both prepare methods read their payment type from currentState and stop early when it
     * is null, and both clear isLoading on success and on failure. getFullPaymentUrl builds the
     * WebView address from stored customer and culture data. The 3D WebView fields in state are always
     * set together and cleared together.
     */
    /**
     * The repository prepares orders, the authentication preferences supply the customer id, guest id
     * and email for WebView URLs, and the settings preferences supply the language index.
     */

    private fun prepareOrderOtherPayments() {
        // Without a selected other payment type, no request is made and state is left as it is.
        val otherPaymentType = currentState.selectedOtherPaymentType ?: return
        // Both the action and onError reset isLoading, so a failed or thrown request never leaves
        // the loading flag set by this call.
        launch(
            block = {
                val paymentResponse = checkoutRepository.prepareOrder(
                    false,
                    paymentType = otherPaymentType.id,
                    installmentId = otherPaymentType.defaultInstallmentId,
                    cardNumber = null,
                    expireYear = null,
                    expireMonth = null,
                    securityCode = null
                )
                setState { copy(isLoading = false) }
                if (paymentResponse?.data?.isSuccess == true) {
                    val data = paymentResponse.data
                    val postForm = data?.postForm
                    val orderIndex = data?.orderIndex
                    val orderId = data?.orderId
                    val responseStr = data?.responseStr
                    val maxiAppHashData = data?.maxiAppHashData

                    // Branch order matters: CRAFT_GATE_KASPI opened in the app is checked first,
                    // then TEQPAY_JUZDAN, then any type that returned a form. A response with an
                    // orderIndex but no form goes straight to success, and a response with neither
                    // is an error.
                    if (otherPaymentType.isOpenUrlInApp == true &&
                        otherPaymentType.paymentType == PaymentTypesEnum.CRAFT_GATE_KASPI
                    ) {
                        // The in-app screen needs both postForm and orderIndex; responseStr is
                        // passed as the callback URL and may be null.
                        if (postForm != null && orderIndex != null) {
                            openKaspiScreen(
                                url = postForm,
                                orderIndex = orderIndex.toLong(),
                                callbackUrl = responseStr
                            )
                        } else {
                            handlePaymentError("Kaspi ödeme bilgisi eksik")
                        }
                    } else if (otherPaymentType.paymentType == PaymentTypesEnum.TEQPAY_JUZDAN) {
                        if (postForm != null && orderIndex != null) {
                            // The orderIndex is saved in state as juzdanOrderIndex before the
                            // browser event is sent, so state already names the pending order when
                            // the event is handled.
                            setState { copy(juzdanOrderIndex = orderIndex.toLong()) }
                            setEvent(
                                CheckoutPaymentEvent.OpenExternalBrowser(
                                    url = postForm,
                                    orderIndex = orderIndex.toLong()
                                )
                            )
                        } else {
                            handlePaymentError("Juzdan ödeme bilgisi eksik")
                        }
                    } else if (postForm != null && orderIndex != null) {
                        // When isReturnAppDeepLink holds true, the raw form opens in a browser.
                        // Otherwise it goes through getFullPaymentUrl into the in-app WebView.
                        if (otherPaymentType.isReturnAppDeepLink.safeGetFalse()) {
                            openBrowser(
                                formData = postForm,
                                orderCode = orderIndex.toLong()
                            )
                        } else {
                            // Use getFullPaymentUrl to build the complete WebView URL with query params
                            val fullPaymentUrl = getFullPaymentUrl(
                                paymentType = otherPaymentType,
                                formData = postForm,
                                orderId = orderId ?: "",
                                customerId = authManager.getCustomerId() ?: authManager.getGuestId() ?: "",
                                paymentTypeId = otherPaymentType.id ?: "",
                                maxiAppHashData = maxiAppHashData ?: "",
                                langIndex = settingsPref.getCultureModel()?.languageIndex.safeGet().toString(),
                                customerEmail = (authManager.getAuthModel()?.email ?: authManager.getCustomerGuestEmail())
                            )
                            // The WebView gets the built URL, which is postForm itself when the
                            // type has no webViewUrl. The customer id falls back from the customer
                            // id to the guest id and then to an empty string.
                            openOtherPaymentWebview(
                                formData = fullPaymentUrl,
                                orderCode = orderIndex.toLong()
                            )
                        }
                    } else if (orderIndex != null) {
                        // A successful response that carries an order index but no form needs no
                        // redirect, so the order is treated as placed.
                        navigateToSuccess(orderIndex.toLong())
                    } else {
                        handlePaymentError("Ödeme bilgisi eksik")
                    }
                } else {
                    // friendlyMessage is preferred over the raw exception text, and the response
                    // errorCode is passed along with it.
                    val errorMessage = paymentResponse?.friendlyMessage ?: paymentResponse?.exception
                    handlePaymentError(errorMessage, paymentResponse?.errorCode)
                }
            },
            onError = { error ->
                setState { copy(isLoading = false) }
                handlePaymentError(error.message)
            }
        )
    }

    private fun prepareOrderPayTabsCreditCard() {
        // As with other payments, no request is made until a PayTabs card type is in state.
        val paymentType = currentState.payTabsCreditCardPaymentType ?: return
        launch(
            block = {
                val paymentResponse = checkoutRepository.prepareOrder(
                    false,
                    paymentType = paymentType.id,
                    installmentId = paymentType.defaultInstallmentId,
                    cardNumber = null,
                    expireYear = null,
                    expireMonth = null,
                    securityCode = null
                )
                setState { copy(isLoading = false) }
                if (paymentResponse?.data?.isSuccess == true) {
                    val data = paymentResponse.data
                    val postForm = data?.postForm
                    val orderIndex = data?.orderIndex
                    val orderId = data?.orderId
                    val maxiAppHashData = data?.maxiAppHashData

                    // Unlike the other-payments path, there is no browser or deep-link branch
                    // here: every returned form is opened through the WebView URL.
                    if (postForm != null && orderIndex != null) {
                        // Use getFullPaymentUrl to build the complete WebView URL with query params
                        val fullPaymentUrl = getFullPaymentUrl(
                            paymentType = paymentType,
                            formData = postForm,
                            orderId = orderId ?: "",
                            customerId = authManager.getCustomerId() ?: authManager.getGuestId() ?: "",
                            paymentTypeId = paymentType.id ?: "",
                            maxiAppHashData = maxiAppHashData ?: "",
                            langIndex = settingsPref.getCultureModel()?.languageIndex.safeGet().toString(),
                            customerEmail = (authManager.getAuthModel()?.email ?: authManager.getCustomerGuestEmail())
                        )
                        openOtherPaymentWebview(
                            formData = fullPaymentUrl,
                            orderCode = orderIndex.toLong()
                        )
                    } else if (orderIndex != null) {
                        navigateToSuccess(orderIndex.toLong())
                    } else {
                        handlePaymentError("Ödeme bilgisi eksik")
                    }
                } else {
                    val errorMessage = paymentResponse?.friendlyMessage ?: paymentResponse?.exception
                    handlePaymentError(errorMessage)
                }
            },
            onError = { error ->
                setState { copy(isLoading = false) }
                handlePaymentError(error.message)
            }
        )
    }

    // Generate the full payment url for WebView
    private fun getFullPaymentUrl(
        paymentType: PaymentType,
        formData: String,
        orderId: String,
        customerId: String,
        paymentTypeId: String,
        maxiAppHashData: String,
        langIndex: String,
        customerEmail: String?
    ): String {
        // Starting from formData means that a null or empty webViewUrl returns the form unchanged.
        var url: String = formData
        val webViewUrl = paymentType.webViewUrl
        if (webViewUrl.isNullOrEmpty().not()) {
            val hashData = maxiAppHashData
            // There are two query layouts. TEQPAY_BANK_TRANSFER and CREDIT_CARD send
            // customerEmail, while every other type sends orderId and hashData. Both layouts also
            // send customerId, paymentTypeId and langIndex.
            url = when (paymentType.paymentType) {
                PaymentTypesEnum.TEQPAY_BANK_TRANSFER,
                PaymentTypesEnum.CREDIT_CARD -> {
                    webViewUrl +
                            "?customerEmail=" + customerEmail +
                            "&customerId=" + customerId +
                            "&paymentTypeId=" + paymentTypeId +
                            "&langIndex=" + langIndex
                }
                else -> {
                    // For example, webViewUrl W, orderId 42, customerId 7, paymentTypeId 3,
                    // hashData h and langIndex 1 give
                    // W?orderId=42&customerId=7&paymentTypeId=3&hashData=h&langIndex=1.
                    webViewUrl +
                            "?orderId=" + orderId +
                            "&customerId=" + customerId +
                            "&paymentTypeId=" + paymentTypeId +
                            "&hashData=" + hashData +
                            "&langIndex=" + langIndex
                }
            }
        }
        return url
    }
    /**
     * Visibility, form data and order index are set in one copy, so the state never shows a
     * visible 3D WebView without its data.
     */
    private fun open3dWebview(formData: String, orderIndex: Long) {
        setState {
            copy(
                show3dWebview = true,
                threeDFormData = formData,
                threeDOrderIndex = orderIndex
            )
        }
    }

    /**
     * All three fields are reset together, so a later open starts with no leftover form or order
     * index.
     */
    private fun close3dWebview() {
        setState {
            copy(
                show3dWebview = false,
                threeDFormData = null,
                threeDOrderIndex = null
            )
        }
    }

    private fun on3dResult(orderIndex: Long?, errorMessage: String?) {
        // The WebView is closed before any decision, so it is hidden whether the result is a
        // success, an error or neither.
        close3dWebview()
        // Only a positive orderIndex counts as success. A null or non-positive index with a null
        // or empty message only closes the WebView, with no navigation and no error.
        if (orderIndex != null && orderIndex > 0) {
            navigateToSuccess(orderIndex)
        } else if (errorMessage.isNullOrEmpty().not()) {
            handlePaymentError(errorMessage)
        }
    }

    // ---- from CheckoutPaymentViewModel.13.kt ----
    /*
     * Runs the checkout payment screen: each handler reads currentState and replaces it through
     * setState copies, while one-off actions such as opening another payment app or navigating to
     * success go out through setEvent. Purchase verification uses a CVV dialog, an OTP dialog, or a
     * combined OTP-then-CVV flow. These share purchaseTransactionId, purchaseOrderIndex and the inputs
     * until closePurchaseVerificationDialogs resets them. An alternative payment result either
     * navigates to success or goes to handlePaymentError, which also reports through firebaseService.
     */

    private fun isCraftGateCreditCardPayment(): Boolean =
        currentState.creditCardPaymentType?.paymentType == PaymentTypesEnum.CRAFT_GATE_CREDIT_CARD

    private fun updateCraftGateState() {
        val isCraftGate = isCraftGateCreditCardPayment()
        // Returns early when the flag already matches, so no duplicate state is emitted for an
        // unchanged payment type.
        if (currentState.isCraftGateCreditCard == isCraftGate) return
        setState { copy(isCraftGateCreditCard = isCraftGate) }
    }

    /**
     * Only shows the dialog and records the transaction. Unlike the OTP openers, it leaves the
     * existing inputs, purchaseError and isCvvAndOtpFlow as they were.
     */
    private fun openPurchaseCvvDialog(transactionId: String?, orderIndex: Long?) {
        setState {
            copy(
                showPurchaseCvvDialog = true,
                purchaseTransactionId = transactionId,
                purchaseOrderIndex = orderIndex,
            )
        }
    }

    private fun openPurchaseOtpDialog(transactionId: String?, orderIndex: Long?) {
        setState {
            copy(
                showPurchaseOtpDialog = true,
                purchaseTransactionId = transactionId,
                purchaseOrderIndex = orderIndex,
                isCvvAndOtpFlow = false,
                purchaseOtpInput = InputValue(""),
                purchaseOtpErrorMessage = null,
            )
        }
        // The countdown starts after the dialog state is set, so its first value of 180 arrives
        // with the dialog already visible.
        startPurchaseOtpTimer()
    }

    /**
     * The combined flow opens the OTP dialog first. Because isCvvAndOtpFlow is true,
     * submitPurchaseOtp stores the code in pendingOtpForCvvAndOtp and switches to the CVV dialog
     * instead of finishing the purchase.
     */
    private fun openPurchaseCvvAndOtpDialog(transactionId: String?, orderIndex: Long?) {
        setState {
            copy(
                showPurchaseOtpDialog = true,
                isCvvAndOtpFlow = true,
                purchaseTransactionId = transactionId,
                purchaseOrderIndex = orderIndex,
                purchaseOtpInput = InputValue(""),
                purchaseCvvInput = InputValue(""),
                pendingOtpForCvvAndOtp = "",
                purchaseOtpErrorMessage = null,
            )
        }
        startPurchaseOtpTimer()
    }

    /**
     * Resets every verification field, so the next flow starts with empty inputs and no leftover
     * transaction id, order index or pending OTP.
     */
    private fun closePurchaseVerificationDialogs() {
        setState {
            copy(
                showPurchaseCvvDialog = false,
                showPurchaseOtpDialog = false,
                purchaseCvvInput = InputValue(""),
                purchaseOtpInput = InputValue(""),
                purchaseTransactionId = null,
                purchaseOrderIndex = null,
                isCvvAndOtpFlow = false,
                pendingOtpForCvvAndOtp = "",
                purchaseOtpErrorMessage = null,
            )
        }
    }

    private fun updateRegisteredCardOtpPhoneNumber(phoneNumber: String?) {
        // A null or empty number is ignored and the stored userPhone is kept.
        phoneNumber?.takeIf(String::isNotEmpty)?.let {
            setState { copy(userPhone = it) }
        }
    }

    private fun updatePurchaseCvvInput(input: InputValue) {
        setState { copy(purchaseCvvInput = input) }
    }

    private fun updatePurchaseOtpInput(input: InputValue) {
        setState { copy(purchaseOtpInput = input) }
    }

    private fun submitPurchaseCvv() {
        // In the combined flow, the OTP saved earlier by submitPurchaseOtp is sent together with
        // the CVV. Otherwise only the CVV is sent.
        if (currentState.isCvvAndOtpFlow) {
            finishPurchaseWithVerification(
                otp = currentState.pendingOtpForCvvAndOtp,
                cvv = currentState.purchaseCvvInput.text,
            )
        } else {
            finishPurchaseWithVerification(
                otp = null,
                cvv = currentState.purchaseCvvInput.text,
            )
        }
    }

    private fun submitPurchaseOtp() {
        if (currentState.isCvvAndOtpFlow) {
            // Keep the entered OTP and continue with the CVV dialog
            setState {
                copy(
                    showPurchaseCvvDialog = true,
                    showPurchaseOtpDialog = false,
                    pendingOtpForCvvAndOtp = purchaseOtpInput.text,
                    purchaseOtpErrorMessage = null,
                )
            }
        } else {
            // In the OTP-only flow, the purchase finishes right away with no CVV.
            finishPurchaseWithVerification(
                otp = currentState.purchaseOtpInput.text,
                cvv = null,
            )
        }
    }

    private fun cancelPurchaseVerification() {
        closePurchaseVerificationDialogs()
    }

    // Counts the OTP timer down from 180 seconds, one step per second
    private fun startPurchaseOtpTimer() {
        // The values run 180, 179, … 0, which is 181 states over roughly three minutes. The
        // coroutine belongs to viewModelScope and ends when the loop reaches 0 or the ViewModel is
        // cleared.
        viewModelScope.launch {
            for (i in 180 downTo 0) {
                setState { copy(purchaseOtpTimeLeft = i) }
                delay(1000)
            }
        }
    }

    private fun openOtherPaymentWebview(formData: String, orderCode: Long) {
        setState {
            copy(
                showOtherPaymentWebview = true,
                otherPaymentFormData = formData,
                otherPaymentOrderIndex = orderCode
            )
        }
    }

    /**
     * Stores formData and orderCode with the webview hidden, then emits OnOpenOtherPaymentApp so
     * the screen opens them outside the app.
     */
    private fun openBrowser(formData: String, orderCode: Long) {
        setState {
            copy(
                showOtherPaymentWebview = false,
                otherPaymentFormData = formData,
                otherPaymentOrderIndex = orderCode
            )
        }
        setEvent(CheckoutPaymentEvent.OnOpenOtherPaymentApp(formData))
    }

    private fun closeOtherPaymentWebview() {
        setState {
            copy(
                showOtherPaymentWebview = false,
                otherPaymentFormData = null,
                otherPaymentOrderIndex = null
            )
        }
    }

    private fun onOtherPaymentResult(orderIndex: Long?, errorMessage: String?) {
        closeOtherPaymentWebview()
        // The webview is closed first in every case. A positive order index takes priority over
        // any message. For example, orderIndex 0 with message "x" goes to handlePaymentError, and
        // a null index with an empty message only closes the webview.
        if (orderIndex != null && orderIndex > 0L) {
            navigateToSuccess(orderIndex)
        } else if (!errorMessage.isNullOrEmpty()) {
            handlePaymentError(errorMessage)
        }
    }

    /**
     * resultErrorCode defaults to null and is mapped through ResultErrorCodeEnum.fromValue.
     * isLoading is cleared so the error replaces any progress state.
     */
    private fun handlePaymentError(message: String?, resultErrorCode: Int? = null) {
        setState {
            copy(
                isLoading = false,
                showPaymentError = true,
                paymentErrorMessage = message,
                errorCode = ResultErrorCodeEnum.fromValue(resultErrorCode)
            )
        }
        // Runs after setState, so currentState already holds the error. The report carries the
        // class name, the selected payment method name and the message, with null becoming an
        // empty string.
        firebaseService.sendPaymentInfoError(
            screenName = "payment_info_error",
            screenClass = javaClass.simpleName,
            paymentType = currentState.selectedPaymentMethod.name,
            errorMessage = message.orEmpty()
        )
    }

    private fun dismissPaymentError() {
        setState {
            copy(
                showPaymentError = false,
                paymentErrorMessage = null,
                errorCode = null
            )
        }
    }

    private fun navigateToSuccess(orderIndex: Long) {
        // Card details are taken only for CREDIT_CARD. For example, card number "4111111111111111"
        // gives "1111", and expiry "09/27" gives month "09" from the first two characters and year
        // "27" from the last two.
        val lastFour = if (currentState.selectedPaymentMethod == PaymentMethodType.CREDIT_CARD)
            currentState.cardNumber.text.takeLast(4) else null
        val expiryMonth = if (currentState.selectedPaymentMethod == PaymentMethodType.CREDIT_CARD)
            currentState.expiryDate.text.take(2) else null
        val expiryYear = if (currentState.selectedPaymentMethod == PaymentMethodType.CREDIT_CARD)
            currentState.expiryDate.text.takeLast(2) else null
        val cvv = if (currentState.selectedPaymentMethod == PaymentMethodType.CREDIT_CARD)
            currentState.cvv.text else null

        // Builds the saved-card JSON only for SAVED_CARD. If no card is selected the value is
        // null, and if serialization fails the error is logged and the value is an empty string.
        val cardJson = if (currentState.selectedPaymentMethod == PaymentMethodType.SAVED_CARD) {
            currentState.selectedLidioCard?.let { model ->
                try {
                    Json.encodeToString(model)
                } catch (e: SerializationException) {
                    TimberTagsEnum.Error.sendLog("encodeToString:model = $model ${e.message}")
                    ""
                }
            }
        } else null

        // The event also carries the delivery type and store name from state, so the success
        // screen needs nothing else from this ViewModel.
        setEvent(
            CheckoutPaymentEvent.NavigateToSuccess(
                orderNumber = orderIndex,
                cardNumber = lastFour,
                cardExpireMonth = expiryMonth,
                cardExpireYear = expiryYear,
                cardCvv = cvv,
                deliveryTypeGuid = currentState.deliveryTypeGuid,
                selectedStoreName = currentState.selectedStoreName,
                selectedSavedCard = cardJson,
                paymentType = currentState.selectedPaymentMethod.name
            )
        )
    }

    // ---- from CheckoutPaymentViewModel.14.kt ----
    /*
     * Drives the payment step of checkout, keeping card-dependent pricing in the screen state in step
     * with what the user types. Installment loading or selection talks to the repository, then always
     * chains into a shopping-summary refresh through the launch helper's onFinished block. That
     * refresh in turn chains into a debounced loyalty-point lookup. All results are written to the
     * shared state through setState. cardPointJob is the one piece of mutable state outside that
     * state, and it exists so overlapping lookups replace each other.
     */

    /**
     * The debounced loyalty lookup currently waiting or running; it is replaced on every
     * getCreditCardPoints call.
     */

    private fun loadInstallmentOptions() {
        // For this payment path installments are not offered, so the options and selection are
        // cleared and the method returns before any repository call or summary refresh.
        if (isCraftGateCreditCardPayment()) {
            setState {
                copy(
                    installmentOptions = null,
                    selectedInstallment = null,
                )
            }
            return
        }

        // For example, a BIN of "454312" (6 characters) returns here without touching the loading
        // flag or the summary.
        val bin = currentState.binCode
        // Installments are only requested once the first 8 digits of the card are known
        if (bin.length < 8) return

        // A null repository response leaves installmentOptions null. mapIndexed gives each option
        // its list position as an index for the UI model.
        launch(
            block = {
                val options = checkoutRepository.getInstallmentOptions(false, bin)?.mapIndexed { index, item ->
                    item.toUiModel(index)
                }

                setState {
                    copy(
                        installmentOptions = options,
                    )
                }
            },
            onCompleted = {
                loadShoppingSummaryForCreditCard()
            }
        )
    }

    /**
     * The selection is stored only after the cart update call returns, and the error path clears
     * it. The summary is refreshed in both cases so totals match the cart.
     */
    private fun setInstallmentForCreditCard(selectedInstallment: InstallmentModel, bin: String) {
        launch(
            block = {
                checkoutRepository.setShoppingCartInstallment(
                    selectedInstallment.bankId,
                    selectedInstallment.postId,
                    bin,
                    selectedInstallment.installmentCount
                )
                setState {
                    copy(
                        selectedInstallment = selectedInstallment
                    )
                }
            },
            onError = {
                setState {
                    copy(
                        selectedInstallment = null
                    )
                }
            },
            onCompleted = {
                loadShoppingSummaryForCreditCard()
            }
        )
    }

    private fun loadShoppingSummaryForCreditCard() {
        // Every summary field is nullable, so a null summary clears all price fields, and
        // hasPaidGiftPackage falls back to false.
        launch(
            block = {
                val shoppingSummary = checkoutRepository.getShoppingSummary()
                setState {
                    copy(
                        itemQty = shoppingSummary?.productCount,
                        subTotal = shoppingSummary?.absoluteSubTotal,
                        cargoPrice = shoppingSummary?.cargo?.cargoRegularOrderPriceInclTax,
                        cargoOnDeliveryPrice = shoppingSummary?.cargo?.cargoOnDeliveryInclTax,
                        giftPackagePrice = shoppingSummary?.cargo?.giftPackageInclTax,
                        hasPaidGiftPackage = shoppingSummary?.hasPaidGiftPackage ?: false,
                        totalDiscountExcludingShipping = shoppingSummary?.totalDiscountExcludingShipping,
                        totalProductDiscount = shoppingSummary?.totalProductDiscount,
                        totalPrice = shoppingSummary?.absoluteTotal,
                        usedRewardPointAmount = shoppingSummary?.usedRewardPointAmount,
                        usedGiftClubPointPriceAmount = shoppingSummary?.usedGiftClubPointPriceAmount,
                        usedGiftCardPointPriceAmount = shoppingSummary?.usedGiftCardPointPriceAmount
                    )
                }
            },
            onCompleted = {
                getCreditCardPoints()
            }
        )
    }

    private fun getCreditCardPoints() {
        // Each call cancels the pending lookup, so only the last input within the delay is queried
        cardPointJob?.cancel()
        // The 300 ms delay is the debounce window: a new call within it cancels this job before
        // any validation or request happens.
        cardPointJob = viewModelScope.launch {
            delay(300L)
            if (checkValidationForLoyalty()) {
                // The request goes through the base class launch helper, so it gets that helper's
                // callback handling rather than running directly in cardPointJob.
                this@CheckoutPaymentViewModel.launch(
                    block = {
                        val cardNumber = currentState.cardNumber.text.replace(" ", "")
                        val response = checkoutRepository.getLoyaltyCardPoints(
                            cardParam = cardNumber,
                            checkBalance = false,
                            usedPoint = 0.0
                        )

                        setState {
                            // Both amounts come from the same string, so "125.5" sets each to
                            // 125.5, while a null or unparsable value sets both to 0.0.
                            copy(
                                cardPoint = cardPoint.copy(
                                    usedCardPoint = response?.cardPoint?.toDoubleOrNull() ?: 0.0,
                                    availableCardPoint = response?.cardPoint?.toDoubleOrNull() ?: 0.0
                                )
                            )
                        }
                    }
                )
            } else if (currentState.cardPoint.availableCardPoint > 0.0) {
                // A shown balance is cleared once the card data stops passing validation. When
                // nothing was available, no state update is emitted.
                setState { copy(cardPoint = CardPoint(0.0, null, 0.0, InputValue(""), false)) }
            }
        }
    }

    /**
     * This is only a shape check: it needs at least 15 digits plus two month and two year
     * characters. It does not check that those characters are numeric or that the month falls in
     * range.
     */
    private fun checkValidationForLoyalty(): Boolean {
        val cNumber = currentState.cardNumber.text.replace(" ", "")
        // For example, "12/27" becomes "1227", giving month "12" and year "27". "1/2" becomes
        // "12", giving an empty year, so the check fails.
        val sDate = currentState.expiryDate.text.replace("/", "")

        val month = sDate.take(2)
        val year = sDate.drop(2).take(2)
        return (cNumber.length >= 15 && month.length == 2 && year.length == 2)
    }

    /**
     * The list is rebuilt on every access, and each check reads currentState when it runs. The
     * limits therefore follow the latest available points and totalPrice.
     */
    val cardPointValidations: List<TextValidation>
        get() {
            return listOf(
                TextValidation(
                    message = localRemote("cardpoint.validation.empty"),
                    validate = {
                        it.isEmpty()
                    }
                ),
                TextValidation(
                    message = localRemote("cardpoint.validation.max.point"),
                    validate = {
                        it.toDoubleOrNull().safeGet() > currentState.cardPoint.availableCardPoint.safeGet()
                    }
                ),
                TextValidation(
                    message = localRemote("cardpoint.validation.max.amount"),
                    validate = {
                        it.toDoubleOrNull().safeGet() > currentState.totalPrice.safeGet()
                    }
                )
            )
        }

    /**
     * Sets the same empty CardPoint used when loyalty validation fails.
     */
    private fun resetCardPoint() {
        setState {
            copy(
                cardPoint = CardPoint(0.0, null, 0.0, InputValue(""), false)
            )
        }
    }

    // ---- from CheckoutPaymentViewModel.15.kt ----
    /*
     * Holds checkout payment state and changes it only through setState, reading currentState before
     * each step. Card points are fetched for the selected saved card using the current installment
     * count. The user then types an amount and either confirms it through the validation list or
     * cancels it. Choosing an installment marks it in the option list and sends it to the repository
     * with the card's bin. On success the shopping summary reloads; on failure the earlier selection,
     * options and card point come back.
     */
    // Checkout payment logic: saved card points, card point amount edits and installment selection.

    private fun getSavedCardPoints() {
        // With no selected saved card there is nothing to query, so loading is cleared and no
        // request is made.
        val card = currentState.selectedLidioCard ?: run {
            setState { copy(isLoading = false) }
            return
        }
        // No chosen installment counts as a single payment.
        val installmentCount = currentState.selectedInstallment?.installmentCount ?: 1
        launch(
            block = {
                val points = checkoutRepository.getLoyaltyPoints(
                    cardNumber = card.binNumber,
                    expireYear = card.expireYear.orEmpty(),
                    expireMonth = card.expireMonth.orEmpty(),
                    isHepsiPay = false,
                    installmentCount = installmentCount,
                    cardToken = card.cardToken
                )
                val cardPointValue = points.safeGet()
                val formattedAmount = if (cardPointValue > 0.0) {
                    // Going through the string form keeps the printed decimal, so 12.50 becomes
                    // "12.5" and 100.0 becomes "100" rather than "1E+2". Zero or negative points
                    // leave the input empty.
                    BigDecimal(cardPointValue.toString()).stripTrailingZeros().toPlainString()
                } else {
                    ""
                }
                setState {
                    // A fresh CardPoint with amount 0.0 and isDone false replaces the old one, so
                    // a previously applied amount is dropped whenever points reload.
                    copy(
                        isLoading = false,
                        cardPoint = CardPoint(
                            availableCardPoint = cardPointValue,
                            availableCardPointWithCurrency = points?.getPriceWithCurrency(),
                            usedCardPoint = 0.0,
                            inputValue = InputValue(formattedAmount),
                            isUsed = false,
                            cardPointAmountValidationList = cardPointValidations,
                            errorText = null
                        )
                    )
                }
            }, onError = {
                setState { copy(isLoading = false) }
            })
    }

    /**
     * Only the raw text is stored; it is parsed into cardPointAmount when the use action runs.
     */
    private fun updateCardPointAmount(inputValue: InputValue) {
        setState {
            copy(
                cardPoint = currentState.cardPoint.copy(
                    inputValue = inputValue
                )
            )
        }
    }

    private fun onCardPointUseClick() {
        var validationMessage: String? = null
        // Any rule whose result is not false, including null, sets the message, so the last such
        // rule in list order decides what is shown.
        currentState.cardPoint.cardPointAmountValidationList.forEach { validation ->
            if (validation.validate(currentState.cardPoint.inputValue.text) != false) {
                validationMessage = validation.message
            }
        }
        // A null message means no rule fired; the typed text is then parsed with
        // getDoubleFromPrice and applied.
        if (validationMessage == null) {
            setState {
                copy(
                    cardPoint = currentState.cardPoint.copy(
                        usedCardPoint = currentState.cardPoint.inputValue.text.getDoubleFromPrice(),
                        isUsed = true,
                        errorText = null
                    )
                )
            }
        } else {
            // The earlier usedCardPoint is left as it was; only isUsed and the message change.
            setState {
                copy(
                    cardPoint = currentState.cardPoint.copy(
                        isUsed = false,
                        errorText = validationMessage
                    )
                )
            }
        }
    }

    /**
     * The typed text stays in the input, so the user can apply it again.
     */
    private fun onCardPointCancelClick() {
        setState {
            copy(
                cardPoint = currentState.cardPoint.copy(
                    isUsed = false,
                    usedCardPoint = 0.0
                )
            )
        }
    }

    private fun selectInstallment(installment: InstallmentModel) {
        // Picking the already selected id does nothing and sends no second request.
        if (currentState.selectedInstallment?.id == installment.id) return
        setState { copy(isInstallmentValidationError = false) }
        val tempSelectedCard = currentState.selectedLidioCard
        // The saved card's bin wins over the typed binCode. Below six characters the method stops
        // after hiding the installment error, with the selection unchanged.
        val tempBinCode = tempSelectedCard?.binNumber ?: currentState.binCode
        if (tempBinCode.length < 6) return
        val isLidioCard = currentState.selectedLidioCard != null

        // These snapshots are taken before resetCardPoint and setState so that onFail can put them
        // back.
        val previousSelectedInstallment = currentState.selectedInstallment
        val previousInstallmentOptions = currentState.installmentOptions
        val previousCardPoint = currentState.cardPoint
        resetCardPoint()
        // Every option whose id matches is flagged as selected and all the others are cleared.
        val updatedInstallmentOptions = currentState.installmentOptions?.map { model ->
            model.copy(isSelected = model.id == installment.id)
        }
        setState {
            copy(
                isLoading = true,
                selectedInstallment = installment,
                installmentOptions = updatedInstallmentOptions
            )
        }
        // isLidioCard was read before the request, so the summary reload uses the card choice made
        // when the installment was picked.
        launch(
            block = {
                checkoutRepository.setShoppingCartInstallment(
                    bankId = installment.bankId,
                    bankPosId = installment.postId,
                    binCode = tempBinCode,
                    count = installment.installmentCount
                )
            },
            onCompleted = {
                loadShoppingSummaryAfterInstallmentChange(isLidioCard)
            },
            onError = {
                // Restore the selection and card point from before the failed change
                setState {
                    copy(
                        isLoading = false,
                        selectedInstallment = previousSelectedInstallment,
                        installmentOptions = previousInstallmentOptions,
                        cardPoint = previousCardPoint
                    )
                }
            }
        )
    }

    // ---- from CheckoutPaymentViewModel.16.kt ----
    /*
     * Holds the checkout payment screen's state for installment changes and for the SMS code step that
     * fetches saved cards. After an installment change it reloads the shopping summary into state,
     * then loads points for either a saved card or a new card. The code flow runs in order: sending
     * the code stores the phone number, marks the code as sent and starts a countdown. Verifying the
     * code loads the card list, selects the first card and pauses the countdown. Failures either keep
     * the code entry open with an error or close it and go to the general payment error handling.
     */

    /**
     * The send, verify, error and cancel steps share this countdown. Each pause goes through a
     * null check, so it does nothing while no timer exists.
     */
    private fun loadShoppingSummaryAfterInstallmentChange(isSavedCard: Boolean) {
        // Summary fields missing from the response become null in state, except
        // hasPaidGiftPackage, which falls back to false. After the request, onFinish loads
        // saved-card points or credit-card points, depending on isSavedCard.
        launch(
            block = {
                val summary = checkoutRepository.getShoppingSummary()
                setState {
                    copy(
                        isLoading = false,
                        itemQty = summary?.productCount,
                        subTotal = summary?.absoluteSubTotal,
                        cargoPrice = summary?.cargo?.cargoRegularOrderPriceInclTax,
                        cargoOnDeliveryPrice = summary?.cargo?.cargoOnDeliveryInclTax,
                        giftPackagePrice = summary?.cargo?.giftPackageInclTax,
                        hasPaidGiftPackage = summary?.hasPaidGiftPackage ?: false,
                        totalDiscountExcludingShipping = summary?.totalDiscountExcludingShipping,
                        totalPrice = summary?.absoluteTotal,
                        totalProductDiscount = summary?.totalProductDiscount,
                        usedRewardPointAmount = summary?.usedRewardPointAmount,
                        usedGiftClubPointPriceAmount = summary?.usedGiftClubPointPriceAmount,
                        usedGiftCardPointPriceAmount = summary?.usedGiftCardPointPriceAmount
                    )
                }
            },
            onCompleted = {
                if (isSavedCard) {
                    getSavedCardPoints()
                } else {
                    getCreditCardPoints()
                }

            },
        )
    }

    private fun toggleInstallmentExpanded(expanded: Boolean) {
        setState { copy(isInstallmentSectionExpanded = expanded) }
    }

    private fun onLidioVerifyClick() {
        launch(
            block = {
                val response = savedCardsRepository.setMobilExpressOtp(
                    otpType = OtpTypeEnum.SendOTPForCardRetrieve
                )

                if (response.isSuccess) {
                    setState {
                        // A missing auth model or phone leaves the stored number empty.
                        val sentPhoneNumber = authManager.authModel?.phone ?: ""
                        copy(
                            userPhone = sentPhoneNumber,
                            showSmsVerificationForLidio = true,
                            lidioSmsErrorMessage = null
                        )
                    }
                    // The countdown starts only after the sent state is set, and only when sending
                    // succeeded.
                    startLidioSmsVerificationTimer()
                } else {
                    // A readable message is preferred, and the exception text is used only when
                    // none is present.
                    handlePaymentError(response.friendlyMessage ?: response.exception)
                }
            },
            onError = {e->
                handlePaymentError(e.message)
            }
        )
    }

    private fun verifyLidioOtp(otp: String) {
        // Loading is shown and any old code error is cleared before the request starts.
        setState {
            copy(
                isLoading = true,
                lidioSmsErrorMessage = null
            )
        }

        launch(
            block = {
                val response = savedCardsRepository.getMobilExpressCard(otp)
                val mobilExpressCardResponse = response.data

                if (response.isSuccess && mobilExpressCardResponse?.cardList?.isNotEmpty() == true) {
                    val mobilExpressResponse = response.data
                    val lidioCards = mobilExpressResponse?.cardList?.map { cardItem ->
                        cardItem.toUiModel()
                    }
                    // The first mapped card becomes the selected saved card, and the payment
                    // method switches to SAVED_CARD.
                    val firstCard = lidioCards?.firstOrNull()

                    setState {
                        copy(
                            selectedPaymentMethod = PaymentMethodType.SAVED_CARD,
                            selectedLidioCard = firstCard,
                            hasLidioCards = true,
                            lidioCards = lidioCards,
                            lidioSmsErrorMessage = null,
                            showSmsVerificationForLidio = false,
                            showPaymentError = false
                        )
                    }

                    // A correct code ends the countdown.
                    lidioSmsVerificationTimer?.pauseTimer()
                } else {
                    handleLidioOtpError(response.exception)
                }
            },
            onError = { e ->
                handleLidioOtpError(e.message)
            },
            onCompleted = {
                if (currentState.hasLidioCards) {
                    // When cards are present, loading is left on while installment setup
                    // continues. Otherwise loading ends here. This checks hasLidioCards, which an
                    // earlier successful verification may have already set.
                    setPaymentTypeAndLoadInstallmentsForInit()
                } else {
                    setState {
                        copy(
                            isLoading = false
                        )
                    }
                }
            }
        )
    }

    // An invalid code keeps the SMS verification open with an error; any other error closes it.
    private fun handleLidioOtpError(errorMessage: String?) {
        // The match must be exact. Any other text, including null, takes the closing branch.
        if (errorMessage == "InvalidOTP") {
            setState {
                copy(
                    isLoading = false,
                    showSmsVerificationForLidio = true,
                    lidioSmsErrorMessage = localRemote("invalid.otp")
                )
            }
        } else {
            // The timer is paused only in this branch, so after an invalid code the countdown
            // keeps running for another try.
            lidioSmsVerificationTimer?.pauseTimer()
            setState {
                copy(
                    isLoading = false,
                    showSmsVerificationForLidio = false,
                    lidioSmsErrorMessage = null
                )
            }
            handlePaymentError(errorMessage)
        }
    }

    private fun cancelLidioSmsVerification() {
        // Cancelling pauses the countdown and closes the code entry, but leaves loading, cards and
        // the selected method unchanged.
        lidioSmsVerificationTimer?.pauseTimer()
        setState {
            copy(
                showSmsVerificationForLidio = false,
                lidioSmsErrorMessage = null
            )
        }
    }

    // ---- from CheckoutPaymentViewModel.17.kt ----
    /*
     * Runs parts of the checkout payment screen: it re-sends a card retrieval OTP with a two-minute
     * countdown, loads cart items and currency into state, builds product lists for Firebase,
     * Amplitude and tracking events, and opens the Kaspi web screen or asks the screen to open the
     * Kaspi app. Lasting changes go through setState copies of CheckoutPaymentState, and one-off
     * actions go through setEvent. sendPaymentInfoEvents reads the cartItems that
     * loadCartItemsForAnalytics stores, so it sends nothing if that load has not finished first. The
     * OTP countdown lives in one field, so a resend replaces the running timer.
     */

    /**
     * Holds the running countdown so a new one can pause it before taking its place; it stays null
     * until the first successful OTP send.
     */

    private fun resendLidioOtp() {
        // The timer restarts only when the response reports success, so a failed send leaves any
        // earlier countdown running.
        launch(
            block = {
                val res = savedCardsRepository.setMobilExpressOtp(
                    otpType = OtpTypeEnum.SendOTPForCardRetrieve
                )
                if (res.isSuccess) {
                    startLidioSmsVerificationTimer()
                }
            }
        )
    }

    private fun startLidioSmsVerificationTimer() {
        // Pausing the old timer first stops two countdowns from writing otpTimerText at once after
        // repeated resends.
        lidioSmsVerificationTimer?.pauseTimer()
        // 2 * 60 gives 120 seconds, and each tick writes the remaining seconds into otpTimerText
        // as an Int (119, 118, and so on); the timer runs in viewModelScope.
        lidioSmsVerificationTimer = CountDownTimerManager(
            time = 2 * 60,
            viewModelScope = viewModelScope,
            handleTimerValues = { remainingSeconds ->
                setState {
                    copy(
                        purchaseOtpTimeLeft = remainingSeconds.toInt(),
                    )
                }
            }
        ).also {
            it.startTimer()
        }
    }

    private fun loadCartItemsForAnalytics() {
        // A null cart becomes an empty list and a missing currency becomes an empty string, so
        // neither field is stored as null; errors are ignored by the empty onError.
        launch(
            block = {
                val shoppingCart = shoppingCartRepository.getShoppingCarts()
                val items = shoppingCart?.shoppingCartItems ?: emptyList()
                val currency = ContentManager.regionsSettingModel?.currencyName
                setState { copy(cartItems = items, currency = currency ?: "") }
            },
            onError = {}
        )
    }

    private fun sendPaymentViewEvent() {
        // Sends the screen view to Firebase with this class's simple name, then sends Adjust's
        // shipping and payment view event.
        firebaseService.sendScreenEvent(
            screenName = "checkout_payment_screen",
            screenClass = this.javaClass.simpleName
        )
        adjustService.sendShippingPaymentViewEvent()
    }

    private fun sendPaymentInfoEvents() {
        viewModelScope.launch {
            val items = currentState.cartItems
            // With no items, Firebase, Amplitude and the tracking helper all get no event.
            if (items.isEmpty()) return@launch
            val firebaseProducts = ArrayList<Bundle>()
            val amplitudeProducts = ArrayList<AmplitudeProduct>()
            items.forEach { item ->
                val price = FinalPriceCalculator.finalPrice(item.productPriceInclTax, item.productVariantDiscountedPriceInclTax, item.productVariantCampaignDiscountedPriceInclTax).safeGet()
                // A missing quantity counts as 1.
                val quantity = item.quantity?.toLong() ?: 1L
                // A breadcrumb like "Woman/Dress/Mini" gives the category levels Woman, Dress and
                // Mini, and a shorter path leaves the missing levels as empty strings.
                val breadCrumbs = item.breadCrumb?.split("/")

                firebaseProducts.add(
                    Bundle().apply {
                        putString("item_id", item.productLongCode ?: "")
                        putString("item_name", item.productVariantName)
                        putString("item_brand", item.brandName)
                        putString("item_category", breadCrumbs?.getOrNull(0) ?: "")
                        putString("item_category2", breadCrumbs?.getOrNull(1) ?: "")
                        putString("item_category3", breadCrumbs?.getOrNull(2) ?: "")
                        putString("item_variant", item.parentColorName)
                        // Firebase gets the final price that FinalPriceCalculator picks from the
                        // list, discounted and campaign prices.
                        putDouble("price", price)
                        putString("item_list_name", "Checkout Payment Screen")
                        putLong("quantity", quantity)
                    }
                )

                // Amplitude gets productPriceInclTax, the plain price including tax, rather than
                // the final price put in the Firebase bundle.
                amplitudeProducts.add(
                    AmplitudeProduct(
                        itemId = item.productLongCode ?: "",
                        itemName = item.productVariantName ?: "",
                        itemBrand = item.brandName ?: "",
                        index = item.productVariantIndex,
                        itemCategory = breadCrumbs?.getOrNull(0) ?: "",
                        itemCategory2 = breadCrumbs?.getOrNull(1) ?: "",
                        itemCategory3 = breadCrumbs?.getOrNull(2) ?: "",
                        itemVariant = item.parentColorName ?: "",
                        itemPrice = item.productPriceInclTax.safeGet(),
                    )
                )
            }

            // The total comes from state totalPrice and is not summed from the items.
            val totalValue = currentState.totalPrice.safeGet()
            val currency = currentState.currency
            val screenName = "Checkout Payment Screen"

            // Class name is taken from the first Kotlin file on the call stack
            val firebaseClassName = Thread.currentThread().stackTrace
                .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
                ?.fileName?.removeSuffix(".kt") ?: "Unknown"
            Timber.d("ClassNameLog:: className: $firebaseClassName")
            firebaseService.sendPaymentInfoEvent(screenName, firebaseClassName, firebaseProducts, currency, totalValue)

            val amplitudeClassName = Thread.currentThread().stackTrace
                .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
                ?.fileName?.removeSuffix(".kt") ?: "Unknown"
            Timber.d("ClassNameLog:: className: $amplitudeClassName")
            amplitudeService.sendPaymentInfoEvent(screenName, amplitudeClassName, amplitudeProducts, currency, totalValue, screenName)
            // The tracking helper gets the name of the selected payment method and the total as a
            // string.
            trackingHelper.sendPaymentInfoEvent(currentState.selectedPaymentMethod.name, totalValue.toString())
        }
    }

    private fun sendOtherPaymentClickEvent() {
        // Class name is taken from the first Kotlin file on the call stack
        val className = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        // This event uses the label "Payment Screen", which differs from the "Checkout Payment
        // Screen" label in the payment info events.
        firebaseService.sendOtherPaymentClickEvent(
            screenName = "Payment Screen",
            screenClass = className
        )
    }

    private fun openKaspiScreen(url: String, orderIndex: Long, callbackUrl: String?) {
        // Resets the success, failure, go-to-app button and loading flags, so results from an
        // earlier Kaspi attempt do not carry into the new web screen; the QR payment type is
        // copied from the currently selected other payment type.
        setState {
            copy(
                kaspiWebViewUrl = url,
                kaspiOrderIndex = orderIndex,
                kaspiCallbackUrl = callbackUrl,
                kaspiPaymentType = currentState.selectedOtherPaymentType,
                showKaspiScreen = true,
                isKaspiPaymentCompleted = false,
                isKaspiPaymentCanceled = false,
                isKaspiPaymentChecking = false
                )
        }
    }

    private fun onKaspiGoToApp() {
        // The URL shown in the web view doubles as the deeplink for OpenKaspiApp, and without a
        // stored URL no event is emitted.
        val deeplink = currentState.kaspiWebViewUrl ?: return
        setEvent(CheckoutPaymentEvent.OpenKaspiApp(deeplink))
    }

    // ---- from CheckoutPaymentViewModel.18.kt ----
    /*
     * Drives the Kaspi and Juzdan payment checks on the checkout payment screen by repeatedly asking
     * the repository for an order's payment status and moving state and navigation to match. Kaspi
     * polling runs in a stored Job and also watches the isKaspiPaymentCanceled and
     * isKaspiPaymentChecking flags, so dismissing the modal or cancelling stops it before its next
     * request. Both loops map the raw status to OrderPaymentStatusEnum, stop at the first success or
     * failure, and retry on any other status or exception until their attempt limit. Juzdan polling is
     * launched without a stored Job and ends only on a result or timeout.
     */
    /**
     * Reads and writes screen state only through currentState and setState, so each polling pass sees
     * the flags written by the dismiss and cancel paths.
     */

    // Job for Kaspi polling to be able to cancel when modal is dismissed

    /**
     * Besides cancelling, this clears the payment type, action URL and request data, so
     * completeKaspiPayment returns early on the null type until a new Kaspi payment sets it again.
     */
    private fun onKaspiDismiss() {
        // Cancel any ongoing Kaspi polling
        cancelKaspiPayment()
        
        // Hide the modal and reset state
        setState { 
            copy(
                showKaspiScreen = false,
                kaspiPaymentType = null,
                kaspiWebViewUrl = null,
                isKaspiPaymentChecking = false,
                isKaspiPaymentChecked = false,
                isKaspiPaymentCanceled = true
            ) 
        }
    }

    /**
     * Complete Kaspi payment check: polls the payment status of the Kaspi order
     * until it succeeds, fails or the attempts run out.
     */
    fun completeKaspiPayment() {
        // Both the order index and the payment type must be present; if either is null, nothing
        // changes and no polling starts.
        val orderIndex = currentState.kaspiOrderIndex ?: return
        val paymentType = currentState.kaspiPaymentType ?: return
        
        // Only proceed if IsOpenUrlInApp is true
        if (paymentType.isOpenUrlInApp != true) {
            return
        }
        
        // Start polling unless a check is running or the payment is already completed
        if (!currentState.isKaspiPaymentChecking && !currentState.isKaspiPaymentCompleted) {
            // Mark state as checking. Do NOT mark as completed or navigate yet.
            setState { 
                // Clearing isKaspiPaymentCanceled matters: a poll started after a dismiss would
                // otherwise stop at its first cancellation check.
                copy(
                    isKaspiPaymentChecking = true,
                    isKaspiPaymentChecked = false,
                    isKaspiPaymentCanceled = false
                )
            }
            
            // Cancel any existing polling job
            kaspiPollingJob?.cancel()
            
            // Start polling with cooperative cancellation
            kaspiPollingJob = viewModelScope.launch {
                // With 10 attempts and a 5 second wait between them, a poll makes at most 10
                // requests with 9 waits, about 45 seconds plus request time.
                val maxAttempts = 10
                val delayMs = 5_000L
                var attempts = 0
                while (true) {
                    // Honor cancellation before making another request
                    if (currentState.isKaspiPaymentCanceled) {
                        return@launch
                    }
                    // This flag is cleared by cancelKaspiPayment and by every terminal branch, so
                    // a poll that outlives its Job cancellation still exits here.
                    if (!currentState.isKaspiPaymentChecking) {
                        return@launch
                    }
                    
                    try {
                        // orderIndex was captured before launch, so the whole poll checks the
                        // order that was current when it started.
                        val statusRaw = checkoutRepository.checkPaymentStatus(orderIndex)
                        val status = com.zenlelor.checkout.util.model.OrderPaymentStatusEnum.fromValue(statusRaw)
                        
                        when (status) {
                            // All five completed variants count as a paid order, including those
                            // still waiting on further processing.
                            com.zenlelor.checkout.util.model.OrderPaymentStatusEnum.Completed,
                            com.zenlelor.checkout.util.model.OrderPaymentStatusEnum.CompletedIpnWaiting,
                            com.zenlelor.checkout.util.model.OrderPaymentStatusEnum.CompletedFinalizeWaiting,
                            com.zenlelor.checkout.util.model.OrderPaymentStatusEnum.CompletedSalesPersonWaiting,
                            com.zenlelor.checkout.util.model.OrderPaymentStatusEnum.CompletedStockUnAvaliableWaiting -> {
                                // Successful payment: update state and navigate
                                setState { 
                                    copy(
                                        showKaspiScreen = false,
                                        isKaspiPaymentChecking = false,
                                        isKaspiPaymentChecked = true,
                                        isKaspiPaymentCompleted = true
                                    )
                                }
                                // State is updated first, so the modal is already hidden and
                                // isKaspiPaymentCompleted blocks a second poll before navigation.
                                navigateToSuccess(orderIndex)
                                return@launch
                            }
                            
                            // A declined, cancelled or fraud status is final; polling stops
                            // without marking the payment completed.
                            com.zenlelor.checkout.util.model.OrderPaymentStatusEnum.Declined,
                            com.zenlelor.checkout.util.model.OrderPaymentStatusEnum.Cancelled,
                            com.zenlelor.checkout.util.model.OrderPaymentStatusEnum.Fraud -> {
                                // Payment failed/cancelled/fraud
                                setState { 
                                    copy(
                                        showKaspiScreen = false,
                                        isKaspiPaymentChecking = false,
                                        isKaspiPaymentChecked = true
                                    )
                                }
                                // The failure text comes from a localized resource key rather than
                                // a fixed string.
                                val failedMessage = localRemote("craft.gate.kaspi.page.checked.info")
                                handlePaymentError(failedMessage)
                                return@launch
                            }
                            
                            else -> {
                                // Status not complete yet: mark as checked after the first attempt and continue
                                setState { 
                                    // The first pass runs with attempts at 0 and sets false; from
                                    // the second pass on, attempts is at least 1 and this sets
                                    // true.
                                    copy(
                                        isKaspiPaymentChecked = attempts > 0
                                    )
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Continue retrying; transient network/parse issues are possible
                    }
                    
                    // A failed request or an exception still uses up an attempt, so network errors
                    // cannot extend the poll past the limit.
                    attempts++
                    if (attempts >= maxAttempts) break
                    delay(delayMs)
                }
                
                // Attempts exhausted without success
                setState { 
                    // When attempts run out, the state ends checked but not completed, and no
                    // navigation or error message is triggered.
                    copy(
                        isKaspiPaymentChecking = false,
                        isKaspiPaymentChecked = true
                    )
                }
            }
        }
    }
    
    /**
     * Cancels the Kaspi polling and marks the Kaspi payment as canceled.
     */
    private fun cancelKaspiPayment() {
        // Cancel polling job
        kaspiPollingJob?.cancel()
        // Dropping the reference means the next completeKaspiPayment starts from a fresh Job.
        kaspiPollingJob = null
        
        // Reset state
        setState {
            // Setting isKaspiPaymentCanceled makes a loop that is still running return at its next
            // cancellation check.
            copy(
                isKaspiPaymentChecking = false,
                isKaspiPaymentChecked = false,
                isKaspiPaymentCanceled = true
            )
        }
    }
    /**
     * Polls the Juzdan order's payment status, showing the loading state for the whole poll and
     * clearing juzdanOrderIndex on every outcome, so a repeat call returns at once.
     */
    private fun onJuzdanReturnedToApp() {
        val orderIndex = currentState.juzdanOrderIndex ?: return
        
        // Show loading and start polling for payment status
        setState { copy(isLoading = true) }
        
        // This Job is not stored, so cancelKaspiPayment and the Kaspi flags have no effect on it.
        viewModelScope.launch {
            // With 5 attempts and a 3 second wait between them, this makes at most 5 requests with
            // 4 waits, about 12 seconds.
            val maxAttempts = 5
            val delayMs = 3_000L
            var attempts = 0
            
            while (true) {
                try {
                    // Unlike the Kaspi loop, there is no cancellation check before each request.
                    val statusRaw = checkoutRepository.checkPaymentStatus(orderIndex)
                    val status = com.zenlelor.checkout.util.model.OrderPaymentStatusEnum.fromValue(statusRaw)
                    
                    when (status) {
                        com.zenlelor.checkout.util.model.OrderPaymentStatusEnum.Completed,
                        com.zenlelor.checkout.util.model.OrderPaymentStatusEnum.CompletedIpnWaiting,
                        com.zenlelor.checkout.util.model.OrderPaymentStatusEnum.CompletedFinalizeWaiting,
                        com.zenlelor.checkout.util.model.OrderPaymentStatusEnum.CompletedSalesPersonWaiting,
                        com.zenlelor.checkout.util.model.OrderPaymentStatusEnum.CompletedStockUnAvaliableWaiting -> {
                            // Payment successful
                            setState { 
                                copy(
                                    isLoading = false,
                                    juzdanOrderIndex = null
                                )
                            }
                            // Loading is cleared before navigation, so the success screen does not
                            // open behind a loading state.
                            navigateToSuccess(orderIndex)
                            return@launch
                        }
                        
                        com.zenlelor.checkout.util.model.OrderPaymentStatusEnum.Declined,
                        com.zenlelor.checkout.util.model.OrderPaymentStatusEnum.Cancelled,
                        com.zenlelor.checkout.util.model.OrderPaymentStatusEnum.Fraud -> {
                            // Payment failed
                            setState { 
                                copy(
                                    isLoading = false,
                                    juzdanOrderIndex = null
                                )
                            }
                            // This failure message is a fixed string, not a localized key.
                            handlePaymentError("Juzdan ödeme başarısız oldu")
                            return@launch
                        }
                        
                        else -> {
                            // Continue polling
                        }
                    }
                } catch (e: Exception) {
                    // Continue polling on error
                }
                
                // Exceptions and non-final statuses both count toward the limit, as in the Kaspi
                // loop.
                attempts++
                if (attempts >= maxAttempts) {
                    // Timeout reached
                    setState { 
                        copy(
                            isLoading = false,
                            juzdanOrderIndex = null
                        )
                    }
                    // On timeout the user gets an error message, unlike the Kaspi timeout, which
                    // only updates state.
                    handlePaymentError("Juzdan ödeme durumu alınamadı. Lütfen siparişlerinizi kontrol edin.")
                    return@launch
                }
                
                // The wait comes after the limit check, so the poll does not sleep after its last
                // attempt.
                delay(delayMs)
            }
        }
    }

    // ---- from CheckoutPaymentViewModel.19.kt ----
    /*
     * Drives the HASO contract part of checkout payment state: it fetches contract text from the
     * repository, records checkbox toggles, opens or closes the contract dialog and checks the
     * selection before payment. Every method reads currentState and writes through setState copies, so
     * the contract text, checkbox flags and dialog flag live in one state object.
     */
    // HASO contract handling: loading the contract text, reacting to the checkbox toggles, opening and
    // dismissing the contract dialog, and validating the HASO selection.

    private fun getHasoContract() {
        launch(block = {
            val hasoContractText = checkoutRepository.getHasoContract()
            setState { copy(hasoPrivacyContract = hasoContractText) }
        })
    }

    private fun onHasoContractCheckedChange(isChecked: Boolean) {
        // Any toggle, checked or not, also clears the box's error mark.
        setState { copy(isHasoContractChecked = isChecked, isHasoContractValid = true) }
    }

    private fun onHasoPrivacyCheckedChange(isChecked: Boolean) {
        setState { copy(isHasoPrivacyChecked = isChecked, isHasoPrivacyValid = true) }
    }

    private fun onHasoContractLinkClick() {
        // Cached non-empty text opens the dialog at once; null or empty text is fetched first.
        if(!currentState.hasoPrivacyContract.isNullOrEmpty()) setState {
            copy(
                showHasoContractDialog = true
            )
        } else {
            launch(block = {
                val hasoContractText = checkoutRepository.getHasoContract()

                // Text and dialog flag are set in one copy, so they change together.
                setState {
                    copy(
                        hasoPrivacyContract = hasoContractText,
                        showHasoContractDialog = true
                    )
                }
            })
        }
    }

    private fun dismissHasoContractDialog() {
        setState { copy(showHasoContractDialog = false) }
    }

    /**
     * Returns (true, true) unless a TEQPAY_HASO payment is selected and the contract is enabled.
     * In that case both elements and both validity flags take the privacy checkbox value, so an
     * unchecked box gives (false, false).
     */
    private fun validateHasoContract(): Pair<Boolean, Boolean> {
        currentState.selectedOtherPaymentType?.let {
            if(it.paymentType == PaymentTypesEnum.TEQPAY_HASO && currentState.hasoContractEnabled) {
                val isHasoPrivacyChecked = currentState.isHasoPrivacyChecked

                setState {
                    copy(
                        isHasoContractValid = isHasoPrivacyChecked,
                        isHasoPrivacyValid = isHasoPrivacyChecked
                    )
                }

                return Pair(isHasoPrivacyChecked, isHasoPrivacyChecked)
            }
        }

        return Pair(true, true)
    }

}
