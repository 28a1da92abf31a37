/*
 * Composes one size chart category of a lazy list by index, passing true only for index 0, and
 * scrolls the list when that screen fires its trailing callback.
 */
package com.zenlelor.product.productdetail.sizeguide.pages

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import com.zenlelor.localStorage.model.SizeChartCategoryModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SizeChartTabItemContent(
    private val items: List<SizeChartCategoryModel>,
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        val item = items[index]
        SizeChartCategoryScreen(
            item,
            index == 0
        ) {
            coroutineScope.launch {
                // Scrolls so the selected entry sits around the middle of the viewport
                val visibleItemCount = listState.layoutInfo.viewportEndOffset - listState.layoutInfo.viewportStartOffset
                // Example: index 3 in a 1000 px viewport scrolls to item 5 with a -500 px offset;
                // the +2 target lies two items past this entry.
                listState.animateScrollToItem(index + 2, -(visibleItemCount / 2))
            }
        }
    }
}
