/*
 * Tracks the checkout's chosen payment method in view-model state. The Compay and free-pay header
 * handlers rebuild the paymentTypes list with new selection flags and clear the saved card, credit
 * card, CraftGate card and pay-on-delivery selections. They reset validation errors and increment
 * toInvokeUi, then pass the chosen enum to setShoppingCartPaymentType. That method stores the enum
 * and, off scan-and-go pages and for any value but NONE, sends it to the repository, reloads the
 * order summary and fetches missing contract texts.
 */
package com.zenlelor.checkout.checkout

import com.zenlelor.base.BaseViewModel
import com.zenlelor.checkout.checkout.model.CheckoutValidationStateByOrder
import com.zenlelor.checkout.checkout.model.PaymentType
import com.zenlelor.checkout.checkout.model.compayList
import com.zenlelor.checkout.util.model.PaymentTypesEnum
import com.zenlelor.extensions.safeGet
import com.zenlelor.network.checkout.repository.ICheckoutRepository

class CheckoutViewModel(
    val checkoutRepo: ICheckoutRepository
) : BaseViewModel<CheckoutState, CheckoutEvent>() {

    /**
     * Toggles the Compay payment header and selects the first Compay payment type.
     */
    private fun onCompayPaymentHeaderClick() {
        // Entries are marked selected when their safeGet id equals the first Compay entry's id,
        // read from the state before this click's update.
        val listOfOpenItem = currentState.paymentTypes?.map {
            it.copy(
                isSelected = currentState.paymentTypes?.compayList?.firstOrNull()?.id.safeGet() == it.id.safeGet()
            )
        }
        // The header flag is inverted rather than set, so a second click turns it off while the
        // list keeps its Compay selection.
        setState {
            copy(
                isCompayPaymentHeaderSelected = !isCompayPaymentHeaderSelected,
                checkoutValidationStateByOrder = checkoutValidationStateByOrder.copy(
                    errorField = null,
                    setBehavior = false,
                    toInvokeUi = checkoutValidationStateByOrder.toInvokeUi.plus(1)
                ),
                savedCard = savedCard.copy(isSelected = false),
                creditCardModel = creditCardModel.copy(isSelected = false),
                craftGateCreditCardModel = craftGateCreditCardModel.copy(isSelected = false),
                paymentTypes = listOfOpenItem,
                payOnDelivery = payOnDelivery.copy(isSelected = false)
            )
        }
        // A null here means the selected entry has no paymentType, and the first Compay entry's
        // type is used instead.
        val firstItem = listOfOpenItem?.first { it.isSelected }?.paymentType
        if (firstItem == null) {
            setShoppingCartPaymentType(listOfOpenItem?.compayList?.first()?.paymentType!!)
            return
        }
        setShoppingCartPaymentType(firstItem)
    }

    /**
     * Handles a click on a free payment header: selects the given payment type
     * and clears the other payment selections.
     */
    private fun onFreePayHeaderClick(paymentType: PaymentType) {
        // Validation state is first replaced with a fresh default, so the second update copies
        // from it and toInvokeUi ends at that default plus 1.
        setState {
            copy(
                isFreePaySelected = true,
                checkoutValidationStateByOrder = CheckoutValidationStateByOrder()
            )
        }
        setState {
            copy(
                paymentTypes = paymentTypes?.map { type ->
                    type.copy(isSelected = type == paymentType)
                },
                savedCard = savedCard.copy(isSelected = false),
                payOnDelivery = payOnDelivery.copy(isSelected = false),
                checkoutValidationStateByOrder = checkoutValidationStateByOrder.copy(
                    errorField = null,
                    setBehavior = false,
                    toInvokeUi = checkoutValidationStateByOrder.toInvokeUi.plus(1)
                ),
                creditCardModel = creditCardModel.copy(isSelected = false),
                craftGateCreditCardModel = craftGateCreditCardModel.copy(isSelected = false)
            )
        }
        // The enum is sent only after the state updates, so setShoppingCartPaymentType reads the
        // new selection.
        setShoppingCartPaymentType(paymentType.paymentType!!)
    }

    fun getPreInfoAndSaleContract(isSAG: Boolean = false) {
        // Runs the loading coroutine inside this view model's launch with the current scope.
        launch({
            getPreInfoAndSaleContractCoroutine(isSAG, this)
        })
    }


    fun setShoppingCartPaymentType(paymentType: PaymentTypesEnum) {
        setState {
            copy(selectedPaymentType = paymentType)
        }
        // On scan-and-go pages or with NONE, only the local state changes.
        if (currentState.isScanAndGoPage.not() && paymentType != PaymentTypesEnum.NONE) {
            launch({
                checkoutRepo.setShoppingCartPaymentType(paymentType.value)
                // The summary is refreshed after the repository call so totals reflect the new
                // payment type.
                getOrderSummary()
                val preInfo = currentState.preInfo
                val saleContract = currentState.saleContract
                // Load the pre-info and sale contract texts if either is still missing
                if (preInfo.isNullOrEmpty() || saleContract.isNullOrEmpty())
                    getPreInfoAndSaleContract(currentState.isScanAndGoPage)
            })
        }
    }
}
