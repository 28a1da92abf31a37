/*
 * Holds the guest login screen's state and turns its events into state changes or forwarded
 * events. The init block seeds state from saved arguments and adds an email rule. A click
 * validates, then calls the repository. On success it sends analytics, stores the guest email and
 * emits the success event for the user's origin. On failure it redirects to login/register or
 * shows a snackbar.
 */
package com.zenlelor.profile.guestlogin

import androidx.lifecycle.SavedStateHandle
import com.zenlelor.analyser.adjust.AdjustService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.extensions.safeGetTrue
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.localRemote
import com.zenlelor.models.SnackBarData
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.login.repository.ILoginRepository
import com.zenlelor.util.managers.SnackBarManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import timber.log.Timber

@HiltViewModel
class GuestLoginViewModel @Inject constructor(
    private val authSharedPref: IAuthenticationSharedPref,
    private val loginRepository: ILoginRepository,
    val savedStateHandle: SavedStateHandle,
    private val firebaseService: FirebaseService,
    private val adjustService: AdjustService
)
    : BaseViewModel<GuestLoginViewState, GuestLoginViewEvent>() {

    /**
     * Origin flags and checkout JSON are read once from the SavedStateHandle; a missing key leaves
     * its nullable field null.
     */
    init{
        setState {
            copy(
                isFullScreen = safeGetTrue(savedStateHandle.get<Boolean?>("isFullScreen")),
                loginValidationList = listOf(
                    TextValidation(
                        message = localRemote("email.v.notvalid"),
                        validate = {
                            val regex = Regex(ContentManager.globalSettings?.emailRegex.orEmpty())
                            regex.matches(it).not()
                        }
                    )
                ),
                isComeFromCheckout = savedStateHandle.get<Boolean?>("isComeFromCheckout"),
                isComeFromBasket = savedStateHandle.get<Boolean?>("isComeFromBasket"),
                shoppingCartCheckoutModelJson = savedStateHandle.get<String?>("shoppingCartCheckoutModelJson")
            )
        }
    }
    override fun createInitialState(): GuestLoginViewState = GuestLoginViewState()
    /**
     * Only input, checkbox and click events change state here; every other event is passed
     * unchanged to setEvent for the screen to handle.
     */
    override fun onTriggerEvent(event: GuestLoginViewEvent) {
        when(event){
            is GuestLoginViewEvent.OnGuestLoginChange -> {
                onGuestLoginChange(event.login)
            }
            is GuestLoginViewEvent.OnSubscriberContractAccepted -> {
                setState {
                    copy(isSubscriberContractAccepted = event.isChecked)
                }
            }
            GuestLoginViewEvent.OnGuestLoginClicked -> {
                onGuestLoginClicked()
            }
            else -> {
                setEvent(event)
            }
        }
    }

    fun sendScreenEvent(screenName: String, screenClass: String){
        firebaseService.sendScreenEvent(screenName, screenClass)
    }

    private fun onGuestLoginChange(loginInputValue: InputValue){
        setState {
            copy(
                login = loginInputValue
            )
        }
    }

    private fun onGuestLoginClicked(){
        // A true result from validate() ends the click, so no request is sent.
        if (currentState.validate())
            return

        sendGuestLogin()
    }

    private fun sendGuestLogin(){
        // Set before launching; onFinally clears it after either outcome.
        setState {
            copy(
                isLoading = true
            )
        }

        launch(
            block = {
                with(loginRepository.guestLogin(currentState.login.text)){
                    if (isSuccess){
                        // The reported class name comes from the first stack frame whose source
                        // file ends in .kt; a frame in Foo.kt gives Foo, and a null file name
                        // gives Unknown.
                        val stackTraceElement = Thread.currentThread().stackTrace.firstOrNull {
                            it.fileName?.endsWith(".kt") == true
                        }
                        val className = stackTraceElement?.fileName?.removeSuffix(".kt") ?: "Unknown"
                        Timber.d("ClassNameLog:: className: $className")
                        firebaseService.sendGuestCheckoutEvent(screenName = "guest_checkout", screenClass = className)

                        adjustService.sendGuestEntryEvent()
                        authSharedPref.setCustomerGuestEmail(currentState.login.text)

                        // Checkout is checked before basket, so checkout wins if both flags are
                        // set; profile is the fallback.
                        if (safeGetFalse(currentState.isComeFromCheckout)) {
                            setEvent(GuestLoginViewEvent.OnGuestLoginSuccessCheckout)
                        } else if (safeGetFalse(currentState.isComeFromBasket)){
                            setEvent(GuestLoginViewEvent.OnGuestLoginSuccessBasket)
                        } else {
                            setEvent(GuestLoginViewEvent.OnGuestLoginSuccessProfile)
                        }
                        return@with
                    }

                    // On failure, status id "10" redirects to login/register with argument 0, but
                    // only if the region enables registration.
                    if(statusId == "10" && safeGetFalse(ContentManager.regionsSettingModel?.isRegisteredEnable)) {
                        setEvent(GuestLoginViewEvent.OnNavigate(NavSources.NavLoginRegisterScreen(0)))
                        return@with
                    }

                    // The message uses friendlyMessage, then exception, then empty text; isSuccess
                    // is false here because success returned earlier.
                    SnackBarManager.showSnackBar(SnackBarData((friendlyMessage ?: exception).orEmpty(), isSuccess))
                 }
            },
            onError = {},
            onCompleted = {
                setState {
                    copy(
                        isLoading = false
                    )
                }
            }
        )
    }
}
