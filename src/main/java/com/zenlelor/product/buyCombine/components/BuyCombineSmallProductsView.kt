/*
 * Renders a horizontal strip of product thumbnails, outlines the one matching the current
 * selection and reports each thumbnail once as a view event. A remembered list of already-logged
 * indices gates reporting: the visibility callback adds the index before sending the event, so
 * later visibility checks for that position see it as logged. Clicks pass the index and item
 * straight to onSelected, and previews render the strip with no items.
 */
package com.zenlelor.product.buyCombine.components

import com.zenlelor.components.DefactoPreviews
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.zenlelor.DefactoAsyncImage
import com.zenlelor.isVisibleAlsoDo
import com.zenlelor.safeClickable
import com.zenlelor.product.buyCombine.BuyCombineEvent
import com.zenlelor.product.buyCombine.model.CombineMobileUiModel
import com.zenlelor.product.buyCombine.sendItemViewEvent
import com.zenlelor.theme.LocalColorsPalette
import timber.log.Timber

@Composable
fun BuyCombineSmallProductsView(
    modifier: Modifier = Modifier,
    list: List<CombineMobileUiModel>,
    model: CombineMobileUiModel?,
    currencyName: String? = null,
    productParentId: String?,
    onTriggerEvent: (BuyCombineEvent) -> Unit,
    onSelected: (index: Int, item: CombineMobileUiModel) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // Keyed by position rather than by product, and remember has no key here, so the set outlives
    // changes to list; an item that moves into an index already logged is not reported.
    val loggedItems = remember { mutableStateListOf<Int>() }
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // No item key is given, so each index identifies a slot; the remember(index) below is tied
        // to that slot, not to the item shown in it.
        itemsIndexed(list) { index, item ->
            val productImage = item.productImage
            // Evaluated on each visibility check: only items not logged yet trigger the view event
            val isNotLogged = remember(index) { { loggedItems.contains(index).not() } }

            // Modifier order matters: the border and click target are applied before the fixed 56
            // by 84 dp size, so both cover exactly the image area.
            DefactoAsyncImage(
                modifier = Modifier
                    .isVisibleAlsoDo(
                        isVisible = isNotLogged,
                        onVisible = {
                            loggedItems.add(index)
                            // Name of the first Kotlin source file on the current call stack
                            val className = Thread.currentThread().stackTrace
                                .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
                                ?.fileName?.removeSuffix(".kt") ?: "Unknown"
                            Timber.d("ClassNameLog:: className: $className")
                            sendItemViewEvent(
                                item,
                                null,
                                index,
                                currencyName.orEmpty(),
                                0,
                                className,
                                productParentId.orEmpty(),
                                onTriggerEvent
                            )
                            Timber.d("ItemVisibleLog:: Product Detail - Kombini Satın Al index: $index loggedItems: $loggedItems product: ${item.productName}")
                        }
                    )
                    .then(other = if (model?.productVariantIndex == item.productVariantIndex) Modifier.border(
                        width = 1.dp,
                        color = LocalColorsPalette.current.blackDefault
                    ) else Modifier)
                    .safeClickable(onClick = {
                        onSelected.invoke(index, item)
                    })
                    .width(56.dp)
                    .height(84.dp),
                model = productImage,
                contentDescription = "Product Image",
                contentScale = ContentScale.Crop
            )
        }
    }
}

@DefactoPreviews
@Composable
private fun BuyCombineSmallProductsViewPreview() {
    // An empty list gives an empty row, so this preview shows no thumbnails.
    BuyCombineSmallProductsView(
        list = emptyList(),
        model = CombineMobileUiModel(),
        productParentId = null,
        onTriggerEvent = {},
        onSelected = { _, _ -> }
    )
}
