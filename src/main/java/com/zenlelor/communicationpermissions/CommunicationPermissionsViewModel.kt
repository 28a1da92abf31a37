/*
 * Holds the communication permissions screen's state and turns its events into state changes and
 * network calls. Toggle events copy one flag into state. fetchAccount seeds the email, SMS and
 * call flags from the account, and fetchNotificationPermission reads the system setting into the
 * push flag. Saving sends all four flags from the current state, so both fetches should run before
 * the user can save. A successful save raises the success dialog, which onDialogDismiss clears.
 */
package com.zenlelor.communicationpermissions

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.network.account.repository.IAccountRepository
import com.zenlelor.network.communicationpermissions.repository.ICommunicationPermissionsRepository
import com.useinsider.insider.Insider
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import timber.log.Timber

@HiltViewModel
class CommunicationPermissionsViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val communicationPermissionsRepository: ICommunicationPermissionsRepository,
    private val accountRepository: IAccountRepository,
    private val firebaseService: FirebaseService
) : BaseViewModel<CommunicationPermissionsViewState, CommunicationPermissionsViewEvent>() {

    override fun createInitialState() =
        CommunicationPermissionsViewState()

    /**
     * Back and any event not listed, here OnOpenNotificationSettings, go through setEvent
     * unchanged for the screen to handle; the rest only change state or start the save.
     */
    override fun onTriggerEvent(event: CommunicationPermissionsViewEvent) {
        when (event) {
            is CommunicationPermissionsViewEvent.OnBackClicked -> setEvent(event)
            is CommunicationPermissionsViewEvent.OnSaveClicked -> onSaveClicked()
            is CommunicationPermissionsViewEvent.OnEmailPermissionChanged -> onEmailPermissionChanged(
                event.isEmailPermissionAccepted
            )
            is CommunicationPermissionsViewEvent.OnSmsPermissionChanged -> onSmsPermissionChanged(
                event.isSmsPermissionAccepted
            )
            is CommunicationPermissionsViewEvent.OnCallPermissionChanged -> onCallPermissionChanged(
                event.isCallPermissionAccepted
            )
            else -> setEvent(event)
        }
    }

    private fun onEmailPermissionChanged(isEmailPermissionAccepted: Boolean) {
        setState { copy(isEmailPermissionAccepted = isEmailPermissionAccepted) }
    }

    private fun onSmsPermissionChanged(isSmsPermissionAccepted: Boolean) {
        setState { copy(isSmsPermissionAccepted = isSmsPermissionAccepted) }
    }

    private fun onCallPermissionChanged(isCallPermissionAccepted: Boolean) {
        setState { copy(isCallPermissionAccepted = isCallPermissionAccepted) }
    }

    private fun onSaveClicked() {
        sendUpdateNewsLetter()
    }

    fun onDialogDismiss() {
        setState { copy(modalState = CommunicationPermissionsModalStateEnum.Unknown) }
    }

    /**
     * Copies the account's newsletter flags into the SMS, email and call toggles; on a failed
     * response or missing data the toggles keep their current values.
     */
    fun fetchAccount() {
            launch({
                val response = accountRepository.fetchAccount()
                if (response.isSuccess) {
                    response.data?.run {
                        setState {
                            copy(
                                isSmsPermissionAccepted = newsLetterSubscribeIsSendSms.safeGetFalse(),
                                isEmailPermissionAccepted = newsLetterSubscribeIsSubscriber.safeGetFalse(),
                                isCallPermissionAccepted = newsLetterSubscribeIsCallSubscriber.safeGetFalse()
                            )
                        }
                    }
                }
            })
    }

    /**
     * Reads whether the app may post notifications at all, so turning notifications off in system
     * settings shows up as push off the next time this runs.
     */
    fun fetchNotificationPermission() {
        val isPushNotificationPermissionAccepted =
            NotificationManagerCompat.from(context).areNotificationsEnabled()

        setState {
            copy(isPushNotificationPermissionAccepted = isPushNotificationPermissionAccepted)
        }
        // Mirrors the same value to Insider's current user; when there is no current user the call
        // is skipped.
        Insider.Instance.getCurrentUser()?.setPushOptin(isPushNotificationPermissionAccepted)
    }

    /**
     * All four flags are read from currentState inside the launched block, so toggles made before
     * save are included; on failure nothing in state changes.
     */
    private fun sendUpdateNewsLetter() {
        launch({
            val response = communicationPermissionsRepository.updateNewsletter(
                currentState.isSmsPermissionAccepted,
                currentState.isEmailPermissionAccepted,
                currentState.isPushNotificationPermissionAccepted,
                currentState.isCallPermissionAccepted
            )
            if (response.isSuccess) {
                if (currentState.isEmailPermissionAccepted)
                {
                    // Name of the first Kotlin source file on the current call stack
                    val stackTraceElements = Thread.currentThread().stackTrace
                    // Takes the file name of the first frame from a Kotlin file; since this code
                    // runs in this file, that is normally CommunicationPermissionsViewModel. If no
                    // frame matches, the name is "Unknown".
                    val className = stackTraceElements.firstOrNull { element-> element.fileName?.endsWith(".kt") == true }?.fileName?.removeSuffix(".kt") ?: "Unknown"
                    Timber.d("ClassNameLog:: className: $className");
                    firebaseService.sendSubscribeToNewsletterEvent(
                        "subscribe_newsletter",
                        className
                    )
                }
                // A null friendlyMessage becomes an empty responseMessage; the success dialog stays up
                // until onDialogDismiss resets modalState.
                setState {
                    copy(
                        responseMessage = response.friendlyMessage ?: "",
                        modalState = CommunicationPermissionsModalStateEnum.SuccessDialog
                    )
                }
            }
        })
    }

    /**
     * Passes the screen name and class straight to the analytics service.
     */
    fun sendScreenEvent(screenName: String, screenClass: String) {
        firebaseService.sendScreenEvent(screenName, screenClass)
    }
}
