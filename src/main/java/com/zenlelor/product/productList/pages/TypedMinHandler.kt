/*
 * Forwards every edit of the minimum-price text unchanged as a UserTypedMin event, with no parsing
 * here.
 */
package com.zenlelor.product.productList.pages

import com.zenlelor.product.productList.ProductListEvent

private class TypedMinHandler(
    private val onTriggerEvent: (ProductListEvent) -> Unit,
) : (String) -> Unit {
    override fun invoke(value: String) {
        onTriggerEvent(ProductListEvent.UserTypedMin(value))
    }
}
