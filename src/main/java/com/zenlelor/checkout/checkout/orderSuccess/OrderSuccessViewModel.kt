/*
 * Drives the order-success screen after checkout. It reads the order number, payment details and
 * card fields from the navigation arguments, then polls the order summary until it is ready and
 * fans the purchase out to every injected analytics and tracking service. It also runs the
 * optional card-saving flow: the offer popup, an OTP request, a three-minute countdown shown in
 * the OTP popup, verification, and then a success popup or a failure snack bar. UI actions come in
 * through onTriggerEvent. Dialog-related ones are logged to three analytics services; the rest are
 * passed back to the screen as one-off events.
 */
package com.zenlelor.checkout.checkout.orderSuccess

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import android.os.CountDownTimer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zenlelor.analyser.adjust.AdjustService
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.capi.CapiService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.analyser.kochava.KochavaService
import com.zenlelor.analyser.syte.SyteService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.checkout.checkout.model.CardModel
import com.zenlelor.checkout.checkout.model.ModalStateEnum
import com.zenlelor.common.tracking.TrackingHelper
import com.zenlelor.database.analyticsTracking.IAnalyticsTrackingRepository
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.extensions.safeGetTrue
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.network.checkout.repository.ICheckoutRepository
import com.zenlelor.network.checkout.responseModel.success.OrderSummaryModelResponse
import com.zenlelor.network.savedcards.model.OtpTypeEnum
import com.zenlelor.network.savedcards.repository.ISavedCardsRepository
import com.zenlelor.util.DeviceUtil
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import timber.log.Timber

@HiltViewModel
class OrderSuccessViewModel @Inject constructor(
    internal val checkoutRepo: ICheckoutRepository,
    private val saveCardRepo: ISavedCardsRepository,
    savedStateHandle: SavedStateHandle,
    val authManager : IAuthenticationSharedPref,
    internal val setting : ISettingsSharedPref,
    internal val deviceUtil: DeviceUtil,
    internal val amplitudeService: AmplitudeService,
    private val remoteConfig: IRemoteConfig,
    private val settingSharedPref: ISettingsSharedPref,
    internal val insiderService: InsiderService,
    internal val firebaseService: FirebaseService,
    internal val adjustService: AdjustService,
    internal val syteService: SyteService,
    internal val capiService: CapiService,
    internal val trackingHelper: TrackingHelper,
    internal val kochavaService: KochavaService,
    internal val analyticsTrackingRepository: IAnalyticsTrackingRepository
) : BaseViewModel<OrderSuccessState, OrderSuccessEvent>() {

    /**
     * Keys for reading navigation arguments from SavedStateHandle. Other arguments in init are
     * read with inline string keys.
     */
    companion object {
        const val ORDER_NUMBER = "orderNumber"
        const val SELECTED_SAVED_CARD = "selectedSavedCard"
        const val CREDIT_CARD_NUMBER = "cardNumber"
        const val CREDIT_CARD_EXPIRE_MONTH = "cardExpireMonth"
        const val CREDIT_CARD_EXPIRE_YEAR = "cardExpireYear"
        const val CREDIT_CARD_CVV = "cardCvv"
    }

    /**
     * Holds the single OTP countdown that may run at a time. startTimer replaces it, and
     * pauseTimer clears it back to null.
     */
    internal var countDownTimer: CountDownTimer? = null
    /**
     * JSON-encoded CardModel for the saved card chosen at checkout, or null when the order was not
     * paid with a saved card.
     */
    private val encodedSelectedSavedCard: String? = savedStateHandle[SELECTED_SAVED_CARD]
    /**
     * Decoded once at construction. Malformed JSON is logged and treated as no card, so purchase
     * events then go out without card details.
     */
    internal val selectedSavedCard: CardModel? =
        encodedSelectedSavedCard?.let {
            try {
                Json.decodeFromString<CardModel?>(it)
            } catch (e: SerializationException) {
                TimberTagsEnum.Error.sendLog("Error decoding JSON: ${e.message}")
                null
            }
        }

    init {
        // Without an order number there is nothing to fetch, so the screen only gets an error
        // message and isLoading is never raised.
        val mOrderNumber: Long? = savedStateHandle[ORDER_NUMBER]
        if (mOrderNumber != null) {
            setState {
                copy(
                    orderNumber = mOrderNumber
                )
            }
            // getSummary sets isLoading before the state copy below runs. Because every setState
            // copies the current state, the loading flag survives that later copy.
            getSummary(mOrderNumber)
        } else {
            setState {
                copy(
                    errorMessage = "Default ErrorMessage"
                )
            }
        }
        // Fills the remaining screen state from navigation arguments and stored settings.
        // isFullScreen defaults to true when absent, and the boolean flags default to false when
        // their source is null.
        setState{
            copy(
                paymentType = savedStateHandle["paymentType"],
                isFullScreen = savedStateHandle.get<Boolean>("isFullScreen").safeGetTrue(),
                deliveryTypeGuid = savedStateHandle["deliveryTypeGuid"],
                selectedStoreName = savedStateHandle["selectedStoreName"],
                cardNumber = savedStateHandle[CREDIT_CARD_NUMBER],
                cardExpireMonth = savedStateHandle[CREDIT_CARD_EXPIRE_MONTH],
                cardExpireYear = savedStateHandle[CREDIT_CARD_EXPIRE_YEAR],
                cardCvv = savedStateHandle[CREDIT_CARD_CVV],
                isIraq = setting.getCultureModel()?.isIraq == true,
                isGcUser = authManager.getAuthModel()?.isGiftClubUser.safeGetFalse(),
                isRightToLeftLanguage = setting.getCultureModel()?.isRightToLeftLanguage.safeGetFalse(),
                giftClubPointViewEnabled = remoteConfig.giftClubPointView(settingSharedPref.getCultureModel()?.languageCulture ?: "tr-TR"),
                summarySavedCardEnabled = remoteConfig.summarySavedCardEnabled
            )
        }
    }

    override fun createInitialState() = OrderSuccessState()

    /**
     * SaveCardClicked starts the OTP request, and the dialog analytics events are logged here
     * without reaching the UI. Every other event is re-emitted unchanged through setEvent for the
     * screen to handle.
     */
    override fun onTriggerEvent(event: OrderSuccessEvent) {
        when (event) {
            OrderSuccessEvent.SaveCardClicked -> {
                sendOtpForLidioCardSaving()
            }

            is OrderSuccessEvent.OnNotSaveCardButtonClickEvent -> {
                sendNotSavedCardSummaryEvent(event.screenName, event.screenClass, event.buttonText)
            }

            is OrderSuccessEvent.OnCloseSavedCardDialogSummaryEvent -> {
                sendCloseSavedCardDialogSummaryEvent(
                    event.screenName,
                    event.screenClass,
                    event.buttonText
                )
            }

            is OrderSuccessEvent.OnCloseOtpDialogSummaryEvent -> {
                sendCloseOtpDialogSummaryEvent(event.screenName, event.screenClass, event.buttonText)
            }

            is OrderSuccessEvent.OnConfirmOtpDialogSummaryEvent -> {
                sendConfirmOtpDialogSummaryEvent(
                    event.screenName,
                    event.screenClass,
                    event.buttonText
                )
            }

            is OrderSuccessEvent.OnSaveCardSuccessCloseDialogSummaryEvent -> {
                sendSaveCardSuccessCloseDialogSummaryEvent(
                    event.screenName,
                    event.screenClass,
                    event.buttonText
                )
            }

            else -> setEvent(event)
        }
    }

    /**
     * Sets the error state when every attempt fails. isLoading is still cleared, so the screen
     * stops loading either way.
     */
    private fun getSummary(orderNumber: Long) {

        setState {
            copy(
                isLoading = true
            )
        }

        // The summary may not be ready right after payment, so it is requested a few times
        val maxAttempts = 5
        // Worst case is 5 requests with 4 waits between them, about 20 s plus request time. No
        // wait follows the last attempt.
        val retryDelayMillis = 5000L
        launch(block = {
            // Each attempt fills the state from the summary and sends the purchase event once.
            fetchOrderSummary(maxAttempts, orderNumber, retryDelayMillis)

            setState {
                copy(
                    isLoading = false
                )
            }
        })
    }

    /**
     * The offer is not reopened once a card has been saved in this session.
     */
    fun showSaveCardOfferPopUp() {
        if (!currentState.isCardSaved)
            setState{
                copy(
                    showSaveCardOfferPopUp = ModalStateEnum.OPEN
                )
            }
    }

    fun dismissSaveCardOfferPopUp() {
        setState{
            copy(
                showSaveCardOfferPopUp = ModalStateEnum.CLOSE
            )
        }
    }

    /**
     * Used both for a user dismissal and when the countdown expires. Either way the timer is
     * stopped, the default failure snack bar is shown and an OTP-close analytics event is logged.
     */
    fun closeLidioSaveCardPopup(){
        setState{
            copy(
                lidioSaveCardSmsVerificationState = ModalStateEnum.CLOSE
            )
        }
        pauseTimer()
        showFailSaveCardSnackBar()
        // Name of the first Kotlin source file on the call stack
        val className = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") == true }
            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
        // The stack frames above this call belong to Java's stack-walking code, so the first .kt
        // frame is normally this file itself. That name is logged as the screen class.
        Timber.d("ClassNameLog:: className: $className")
        sendCloseOtpDialogSummaryEvent(
            "Order Success Screen",
            className,
            "1.X"
        )
    }

    /**
     * With no message, the localized "noservice" text is shown.
     */
    private fun showFailSaveCardSnackBar(message : String? = null){
        setEvent(
            OrderSuccessEvent.ShowSnackBar(
                message = message ?: "noservice".localRemote(),
                isSuccess = false
            )
        )
    }

    /**
     * Setting isCardSaved here blocks any later offer popup or OTP request.
     */
    private fun showCardSavedSuccessPopUp() {
        setState{
            copy(
                showSuccessPopUp = ModalStateEnum.OPEN,
                isCardSaved = true,
            )
        }
    }

    fun dismissSavedCardSuccess() {
        setState{
            copy(
                showSuccessPopUp = ModalStateEnum.CLOSE,
            )
        }
    }

    /**
     * On a failed OTP request nothing changes and no message is shown. On success the OTP popup
     * opens and the countdown starts.
     */
    fun sendOtpForLidioCardSaving() {
        if (!currentState.isCardSaved)
            launch(block = {
                val response = saveCardRepo.setMobilExpressOtp(OtpTypeEnum.SendOTPForCardSave)
                if (response.isSuccess) {
                    setState{
                        copy(
                            lidioSaveCardSmsVerificationState = ModalStateEnum.OPEN,
                        )
                    }
                    startTimer()
                }
            })
    }

    /**
     * Sends the account holder name, the card number and expiry captured from the navigation
     * arguments, and the code the user entered. For a failed response the message shown is the
     * exception text if present, else the friendly message, else the localized
     * "savedcard.not.saved".
     */
    fun verifySaveLidioCardOtp(otpCode: String) {
        launch(
            block = {
                val response = saveCardRepo.mobileExpressSavedCard(
                    authManager.getAuthModel()?.name,
                    currentState.cardNumber,
                    currentState.cardExpireMonth,
                    currentState.cardExpireYear,
                    otpCode
                )

                if(response.isSuccess){
                    // Marks the card as saved, which also stops further offers.
                    showCardSavedSuccessPopUp()
                } else {
                    showFailSaveCardSnackBar(response.exception ?: response.friendlyMessage ?: "savedcard.not.saved".localRemote())
                }
                setState{
                    // Runs on success and on a failed response: the OTP popup closes and the
                    // countdown stops in both cases.
                    copy(
                        lidioSaveCardSmsVerificationState = ModalStateEnum.CLOSE,
                        )
                }
                pauseTimer()
                // Name of the first Kotlin source file on the call stack
                val className = Thread.currentThread().stackTrace
                    .firstOrNull { it.fileName?.endsWith(".kt") == true }
                    ?.fileName?.removeSuffix(".kt") ?: "Unknown"
                Timber.d("ClassNameLog:: className: $className")
                sendConfirmOtpDialogSummaryEvent(
                    "Order Success Screen",
                    className,
                    "check".localRemote()
                )
            },
            onError = { showFailSaveCardSnackBar("savedcard.not.saved".localRemote()) }
        )
    }

    /**
     * Cancels any running countdown first so two timers never update timerValue at once.
     */
    private fun startTimer() = viewModelScope.launch {
        if (countDownTimer != null) {
            pauseTimer()
        }
        // Counts down 180,000 ms (3 × 60 × 1000) with a tick every second.
        countDownTimer = object : CountDownTimer(3 * 60 * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the remaining time, so 59,500 ms left is shown as 59.
                val seconds = (millisUntilFinished / 1000).toInt()
                handleTimerValues(seconds)
            }

            override fun onFinish() {
                // closeLidioSaveCardPopup calls pauseTimer again. That second call is a no-op
                // apart from resetting timerValue, because the timer is already null.
                pauseTimer()
                closeLidioSaveCardPopup()
            }

        }.start()
    }

    /**
     * Also resets the displayed countdown to 0, so a closed popup never keeps showing a stale
     * value.
     */
    internal fun pauseTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
        handleTimerValues(0)
    }

    override fun onCleared() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onCleared()
    }

    /**
     * Goes through viewModelScope so the state update is posted as a coroutine rather than applied
     * inline inside the timer callback.
     */
    internal fun handleTimerValues(time: Int) = viewModelScope.launch {
        setState{
            copy(
                timeLeft = time,
            )
        }
    }

    private val _eventFlow = MutableSharedFlow<OrderSuccessUiEvent>()

    /** One-off events for the order success screen (OrderSuccessScreenV2 collects them). */
    val eventFlow = _eventFlow.asSharedFlow()

    /**
     * Logs a screen view.
     */
    fun sendScreenEvent(screenName: String, screenClass: String) {
        // Forwarded as-is. No country code is attached, unlike the dialog summary events below.
        firebaseService.sendScreenEvent(screenName, screenClass)
    }

    /**
     * Single logs NotSaved Card Dialog Close Button Click actions.
     */
    private fun sendNotSavedCardSummaryEvent(screenName: String, screenClass: String, buttonText: String){
        // Each of these dialog events is sent to three analytics services with the same arguments.
        // The country code comes from the stored culture model and defaults to TR.
        firebaseService.sendNotSavedCardSummaryEvent(
            screenName,
            screenClass,
            cdCountry = settingSharedPref.getCultureModel()?.countryCode ?: "TR",
            buttonText = buttonText
        )
        amplitudeService.sendNotSavedCardSummaryEvent(
            screenName,
            screenClass,
            cdCountry = settingSharedPref.getCultureModel()?.countryCode ?: "TR",
            buttonText = buttonText
        )
        insiderService.sendNotSavedCardSummaryEvent(
            screenName,
            screenClass,
            cdCountry = settingSharedPref.getCultureModel()?.countryCode ?: "TR",
            buttonText = buttonText
        )
    }

    /**
     * Single logs Close SavedCard Popup actions.
     */
    private fun sendCloseSavedCardDialogSummaryEvent(screenName: String, screenClass: String, buttonText: String) {
        // Same three-service pattern with the TR country-code fallback.
        firebaseService.sendCloseSavedCardDialogSummaryEvent(
            screenName,
            screenClass,
            cdCountry = settingSharedPref.getCultureModel()?.countryCode ?: "TR",
            buttonText = buttonText
        )
        amplitudeService.sendCloseSavedCardDialogSummaryEvent(
            screenName,
            screenClass,
            cdCountry = settingSharedPref.getCultureModel()?.countryCode ?: "TR",
            buttonText = buttonText
        )
        insiderService.sendCloseSavedCardDialogSummaryEvent(
            screenName,
            screenClass,
            cdCountry = settingSharedPref.getCultureModel()?.countryCode ?: "TR",
            buttonText = buttonText
        )
    }

    /**
     * Single logs OTP Popup Close Button actions.
     */
    private fun sendCloseOtpDialogSummaryEvent(screenName: String, screenClass: String, buttonText: String) {
        // Reached from the OTP-close event and from closeLidioSaveCardPopup, which includes
        // countdown expiry.
        firebaseService.sendCloseOtpDialogSummaryEvent(
            screenName,
            screenClass,
            cdCountry = settingSharedPref.getCultureModel()?.countryCode ?: "TR",
            buttonText = buttonText
        )
        amplitudeService.sendCloseOtpDialogSummaryEvent(
            screenName,
            screenClass,
            cdCountry = settingSharedPref.getCultureModel()?.countryCode ?: "TR",
            buttonText = buttonText
        )
        insiderService.sendCloseOtpDialogSummaryEvent(
            screenName,
            screenClass,
            cdCountry = settingSharedPref.getCultureModel()?.countryCode ?: "TR",
            buttonText = buttonText
        )
    }

    /**
     * Single logs OTP Popup Confirm Button click actions.
     */
    private fun sendConfirmOtpDialogSummaryEvent(screenName: String, screenClass: String, buttonText: String) {
        // Reached from the confirm event and after every OTP verification response, whether or not
        // saving succeeded.
        firebaseService.sendConfirmOtpDialogSummaryEvent(
            screenName,
            screenClass,
            cdCountry = settingSharedPref.getCultureModel()?.countryCode ?: "TR",
            buttonText = buttonText
        )
        amplitudeService.sendConfirmOtpDialogSummaryEvent(
            screenName,
            screenClass,
            cdCountry = settingSharedPref.getCultureModel()?.countryCode ?: "TR",
            buttonText = buttonText
        )
        insiderService.sendConfirmOtpDialogSummaryEvent(
            screenName,
            screenClass,
            cdCountry = settingSharedPref.getCultureModel()?.countryCode ?: "TR",
            buttonText = buttonText
        )
    }

    /**
     * Single logs Close SaveCardSuccess Popup actions.
     */
    private fun sendSaveCardSuccessCloseDialogSummaryEvent(screenName: String, screenClass: String, buttonText: String) {
        // Same three-service pattern with the TR country-code fallback.
        firebaseService.sendSaveCardSuccessCloseDialogSummaryEvent(
            screenName,
            screenClass,
            cdCountry = settingSharedPref.getCultureModel()?.countryCode ?: "TR",
            buttonText = buttonText
        )
        amplitudeService.sendSaveCardSuccessCloseDialogSummaryEvent(
            screenName,
            screenClass,
            cdCountry = settingSharedPref.getCultureModel()?.countryCode ?: "TR",
            buttonText = buttonText
        )
        insiderService.sendSaveCardSuccessCloseDialogSummaryEvent(
            screenName,
            screenClass,
            cdCountry = settingSharedPref.getCultureModel()?.countryCode ?: "TR",
            buttonText = buttonText
        )
    }

}
