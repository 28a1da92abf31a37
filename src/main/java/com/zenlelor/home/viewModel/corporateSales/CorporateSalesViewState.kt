/*
 * Holds the corporate sales form's state: six text inputs, a separate list of validation rules for
 * each, a modal state and a message string. validate() checks each input's text against its own
 * rule list and tells whether any field has an error.
 */
package com.zenlelor.home.viewModel.corporateSales

import com.zenlelor.base.IViewState
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation

/**
 * As a data class with only val properties, changes are made by copy(). The defaults give empty
 * inputs, no rules and an Unknown modal state.
 */
data class CorporateSalesViewState(
    val name: InputValue = InputValue(""),
    val email: InputValue = InputValue(""),
    val phoneNumber: InputValue = InputValue(""),
    val firmName: InputValue = InputValue(""),
    val department: InputValue = InputValue(""),
    val message: InputValue = InputValue(""),
    val nameValidationList: List<TextValidation> = emptyList(),
    val emailValidationList: List<TextValidation> = emptyList(),
    val phoneNumberValidationList: List<TextValidation> = emptyList(),
    val validateFirmName: List<TextValidation> = emptyList(),
    val validateDepartment: List<TextValidation> = emptyList(),
    val validateMessage: List<TextValidation> = emptyList(),
    val modalState: CorporateSalesModalState = CorporateSalesModalState.Unknown,
    val friendlyMessage: String = ""
) : IViewState {

    // True when at least one rule of at least one field refuses that field's text.
    fun validate(): Boolean {
        name.hasError
        email.hasError
        phoneNumber.hasError
        firmName.hasError
        department.hasError
        message.hasError

        val nameValidation = nameValidationList.any {
            it.validate(name.text)
        }
        val emailValidation = emailValidationList.any {
            it.validate(email.text)
        }
        val phoneNumberValidation = phoneNumberValidationList.any {
            it.validate(phoneNumber.text)
        }
        val firmValidation = validateFirmName.any {
            it.validate(firmName.text)
        }
        val depValidation = validateDepartment.any {
            it.validate(department.text)
        }
        val messageValidation = validateMessage.any {
            it.validate(message.text)
        }

        return nameValidation || emailValidation || phoneNumberValidation
                || firmValidation || depValidation || messageValidation
    }

}
