/*
 * Adapts the image content call to Compose's two-argument function shape. The instance holds every
 * argument productDetailImageContent needs, and each invoke passes them on unchanged along with
 * the Composer and change flags it receives.
 */
package com.zenlelor.product.productdetail.components.slider

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.zenlelor.product.productdetail.ProductDetailEvent

class ProductDetailImageLambda4(
    val modifier: Modifier,
    val images: List<String>,
    val title: String,
    val thumbnails: List<String>,
    val colors: List<String>,
    val pagerState: PagerState,
    val onTriggerEvent: (ProductDetailEvent) -> Unit,
    val subtitle: String,
    val isExpanded: Boolean,
    val isVisible: Boolean,
    val tags: List<String>,
    val isSelected: Boolean,
    val isWide: Boolean,
    val initialPage: Int,
    val pageCount: Int,
    val count: Int,
    ) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Argument order must match productDetailImageContent's parameter list exactly, because
        // several neighbouring parameters share a type and a swap would still compile.
        productDetailImageContent(modifier, images, title, thumbnails, colors, pagerState, onTriggerEvent, subtitle, isExpanded, isVisible, tags, isSelected, isWide, initialPage, pageCount, count,composer,changed)
    }
}
