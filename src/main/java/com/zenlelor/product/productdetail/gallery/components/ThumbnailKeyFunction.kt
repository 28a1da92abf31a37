/*
 * Wraps an index-and-item key lambda so callers can fetch keys by index alone.
 */
package com.zenlelor.product.productdetail.gallery.components

import com.zenlelor.model.ProductDetailMediaUiModel

private class ThumbnailKeyFunction(
    private val key: (index: Int, item: ProductDetailMediaUiModel) -> Any,
    private val items: List<ProductDetailMediaUiModel>
) : (Int) -> Any {
    /**
     * Out-of-range indexes throw.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
