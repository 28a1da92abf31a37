/*
 * Shows an SMS verification dialog whose state lives in a Hilt-provided SmsVerificationViewModel.
 * Caller parameters go into the view model as events, and the view model's events come back out to
 * the caller's callbacks. On first entry the dialog clears the stored code and starts the SMS
 * retriever with a launcher from rememberOtpMessageLauncher. That launcher's result is parsed by
 * the view model and written back as a code change. The receiver is unregistered when the dialog
 * leaves composition, and the dialog type picks which container draws the content.
 */
package com.zenlelor.components.dialog.smsverificationdialog

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import android.app.Activity
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.components.dialog.smsverificationdialog.container.HepsiPaySmsVerificationContainer
import com.zenlelor.components.dialog.smsverificationdialog.container.OnDeliverySmsVerificationContainer
import com.zenlelor.components.dialog.smsverificationdialog.container.OnDeliverySmsVerificationContainerV2
import com.zenlelor.components.dialog.smsverificationdialog.container.SavedCardSmsVerificationContainer
import com.zenlelor.components.dialog.smsverificationdialog.container.SmsVerificationContainer
import com.zenlelor.components.input.PhoneVisualTransformation
import com.zenlelor.network.savedcards.model.SavedCardTypeEnum
import com.google.android.gms.auth.api.phone.SmsRetriever

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SmsVerificationDialog(
    phoneNumber: String = "",
    errorMessage: String = "",
    timeLeft: Int = 0,
    onDismiss: () -> Unit = {},
    onVerify: (smsCode: String) -> Unit = {},
    onRepeat: () -> Unit = {},
    otpLength: Int = 5,
    isLoading: Boolean = false,
    smsVerificationType: SmsVerificationType = SmsVerificationType.Other,
    isPhoneMasked: Boolean = true,
    isRepeatEnabled: Boolean = true,
    isFullWidth: Boolean = true,
    onTimeEnd: () -> Unit = {},
    smsDescription: String? = null,
    smsTitle: String? = null,
    hasFocusOnStart: Boolean = true,
    dismissOnBackPress: Boolean = false,
    isBoldPhoneNumber: Boolean = false,
    isCodeMasked: Boolean = false,
) {
    val viewModel = hiltViewModel<SmsVerificationViewModel>()
    // Every container below reads this one state object, so the view model is the single source of
    // what the user sees, including the typed code.
    val viewState = viewModel.uiState.collectAsState()
    val isImeVisible = WindowInsets.isImeVisible
    val context = LocalContext.current

    val launcher =
        rememberOtpMessageLauncher(viewModel, viewState.value)

    // Keeps only the digits and hides the first six of them
    val maskedCode = if (isCodeMasked && phoneNumber.length >= 6) {
        val digits = phoneNumber.filter { it.isDigit() }
        // For "5550001122" this gives "*** *** 1122": eight mask characters replace six digits, so
        // the result is two characters longer than the digits.
        digits.replaceRange(0, 6, "*** *** ").toString()
    } else {
        phoneNumber
    }

    // The view model's mask uses '#' as its slot character, but the transformation below expects
    // 'x', so '#' is rewritten here.
    val phoneMask = viewState.value.phoneNumberMask.replace("#", "x")
    // One 'x' per character of the displayed code, so the unmasked pattern always matches the
    // code's length.
    val xMask = "x".repeat(maskedCode.length)
    val visualTransformation =
        remember(isPhoneMasked, xMask, phoneMask) { PhoneVisualTransformation(if (!isPhoneMasked) xMask else phoneMask, 'x') }
    // This is recomputed only when the displayed code, the masking flag or the mask changes, and
    // its text is what gets pushed to the view model further down.
    val phoneNumberMasked by remember(maskedCode, isPhoneMasked, visualTransformation) {
        derivedStateOf {
            visualTransformation.filter(AnnotatedString(maskedCode))
        }
    }

    // Pushes the dialog inputs into the view model and forwards its events to the callbacks
    LaunchedEffect(
        errorMessage,
        timeLeft,
        otpLength,
        phoneNumberMasked,
        isLoading,
        smsDescription,
        smsTitle,
        viewModel.uiEvent,
    ) {
        // Each value is sent only when it differs from the current state, so restarting the effect
        // does not emit redundant events.
        if (viewState.value.errorMessage != errorMessage) {
            viewModel.onTriggerEvent(
                SmsVerificationViewEvent.OnErrorMessageSet(errorMessage)
            )
        }

        if (viewState.value.timeLeft != timeLeft) {
            viewModel.onTriggerEvent(
                SmsVerificationViewEvent.OnTimeLeftSet(timeLeft)
            )
        }

        if (viewState.value.maxSmsSize != otpLength) {
            viewModel.onTriggerEvent(
                SmsVerificationViewEvent.OnMaxSmsSizeSet(otpLength)
            )
        }

        if (viewState.value.isLoading != isLoading) {
            viewModel.onTriggerEvent(
                SmsVerificationViewEvent.OnLoadingSet(isLoading)
            )
        }

        // A null description or title sends nothing, so the view model keeps whatever it held
        // before.
        smsDescription?.let {
            viewModel.onTriggerEvent(
                SmsVerificationViewEvent.OnSmsDescriptionSet(it)
            )
        }

        smsTitle?.let {
            viewModel.onTriggerEvent(
                SmsVerificationViewEvent.OnSmsTitleSet(it)
            )
        }

        // These two are sent on every restart. isBoldPhoneNumber is not an effect key, so changing
        // only that flag does not resend it.
        viewModel.onTriggerEvent(
            SmsVerificationViewEvent.OnIsBoldPhoneNumberSet(isBoldPhoneNumber)
        )

        viewModel.onTriggerEvent(
            SmsVerificationViewEvent.OnPhoneNumberMaskedSet(phoneNumberMasked.text)
        )

        // collect suspends until a key change or disposal cancels the effect, so it must stay
        // last; any step placed after it would never run.
        viewModel.uiEvent.collect {
            when (it) {
                is SmsVerificationViewEvent.OnDismiss -> {
                    onDismiss()
                }
                is SmsVerificationViewEvent.OnVerify -> {
                    // The code comes from the view model state, not from the phoneNumber parameter, so
                    // typed or auto-filled input is what gets verified.
                    onVerify(viewState.value.smsCode)
                }
                is SmsVerificationViewEvent.OnRepeat -> {
                    onRepeat()
                }
                is SmsVerificationViewEvent.OnTimeEnd -> {
                    onTimeEnd()
                }
                // State-setting events are handled by the view model alone.
                else -> Unit
            }
        }
    }

    // Runs once per entry into composition: the stored code is emptied before retrieval starts, so
    // only a newly received or typed code appears.
    LaunchedEffect(Unit) {
        viewModel.onTriggerEvent(
            SmsVerificationViewEvent.OnSmsCodeChanged("")
        )
        viewModel.startSmsRetriever(
            context,
            launcher
        )
    }

    // Pairs with startSmsRetriever above, so the receiver is released whenever the dialog leaves
    // composition.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.unregisterSmsReceiver(context)
        }
    }

    // Outside taps never dismiss. Back press dismisses only when the caller allows it, and full
    // width turns off the platform's default dialog width.
    Dialog(
        onDismissRequest = { onDismiss() },
        properties = DialogProperties(
            dismissOnBackPress = dismissOnBackPress,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = !isFullWidth,
        )
    ) {
        Box(
            modifier = Modifier
                .imePadding()
                .padding(
                    horizontal = 8.dp,
                    vertical = 0.dp,
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // The two delivery types are matched by equality, while SavedCard is matched by type
            // because it carries a card type. Any other type falls through to the generic
            // container, the only one that receives isRepeatEnabled and hasFocusOnStart.
            when {
                smsVerificationType == SmsVerificationType.DeliverySms -> {
                    OnDeliverySmsVerificationContainer(
                        viewState = viewState.value,
                        onTriggerEvent = viewModel::onTriggerEvent
                    )
                }
                smsVerificationType == SmsVerificationType.DeliverySmsV2 -> {
                    OnDeliverySmsVerificationContainerV2(
                        viewState = viewState.value,
                        onTriggerEvent = viewModel::onTriggerEvent,
                        isImeVisible = isImeVisible
                    )
                }

                smsVerificationType is SmsVerificationType.SavedCard -> {
                    when (smsVerificationType.type) {
                        SavedCardTypeEnum.HepsiPay -> {
                            HepsiPaySmsVerificationContainer(
                                viewState = viewState.value,
                                onTriggerEvent = viewModel::onTriggerEvent,
                                smsVerificationType = smsVerificationType,
                                isImeVisible = isImeVisible
                            )
                        }
                        SavedCardTypeEnum.MobilExpress -> {
                            SavedCardSmsVerificationContainer(
                                viewState = viewState.value,
                                onTriggerEvent = viewModel::onTriggerEvent,
                                smsVerificationType = smsVerificationType,
                                isImeVisible = isImeVisible
                            )
                        }
                    }
                }

                else -> {
                    SmsVerificationContainer(
                        viewState = viewState.value,
                        onTriggerEvent = viewModel::onTriggerEvent,
                        showResend = isRepeatEnabled,
                        smsVerificationType = smsVerificationType,
                        hasFocusOnStart = hasFocusOnStart,
                        animateCursor = isImeVisible
                    )
                }
            }
        }
    }
}

/**
 * Builds a remembered activity-result launcher for the SMS retriever's consent intent. Only an OK
 * result is processed, and its message text goes through handleOtpMessage. A non-null code is cut
 * to maxSmsSize and sent as a code change; a null message or null code changes nothing.
 */
@Composable
fun rememberOtpMessageLauncher(
    viewModel: SmsVerificationViewModel,
    viewState: SmsVerificationViewState
): ManagedActivityResultLauncher<Intent, ActivityResult> {
    return rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val message =
                result.data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
            val code = viewModel.handleOtpMessage(message)
            code?.let {
                // take keeps at most maxSmsSize characters, so a six-digit code with a limit of 5
                // becomes its first five digits, and a shorter code stays whole.
                val finalCode = it.take(viewState.maxSmsSize)
                viewModel.onTriggerEvent(
                    SmsVerificationViewEvent.OnSmsCodeChanged(
                        finalCode
                    )
                )
            }
        }
    }
}

/**
 * Passes a ten-digit code with code masking left off, so the preview shows the code through the
 * phone-pattern transformation unmasked.
 */
@Composable
private fun SmsVerificationDialogPreview() {
    SmsVerificationDialog(
        phoneNumber = "5550001122",
        errorMessage = "error",
        timeLeft = 180,
        onDismiss = {},
        onVerify = { _ -> },
        onRepeat = {}
    )
}
