/*
 * Runs the payment step of checkout. It asks the checkout repository to prepare an order for
 * either the selected other payment type or the PayTabs card type, then turns the response into a
 * state change or event: an in-app screen, an external browser, a WebView, the success screen or
 * an error. Both prepare methods read their payment type from currentState and stop early when it
 * is null, and both clear isLoading on success and on failure. getFullPaymentUrl builds the
 * WebView address from stored customer and culture data. The 3D WebView fields in state are always
 * set together and cleared together.
 */
package com.zenlelor.checkout.checkoutpayment

import com.zenlelor.base.BaseViewModel
import com.zenlelor.checkout.checkout.model.PaymentType
import com.zenlelor.checkout.util.model.PaymentTypesEnum
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.network.checkout.repository.ICheckoutRepository

/**
 * The repository prepares orders, the authentication preferences supply the customer id, guest id
 * and email for WebView URLs, and the settings preferences supply the language index.
 */
class CheckoutPaymentViewModel(
    private val checkoutRepository: ICheckoutRepository,
    private val authManager: IAuthenticationSharedPref,
    private val settingsPref: ISettingsSharedPref
) : BaseViewModel<CheckoutPaymentState, CheckoutPaymentEvent>() {

    private fun prepareOrderOtherPayments() {
        // Without a selected other payment type, no request is made and state is left as it is.
        val otherPaymentType = currentState.selectedOtherPaymentType ?: return
        // Both the action and onError reset isLoading, so a failed or thrown request never leaves
        // the loading flag set by this call.
        launch(
            action = {
                val paymentResponse = checkoutRepository.prepareOrder(
                    false,
                    paymentType = otherPaymentType.id,
                    numberOfPayments = otherPaymentType.defaultInstallmentId,
                    cardCVV = null,
                    userPaytrCardDataStr = null,
                    epPayPaymentId = null,
                    paymentParams = null
                )
                setState { copy(isLoading = false) }
                if (paymentResponse?.data?.isSuccess == true) {
                    val data = paymentResponse.data
                    val postForm = data?.postForm
                    val orderIndex = data?.orderIndex
                    val orderId = data?.orderId
                    val responseStr = data?.responseStr
                    val maxiAppHashData = data?.maxiAppHashData

                    // Branch order matters: CRAFT_GATE_KASPI opened in the app is checked first,
                    // then TEQPAY_JUZDAN, then any type that returned a form. A response with an
                    // orderIndex but no form goes straight to success, and a response with neither
                    // is an error.
                    if (otherPaymentType.isOpenUrlInApp == true &&
                        otherPaymentType.paymentType == PaymentTypesEnum.CRAFT_GATE_KASPI
                    ) {
                        // The in-app screen needs both postForm and orderIndex; responseStr is
                        // passed as the callback URL and may be null.
                        if (postForm != null && orderIndex != null) {
                            openKaspiScreen(
                                url = postForm,
                                orderIndex = orderIndex,
                                callbackUrl = responseStr
                            )
                        } else {
                            handlePaymentError("Kaspi ödeme bilgisi eksik")
                        }
                    } else if (otherPaymentType.paymentType == PaymentTypesEnum.TEQPAY_JUZDAN) {
                        if (postForm != null && orderIndex != null) {
                            // The orderIndex is saved in state as shouldVerifyStatus before the
                            // browser event is sent, so state already names the pending order when
                            // the event is handled.
                            setState { copy(shouldVerifyStatus = orderIndex) }
                            setEvent(
                                CheckoutPaymentEvent.OpenExternalBrowser(
                                    formData = postForm,
                                    orderIndex = orderIndex
                                )
                            )
                        } else {
                            handlePaymentError("Juzdan ödeme bilgisi eksik")
                        }
                    } else if (postForm != null && orderIndex != null) {
                        // When isReturnAppDeepLink holds true, the raw form opens in a browser.
                        // Otherwise it goes through getFullPaymentUrl into the in-app WebView.
                        if (otherPaymentType.isReturnAppDeepLink.safeGetFalse()) {
                            openBrowser(
                                formData = postForm,
                                orderIndex = orderIndex
                            )
                        } else {
                            // Use getFullPaymentUrl to build the complete WebView URL with query params
                            val fullPaymentUrl = getFullPaymentUrl(
                                paymentType = otherPaymentType,
                                formData = postForm,
                                orderId = orderId ?: "",
                                customerId = authManager.getCustomerId() ?: authManager.getGuestId() ?: "",
                                paymentTypeId = otherPaymentType.id ?: "",
                                maxiAppHashData = maxiAppHashData ?: "",
                                langIndex = settingsPref.getCultureModel()?.languageIndex.safeGet().toString(),
                                customerEmail = (authManager.getAuthModel()?.email ?: authManager.getCustomerGuestEmail())
                            )
                            // The WebView gets the built URL, which is postForm itself when the
                            // type has no webViewUrl. The customer id falls back from the customer
                            // id to the guest id and then to an empty string.
                            openOtherPaymentWebview(
                                formData = fullPaymentUrl,
                                orderIndex = orderIndex
                            )
                        }
                    } else if (orderIndex != null) {
                        // A successful response that carries an order index but no form needs no
                        // redirect, so the order is treated as placed.
                        navigateToSuccess(orderIndex)
                    } else {
                        handlePaymentError("Ödeme bilgisi eksik")
                    }
                } else {
                    // friendlyMessage is preferred over the raw exception text, and the response
                    // errorCode is passed along with it.
                    val errorMessage = paymentResponse?.friendlyMessage ?: paymentResponse?.exception
                    handlePaymentError(errorMessage, paymentResponse?.errorCode)
                }
            },
            onError = { error ->
                setState { copy(isLoading = false) }
                handlePaymentError(error.message)
            }
        )
    }

    private fun prepareOrderPayTabsCreditCard() {
        // As with other payments, no request is made until a PayTabs card type is in state.
        val paymentType = currentState.payTabsCreditCardPaymentType ?: return
        launch(
            action = {
                val paymentResponse = checkoutRepository.prepareOrder(
                    false,
                    paymentType = paymentType.id,
                    numberOfPayments = paymentType.defaultInstallmentId,
                    cardCVV = null,
                    userPaytrCardDataStr = null,
                    epPayPaymentId = null,
                    paymentParams = null
                )
                setState { copy(isLoading = false) }
                if (paymentResponse?.data?.isSuccess == true) {
                    val data = paymentResponse.data
                    val postForm = data?.postForm
                    val orderIndex = data?.orderIndex
                    val orderId = data?.orderId
                    val maxiAppHashData = data?.maxiAppHashData

                    // Unlike the other-payments path, there is no browser or deep-link branch
                    // here: every returned form is opened through the WebView URL.
                    if (postForm != null && orderIndex != null) {
                        // Use getFullPaymentUrl to build the complete WebView URL with query params
                        val fullPaymentUrl = getFullPaymentUrl(
                            paymentType = paymentType,
                            formData = postForm,
                            orderId = orderId ?: "",
                            customerId = authManager.getCustomerId() ?: authManager.getGuestId() ?: "",
                            paymentTypeId = paymentType.id ?: "",
                            maxiAppHashData = maxiAppHashData ?: "",
                            langIndex = settingsPref.getCultureModel()?.languageIndex.safeGet().toString(),
                            customerEmail = (authManager.getAuthModel()?.email ?: authManager.getCustomerGuestEmail())
                        )
                        openOtherPaymentWebview(
                            formData = fullPaymentUrl,
                            orderIndex = orderIndex
                        )
                    } else if (orderIndex != null) {
                        navigateToSuccess(orderIndex)
                    } else {
                        handlePaymentError("Ödeme bilgisi eksik")
                    }
                } else {
                    val errorMessage = paymentResponse?.friendlyMessage ?: paymentResponse?.exception
                    handlePaymentError(errorMessage)
                }
            },
            onError = { error ->
                setState { copy(isLoading = false) }
                handlePaymentError(error.message)
            }
        )
    }


    // Generate the full payment url for WebView
    private fun getFullPaymentUrl(
        paymentType: PaymentType,
        formData: String,
        orderId: String,
        customerId: String,
        paymentTypeId: String,
        maxiAppHashData: String,
        langIndex: String,
        customerEmail: String?
    ): String {
        // Starting from formData means that a null or empty webViewUrl returns the form unchanged.
        var url: String = formData
        val webViewUrl = paymentType.webViewUrl
        if (webViewUrl.isNullOrEmpty().not()) {
            val hashData = maxiAppHashData
            // There are two query layouts. ALTERNATIVE_BANK_WIRE_TRANSFER and CREDIT_CARD send
            // customerEmail, while every other type sends orderId and hashData. Both layouts also
            // send customerId, paymentTypeId and langIndex.
            url = when (paymentType.paymentType) {
                PaymentTypesEnum.ALTERNATIVE_BANK_WIRE_TRANSFER,
                PaymentTypesEnum.CREDIT_CARD -> {
                    webViewUrl +
                            "?customerEmail=" + customerEmail +
                            "&customerId=" + customerId +
                            "&paymentTypeId=" + paymentTypeId +
                            "&langIndex=" + langIndex
                }
                else -> {
                    // For example, webViewUrl W, orderId 42, customerId 7, paymentTypeId 3,
                    // hashData h and langIndex 1 give
                    // W?orderId=42&customerId=7&paymentTypeId=3&hashData=h&langIndex=1.
                    webViewUrl +
                            "?orderId=" + orderId +
                            "&customerId=" + customerId +
                            "&paymentTypeId=" + paymentTypeId +
                            "&hashData=" + hashData +
                            "&langIndex=" + langIndex
                }
            }
        }
        return url
    }
    /**
     * Visibility, form data and order index are set in one copy, so the state never shows a
     * visible 3D WebView without its data.
     */
    private fun open3dWebview(formData: String, orderIndex: Long) {
        setState {
            copy(
                is3dWebviewVisible = true,
                open3dWebviewFormData = formData,
                open3dWebviewOrderIndex = orderIndex
            )
        }
    }

    /**
     * All three fields are reset together, so a later open starts with no leftover form or order
     * index.
     */
    private fun close3dWebview() {
        setState {
            copy(
                is3dWebviewVisible = false,
                open3dWebviewFormData = null,
                open3dWebviewOrderIndex = null
            )
        }
    }

    private fun on3dResult(orderIndex: Long?, errorMessage: String?) {
        // The WebView is closed before any decision, so it is hidden whether the result is a
        // success, an error or neither.
        close3dWebview()
        // Only a positive orderIndex counts as success. A null or non-positive index with a null
        // or empty message only closes the WebView, with no navigation and no error.
        if (orderIndex != null && orderIndex > 0) {
            navigateToSuccess(orderIndex)
        } else if (errorMessage.isNullOrEmpty().not()) {
            handlePaymentError(errorMessage)
        }
    }
}
