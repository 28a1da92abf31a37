/*
 * Checks the values OrderCancelState derives from hand-built models: whether cancel is enabled,
 * whether any product is selected, the payment type and the return price. The helpers vary only
 * the payment type id and each item's checked flag, selected quantity and price; every other field
 * gets a fixed or null value.
 */
package com.zenlelor.profile.orders.cancel

import com.zenlelor.profile.orders.model.OrderCancelUiModel
import com.zenlelor.profile.orders.model.PaymentTypeEnum
import com.zenlelor.profile.orders.model.ShipmentCancelInfoUiModel
import com.zenlelor.profile.orders.model.ShipmentCancelItemUiModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class OrderCancelStateTest {

    /**
     * selectedQuantity takes the quantity argument while quantity stays at 5, so the sums below
     * use the selected count.
     */
    private fun item(checked: Boolean?, quantity: Int?, price: Double?) = ShipmentCancelItemUiModel(
        orderItemId = "i", orderItemStatusId = null, selectedQuantity = quantity, itemIsCancelable = true,
        itemIsCancelableMessage = null, productVariantMatrixId = null, productPicture = null, productName = null,
        sizeName = null, colorName = null, quantity = 5, priceInclTax = price, cancelDescription = null,
        productSupplierId = null, itemIsChecked = checked, skuId = null, currency = null
    )

    private fun state(paymentTypeId: String?, items: List<ShipmentCancelItemUiModel>?) = OrderCancelState(
        orderCancelUiModel = OrderCancelUiModel(
            orderId = "o", shipmentId = "s", externalShipmentId = "e", cancelTypes = null,
            shipmentCancelItems = ShipmentCancelInfoUiModel(
                shipmentId = "s", orderId = "o", orderIndex = 0, externalShipmentId = "e",
                orderShippingAddressFirstName = null, orderShippingAddressFatherName = null,
                orderShippingAddressLastName = null, orderShippingAddressCityName = null,
                orderShippingAddressCountyName = null, shipmentStatusId = null, orderCurrencyId = null,
                orderCurrencyDisplay = null, orderCreateDate = null, orderPaymentTypeId = paymentTypeId,
                orderApplicationTypeId = null, customerMobilePhone = null, customerEmail = null,
                orderCustomerId = null, shipmentItems = items, customerRegisterDate = null,
                orderLanguageIndex = null, orderShippingAddressPostalCode = null,
                orderShippingAddressAddressText = null, cancelTypeId = null
            )
        )
    )

    @Test
    fun returnPriceSumsQuantityTimesPriceOfCheckedItemsOnly() {
        val state = state(
            PaymentTypeEnum.CREDIT_CARD.orderPaymentTypeId,
            listOf(item(true, 2, 10.0), item(true, 1, 5.0), item(false, 3, 100.0), item(null, 1, 7.0))
        )

        assertTrue(state.isCancelEnabled())
        // Only checked items count: 2 × 10.0 + 1 × 5.0 = 25.0, while the unchecked 3 × 100.0 and
        // the null-checked 1 × 7.0 add nothing.
        assertEquals(25.0, state.calculateReturnPrice(), 0.0)
    }

    @Test
    fun unknownPaymentTypeFallsBackToOtherAndMissingValuesCountAsZero() {
        val state = state("not-a-known-id", listOf(item(true, null, 10.0), item(true, 2, null), item(true, 3, 4.0)))

        // An id that matches no enum value maps to OTHER.
        assertEquals(PaymentTypeEnum.OTHER, state.getPaymentType)
        // A null quantity or a null price makes that item add 0, so the sum is 0 + 0 + 3 × 4.0 =
        // 12.0.
        assertEquals(12.0, state.calculateReturnPrice(), 0.0)
    }

    @Test
    fun cancelIsDisabledWithoutCheckedItemsOrWithoutItems() {
        // A null checked flag counts as unchecked.
        assertFalse(state(null, listOf(item(false, 1, 1.0), item(null, 1, 1.0))).isCancelEnabled())
        assertEquals(false, state(null, listOf(item(false, 1, 1.0))).isAnyProductSelected)
        assertFalse(state(null, null).isCancelEnabled())
        // With null items, isAnyProductSelected is null rather than false, cancel stays disabled
        // and the return price is 0.0.
        assertEquals(null, state(null, null).isAnyProductSelected)
        assertEquals(0.0, state(null, null).calculateReturnPrice(), 0.0)
    }
}
