/*
 * Holds every argument for productListScreenContent so the call can be made later through one
 * object, and invoke passes the stored values on unchanged and in constructor order.
 */
package com.zenlelor.product.productList.pages

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenlelor.model.productlist.ProductBanner

internal class ProductBannerContent(
    private val banner: ProductBanner?,
    private val modifier: Modifier,
    private val onClick: (ProductBanner) -> Unit,
    private val onBannerClick: (ProductBanner) -> Unit,
    private val onItemClick: (ProductBanner) -> Unit,
    private val animatedScope: AnimatedVisibilityScope,
    private val sharedScope: SharedTransitionScope,
    private val enabled: Boolean,
    private val visible: Boolean,
    private val searchQuery: String,
    private val currencyName: String?,
    private val totalCount: Int?
) {
    @Composable
    operator fun invoke() {
        // The arguments are positional, and the three click callbacks share one type, so swapping
        // any two of them would still compile while sending clicks to the wrong handler.
        productListScreenContent(
            this.banner,
            this.modifier,
            this.onClick,
            this.onBannerClick,
            this.onItemClick,
            this.animatedScope,
            this.sharedScope,
            this.enabled,
            this.visible,
            this.searchQuery,
            this.currencyName,
            this.totalCount
        )
    }
}
