/*
 * Drives a forgot-password screen where the user recovers an account by email or by phone number.
 * Setup reads region and culture settings into the view state and installs one validation rule
 * whose message and checks depend on them. On send, all-digit input goes down the SMS path (send
 * code, show a dialog with a countdown, check the code, request the phone reset, then navigate to
 * the reset screen with the returned ids). Any other input sends a reset email. All coroutine
 * results flow back through setState, and errors go either to errorMessage for the dialog or to a
 * snackbar.
 */
package com.zenlelor.profile.forgotpassword

import androidx.lifecycle.viewModelScope
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.extensions.safeGetTrue
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.isLocalRemoteExist
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.models.SnackBarData
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.forgotpassword.repository.IForgotPasswordRepository
import com.zenlelor.network.phoneconfirmationsms.repository.IPhoneConfirmationSmsRepository
import com.zenlelor.util.CountDownTimerManager
import com.zenlelor.util.managers.SnackBarManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class ForgotPasswordViewModel @Inject constructor(
    private val phoneConfirmationRepository: IPhoneConfirmationSmsRepository,
    private val forgotPasswordRepository: IForgotPasswordRepository,
    private val settingSharedPref : ISettingsSharedPref,
    private val firebaseService: FirebaseService,
) :
    BaseViewModel<ForgotPasswordViewState, ForgotPasswordViewEvent>() {
    /**
     * Shared by the SMS send and the "different email" action: started after an SMS goes out,
     * paused when the user returns to the form.
     */
    private var countDownTimer: CountDownTimerManager

    init {
        // Each tick calls handleTimerValues, which copies the remaining seconds into countDown for
        // the dialog to show.
        countDownTimer = CountDownTimerManager(
            time = 180,
            viewModelScope = viewModelScope,
            handleTimerValues = { time -> handleTimerValues(time) }
        )

        val regionSetting = ContentManager.regionsSettingModel
        val cultureModel = settingSharedPref.getCultureModel()
        // A missing region model means phone login is off, so only email is accepted.
        val isPhoneEnabled = regionSetting?.phoneLoginEnabled.safeGetFalse()

        // With no culture model, isTurkey defaults to true while the other country flags default
        // to false. The message then reads "email or phone" only when phone login is enabled and
        // isTurkey holds.
        setState {
            copy(
                isRightToLeftLanguage = cultureModel?.isRightToLeftLanguage.safeGetFalse(),
                phoneLoginEnabled = isPhoneEnabled,
                isTurkey = cultureModel?.isTurkey.safeGetTrue(),
                isEgypt = cultureModel?.isEgypt.safeGetFalse(),
                isMorocco = cultureModel?.isMorocco.safeGetFalse(),
                phoneNumberMask = ContentManager.getPhoneNumberMask(),
                phoneNumberRegex = ContentManager.getPhoneNumberRegex(),
                inputValidation = listOf(TextValidation(if (isPhoneEnabled && cultureModel?.isTurkey.safeGetTrue()) localRemote("login.emailOrPhoneNumber.invalid") else localRemote(
                    "email.v.notvalid"), { text -> inputValidation(text) }))
            )
        }
    }

    override fun createInitialState(): ForgotPasswordViewState {
        return ForgotPasswordViewState()
    }

    /**
     * Events not handled here are passed on through setEvent unchanged, so the screen receives
     * them.
     */
    override fun onTriggerEvent(event: ForgotPasswordViewEvent) {
        when (event) {
            is ForgotPasswordViewEvent.OnInputChange -> {
                onInputChange(event.input)
            }
            is ForgotPasswordViewEvent.OnSendPasswordClicked -> {
                onSendPasswordClicked()
            }
            is ForgotPasswordViewEvent.OnEntrySelected -> {
                onEntrySelected(event.value)
            }
            is ForgotPasswordViewEvent.OnDifferentEmailClicked -> {
                onDifferentEmailClicked()
            }
            else -> {
                setEvent(event)
            }
        }
    }

    // Returns true when the input is not acceptable
    private fun inputValidation(text: String): Boolean {
        // The current mode is found by comparing the selected entry to the localized "with phone"
        // label, so the selection must hold that exact text.
        val isPhoneLogin = currentState.entrySelection == localRemote("account.withPhone")
        val isPhoneInvalid = validatePhoneNumber(text)
        val isEmailValid = text.matches(Regex(ContentManager.getGlobalSettings()?.emailRegex ?: ""))
        return if (currentState.phoneLoginEnabled && currentState.isTurkey) {
            isPhoneInvalid && !isEmailValid
        } else if (currentState.phoneLoginEnabled && isPhoneLogin) {
            isPhoneInvalid
        } else if (currentState.phoneLoginEnabled && !isPhoneLogin) {
            !isEmailValid
        } else if (!currentState.phoneLoginEnabled) {
            !isEmailValid
        } else {
            isPhoneInvalid && !isEmailValid
        }
    }

    private fun onInputChange(input: InputValue) {
        setState {
            copy(
                input = input,
            )
        }
    }

    /**
     * Clearing the input keeps a value typed for one mode from being checked against the other
     * mode's rules.
     */
    private fun onEntrySelected(value: String) {
        setState {
            copy(
                input = InputValue(""),
                entrySelection = value
            )
        }
    }

    // Fills the mask placeholders with the number and returns true when the result does not match
    private fun validatePhoneNumber(number: String): Boolean {
        val mask = currentState.phoneNumberMask
        var index = 0
        var maskFormat = ""

        // index counts mask digits, parentheses and spaces, so position - index is the next
        // character of the number to place. For mask "(###) ###" and number "5321", this builds
        // "(532) 1##". Unfilled placeholders stay as '#', so a short number usually fails the
        // regex.
        for ((position, maskChar) in mask.withIndex()) {
            when {
                maskChar.isDigit() -> {
                    index++
                    maskFormat += maskChar
                }
                maskChar == '(' || maskChar == ')' || maskChar == ' ' -> {
                    index++
                    maskFormat += maskChar
                }
                maskChar == '#' || maskChar == '$' -> {
                    maskFormat +=  if (number.length > position - index) number[position - index] else maskChar
                }
                else -> {
                    index++
                    maskFormat += maskChar
                }
            }
        }

        // The filled-in mask, not the raw number, is matched against the region's phone regex.
        val isValidPattern = maskFormat.matches(Regex(currentState.phoneNumberRegex))

        // More than 10 characters is rejected even when the pattern matches.
        return !isValidPattern || number.length > 10
    }

    private fun onSendPasswordClicked() {
        // Returns early when validate() is true; the TextValidation set up in init returns true
        // for unacceptable input.
        if (currentState.validate()) return

        val text = currentState.input.text
        // Only digits select the SMS path, so "5321234567" sends an SMS while "+90…" or an email
        // address goes to the email path. Empty text also counts as numeric because the loop never
        // runs.
        var isNumeric = true
        for (item in text.indices) {
            if (!text[item].isDigit()) {
                isNumeric = false
                break
            }
        }

        if (isNumeric) {
            sendPhoneConfirmationSms()
        } else {
            sendForgotPasswordEmail()
        }
    }

    /**
     * Called from the SMS dialog with the code the user entered.
     */
    fun onSmsContinueClicked(code: String) {
        checkForgotPasswordWithSmsConfirmation(code)
    }


    fun onDialogDismiss() {
        setState { copy(modalState = ForgotPasswordModalStateEnum.Unknown) }
    }

    fun onSmsRepeatClicked() {
        sendPhoneConfirmationSms()
    }

    private fun sendPhoneConfirmationSms() {
        setState { copy(isLoading = true) }

        // onComplete clears isLoading whether the request succeeded or not.
        launch({
            val result =
                phoneConfirmationRepository.sendPhoneConfirmationSms(phoneNumber = currentState.input.text)


            // The dialog opens and the countdown starts only when the response says the SMS was
            // sent.
            if (result.data?.isSmsSend.safeGetFalse()) {
                setState { copy(modalState = ForgotPasswordModalStateEnum.SmsDialog) }
                countDownTimer.startTimer()
            } else {
                val message = result.friendlyMessage ?: result.exception
                // Inside the dialog the error is shown through errorMessage. Outside it, a
                // snackbar is shown too, using the localized text when the message is a known key.
                if (currentState.modalState == ForgotPasswordModalStateEnum.SmsDialog) {
                    setState { copy(errorMessage = message.orEmpty()) }
                } else {
                    setState { copy(errorMessage = message.orEmpty()) }
                    val formattedMessage = if (isLocalRemoteExist(message.orEmpty())) message?.let { localRemote(it) }.orEmpty() else message.orEmpty()
                    SnackBarManager.showSnackBar(SnackBarData(formattedMessage, result.isSuccess))
                }
            }
        }, onCompleted = { setState { copy(isLoading = false) } })
    }



    private fun checkForgotPasswordWithSmsConfirmation(code: String) {
        // Clearing errorMessage first stops an earlier code error from staying in the dialog
        // during the new check.
        setState { copy(isLoading = true, errorMessage = "") }

        launch({
            val result =
                forgotPasswordRepository.checkForgotPasswordWithSmsConfirmation(
                    phone = currentState.input.text,
                    sms = code
                )

            // On success this launch does not clear isLoading. sendForgotPasswordPhone sets it
            // again and its onComplete clears it. Only the failure branch clears it here.
            if (result.data != null && result.isSuccess) {
                val data = result.data
                if (data != null) {
                    sendForgotPasswordPhone(data.customerId.orEmpty(), data.securityCode.orEmpty())
                }
            } else {
                val message = result.friendlyMessage ?: result.exception
                if (currentState.modalState == ForgotPasswordModalStateEnum.SmsDialog) {
                    setState { copy(errorMessage = message.orEmpty()) }
                } else {
                    setState { copy(errorMessage = message.orEmpty()) }
                    SnackBarManager.showSnackBar(SnackBarData(message.orEmpty(), result.isSuccess))
                }
                setState { copy(isLoading = false) }
            }
        })
    }


    /**
     * customerId and securityCode come from the SMS check and are passed on to the reset screen
     * route.
     */
    private fun sendForgotPasswordPhone(customerId: String, securityCode: String) {
        setState { copy(isLoading = true) }

        launch({
            val result =
                forgotPasswordRepository.forgotPasswordPhone(phone = currentState.input.text)

            // Only the exact string "True" counts as success; null or any other value takes the
            // error branch.
            if (result.data == "True") {
                viewModelScope.launch {
                    // The dialog is closed before the navigation event so it does not stay over
                    // the next screen.
                    setState { copy(modalState = ForgotPasswordModalStateEnum.Unknown) }
                    setEvent(
                        ForgotPasswordViewEvent.Navigate(
                            NavSources.NavResetPasswordScreen(customerId, securityCode)
                        )
                    )
                }
            } else {
                val message = result.friendlyMessage ?: result.exception
                if (currentState.modalState == ForgotPasswordModalStateEnum.SmsDialog) {
                    setState { copy(errorMessage = message.orEmpty()) }
                } else {
                    setState { copy(errorMessage = message.orEmpty()) }
                    SnackBarManager.showSnackBar(SnackBarData(message.orEmpty(), result.isSuccess))
                }
            }
        }, onCompleted = {
            setState { copy(isLoading = false) }
        })
    }

    private fun sendForgotPasswordEmail() {
        setState { copy(isLoading = true) }

        launch({
            val result =
                forgotPasswordRepository.forgotPasswordEmail(email = currentState.input.text)

            // isEmailSent switches the screen to its sent state; onDifferentEmailClicked switches
            // it back.
            if (result.isSuccess) {
                setState { copy(isEmailSuccess = true) }
            } else {
                // The exception text is the fallback; either one is translated when a matching
                // localization key exists.
                val message = result.friendlyMessage ?: result.exception.orEmpty()
                SnackBarManager.showSnackBar(
                    SnackBarData(
                        if (isLocalRemoteExist(message)) {
                            localRemote(message)
                        } else {
                            message
                        }, result.isSuccess
                    )
                )
            }
        }, onCompleted = {
            setState { copy(isLoading = false) }
        })
    }

    private fun onDifferentEmailClicked() {
        // Pausing stops countdown updates while the user is back on the entry form.
        countDownTimer.pauseTimer()
        setState {
            copy(
                input = InputValue(""),
                isEmailSuccess = false
            )
        }
    }

    /**
     * Runs on every timer tick. Each tick launches a coroutine that stores the remaining seconds
     * in countDown.
     */
    private fun handleTimerValues(seconds: Int): Job {
        return viewModelScope.launch {
            setState {
                copy(timeLeft = seconds)
            }
        }
    }

    /**
     * Lets the screen clear a shown error, for example after the user edits the code.
     */
    fun clearErrorMessage() {
        setState {
            copy(errorMessage = "")
        }
    }

    /**
     * Forwards a screen-view analytics event to the Firebase service unchanged.
     */
    fun sendScreenEvent(screenName: String, screenClass: String) {
        firebaseService.sendScreenEvent(screenName, screenClass)
    }
}
