/*
 * Holds immutable state for an alternative-payment flow; a default instance has all four modals
 * CLOSE, every nullable field null and every flag false.
 */
package com.zenlelor.checkout.checkout.model

/**
 * Updates go through copy, which keeps unchanged fields; the three status flags are independent,
 * so more than one can be true.
 */
data class OtherPayment(
    val otherPaymentDefaultWebviewModal: ModalStateEnum = ModalStateEnum.CLOSE,
    val otherPaymentV2WebviewModal: ModalStateEnum = ModalStateEnum.CLOSE,
    val otherPaymentHepsiWebviewModal: ModalStateEnum = ModalStateEnum.CLOSE,
    val otherPaymentKaspiPageModal: ModalStateEnum = ModalStateEnum.CLOSE,
    val formData: String? = null,
    val callbackUrl: String? = null,
    val orderIndex: Long? = null,
    val paymentType: PaymentType? = null,
    val isChecking: Boolean = false,
    val isChecked: Boolean = false,
    val isCanceled: Boolean = false,
    val deviceId: String? = null,
    val jwtToken: String? = null,
    val hasoPrivacyContract: String? = null
)
