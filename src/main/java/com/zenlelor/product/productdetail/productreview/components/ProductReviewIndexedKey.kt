/*
 * Turns a per-item key function into an index-based one that looks up the item whenever it is
 * called.
 */
package com.zenlelor.product.productdetail.productreview.components

import com.zenlelor.product.productdetail.productreview.model.ProductVariantRatingUiModel.RatingItem

internal fun ProductReviewIndexedKey(
    key: (item: RatingItem) -> Any,
    items: List<RatingItem>
): (Int) -> Any {
    return { index -> key(items[index]) }
}
