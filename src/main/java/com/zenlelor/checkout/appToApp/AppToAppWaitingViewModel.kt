/*
 * Reads the "url" argument from the saved state, stores it in state and starts finishing the
 * app-to-app payment with it right away. After a one-second delay, the result of the repository's
 * finishAppToAppPayment decides the outcome. A success with an order index emits
 * NavigateToSuccess. A failure flag or a thrown error opens the payment error modal instead.
 * Dismissing that modal closes it and emits OnBackPress.
 */
package com.zenlelor.checkout.appToApp

import androidx.lifecycle.SavedStateHandle
import com.zenlelor.base.BaseViewModel
import com.zenlelor.checkout.checkout.model.ModalStateEnum
import com.zenlelor.checkout.checkout.model.PaymentErrorTypeEnum
import com.zenlelor.extensions.safeGetTrue
import com.zenlelor.localStorage.localRemote
import com.zenlelor.network.checkout.repository.ICheckoutRepository
import javax.inject.Inject
import kotlinx.coroutines.delay

class AppToAppWaitingViewModel @Inject constructor(
    private val repository: ICheckoutRepository,
    val savedStateHandle: SavedStateHandle
) : BaseViewModel<AppToAppWaitingState, AppToAppWaitingEvent>() {
    init {
        val url = savedStateHandle.get<String>("url")
        setState { copy(url = url) }
        loadPageData(url)
    }

    override fun createInitialState(): AppToAppWaitingState {
        return AppToAppWaitingState()
    }

    override fun onTriggerEvent(event: AppToAppWaitingEvent) {
        setEvent(event)
    }

    private fun loadPageData(url: String?) {
        // A null or empty url never reaches the repository; the message looked up under the
        // empty.order.id key is shown instead.
        if (url.isNullOrEmpty()) {
            handlePaymentError(localRemote("empty.order.id"))
            return
        }

        // 1 saniye bekletip complete api'si call ediliyor.
        launch({
            delay(1000L)
            val response = repository.finishAppToAppPayment(url)
            // A null response or null data leaves the state unchanged, and a success without an
            // orderIndex emits no event.
            response?.let {
                it.data?.let { data ->
                    if (data.isSuccess.safeGetTrue()) {
                        data.orderIndex?.let { orderIndex ->
                            onTriggerEvent(AppToAppWaitingEvent.NavigateToSuccess(orderIndex.toLong()))
                        }
                    } else {
                        // The top-level response message wins; the data message is used only when
                        // it is null.
                        handlePaymentError(it.message ?: data.message)
                    }
                }
            }
        }, onError = {
            handlePaymentError(it.message)
        })
    }

    private fun handlePaymentError(errorMessage: String?) {
        // Other paymentError fields are kept, so a repeated error only replaces the body and
        // reopens the modal.
        setState {
            copy(
                paymentError = this.paymentError.copy(
                    message = errorMessage,
                    modalState = ModalStateEnum.OPEN,
                    errorType = PaymentErrorTypeEnum.Payment
                )
            )
        }
    }

    fun dismissPaymentError() {
        setState {
            copy(
                paymentError = this.paymentError.copy(
                    modalState = ModalStateEnum.CLOSE
                )
            )
        }
        // The modal is closed in state before the back event is emitted.
        onTriggerEvent(AppToAppWaitingEvent.OnBackPress)
    }
}
