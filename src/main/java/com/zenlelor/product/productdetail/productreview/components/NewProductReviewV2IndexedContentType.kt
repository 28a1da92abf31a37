package com.zenlelor.product.productdetail.productreview.components

import com.zenlelor.product.productdetail.productreview.model.ProductVariantRatingUiModel.RatingItem

// Reads the item at the index and reports no content type.
internal fun NewProductReviewV2IndexedContentType(
    items: List<RatingItem>
): (Int) -> Any? = { index ->
    items[index]
    null
}
