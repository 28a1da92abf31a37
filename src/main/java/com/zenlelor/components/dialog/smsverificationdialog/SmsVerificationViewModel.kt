/*
 * Holds and updates the state of an SMS verification dialog and runs the SMS User Consent flow
 * that reads the incoming code. Each setter event replaces one field of an immutable state with
 * copy, while all other events are passed on to observers. startSmsRetriever starts the consent
 * request and registers a receiver that forwards results to the caller's launcher. That receiver
 * is stored so unregisterSmsReceiver can remove it later. handleOtpMessage then pulls the numeric
 * code out of the message text.
 */
package com.zenlelor.components.dialog.smsverificationdialog

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import androidx.activity.result.ActivityResultLauncher

import com.zenlelor.base.BaseViewModel
import com.zenlelor.components.dialog.smsverificationdialog.receiver.SmsBroadcastReceiver
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.google.android.gms.auth.api.phone.SmsRetriever

import javax.inject.Inject

class SmsVerificationViewModel @Inject constructor(
    private val settingsSharedPref: ISettingsSharedPref
) : BaseViewModel<SmsVerificationViewState, SmsVerificationViewEvent>() {
    /**
     * Seeds the state with the stored phone number mask and the current culture's right-to-left
     * flag; safeGetFalse turns the nullable culture lookup into a Boolean.
     */
    init {
        val maskPhoneNumber = ContentManager.getPhoneNumberMask()
        setState {
            copy(
                phoneNumberMask = maskPhoneNumber,
                isRightToLeftLanguage = settingsSharedPref.getCultureModel()?.isRightToLeftLanguage.safeGetFalse()
            )
        }
    }

    override fun createInitialState() = SmsVerificationViewState()
    /**
     * Set only by registerSmsReceiver, so it stays null until startSmsRetriever runs, and
     * unregisterSmsReceiver then has nothing to remove.
     */
    private var smsReceiver: SmsBroadcastReceiver? = null

    override fun onTriggerEvent(event: SmsVerificationViewEvent) {
        when (event) {
            is SmsVerificationViewEvent.OnSmsCodeChanged -> {
                setState { copy(smsCode = event.smsCode) }
            }

            is SmsVerificationViewEvent.OnMaxSmsSizeSet -> {
                setState { copy(maxSmsSize = event.maxSmsSize) }
            }

            is SmsVerificationViewEvent.OnErrorMessageSet -> {
                setState { copy(errorMessage = event.errorMessage) }
            }

            is SmsVerificationViewEvent.OnTimeLeftSet -> {
                setState { copy(timeLeft = event.timeLeft) }
                // Zero is written to the state first and then OnTimeEnd is emitted, so observers
                // that react to the end already see timeLeft as 0.
                if (event.timeLeft == 0) {
                    setEvent(SmsVerificationViewEvent.OnTimeEnd)
                }
            }

            is SmsVerificationViewEvent.OnPhoneNumberMaskedSet -> {
                setState { copy(phoneNumberMasked = event.phoneNumberMasked) }
            }

            is SmsVerificationViewEvent.OnLoadingSet -> {
                setState { copy(isLoading = event.isLoading) }
            }

            is SmsVerificationViewEvent.OnSmsDescriptionSet -> {
                setState { copy(smsDescription = event.smsDescription) }
            }

            is SmsVerificationViewEvent.OnSmsTitleSet -> {
                setState { copy(smsTitle = event.smsTitle) }
            }

            is SmsVerificationViewEvent.OnIsBoldPhoneNumberSet -> {
                setState { copy(isBoldPhoneNumber = event.isBoldPhoneNumber) }
            }

            else -> {
                // Events that carry no state change, such as OnTimeEnd, reach observers unchanged.
                setEvent(event)
            }
        }
    }


    /**
     * The consent request starts before the receiver is registered; the receiver gets the launcher
     * so it can start the consent intent when a message arrives.
     */
    fun startSmsRetriever(context: Context, launcher: ActivityResultLauncher<Intent>) {
        SmsRetriever.getClient(context).startSmsUserConsent("EXAMPLESHOP")
        registerSmsReceiver(context, launcher)
    }

    private fun registerSmsReceiver(context: Context, launcher: ActivityResultLauncher<Intent>) {
        smsReceiver = SmsBroadcastReceiver(launcher)
        val intentFilter =
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION).apply {
                addCategory(
                    Intent.CATEGORY_DEFAULT
                )
            }
        // The RECEIVER_EXPORTED flag exists only from API 33, so older versions use
        // the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(
                smsReceiver,
                intentFilter,
                SmsRetriever.SEND_PERMISSION,
                null,
                Context.RECEIVER_EXPORTED
            )
        } else {
            context.registerReceiver(smsReceiver, intentFilter)
        }
    }

    fun unregisterSmsReceiver(context: Context) {
        // Does nothing if no receiver was ever registered.
        smsReceiver?.let { context.unregisterReceiver(it) }
    }

    /**
     * Yields null both for a null message and for a message with no qualifying digits.
     */
    fun handleOtpMessage(message: String?): String? {
        return message?.let { extractOtp(it) }
    }

    private fun extractOtp(message: String): String? {
        // find returns the first match and takes up to six digits, so "Code 12345 sent" gives
        // "12345" and "12345678" gives "123456".
        val regex = "\\d{4,6}".toRegex()
        return regex.find(message)?.value
    }
}
