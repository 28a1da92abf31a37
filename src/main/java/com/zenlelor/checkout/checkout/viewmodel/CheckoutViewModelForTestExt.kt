/*
 * Opens checkout payment UI with fixed inputs, so the other-payment web view and the purchase OTP
 * dialog can be shown without a real order.
 */
package com.zenlelor.checkout.checkout.viewmodel

import com.zenlelor.checkout.checkout.CheckoutViewModel
import com.zenlelor.checkout.checkout.model.PaymentType
import com.zenlelor.checkout.util.model.PaymentTypesEnum

fun CheckoutViewModel.openCreditCardOtherCountryPopupV2FOrTest(){
    // The PaymentType is built from the ALBARAKA_MOROCCO enum with literal placeholder fields. The
    // callbackUrl is passed as a plain string literal.
    openOtherPaymentV2Webview(
        formData = "https://shop.example/en-ma/Shopping/PrepareOrderPaymentCompleted?orderId=46202bcf-d6bc-48a6-985c-76e96758898e&customerId=d002fc2e-18e2-412c-a1ba-b4b4b36f0cc7&paymentTypeId=de5643c5-4d58-41b9-8e45-ae4783ff27ea&hashData=3371437515&langIndex=98",
        callbackUrl = "currentState.otherPayment.callbackUrl.safeGet()",
        paymentType = PaymentType(
            PaymentTypesEnum.ALBARAKA_MOROCCO.value,
            "ALBARAKA_MOROCCO",
            true,
            "PaymentTypesEnum.ALBARAKA_MOROCCO.logo",
            "ALBARAKA_MOROCCO",
            1,
            "PaymentTypesEnum.ALBARAKA_MOROCCO.value",
            "PaymentTypesEnum.ALBARAKA_MOROCCO.value",
            true,
            paymentType = PaymentTypesEnum.ALBARAKA_MOROCCO
        )
    )
}

fun CheckoutViewModel.openLidioSMSOtpDialogForTest() {
    // Opens the OTP dialog with a fixed transaction id and order index.
    openPurchaseOTPDialog(
        transactionId = "15151515",
        orderIndex = 15151515
    )
}
