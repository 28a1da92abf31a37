/*
 * Renders a horizontally scrolling row of category chips, each showing a category name and styled
 * by that category's isSelected flag. Taps are only forwarded through onClickItem, so a highlight
 * changes only when the caller supplies an updated list. The row also listens on a shared event
 * flow and animates its list state back to the first item on the matching event.
 */
package com.zenlelor.product.productList.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.model.productlist.ProductCategoryDetail
import com.zenlelor.product.productList.ProductListEvent
import com.zenlelor.theme.localColorsPalette

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * Passing a state lets the caller keep or drive the scroll position; otherwise one is remembered
 * for this composition.
 */
@Composable
fun QuickCategoryView(
    list: List<ProductCategoryDetail>,
    onClickItem: (ProductCategoryDetail) -> Unit,
    uiEvent: SharedFlow<ProductListEvent>,
    state: LazyListState = rememberLazyListState(),
    label: String? = null
) {
    val scope = rememberCoroutineScope()
    // Scroll back to the first category when the screen asks for it
    LaunchedEffect(Unit) {
        // The collector runs in the remembered scope, so it lasts until the view leaves
        // composition; collecting a SharedFlow never completes on its own.
        scope.launch {
            uiEvent.collect {
                // Other event types are ignored, and events emitted before collection starts are
                // seen only if the flow replays them.
                if (it is ProductListEvent.AnimateScrollToFirstHorizontal)
                    state.animateScrollToItem(0)
            }
        }
    }
    LazyRow(state = state,contentPadding = PaddingValues(start = 8.dp)) {
        items(list) { category ->
            MainTopFiltersItem(item = category, onClickItem = { item -> onClickItem(item) })
        }
    }
}

@Composable
fun MainTopFiltersItem(
    item: ProductCategoryDetail,
    onClickItem: (ProductCategoryDetail) -> Unit
) {
    val colorsPalette = localColorsPalette.current
    // Selected and unselected chips swap colors: a black800 fill with white text versus a
    // transparent fill with black800 text.
    val selectedBackGroundColor = if (item.isSelected)
        colorsPalette.black800
    else
        Color.Transparent
    val selectedTextColor = if (item.isSelected)
        colorsPalette.white
    else
        colorsPalette.black800
    Box(
        modifier = Modifier
            .padding(end = 4.dp)
            .safeClickable {
                onClickItem(item)
            }
            .border(
                width = 1.dp,
                color = colorsPalette.fontAccentPale
            )
            .background(selectedBackGroundColor)
            .padding(horizontal = 18.dp, vertical = 12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // With wrapping off and one line, the chip widens to fit the full name.
        Text(
            text = item.name,
            color = selectedTextColor,
            softWrap = false,
            maxLines = 1,
            style = DefactoTypography.current.w400.copy(
                fontSize = 10.sp
            )
        )
    }
}
