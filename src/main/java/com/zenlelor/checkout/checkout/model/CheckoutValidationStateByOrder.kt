/*
 * Holds nullable per-section validation results and focus flags for checkout, plus an integer
 * toInvokeUi that defaults to zero.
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
)
