/*
 * Holds the account-settings screen state and turns screen events into state changes, analytics
 * calls or a logout request. The init block fills the name and token flag from the stored auth
 * model and remote config. Logout is guarded by isLoading and calls the login repository. On
 * success it clears the session through the authentication manager, emits ResetNavigation, then
 * refreshes the name.
 */
package com.zenlelor.profile.profilemenu

import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.authmanager.AuthenticationManager
import com.zenlelor.base.BaseViewModel
import com.zenlelor.base.IViewEvent
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.model.LogoutType
import com.zenlelor.network.login.repository.ILoginRepository

import javax.inject.Inject

class AccountSettingsViewModel @Inject constructor(
    private val authSharedPref: IAuthenticationSharedPref,
    private val remoteConfig: IRemoteConfig,
    private val authenticationManager: AuthenticationManager,
    private val firebaseService: FirebaseService,
    private val loginRepository: ILoginRepository
): BaseViewModel<AccountSettingsViewState, IViewEvent>() {

    override fun createInitialState(): AccountSettingsViewState {
        return AccountSettingsViewState()
    }

    init {
        // A missing auth model yields an empty name. A null or blank e-mail gives false without
        // consulting the remote-config value.
        setState {
            val envShowFirebaseTokenUsers = remoteConfig.isEnvShowFirebaseTokenUsers()
            val email = authSharedPref.getAuthModel()?.email
            copy(
                name = authSharedPref.getAuthModel()?.name ?: "",
                // Only users whose e-mail is listed in the remote config value see the token
                isEnvShowFirebaseTokenUsers = if (!email.isNullOrBlank()) envShowFirebaseTokenUsers.contains(email) else false,
            )
        }
    }

    /**
     * Unhandled events, including ShowSnackBar, OnNavigate and ResetNavigation, are forwarded
     * unchanged via setEvent for the screen to consume.
     */
    override fun onTriggerEvent(event: IViewEvent) {
        when (event) {
            AccountSettingsViewEvent.OnShowLogoutDialog -> onShowLogoutDialog()
            AccountSettingsViewEvent.Logout -> logout()
            is AccountSettingsViewEvent.SendScreenEvent -> firebaseService.sendScreenEvent(event.screenName, event.screenClass)
            AccountSettingsViewEvent.OnDismissDialog -> onDismissDialog()
            else -> setEvent(event)
        }
    }


    private fun onDismissDialog() = setState {
        copy(isShowLogoutDialog = false)
    }

    private fun onShowLogoutDialog() = setState {
        copy(isShowLogoutDialog = true)
    }


    private fun logout() {
        // Drops a repeated Logout while a request is in flight, so a double tap sends only one
        // logout call.
        if(uiState.value.isLoading) return
        setState { copy(isLoading = true) }
        launch(
            block = {
                val response = loginRepository.logout()
                if(!response.isSuccess) {
                    setState {
                        copy(isShowLogoutDialog = false, isLogoutSuccess = false, isLoading = false)
                    }
                    // Routed back through onTriggerEvent, which forwards it via setEvent. A null
                    // friendlyMessage falls back to the localized logout-failed text.
                    onTriggerEvent(AccountSettingsViewEvent.ShowSnackBar(response.friendlyMessage ?: localRemote("logout.failed")))
                } else {
                    // The local session is cleared only after the server accepts the logout. The
                    // name is then re-read from whatever auth model remains.
                    authenticationManager.doLogout(LogoutType.USER)
                    setEvent(AccountSettingsViewEvent.ResetNavigation)
                    setState {
                        copy(
                            name = authSharedPref.getAuthModel()?.name ?: "",
                            isShowLogoutDialog = false, isLogoutSuccess = true, isLoading = false
                        )
                    }
                }
            },
            onError = {
                setState {
                    // Only isLoading is reset here, so the dialog stays open and isLogoutSuccess
                    // is unchanged, letting the user retry.
                    copy(isLoading = false)
                }
            }
        )
    }
}
