/*
 * Drives the login screen: it keeps a LoginViewState, takes LoginViewEvent input from the UI, and
 * signs the user in by password, by a stored refresh token after a biometric prompt, or by Google
 * sign-in followed by registration. For a password login, sendLogin first requests an OAuth token,
 * saves it to authSharedPref, then calls the login endpoint. On success it reports to the
 * analytics services, clears guest data, moves guest favourites and fetches the account. After
 * that fetch, fetchAndSaveAccountResponseModel either opens the fingerprint dialog or sends
 * OnNavigateBack. One-shot results reach the UI through setEvent, and loading flags and messages
 * live in the state.
 */
package com.zenlelor.profile.login.viewmodel

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zenlelor.analyser.Analyser
import com.zenlelor.analyser.adjust.AdjustService
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.authmanager.AuthenticationManager
import com.zenlelor.base.BaseViewModel
import com.zenlelor.cms.GenderHelper
import com.zenlelor.common.tracking.TrackingHelper
import com.zenlelor.components.input.InputValue
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.basketManager.IBasketSharedPref
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.models.SnackBarData
import com.zenlelor.network.account.repository.IAccountRepository
import com.zenlelor.network.favorite.repository.IFavoriteRepository
import com.zenlelor.network.login.repository.ILoginRepository
import com.zenlelor.network.register.repository.IRegisterRepository
import com.zenlelor.profile.login.LoginModalState
import com.zenlelor.profile.login.LoginViewEvent
import com.zenlelor.profile.login.LoginViewState
import com.zenlelor.profile.login.SocialLoginManager
import com.zenlelor.util.managers.SnackBarManager
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * State changes go through setState and currentState, and UI events through setEvent, all
 * inherited from BaseViewModel. authSharedPref, settingSharedPref and savedStateHandle are public,
 * while every other dependency is private.
 */
class LoginViewModel @Inject constructor(
    private val accountRepository: IAccountRepository,
    private val loginRepository: ILoginRepository,
    private val registerRepository: IRegisterRepository,
    private val favoriteRepository: IFavoriteRepository,
    private val trackingHelper: TrackingHelper,
    val authSharedPref: IAuthenticationSharedPref,
    val settingSharedPref: ISettingsSharedPref,
    val savedStateHandle: SavedStateHandle,
    private val basketSharedPref: IBasketSharedPref,
    @Named("versionName") private val versionName: String,
    private val amplitudeService: AmplitudeService,
    private val authenticationManager: AuthenticationManager,
    private val genderHelper: GenderHelper,
    private val insiderService: InsiderService,
    private val firebaseService: FirebaseService,
    private val adjustService: AdjustService,
    private val analyser: Analyser,
) : BaseViewModel<LoginViewState, LoginViewEvent>() {

    /**
     * Reads the URL and the variant name from the same Amplitude experiment once, at construction.
     * A missing variant or a missing key yields an empty string for that half of the pair.
     */
    private val dehaModelState = mutableStateOf(
        Pair(
            amplitudeService
                .getVariant("stil-asistani-model-a-b-n-testing-android")
                ?.get("aiAssistanturl") ?: "",
            amplitudeService
                .getVariant("stil-asistani-model-a-b-n-testing-android")
                ?.get("variant") ?: ""
        )
    )

    /**
     * Read by dehaUrl in init, so dehaModelState must be declared above the init block. Kotlin
     * runs initializers in textual order, so moving it below would read an uninitialized property.
     */
    val dehaModel: Pair<String, String> get() = dehaModelState.value

    init {
        // The URL is built from the auth model as it stands when the ViewModel is created. Nothing
        // in this class rebuilds it after a later login.
        val url = dehaUrl()
        setState {
            copy(
                dehaUrl = url
            )
        }
        setState {
            this@LoginViewModel.init()
        }
    }

    override fun createInitialState(): LoginViewState = LoginViewState()

    /**
     * Six event types are handled here. Every other event is passed through setEvent unchanged, so
     * the UI receives it as a one-shot event.
     */
    override fun onTriggerEvent(event: LoginViewEvent) {
        when (event) {
            is LoginViewEvent.OnLoginChange -> {
                onLoginChange(event.login)
            }

            is LoginViewEvent.OnLoginClicked -> {
                onLoginClicked()
            }

            is LoginViewEvent.OnPasswordChange -> {
                onPasswordChange(event.password)
            }

            is LoginViewEvent.OnFingerPrintButtonClicked -> {
                onFingerPrintButtonClicked()
            }

            is LoginViewEvent.OnLoginSelected -> {
                onLoginSelected(event.loginType)
            }

            is LoginViewEvent.GoogleLogin -> {
                handleGoogleSignIn(event.context)
            }

            else -> setEvent(event)
        }
    }

    /**
     * The value stored here is what fetchAndSaveAccountResponseModel checks after a successful
     * login to choose between the fingerprint dialog and navigating back.
     */
    fun setCanUseFingerprint(canUseFingerprint: Boolean) {
        setState { copy(canUseFingerprint = canUseFingerprint) }
    }

    /**
     * Switching the login type clears the typed login, so text entered for one type is not reused
     * for another. The password is kept.
     */
    private fun onLoginSelected(loginSelected: String) {
        setState {
            copy(
                login = InputValue(""),
                loginSelection = loginSelected
            )
        }
    }

    private fun onLoginChange(login: InputValue) {
        setState { copy(login = login.copy(text = login.text.lowercase(Locale.ROOT))) }
    }

    private fun onPasswordChange(password: InputValue) {
        setState { copy(password = password) }
    }

    private fun onLoginClicked() {
        // A request is sent only when currentState.validate() returns false. When it returns true,
        // nothing happens and no message is set here.
        if (!currentState.validate()) {
            sendLogin()
        }
    }

    /**
     * Fingerprint login needs a saved refresh token. Without one, a bottom error message is shown
     * for five seconds and then cleared. With one, the UI is asked to run the biometric prompt,
     * whose outcome comes back through onAuthenticationSuccess or onAuthenticationFailure.
     */
    private fun onFingerPrintButtonClicked() {
        if (authSharedPref.authModel?.refreshToken.isNullOrEmpty()) {
            viewModelScope.launch {
                setState {
                    copy(
                        modalState = LoginModalState.BottomErrorMessage(
                            message = "fastlogin.fingerprint.notactivated"
                        )
                    )
                }
                // The delay runs in viewModelScope, so clearing the ViewModel cancels it before
                // the modal is reset.
                delay(5000)
                setState {
                    copy(
                        modalState = LoginModalState.Unknown
                    )
                }
            }
        } else {
            setEvent(LoginViewEvent.BiometricAuthentication)
        }
    }

    /**
     * Starts loading and clears any earlier message. The guest id is read before any request and
     * sent with the login call, as an empty string when null.
     */
    private fun sendLogin() {
        setState { copy(isLocalLoading = true, serviceMessage = "") }
        // Both error callbacks of the outer launch end loading and show the generic error text.
        // Errors inside the nested launch are not covered by these callbacks.
        launch(
            onError = {
                setState { copy(isLocalLoading = false, serviceMessage = localRemote("global.err")) }
            },
            onErrorScreen = {
                setState { copy(isLocalLoading = false, serviceMessage = localRemote("global.err")) }
            },
            onCompleted = {},
            block = {
                val guestId = authSharedPref.guestId
                val authResponse = loginRepository.oauthToken(
                    username = currentState.login.text,
                    password = currentState.password.text
                )
                if (!authResponse.accessToken.isNullOrEmpty()) {
                    // The token is saved before the second request is made. If that login then
                    // fails, it is set back to null, so a half-finished login leaves no auth model
                    // behind.
                    authSharedPref.authModel = authResponse.toAuthModel()
                    // isLocalLoading stays true across the nested launch and is only cleared in
                    // its onCompleted.
                    launch(
                        onCompleted = {
                            setState { copy(isLocalLoading = false) }
                        },
                        block = {
                            val loginResponse = loginRepository.login(
                                login = currentState.login.text,
                                password = currentState.password.text,
                                guestId = guestId ?: ""
                            )
                            if (loginResponse.isSuccess) {
                                // The analytics services get the customer id, or an empty string
                                // when the response has no data.
                                firebaseService.sendLoginEvent(
                                    userId = loginResponse.data?.customerId ?: "",
                                    method = "login"
                                )
                                adjustService.sendLoginEvent()
                                insiderService.loginUserWithEmail(loginResponse.data?.email ?: "")
                                amplitudeService.sendLoginEvent(
                                    userId = loginResponse.data?.customerId ?: "",
                                    method = "login"
                                )
                                // Guest customer id, guest email and the basket gift card are
                                // cleared only after the login call succeeds.
                                authSharedPref.resetGuestCustomerId()
                                authSharedPref.resetGuestEmail()
                                basketSharedPref.resetGiftCard()
                                // The favourite move and the tracking call run in their own
                                // launches and do not block. fetchAndSaveAccountResponseModel is
                                // what decides where the flow ends.
                                moveGuestFavoriteItemsToCustomer()
                                fetchAndSaveAccountResponseModel()
                                trackingLogin()
                                trackingHelper.sendLoginEvent()
                                authenticationManager.doLoginTasks()
                            } else {
                                // Undoes the token saved above, then reports and shows the generic
                                // error.
                                authSharedPref.authModel = null
                                sendLoginError(localRemote("global.err"))
                                setState { copy(serviceMessage = localRemote("global.err")) }
                            }
                        }
                    )
                } else {
                    // The server's error description is preferred, and the generic text is used
                    // only when it is null. The same message is reported and stored in the state.
                    val message = authResponse.errorDescription ?: localRemote("global.err")
                    sendLoginError(message)
                    setState {
                        copy(
                            isLocalLoading = false,
                            serviceMessage = message
                        )
                    }
                }
            }
        )
    }

    /**
     * Sets loading again, stores the fetched account data in settings and calls
     * analyser.setConfigs. When this finishes, canUseFingerprint picks the next step: true opens
     * FingerPrintDialog, while false navigates back.
     */
    private fun fetchAndSaveAccountResponseModel() {
        setState { copy(isLocalLoading = true) }
        launch(
            onCompleted = {
                setState { copy(isLocalLoading = false) }
                if (this.currentState.canUseFingerprint) {
                    setState {
                        copy(
                            modalState = LoginModalState.FingerPrintDialog
                        )
                    }
                } else {
                    setEvent(LoginViewEvent.OnNavigateBack)
                }
            },
            block = {
                settingSharedPref.accountResponseModel = accountRepository.fetchAccount().data
                analyser.setConfigs()
            }
        )
    }

    /**
     * Runs in its own coroutine. Its outcome does not affect the rest of the login flow.
     */
    private fun moveGuestFavoriteItemsToCustomer() {
        launch({
            favoriteRepository.moveGuestFavoriteItemsToCustomer()
        })
    }

    /**
     * Closing the fingerprint dialog saves canUseFingerprint as false, then leaves the screen.
     */
    fun onDismissAndLoginDialog() {
        setState {
            copy(
                modalState = LoginModalState.Unknown
            )
        }
        authSharedPref.canUseFingerprint = false
        setEvent(LoginViewEvent.OnNavigateBack)
    }

    fun onAuthenticationSuccess() {
        // There are two callers. If the fingerprint dialog is showing after a fresh login, success
        // only turns fingerprint login on. Otherwise the prompt came from the fingerprint button,
        // and the stored refresh token is exchanged for a new auth model.
        if (currentState.modalState == LoginModalState.FingerPrintDialog) {
            authSharedPref.canUseFingerprint = true
            setEvent(LoginViewEvent.OnNavigateBack)
        } else {
            setState { copy(isLoading = true) }
            // OnNavigateBack is sent only at the end of the block, after the new auth model is
            // saved and the analytics events are sent. isLoading is cleared in onCompleted.
            launch(
                block = {
                    val response = accountRepository.refreshToken(authSharedPref.authModel?.refreshToken ?: "")
                    authSharedPref.authModel = response.toAuthModel()
                    firebaseService.sendLoginEvent(response.id ?: "", "login")
                    adjustService.sendLoginEvent()
                    insiderService.loginUserWithEmail(response.email ?: "")
                    amplitudeService.sendLoginEvent(response.id ?: "", "login")
                    trackingHelper.sendLoginEvent()
                    authSharedPref.resetGuestCustomerId()
                    authSharedPref.resetGuestEmail()
                    setEvent(LoginViewEvent.OnNavigateBack)
                },
                onCompleted = {
                    setState { copy(isLoading = false) }
                }
            )
        }
    }

    /**
     * A failed or cancelled prompt saves canUseFingerprint as false and leaves the screen,
     * whichever path started the prompt.
     */
    fun onAuthenticationFailure() {
        authSharedPref.canUseFingerprint = false
        setEvent(LoginViewEvent.OnNavigateBack)
    }

    /**
     * isLoading is set before the suspending Google call. A null user leads to the error branch,
     * which ends loading and shows a bottom message for five seconds.
     */
    private fun handleGoogleSignIn(context: Context) {
        viewModelScope.launch {
            setState { copy(isLoading = true) }
            val firebaseUser = SocialLoginManager().googleCredentialSignIn(context)
            firebaseUser?.let { user ->
                val nameParts = user.displayName.orEmpty().trim().split("\\s+".toRegex())
                // Everything except the last word is the first name; the last word is the surname
                val name = if (nameParts.size > 1) {
                    nameParts.dropLast(1).joinToString(" ")
                } else {
                    // A single word fills both fields: "Cher" gives the name "Cher" and the
                    // surname "Cher". A blank display name splits to one empty word, so both
                    // fields are empty.
                    nameParts.firstOrNull().orEmpty()
                }
                val surname = nameParts.lastOrNull().orEmpty()
                val email = user.email.orEmpty()
                val googleId = user.uid
                // Loading started above is left running here, and googleRegister decides when it
                // ends.
                googleRegister(name, surname, email, googleId)
            } ?: run {
                setState { copy(isLoading = false) }
                sendLoginError(localRemote("global.err"))
                setState {
                    copy(
                        modalState = LoginModalState.BottomErrorMessage(
                            message = localRemote("global.err")
                        )
                    )
                }
                delay(5000)
                setState {
                    copy(
                        modalState = LoginModalState.Unknown
                    )
                }
            }
        }
    }

    /**
     * Registers with Google, then requests a token with the customer id as username, the Google
     * uid as password and the third flag true. Unlike sendLogin, there is no separate login call,
     * no gift-card reset and no trackingLogin. The account fetch still ends the flow through the
     * fingerprint dialog or navigation.
     */
    private fun googleRegister(name: String, surname: String, email: String, googleId: String) {
        launch({
            val registerResponse = registerRepository.registerWithGoogle(name, surname, email, googleId)
            if (registerResponse.isSuccess) {
                val loginResponse = loginRepository.oauthToken(
                    registerResponse.data?.customerId ?: "",
                    googleId,
                    true
                )
                if (!loginResponse.accessToken.isNullOrEmpty()) {
                    // The account-related values sent to analytics come from the token response
                    // itself (id and email), not from a login response.
                    authSharedPref.authModel = loginResponse.toAuthModel()
                    firebaseService.sendLoginEvent(loginResponse.id ?: "", "login")
                    adjustService.sendLoginEvent()
                    insiderService.loginUserWithEmail(loginResponse.email ?: "")
                    amplitudeService.sendLoginEvent(loginResponse.id ?: "", "login")
                    trackingHelper.sendLoginEvent()
                    authSharedPref.resetGuestCustomerId()
                    authSharedPref.resetGuestEmail()
                    moveGuestFavoriteItemsToCustomer()
                    fetchAndSaveAccountResponseModel()
                    authenticationManager.doLoginTasks()
                } else {
                    setState { copy(isLoading = false) }
                    // When the token request fails without an error description, loading stops but
                    // no snackbar or message is shown.
                    loginResponse.errorDescription?.let {
                        showSnackBar(it)
                        setState { copy(serviceMessage = loginResponse.errorDescription) }
                    }
                }
            } else {
                // Falls back from friendlyMessage to exception to an empty string. That message is
                // shown in a snackbar and stored in the state.
                val message = registerResponse.friendlyMessage ?: registerResponse.exception ?: ""
                showSnackBar(message)
                setState {
                    copy(
                        serviceMessage = message
                    )
                }
                setState {
                    copy(
                        isLoading = false
                    )
                }
            }
        })
    }

    /**
     * Every non-success message is also reported through sendLoginError. Because every call here
     * uses the default of false, each Google failure is reported once through this path.
     */
    private fun showSnackBar(message: String, isSuccess: Boolean = false) {
        if (isSuccess.not()) {
            sendLoginError(message)
        }
        SnackBarManager.showSnackBar(
            SnackBarData(
                message = message,
                isSuccess = isSuccess
            )
        )
    }

    /**
     * Tags the error in Insider, then sends a Firebase error event that includes a class name
     * taken from the current stack.
     */
    private fun sendLoginError(message: String){
        insiderService.tagLoginErrorEvent(message)
        // The class name comes from the first stack frame whose file name ends in ".kt", with the
        // suffix removed; for example, "LoginViewModel.kt" becomes "LoginViewModel". If no frame
        // matches, it is "Unknown".
        val className = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") == true }
            ?.fileName
            ?.removeSuffix(".kt")
            ?: "Unknown"

        Timber.d("ClassNameLog:: className: $className")
        firebaseService.sendLoginErrorEvent("login_error", className, "login", "false", message)
    }

    /**
     * Runs in its own coroutine, so the login flow does not wait for it.
     */
    private fun trackingLogin() {
        launch({
            trackingHelper.trackingSetEvent("UserLogin")
        })
    }

    /**
     * Appends query parameters to the experiment URL. Uri.Builder encodes each value, so the full
     * name "Ana Lopez" becomes "fullName=Ana%20Lopez". When there is no auth model, the user
     * fields are sent as empty values.
     */
    private fun dehaUrl(): String = Uri.parse(dehaModel.first)
        .buildUpon()
        .apply {
            appendQueryParameter("customerId", authSharedPref.authModel?.id.orEmpty())
            appendQueryParameter("genderTypeId", genderHelper.getGenderId())
            appendQueryParameter("fullName", authSharedPref.authModel?.name.orEmpty())
            appendQueryParameter("birthdate", authSharedPref.authModel?.birthdate.orEmpty())
            appendQueryParameter("giftClubTypeId", authSharedPref.authModel?.giftClubTypeId.orEmpty())
            appendQueryParameter("isApp", "true")
            appendQueryParameter("variant", dehaModel.second)
        }.build().toString()

    /**
     * Pass-throughs to the analytics services. Neither one changes the state.
     */
    fun sendScreenEvent(screenName: String, screenClass: String) = firebaseService.sendScreenEvent(screenName, screenClass)

    fun sendLoginViewEvent(){
        adjustService.sendLoginViewEvent()
    }
}
