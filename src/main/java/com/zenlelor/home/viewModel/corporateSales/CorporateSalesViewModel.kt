/*
 * Backs a corporate sales contact form with six text inputs: name, email, phone number, firm name,
 * department and message. Each input has a list of TextValidation rules, built once at
 * construction, that pair a localized message with a predicate. UI events arrive through
 * onTriggerEvent and each one replaces one InputValue in the state. On send, the request goes out
 * only if currentState.validate() returns false. The repository response then sets a success or
 * error modal, and onDialogDismiss closes it and clears the form.
 */
package com.zenlelor.home.viewModel.corporateSales

import com.zenlelor.base.BaseViewModel
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.localRemote
import com.zenlelor.network.customerService.repository.ICustomerServiceRepository
import javax.inject.Inject

class CorporateSalesViewModel @Inject constructor(
    private val authSharedPref: IAuthenticationSharedPref,
    private val customerRepository: ICustomerServiceRepository,
) : BaseViewModel<CorporateSalesViewState, CorporateSalesViewEvent>() {

    /**
     * The validation lists are set only here; later copies change other fields, so these lists
     * carry through every state update.
     */
    init {
        setState {
            copy(
                nameValidationList = listOf(
                    TextValidation(localRemote("name.v.notvalid"), ::isNameLengthValid),
                    TextValidation(
                        localRemote("name.v.notvalid.regex"), ::isNameRegexInvalid,
                    )
                ),
                emailValidationList = listOf(
                    TextValidation(
                        localRemote("email.v.notvalid"), ::isEmailInvalid,
                    ),
                    TextValidation(
                        localRemote("email.v.notvalid"), ::isEmailEmpty,
                    )
                ),
                phoneNumberValidationList = listOf(
                    TextValidation(
                        localRemote("mobilephone.v.notvalidlength").replace(
                            "@length",
                            "10",
                            true
                        ), ::isPhoneLengthInvalid
                    ),
                    TextValidation(localRemote("phonenumber.v.notvalid"), ::isPhoneEmpty),
                    TextValidation(localRemote("mobilephone.v.notvalid"), ::isPhoneInvalid)
                ),
                validateFirmName = listOf(
                    TextValidation(localRemote("firmname.v.notvalid"), ::isFirmNameInvalid)
                ),
                validateDepartment = listOf(
                    TextValidation(
                        localRemote("departmantname.v.notvalid"), ::isDepartmentInvalid,
                    )
                ),
                validateMessage = listOf(
                    TextValidation(
                        localRemote("message.v.notvalid"), ::isMessageInvalid,
                    )
                )
            )
        }
    }

    override fun createInitialState(): CorporateSalesViewState = CorporateSalesViewState()

    override fun onTriggerEvent(event: CorporateSalesViewEvent) {
        when (event) {
            is CorporateSalesViewEvent.OnNameChange -> onNameChange(event.name)
            is CorporateSalesViewEvent.OnEmailChange -> onEmailChange(event.email)
            is CorporateSalesViewEvent.OnNumberChange -> onNumberChange(event.number)
            is CorporateSalesViewEvent.OnFirmNameChange -> onFirmNameChange(event.firmName)
            is CorporateSalesViewEvent.OnDepartmentChange -> onDepartmentChange(event.department)
            is CorporateSalesViewEvent.OnMessageChange -> onMessageChange(event.message)
            is CorporateSalesViewEvent.OnSendClicked -> onSendClicked()
        }
    }

    /**
     * Returns true for non-empty text whose length is outside 2..30. For example, "A" (length 1)
     * gives true, "Al" gives false, and "" gives false.
     */
    private fun isNameLengthValid(text: String) = text.isNotEmpty() && text.length !in 2..30

    /**
     * Matches the whole trimmed text against the region's name pattern. If that setting is null,
     * the pattern is empty and matches only an empty string, so any non-blank name returns true.
     */
    private fun isNameRegexInvalid(it: String): Boolean =
        Regex(ContentManager.regionsSettingModel?.nameAndSurnameRegexPatternApp.orEmpty()).matches(
            it.trim()
        ).not()

    private fun isEmailInvalid(value: String): Boolean {
        return value.isNotEmpty() && !Regex(
            "^[a-zA-Z0-9.a-zA-Z0-9.!#\$%&'*+-/=?^_`{|}~]+@[a-zA-Z0-9]+\\.[a-zA-Z]+"
        ).matches(value)
    }

    private fun isEmailEmpty(it: String): Boolean = it.isEmpty()

    private fun isPhoneLengthInvalid(it: String): Boolean = it.length in 1..9

    private fun isPhoneEmpty(it: String): Boolean = it.isEmpty()

    /**
     * Example: "5321234567" is reformatted to "0(532) 123 45 67" and then matched against the
     * region's mobile pattern.
     */
    private fun isPhoneInvalid(it: String): Boolean {
        val pattern =
            ContentManager.regionsSettingModel?.mobilePhoneRegexPattern
        val string: String = it
        // Formats the raw digits as 0(XXX) XXX XX XX before matching the region pattern
        val p1 = "(\\d{3})(\\d{3})(\\d{2})(\\d{2})"
        val replaceValue: String = "0($1) $2 $3 $4"
        val regex1 = Regex(pattern = p1)
        // Only a run of ten digits is rewritten; any other input passes through replace unchanged.
        val formattedPhone = regex1.replace(string, replaceValue)
        // Empty input and lengths 1..9 return false, leaving those cases to isPhoneEmpty and
        // isPhoneLengthInvalid. A null region pattern becomes an empty regex, which never matches
        // the formatted non-empty text, so the result is true.
        return if (it.isNotEmpty() && it.length !in 1..9) {
            Regex(pattern.orEmpty()).matches(formattedPhone).not()
        } else {
            return false
        }
    }

    /**
     * Text of three characters or fewer is flagged: "ABC" gives true, "ABCD" gives false. The same
     * rule applies to department and message below.
     */
    private fun isFirmNameInvalid(text: String) = text.length <= 3

    private fun isDepartmentInvalid(text: String) = text.length <= 3

    private fun isMessageInvalid(text: String) = text.length <= 3

    /**
     * Public and not called inside this class, so the screen must call it to pre-fill the contact
     * fields from the stored auth model.
     */
    fun fetchAccount() {
        launch({
            authSharedPref.getAuthModel()?.let {

                // Fields are filled only when an access token is present; with no auth model, or a
                // null token, the state stays unchanged.
                if (it.accessToken != null) {
                    setState {
                        copy(
                            name = InputValue(it.name.orEmpty()),
                            email = InputValue(it.email.orEmpty()),
                            phoneNumber = InputValue(it.phone.orEmpty()),
                        )
                    }
                }
            }
        })
    }

    private fun onSendClicked() {
        // A true result from validate() stops the send, so no request is made for that click.
        if (currentState.validate()) {
            return
        }

        sendCorporateSalesRequest(
            currentState.name.text,
            currentState.email.text,
            currentState.phoneNumber.text,
            currentState.firmName.text,
            currentState.department.text,
            currentState.message.text
        )

    }

    /**
     * Runs the repository call inside launch and maps the response to a modal. The modal title
     * prefers the server's friendlyMessage and falls back to a localized string.
     */
    private fun sendCorporateSalesRequest(
        name: String,
        email: String,
        phoneNumber: String,
        firmName: String,
        department: String,
        message: String,
    ) {
        launch({
            val response = customerRepository
                .sendCorporateSaleMessage(
                    name,
                    email,
                    phoneNumber,
                    firmName,
                    department,
                    message
                )
            if (response.isSuccess) {
                setState {
                    copy(
                        modalState = CorporateSalesModalState.SuccessDialog,
                        friendlyMessage = response.friendlyMessage
                            ?: localRemote("corporateSales.success.message")
                    )
                }
            } else if (response.statusId == "0") {
                setState {
                    copy(
                        modalState = CorporateSalesModalState.ErrorDialog,
                        friendlyMessage = response.friendlyMessage
                            ?: localRemote("corporateSales.fail.message")
                    )
                }
            }
        })
    }

    /**
     * Resetting modalState to Unknown hides the dialog, and replacing all six inputs with empty
     * values clears the form for a new entry.
     */
    fun onDialogDismiss() {
        setState {
            copy(
                modalState = CorporateSalesModalState.Unknown,
                name = InputValue(""),
                email = InputValue(""),
                phoneNumber = InputValue(""),
                firmName = InputValue(""),
                department = InputValue(""),
                message = InputValue("")
            )
        }
    }

    /**
     * Each change handler below swaps in the InputValue sent by the UI as it is, and nothing else
     * in the state changes.
     */
    private fun onNameChange(name: InputValue) {
        setState { copy(name = name) }
    }

    private fun onEmailChange(email: InputValue) {
        setState { copy(email = email) }
    }

    private fun onNumberChange(number: InputValue) {
        setState { copy(phoneNumber = number) }
    }

    private fun onFirmNameChange(firmName: InputValue) {
        setState { copy(firmName = firmName) }
    }

    private fun onDepartmentChange(department: InputValue) {
        setState { copy(department = department) }
    }

    private fun onMessageChange(message: InputValue) {
        setState { copy(message = message) }
    }

}
