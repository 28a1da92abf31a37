/*
 * Groups optional form data, an order index and success URLs with a modal-open flag, defaulting to
 * null and false.
 */
package com.zenlelor.checkout.util.model

data class CreditCardSecurityModel (
    val formData : String? = null,
    val orderIndex: Long? = null,
    val creditCardSecureSuccessUrl: String? = null,
    val creditCardSecureMobilExpressSuccessUrl : String? = null,
    val isModalOpen:Boolean = false,
)
