/*
 * Lets a guest find their orders in one of three ways: by phone number with an SMS code on tab 0,
 * by phone number and order number with an SMS code on the other tab, or by email and order
 * number. Construction runs loadPage, which sets the remote-config flag and the validation rules
 * in state. Input events update state, and send events validate the inputs before calling the
 * repository. A send that returns a seconds value starts the countdown and opens the SMS dialog,
 * and a confirmed code either loads the guest order list or navigates to guest order detail.
 * Errors go inline to the dialog while it is open, and to a snackbar otherwise.
 */
package com.zenlelor.profile.guestorder

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.models.BaseResponse
import com.zenlelor.models.SnackBarData
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.guestorder.repository.IGuestOrderRepository
import com.zenlelor.network.orders.repository.IOrdersRepository
import com.zenlelor.network.orders.responsemodel.OrderRequestBody
import com.zenlelor.network.orders.responsemodel.OrderRequestParameter
import com.zenlelor.profile.orders.model.FilterTypeEnum
import com.zenlelor.profile.orders.model.OrderListFilter
import com.zenlelor.profile.orders.model.toUiModel
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.managers.SnackBarManager
import com.zenlelor.util.sendLog
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.time.Year
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber

class GuestOrderSendSmsViewModel @Inject constructor(
    private val guestOrderRepository: IGuestOrderRepository,
    private val remoteConfig: IRemoteConfig,
    private val settingSharedPref: ISettingsSharedPref,
    private val ordersRepository: IOrdersRepository,
    private val authManager: IAuthenticationSharedPref,
    private val firebaseService: FirebaseService
) : BaseViewModel<GuestOrderSendSmsViewState, GuestOrderSendSmsViewEvent>() {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so countDownTimer's
     * "= null" runs after loadPage. For that reason loadPage must not start the timer, or the
     * reference would be overwritten.
     */
    init {
        loadPage()
    }

    override fun createInitialState(): GuestOrderSendSmsViewState {
        return GuestOrderSendSmsViewState()
    }

    /**
     * Holds the running resend countdown so that a later send can cancel it before starting a new
     * one. It is null when no countdown is active.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Called only after an SMS code is confirmed on tab 0. Builds the filter list from
     * remote-config JSON plus year filters and sends the default filter's title as timeSpan. It
     * navigates only when the returned list is non-empty.
     */
    private fun checkOrderList() {
        val filterListRemoteConfig = remoteConfig.getOrderListFilters()
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val orderListFilterJsonType =
            Types.newParameterizedType(List::class.java, OrderListFilter::class.java)
        val orderListFilterJsonAdapter =
            moshi.adapter<List<OrderListFilter>>(orderListFilterJsonType)
        // A null result from fromJson, such as for a JSON "null", gives an empty filter list, so
        // no default exists and timeSpan is sent as an empty string.
        val correspondingFilters =
            orderListFilterJsonAdapter.fromJson(filterListRemoteConfig)?.toMutableList()?.apply {
                this.addAll(
                    getLastTenYears().map {
                        OrderListFilter(
                            title = "$it",
                            isDefaultValue = false,
                            type = FilterTypeEnum.LAST_10_YEARS
                        )
                    }
                )
            }?.toList() ?: emptyList()

        // There may be no default value. If there isn't any default value, we should not filter by time span.
        val defaultTimeSpanValue =
            correspondingFilters.firstOrNull { it.isDefaultValue == true }?.title ?: ""
        setState { copy(isLoading = true) }
        // The overlay is hidden both after the call and in onFinally, so it also closes when the
        // action throws.
        launch(
            block = {

                val result = ordersRepository.getGuestOrderListForApp(
                    OrderRequestBody(
                        listOf(
                            OrderRequestParameter(
                                key = "skip",
                                value = "0"
                            ),
                            OrderRequestParameter(
                                key = "statusId",
                                value = ""
                            ),
                            OrderRequestParameter(
                                key = "take",
                                value = ""
                            ),
                            OrderRequestParameter(
                                key = "timeSpan",
                                value = defaultTimeSpanValue
                            ),
                            OrderRequestParameter(
                                key = "customerId",
                                value = authManager.guestId ?: ""
                            ),
                        )
                    )
                )

                setState { copy(isLoading = false) }

                if (result.isSuccess()) {
                    // If toUiModel yields an empty list or null, nothing is emitted and the user
                    // stays on this screen with no message.
                    val list = result.data?.toUiModel()
                    if (list?.isNotEmpty() == true) {
                        var model = ""
                        // If encoding fails, model stays as an empty string and navigation still
                        // happens with that empty payload.
                        try {
                            model = Json.encodeToString(list)
                        } catch (e: SerializationException) {
                            sendLog(
                                TimberTagsEnum.Error,
                                "encodeToString:model = $list ${e.message}"
                            )
                        }

                        onTriggerEvent(GuestOrderSendSmsViewEvent.NavigateNext(
                            NavSources.NavOrderListScreen(allOrders = model)
                        ))
                    }
                }
            },
            onCompleted = {
                setState { copy(isLoading = false) }
            }
        )
    }

    /**
     * Returns the years from the current year Y down to Y-10 inclusive, which is eleven values in
     * descending order; each becomes a LAST_10_YEARS filter whose id is the year.
     */
    private fun getLastTenYears(): List<Int> {
        val currentYear = Year.now().value
        return (currentYear downTo currentYear - 10).toList()
    }

    /**
     * Reads the culture settings and the email-tracking flag once, and sets every validation rule.
     * In each TextValidation, a predicate that returns true marks the input as invalid.
     */
    private fun loadPage() {

        var trackGuestOrderWithEmailLog: String? = null
        var trackGuestOrderWithEmail: Map<String, Boolean>? = null


        // The remote value is expected to be a JSON object that maps a language culture to a
        // Boolean, which decides whether the email and order-number tab is enabled for that
        // culture.
        trackGuestOrderWithEmailLog = remoteConfig.getTrackGuestOrderWithEmail()
        try {
            trackGuestOrderWithEmail = Json.decodeFromString(
                MapSerializer(String.serializer(), Boolean.serializer()).nullable,
                trackGuestOrderWithEmailLog
            )
        } catch (e: SerializationException) {
            // When decoding fails, trackGuestOrderWithEmail stays null, and
            // isTrackOrderByMailAndOrderNumber resolves to false below.
            sendLog(TimberTagsEnum.Error, "Error decoding JSON: ${e.message}")
        }

        Timber.d("trackGuestOrderWithEmailLog:: $trackGuestOrderWithEmailLog map:: $trackGuestOrderWithEmail")


        setState {
            // A null cultureModel gives a null key to getOrDefault, so the map lookup falls back
            // to false unless the map has a null key.
            copy(
                isLoading = false,
                isRightToLeftLanguage = settingSharedPref.cultureModel?.isRightToLeftLanguage.safeGetFalse(),
                trackGuestOrderWithEmail = trackGuestOrderWithEmail?.getOrDefault(
                    settingSharedPref.cultureModel?.languageCulture,
                    false
                ).safeGetFalse(),
                isEgypt = settingSharedPref.cultureModel?.isEgypt.safeGetFalse(),
                phoneNumberMask = ContentManager.getPhoneNumberMask(),
                phoneNumberRegex = ContentManager.getPhoneNumberRegex(),
                phoneNumberValidationList = listOf(
                    TextValidation(
                        message = "mobilephone.v.empty".localRemote(),
                        validate = { it.isEmpty() }),
                    TextValidation(
                        message = "mobilephone.v.notvalidlength".localRemote()
                            .replace("@length", "10", ignoreCase = true),
                        validate = { value -> validatePhoneNumber(value) })
                ),
                orderNoValidationList = listOf(
                    TextValidation(
                        message = "orderNo.v.notvalid".localRemote(),
                        validate = { value -> value.length !in 2..30 }),
                    TextValidation(
                        message = "orderNo.v.notvalid".localRemote(),
                        validate = { value -> value.isBlank() })
                ),
                emailValidationList = listOf(
                    TextValidation(
                        message = "orderNo.v.notvalid".localRemote(),
                        validate = { value -> value.isBlank() })
                ),
            )

        }
    }

    /**
     * Lays the typed digits into the phone mask and returns true (invalid) when the result does
     * not match phoneNumberRegex. Literal digits and the characters '(', ')' and space are copied
     * from the mask and counted in currentMaskAreaDigitCount. Each '$' or '#' takes the input
     * character at j minus that count, so the input never includes the mask's fixed characters.
     * For example, mask "(###) ###" with input "123456" yields "(123) 456", and input "12" yields
     * "(12#) ###".
     */
    private fun validatePhoneNumber(phoneNumber: String): Boolean {
        var formattedPhone = ""
        var j = 0
        var currentMaskAreaDigitCount = 0
        for (i in currentState.phoneNumberMask.indices) {
            if (Character.isDigit(currentState.phoneNumberMask[i])) {
                currentMaskAreaDigitCount++
                formattedPhone += currentState.phoneNumberMask[i]
            } else if (currentState.phoneNumberMask[i] == '(' || currentState.phoneNumberMask[i] == ')' || currentState.phoneNumberMask[i] == ' ') {
                currentMaskAreaDigitCount++
                formattedPhone += currentState.phoneNumberMask[i]
            } else {
                when (currentState.phoneNumberMask[i]) {
                    '$', '#' -> {
                        // When the input runs out, the placeholder character itself is kept, so a
                        // short number leaves '$' or '#' in the string and normally fails the
                        // regex.
                        if (phoneNumber.length > j - currentMaskAreaDigitCount) {
                            formattedPhone += phoneNumber[j - currentMaskAreaDigitCount]
                        } else {
                            formattedPhone += currentState.phoneNumberMask[i]
                        }
                    }

                    else -> {
                        // Other mask characters are copied and counted like the fixed ones, so
                        // they do not consume an input digit.
                        currentMaskAreaDigitCount++
                        formattedPhone += currentState.phoneNumberMask[i]
                    }
                }
            }
            j++

        }
        return !Regex(currentState.phoneNumberRegex).matches(formattedPhone)
    }

    /**
     * Drops the whole update when any character is not a digit, so state keeps the previous value;
     * empty text passes and clears the field.
     */
    private fun onPhoneNumberChange(phoneNumber: InputValue) {
        for (i in phoneNumber.text.indices) {
            if (!Character.isDigit(phoneNumber.text[i])) {
                return
            }
        }

        setState { copy(phoneNumber = phoneNumber) }
    }

    /**
     * Used for the first send and for resend. Tab 0 sends the code to the phone alone, and the
     * other tab sends it with the order number. The response data is read as a string number of
     * seconds.
     */
    private fun sendGuestCustomerOrdersSmsCodeForApp() {
        setState { copy(isLoading = true) }
        launch(
            block = {

                var response: BaseResponse<*>? = null

                var smsSecondConvertToInt: Int? = null

                try {
                    response = if (currentState.selectedTab == 0) {
                        guestOrderRepository.sendGuestCustomerOrdersSmsCodeForApp(
                            mobilePhone = currentState.phoneNumber.text
                        )
                    } else {
                        guestOrderRepository.sendSmsCodeToStoreCustomer(
                            mobilePhone = currentState.phoneNumber.text,
                            externalOrderId = currentState.orderNo.text
                        )
                    }


                    // The cast and toInt throw on non-string or non-numeric data; the catch logs
                    // the error and clears response, so in that case no dialog, error or snackbar
                    // is shown.
                    val smsSecond = response.data as String?
                    smsSecondConvertToInt = smsSecond?.toInt()

                } catch (e: Exception) {
                    sendLog(TimberTagsEnum.Basic, "smsSecondConvertToInt", e.message)
                    response = null
                }


                if (smsSecondConvertToInt != null && smsSecondConvertToInt >= 179) {
                    // A value of 179 or more starts the countdown and opens the SMS dialog; for
                    // example, "180" starts a 180-second countdown. A smaller or missing value
                    // falls through to the error branches.
                    startTimer(smsSecondConvertToInt)

                    setState {
                        copy(
                            isLoading = false,
                            modalState = GuestOrderSendSmsModalStateEnum.SmsDialog
                        )
                    }

                } else if (response?.exception != null) {
                    // setErrorMessage puts the text in the dialog if it is already open, as on a
                    // resend, and shows a snackbar otherwise.
                    setErrorMessage(response.exception ?: "")
                } else if (!response?.validationErrors.isNullOrEmpty()) {
                    // This branch is reached only when exception is null, so the message is empty
                    // and the validation errors carry the text.
                    SnackBarManager.showSnackBar(
                        SnackBarData(
                            message = response?.exception ?: "",
                            isSuccess = response?.isSuccess() == true,
                            validationError = response?.validationErrors ?: emptyList()
                        )
                    )
                }

            },
            onCompleted = {
                setState { copy(isLoading = false) }
            }
        )
    }

    /**
     * The repository's non-empty data is taken as the order number, which is passed to order
     * detail; otherwise any exception text is shown.
     */
    private fun checkGuestCustomerOrderEmail() {
        setState { copy(isLoading = true) }
        launch(
            block = {

                val result = guestOrderRepository.checkGuestCustomerOrderEmail(
                    email = currentState.email.text,
                    orderIndex = currentState.orderNo.text,
                )

                if (result.data.isNullOrEmpty().not()) {
                    val orderNumber: String? = result.data

                    onTriggerEvent(
                        GuestOrderSendSmsViewEvent.NavigateNext(
                            NavSources.NavOrderDetail(
                                orderNumber.orEmpty()
                            )
                        )
                    )
                } else {
                    result.exception?.let {
                        setErrorMessage(it)
                    }
                }

            },
            onCompleted = {
                setState { copy(isLoading = false) }
            }
        )
    }

    /**
     * A resend repeats the full send, which restarts the countdown through startTimer when the
     * server returns at least 179 seconds.
     */
    fun onSmsRepeatClicked() {
        sendGuestCustomerOrdersSmsCodeForApp()
    }

    /**
     * Confirms the OTP for the phone in state. It shows no overlay of its own, but onFinally still
     * clears any overlay that is showing, unless the order list load has started.
     */
    private fun confirmGuestCustomerOrdersSmsCodeForApp(otpCode: String) {
        var isOrderListLoading = false
        launch(
            block = {

                val result = guestOrderRepository.confirmGuestCustomerOrdersSmsCodeForApp(
                    mobilePhone = currentState.phoneNumber.text,
                    securityCode = otpCode,
                )

                if (result.data.safeGetFalse()) {

                    // Closes the dialog before branching, so a later error from checkOrderList
                    // goes to a snackbar rather than the dialog.
                    setState {
                        copy(
                            modalState = GuestOrderSendSmsModalStateEnum.Unknown,
                            sms = otpCode
                        )
                    }
                    // The tab decides the destination: tab 0 loads the guest's order list, and any
                    // other tab opens the order detail for the entered order number and phone.
                    if (currentState.selectedTab == 0) {
                        isOrderListLoading = true
                        checkOrderList()
                    } else {
                        onTriggerEvent(
                            GuestOrderSendSmsViewEvent.NavigateNext(
                                NavSources.NavGuestOrderDetail(
                                    orderId = currentState.orderNo.text,
                                    phoneNumber = currentState.phoneNumber.text
                                )
                            )
                        )
                    }

                } else {
                    result.exception?.let {
                        setErrorMessage(it)
                    }
                }

            },
            onCompleted = {
                if (!isOrderListLoading) {
                    setState { copy(isLoading = false) }
                }
            }
        )
    }

    fun onSmsContinueClicked(sms: String) {
        confirmGuestCustomerOrdersSmsCodeForApp(sms)
    }

    /**
     * Also clears errorMessage, so reopening the dialog does not show a stale error.
     */
    fun onDialogDismiss() {
        setState {
            copy(
                modalState = GuestOrderSendSmsModalStateEnum.Unknown,
                otpErrorMessage = null
            )
        }
    }

    /**
     * Handles input and action events itself and passes every other event, such as the navigation
     * events it emits, to setEvent for the UI. Each validate* call on state returns true when the
     * input is invalid, and in that case the action is skipped.
     */
    override fun onTriggerEvent(event: GuestOrderSendSmsViewEvent) {
        when (event) {
            is GuestOrderSendSmsViewEvent.OnTabSelected -> setState {
                copy(selectedTab = event.selectedTab)
            }
            is GuestOrderSendSmsViewEvent.OnPhoneNumberChange -> onPhoneNumberChange(
                event.phoneNumber
            )
            is GuestOrderSendSmsViewEvent.OnOrderNoChange -> onOrderNoChange(event.orderNo)
            is GuestOrderSendSmsViewEvent.OnEmailChange -> setState { copy(email = event.email) }
            is GuestOrderSendSmsViewEvent.SendPhoneOTP -> {
                if (currentState.validatePhone()) {
                    return
                }
                sendGuestCustomerOrdersSmsCodeForApp()
            }
            GuestOrderSendSmsViewEvent.PayFromStorePhoneOTP -> {
                val isPhoneEmpty = currentState.phoneNumber.isError()
                val isOrderNoEmpty = currentState.orderNo.isError()
                // Both phone and order number must be valid before the store-customer code is
                // sent; the || stops at the first invalid field.
                if (currentState.validatePhone() || currentState.validateOrderNo()) {
                    return
                }
                sendGuestCustomerOrdersSmsCodeForApp()
            }
            GuestOrderSendSmsViewEvent.GuestEmailVerify -> {
                // The email is checked first and then the order number, so at most one validation
                // runs when the email is invalid.
                if (currentState.validateEmail()) {
                    return
                }
                if (currentState.validateOrderNo()) {
                    return
                }
                checkGuestCustomerOrderEmail()
            }
            is GuestOrderSendSmsViewEvent.DismissDialog -> onDialogDismiss()
            is GuestOrderSendSmsViewEvent.ControlNavigateBack -> {
                // Back closes an open dialog first and only navigates away when no modal is shown.
                if (currentState.modalState != GuestOrderSendSmsModalStateEnum.Unknown) {
                    onDialogDismiss()
                } else {
                    setEvent(GuestOrderSendSmsViewEvent.NavigateBack)
                }
            }
            else -> {
                setEvent(event)
            }
        }
    }

    private fun onOrderNoChange(orderNo: InputValue) {
        setState { copy(orderNo = orderNo) }
    }

    /**
     * Routes an error by modal state: it is shown inline while the SMS dialog is open and as a
     * failure snackbar otherwise.
     */
    private fun setErrorMessage(errorText: String) {
        if (currentState.modalState == GuestOrderSendSmsModalStateEnum.SmsDialog) {
            setState { copy(otpErrorMessage = errorText) }
        } else {
            onTriggerEvent(GuestOrderSendSmsViewEvent.ShowSnackBar(errorText, false))
        }
    }

    /**
     * Ticks once per second; the remaining milliseconds are truncated to whole seconds, for
     * example 179999 ms becomes 179.
     */
    private inner class SmsCountDownTimer(millisInFuture: Long) :
        CountDownTimer(millisInFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            val seconds: Int = (millisUntilFinished / 1000).toInt()
            handleTimerValues(seconds)
        }

        /**
         * Finishing resets the countdown to 0 and releases the timer reference through pauseTimer.
         */
        override fun onFinish() {
            viewModelScope.launch {
                pauseTimer()
            }
        }
    }

    /**
     * Cancels any running countdown before starting a new one, so a resend never leaves two timers
     * writing to countdown.
     */
    private fun startTimer(smsSecond: Int) = viewModelScope.launch {
        if (null !== countDownTimer) {
            pauseTimer()
        }
        // Converts seconds to the milliseconds that CountDownTimer expects, for example 180
        // seconds becomes 180000.
        val milliSecondLong = (smsSecond * 1000).toLong()
        countDownTimer = SmsCountDownTimer(milliSecondLong).start()
    }

    /**
     * Besides stopping the timer, it writes 0 to countdown, so it also serves as the reset when
     * the timer finishes.
     */
    private fun pauseTimer() {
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
     * Writes the countdown through a coroutine on viewModelScope, so the timer callbacks do not
     * change state directly.
     */
    private fun handleTimerValues(
        seconds: Int
    ) = viewModelScope.launch {
        setState { copy(smsSecond = seconds) }
    }

    /**
     * Forwards a screen-view event to the analytics service.
     */
    fun sendScreenEvent(screenName: String, screenClass: String) {
        firebaseService.sendScreenEvent(screenName, screenClass)
    }
}
