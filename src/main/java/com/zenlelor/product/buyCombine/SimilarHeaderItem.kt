/*
 * Shows the similar-products header as a lazy list item, fed with the localRemote content for
 * "similarproducts" and the state's count text, with its button hidden and clicks ignored.
 */
package com.zenlelor.product.buyCombine

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.zenlelor.localStorage.localRemote
import com.zenlelor.product.buySimilar.components.BuySimilarHeaderView

/**
 * A composable function object, so it can be passed wherever a LazyItemScope item lambda is
 * expected.
 */
class SimilarHeaderItem(private val viewState: BuyCombineState) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        BuySimilarHeaderView(
            header = localRemote("similarproducts"),
            description = viewState.countText,
            showBackButton = false,
            onBackButtonTap = {}
        )
    }
}
