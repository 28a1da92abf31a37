/*
 * Turns a per-item content-type function into a lookup by index over the same list of size models.
 */
package com.zenlelor.checkout.shoppingCart.components

import com.zenlelor.model.ProductDetailSizeUiModel

class ItemsContentTypeFromList(
    private val contentType: (ProductDetailSizeUiModel?) -> Any?,
    private val items: List<ProductDetailSizeUiModel?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The index must be within items. Null entries reach contentType as null.
        return contentType(items[index])
    }
}
