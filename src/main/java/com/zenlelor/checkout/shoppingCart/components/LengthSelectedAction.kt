/*
 * The select action of one row of the length list: reports the chosen length, then closes the
 * sheet.
 */
package com.zenlelor.checkout.shoppingCart.components

import com.zenlelor.model.ProductSubLengths

class LengthSelectedAction(
    private val onLengthSelected: (ProductSubLengths) -> Unit,
    private val onDismiss: () -> Unit
) : (ProductSubLengths) -> Unit {
    override fun invoke(length: ProductSubLengths) {
        onLengthSelected(length)
        onDismiss()
    }
}
