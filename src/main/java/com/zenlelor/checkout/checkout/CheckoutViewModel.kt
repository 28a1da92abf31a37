/*
 * Holds the checkout screen's state and passes it through BaseViewModel's setState and setEvent.
 * On construction it builds two SMS countdown timers that write remaining counts into savedCard
 * fields, then puts a remote-config flag and an experiment variant into state before calling
 * loadPage(true). Other checkout code changes state and sends events through the internal
 * setCheckoutState and setCheckoutEvent wrappers, and runs suspending calls through
 * checkoutLaunch. A location-permission check maps the permission status onto
 * isAppLocationEnabled.
 */
package com.zenlelor.checkout.checkout

import android.os.CountDownTimer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zenlelor.analyser.Analyser
import com.zenlelor.analyser.adjust.AdjustService
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.checkout.checkout.model.ModalStateEnum
import com.zenlelor.checkout.util.CreditCardValidator
import com.zenlelor.common.tracking.TrackingHelper
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.basketManager.IBasketSharedPref
import com.zenlelor.localStorage.permissionmanager.PermissionManager
import com.zenlelor.localStorage.permissionmanager.PermissionStatusEnum
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.network.checkout.repository.ICheckoutRepository
import com.zenlelor.network.savedcards.repository.ISavedCardsRepository
import com.zenlelor.network.shoppingCart.repository.IShoppingCartRepository
import com.zenlelor.util.CountDownTimerManager
import com.zenlelor.util.DeviceUtil
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.zenlelor.checkout.checkout.viewmodel.getStoreList
import com.zenlelor.checkout.checkout.viewmodel.onBillAddressCheckedChange
import com.zenlelor.checkout.checkout.viewmodel.onChangeStore
import com.zenlelor.checkout.checkout.viewmodel.onCloseSavedCardSelectModal
import com.zenlelor.checkout.checkout.viewmodel.onCraftGateCreditCardCvvChange
import com.zenlelor.checkout.checkout.viewmodel.onCraftGateCreditCardExpireMonthChange
import com.zenlelor.checkout.checkout.viewmodel.onCraftGateCreditCardExpireYearChange
import com.zenlelor.checkout.checkout.viewmodel.onCraftGateCreditCardNumberChange
import com.zenlelor.checkout.checkout.viewmodel.onCreditCardCvvChange
import com.zenlelor.checkout.checkout.viewmodel.onCreditCardExpireMonthChange
import com.zenlelor.checkout.checkout.viewmodel.onCreditCardExpireYearChange
import com.zenlelor.checkout.checkout.viewmodel.onCreditCardNumberChange
import com.zenlelor.checkout.checkout.viewmodel.onCreditCardPointAmountChange
import com.zenlelor.checkout.checkout.viewmodel.onCreditCardPointCancelClick
import com.zenlelor.checkout.checkout.viewmodel.onCreditCardPointUseClick
import com.zenlelor.checkout.checkout.viewmodel.onDeliveryTypeChange
import com.zenlelor.checkout.checkout.viewmodel.onGetNearbyStore
import com.zenlelor.checkout.checkout.viewmodel.onHepsiPayOpenModalClick
import com.zenlelor.checkout.checkout.viewmodel.onHepsiPayWalletSwitchClick
import com.zenlelor.checkout.checkout.viewmodel.onPayOnDeliveryHeaderClick
import com.zenlelor.checkout.checkout.viewmodel.onPayOnDeliveryPaymentTypeSelect
import com.zenlelor.checkout.checkout.viewmodel.onPayOnDeliveryPhoneNumberChange
import com.zenlelor.checkout.checkout.viewmodel.onSavedCardPaymentHeaderClick
import com.zenlelor.checkout.checkout.viewmodel.onSavedCardPointAmountChange
import com.zenlelor.checkout.checkout.viewmodel.onSavedCardPointCancelClick
import com.zenlelor.checkout.checkout.viewmodel.onSavedCardPointUseClick
import com.zenlelor.checkout.checkout.viewmodel.onSavedCardSelect
import com.zenlelor.checkout.checkout.viewmodel.onSelectCreditCardInstallment
import com.zenlelor.checkout.checkout.viewmodel.onSelectHepsiPayInstallment
import com.zenlelor.checkout.checkout.viewmodel.onSelectedAddressChange
import com.zenlelor.checkout.checkout.viewmodel.onSelectedBillAddressChange
import com.zenlelor.checkout.checkout.viewmodel.onSelectedStoreChange
import com.zenlelor.checkout.checkout.viewmodel.onSendOTPForPayOnDelivery
import com.zenlelor.checkout.checkout.viewmodel.setCurrentLatLng
import com.zenlelor.checkout.checkout.viewmodel.setFinCode
import com.zenlelor.checkout.checkout.viewmodel.setName
import com.zenlelor.checkout.checkout.viewmodel.setPhoneNumber
import com.zenlelor.checkout.checkout.viewmodel.setSelectedCity
import com.zenlelor.checkout.checkout.viewmodel.setSelectedDistrict
import com.zenlelor.checkout.checkout.viewmodel.setSurname
import com.zenlelor.checkout.checkout.viewmodel.verifyHepsiPay
import com.zenlelor.checkout.checkout.viewmodel.verifyLidio
import com.zenlelor.checkout.checkout.model.getFilteredPaymentTypes
import com.zenlelor.checkout.checkout.viewmodel.getCreditCardInitModelScanAndGo
import com.zenlelor.checkout.checkout.viewmodel.getPaymentTypeListSAG
import com.zenlelor.checkout.util.model.PaymentTypesEnum
import com.zenlelor.extensions.safeGetTrue
import com.zenlelor.checkout.checkout.viewmodel.getAddressList
import com.zenlelor.checkout.checkout.viewmodel.sentAnalyticEvents
import com.zenlelor.checkout.checkout.viewmodel.getSavedCards
import com.zenlelor.checkout.checkout.viewmodel.setInitShoppingCartOrderType
import com.zenlelor.checkout.shoppingCart.model.toCartItem
import com.zenlelor.localStorage.localRemote
import com.zenlelor.network.shoppingCart.model.ShoppingCartCheckoutModel
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import com.zenlelor.checkout.checkout.model.DeliveryMethod
import com.zenlelor.checkout.checkout.model.DeliveryTypeEnum
import com.zenlelor.checkout.checkout.viewmodel.getCreditCardInitModel
import com.zenlelor.checkout.checkout.viewmodel.getPayOnDeliveryPhoneValidationList
import com.zenlelor.components.input.TextValidation
import com.zenlelor.utility.safeAsync
import com.zenlelor.checkout.checkout.model.InstallmentModel
import com.zenlelor.checkout.checkout.model.PaymentType
import timber.log.Timber
import com.zenlelor.checkout.checkout.model.CheckoutValidationStateByOrder
import com.zenlelor.checkout.checkout.model.getCompayList
import com.zenlelor.checkout.checkout.model.toOrderSummary
import com.zenlelor.checkout.checkout.viewmodel.validateAddress
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.network.checkout.responseModel.ShoppingCartSummaryModel
import dagger.hilt.android.lifecycle.HiltViewModel
import com.zenlelor.checkout.checkout.model.PaymentErrorTypeEnum
import com.zenlelor.checkout.util.model.CreditCardSecurityModel
import com.zenlelor.checkout.util.model.ResultErrorCodeEnum
import kotlinx.coroutines.delay
import com.zenlelor.checkout.checkout.model.PayOnDeliveryPaymentTypeEnum
import com.zenlelor.checkout.checkout.viewmodel.createOrderSavedCard
import com.zenlelor.checkout.checkout.viewmodel.setPickupPointAddress
import com.zenlelor.checkout.checkout.model.CreditCardModel
import com.zenlelor.checkout.checkout.model.SecurityCheckTypeEnum

@HiltViewModel
class CheckoutViewModel @Inject constructor(
    val checkoutRepo: ICheckoutRepository,
    val savedCardRepo: ISavedCardsRepository,
    val settingsPref: ISettingsSharedPref,
    val authManager: IAuthenticationSharedPref,
    private val cartRepository: IShoppingCartRepository,
    val creditCardValidator: CreditCardValidator,
    private val basketSharedPref: IBasketSharedPref,
    private val savedStateHandle: SavedStateHandle,
    val remoteConfig: IRemoteConfig,
    private val permissionManager: PermissionManager,
    private val deviceUtil: DeviceUtil,
    val amplitudeService: AmplitudeService,
    private val insiderService: InsiderService,
    val firebaseService: FirebaseService,
    private val adjustService: AdjustService,
    val analyser: Analyser,
    val trackingHelper: TrackingHelper
) : BaseViewModel<CheckoutState, CheckoutEvent>() {

    /**
     * Built with a count of 180 in init; every tick replaces savedCard.countdownTimerCounter with
     * the tick value converted to Int.
     */
    internal var smsVerificationForLidioCountDownTimer: CountDownTimerManager

    var newAddressId: String? = null
    private var debounceJob: Job? = null

    internal var countDownTimer: CountDownTimer? = null

    /**
     * Built with a count of 120 in init; ticks update countdownTimerCounterForPurchase, and a tick
     * of zero closes the saved-card bottom sheet instead.
     */
    internal var purchaseSmsVerificationForLidioCountDownTimer: CountDownTimerManager
    internal var hepsiPaySmsStateCountDownTimer: CountDownTimerManager? = null

    private var updateCounter: Int = 0
    init {

        smsVerificationForLidioCountDownTimer =
            CountDownTimerManager(180, viewModelScope) {
                setState {
                    copy(
                        savedCard = savedCard.copy(
                            smsVerificationForLidiaTimeLeft = it.toInt()
                        )
                    )
                }
            }

        purchaseSmsVerificationForLidioCountDownTimer =
            CountDownTimerManager(120, viewModelScope) {
                // When the countdown reaches zero the verification sheet is closed
                if (it.toInt() == 0) {
                    setCheckoutState {
                        copy(
                            savedCard = currentState.savedCard.copy(
                                showPurchaseSmsVerificationForLidio = ModalStateEnum.CLOSE
                            )
                        )
                    }
                } else {
                    // Only non-zero ticks reach this branch, so countdownTimerCounterForPurchase
                    // is never written as 0 and keeps the last non-zero value.
                    setState {
                        copy(
                            savedCard = savedCard.copy(
                                purchaseSmsVerificationTimeLeft = it.toInt()
                            )
                        )
                    }
                }
            }

        val isHepsiPayEnabled = remoteConfig.hepsipayLinkEnabled()

        val variant =
            amplitudeService.getVariant("inditex-project-checkout")

        // The variant's "summary" text is parsed as a double and truncated, so "2.0" or "2" both
        // give 2. A missing variant, a missing key or text that does not parse falls back to 1.
        val screenType = variant?.get("summary")?.toDoubleOrNull()?.toInt() ?: 1

        // Variant 2 of the summary experiment selects the alternative checkout screen
        val checkoutScreenVariant = screenType == 2

        // Both flags are written into state before loadPage(true) is called on the next step.
        setState {
            copy(
                hepsiPayLinkEnabled = isHepsiPayEnabled,
                checkoutVariant = checkoutScreenVariant
            )
        }

        loadPage(true)
    }

    /**
     * Returns false when regionsSettingModel is null or the API flag is not true. With the pilot
     * flag off, every user passes. With it on, the result is true only if the pilot account list
     * contains the access token. A null list gives false through safeGetFalse.
     */
    private fun isLoyaltyToolEnabled(): Boolean {
        return if (ContentManager.regionsSettingModel?.techsunLoyaltyApiEnabled == true) {
            if (ContentManager.regionsSettingModel?.techsunLoyaltyApiPilotEnabled == true)
                ContentManager.regionsSettingModel?.techsunLoyaltyApiPilotAccounts?.contains(
                    authManager.accessToken.safeGet()
                )
                    .safeGetFalse()
            else true
        } else false
    }

    private fun isPreCalculationEnabled(): Boolean {
        // All three must hold. A null preCalculationEnabled counts as false, and a null or empty
        // access token stops the check before isLoyaltyToolEnabled is evaluated.
        val isLoyaltyActive =
            ContentManager.regionsSettingModel?.preCalculationEnabled.safeGetFalse() &&
                    !authManager.accessToken.isNullOrEmpty() && isLoyaltyToolEnabled()
        return isLoyaltyActive
    }

    override fun createInitialState() = CheckoutState()

    internal fun setCheckoutState(reduce: CheckoutState.(CheckoutState) -> CheckoutState) {
        // The state is both the receiver and the argument, so callers may write copy(...) or
        // it.copy(...).
        setState { reduce(this, this) }
    }

    internal fun setCheckoutEvent(event: CheckoutEvent) {
        setEvent(event)
    }

    /**
     * Forwards to the base launch and returns its Job so callers can cancel it. onError and
     * onCompleted default to no-ops.
     */
    fun checkoutLaunch(
        call: suspend CoroutineScope.() -> Unit,
        onError: (Exception) -> Unit = {},
        onCompleted: () -> Unit = {}
    ): Job = launch(
        block = call,
        onError = onError,
        onCompleted = onCompleted
    )

    internal fun checkLocationPermission() {
        viewModelScope.launch {
            // Both DENIED and PERMANENTLY_DENIED clear isAppLocationEnabled; only GRANTED sets it
            // to true.
            when (permissionManager.checkLocationPermission()) {
                PermissionStatusEnum.PERMANENTLY_DENIED -> {
                    setState {
                        copy(
                            isPermissionGranted = false
                        )
                    }
                }
                PermissionStatusEnum.GRANTED -> {
                    setState {
                        copy(
                            isPermissionGranted = true
                        )
                    }
                }
                PermissionStatusEnum.DENIED -> {
                    setState {
                        copy(
                            isPermissionGranted = false
                        )
                    }
                }
            }
        }
    }

    // ---- from CheckoutViewModel.2.kt ----
    /*
     * Turns each CheckoutEvent into work on CheckoutState. onTriggerEvent matches the event by type
     * and then does one of three things: hands it to an imported handler, applies a setState copy
     * directly, or passes it on through setEvent. Address updates rebuild the nested checkoutAddress
     * with copy, so the fields that are not named keep their values. Store lookups read the city,
     * district and delivery type from the current state rather than from the event. Where a branch
     * both changes state and forwards the event, the change always comes first.
     */
    /**
     * Holds the two dependencies that this dispatcher uses outside CheckoutState. Here
     * basketSharedPref is written only when checkout succeeds, and firebaseService is only passed
     * along to the saved-card selection handler.
     */
    // Routes each CheckoutEvent to its state update, address, payment or delivery handler.
    override fun onTriggerEvent(event: CheckoutEvent) {
        // Events are matched by their runtime type. Because an else branch closes the when, a new
        // CheckoutEvent subtype without its own branch still compiles and is simply forwarded
        // through setEvent, with no handler or state change.
        when (event) {
            is CheckoutEvent.OnCheckLocationPermission -> checkLocationPermission()
            is CheckoutEvent.OnPaymentTypeSelect -> onOtherPaymentTypeSelect(event.paymentType)
            is CheckoutEvent.OnCreditCardExpireYearChange -> onCreditCardExpireYearChange(event.inputValue)
            is CheckoutEvent.OnCreditCardExpireMonthChange -> onCreditCardExpireMonthChange(event.inputValue)

            is CheckoutEvent.OnCraftGateCreditCardExpireYearChange -> onCraftGateCreditCardExpireYearChange(
                event.inputValue
            )

            is CheckoutEvent.OnCraftGateCreditCardExpireMonthChange -> onCraftGateCreditCardExpireMonthChange(
                event.inputValue
            )

            is CheckoutEvent.OnCreditCardNumberChange -> onCreditCardNumberChange(event.inputValue)
            is CheckoutEvent.OnCraftGateCreditCardNumberChange -> onCraftGateCreditCardNumberChange(
                event.inputValue
            )

            is CheckoutEvent.OnCreditCardCvvChange -> onCreditCardCvvChange(event.inputValue)
            is CheckoutEvent.OnCraftGateCreditCardCvvChange -> onCraftGateCreditCardCvvChange(event.inputValue)
            is CheckoutEvent.OnSelectCreditCardInstallment -> onSelectCreditCardInstallment(event.installment)
            is CheckoutEvent.OnSelectHepsiPayInstallment -> onSelectHepsiPayInstallment(event.installment)
            is CheckoutEvent.On3dResult -> on3dResult(event.orderIndex, event.errorMessage)
            is CheckoutEvent.OnSavedCardSelect -> onSavedCardSelect(event.cardModel, firebaseService)
            is CheckoutEvent.OnPayOnDeliveryPhoneNumberChange -> onPayOnDeliveryPhoneNumberChange(
                event.inputValue
            )

            is CheckoutEvent.OnSavedCardPointAmountChange -> onSavedCardPointAmountChange(event.inputValue)
            is CheckoutEvent.OnSavedCardPointUseClick -> onSavedCardPointUseClick()
            is CheckoutEvent.OnSavedCardPointCancelClick -> onSavedCardPointCancelClick()
            is CheckoutEvent.OnCreditCardPointAmountChange -> onCreditCardPointAmountChange(event.inputValue)
            is CheckoutEvent.OnCreditCardPointUseClick -> onCreditCardPointUseClick()
            is CheckoutEvent.OnCreditCardPointCancelClick -> onCreditCardPointCancelClick()
            is CheckoutEvent.OnHepsiPayUseClick -> verifyHepsiPay()
            is CheckoutEvent.OnHepsiPayWalletSwitchClick -> onHepsiPayWalletSwitchClick()
            is CheckoutEvent.OnLidioUseClick -> verifyLidio()
            is CheckoutEvent.OnSavedCardPaymentHeaderClick -> onSavedCardPaymentHeaderClick()
            is CheckoutEvent.OnCreditCardHeaderClick -> onCreditCardHeaderClick()
            is CheckoutEvent.OnCraftGateCreditCardHeaderClick -> onCraftGateCreditCardHeaderClick()
            is CheckoutEvent.OnPayOnDeliveryHeaderClick -> onPayOnDeliveryHeaderClick()
            is CheckoutEvent.OnOtherPaymentHeaderClick -> onOtherPaymentHeaderClick()
            is CheckoutEvent.OnInstallmentPaymentHeaderClick -> onInstallmentPaymentHeaderClick()
            is CheckoutEvent.OnCompayPaymentHeaderClick -> onCompayPaymentHeaderClick()
            is CheckoutEvent.OnFreePayHeaderClick -> onFreePayHeaderClick(event.paymentType)
            is CheckoutEvent.OnClickOrderSummaryDiscountExpand -> onClickOrderSummaryDiscountExpand()
            is CheckoutEvent.OnCompleteOrderClick -> onCompleteOrderClick()
            is CheckoutEvent.OnClickContract -> onContractClick()
            is CheckoutEvent.OnClickPrivacyContract -> onPrivacyContractClick()
            is CheckoutEvent.OnClose3dPage -> onClose3dPage()
            is CheckoutEvent.OnCloseSavedCardSelectModal -> onCloseSavedCardSelectModal()
            is CheckoutEvent.OnSaveCardOpenModalClick -> onHepsiPayOpenModalClick()
            is CheckoutEvent.OnClickBottomOrderSummaryExpand -> onClickBottomOrderSummaryExpand()
            is CheckoutEvent.OnClickBottomOrderSummaryDiscountExpand -> onClickBottomOrderSummaryDiscountExpand()
            is CheckoutEvent.OnSendOTPForPayOnDelivery -> onSendOTPForPayOnDelivery()
            is CheckoutEvent.OnNavigateCheckoutSuccess -> {
                // The stored basket preferences are cleared before the event is forwarded. By the
                // time setEvent runs, basketItemCount is already 0 and the gift card has been
                // reset, so nothing reacting to the success event reads the just-paid basket's
                // count.
                basketSharedPref.basketItemCount = 0
                basketSharedPref.resetGiftCard()
                // Unlike most branches, the success event is both acted on here and passed on, so
                // the navigation itself is left to whatever consumes the forwarded event.
                setEvent(event)
            }

            is CheckoutEvent.OnPayOnDeliveryPaymentTypeSelect -> onPayOnDeliveryPaymentTypeSelect(
                event.type
            )

            is CheckoutEvent.SetName -> setName(event.name)
            is CheckoutEvent.SetSurname -> setSurname(event.name)

            is CheckoutEvent.GetStoreList -> getStoreList(
                currentState.checkoutAddress.selectedCity?.cityId.safeGet(),
                currentState.checkoutAddress.selectedDistrict?.cityId.safeGet(),
                type = currentState.checkoutAddress.selectedDeliveryType
            )

            is CheckoutEvent.SetFinCode -> setFinCode(event.code)
            is CheckoutEvent.SetPhoneNumber -> setPhoneNumber(event.number)
            is CheckoutEvent.OnSelectedCityChange -> {
                // A null city is handled inline, so setSelectedCity is called from this branch
                // only with a real city.
                if (event.city == null) {
                    // Clearing the city also clears the selections that depend on it.
                    setState {
                        // The nested copy replaces just these three checkoutAddress fields. Every
                        // other address field, such as selectedDeliveryType and
                        // deliveryAddressModalType, keeps its current value.
                        copy(
                            checkoutAddress = checkoutAddress.copy(
                                selectedCity = null,
                                selectedDistrict = null,
                                selectedStore = null
                            )
                        )
                    }
                } else {
                    setSelectedCity(event.city)
                }
            }

            is CheckoutEvent.OnSelectedDistrictChange -> {
                // No clearing is done here for a district change. Whatever the event carries goes
                // to setSelectedDistrict as is, unlike the city branch above.
                setSelectedDistrict(event.district)
            }

            is CheckoutEvent.OnSelectedStoreChange -> onSelectedStoreChange(event.store)
            is CheckoutEvent.ChangeStore -> onChangeStore()
            is CheckoutEvent.OnSelectedAddressChange -> onSelectedAddressChange(event.address)
            is CheckoutEvent.OnSelectedBillAddressChange -> onSelectedBillAddressChange(event.address)
            is CheckoutEvent.OnDeliveryTypeChange -> onDeliveryTypeChange(event.deliveryType)
            is CheckoutEvent.SetModalType -> setState {
                // Only deliveryAddressModalType changes. The rest of checkoutAddress and of the
                // top-level state is carried over unchanged by the two copies.
                copy(
                    checkoutAddress = checkoutAddress.copy(
                        deliveryModalType = event.type
                    )
                )
            }

            is CheckoutEvent.SetLocation -> {
                // The event's location goes to setCurrentLatLng unchanged, with no check against
                // hasLocationPermission in this branch.
                setCurrentLatLng(
                    event.location
                )
            }

            is CheckoutEvent.OnLocationPermissionResult -> setState {
                // The permission result is stored exactly as given. A later false overwrites an
                // earlier true, and no other state field is touched.
                copy(
                    isPermissionGranted = event.data
                )
            }

            is CheckoutEvent.SetLocationState -> {
                // locationPermissionModal takes the event's value directly, with no other state
                // change and no event forwarded.
                setState { copy(isLocationEnabled = event.data) }
            }

            is CheckoutEvent.OnBillAddressCheckedChange -> onBillAddressCheckedChange()
            is CheckoutEvent.GetNearbyStore -> onGetNearbyStore(event)
            is CheckoutEvent.OnPayOnDeliveryToFocusCreditCard -> onCreditCardHeaderClick()
            is CheckoutEvent.OnGotoCartKaspi -> gotoCartKaspi()
            is CheckoutEvent.FocusPayment -> {
                // When closeBottomSummary is true, the bottom summary is collapsed before the
                // event is forwarded. When it is false, state is left alone and only the event is
                // forwarded. Either way the event reaches setEvent exactly once.
                if (event.closeBottomSummary) {
                    // Setting the flag before forwarding means isBottomSummaryExpand is already
                    // false when setEvent is called for this FocusPayment event.
                    setState { copy(bottomOrderSummaryExpandToggle = false) }
                    setEvent(event)
                } else {
                    setEvent(event)
                }
            }

            is CheckoutEvent.FocusAddress -> {
                // This follows the same order as FocusPayment. With closeBottomSummary true,
                // isBottomSummaryExpand becomes false and then the event is forwarded. With false,
                // only the forward happens.
                if (event.closeBottomSummary) {
                    setState { copy(bottomOrderSummaryExpandToggle = false) }
                    setEvent(event)
                } else {
                    // Forwarding happens in both branches, so a FocusAddress event is never
                    // dropped, whatever the value of closeBottomSummary.
                    setEvent(event)
                }
            }

            else -> {
                // Event types not matched above land here and are forwarded untouched through
                // setEvent. No handler runs and CheckoutState stays as it was.
                setEvent(event)
            }
        }
    }

    // ---- from CheckoutViewModel.3.kt ----
    /*
     * Holds the checkout screen's payment state and decides which payment type starts out selected.
     * getPaymentTypeList loads the payment types, filters them against the region settings and the
     * current selection, and stores the result. setDefaultPaymentType then works on that stored list.
     * loadPage reads navigation arguments from SavedStateHandle and takes one of two start-up paths,
     * depending on the isComeFromSAG flag.
     */
    /**
     * The repository supplies payment types. The two preference stores supply the culture model and
     * the access token. SavedStateHandle carries the screen arguments that loadPage reads.
     */

    /**
     * Everything runs inside checkoutLaunch. The list is fetched, filtered, saved in state,
     * reported through onCompleted, and validated only if asked.
     */
    fun getPaymentTypeList(
        isValidateFocusActive: Boolean,
        onCompleted: (Boolean) -> Unit = {}
    ) {
        checkoutLaunch(call = {
            val list = checkoutRepo.getPaymentTypeList(false)

            // Filtering uses the selection from before this load, so a previously chosen type can
            // change which entries survive.
            val filteredPaymentTypeList = getFilteredPaymentTypes(
                ContentManager.regionsSettingModel,
                list,
                currentState.selectedPaymentTypesEnum.value
            )

            setCheckoutState {
                copy(
                    paymentTypes = filteredPaymentTypeList,
                    // only the first loading flag is cleared
                    loadingStates = loadingStates.copy(false)
                )
            }

            // Reports true only when the filtered list is non-null and contains the
            // registered-cards id. A null list, or one without that id, gives false through
            // safeGetFalse.
            onCompleted(
                filteredPaymentTypeList?.any { it.id == PaymentTypesEnum.REGISTERED_CARDS.value }
                    .safeGetFalse()
            )

            // This runs after the state update, so the validation sees the freshly stored payment
            // types.
            if (isValidateFocusActive) {
                validatePageByTypePaymentType(false)
            }
        })

    }

    /**
     * There are three outcomes. The current selection is kept if it is still offered, otherwise
     * registered cards are chosen if possible, otherwise every selection is cleared.
     */
    fun setDefaultPaymentType() {
        // If the selected type is still in the list, the only step is to push it to the shopping
        // cart. No state fields change.
        currentState.paymentTypes
            ?.firstOrNull { it.paymentType == currentState.selectedPaymentTypesEnum }?.apply {

                setShoppingCartPaymentType(currentState.selectedPaymentTypesEnum)
            } ?: kotlin.run {
            // Both must hold: saved cards exist and registered cards are offered.
            if (currentState.savedCard.savedCardList.isNullOrEmpty().not() &&
                currentState.paymentTypes?.any { it.id == PaymentTypesEnum.REGISTERED_CARDS.value }
                    .safeGetFalse()
            ) {
                // Marks only the registered-cards entry as selected and deselects both card-entry
                // models and pay-on-delivery. The checkout button stays disabled.
                setCheckoutState {
                    copy(
                        paymentTypes = paymentTypes?.map {
                            it.copy(
                                isSelected = it.paymentType == PaymentTypesEnum.REGISTERED_CARDS
                            )
                        },
                        isValidateSelectedLastPayment = false,
                        isCheckoutButtonEnable = false,
                        savedCard = currentState.savedCard.copy(isSavedCardsPaymentSelected = true),
                        craftGateCreditCardModel = currentState.craftGateCreditCardModel.copy(isCreditCardPaymentSelected = false),
                        creditCardModel = currentState.creditCardModel.copy(isCreditCardPaymentSelected = false),
                        payOnDelivery = currentState.payOnDelivery.copy(false),
                        selectedPaymentTypesEnum = PaymentTypesEnum.REGISTERED_CARDS
                    )
                }
                setShoppingCartPaymentType(PaymentTypesEnum.REGISTERED_CARDS)
                // Returns here so the reset below does not undo the selection just made.
                return@setDefaultPaymentType
            }

            // Fallback reset. Both credit-card models are rebuilt from getCreditCardInitModel(), not
            // copied, and the selection becomes NONE.
            setState {
                copy(
                    paymentTypes = paymentTypes?.map {
                        it.copy(
                            isSelected = false
                        )
                    },
                    isValidateSelectedLastPayment = false,
                    isCheckoutButtonEnable = false,
                    savedCard = savedCard.copy(isSavedCardsPaymentSelected = false),
                    creditCardModel = getCreditCardInitModel().copy(isCreditCardPaymentSelected = false),
                    craftGateCreditCardModel = getCreditCardInitModel().copy(isCreditCardPaymentSelected = false),
                    payOnDelivery = payOnDelivery.copy(false),
                    selectedPaymentTypesEnum = PaymentTypesEnum.NONE
                )
            }
        }
    }

    fun loadPage(shouldFetchAddressList: Boolean) {
        setState {
            copy(
                isFullScreen = savedStateHandle.get<Boolean?>("isFullScreen").safeGetTrue(),
            )
        }

        val isComeFromSAG = savedStateHandle.get<Boolean>("isComeFromSAG")
        val totalPriceSAG = savedStateHandle.get<String?>("totalPriceSAG")

        // A null or absent isComeFromSAG takes the getInitState branch.
        if (isComeFromSAG.safeGetFalse()) {
            setState {
                copy(
                    totalPrice = totalPriceSAG.safeGet(),
                    creditCardModel = getCreditCardInitModelScanAndGo(),
                    isScanAndGoPage = true,
                    isLoggedIn = authManager.getAccessToken()?.isNotEmpty().safeGetFalse(),
                    clickAndCollectEnabled = ContentManager.regionsSettingModel?.clickAndCollectEnabled.safeGetFalse(),
                    paymentContractDisabled = ContentManager.regionsSettingModel?.paymentContractDisabled.safeGetFalse(),
                    cultureModel = settingsPref.getCultureModel(),
                    hasoContractEnabled = ContentManager.regionsSettingModel?.hasoContractEnabled.safeGetFalse(),
                    paymentPayTabsCreditCardPayEnabled = ContentManager.regionsSettingModel?.paymentPayTabsCreditCardPayEnabled.safeGetFalse(),
                    paymentPayTabsValUPayEnabled = ContentManager.regionsSettingModel?.paymentPayTabsValUPayEnabled.safeGetFalse(),
                    paymentPayTabsNbePayEnabled = ContentManager.regionsSettingModel?.paymentPayTabsNbePayEnabled.safeGetFalse(),
                    paymentPayTabsSouhoolaPayEnabled = ContentManager.regionsSettingModel?.paymentPayTabsSouhoolaPayEnabled.safeGetFalse(),
                    paymentPayTabsFawryPayEnabled = ContentManager.regionsSettingModel?.paymentPayTabsFawryPayEnabled.safeGetFalse(),
                    paymentPayTabsMezaaQRPayEnabled = ContentManager.regionsSettingModel?.paymentPayTabsMezaaQRPayEnabled.safeGetFalse(),
                )
            }
            // This is called after the SAG fields are stored, so the list load can rely on them.
            getPaymentTypeListSAG()
        } else {
            // The address-list choice is passed on unchanged, and only this path uses it.
            getInitState(shouldFetchAddressList)
        }
    }

    // ---- from CheckoutViewModel.4.kt ----
    /*
     * Runs the checkout screen's first load. A retry counter in state limits how many times it can
     * start a chain of nested callbacks: order type, order summary, address list, cargo list and
     * payment types. Each step starts the next only when it completes. At the end the chain marks the
     * counter as finished and may load saved cards. If a checkout model was passed in as JSON through
     * the SavedStateHandle, it also decodes that model into state and sends analytics for its cart
     * items.
     */
    /**
     * The SavedStateHandle supplies the checkout model JSON, and the Firebase and Adjust services are
     * passed on to the saved-cards and analytics helpers.
     */
    // Counts the attempt, then chains the order summary, address, cargo and
    // payment checks and finally restores the saved checkout model.
    private fun getInitState(shouldFetchAddressList: Boolean) {
        // Both loading flags go up before any request runs, and the counter increment is what caps
        // how many times the chain can start.
        setState {
            copy(
                loadingStates = loadingStates.copy(
                    isAddress = true,
                    isCargoLoading = true
                ),
                initRequestCounter = initRequestCounter.plus(1)
            )
        }

        // For example, the first call moves the counter from 0 to 1 and the second from 1 to 2,
        // and both run the chain. A third call reaches 3 and only clears the loading flags. When
        // the chain finishes it pins the counter at 3, so every later call takes the else branch.
        if (currentState.initRequestCounter < 3)
            setInitShoppingCartOrderType {
                checkOrFetchOrderSummary {
                    checkOrFetchAddressList(shouldFetchAddressList) {
                        getCustomerCargoList {
                            // The false argument is passed to getPaymentTypeList unchanged, and
                            // isAvailable decides whether saved cards are requested.
                            getPaymentTypeList(false) { isAvailable ->
                                setState {
                                    copy(
                                        initRequestCounter = 3
                                    )
                                }

                                if (isAvailable)
                                    getSavedCards(firebaseService)

                                val shoppingCartCheckoutModelJson =
                                    savedStateHandle.get<String>("shoppingCartCheckoutModelJson")

                                // With no saved JSON string, the chain ends here and leaves state
                                // and analytics untouched.
                                if (shoppingCartCheckoutModelJson != null) {
                                    val shoppingCartCheckoutModel = try {
                                        // The nullable serializer lets a JSON null decode to null,
                                        // and a decoding failure is logged and also gives null, so
                                        // the code below must handle a missing model.
                                        Json.decodeFromString(
                                            ShoppingCartCheckoutModel.serializer().nullable,
                                            shoppingCartCheckoutModelJson
                                        )
                                    } catch (e: SerializationException) {
                                        TimberTagsEnum.Error.sendLog(
                                            "Error decoding JSON: ${e.message}"
                                        )
                                        null
                                    }

                                    // A missing model turns payment on delivery off. The delivery
                                    // time comes only from the first cart item and is null when
                                    // the list is empty.
                                    setState {
                                        copy(
                                            isPaymentOnDeliveryEnabled = shoppingCartCheckoutModel?.isPaymentOnDeliveryEnabled.safeGetFalse(),
                                            estimatedDelivery = shoppingCartCheckoutModel?.shoppingCartItems?.firstOrNull()?.estimatedDeliveryTime
                                        )
                                    }

                                    // The three localized labels are read once here and shared by
                                    // every mapped cart item.
                                    val stringQuantity = localRemote(key = "quantity")

                                    val stringProductSelection =
                                        localRemote(key = "cart.product.selection")

                                    val stringEstimatedDeliveryTime =
                                        localRemote(key = "basket.product.estimated.delivery")

                                    val dataLayerItems =
                                        shoppingCartCheckoutModel
                                            ?.shoppingCartItems
                                            ?.map {
                                                it.toCartItem(
                                                    quantity = stringQuantity,
                                                    selection = stringProductSelection,
                                                    estimatedDelivery = stringEstimatedDeliveryTime,
                                                    crossBorderAppEnabled = ContentManager.regionsSettingModel?.crossBorderAppEnabled.safeGetFalse(),
                                                    lastSelectedCheckoutCity =
                                                        settingsPref.lastSelectedCheckoutCity.safeGet()
                                                )
                                            }
                                            .orEmpty()

                                    // Analytics are still sent when the model is missing, with an
                                    // empty item list from orEmpty.
                                    sentAnalyticEvents(
                                        dataLayerItems,
                                        firebaseService,
                                        adjustService,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        else {
            // No request is made in this branch.
            setState {
                copy(
                    loadingStates = loadingStates.copy(
                        isAddress = false,
                        isCargoLoading = false
                    )
                )
            }
        }
    }

    /**
     * Fetches the summary only when state has none (null or empty), otherwise the chain continues
     * at once, so a retried load does not repeat this request.
     */
    private fun checkOrFetchOrderSummary(onCompleted: () -> Unit) {
        currentState.orderSummary.let { summary ->
            when {
                summary.isNullOrEmpty() -> getOrderSummary(onCompleted = onCompleted)
                else -> onCompleted.invoke()
            }
        }
    }

    /**
     * When no address fetch is asked for, the chain moves straight on to the cargo step.
     */
    private fun checkOrFetchAddressList(shouldFetchAddressList: Boolean, onCompleted: () -> Unit) {
        if (shouldFetchAddressList)
            getAddressList(
                onCompleted = onCompleted
            )
        else onCompleted.invoke()
    }

    // ---- from CheckoutViewModel.5.kt ----
    /*
     * Sets up the checkout screen's first state and handles a few toggle actions on it. The customer's
     * delivery options are loaded and a click-and-collect store entry is added. A phone length and
     * mask are worked out from region settings and culture. All of this, together with field
     * validators, names and phone taken from authManager, and payment flags from region settings, goes
     * into the state in one setState copy. If loading fails, getInitState is called with address
     * fetching on; when it completes, the order summary is fetched if missing and the initializing
     * flag is cleared.
     */
    /**
     * deviceUtil is only used to put the device token into otherPayment while the first state is
     * built.
     */

    /**
     * The caller's onCompleted runs last in the completion block, after the order summary request
     * and after initializing is set to false.
     */
    private fun getCustomerCargoList(onCompleted: () -> Unit) {
        checkoutLaunch({
            val cargoListDeferred = safeAsync {
                getCargoListDeferred()
            }
            // If the awaited result is null, checkoutList stays null: no click-and-collect entry
            // is added, cargoOptions is null and guid falls back to safeGet's default.
            var checkoutList: MutableList<DeliveryMethod>? = cargoListDeferred.await()?.toMutableList()
            // Click & collect is always offered as an extra store delivery option
            checkoutList?.add(
                DeliveryMethod(
                    DeliveryTypeEnum.Store.guid,
                    localRemote("clickandcollect"),
                    isSelected = false,
                    deliveryTypeEnum = DeliveryTypeEnum.Store
                )
            )
            // A fixed length from the region settings wins; otherwise count the digit slots of the mask
            var phoneLength = if ((ContentManager.regionsSettingModel?.phoneNumberFixLength.safeGet()) > 0) {
                ContentManager.regionsSettingModel?.phoneNumberFixLength.safeGet()
            } else {
                // Each '#' in the mask is one digit, so a mask such as "(###) ### ## ##" gives a
                // phoneLength of 10.
                ContentManager.getPhoneNumberMask().safeGet().count { it == '#' }
            }

            if (settingsPref.cultureModel?.isEgypt == true) {
                // The extra two digits also change the length message and the length check below,
                // so a length of 10 from the mask becomes 12.
                phoneLength += 2
            }

            // Only the displayed mask uses 'x'; phoneLength was already counted from the '#' form,
            // so this swap does not change it.
            val phoneMask = ContentManager.getPhoneNumberMask().replace(oldValue = "#", newValue = "x")

            // Each TextValidation pairs a message with a check that returns true when that message
            // should show. For example, with phoneLength 12, an 11-character phone fails the
            // length check and its message shows with "@length" replaced by "12".
            setState {
                copy(
                    checkoutAddress = checkoutAddress.copy(
                        cargoList = checkoutList,

                        userNameValidationList = listOf(
                            TextValidation(localRemote("name.error"), { it.isEmpty() })
                        ),
                        userLastNameValidationList = listOf(
                            TextValidation(localRemote("surname.error"), { it.isEmpty() })
                        ),
                        userPhoneNumberValidationList = listOf(
                            TextValidation(localRemote("mobilephone.v.empty"), { it.isEmpty() }),
                            TextValidation(localRemote("mobilephone.v.notvalidlength").replace(oldValue = "@length", newValue = phoneLength.toString(), ignoreCase = true), { it.length != phoneLength }),
                            TextValidation(localRemote("mobilephone.v.empty"), {
                                // In Egypt the number must start with one of the allowed prefixes
                                if (settingsPref.cultureModel?.isEgypt.safeGetFalse()) {
                                    // For input "1012345678" the first two characters are "10",
                                    // which is in the list, so no error is shown; "2012345678"
                                    // gives "20" and the check returns true.
                                    val code = it.take(2)
                                    if (listOf("10", "11", "12", "15").contains(code)) {
                                        false
                                    } else {
                                        true
                                    }
                                } else {
                                    // Outside Egypt this third phone check never reports an error.
                                    false
                                }
                            })
                        ),
                        selectedDeliveryType =  DeliveryTypeEnum.Address,
                        userName = authManager.authModel?.firstName,
                        userLastName = authManager.authModel?.lastName,
                        userPhoneNumber = authManager.authModel?.phone,
                        firstCargoId = checkoutList?.firstOrNull()?.id.safeGet(),
                        userFinCodeValidationList = listOf(TextValidation(localRemote("fincode.v.notvalid"), {
                            // Doubled backslashes in the settings string become single ones before
                            // the regex is built, so the stored pattern compiles as written.
                            val regex =  ContentManager.regionsSettingModel?.addressFinCodeRegex ?: ""
                            val matchesRegex = regex.replace("\\\\", "\\").toRegex().matches(it)
                            // The value passes only if the whole string matches the regex and is 5
                            // to 7 characters long. An 8-character value that matches still shows
                            // the fincode message.
                            !(matchesRegex && it.length in 5..7)
                        })),
                    ),
                    creditCardModel = getCreditCardInitModel(),
                    payOnDelivery = currentState.payOnDelivery.copy(
                        phoneNumberValidation = getPayOnDeliveryPhoneValidationList(),
                        addressPhoneNumberWithSelections = ContentManager.regionsSettingModel?.addressPhoneNumberWithSelections.safeGetFalse(),
                        sendConfirmationSmsToCustomer = ContentManager.regionsSettingModel?.sendConfirmationSmsToCustomer.safeGetFalse(),
                    ),
                    isLoggedIn = authManager.customerId != null,

                    otherPayment = otherPayment.copy(deviceId = deviceUtil.getDeviceToken()),
                    loadingStates = loadingStates.copy(
                        loadingCargoList = false,
                        loadingAddressList = false,
                    ),
                    clickAndCollectEnabled = ContentManager.regionsSettingModel?.clickAndCollectEnabled.safeGetFalse(),
                    isPickupPointEnabled =  ContentManager.regionsSettingModel?.pickupPointEnabled.safeGetFalse(),
                    paymentContractDisabled = ContentManager.regionsSettingModel?.paymentContractDisabled.safeGetFalse(),
                    cultureModel = settingsPref.cultureModel,
                    hasoContractEnabled = ContentManager.regionsSettingModel?.hasoContractEnabled.safeGetFalse(),
                    paymentPayTabsCreditCardPayEnabled = ContentManager.regionsSettingModel?.paymentPayTabsCreditCardPayEnabled.safeGetFalse(),
                    paymentPayTabsValUPayEnabled = ContentManager.regionsSettingModel?.paymentPayTabsValUPayEnabled.safeGetFalse(),
                    paymentPayTabsNbePayEnabled = ContentManager.regionsSettingModel?.paymentPayTabsNbePayEnabled.safeGetFalse(),
                    paymentPayTabsSouhoolaPayEnabled = ContentManager.regionsSettingModel?.paymentPayTabsSouhoolaPayEnabled.safeGetFalse(),
                    paymentPayTabsFawryPayEnabled = ContentManager.regionsSettingModel?.paymentPayTabsFawryPayEnabled.safeGetFalse(),
                    paymentPayTabsMezaaQRPayEnabled = ContentManager.regionsSettingModel?.paymentPayTabsMezaaQRPayEnabled.safeGetFalse(),
                    isAzerbaijan = settingsPref.cultureModel?.isAzerbaijan.safeGetFalse(),
                    isTurkey = settingsPref.cultureModel?.isTurkey.safeGetFalse(),
                    phoneNumberLength = phoneLength,
                    mobilePhoneMask = phoneMask,
                    areaCode = ContentManager.regionsSettingModel?.phoneAreaCodeMobile.safeGet(),
                    isMorocco = settingsPref.cultureModel?.isMorocco,
                    isEgypt = settingsPref.cultureModel?.isEgypt,
                    isKazakhstan = settingsPref.cultureModel?.isKazakhstan,
                    isIraq = settingsPref.cultureModel?.isIraq,
                )
            }
        },  onError = { getInitState(shouldFetchAddressList = true) }, onCompleted = {
            if (currentState.orderSummary.isNullOrEmpty()) {
                // The summary is only requested when none is held yet, so a summary that is
                // already loaded is not fetched again on re-init.
                getOrderSummary()
            }
            setState { copy(loadingStates = loadingStates.copy(isFirstLoading = false)) }
            onCompleted()
        } )
    }

    private fun onClickBottomOrderSummaryExpand() {
        // Every call flips the flag, so two calls in a row give back the starting state.
        setState { copy(bottomOrderSummaryExpandToggle = !bottomOrderSummaryExpandToggle) }
    }

    private fun onClickBottomOrderSummaryDiscountExpand() {
        setState { copy(bottomOrderSummaryDiscountExpandToggle = !bottomOrderSummaryDiscountExpandToggle) }
    }

    /**
     * Every click sets contractRequestFailed to true, whichever way isContractChecked flips.
     */
    private fun onContractClick() {
        setState {
            copy(
                checkoutValidationStateByOrder = checkoutValidationStateByOrder.copy(
                    contractRequestFailed = true
                ),
                isContractChecked = !isContractChecked,
            )
        }
    }

    /**
     * Works like onContractClick, but for the privacy contract: privacyContractRequestFailed is
     * set to true on every click and the checkbox flips.
     */
    private fun onPrivacyContractClick() {
        setState {
            copy(
                checkoutValidationStateByOrder = checkoutValidationStateByOrder.copy(
                    privacyContractRequestFailed = true
                ),
                isPrivacyContractChecked = !isPrivacyContractChecked,
            )
        }
    }

    // ---- from CheckoutViewModel.6.kt ----
    /*
     * Drives the payment-method part of a checkout screen by replacing the immutable CheckoutState
     * through setState copies on header clicks and payment-type choices, then passing the chosen type
     * to setShoppingCartPaymentType. Installment choices and contract text go through
     * ICheckoutRepository inside launch coroutines. Choosing one card header resets the other card
     * form, unselects the saved card and collapses pay-on-delivery, so only one payment path stays
     * active. Several handlers add one to checkoutValidationStateByOrder.toInvokeUi, so the new state
     * differs from the old one even when every other field is equal.
     */

  /**
   * The isScanAndGoPage flag picks the repository call, and the scan-and-go call takes no bankId.
   * onCompleted runs only on a non-null result, so a null result leaves the caller without any
   * callback.
   */
  fun setShoppingCartInstallment(
      installment: InstallmentModel,
      binCode: String,
      onCompleted: () -> Unit
  ) {
    if (currentState.isScanAndGoPage) {
      launch(block = {
        val result =
            checkoutRepo.setShoppingCartInstallmentForScanAndGo(
                installment.postId, binCode, installment.installmentCount)
        if (result != null) {
          onCompleted()
        }
      })
    } else {
      launch(block = {
        val settings =
            checkoutRepo.setShoppingCartInstallment(
                installment.bankId, installment.postId, binCode, installment.installmentCount)
        if (settings != null) {
          onCompleted()
        }
      })
    }
  }

  /**
   * Both card forms restart from getCreditCardInitModel, and isCreditCardPaymentSelected is true only on the form
   * just chosen. If paymentTypes is null it stays null.
   */
  private fun onCreditCardHeaderClick() {
    setState {
      copy(
          paymentTypes =
              paymentTypes?.map { it.copy(isSelected = it.paymentType == PaymentTypesEnum.CREDIT_CARD) },
          creditCardModel = getCreditCardInitModel().copy(isCreditCardPaymentSelected = true),
          craftGateCreditCardModel = getCreditCardInitModel().copy(isCreditCardPaymentSelected = false),
          isOtherPaymentHeaderSelected = false,
          isInstallmentPaymentHeaderSelected = false,
          savedCard = savedCard.copy(isSavedCardsPaymentSelected = false),
          payOnDelivery = payOnDelivery.copy(isPayOnDeliverySelected = false),
          checkoutValidationStateByOrder =
              checkoutValidationStateByOrder.copy(
                  paymentError = null,
                  isPaymentErrorVisible = false,
                  toInvokeUi = checkoutValidationStateByOrder.toInvokeUi + 1),
      )
    }
    // Called after setState, so the cart request follows the selection that has just been written.
    setShoppingCartPaymentType(PaymentTypesEnum.CREDIT_CARD)
  }

  /**
   * Mirrors the credit-card header with the two card forms swapped, and only
   * CRAFT_GATE_CREDIT_CARD entries are marked selected.
   */
  private fun onCraftGateCreditCardHeaderClick() {
    setState {
      copy(
          paymentTypes =
              paymentTypes?.map {
                it.copy(isSelected = it.paymentType == PaymentTypesEnum.CRAFT_GATE_CREDIT_CARD)
              },
          creditCardModel = getCreditCardInitModel().copy(isCreditCardPaymentSelected = false),
          craftGateCreditCardModel = getCreditCardInitModel().copy(isCreditCardPaymentSelected = true),
          isOtherPaymentHeaderSelected = false,
          isInstallmentPaymentHeaderSelected = false,
          savedCard = savedCard.copy(isSavedCardsPaymentSelected = false),
          payOnDelivery = payOnDelivery.copy(isPayOnDeliverySelected = false),
          checkoutValidationStateByOrder =
              checkoutValidationStateByOrder.copy(
                  paymentError = null,
                  isPaymentErrorVisible = false,
                  toInvokeUi = checkoutValidationStateByOrder.toInvokeUi + 1),
      )
    }
    setShoppingCartPaymentType(PaymentTypesEnum.CRAFT_GATE_CREDIT_CARD)
  }

  private fun onOtherPaymentTypeSelect(paymentType: PaymentType) {
    // Marks entries by equality with the given item, so every entry equal to paymentType becomes
    // selected. Unlike the header handlers, the card forms keep their entered data and only lose
    // their save flag.
    val paymentTypes = currentState.paymentTypes?.map { it.copy(isSelected = it == paymentType) }
    setState {
      copy(
          savedCard = savedCard.copy(isSavedCardsPaymentSelected = false),
          paymentTypes = paymentTypes,
          creditCardModel = creditCardModel.copy(isCreditCardPaymentSelected = false),
          craftGateCreditCardModel = craftGateCreditCardModel.copy(isCreditCardPaymentSelected = false),
          payOnDelivery = payOnDelivery.copy(isPayOnDeliverySelected = false),
          isCompayPaymentHeaderSelected = paymentType.isCompayTransfer,
          checkoutValidationStateByOrder = checkoutValidationStateByOrder.copy(paymentError = null),
      )
    }
    // paymentType.paymentType must be non-null, or the !! throws before the contract check below.
    setShoppingCartPaymentType(paymentType.paymentType!!)

    // The contract is fetched only for TEQPAY_HASO and only when hasoContractEnabled passes
    // safeGetFalse.
    if (paymentType.paymentType == PaymentTypesEnum.TEQPAY_HASO &&
        currentState.hasoContractEnabled.safeGetFalse()) {

      // Text already held in state is reused, so choosing TEQPAY_HASO again makes no repeat
      // request.
      if (currentState.otherPayment.hasoPrivacyContract.isNullOrEmpty()) {
        getHasoContract()
      }
    }
  }

  private fun getHasoContract() {
    launch(block = {
      val result = checkoutRepo.getHasoContract()
      // The result is stored as returned, and a null or empty result triggers a new fetch on the
      // next TEQPAY_HASO selection.
      setState { copy(otherPayment = otherPayment.copy(hasoPrivacyContract = result)) }
    })
  }

  private fun onOtherPaymentHeaderClick() {
    // Class name comes from the first Kotlin source file on the current call stack
    val className =
        Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") ?: false }
            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
    // For a frame in CheckoutViewModel.kt the logged and reported name is "CheckoutViewModel".
    Timber.d("ClassNameLog:: className: $className")

    firebaseService.sendOtherPaymentClickEvent(
        "Payment Screen",
        className,
    )

    // Each click flips the header, so a second click closes it, and company transfer is cleared
    // either way.
    setState {
      copy(
          isOtherPaymentHeaderSelected = !isOtherPaymentHeaderSelected,
          isCompayPaymentHeaderSelected = false,
          checkoutValidationStateByOrder =
              checkoutValidationStateByOrder.copy(
                  paymentError = null,
                  isPaymentErrorVisible = false),
      )
    }
  }

  /**
   * Flips only the header and the payment error, leaving paymentTypes and the cart payment type
   * unchanged.
   */
  private fun onInstallmentPaymentHeaderClick() {
    setState {
      copy(
          isInstallmentPaymentHeaderSelected = !isInstallmentPaymentHeaderSelected,
          checkoutValidationStateByOrder =
              checkoutValidationStateByOrder.copy(
                  paymentError = null,
                  isPaymentErrorVisible = false,
                  toInvokeUi = checkoutValidationStateByOrder.toInvokeUi + 1),
      )
    }
  }

    // ---- from CheckoutViewModel.7.kt ----
    /*
     * Tracks the checkout's chosen payment method in view-model state. The Compay and free-pay header
     * handlers rebuild the paymentTypes list with new selection flags and clear the saved card, credit
     * card, CraftGate card and pay-on-delivery selections. They reset validation errors and increment
     * toInvokeUi, then pass the chosen enum to setShoppingCartPaymentType. That method stores the enum
     * and, off scan-and-go pages and for any value but NONE, sends it to the repository, reloads the
     * order summary and fetches missing contract texts.
     */

    /**
     * Toggles the Compay payment header and selects the first Compay payment type.
     */
    private fun onCompayPaymentHeaderClick() {
        // Entries are marked selected when their safeGet id equals the first Compay entry's id,
        // read from the state before this click's update.
        val listOfOpenItem = currentState.paymentTypes?.map {
            it.copy(
                isSelected = currentState.paymentTypes?.getCompayList()?.firstOrNull()?.id.safeGet() == it.id.safeGet()
            )
        }
        // The header flag is inverted rather than set, so a second click turns it off while the
        // list keeps its Compay selection.
        setState {
            copy(
                isCompayPaymentHeaderSelected = !isCompayPaymentHeaderSelected,
                checkoutValidationStateByOrder = checkoutValidationStateByOrder.copy(
                    errorField = null,
                    setBehavior = false,
                    toInvokeUi = checkoutValidationStateByOrder.toInvokeUi.plus(1)
                ),
                savedCard = savedCard.copy(isSavedCardsPaymentSelected = false),
                creditCardModel = creditCardModel.copy(isCreditCardPaymentSelected = false),
                craftGateCreditCardModel = craftGateCreditCardModel.copy(isCreditCardPaymentSelected = false),
                paymentTypes = listOfOpenItem,
                payOnDelivery = payOnDelivery.copy(isPayOnDeliverySelected = false)
            )
        }
        // A null here means the selected entry has no paymentType, and the first Compay entry's
        // type is used instead.
        val firstItem = listOfOpenItem?.first { it.isSelected }?.paymentType
        if (firstItem == null) {
            setShoppingCartPaymentType(listOfOpenItem?.getCompayList()?.first()?.paymentType!!)
            return
        }
        setShoppingCartPaymentType(firstItem)
    }

    /**
     * Handles a click on a free payment header: selects the given payment type
     * and clears the other payment selections.
     */
    private fun onFreePayHeaderClick(paymentType: PaymentType) {
        // Validation state is first replaced with a fresh default, so the second update copies
        // from it and toInvokeUi ends at that default plus 1.
        setState {
            copy(
                isFreePayHeaderSelected = true,
                checkoutValidationStateByOrder = CheckoutValidationStateByOrder()
            )
        }
        setState {
            copy(
                paymentTypes = paymentTypes?.map { type ->
                    type.copy(isSelected = type == paymentType)
                },
                savedCard = savedCard.copy(isSavedCardsPaymentSelected = false),
                payOnDelivery = payOnDelivery.copy(isPayOnDeliverySelected = false),
                checkoutValidationStateByOrder = checkoutValidationStateByOrder.copy(
                    errorField = null,
                    setBehavior = false,
                    toInvokeUi = checkoutValidationStateByOrder.toInvokeUi.plus(1)
                ),
                creditCardModel = creditCardModel.copy(isCreditCardPaymentSelected = false),
                craftGateCreditCardModel = craftGateCreditCardModel.copy(isCreditCardPaymentSelected = false)
            )
        }
        // The enum is sent only after the state updates, so setShoppingCartPaymentType reads the
        // new selection.
        setShoppingCartPaymentType(paymentType.paymentType!!)
    }

    fun getPreInfoAndSaleContract(isSAG: Boolean = false) {
        // Runs the loading coroutine inside this view model's launch with the current scope.
        launch({
            getPreInfoAndSaleContractCoroutine(isSAG)
        })
    }

    fun setShoppingCartPaymentType(paymentType: PaymentTypesEnum) {
        setState {
            copy(selectedPaymentTypesEnum = paymentType)
        }
        // On scan-and-go pages or with NONE, only the local state changes.
        if (currentState.isScanAndGoPage.not() && paymentType != PaymentTypesEnum.NONE) {
            launch({
                checkoutRepo.setShoppingCartPaymentType(paymentType.value)
                // The summary is refreshed after the repository call so totals reflect the new
                // payment type.
                getOrderSummary()
                val preInfo = currentState.preInfo
                val saleContract = currentState.saleContract
                // Load the pre-info and sale contract texts if either is still missing
                if (preInfo.isNullOrEmpty() || saleContract.isNullOrEmpty())
                    getPreInfoAndSaleContract(currentState.isScanAndGoPage)
            })
        }
    }

    // ---- from CheckoutViewModel.8.kt ----
    /*
     * Drives the checkout screen state. It loads the cart summary from the repository, turns it into
     * prices and cargo flags for address and store delivery, and checks the page against the selected
     * payment type. getOrderSummary sets the loading flags, fetches the summary inside launch, and
     * writes every derived value in one setState copy. Each validator reads getCurrentState, computes
     * its address, payment and contract results, and passes all of them to updateValidationState
     * before returning their conjunction. validateContract is shared by every validator, so its answer
     * depends on selectedPaymentTypesEnum and the contract flags already held in the state.
     */

    /**
     * Loads the shopping summary and rebuilds the order summary, total, cargo statuses and
     * on-delivery fee from it. When isAddressLoading is true, only the address spinner is raised
     * instead of the general one.
     */
    fun getOrderSummary(
        isAddressLoading: Boolean = false,
        onCompleted: () -> Unit = {}
    ) {
        // On the scan-and-go page nothing runs, including the onCompleted callback, so callers
        // must not wait on it there.
        if (!currentState.isScanAndGoPage) {
            // The two loading flags are mutually exclusive here: isAddressLoading=true gives
            // isLoading=false, and false gives isLoading=true.
            setState {
                copy(
                    loadingStates = loadingStates.copy(
                        isLoading = !isAddressLoading,
                        isAddress = isAddressLoading
                    )
                )
            }
            // The summary may be null, so every derived value below is nullable and resolves
            // through safeGet or the null checks.
            launch(block = {
                val shoppingSummary = checkoutRepo.getShoppingSummary()
                val hasFlexibleCampaign = shoppingSummary?.peekedCampaigns?.any { it.campaignCampaignTypeId == "a044549d-3f01-4ec4-bbd9-cbd858f9c782" }
                val absoluteTotal = shoppingSummary?.absoluteTotal
                val cargoRegularOrderPriceInclTax = shoppingSummary?.cargo?.cargoRegularOrderPriceInclTax
                val cargoPickupPointPriceInclTax = shoppingSummary?.cargo?.cargoPickupPointPriceInclTax
                val clickAndCollectPrice = shoppingSummary?.cargo?.cargoClickAndCollectPriceInclTax
                val clickAndCollectBelowLimit = clickAndCollectPrice !=0.0 &&
                        clickAndCollectPrice != null &&
                        absoluteTotal.safeGet() - cargoRegularOrderPriceInclTax.safeGet() < ContentManager.regionsSettingModel?.clickAndCollectLowerLimit.safeGet()

                setState {
                    // For example, with total 120, regular cargo 20 and a regional
                    // click-and-collect lower limit of 150, the check gives 100 < 150, so it is
                    // below the limit and shippingAgreementStatus becomes false. A zero or null
                    // click-and-collect price always leaves shippingAgreementStatus true.
                    copy(
                        orderSummary = shoppingSummary?.toOrderSummary(),
                        totalPrice = shoppingSummary?.absoluteTotal.getPriceWithCurrency(),
                        checkoutAddress = checkoutAddress.copy(
                            isFreePickupDelivery = shoppingSummary?.hasFreeCargo,
                            addressCargoPriceStatus = getCargoPriceStatus(
                                deliveryType = DeliveryTypeEnum.Address,
                                shoppingSummary
                            ),
                            storeCargoPriceStatus = getCargoPriceStatus(
                                deliveryType = DeliveryTypeEnum.Store,
                                shoppingSummary
                            )
                        ),
                        payOnDelivery = payOnDelivery.copy(
                            payOnDeliveryPrice = shoppingSummary?.cargo?.cargoOnDeliveryInclTax.getPriceWithCurrency()
                        ),
                        loadingStates = loadingStates.copy(
                            isLoading = false,
                            isAddress = false
                        ),
                        deliveryAddressCargoPrice =cargoRegularOrderPriceInclTax,
                        deliveryStoreCargoPrice = clickAndCollectPrice,
                        pickupCargoPrice = cargoPickupPointPriceInclTax
                    )
                }
            }, onError = {
                setState { copy(loadingStates = loadingStates.copy(isLoading = false, isAddress = false)) }
            }, onCompleted = {
                onCompleted()
            })
        }
    }

    /**
     * Determines the cargo price status for the given delivery type.
     *
     * @param deliveryType The type of delivery (Address or Store).
     * @param shoppingSummary The shopping cart summary model.
     * @return `true` if the order total without cargo is above the lower limit of the delivery type
     * (for store delivery also when no lower limit is set), `false` otherwise.
     */
    private fun getCargoPriceStatus(
        deliveryType: DeliveryTypeEnum,
        shoppingSummary: ShoppingCartSummaryModel?
    ): Boolean {
        // Address and Store each compare the total minus that delivery's cargo price with that
        // delivery's lower limit. The comparison is strict, so a total exactly on the limit gives
        // false.
        return when (deliveryType) {
            DeliveryTypeEnum.Address -> {
                // An explicit false from hasCargoCampaign rejects the address case, but a null
                // flag does not, because it does not equal false.
                if (shoppingSummary?.hasCargoCampaign == false) return false
                if (shoppingSummary?.cargoLowerLimit.safeGet() == 0.0) return false
                // Example: cargo 15, total 250 and lower limit 200 give 235 > 200, which is true.
                // A cargo price of 0 makes the result false whatever the total is.
                if (shoppingSummary?.cargo?.cargoRegularOrderPriceInclTax.safeGet() > 0.0 &&
                    shoppingSummary?.absoluteTotal.safeGet() - shoppingSummary?.cargo?.cargoRegularOrderPriceInclTax.safeGet() > shoppingSummary?.cargoLowerLimit.safeGet()
                )
                    return true
                false
            }

            DeliveryTypeEnum.Store -> {
                // A lower limit that reads as zero or negative means store delivery always
                // qualifies. Otherwise, with a limit of 100, a click-and-collect price of 10 and a
                // total of 95, the check gives 85 > 100, which is false.
                if (shoppingSummary?.clickAndCollectLowerLimit.safeGet() <= 0.0) return true
                (shoppingSummary?.clickAndCollectLowerLimit != null &&
                        shoppingSummary.cargo?.cargoClickAndCollectPriceInclTax.safeGet() > 0.0 &&
                        (shoppingSummary.absoluteTotal.safeGet() - shoppingSummary.cargo?.cargoClickAndCollectPriceInclTax.safeGet() > shoppingSummary.clickAndCollectLowerLimit.safeGet()))
            }

            else -> false
        }
    }

    /**
     * Flips the discount section's expanded flag, so two calls in a row restore the original
     * value.
     */
    private fun onClickOrderSummaryDiscountExpand() {
        setState {
            copy(
                orderSummaryDiscountExpandToggle = !orderSummaryDiscountExpandToggle
            )
        }
    }

    /**
     * Dispatches on the payment type in the current state. Types with no branch of their own fall
     * through to the generic check, which only requires some payment type to be selected.
     */
    fun validatePageByTypePaymentType(isValidateActive: Boolean = true): Boolean {
        return when (currentState.selectedPaymentTypesEnum) {
            PaymentTypesEnum.CREDIT_CARD -> {
                validateCreditCard(isValidateActive)
            }

            PaymentTypesEnum.CRAFT_GATE_CREDIT_CARD -> {
                validateCraftGateCreditCard(isValidateActive)
            }

            PaymentTypesEnum.ON_DELIVERY -> {
                validatePaymentOnDelivery(isValidateActive)
            }

            PaymentTypesEnum.REGISTERED_CARDS -> {
                validatePaymentSavedCard(isValidateActive)
            }
            // Free pay has no payment data to check, so only the address and the contracts decide
            // the result.
            PaymentTypesEnum.PAY_FREE-> {
                validateFreePay(isValidateActive)
            }

            else -> {
                validateOtherPaymentType(isValidateActive)
            }
        }
    }
    /**
     * Each result is computed into its own value before the conjunction. This way every check runs
     * and all flags reach updateValidationState, even when an earlier one has failed.
     */
    private fun validateOtherPaymentType(isValidateActive: Boolean = true): Boolean {
        val addressResult = validateAddress()
        // Passes when at least one entry in paymentTypes is marked isSelected. A null or empty
        // list fails.
        val paymentTypeResult = currentState.paymentTypes?.firstOrNull { it.isSelected } != null
        val (contract, privacyContract) = validateContract()
        updateValidationState(isValidateActive, addressResult, paymentTypeResult, contract, privacyContract)
        return addressResult && paymentTypeResult && contract && privacyContract
    }
    /**
     * Same shape as the generic check, but the payment result comes from the credit card model's
     * own validate.
     */
    private fun validateCreditCard(isValidateActive: Boolean = true): Boolean {
        val addressResult = validateAddress()
        val creditCardResult = currentState.creditCardModel.validate()
        val (contract, privacyContract) = validateContract()
        updateValidationState(isValidateActive, addressResult, creditCardResult, contract, privacyContract)
        return addressResult && creditCardResult && contract && privacyContract
    }
    /**
     * Same as validateCreditCard, but it reads craftGateCreditCardModel instead of
     * creditCardModel.
     */
    private fun validateCraftGateCreditCard(isValidateActive: Boolean = true): Boolean {
        val addressResult = validateAddress()
        val creditCardResult = currentState.craftGateCreditCardModel.validate()
        val (contract, privacyContract) = validateContract()
        updateValidationState(isValidateActive, addressResult, creditCardResult, contract, privacyContract)
        return addressResult && creditCardResult && contract && privacyContract
    }

    /**
     * Validates the free pay option.
     */
     private fun validateFreePay(isValidateActive: Boolean = true): Boolean {
        val addressResult = validateAddress()
        val (contract, privacyContract) = validateContract()

        // The payment result is always reported as true here, since there is nothing to validate.
        updateValidationState(
            isValidateActive,
            addressResult,
            true,
            contract,
            privacyContract
        )

        return addressResult && contract && privacyContract
    }

    private fun validatePaymentOnDelivery(
        isValidateActive: Boolean = true,
    ): Boolean {
        val addressResult = validateAddress()
        val smsResult = currentState.payOnDelivery.validate()
        // Fails only when confirmation SMS is requested and either the SMS is not yet validated or
        // the model's validate fails. For example, sendConfirmationSmsToCustomer=false passes
        // regardless of the SMS state.
        val paymentTypeResult = !(currentState.payOnDelivery.sendConfirmationSmsToCustomer &&
                (!currentState.payOnDelivery.isSmsValidated || !smsResult))
        val (contract, privacyContract) = validateContract()
        updateValidationState(
            isValidateActive,
            addressResult,
            paymentTypeResult,
            contract,
            privacyContract
        )
        return addressResult && paymentTypeResult && contract && privacyContract
    }
    /**
     * Validates the contract and privacy contract for the selected payment type.
     *
     * @return A Pair containing the result of contract validation and privacy contract validation.
     */
    private fun validateContract(): Pair<Boolean, Boolean> {
        // Returns the pair (contract, privacyContract). Both are true whenever contracts are
        // inactive, so the validators' conjunction then ignores the checkboxes.
        return when (currentState.selectedPaymentTypesEnum) {
            PaymentTypesEnum.TEQPAY_HASO -> {
                if (currentState.isContractActive()) {
                    // Only when the haso contract is enabled does the privacy checkbox count. A
                    // null hasoContractEnabled reads as false and takes the branch where privacy
                    // is always accepted.
                    if (currentState.hasoContractEnabled.safeGetFalse()) {
                        currentState.isContractChecked.safeGetFalse() to currentState.isPrivacyContractChecked
                    } else {
                        currentState.isContractChecked to true
                    }
                } else {
                    true to true
                }
            }

            else -> {
                // For other payment types the privacy checkbox is never required. The contract
                // checkbox matters only when contracts are active and the negated isEgypt result,
                // read through safeGetTrue, is true.
                if (currentState.isContractActive() && currentState.cultureModel?.isEgypt?.not().safeGetTrue()) {
                    currentState.isContractChecked to true
                } else {
                    true to true
                }
            }
        }

    }

    // ---- from CheckoutViewModel.9.kt ----
    /*
     * Drives the checkout screen's state for saved-card validation, 3-D Secure and alternative-payment
     * pages, and payment errors. Every change goes through setState with copy, so each method replaces
     * only the sub-models it touches and keeps the rest of the state. Validation returns its result at
     * once, but the state sees it only after a 500 ms debounce, tagged with a running counter. The 3D
     * result path first closes all payment pages. It then either navigates to success or shows the
     * error modal built by handlePaymentError, which also reports the error to the analytics services.
     */

    /**
     * Incremented on every debounced validation update and passed along with the result.
     */
    /**
     * Holds the pending debounced validation write. It is replaced on each updateValidationState
     * call, so only the last call within 500 ms reaches the state.
     */

    /**
     * Runs the address, saved-card and contract checks at once, so the returned Boolean is ready
     * right away even though the state write is delayed. All four checks must pass: a saved card
     * chosen with an unaccepted contract returns false.
     */
    private fun validatePaymentSavedCard(isValidateActive: Boolean = true): Boolean {
        val addressResult = validateAddress()
        // Any non-null saved card counts as a valid payment type, whatever card it is.
        val isPaymentTypeOk = currentState.savedCard.selectedSavedCard != null
        val (contractResult, privacyContractResult) = validateContract()

        updateValidationState(
            isValidateActive = isValidateActive,
            addressResult = addressResult,
            isPaymentTypeOk = isPaymentTypeOk,
            contractResult = contractResult,
            privacyContractResult = privacyContractResult,
        )

        return addressResult && isPaymentTypeOk && contractResult && privacyContractResult
    }

    /**
     * isValidateActive picks which field set is written. True fills the plain result fields,
     * including the privacy contract. False fills the V2 fields and leaves privacyContractResult
     * out entirely.
     */
    private fun updateValidationState(
        isValidateActive: Boolean,
        addressResult: Boolean,
        isPaymentTypeOk: Boolean,
        contractResult: Boolean,
        privacyContractResult: Boolean = true,
    ) {
        // Cancelling first means that three calls within 200 ms produce one state write, which
        // carries the third call's values.
        debounceJob?.cancel()
        debounceJob = viewModelScope.launch {
            delay(500)
            // The counter rises only when a delay completes, so cancelled calls use no number. The
            // new value lets observers tell a fresh result from the last one even when every
            // Boolean is unchanged.
            updateCounter++
            if (isValidateActive) {
                setState {
                    copy(
                        checkoutValidationStateByOrder = CheckoutValidationStateByOrder(
                            isAddressOk = addressResult,
                            isPaymentTypeOk = isPaymentTypeOk,
                            isContractsOk = contractResult,
                            isPrivacyContractOk = privacyContractResult,
                            toInvokeUi = updateCounter
                        )
                    )
                }
            } else {
                setState {
                    copy(
                        checkoutValidationStateByOrder = CheckoutValidationStateByOrder(
                            focusAddress = addressResult,
                            focusPaymentType = isPaymentTypeOk,
                            focusContracts = contractResult,
                            toInvokeUi = updateCounter
                        )
                    )
                }
            }
        }
    }

    /**
     * Stores the form data and order index together with both success URLs from the global
     * settings; if no settings exist, both URLs are null. isSuccess true marks the 3D page as open
     * until onClose3dPage sets it to false.
     */
    private fun open3dWebview(formData: String, orderIndex: Long) {
        setState {
            copy(creditCardModel = creditCardModel.copy(creditCardSecurityModel = CreditCardSecurityModel(
                formData = formData,
                orderIndex = orderIndex,
                creditCardSecureSuccessUrl = ContentManager.globalSettings?.creditCardSecureSuccessUrl,
                creditCardSecureMobilExpressSuccessUrl = ContentManager.globalSettings?.creditCardSecureMobilExpressSuccessUrl,
                isModalOpen = true))
            )
        }
    }

    /**
     * Opens the default web modal, with the other two web modals closed, while keeping the form data and
     * callback URL in state for the page opened later.
     */
    private fun openOtherPaymentWebview(formData: String, callbackUrl: String) {
        setState {
            copy(
                otherPayment = this.otherPayment.copy(
                    otherPaymentDefaultWebviewModal = ModalStateEnum.OPEN,
                    otherPaymentV2WebviewModal = ModalStateEnum.CLOSE,
                    otherPaymentHepsiWebviewModal = ModalStateEnum.CLOSE,
                    formData = formData,
                    callbackUrl = callbackUrl
                )
            )
        }
    }

    /**
     * Same as the method above, but it opens the second web modal instead of the progress bar. It
     * writes into the same form data and callback URL fields.
     */
    private fun openOtherPaymentHepsipayWebview(formData: String, callbackUrl: String) {
        setState {
            copy(
                otherPayment = this.otherPayment.copy(
                    otherPaymentDefaultWebviewModal = ModalStateEnum.CLOSE,
                    otherPaymentV2WebviewModal = ModalStateEnum.CLOSE,
                    otherPaymentHepsiWebviewModal = ModalStateEnum.OPEN,
                    formData = formData,
                    callbackUrl = callbackUrl
                )
            )
        }
    }

    /**
     * Opens the first web modal, closes the progress bar and the other modal, and records which
     * payment type the page belongs to.
     */
    internal fun openOtherPaymentV2Webview(
        formData: String,
        callbackUrl: String,
        paymentType: PaymentType
    ) {
        setState {
            copy(
                otherPayment = this.otherPayment.copy(
                    otherPaymentDefaultWebviewModal = ModalStateEnum.CLOSE,
                    otherPaymentV2WebviewModal = ModalStateEnum.OPEN,
                    otherPaymentHepsiWebviewModal = ModalStateEnum.CLOSE,
                    formData = formData,
                    callbackUrl = callbackUrl,
                    paymentType = paymentType
                )
            )
        }
    }

    /**
     * Closes every payment modal, including the browser one, and keeps the form data, callback
     * URL, order index and payment type in state. It then emits OnOpenOtherPaymentApp so the UI
     * opens the payment outside the app.
     */
    private fun openOtherPaymentBrowser(
        formData: String,
        callbackUrl: String,
        orderIndex: Long?,
        paymentType: PaymentType?
    ) {
        setState {
            copy(
                otherPayment = this.otherPayment.copy(
                    isChecking = false,
                    otherPaymentV2WebviewModal = ModalStateEnum.CLOSE,
                    otherPaymentHepsiWebviewModal = ModalStateEnum.CLOSE,
                    otherPaymentDefaultWebviewModal = ModalStateEnum.CLOSE,
                    formData = formData,
                    callbackUrl = callbackUrl,
                    orderIndex = orderIndex,
                    paymentType = paymentType
                )
            )
        }
        sendLog(TimberTagsEnum.Checkout, "openOtherPaymentBrowser", formData)
        setEvent(
            CheckoutEvent.OnOpenOtherPaymentApp(url = formData)
        )
    }

    /**
     * Closes every payment page in one state write. The security model copy is null-safe, so if
     * open3dWebview never ran it stays null.
     */
    private fun onClose3dPage() {
        setState {
            copy(
                creditCardModel = creditCardModel.copy(
                    creditCardSecurityModel = creditCardModel.creditCardSecurityModel?.copy(
                        isModalOpen = false
                    )
                ),
                savedCard = savedCard.copy(
                    defaultWebviewModal = ModalStateEnum.CLOSE,
                    hepsiWebviewModal = ModalStateEnum.CLOSE
                ),
                otherPayment = this.otherPayment.copy(
                    isChecking = false,
                    otherPaymentV2WebviewModal = ModalStateEnum.CLOSE,
                    otherPaymentDefaultWebviewModal = ModalStateEnum.CLOSE,
                    otherPaymentHepsiWebviewModal = ModalStateEnum.CLOSE,
                )
            )
        }
    }

    private fun on3dResult(orderIndex: Long?, errorMessage: String?) {
        sendLog(
            TimberTagsEnum.Checkout,
            "on3dResult",
            "orderIndex = $orderIndex , errorMessage = $errorMessage"
        )
        onClose3dPage()
        // Only a positive order index counts as success. A null, zero or negative index with a
        // null or empty message closes the pages and shows nothing.
        if (orderIndex != null && orderIndex > 0) {
            navigateSuccess(orderIndex)
        } else {
            if (!errorMessage.isNullOrEmpty()) {
                handlePaymentError(errorMessage)
            }
        }
    }

    /**
     * Entry point for payment and address failures. It ends processing, sends an analytics event
     * and opens the error modal.
     */
    fun handlePaymentError(
        errorMessage: String?, errorType: PaymentErrorTypeEnum? = PaymentErrorTypeEnum.Payment,
        isAddressError: Boolean = false,
        errorCode: Int? = null
    ) {
        // The processing flag is cleared before reporting, so the UI leaves its loading state even
        // when the error message is null.
        setCheckoutState { copy(isPaymentProcessing = false) }
        // Address errors go to the shipping-info events, with the user tagged guest when no access
        // token exists and member otherwise. All other errors go to the payment-info events,
        // tagged with the selected payment type's name.
        if (isAddressError) {
            // Log the class name
            val className =
                Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") == true }
                    ?.fileName
                    ?.removeSuffix(".kt") ?: "Unknown"

            // className is the first stack frame whose source file ends in .kt, with that suffix
            // removed.
            Timber.d("ClassNameLog:: className: $className")
            firebaseService.sendShippingInfoError(
                "shipping_info_error",
                className,
                "${if (authManager.getAuthModel()?.accessToken.isNullOrEmpty()) "guest" else "member"}",
                "Address", errorMessage ?: "",
            )
            insiderService.tagShippingInfoErrorEvent(errorMessage ?: "")
        } else {
            // Log the class name
            val className =
                Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") == true }
                    ?.fileName
                    ?.removeSuffix(".kt") ?: "Unknown"

            Timber.d("ClassNameLog:: className: $className")
            firebaseService.sendPaymentInfoError(
                "payment_info_error",
                className,
                currentState.selectedPaymentTypesEnum.name,
                errorMessage ?: ""
            )
            insiderService.tagPaymentInfoErrorEvent(
                currentState.selectedPaymentTypesEnum.name,
                errorMessage ?: ""
            )
        }
        // A null errorType falls back to Payment. errorCode is mapped through
        // ResultErrorCodeEnum.fromValue only when one is given; otherwise the modal's code is
        // null.
        setState {
            copy(
                paymentError = this.paymentError.copy(
                    message = errorMessage,
                    modalState = ModalStateEnum.OPEN,
                    errorType = errorType ?: PaymentErrorTypeEnum.Payment,
                    errorCode = errorCode?.let { ResultErrorCodeEnum.fromValue(it) }
                )
            )
        }
    }

    // ---- from CheckoutViewModel.10.kt ----
    /*
     * Drives the order-placement step of checkout. A completion click first submits the pickup-point
     * address when needed, then validates the page and dispatches to an order-creation routine chosen
     * by the selected payment type. Each creation routine sets isLoading, calls the matching
     * repository method, and then does one of two things: it navigates to success with the order
     * number converted to a Long, or it passes the response's message and error code to
     * handlePaymentError. The payment error modal stays in state until dismissPaymentError closes it.
     */
    // Checkout order flow: completing an order, creating orders for each payment type,
    // and handling the resulting success or payment error.

    fun dismissPaymentError() {
        // Closes the error modal in one state update, keeping the other
        // paymentError fields unchanged.
        setState {
            copy(
                paymentError = paymentError.copy(
                    modalState = ModalStateEnum.CLOSE
                )
            )
        }
    }

    private fun onCompleteOrderClick() {

        launch(block = {
            // Order creation runs only inside this continuation, so for pickup-point delivery it
            // waits until setPickupPointAddress invokes the callback.
            sendPickupPointRequestBeforeCompletePayment() {

                if (validatePageByTypePaymentType()) {
                    // Four payment types have dedicated routines, and every other type goes to
                    // prepareOrderOtherPayments.
                    when (currentState.selectedPaymentTypesEnum) {
                        PaymentTypesEnum.CREDIT_CARD,
                        -> createOrderCreditCard()
                        PaymentTypesEnum.ON_DELIVERY -> createOrderOnDelivery()
                        PaymentTypesEnum.REGISTERED_CARDS -> createOrderSavedCard()
                        PaymentTypesEnum.PAY_FREE -> createOrderPayFree()
                        else -> prepareOrderOtherPayments()
                    }
                }
            }
        })
    }

    private fun sendPickupPointRequestBeforeCompletePayment(onCompleted: () -> Unit) {
        // The address is sent only when pickup point is selected and the pickup user info is
        // valid. Otherwise the callback runs at once, so invalid pickup info still proceeds to
        // validation.
        if (currentState.checkoutAddress.selectedDeliveryType == DeliveryTypeEnum.PickupPoint && currentState.checkoutAddress.isPickupUserInfoValid()) {
            setPickupPointAddress(onCompleted)
        } else {
            onCompleted.invoke()
        }
    }

    private fun createOrderPayFree() {
        launch({
            // State is captured before the loading update and supplies the scan-and-go flag for
            // the request.
            val state = currentState
            setCheckoutState { copy(isLoading = true) }

            val response = checkoutRepo.createOrderOnFree(state.isScanAndGoPage)
            if (response.isSuccess) {
                // A successful response that has no order number is still treated as a payment
                // error.
                when {

                    response.data?.orderNumber.isNullOrEmpty().not() -> {
                        navigateSuccess(response.data?.orderNumber.safeGet().toLong())
                    }

                    else -> {
                        handlePaymentError(response.friendlyMessage ?: response.exception, errorCode = response.errorCode)
                    }
                }
            } else
                handlePaymentError(response.friendlyMessage ?: response.exception, errorCode = response.errorCode)

        }, onError = {
            handlePaymentError(localRemote("noservice"))
        }, onCompleted = { setCheckoutState { copy(isLoading = false) } })
    }

    private fun createOrderOnDelivery() {

        launch({
            setCheckoutState { copy(isLoading = true) }

            // Passes true only when the on-delivery payment choice is CreditCard.
            val response = checkoutRepo.createOrderOnDelivery(currentState.payOnDelivery.selectedPaymentType == PayOnDeliveryPaymentTypeEnum.CreditCard)
            // isSuccess is not checked here; a non-empty order number alone decides success.
            when {

                response.data?.orderNumber.isNullOrEmpty().not() -> {
                    navigateSuccess(response.data?.orderNumber!!.toLong())
                }

                else -> {
                    handlePaymentError(response.friendlyMessage ?: response.exception, errorCode = response.errorCode)
                }
            }

        }, onCompleted = { setCheckoutState { copy(isLoading = false) } })
    }

    // ---- from CheckoutViewModel.11.kt ----
    /*
     * Runs the checkout payment flows and turns their results into state changes and navigation
     * events. The card flow checks the entered card number locally, then asks the repository to create
     * the order. The 3D security message on the response then picks one of three outcomes: go to
     * success, open a web view with a form, or do nothing. Other payment types go through prepareOrder
     * instead, which sends card fields only for the CRAFT_GATE card type. Both flows set isLoading to
     * true inside launchSuccess and rely on launchFinally to set it back to false. navigateSuccess
     * builds its event from whichever card model matches the selected payment type.
     */
    /**
     * Every flow reads the screen's values from currentState and writes changes back through copy, so
     * fields not named in a copy call are kept as they were.
     */

    private fun createOrderCreditCard() {
        // The length test runs first and short-circuits, so a 14-character number goes straight to
        // the invalid branch without calling the validator.
        if (currentState.creditCardModel.cardNumber.text.length >= 15 &&
            creditCardValidator.validateCCNumberForUi(currentState.creditCardModel.cardNumber.text)) {
            launch(
                block = {
                    with(currentState) {
                        // Loading is turned on only after launch has started, so the invalid-input
                        // branch never sets it; that branch sets it to false explicitly instead.
                        setCheckoutState { copy(isLoading = true) }
                        val createOrderCreditCardResponse = checkoutRepo.createOrderCreditCard(
                            cargoFirmId = checkoutAddress.firstCargoId.safeGet(),
                            creditCardNumber = creditCardModel.cardNumber.text,
                            expireMonth = creditCardModel.expireMonth.text,
                            expireYear = creditCardModel.expireYear.text,
                            securityNumber = creditCardModel.cvv.text,
                            installmentCount = creditCardModel.creditCardInstallments!!.first { it.isSelected }.installmentCount.safeGet(),
                            installmentOptionId = creditCardModel.creditCardInstallments.first { it.isSelected }.id.safeGet(),
                            point = creditCardModel.cardPoint.usedCardPoint.safeGet(),
                            isScanAndGo = isScanAndGoPage,
                        )
                        val createOrderCreditCardResult = createOrderCreditCardResponse.data
                        if (createOrderCreditCardResult?.getIsSuccessResult().safeGetFalse()) {
                            // The 3D message is read only for a successful result, and any value
                            // other than Success or ThreeDSRedirectFormCreated falls into the
                            // empty branch, which emits no event.
                            when (SecurityCheckTypeEnum.fromValue(createOrderCreditCardResult?.get3DMessage().safeGet())) {
                                SecurityCheckTypeEnum.Success -> {
                                    navigateSuccess(createOrderCreditCardResult?.get3DOrderNumber()!!)
                                }

                                SecurityCheckTypeEnum.ThreeDSRedirectFormCreated -> {
                                    // The redirect form and the order number are passed together,
                                    // so the web view has the order to complete once the 3D step
                                    // finishes.
                                    open3dWebview(createOrderCreditCardResult?.get3DForm().safeGet(),
                                        createOrderCreditCardResult?.get3DOrderNumber()!!)
                                }

                                else -> {}
                            }
                        } else {
                            // Here friendlyMessage takes precedence over the exception text, the
                            // same order used in prepareOrderOtherPayments.
                            handlePaymentError(createOrderCreditCardResponse.friendlyMessage
                                ?: createOrderCreditCardResponse.exception,
                                errorCode = createOrderCreditCardResponse.errorCode)
                        }
                    }
                },
                onError = {
                    handlePaymentError(it.message)
                },
                onCompleted = {
                    setCheckoutState { copy(isLoading = false) }
                }
            )
        } else {
            // Only isCreditCardValid is cleared; the other flags in checkoutValidationStateByOrder
            // keep their values.
            setState {
                copy(
                    isLoading = false,
                    checkoutValidationStateByOrder = currentState.checkoutValidationStateByOrder.copy(isCreditCardValid = false)
                )
            }
            // This event runs after the state update, so the invalid flag is already set when the
            // focus event is raised.
            onTriggerEvent(CheckoutEvent.FocusCreditCard(false))
        }
    }

    fun navigateSuccess(
        orderIndex: Long,
    ) {
        // Both helpers compare the same selectedPaymentTypesEnum against different values, so at
        // most one returns a model. For any other payment type the card fields in the event are
        // all null.
        val paymentCardInfo = getCardModelIfPaymentTypeCreditCard()
            ?: getCardModelIfPaymentTypeCraftGateCreditCard()

        setEvent(
            CheckoutEvent.OnNavigateCheckoutSuccess(
                orderIndex,
                paymentCardInfo?.cardNumber?.text,
                paymentCardInfo?.expireMonth?.text,
                paymentCardInfo?.expireYear?.text,
                paymentCardInfo?.cvv?.text,
            )
        )
    }

    private fun getCardModelIfPaymentTypeCreditCard(): CreditCardModel? {
        return if (currentState.selectedPaymentTypesEnum == PaymentTypesEnum.CREDIT_CARD) {
            currentState.creditCardModel
        } else {
            null
        }
    }

    private fun getCardModelIfPaymentTypeCraftGateCreditCard(): CreditCardModel? {
        return if (currentState.selectedPaymentTypesEnum == PaymentTypesEnum.CRAFT_GATE_CREDIT_CARD) {
            currentState.craftGateCreditCardModel
        } else {
            null
        }
    }

    /**
     * Handles every payment type other than the direct card flow. It sends prepareOrder and then
     * navigates, opens a 3D form or shows a payment popup.
     */
    private fun prepareOrderOtherPayments() {
        with(currentState) {
            launch(
                block = {
                    setCheckoutState {
                        copy(isLoading = true)
                    }

                    val currentPaymentType =
                        paymentTypes?.firstOrNull { it.paymentType == selectedPaymentTypesEnum }
                    val isCraftGate =
                        currentPaymentType?.paymentType == PaymentTypesEnum.CRAFT_GATE_CREDIT_CARD
                    val prepareOrderModelResponse = checkoutRepo.prepareOrder(
                        isScanAndGo = isScanAndGoPage,
                        selectedPaymentTypesEnum.value,
                        installmentId = currentPaymentType?.defaultInstallmentId.safeGet(),
                        cardNumber = if (isCraftGate) craftGateCreditCardModel.cardNumber.text else null,
                        expireYear = if (isCraftGate) craftGateCreditCardModel.expireYear.text else null,
                        expireMonth = if (isCraftGate) craftGateCreditCardModel.expireMonth.text else null,
                        securityCode = if (isCraftGate) craftGateCreditCardModel.cvv.text else null,
                    )
                    val prepareOrderModelResult = prepareOrderModelResponse?.data
                    if (prepareOrderModelResult?.isSuccess.safeGetFalse()) {
                        // For CRAFT_GATE, a missing postForm means no 3D step is needed, so the
                        // order goes straight to success. The orderIndex is widened to Long, so
                        // 1234 becomes 1234L.
                        if (isCraftGate) {
                            if (prepareOrderModelResult?.postForm == null) {
                                navigateSuccess((prepareOrderModelResult?.orderIndex.safeGet()
                                    .toLong()))
                            } else {
                                open3dWebview(prepareOrderModelResult?.postForm.safeGet(),
                                    prepareOrderModelResult?.orderIndex.safeGet().toLong())
                            }
                        } else {
                            // Non-CRAFT_GATE types hand the form, response string, order id and
                            // hash data to a popup along with the matched payment type.
                            showPaymentPopup(paymentType = currentPaymentType!!,
                                formData = prepareOrderModelResult?.postForm.safeGet(),
                                responseStr = prepareOrderModelResult?.responseStr,
                                orderId = prepareOrderModelResult?.orderId.toString(),
                                maxiAppHashData = prepareOrderModelResult?.maxiAppHashData.safeGet(),
                                orderIndex = prepareOrderModelResult?.orderIndex.safeGet().toLong(),
                            )
                        }
                    } else {
                        // friendlyMessage is tried before exception, and the payment type's
                        // errorType is passed along with the error code.
                        handlePaymentError(prepareOrderModelResponse?.friendlyMessage
                            ?: prepareOrderModelResponse?.exception,
                            currentPaymentType?.errorType,
                            errorCode = prepareOrderModelResponse?.errorCode)
                    }
                },
                onCompleted = {
                    setCheckoutState { copy(isLoading = false) }
                }
            )
        }
    }

    // ---- from CheckoutViewModel.12.kt ----
    /*
     * Chooses how an external payment page is opened at checkout and tracks app-to-app payments until
     * they finish or are cancelled. showPaymentPopup picks a webview or browser route from the payment
     * type's in-app flag and enum, building the page URL with getFullPaymentUrl when needed. The
     * chosen route is stored in the otherPayment part of CheckoutState, and completeAppToAppPayment
     * and cancelAppToAppPayment coordinate through its isChecking flag. A polling coroutine ends early
     * once isChecking is cleared, otherwise after about ten seconds it calls on3dResult with the
     * stored orderIndex. Basket reset and analytics calls are passed straight through to the injected
     * services.
     */
    /**
     * Holds CheckoutState and emits CheckoutEvent through BaseViewModel; preferences supply the
     * customer identity and language used in payment URLs.
     */

    /**
     * The non-null assertions on guestId (when customerId is null), paymentType.id and
     * maxiAppHashData throw a NullPointerException on the routes that call getFullPaymentUrl.
     */
    private fun showPaymentPopup(
        paymentType: PaymentType,
        formData: String,
        responseStr: String?,
        orderId: String? = null,
        maxiAppHashData: String? = null,
        orderIndex: Long?
    ) {
        // Only an explicit false enters this branch, because null == false is false, so a null
        // flag falls through to the in-app check below.
        if (paymentType.isOpenUrlInApp == false) {
            when (paymentType.paymentType) {
                PaymentTypesEnum.KLARNA -> {
                    // Nothing is opened for Klarna here
                }

                // SET_CARD and HEPSI_PAY share the Hepsipay webview and receive the raw formData.
                PaymentTypesEnum.SET_CARD,
                PaymentTypesEnum.HEPSI_PAY -> openOtherPaymentHepsipayWebview(
                    formData,
                    responseStr.safeGet()
                )

                // These types pass formData straight to the V2 webview without building a URL.
                PaymentTypesEnum.CRAFTGATE_ALFA_BANK,
                PaymentTypesEnum.TEQPAY_VODAFONE,
                PaymentTypesEnum.TEQPAY_TOSLA,
                PaymentTypesEnum.PAY_TABS_SOUHOOLA,
                PaymentTypesEnum.TEQPAY_SODEXO -> {
                    openOtherPaymentV2Webview(formData, responseStr.safeGet(), paymentType)
                }

                else -> {
                    // A bank-credit form that is not already an https address goes to the older
                    // webview; all other cases get a URL from getFullPaymentUrl.
                    if (paymentType.isBankCredits && !formData.startsWith("https")) {
                        openOtherPaymentWebview(formData, responseStr.safeGet())
                    } else {
                        openOtherPaymentV2Webview(
                            getFullPaymentUrl(
                                paymentType = paymentType,
                                formData = formData.safeGet(),
                                orderId = orderId.safeGet(),
                                customerId = authManager.customerId ?: authManager.guestId!!,
                                paymentTypeId = paymentType.id!!,
                                maxiAppHashData = maxiAppHashData!!,
                                langIndex = settingsPref.cultureModel?.languageIndex.safeGet()
                                    .toString(),
                                customerEmail = authManager.authModel?.email
                                    ?: authManager.customerGuestEmail
                            ),
                            responseStr.safeGet(),
                            paymentType
                        )
                    }
                }
            }
        } else if (paymentType.isOpenUrlInApp.safeGetFalse()) {
            // Kaspi keeps its raw formData and orderIndex in the in-app webview, while every other
            // in-app type opens a built URL in the browser.
            if (paymentType.paymentType == PaymentTypesEnum.CRAFT_GATE_KASPI) {
                openOtherPaymentKaspiWebview(
                    formData,
                    orderIndex,
                    paymentType,
                    responseStr.safeGet()
                )
            } else {
                openOtherPaymentBrowser(
                    getFullPaymentUrl(
                        paymentType = paymentType,
                        formData = formData.safeGet(),
                        orderId = orderId.safeGet(),
                        customerId = authManager.customerId ?: authManager.guestId!!,
                        paymentTypeId = paymentType.id!!,
                        maxiAppHashData = maxiAppHashData!!,
                        langIndex = settingsPref.cultureModel?.languageIndex.safeGet().toString(),
                        customerEmail = authManager.authModel?.email
                            ?: authManager.customerGuestEmail
                    ),
                    responseStr ?: "",
                    orderIndex,
                    paymentType
                )
            }
        }
    }

    private fun openOtherPaymentKaspiWebview(
        formData: String,
        orderIndex: Long?,
        paymentType: PaymentType,
        callbackUrl: String
    ) {
        // Closes the Kaspi modal so the webview is the only one open,
        // and saves orderIndex and paymentType for the app-to-app check.
        setState {
            copy(
                otherPayment = otherPayment.copy(
                    otherPaymentKaspiPageModal = ModalStateEnum.CLOSE,
                    otherPaymentDefaultWebviewModal = ModalStateEnum.OPEN,
                    orderIndex = orderIndex,
                    formData = formData,
                    callbackUrl = callbackUrl,
                    paymentType = paymentType,
                ),
            )
        }
        TimberTagsEnum.Checkout.sendLog("openOtherPaymentKaspiWebview")
    }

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
        // Without a webViewUrl, formData is returned unchanged as the address.
        return if (paymentType.webViewUrl.isNullOrEmpty()) {
            formData
        } else {
            when (paymentType.paymentType) {

                // For example, with webViewUrl U, BE_PAID gives
                // "U?customerEmail=E&customerId=C&paymentTypeId=P&langIndex=L", and other types
                // swap the email for orderId and hashData; a null email is written as the text
                // "null".
                PaymentTypesEnum.BE_PAID,
                PaymentTypesEnum.BE_PAID_HALVA_CARD -> {
                    "${paymentType.webViewUrl}?" +
                            "customerEmail=${customerEmail}&" +
                            "customerId=${customerId}&" +
                            "paymentTypeId=${paymentTypeId}&" +
                            "langIndex=${langIndex}"
                }

                else -> {
                    "${paymentType.webViewUrl}?" +
                            "orderId=${orderId}&" +
                            "customerId=${customerId}&" +
                            "paymentTypeId=${paymentTypeId}&" +
                            "hashData=${maxiAppHashData}&" +
                            "langIndex=${langIndex}"
                }
            }
        }
    }

    fun completeAppToAppPayment() {
        val paymentType = currentState.otherPayment.paymentType
        // Polling starts only for an in-app payment with a stored orderIndex and when no check is
        // already running, so repeated calls do not start a second loop.
        if (paymentType?.isOpenUrlInApp.safeGetFalse() &&
            currentState.otherPayment.orderIndex != null &&
            !currentState.otherPayment.isChecking
        ) {
            // The loading indicator is shown for every type except Kaspi, and isCanceled is reset
            // from any earlier cancel.
            setState {
                copy(
                    isLoading = currentState.otherPayment.paymentType?.paymentType != PaymentTypesEnum.CRAFT_GATE_KASPI,
                    otherPayment = otherPayment.copy(
                        isChecking = true,
                        isCanceled = false
                    )
                )
            }
            val attempts = 10
            launch(block = {
                // Waits while the app-to-app payment is being checked, then reports the result
                repeat(attempts) {
                    // Checks once per second for up to ten tries; if cancelAppToAppPayment clears
                    // isChecking at 3.5 s, the check at 4 s returns without reporting.
                    if (!currentState.otherPayment.isChecking) return@launch
                    delay(1000)
                }
                // Reached only when isChecking stayed set for all ten tries.
                on3dResult(currentState.otherPayment.orderIndex, null)
            })
        }
    }

    /**
     * Clears isChecking so the polling loop in completeAppToAppPayment exits, and marks the
     * payment as cancelled; it does nothing when no check is running.
     */
    fun cancelAppToAppPayment() {
        if (currentState.otherPayment.isChecking) {
            setState {
                copy(
                    otherPayment = otherPayment.copy(
                        isChecking = false,
                        isChecked = false,
                        isCanceled = true
                    )
                )
            }
        }
    }

    /**
     * Passes null for both arguments, unlike the polling path, which passes the stored orderIndex.
     */
    private fun gotoCartKaspi() {
        on3dResult(null, null)
    }

    /**
     * Sets the basket item count to zero and clears the gift card in shared preferences once an
     * order has gone through.
     */
    fun doAfterOrderSuccess() {
        basketSharedPref.basketItemCount = 0
        basketSharedPref.resetGiftCard()
    }

    fun insiderTagPaymentViewEvent() {
        insiderService.tagPaymentViewEvent()
    }

    /**
     * Passes the screen name and class straight to FirebaseService.
     */
    fun sendScreenEvent(screenName: String, screenClass: String) {
        firebaseService.sendScreenEvent(screenName, screenClass)
    }
}
