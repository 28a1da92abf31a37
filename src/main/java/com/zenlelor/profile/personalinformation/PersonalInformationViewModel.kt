/*
 * Backs the personal-information profile screen: it holds one view state that the UI changes
 * through events, checks input with rules built once from region and culture settings, and loads,
 * verifies and saves the account through the account repository. Saving runs as a chain:
 * onSaveClicked validates, may send a phone SMS and wait for the code, then runs
 * sendUpdateAccount, sendRefreshToken and, where SMS verification is on,
 * sendUpdateCustomerAccountsPhoneValidation. Each later step is started from the previous step's
 * result handler. The employer registration number has its own SMS send and check. All these flows
 * share modalState: with no dialog open, errors become snackbars, otherwise they go into the
 * dialog's errorMessage. Two countdown timers run after the SMS and email sends.
 */
package com.zenlelor.profile.personalinformation

import androidx.lifecycle.viewModelScope
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.extensions.safeGetOrEmpty
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.isLocalRemoteExist
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.model.AuthModel
import com.zenlelor.localStorage.model.GiftClubEnumTypeEnum
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.models.SnackBarData
import com.zenlelor.network.account.repository.IAccountRepository
import com.zenlelor.util.CountDownTimerManager
import com.zenlelor.util.managers.SnackBarManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Hilt injects the account repository, the auth and settings stores and the analytics service. All
 * screen data lives in PersonalInformationViewState and, in this class, changes only through
 * setState copies, so readers of currentState see the latest committed copy.
 */
@HiltViewModel
class PersonalInformationViewModel @Inject constructor(
    private val accountRepository: IAccountRepository,
    private val authSharedPref: IAuthenticationSharedPref,
    private val settingSharedPref: ISettingsSharedPref,
    private val firebaseService: FirebaseService,
) :
    BaseViewModel<PersonalInformationViewState, PersonalInformationViewEvent>() {

    /**
     * Shared by the employer registration-number SMS and the account phone SMS. Each successful
     * send restarts it, and its ticks go to handleTimerValues.
     */
    private var countDownTimer: CountDownTimerManager
    /**
     * Counts down after an activation mail is sent. Its ticks only update remainingEmailTime and
     * never change modalState.
     */
    private var emailCountdownJob: CountDownTimerManager

    init {
        // Both timers get 60 * 3 = 180 as their start value and are tied to viewModelScope.
        emailCountdownJob = CountDownTimerManager(
            60 * 3, viewModelScope
        ) { timeLeft ->
            viewModelScope.launch {
                // The tick value is converted to Int before it is stored, and the state update
                // runs in a launched coroutine rather than directly in the callback.
                val savedTimeLeft = timeLeft.toInt()
                setState {
                    copy(emailTimeLeft = savedTimeLeft)
                }
            }
        }
        // Passed as a function reference so that one handler both stores the remaining time and
        // can close the employer dialog at zero.
        countDownTimer = CountDownTimerManager(
            60 * 3, viewModelScope, ::handleTimerValues
        )
        // Read once here. The name and surname validators close over this snapshot, so their regex
        // does not follow later settings changes, while the gift-club validator rereads the
        // settings on every call.
        val regionsSettingModel = ContentManager.getRegionsSettingModel()
        // Each culture flag falls back to false when no culture model is stored.
        val isEgypt = settingSharedPref.getCultureModel()?.isEgypt.safeGetFalse()
        val isIraq = settingSharedPref.getCultureModel()?.isIraq.safeGetFalse()
        // Every TextValidation built here flags an error by returning true, as
        // onRegistrationNumberSendSmsClicked shows by stopping on the first true result. Rules
        // that read currentState inside their lambda see the state at validation time, not at
        // construction.
        setState {
            // Names and surnames need 2 to 30 characters and a trimmed match of the region's name
            // regex: "A" fails the length rule, and so does a 31-character name. Phone numbers
            // shorter than 9 characters get the empty message, then go through
            // validatePhoneNumber. The second email rule fails while activation is enabled and the
            // email is unconfirmed, whatever the text. The gift-club rule fails only when the
            // region requires the check and the passed value is empty.
            copy(
                isRightToLeftLanguage = settingSharedPref.getCultureModel()?.isRightToLeftLanguage.safeGetFalse(),
                nationalIdEnabled = regionsSettingModel?.nationalIdEnabled.safeGetFalse(),
                phoneNumberMask = ContentManager.getPhoneNumberMask(),
                phoneNumberRegex = ContentManager.getPhoneNumberRegex(),
                isAzerbaijan = settingSharedPref.getCultureModel()?.isAzerbaijan.safeGetFalse(),
                customerEmailActivationEnabled = regionsSettingModel?.customerEmailActivationEnabled.safeGetFalse(),
                registerSmsVerificationEnabled = regionsSettingModel?.registerSmsVerificationEnabled.safeGetFalse(),
                isEgypt = isEgypt,
                isIraq = isIraq,
                nameValidationList = listOf(
                    TextValidation(
                        message = localRemote("name.v.notvalid"),
                        validate = { name -> name.isEmpty() }),
                    TextValidation(
                        message = localRemote("name.v.notvalid"),
                        validate = { name -> (name.isNotEmpty()) && (name.length < 2 || name.length >= 31) }),
                    TextValidation(
                        message = localRemote("name.v.notvalid.regex"),
                        validate = { name ->
                            !Regex(regionsSettingModel?.nameAndSurnameRegexPatternApp.orEmpty()).matches(
                                name.trim()
                            )
                        }),
                ),
                surnameValidationList = listOf(
                    TextValidation(
                        message = localRemote("lastname.v.notvalid"),
                        validate = { surname -> surname.isEmpty() }),
                    TextValidation(
                        message = localRemote("lastname.v.notvalid"),
                        validate = { surname -> (surname.isNotEmpty()) && (surname.length < 2 || surname.length >= 31) }),
                    TextValidation(
                        message = localRemote("lastname.v.notvalid.regex"),
                        validate = { surname ->
                            !Regex(regionsSettingModel?.nameAndSurnameRegexPatternApp.orEmpty()).matches(
                                surname.trim()
                            )
                        }),
                ),
                emailValidationList = listOf(
                    TextValidation(message = localRemote("email.v.notvalid"),
                        validate = { email ->
                            !Regex(ContentManager.globalSettings?.emailRegex.orEmpty()).matches(
                                email
                            )
                        }),

                    TextValidation(message = localRemote("account.validateEmailMessage"),
                        validate = {
                            currentState.customerEmailActivationEnabled && !currentState.isEmailConfirmation
                        }),
                ),
                phoneNumberValidationList = listOf(
                    TextValidation(
                        message = localRemote("mobilephone.v.empty"),
                        validate = { phoneNumber -> phoneNumber.length in 0..8 }),

                    TextValidation(
                        message = localRemote("mobilephone.v.notvalid"),
                        validate = { phoneNumber -> validatePhoneNumber(phoneNumber) }),
                ),
                registrationNumberValidateList = listOf(
                    TextValidation(
                        message = localRemote("required.V.registrationno"),
                        validate = { registrationNumber -> registrationNumber.isEmpty() }),
                ),
                isVisibleGiftClubCheck = regionsSettingModel?.giftClubCheck.safeGetFalse()
            )
        }
    }

    /**
     * Returns a plain default state; the region- and culture-dependent values are layered on by
     * the setState in init.
     */
    override fun createInitialState(): PersonalInformationViewState {
        return PersonalInformationViewState()
    }

    /**
     * Field edits and the three button clicks are handled here. Any other event is passed on
     * unchanged through setEvent.
     */
    override fun onTriggerEvent(event: PersonalInformationViewEvent) {
        when (event) {
            is PersonalInformationViewEvent.OnNameChange -> onNameChange(event.name)
            is PersonalInformationViewEvent.OnSurnameChange -> onSurnameChange(event.surname)
            is PersonalInformationViewEvent.OnEmailChange -> onEmailChange(event.email)
            is PersonalInformationViewEvent.OnPhoneNumberChange -> onPhoneNumberChange(event.phoneNumber)
            is PersonalInformationViewEvent.OnBirthDayChange -> onBirthDayChange(event.birthDay)
            is PersonalInformationViewEvent.OnBirthMonthChange -> onBirthMonthChange(event.birthMonth)
            is PersonalInformationViewEvent.OnBirthYearChange -> onBirthYearChange(event.birthYear)
            is PersonalInformationViewEvent.OnGenderChange -> onGenderChange(event.gender)
            is PersonalInformationViewEvent.OnEmployerChange -> onEmployerChange(event.isDefactoEmployer)
            is PersonalInformationViewEvent.OnRegistrationNumberChange -> onRegistrationNumberChange(
                event.registrationNumber
            )
            is PersonalInformationViewEvent.OnReadGiftClubTermsChange -> onReadGiftClubTermsChange(
                event.readGiftClubTerms
            )

            PersonalInformationViewEvent.OnRegistrationNumberSendSmsClicked -> {
                onRegistrationNumberSendSmsClicked()
            }

            PersonalInformationViewEvent.OnSendEmailConfirmationClicked -> {
                onSendEmailConfirmationClicked()
            }

            PersonalInformationViewEvent.OnSaveClicked -> {
                onSaveClicked()
            }

            else -> {
                setEvent(event)
            }
        }
    }

    // Fills the mask's '#'/'$' placeholders with the number's digits and returns true when the result does not match the regex.
    private fun validatePhoneNumber(phoneNumber: String): Boolean {
        // The result is built character by character from the mask. The counter number counts the
        // mask digits, parentheses and spaces seen so far, so index - number is the position of
        // the next phone digit to place.
        var formattedNumber = ""
        var number = 0
        // Example with mask "(###) ###" and input "12345": '(' makes number 1, and the three '#'
        // take digits 0 to 2. Then ')' and ' ' raise number to 3, indexes 6 and 7 take digits 3
        // and 4, and index 8 has no digit left, giving "(123) 45#".
        currentState.phoneNumberMask.forEachIndexed { index, mask ->
            when {
                mask.isDigit() -> {
                    number++
                    formattedNumber += mask
                }

                // Parentheses and spaces count like literal mask digits. Any other mask character
                // falls to the last branch, which copies it and raises number too.
                mask == '(' || mask == ')' || mask == ' ' -> {
                    number++
                    formattedNumber += mask
                }

                mask == '#' || mask == '$' -> {
                    // When the input runs out, the placeholder itself is kept, so a short number
                    // leaves '#' or '$' in the result and the regex decides whether that fails.
                    if (phoneNumber.length > index - number) {
                        formattedNumber += phoneNumber[index - number]
                    } else
                        formattedNumber += mask
                }

                else -> {
                    number++
                    formattedNumber += mask
                }

            }
        }

        // True means invalid, matching how the phone TextValidation treats its result.
        return !Regex(currentState.phoneNumberRegex).matches(formattedNumber)
    }

    private fun onNameChange(name: InputValue) {
        setState { copy(name = name) }
    }

    private fun onSurnameChange(surname: InputValue) {
        setState { copy(surname = surname) }
    }

    private fun onEmailChange(email: InputValue) {
        setState { copy(email = email) }
    }

    private fun onPhoneNumberChange(phoneNumber: InputValue) {
        // Deleting from a number that is still a prefix of the saved defaultPhoneNumber clears the
        // whole field and drops confirmation. With saved "5321234567", removing the last digit
        // gives "532123456", a prefix, so the field becomes empty.
        val mutablePrePhoneNumberValue = currentState.phoneNumber.text
        val mutablePhoneNumberValue = phoneNumber.text
        if (mutablePhoneNumberValue.length < mutablePrePhoneNumberValue.length &&
            currentState.defaultPhoneNumber.startsWith(mutablePhoneNumberValue)
        ) {
            setState { copy(phoneNumber = InputValue(""), isPhoneConfirmation = false) }
            return
        }
        // Input with any non-digit is dropped without a state change. Empty text counts as all
        // digits and is accepted.
        val isInteger = !phoneNumber.text.any { !it.isDigit() }
        if (isInteger) {
            // Typing the saved number back in exactly sets isPhoneConfirmation to true again.
            setState {
                copy(
                    phoneNumber = phoneNumber,
                    isPhoneConfirmation = phoneNumber.text == defaultPhoneNumber
                )
            }
        }

    }

    /**
     * Each birth-part change stores the raw text and then starts checkBirthDateValidate, which
     * reads the state after this copy.
     */
    private fun onBirthDayChange(birthDay: String) {
        setState { copy(birthDay = InputValue(birthDay)) }
        checkBirthDateValidate()
    }

    private fun onBirthMonthChange(birthMonth: String) {
        setState { copy(birthMonth = InputValue(birthMonth)) }
        checkBirthDateValidate()
    }

    private fun onBirthYearChange(birthYear: String) {
        setState { copy(birthYear = InputValue(birthYear)) }
        checkBirthDateValidate()
    }

    /**
     * The UI sends the localized label, so the enum entry is found by comparing each entry's
     * localRemote text. A label with no match stores Unknown.
     */
    private fun onGenderChange(gender: String) {
        setState {
            copy(gender = GenderTypesEnum.entries.find { localRemote(it.resourceId) == gender }
                ?: GenderTypesEnum.Unknown)
        }
    }

    /**
     * Stored as the localized label; sendUpdateAccount later compares it with localRemote("yes")
     * to get the boolean it sends.
     */
    private fun onEmployerChange(isDefactoEmployer: String) {
        setState { copy(isDefactoEmployer = isDefactoEmployer) }
    }

    private fun onRegistrationNumberChange(registrationNumber: InputValue) {
        setState { copy(registrationNumber = registrationNumber) }
    }

    private fun onReadGiftClubTermsChange(readGiftClubTerms: Boolean) {
        setState { copy(isReadGiftClubTerms = readGiftClubTerms) }
    }

    /**
     * Loading is set before the request and cleared in onComplete whatever the outcome. A failed
     * send shows nothing and starts no timer.
     */
    private fun onSendEmailConfirmationClicked() {
        setState { copy(isLoading = true) }
        launch(
            block = {
                val result =
                    accountRepository.sendCustomerEmailActivationMail(currentState.email.text)
                if (result.isSuccess) {
                    // The server's friendly message goes into emailSuccessMessage, the same
                    // field that fetchAccount fills with " " for an already validated email.
                    setState { copy(emailSuccessMessage = result.friendlyMessage.orEmpty()) }
                    // Starts the email countdown that feeds remainingEmailTime.
                    emailCountdownJob.startTimer()
                    showSnackBar(result.friendlyMessage.orEmpty(), isSuccess = true)
                }
            },
            onCompleted = {
                setState { copy(isLoading = false) }
            },
        )
    }

    /**
     * Public so the dialog can resend. It returns before any loading or request when a
     * registration-number rule flags the current text, which with the shown rule means empty text.
     */
    fun onRegistrationNumberSendSmsClicked() {
        currentState.registrationNumber.isError()
        currentState.registrationNumberValidateList.forEach {
            if (it.validate(currentState.registrationNumber.text)) return
        }
        setState { copy(isLoading = true) }
        launch(
            block = {
                val result =
                    accountRepository.sendRegistrationNumberConfirmationSms(currentState.registrationNumber.text)
                if (result.isSuccess) {
                    // The shared timer restarts and the employer SMS dialog opens. errorMessage
                    // gets the server's friendly text, to be shown inside that dialog.
                    countDownTimer.startTimer()
                    setState {
                        copy(
                            errorMessage = result.friendlyMessage.orEmpty(),
                            modalState = PersonalInformationModalStateEnum.SmsEmployerDialog
                        )
                    }
                } else {
                    // Error text prefers the friendly message, then the exception, then empty.
                    // With no dialog open it becomes a snackbar; otherwise it goes into the open
                    // dialog's errorMessage. The other SMS calls use the same rule.
                    val error = result.friendlyMessage ?: result.exception ?: ""
                    if (currentState.modalState == PersonalInformationModalStateEnum.Unknown)
                        showSnackBar(error, isSuccess = false)
                    else
                        setState { copy(errorMessage = error) }
                }

            },
            onCompleted = {
                setState { copy(isLoading = false) }
            }
        )
    }

    /**
     * Succeeds only when the call succeeds and its data is true. A successful call with false or
     * null data takes the failure branch with the same error routing.
     */
    fun onCheckRegistrationNumberConfirmationSms(code: String) {
        setState { copy(isLoading = true) }
        launch(
            block = {
                val result = accountRepository.checkRegistrationNumberConfirmationSms(code)
                if (result.isSuccess && result.data.safeGetFalse()) {
                    // Marks the user as a confirmed employee and closes the dialog, which also
                    // sends later errors to snackbars.
                    setState {
                        copy(
                            isEmployee = true,
                            isRegistrationNumberSuccess = true,
                            modalState = PersonalInformationModalStateEnum.Unknown
                        )
                    }
                } else {
                    val error = result.friendlyMessage ?: result.exception ?: ""
                    if (currentState.modalState == PersonalInformationModalStateEnum.Unknown)
                        showSnackBar(error, isSuccess = false)
                    else
                        setState { copy(errorMessage = error) }

                }
            },
            onCompleted = {
                setState { copy(isLoading = false) }
            }
        )
    }

    /**
     * Birth-date validity is recomputed synchronously first so that validate() on the next line
     * sees it. A true result from validate() means an error and stops the save.
     */
    private fun onSaveClicked() {
        setState { copy(isBirthDateValid = birthDateValidate()) }
        if (currentState.validate()) return
        // A number not counted as confirmed must first pass SMS when the region enables SMS
        // verification or the gift-club check. Otherwise, and for confirmed numbers, the account
        // is updated at once.
        if (!currentState.phoneNumberSuccess()) {
            if (currentState.registerSmsVerificationEnabled) {
                sendAccountPhoneConfirmationSms()
                return
            }
            if (ContentManager.getRegionsSettingModel()?.giftClubCheck.safeGetFalse()) {
                sendAccountPhoneConfirmationSms()
                return
            }
        }
        sendUpdateAccount()
    }

    /**
     * Setting modalState back to Unknown also makes later SMS errors show as snackbars instead of
     * dialog text.
     */
    fun onDialogDismiss() {
        setState {
            copy(
                modalState = PersonalInformationModalStateEnum.Unknown
            )
        }
    }

    fun onSmsContinueClicked(code: String) {
        checkAccountPhoneConfirmationSms(code)
    }

    /**
     * Resending uses the same send path, which restarts the shared timer on success.
     */
    fun onSmsRepeatClicked() {
        sendAccountPhoneConfirmationSms()
    }

    /**
     * Runs in a launched coroutine, so validity is computed after the caller's setState. The
     * returned Job is not awaited by any caller.
     */
    private fun checkBirthDateValidate(): Job {
        return viewModelScope.launch {
            val isBirthDateValid = currentState.birthDateValidate()
            setState { copy(isBirthDateValid = isBirthDateValid) }
        }
    }

    /**
     * Loads the account and fills both the editable fields and the default copies used later.
     * defaultPhoneNumber serves the deletion rule in onPhoneNumberChange, and the default birth
     * parts are restored after a failed update.
     */
    fun fetchAccount() {
        launch(block = {
            val result = accountRepository.fetchAccount()
            result.data?.let { data ->
                var birthDay = ""
                var birthMonth = ""
                var birthYear = ""
                // An unset birth date comes back as the minimum date value
                if ((data.customerBirthDate
                        ?: "") != "0001-01-01T00:00:00"
                ) {
                    // A null customerBirthDate also passes this check, so the parts are then taken
                    // from birthday, birthmonth and birthyear. Only the exact sentinel keeps them
                    // empty.
                    birthDay = data.birthday?.toString().safeGetOrEmpty()
                    birthMonth = data.birthmonth?.toString().safeGetOrEmpty()
                    birthYear = data.birthyear?.toString().safeGetOrEmpty()
                }

                // isPhoneConfirmation starts true because the loaded number is the saved one.
                // emailSuccessMessage holds " " for a validated email and "" otherwise, and
                // the employer choice is stored as the localized yes or no label. Gender and
                // gift-club type fall back to Unknown and None when no entry matches.
                setState {
                    copy(
                        name = InputValue(data.firstname.orEmpty()),
                        surname = InputValue(data.lastname.orEmpty()),
                        isPhoneNumberSuccess = data.isMobilePhoneValidated.safeGetFalse(),
                        isEmailConfirmation = data.isEmailValidated.safeGetFalse(),
                        email = InputValue(data.email.orEmpty()),
                        phoneNumber = InputValue(data.mobilePhone.orEmpty()),
                        defaultPhoneNumber = (data.mobilePhone ?: ""),
                        birthDay = InputValue(birthDay),
                        birthMonth = InputValue(birthMonth),
                        birthYear = InputValue(birthYear),
                        defaultBirthDay = birthDay,
                        defaultBirthMonth = birthMonth,
                        defaultBirthYear = birthYear,
                        gender = GenderTypesEnum.entries.find { it.genderId == data.genderId }
                            ?: GenderTypesEnum.Unknown,
                        isDefactoEmployer = if (data.isEmployee
                                .safeGetFalse()
                        ) localRemote("yes") else localRemote(
                            "no"
                        ),
                        iban = data.iban ?: "",
                        identityNumber = data.identityNumber ?: "",
                        customerId = data.customerId ?: "",
                        isEmployee = data.isEmployee.safeGetFalse(),
                        emailSuccessMessage = if (data.isEmailValidated.safeGetFalse()) " " else "",
                        isReadGiftClubTerms = data.isLoyalityUser.safeGetFalse(),
                        customerLanguageId = data.languageId ?: "",
                        isPhoneConfirmation = true,
                        giftClubMemberType = GiftClubEnumTypeEnum.entries.find { it.value == data.giftClubMemberType.orEmpty() }
                            ?: GiftClubEnumTypeEnum.None,
                        isEmployeeCheck = data.isEmployeeCheck.safeGetFalse(),
                        registrationNumber = InputValue(data.registrationNumber.orEmpty())
                    )
                }
            }
            if (currentState.customerEmailActivationEnabled) {
                currentState.email.isError()
            }
        })

    }

    /**
     * No loading flag is set on this path. Gift-club consent is sent as the string "true" or
     * "false".
     */
    private fun sendAccountPhoneConfirmationSms() {
        launch(
            block = {
                val result = accountRepository
                    .sendAccountPhoneConfirmationSms(
                        currentState.phoneNumber.text,
                        currentState.isReadGiftClubTerms.safeGetFalse().toString()
                    )

                if (result.isSuccess) {
                    // On success the shared timer restarts, old errors are cleared and the phone
                    // SMS dialog opens; onSmsContinueClicked then leads to
                    // checkAccountPhoneConfirmationSms.
                    countDownTimer.startTimer()
                    setState {
                        copy(
                            errorMessage = "",
                            modalState = PersonalInformationModalStateEnum.SmsDialog
                        )
                    }
                } else {
                    val error = result.friendlyMessage ?: result.exception ?: ""
                    if (currentState.modalState == PersonalInformationModalStateEnum.Unknown)
                        showSnackBar(error, isSuccess = false)
                    else
                        setState { copy(errorMessage = error) }
                }
            }
        )
    }

    /**
     * The code is checked against the number currently typed. Only a successful check reaches
     * sendUpdateAccount, so when SMS is required the update does not run before the code passes.
     */
    private fun checkAccountPhoneConfirmationSms(code: String) {
        launch(
            block = {
                val result = accountRepository
                    .checkAccountPhoneConfirmationSms(currentState.phoneNumber.text, code)
                if (result.isSuccess) {
                    sendUpdateAccount()
                } else {
                    val error = result.friendlyMessage ?: result.exception ?: ""
                    if (currentState.modalState == PersonalInformationModalStateEnum.Unknown)
                        showSnackBar(error, isSuccess = false)
                    else
                        setState { copy(errorMessage = error) }


                }
            }
        )
    }

    /**
     * Clears errorMessage first so that the later ifEmpty checks in the success chain only see
     * this request's message.
     */
    private fun sendUpdateAccount() {
        setState { copy(isLocalLoading = true, errorMessage = "") }

        launch(
            block = {
                val result = accountRepository
                    .sendUpdateAccount(
                        email = currentState.email.text,
                        firstname = currentState.name.text,
                        lastname = currentState.surname.text,
                        mobilePhone = currentState.phoneNumber.text,
                        birthDateDay = currentState.birthDay.text,
                        birthDateMonth = currentState.birthMonth.text,
                        birthDateYear = currentState.birthYear.text,
                        genderId = currentState.gender?.genderId.orEmpty(),
                        identityNumber = currentState.identityNumber,
                        languageId = currentState.customerLanguageId,
                        isLoyalityUser = currentState.isReadGiftClubTerms.safeGetFalse().toString(),
                        iban = currentState.iban,
                        registrationNumber = currentState.registrationNumber.text,
                        isMobilePhoneValidated = currentState.isPhoneConfirmation,
                        isEmployer = currentState.isDefactoEmployer == localRemote("yes")
                    )
                setState {
                    // Stores the outcome as isPhoneConfirmation and keeps the friendly text.
                    // sendRefreshToken and sendUpdateCustomerAccountsPhoneValidation show that
                    // text when it is not empty.
                    copy(
                        isPhoneConfirmation = result.isSuccess,
                        errorMessage = result.friendlyMessage.orEmpty()
                    )
                }
                if (result.isSuccess)
                    sendRefreshToken(result.friendlyMessage)
                else {
                    // A failed result with statusId "1" still opens the success dialog. Its
                    // message is translated when it is a known localRemote key and shown as is
                    // otherwise.
                    if (result.statusId == "1") {
                        val message = result.friendlyMessage ?: result.exception ?: ""
                        setState {
                            copy(
                                isLoading = false,
                                isLocalLoading = false,
                                modalState = PersonalInformationModalStateEnum.SuccessDialog,
                                errorMessage = if (isLocalRemoteExist(message)) localRemote(
                                    message
                                )
                                else message
                            )
                        }
                    } else {
                        // Other failures open the error dialog and put the birth fields back to
                        // the values loaded by fetchAccount. The other edited fields keep the
                        // user's input.
                        setState {
                            copy(
                                isLoading = false,
                                isLocalLoading = false,
                                modalState = PersonalInformationModalStateEnum.ErrorDialog,
                                birthDay = InputValue(defaultBirthDay),
                                birthMonth = InputValue(defaultBirthMonth),
                                birthYear = InputValue(defaultBirthYear),
                                errorMessage = if (result.friendlyMessage != null && isLocalRemoteExist(result.friendlyMessage.orEmpty())) localRemote(
                                    result.friendlyMessage.orEmpty()
                                )
                                else result.friendlyMessage.orEmpty()
                            )
                        }
                    }

                }

            },
            onError = { setState { copy(isLoading = false, isLocalLoading = false) } })
    }

    /**
     * Runs only after a successful update, and isAccountUpdateLoading stays true until the chain
     * ends.
     */
    private fun sendRefreshToken(friendlyMessage: String?) {
        setState { copy(isLocalLoading = true) }
        launch(
            block = {
                val authResult =
                    accountRepository.refreshToken(authSharedPref.getAuthModel()?.refreshToken.orEmpty())
                if (authResult.accessToken.isNullOrEmpty().not()) {
                    // The stored auth model is replaced only when a non-empty access token comes
                    // back; otherwise the old tokens stay and the flow still goes on. giftClubEnum
                    // is derived from giftClubTypeId.
                    authSharedPref.setAuthModel(
                        AuthModel(
                            accessToken = authResult.accessToken,
                            tokenType = authResult.tokenType,
                            expiresIn = authResult.expiresIn,
                            refreshToken = authResult.refreshToken,
                            id = authResult.id,
                            name = authResult.name,
                            email = authResult.email,
                            giftClubTypeId = authResult.giftClubTypeId,
                            birthdate = authResult.birthdate,
                            issued = authResult.issued,
                            expires = authResult.expires,
                            isGiftClubUser = authResult.isGiftClubUser,
                            phone = authResult.phone,
                            giftClubEnumTypeEnum = GiftClubEnumTypeEnum.fromValue(authResult.giftClubTypeId),
                        )
                    )
                }
                if (ContentManager.getRegionsSettingModel()?.registerSmsVerificationEnabled.safeGetFalse())
                    sendUpdateCustomerAccountsPhoneValidation()
                else {
                    // Without SMS verification the chain ends here. The success dialog shows the
                    // update's message, or else the passed friendlyMessage, or else the
                    // "account.update.success" text.
                    setState {
                        copy(
                            modalState = PersonalInformationModalStateEnum.SuccessDialog,
                            errorMessage = currentState.errorMessage.ifEmpty {
                                friendlyMessage ?: localRemote(
                                    "account.update.success"
                                )
                            }
                        )
                    }
                    // The loading flags are cleared only on this branch and in onError. The
                    // SMS-verification branch leaves that to
                    // sendUpdateCustomerAccountsPhoneValidation.
                    setState {
                        copy(
                            isLoading = false,
                            isLocalLoading = false,
                        )
                    }
                }

            },
            onError = {
                setState { copy(isLoading = false, isLocalLoading = false) }
            }
        )
    }

    /**
     * Called only from sendRefreshToken when the region requires SMS verification. It sends the
     * customerId to update the account's phone validation.
     */
    private fun sendUpdateCustomerAccountsPhoneValidation() {
        setState { copy(isLocalLoading = true) }
        launch(
            block = {
                val result =
                    accountRepository.updateCustomerAccountsPhoneValidation(currentState.customerId)
                if (result.isSuccess) setState {
                    // A failed call opens no dialog and shows no message; only onComplete runs and
                    // clears the loading flags.
                    copy(
                        errorMessage = currentState.errorMessage.ifEmpty {
                            result.friendlyMessage ?: localRemote(
                                "account.update.success"
                            )
                        },
                        modalState = PersonalInformationModalStateEnum.SuccessDialog
                    )
                }


            }, onCompleted = {
                setState { copy(isLoading = false, isLocalLoading = false) }
            }
        )
    }

    /**
     * Goes through the global SnackBarManager rather than view state, so showing the message does
     * not depend on modalState.
     */
    private fun showSnackBar(message: String, isSuccess: Boolean = false) {
        SnackBarManager.showSnackBar(SnackBarData(message, isSuccess))
    }

    /**
     * Ticks from both SMS flows arrive here, but only the employer dialog is closed when the count
     * reaches 0. The phone SMS dialog stays open while timeLeft reads 0.
     */
    internal fun handleTimerValues(text: Int): Job {
        return viewModelScope.launch {
            if (currentState.modalState == PersonalInformationModalStateEnum.SmsEmployerDialog && text == 0) setState {
                copy(
                    modalState = PersonalInformationModalStateEnum.Unknown
                )
            }
            setState {
                copy(smsTimeLeft = text)
            }
        }

    }

    /**
     * Forwards the screen name and class unchanged to the Firebase analytics service.
     */
    fun sendScreenEvent(screenName: String, screenClass: String) {
        firebaseService.sendScreenEvent(
            screenName,
            screenClass
        )
    }

}
