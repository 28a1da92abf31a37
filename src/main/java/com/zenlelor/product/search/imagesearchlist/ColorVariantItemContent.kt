/*
 * Draws one color variant thumbnail as the body of a lazy-list item, looked up by index in items.
 * Tapping it sends two events in order through onTriggerEvent. The first is an
 * OpenColorVariantSheet event with false and no variant. The second is a NavigateNext to the
 * detail screen, keyed by the variant's productVariantIndex. The thumbnail is loaded
 * asynchronously with Coil from productVariantPicture.
 */
package com.zenlelor.product.search.imagesearchlist

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import com.zenlelor.features.product.R
import com.zenlelor.model.productlist.ProductListColorVariantsUi
import com.zenlelor.navigation.NavSources
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

internal class ColorVariantItemContent(
    private val items: List<ProductListColorVariantsUi>,
    private val onTriggerEvent: (ImageSearchListViewEvent) -> Unit,
) {
    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
    ) {
        // Throws IndexOutOfBoundsException if index is past the end of items.
        val colorVariant = items[index]
        Box(
            modifier = Modifier
                .padding(horizontal = 1.dp)
                .safeClickable(
                    onClick = {
                        onTriggerEvent(ImageSearchListViewEvent.OpenColorVariantSheet(false, null))
                        onTriggerEvent(
                            ImageSearchListViewEvent.NavigateNext(
                                navigation = NavSources.NavDetailScreen(
                                    productVariantIndex = colorVariant.productVariantIndex.toString(),
                                    listingName = "Search Screen"
                                )
                            )
                        )
                    }
                ),
            propagateMinConstraints = false,
            contentAlignment = Alignment.TopStart,
        ) {
            // Network, disk and memory caching are all enabled, so a repeated thumbnail can be
            // served without refetching. A white color placeholder shows until the image arrives,
            // and FillHeight scales the image to the box's height while keeping its aspect ratio.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(colorVariant.productVariantPicture)
                    .networkCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .build(),
                placeholder = ColorPainter(
                    color = localColorsPalette.current.white,
                ),
                contentDescription = stringResource(R.string.desc_product_image),
                contentScale = ContentScale.FillHeight,
            )
        }
    }
}
