/*
 * Renders the row of small combine products as one lazy-list item and turns a tap on a product
 * into a selection event and then an item-view event. Products, the current selection and the
 * parent code come from the BuyCombineState captured at construction, so the row shows that
 * snapshot until the item is rebuilt. Each tap launches work on the IO dispatcher in the given
 * scope.
 */
package com.zenlelor.product.buyCombine

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenlelor.product.buyCombine.components.BuyCombineSmallProductsView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

internal class BuyCombineProductsItem(
    private val viewState: BuyCombineState,
    private val modifier: Modifier,
    private val currency: String,
    private val onTriggerEvent: (BuyCombineEvent) -> Unit,
    private val coroutineScope: CoroutineScope,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        BuyCombineSmallProductsView(
            modifier = modifier.padding(horizontal = 8.dp),
            list = viewState.combineProductList,
            model = viewState.selectedCombineProduct,
            currencyName = currency,
            productParentId = viewState.parentProductLongCode,
            onTriggerEvent = {
                onTriggerEvent(it)
            },
        ) { index, product ->
            coroutineScope.launch(Dispatchers.IO) {
                // The selection event is sent before the view event, so handlers receive the newly
                // chosen product first.
                onTriggerEvent(BuyCombineEvent.ChangeSelectedCombineProduct(product))
                // Name of the first Kotlin source file on the call stack
                val className = Thread.currentThread().stackTrace
                    .firstOrNull { it.fileName?.endsWith(".kt") == true }
                    ?.fileName?.removeSuffix(".kt") ?: "Unknown"
                Timber.d("ClassNameLog:: className: $className")
                // The view event gets the tapped product and its position in the list, a literal
                // 0, the file name found above, and the same parent product code that was given to
                // the view.
                selectItemViewEvent(
                    product,
                    index,
                    currency,
                    0,
                    className,
                    viewState.parentProductLongCode.orEmpty(),
                    onTriggerEvent,
                )
            }
        }
    }
}
