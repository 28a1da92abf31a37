/*
 * Models which dialog the image search list shows: none, an add-to-basket success message, or the
 * quick add dialog for a pvid with optional product details.
 */
package com.zenlelor.product.search.imagesearchlist

import com.zenlelor.model.ProductDetailDataUiModel

sealed class ImageSearchListDialogState {

    data object None : ImageSearchListDialogState()

    data class OpenSuccessAddToBasket(
        val message: String,
    ) : ImageSearchListDialogState()

    data class OpenQuickAddToBasketDialog(
        val pvid: String,
        val argument: ProductDetailDataUiModel?,
    ) : ImageSearchListDialogState()
}
