/*
 * Renders a horizontally scrolling strip of color variants, each shown as a product image with its
 * color name beneath. ColorsRow reads the color list from EditSizeState, passes each entry to
 * ProductImageItem, and reports taps upward as OnColorSelected events instead of changing the
 * selection itself. When there are more than five colors, left and right arrow buttons are
 * overlaid on the strip. Their visibility follows the list's scroll position, and a tap scrolls
 * one item at a time through a coroutine scope tied to the composition. viewState.colors must be
 * non-null here, because every read of it asserts non-null.
 */
package com.zenlelor.editsize.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoTypography
import com.zenlelor.editsize.EditSizeEvent
import com.zenlelor.editsize.EditSizeState
import com.zenlelor.features.common.R
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette
import kotlinx.coroutines.launch

@Composable
fun ColorsRow(
    modifier: Modifier = Modifier,
    viewState: EditSizeState,
    onTriggerEvent: (EditSizeEvent) -> Unit,
){
    // The list state is shared between the LazyRow, the two derived flags and the arrow click
    // handlers, so the arrows always act on the same scroll position the strip shows.
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()

    // Wrapping the check in derivedStateOf means the arrows recompose only when this boolean
    // flips, not on every scroll offset change. It is true whenever item 0 is the first visible
    // item, even if that item is partly scrolled off.
    val isAtStart by remember {
        derivedStateOf { listState.firstVisibleItemIndex == 0 }
    }

    // This is true only when the last laid-out item is the final color. For example, with 8
    // colors, a last visible index of 7 gives true. Before the first layout there are no visible
    // items, so it is false.
    val isAtEnd by remember(viewState.colors!!.size) {
        derivedStateOf {
            val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
            lastVisibleItem != null && lastVisibleItem.index == viewState.colors!!.size - 1
        }
    }

    Box(modifier = modifier) {
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = listState,
            contentPadding = PaddingValues(horizontal = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The whole color entry is sent with the event. The highlight comes back only through
            // isSelected on the next state.
            items(viewState.colors!!) {
                ProductImageItem(
                    modifier = Modifier.safeClickable {
                        onTriggerEvent(EditSizeEvent.OnColorSelected(it))
                    },
                    imageUrl = it.imageUrl,
                    isSelected = it.isSelected,
                    colorName = it.productVariantColorName
                )
            }
        }
        // Scroll arrows are only overlaid when there are more than five colors
        if(viewState.colors!!.size > 5){
            // The row is centered over the strip, and SpaceBetween pushes one control to each
            // edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {

                if (!isAtStart) {
                    Box(
                        modifier = Modifier
                            .size(38.dp)
                            .background(LocalColorsPalette.current.productDetailColorHeaderBlack)
                            .safeClickable {
                                scope.launch {
                                    // This steps back one item from the first visible item, never
                                    // below 0. For example, a first visible index of 3 scrolls to
                                    // item 2, and an index of 0 stays at 0.
                                    val targetIndex = (listState.firstVisibleItemIndex - 1).coerceAtLeast(0)
                                    listState.animateScrollToItem(targetIndex)
                                }
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_arrow_left_edit_size),
                            contentDescription = "Scroll Left",
                            modifier = Modifier.size(13.dp),
                            tint = LocalColorsPalette.current.white
                        )
                    }
                } else {
                    // The spacer takes the hidden arrow's place so that SpaceBetween still keeps
                    // the right arrow at the right edge.
                    Spacer(modifier = Modifier.size(32.dp))
                }

                if (!isAtEnd) {
                    Box(
                        modifier = Modifier
                            .size(38.dp)
                            .background(LocalColorsPalette.current.productDetailColorHeaderBlack)
                            .safeClickable {
                                scope.launch {
                                    // This steps forward one item from the first visible item,
                                    // capped at the last index. With 8 colors and a first visible
                                    // index of 7, the target stays at 7.
                                    val targetIndex = (listState.firstVisibleItemIndex + 1)
                                        .coerceAtMost(viewState.colors.size - 1)
                                    listState.animateScrollToItem(targetIndex)
                                }
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_arrow_right_edit_size),
                            contentDescription = "Scroll Right",
                            modifier = Modifier.size(13.dp),
                            tint = LocalColorsPalette.current.white
                        )
                    }
                } else {
                    Spacer(modifier = Modifier.size(32.dp))
                }
            }
        }
    }
}

/**
 * Draws one color choice: a fixed 68 by 102 dp image, outlined with a 1 dp black border when
 * selected, above its color name in 12 sp text.
 */
@Composable
fun ProductImageItem(
    modifier: Modifier = Modifier,
    imageUrl: String,
    isSelected: Boolean,
    colorName: String,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Unselected items get a plain Modifier, so no border is drawn around their image.
        val selectedModifier =
            if (isSelected) Modifier.border(1.dp, LocalColorsPalette.current.pureBlack) else Modifier

        Box(modifier = selectedModifier) {
            DefactoAsyncImage(
                Modifier.size(68.dp, 102.dp),
                imageUrl,
                null,
                "Product Image",
                ContentScale.FillWidth
            )
        }
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = colorName,
            style = DefactoTypography.current.w500.copy(
                color = LocalColorsPalette.current.pureBlack,
                fontSize = 12.sp,
            ),
        )
    }
}
