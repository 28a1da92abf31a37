/*
 * Holds nullable per-section validation results and focus flags for checkout, plus an integer
 * toInvokeUi that defaults to zero, and the error flags the checkout steps set while validating.
 */
package com.zenlelor.checkout.checkout.model

data class CheckoutValidationStateByOrder(
    val isAddressOk: Boolean? = null,
    val isPaymentTypeOk: Boolean? = null,
    val isContractsOk: Boolean? = null,
    val isPrivacyContractOk: Boolean? = null,

    val focusAddress: Boolean? = null,
    val focusPaymentType: Boolean? = null,
    val focusContracts: Boolean? = null,
    val toInvokeUi: Int = 0,
    val paymentError: String? = null,
    val isPaymentErrorVisible: Boolean = false,
    val errorField: String? = null,
    val setBehavior: Boolean = false,
    val errorMessage: String? = null,
    val hasError: Boolean = false,
    val isCreditCardValid: Boolean? = null,
    val isSavedCardInstallmentValid: Boolean? = null,
    val contractRequestFailed: Boolean = false,
    val privacyContractRequestFailed: Boolean = false,
)
