/*
 * Carries a payment failure for display: its message, whether its modal is open, its error kind
 * and an optional result code.
 */
package com.zenlelor.checkout.checkout.model

import com.zenlelor.checkout.util.model.ResultErrorCodeEnum

data class PaymentError(
    val message: String? = null,
    val modalState: ModalStateEnum = ModalStateEnum.CLOSE,
    val errorType: PaymentErrorTypeEnum = PaymentErrorTypeEnum.Payment,
    val errorCode: ResultErrorCodeEnum? = null
)
