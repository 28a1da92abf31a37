/*
 * Wraps a per-item content-type function so a lazy list can ask by index. The item is fetched on
 * each call.
 */
package com.zenlelor.product.productdetail.productreview.components

import com.zenlelor.product.productdetail.productreview.model.ProductVariantRatingUiModel.RatingItem

internal fun ProductReviewIndexedContentType(
    contentType: ((item: RatingItem) -> Any?),
    items: List<RatingItem>
): (Int) -> Any? {
    return { index -> contentType(items[index]) }
}
