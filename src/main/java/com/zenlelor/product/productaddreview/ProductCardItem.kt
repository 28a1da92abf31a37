/*
 * Renders the product summary card as a lazy list item, and only when the review state holds a
 * description whose price is not zero.
 */
package com.zenlelor.product.productaddreview

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zenlelor.extensions.safeGet
import com.zenlelor.product.productaddreview.components.ProductAddReviewProductCard

internal class ProductCardItem(
    private val viewState: ProductAddReviewState
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // A price equal to 0.0 hides both the card and its trailing 24 dp spacer.
        if (safeGet(viewState.description?.price) != 0.0) {
            ProductAddReviewProductCard(
                modifier = Modifier.padding(horizontal = 12.dp),
                model = viewState.description
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
    }


}
