/*
 * Forwards every edit of the maximum-price text unchanged as a UserTypedMax event, with no parsing
 * here.
 */
package com.zenlelor.product.productList.pages

import com.zenlelor.product.productList.ProductListEvent

private class TypedMaxHandler(
    private val onTriggerEvent: (ProductListEvent) -> Unit,
) : (String) -> Unit {
    override fun invoke(value: String) {
        onTriggerEvent(ProductListEvent.UserTypedMax(value))
    }
}
