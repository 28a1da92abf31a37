/*
 * Holds the checkout's pay-on-delivery state as an immutable data class; the defaults describe an
 * unselected, available option paid in cash, with an empty phone number and the SMS modal closed.
 * validate checks the phone number text against the optional list of validation rules.
 */
package com.zenlelor.checkout.checkout.model

import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation
import com.zenlelor.extensions.safeGetTrue

data class PayOnDelivery(
    val isPayOnDeliverySelected: Boolean = false,
    val selectedPaymentType: PayOnDeliveryPaymentTypeEnum = PayOnDeliveryPaymentTypeEnum.Cash,
    val phoneNumber: InputValue = InputValue(""),
    val isPayOnDeliveryAvailable: Boolean = true,
    val phoneNumberValidation: List<TextValidation>? = null,
    val smsVerificationState: ModalStateEnum = ModalStateEnum.CLOSE,
    val isSmsValidated: Boolean = false,
    val checkOnDeliveryResult: Boolean? = null,
    val errorText: String? = null,
    val payOnDeliveryPrice: String? = null,
    val smsVerificationErrorMessage: String? = null,
    val paymentOnDeliveryRegisteredCustomerEnabled: Boolean? = false,
    val isVerifyLoading: Boolean? = false,
    val addressPhoneNumberWithSelections: Boolean = false,
    val sendConfirmationSmsToCustomer: Boolean = false,
) {

    // Returns false when any validation rule matches the phone number text.
    fun validate(): Boolean {

        phoneNumber.isError()

        return !(phoneNumberValidation?.any {
            // any stops at the first rule that returns true for the text, so a single matching
            // rule makes validate return false.
            it.validate(phoneNumber.text)
        }).safeGetTrue()
    }
}
