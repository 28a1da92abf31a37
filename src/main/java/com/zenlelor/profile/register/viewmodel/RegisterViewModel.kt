/*
 * Drives a registration form screen: edit events copy new field values into an immutable view
 * state, and a register click checks the form and the required consents before either sending a
 * phone confirmation SMS or registering directly, depending on region settings. On the SMS path a
 * dialog opens with a countdown, and a correct code starts registration with that code. After a
 * successful registration the code sends sign-up events, requests an OAuth token and logs in with
 * the stored guest id, moves guest favorites, clears guest data, and then either validates the
 * phone for the new customer or fetches the account before navigating back. Requests go through
 * the base class launch helper, mostly setting isRequestState true before the call and false in
 * the success handler. Failures appear in a snackbar or inside the SMS dialog and are reported as
 * sign-up or login error events.
 */
package com.zenlelor.profile.register.viewmodel

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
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
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.basketManager.IBasketSharedPref
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.models.SnackBarData
import com.zenlelor.network.account.repository.IAccountRepository
import com.zenlelor.network.favorite.repository.IFavoriteRepository
import com.zenlelor.network.login.repository.ILoginRepository
import com.zenlelor.network.register.repository.IRegisterRepository
import com.zenlelor.profile.personalinformation.GenderTypesEnum
import com.zenlelor.profile.register.RegisterModalStateEnum
import com.zenlelor.profile.register.RegisterViewEvent
import com.zenlelor.profile.register.RegisterViewState
import com.zenlelor.util.CountDownTimerManager
import com.zenlelor.util.managers.SnackBarManager
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The repositories make the network calls, and the shared-pref interfaces hold the auth, settings
 * and basket data that login reads and resets. The remaining services receive events or run the
 * post-registration setup.
 */
class RegisterViewModel @Inject constructor(
    private val registerRepository: IRegisterRepository,
    internal val authSharedPref: IAuthenticationSharedPref,
    internal val settingSharedPref: ISettingsSharedPref,
    internal val loginRepository: ILoginRepository,
    private val accountRepository: IAccountRepository,
    private val favoriteRepository: IFavoriteRepository,
    internal val basketSharedPref: IBasketSharedPref,
    @Named("versionName") private val versionName: String,
    private val amplitudeService: AmplitudeService,
    private val authenticationManager: AuthenticationManager,
    private val genderHelper: GenderHelper,
    private val insiderService: InsiderService,
    private val firebaseService: FirebaseService,
    private val adjustService: AdjustService,
    private val analyser: Analyser,
    private val trackingHelper: TrackingHelper,
) : BaseViewModel<RegisterViewState, RegisterViewEvent>() {

    /**
     * Both entries come from the same experiment variant. Each becomes empty when the variant or
     * key is absent. The value is read once, when the view model is built.
     */
    private val dehaModelState = mutableStateOf(
        Pair(
            amplitudeService.getVariant("stil-asistani-model-a-b-n-testing-android")?.get("aiAssistanturl").orEmpty(),
            amplitudeService.getVariant("stil-asistani-model-a-b-n-testing-android")?.get("variant").orEmpty()
        )
    )
    /**
     * Read-only view of the pair: first is the assistant URL and second is the variant name.
     * dehaUrl uses both.
     */
    val dehaModel: Pair<String, String> get() = dehaModelState.value

    /**
     * Each value the timer produces goes to handleTimerValues, which stores it as
     * timeLeft. The timer is started only after an SMS was reported as sent.
     */
    internal val countDownTimer =
        CountDownTimerManager(180, viewModelScope, ::handleTimerValues)

    /**
     * Property initializers and this block run in declaration order, so dehaModelState is ready
     * when dehaUrl reads it. Moving this block above that property would read an uninitialized
     * value.
     */
    init {
        val dehaUrl = dehaUrl()
        setState {
            copy(
                dehaUrl = dehaUrl,
                customerIsRegisterButtonTextEnabled = ContentManager.regionsSettingModel?.customerIsRegisterButtonTextEnabled.safeGetFalse()
            )
        }
        // Runs after the first copy, so the state's own init already sees the URL and the button
        // text flag.
        setState { this@RegisterViewModel.init() }
    }

    override fun createInitialState(): RegisterViewState =
        RegisterViewState()

    /**
     * Events without a handler here, such as navigation events, are passed on unchanged through
     * setEvent for the screen to consume.
     */
    override fun onTriggerEvent(event: RegisterViewEvent) =
        when (event) {
            is RegisterViewEvent.OnNameChange -> onNameChange(event.name)
            is RegisterViewEvent.OnSurnameChange -> onSurnameChange(event.surname)
            is RegisterViewEvent.OnEmailChange -> onEmailChange(event.email)
            is RegisterViewEvent.OnPhoneNumberChange -> onPhoneNumberChange(event.phoneNumber)
            is RegisterViewEvent.OnPasswordChange -> onPasswordChange(event.password)
            is RegisterViewEvent.OnBirthDayChange -> onBirthDayChange(event.birthDay)
            is RegisterViewEvent.OnBirthMonthChange -> onBirthMonthChange(event.birthMonth)
            is RegisterViewEvent.OnBirthYearChange -> onBirthYearChange(event.birthYear)
            is RegisterViewEvent.OnGenderChange -> onGenderChange(event.gender)
            is RegisterViewEvent.OnSubscriberContractAccepted -> onSubscriberContractAccepted(
                event.isApproved
            )

            is RegisterViewEvent.OnRegisterContractAccepted -> onRegisterContractAccepted(event.isApproved)
            is RegisterViewEvent.OnPromotionContractForeignCountries -> onPromotionContractForeignCountries(
                event.isApproved
            )

            is RegisterViewEvent.OnKvkkAccepted -> onKvkkAccepted(event.isApproved)
            // OnRegisterClicked is an object, so it is matched by equality rather than by type.
            RegisterViewEvent.OnRegisterClicked -> onRegisterClicked()
            else -> setEvent(event)
        }

    private fun onNameChange(name: InputValue) {
        setState {
            copy(
                name = name
            )
        }
    }

    private fun onSurnameChange(surname: InputValue) {
        setState {
            copy(
                surname = surname
            )
        }
    }

    private fun onEmailChange(email: InputValue) {
        setState {
            copy(
                email = email
            )
        }
    }

    private fun onPhoneNumberChange(phoneNumber: InputValue) {
        // Any change that contains a non-digit is dropped, and the previous value stays. For
        // example "53a" is rejected. Empty text passes, because all on an empty string is true, so
        // clearing the field still works.
        if (phoneNumber.text.all { it.isDigit() }.not()) return

        setState {
            copy(
                phoneNumber = phoneNumber
            )
        }
    }

    /**
     * The touched flag follows the text: it is true while there is text and false again after
     * clearing. A register click forces it to true.
     */
    private fun onPasswordChange(password: InputValue) {
        setState {
            copy(
                password = password,
                isPasswordInputTouched = password.text.isNotEmpty()
            )
        }
    }

    /**
     * Birth date parts arrive as raw strings and are only wrapped here. Checking happens in
     * validateAll on register click.
     */
    private fun onBirthDayChange(birthDay: String) {
        setState {
            copy(
                birthDay = InputValue(birthDay)
            )
        }
    }

    private fun onBirthMonthChange(birthMonth: String) {
        setState {
            copy(
                birthMonth = InputValue(birthMonth)
            )
        }
    }

    private fun onBirthYearChange(birthYear: String) {
        setState {
            copy(
                birthYear = InputValue(birthYear)
            )
        }
    }

    private fun onGenderChange(gender: String) {
        setState {
            copy(gender = gender)
        }
    }

    /**
     * Accepting clears the error flag. Unchecking keeps the current flag, so an error appears only
     * after a register click sets it. The other three consent handlers below follow the same rule.
     */
    private fun onSubscriberContractAccepted(isSubscriberContractAccepted: Boolean) {
        setState {
            copy(
                isSubscriberContractAccepted = isSubscriberContractAccepted,
                showSubscriberContractError = if (isSubscriberContractAccepted) false else showSubscriberContractError
            )
        }
    }

    private fun onPromotionContractForeignCountries(isPromotionContractForeignCountries: Boolean) {
        setState {
            copy(
                isPromotionContractForeignCountries = isPromotionContractForeignCountries,
                showPromotionContractForeignCountriesError = if (isPromotionContractForeignCountries) false else showPromotionContractForeignCountriesError
            )
        }
    }

    private fun onRegisterContractAccepted(isRegisterContractAccepted: Boolean) {
        setState {
            copy(
                isRegisterContractAccepted = isRegisterContractAccepted,
                showRegisterContractError = if (isRegisterContractAccepted) false else showRegisterContractError
            )
        }
    }

    private fun onKvkkAccepted(isKvkkAccepted: Boolean) {
        setState {
            copy(
                isKvkkAccepted = isKvkkAccepted,
                showKvkkAcceptedError = if (isKvkkAccepted) false else showKvkkAcceptedError
            )
        }
    }

    /**
     * The password is marked as touched first, so its error shows even if the user never typed in
     * it.
     */
    private fun onRegisterClicked() {
        setState {
            copy(
                isPasswordInputTouched = true
            )
        }


        // This is a var because the consent checks below can add errors. Every check runs even
        // after the first failure, so all error flags are set in one click.
        var hasAnyError = currentState.validateAll()

        // Outside Turkey the Kvkk consent is always required, and the subscriber and register
        // contracts are required only when customerIsRegisterButtonTextEnabled is set. In Turkey
        // both contracts are required and Kvkk is not checked. Example: not Turkey, the flag off,
        // Kvkk accepted and no contracts accepted gives no consent error.
        if (currentState.isTurkey.not()) {
            if (currentState.isKvkkAccepted.not()) {
                setState {
                    copy(
                        showKvkkAcceptedError = true
                    )
                }
                hasAnyError = true
            }

            if (currentState.customerIsRegisterButtonTextEnabled) {
                if (currentState.isSubscriberContractAccepted.not()) {
                    setState {
                        copy(
                            showSubscriberContractError = true
                        )
                    }
                    hasAnyError = true
                }

                if (currentState.isRegisterContractAccepted.not()) {
                    setState {
                        copy(
                            showRegisterContractError = true
                        )
                    }
                    hasAnyError = true
                }
            }
        } else {
            if (currentState.isSubscriberContractAccepted.not()) {
                setState {
                    copy(
                        showSubscriberContractError = true
                    )
                }
                hasAnyError = true
            }

            if (currentState.isRegisterContractAccepted.not()) {
                setState {
                    copy(
                        showRegisterContractError = true
                    )
                }
                hasAnyError = true
            }
        }



        // Nothing is sent while any field or consent error remains.
        if (hasAnyError) return

        val regionSettings = ContentManager.regionsSettingModel

        // SMS confirmation is used only when SMS verification is on and the phone field is not
        // disabled. Example: verification on but the phone field disabled registers directly,
        // sending whatever sms value the state holds.
        if (regionSettings?.registerSmsVerificationEnabled.safeGetFalse() && regionSettings?.mobilePhoneFormFieldDisabled.safeGetFalse().not()) {
            sendRegisterPhoneConfirmationSms()
        } else {
            sendRegistrationRequest()
        }
    }

    /**
     * The code is stored first, and then the whole form is checked again, so a form error also
     * blocks the code check.
     */
    fun onSmsContinueClicked(sms: String) {
        setState {
            copy(sms = sms)
        }

        val hasAnyError = currentState.validateAll()

        if (hasAnyError) return

        checkRegisterPhoneConfirmationSms()
    }

    /**
     * Resends through the same path, which reopens the dialog and restarts the countdown when the
     * server reports the SMS as sent.
     */
    fun onSmsRepeatClicked() {
        sendRegisterPhoneConfirmationSms()
    }

    /**
     * Marks a request in progress and clears any previous phone error message before the call.
     */
    private fun sendRegisterPhoneConfirmationSms() {
        setState {
            copy(isLoading = true)
        }

        setState {
            copy(invalidWrongPhoneNumberMessage = "")
        }

        launch(
            block = {
                val response = registerRepository.sendRegisterPhoneConfirmationSms(
                    phoneNumber = currentState.phoneNumber.text,
                    email = currentState.email.text
                )
                val data = response.data

                if (data?.isSMSSend.safeGetFalse()) {
                    // Shows the SMS dialog and starts the countdown in a coroutine launched on
                    // viewModelScope.
                    viewModelScope.launch {
                        setState {
                            copy(
                                modalState = RegisterModalStateEnum.SmsDialog
                            )
                        }
                        countDownTimer.startTimer()
                    }
                } else {
                    // The friendly message wins over the exception text. When both are null, no
                    // snackbar appears and the stored message is empty.
                    val errorMessage = response.friendlyMessage ?: response.exception
                    errorMessage?.let(::showSnackBar)

                    // The flags take response.isSuccess. A successful response whose data says no
                    // SMS was sent therefore sets them to true.
                    setState {
                        copy(
                            invalidWrongPhoneNumber = response.isSuccess,
                            isCancelCountdownDialogVisibilityEnabled = response.isSuccess,
                            invalidWrongPhoneNumberMessage = errorMessage.orEmpty()
                        )
                    }
                }
                setState {
                    // The progress flag is reset in the success handler and in the error handler.
                    copy(isLoading = false)
                }
            },
            onError = {
                setState {
                    copy(isLoading = false)
                }
                showSnackBar(localRemote("global.err"))
            }
        )
    }

    /**
     * Sends the phone number and the stored code to the server. A match continues registration,
     * and a mismatch reports the error.
     */
    private fun checkRegisterPhoneConfirmationSms() {
        setState {
            copy(isLoading = true)
        }

        launch(
            block = {
                val response = registerRepository.checkRegisterPhoneConfirmationSms(
                    phoneNumber = currentState.phoneNumber.text,
                    sms = currentState.sms
                )

                if (response.isSuccess) {
                    // Registration runs in its own launch with the stored sms. The dialog is
                    // closed right after it is started.
                    sendRegistrationRequest()

                    setState {
                        copy(
                            modalState = RegisterModalStateEnum.Unknown
                        )
                    }
                } else {
                    val errorMessage = response.friendlyMessage ?: response.exception
                    // While the SMS dialog is open, the error goes into the dialog and a sign-up
                    // error event is sent directly. Otherwise it goes to a snackbar, which sends
                    // the same event.
                    if (currentState.modalState == RegisterModalStateEnum.SmsDialog) {
                        sendSignUpErrorEvents(errorMessage.orEmpty())
                        setState {
                            copy(
                                invalidWrongPhoneNumber = response.isSuccess,
                                isCancelCountdownDialogVisibilityEnabled = response.isSuccess,
                                invalidWrongPhoneNumberMessage = errorMessage.orEmpty()
                            )
                        }
                    } else {
                        errorMessage?.let(::showSnackBar)
                    }
                    // Only the failure branch clears the progress flag here, because on success
                    // the registration request keeps it set.
                    setState {
                        copy(isLoading = false)
                    }
                }
            },
            onError = {
                setState {
                    copy(isLoading = false)
                }
            }
        )
    }

    private fun sendRegistrationRequest() {
        // Checkbox types 1 and 2 take approval from the subscriber contract. Any other type,
        // including a missing settings model, takes it from the Kvkk consent. Example: type 3
        // sends isKvkkAccepted.
        val isRegisterApproved = when (ContentManager.regionsSettingModel?.customerRegisterFormCheckboxType) {
            1, 2 -> currentState.isSubscriberContractAccepted
            else -> currentState.isKvkkAccepted
        }
        setState {
            copy(isLoading = true)
        }

        // The SMS and call subscriptions both follow the subscriber contract, and the last
        // two positional arguments are always true.
        launch(
            block = {
                val response = registerRepository.register(
                    name = currentState.name.text,
                    surname = currentState.surname.text,
                    email = currentState.email.text,
                    phoneNumber = currentState.phoneNumber.text,
                    password = currentState.password.text,
                    birthDay = currentState.birthDay.text,
                    birthMonth = currentState.birthMonth.text,
                    birthYear = currentState.birthYear.text,
                    gender = when (currentState.gender) {
                        // The selected gender text is compared with the localRemote texts for male
                        // and female. Any other value, including an empty one, sends the Unknown
                        // id.
                        localRemote("male") -> GenderTypesEnum.Male.genderId
                        localRemote("female") -> GenderTypesEnum.Female.genderId
                        else -> GenderTypesEnum.Unknown.genderId
                    },
                    sms = currentState.sms,
                    isSubscriber = isRegisterApproved,
                    isSmsSubscriber = currentState.isSubscriberContractAccepted,
                    isCallSubscriber = currentState.isSubscriberContractAccepted,
                    true,
                    true
                )

                val message = response.friendlyMessage ?: response.exception.orEmpty()

                when (response.isSuccess) {
                    // Sign-up events use the stored guest id as the user id, because the customer
                    // is not yet logged in.
                    true -> {
                        val guestId = authSharedPref.guestId
                        firebaseService.sendSignupEvent(
                            userId = guestId.orEmpty(),
                            method = "sign_up"
                        )
                        adjustService.sendSignUpEvent()
                        insiderService.run {
                            tagRegistrationCompleted(
                                currentState.email.text, currentState.name.text, currentState.surname.text
                            )
                            signUpConfirmation()
                        }
                        // Login starts after the sign-up events. The registration message is shown
                        // as a success snackbar once the second login call returns.
                        sendLogin(message)

                        val amplitudeGuestId = authSharedPref.guestId
                        amplitudeService.sendSignupEvent(
                            userId = amplitudeGuestId.orEmpty(),
                            method = "sign_up"
                        )

                        trackingHelper.sendRegisterEvent()
                    }

                    else -> if (message.isNotEmpty()) showSnackBar(message)
                }
                setState {
                    copy(isLoading = false)
                }
            },
            onError = {
                setState {
                    copy(isLoading = false)
                }
                showSnackBar(localRemote("global.err"))
            }
        )
    }

    /**
     * Gets a token with the email and password just registered. An empty or missing token counts
     * as a failed login and its error description is shown. Otherwise the auth model is stored
     * before the second login call.
     */
    private fun sendLogin(message: String) {
        setState {
            copy(isLoading = true)
        }

        launch(
            block = {
                // Keep the guest id for the login request below
                val guestId = authSharedPref.guestId
                val loginResponse = loginRepository.oauthToken(
                    currentState.email.text,
                    currentState.password.text
                )

                val accessToken = loginResponse.accessToken
                if (accessToken.isNullOrEmpty()) {
                    // The progress flag is cleared and the error description is placed in the
                    // phone error message. The snackbar and error events run only when a
                    // description exists.
                    setState {
                        copy(isLoading = false)
                    }
                    setState {
                        copy(
                            invalidWrongPhoneNumberMessage = loginResponse.errorDescription.orEmpty()
                        )
                    }
                    loginResponse.errorDescription?.let { errorMessage ->
                        insiderService.tagLoginErrorEvent(errorMessage)
                        // The class name is the file name of the first stack frame in a .kt file,
                        // without its suffix. A frame in Foo.kt yields Foo, and a frame with no
                        // file name yields "Unknown".
                        val className = Thread.currentThread().stackTrace
                            .firstOrNull { it.fileName?.endsWith(".kt") == true }
                            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
                        Timber.d("ClassNameLog:: className: $className")
                        firebaseService.sendLoginErrorEvent(
                            screenName = "login_error",
                            screenClass = className,
                            method = "login",
                            success = "false",
                            errorMessage = errorMessage
                        )
                        showSnackBar(errorMessage)
                    }
                } else {
                    // The token response is saved as the auth model before the login and login
                    // events are sent.
                    authSharedPref.authModel = loginResponse.toAuthModel()
                    firebaseService.sendLoginEvent(loginResponse.id.orEmpty(), "login")
                    adjustService.sendLoginEvent()
                    amplitudeService.sendLoginEvent(loginResponse.id.orEmpty(), "login")
                    trackingHelper.sendLoginEvent()

                    // The second login call passes the guest id that was captured before the token
                    // request.
                    launch(
                        secondLogin@{
                            val response = loginRepository.login(
                                currentState.email.text,
                                currentState.password.text,
                                guestId.orEmpty()
                            )
                            if (response.isSuccess.not()) {
                                setState {
                                    copy(isLoading = false)
                                }
                                (response.friendlyMessage ?: response.exception)?.let(::showSnackBar)
                                return@secondLogin
                            }
                            showSnackBar(message, true)

                            if (authSharedPref.customerGuestEmail != currentState.email.text) {
                                // Guest data is cleared only when the saved guest email differs
                                // from the registered email.
                                authSharedPref.resetGuestCustomerId()
                                authSharedPref.resetGuestEmail()
                            }

                            moveGuestFavoriteItemsToCustomer {
                                basketSharedPref.resetGiftCard()
                                val customerId = response.data?.customerId
                                // The phone is validated only when a customer id came back and SMS
                                // verification is on. In every other case guest data is cleared,
                                // the screen navigates back, and the account is fetched.
                                if (customerId.isNullOrBlank() ||
                                    ContentManager.regionsSettingModel?.registerSmsVerificationEnabled.safeGetFalse().not()
                                ) {
                                    authSharedPref.resetGuestCustomerId()
                                    authSharedPref.resetGuestEmail()
                                    setEvent(RegisterViewEvent.OnNavigateBack)
                                    fetchAndSaveAccountResponseModel()
                                } else {
                                    response.data?.customerId?.let { customerId ->
                                        sendUpdateCustomerAccountsPhoneValidation(customerId)
                                    } ?: run {
                                        authSharedPref.resetGuestCustomerId()
                                        authSharedPref.resetGuestEmail()
                                        setEvent(RegisterViewEvent.OnNavigateBack)
                                        fetchAndSaveAccountResponseModel()
                                    }
                                }
                            }
                            setState {
                                copy(isLoading = false)
                            }
                        })
                }
            }
        )
    }

    /**
     * Marks the new customer's phone as validated. Guest data is cleared and the screen navigates
     * back only on success. On failure the screen stays where it is and shows no message.
     */
    internal fun sendUpdateCustomerAccountsPhoneValidation(customerId: String) {
        setState {
            copy(isLoading = true)
        }
        launch(
            block = {
                val response = accountRepository.updateCustomerAccountsPhoneValidation(customerId)
                if (response.isSuccess) {
                    authSharedPref.resetGuestCustomerId()
                    authSharedPref.resetGuestEmail()
                    setEvent(RegisterViewEvent.OnNavigateBack)
                }
                setState {
                    copy(isLoading = false)
                }
            })
    }

    /**
     * The account data is stored in settings first, and then configs and register tasks run, in
     * that order.
     */
    internal fun fetchAndSaveAccountResponseModel() {
        setState {
            copy(isLoading = true)
        }
        launch(
            block = {
                settingSharedPref.accountResponseModel = accountRepository.fetchAccount().data
                analyser.setConfigs()
                authenticationManager.doRegisterTasks()
                setState {
                    copy(isLoading = false)
                }
            })
    }

    /**
     * Calls moveCallback from both the success and the error handler, so callers continue the same
     * way either way.
     */
    internal fun moveGuestFavoriteItemsToCustomer(moveCallback: () -> Unit) {
        launch(
            block = { favoriteRepository.moveGuestFavoriteItemsToCustomer(); moveCallback() },
            onError = { moveCallback() },
        )
    }

    /**
     * Closes the SMS dialog by setting the modal state back to Unknown.
     */
    fun onDialogDismiss() {
        setState {
            copy(
                modalState = RegisterModalStateEnum.Unknown
            )
        }
    }

    /**
     * Each timer value starts its own coroutine to store it. The Job is returned to the timer.
     */
    internal fun handleTimerValues(timerValue: Int) = viewModelScope.launch {
        setState {
            copy(
                timeLeft = timerValue
            )
        }
    }

    /**
     * Failure messages are also reported as sign-up error events. Success messages are only shown.
     */
    internal fun showSnackBar(message: String, isSuccess: Boolean = false) {
        if (isSuccess.not()) {
            sendSignUpErrorEvents(message)
        }
        SnackBarManager.showSnackBar(
            SnackBarData(
                message, isSuccess
            )
        )
    }

    /**
     * Tags the sign-up error and sends a sign-up error event carrying the class name found on the
     * stack, using the same lookup as the login error path.
     */
    private fun sendSignUpErrorEvents(message: String) {
        insiderService.tagSignUpErrorEvent(message)
        val className = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") == true }
            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        firebaseService.sendSignUpErrorEvent(
            screenName = "sign_up_error",
            screenClass = className,
            method = "sign_up",
            success = "false",
            errorMessage = message
        )
    }

    /**
     * Appends the customer id, gender id, name, birthdate and gift club type from the saved auth
     * model. It also adds isApp set to "true" and the experiment variant, in that order, after any
     * query the base URL already has.
     */
    private fun dehaUrl(): String {
        val dehaUrl = dehaModel.first
        val uriBuilder = Uri.parse(dehaUrl).buildUpon()
        authSharedPref.authModel?.id?.let { uriBuilder.appendQueryParameter("customerId", it) }
        uriBuilder.appendQueryParameter("genderTypeId", genderHelper.getGenderId())
        authSharedPref.authModel?.name?.let { uriBuilder.appendQueryParameter("fullName", it) }
        authSharedPref.authModel?.birthdate?.let { uriBuilder.appendQueryParameter("birthdate", it) }
        authSharedPref.authModel?.giftClubTypeId?.let {
            uriBuilder.appendQueryParameter("giftClubTypeId", it)
        }
        uriBuilder.appendQueryParameter("isApp", "true")
        uriBuilder.appendQueryParameter("variant", dehaModel.second)
        return uriBuilder.build().toString()
    }

    /**
     * Forwards the registration-started tag to the tracking service.
     */
    fun insiderTagRegistrationStartedEvent() {
        insiderService.tagRegistrationStartedEvent()
    }

    /**
     * Sends a screen view event with the given name and class.
     */
    fun sendScreenEvent(screenName: String, screenClass: String) {
        firebaseService.sendScreenEvent(
            screenName = screenName, screenClass = screenClass
        )
    }
}
