/*
 * Supplies a content type for each thumbnail index, which is always null after the item is read.
 */
package com.zenlelor.product.productdetail.gallery.components

import com.zenlelor.model.ProductDetailMediaUiModel

private class ThumbnailContentTypeFunction(
    private val items: List<ProductDetailMediaUiModel>
) : (Int) -> Any? {
    // Items share no content type; the lookup only keeps the index bounds check.
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
