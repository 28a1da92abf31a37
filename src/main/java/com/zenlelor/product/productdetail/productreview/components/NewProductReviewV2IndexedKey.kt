/*
 * Adapts an index-and-item key function into the index-only form that lazy lists call.
 */
package com.zenlelor.product.productdetail.productreview.components

import com.zenlelor.product.productdetail.productreview.model.ProductVariantRatingUiModel.RatingItem

internal fun NewProductReviewV2IndexedKey(
    key: (index: Int, item: RatingItem) -> Any,
    items: List<RatingItem>
): (Int) -> Any {
    // The item is read at call time, so an out-of-range index throws.
    return { index -> key(index, items[index]) }
}
