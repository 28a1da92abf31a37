/*
 * Holds the order-cancellation screen's view state and derives three things from it: whether any
 * item is checked, the order's payment type and the refund total. The derived vals are computed
 * once when the object is built, so a copy with changed items or model recomputes them.
 * calculateReturnPrice relies on getPaymentType to choose its total.
 */
package com.zenlelor.profile.orders.cancel

import com.zenlelor.base.IViewState
import com.zenlelor.extensions.safeGet
import com.zenlelor.profile.orders.model.OrderCancelDialogStateEnum
import com.zenlelor.profile.orders.model.OrderCancelUiModel
import com.zenlelor.profile.orders.model.PaymentTypeEnum

data class OrderCancelState(
    val isLoading: Boolean? = null,
    val orderId: String? = null,
    val shipmentId: String? = null,
    val externalShipmentId: String? = null,
    val orderCancelUiModel: OrderCancelUiModel? = null,
    val dialogState: OrderCancelDialogStateEnum? = null,
    val cancelDescriptionMaxLength: Int = 2000,
    val cancelErrorPopupMessage: String? = null
) : IViewState {

    /**
     * Null when the model or its item list is null, whereas isCancelEnabled returns false in that
     * case.
     */
    val isAnyProductSelected: Boolean? =
        orderCancelUiModel?.shipmentCancelItems?.shipmentItems?.any { it.itemIsChecked == true }

    // Falls back to OTHER when the order's payment type id matches no known entry
    val getPaymentType: PaymentTypeEnum =
        PaymentTypeEnum.entries.find {
            it.orderPaymentTypeId == orderCancelUiModel?.shipmentCancelItems?.orderPaymentTypeId
        } ?: PaymentTypeEnum.OTHER

    /**
     * Returns false when the item list is null or when no item is checked.
     */
    fun isCancelEnabled(): Boolean {
        return orderCancelUiModel?.shipmentCancelItems?.shipmentItems
            ?.filter { it.itemIsChecked == true }
            .isNullOrEmpty().not()
    }

    /**
     * Sums quantity times tax-inclusive price over the checked items only. For example, a
     * CREDIT_CARD order with checked items of 2 at 10.0 and 1 at 5.0 gives 25.0.
     */
    fun calculateReturnPrice(): Double {
        var creditCardReturnPrice = 0.0
        var deliveryReturnPrice = 0.0
        var otherReturnPrice = 0.0
        orderCancelUiModel?.shipmentCancelItems?.shipmentItems
            ?.filter { it.itemIsChecked == true }
            ?.forEach { item ->
                val selectedQuantity = item.selectedQuantity.safeGet()
                val itemPrice = item.priceInclTax.safeGet()
                // getPaymentType is fixed for this state, so every item lands in the same
                // accumulator.
                when (getPaymentType) {
                    PaymentTypeEnum.CREDIT_CARD, PaymentTypeEnum.REGISTERED_CARDS -> {
                        creditCardReturnPrice += selectedQuantity * itemPrice
                    }
                    PaymentTypeEnum.ON_DELIVERY -> {
                        deliveryReturnPrice += selectedQuantity * itemPrice
                    }
                    else -> {
                        otherReturnPrice += selectedQuantity * itemPrice
                    }
                }
            }
        // Returns the accumulator that matches the same branch used above, so the other two are
        // always 0.0.
        return when (getPaymentType) {
            PaymentTypeEnum.CREDIT_CARD, PaymentTypeEnum.REGISTERED_CARDS -> creditCardReturnPrice
            PaymentTypeEnum.ON_DELIVERY -> deliveryReturnPrice
            else -> otherReturnPrice
        }
    }
}
