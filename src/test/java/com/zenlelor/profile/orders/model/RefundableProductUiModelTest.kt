/*
 * Maps a refundable product to its refund row. The row offers the product's refundable quantity
 * rather than its bought quantity, and the selection starts at one piece. The one-product flag is
 * false unless the caller passes true.
 */
package com.zenlelor.profile.orders.model

import com.zenlelor.network.orders.responsemodel.RefundableProduct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RefundableProductUiModelTest {

    private val product = RefundableProduct(
        colorName = "Black", orderItemId = "oi-1", discountedPrice = 80.0, totalPrice = 100.0,
        productName = "Shirt", productPicture = "p/1.jpg", productVariantMatrixId = "pv-1",
        quantity = 5, refundableQuantity = 2, sizeName = "M", itemIsRefundable = true
    )

    @Test
    fun refundRowOffersTheRefundableQuantityAndStartsAtOne() {
        val row = product.toUiModel()

        // 2 is the refundable quantity, not the 5 bought.
        assertEquals(2, row.quantity)
        assertEquals(1, row.selectedQuantity)
        assertFalse(row.isListHasOneProduct)
        assertTrue(product.toUiModel(isListHasOneProduct = true).isListHasOneProduct)
    }
}
