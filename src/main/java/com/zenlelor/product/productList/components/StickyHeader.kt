/*
 * Renders a white header bar for a product list with three equal cells: a grid-view toggle, a sort
 * entry and a filter entry, separated by thin dividers. FilterRow reads ProductListState to choose
 * the grid icon, to decide whether tapping sort does anything, and to show the selected-filter
 * count. Taps go out through the onToggleViewMode callback or as ProductListEvent values passed to
 * onEvent. The two cell composables hold no state of their own; everything they draw comes from
 * their parameters, so each recomposition shows the current viewState.
 */
package com.zenlelor.product.productList.components

import android.text.TextUtils
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.product.productList.GridLayoutType
import com.zenlelor.product.productList.ProductListEvent
import com.zenlelor.product.productList.ProductListState
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette
import java.util.Locale

/**
 * Each of the three cells takes weight 1f, so they split the width left over after the two 1dp
 * dividers and the 8dp gaps evenly. The view cell is pushed to the start, the sort cell is centred
 * and the filter cell is pushed to the end. The enabled flag is accepted but never read here.
 */
@Composable
fun FilterRow(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onToggleViewMode: () -> Unit,
    showSortBadge: Boolean,
    onEvent: (ProductListEvent) -> Unit = {},
    viewState: ProductListState,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top
    ) {
        StickyHeaderItem(
            text = localRemote("icon.view"),
            icon = when (viewState.selectedGridLayoutType) {
                GridLayoutType.SINGLE -> R.drawable.ic_listing_display_1_product
                GridLayoutType.TWO_BY_TWO -> R.drawable.ic_listing_display_2_product
                GridLayoutType.ONE_BY_FOUR -> R.drawable.ic_listing_display_3_product
                else -> {
                    R.drawable.ic_listing_display_4_product
                }
            },
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            onClick = { onToggleViewMode() }
        )

        VerticalDivider(
            modifier = Modifier
                .width(1.dp)
                .height(21.dp),
            thickness = 1.dp,
            color = LocalColorsPalette.current.black300
        )

        StickyHeaderSortItem(
            text = localRemote("sortorder"),
            icon = R.drawable.ic_listing_sorting_product,
            modifier = Modifier.weight(1f),
            onClick = {
                if (viewState.sortList.isNotEmpty()) onEvent(ProductListEvent.OpenSortPopup(true))
            },
            showDot = showSortBadge
        )

        VerticalDivider(
            modifier = Modifier
                .width(1.dp)
                .height(21.dp),
            thickness = 1.dp,
            color = LocalColorsPalette.current.black300
        )

        // The badge count comes straight from totalSelectedFilters. StickyHeaderItem hides the
        // badge when that value is zero or less, so a state with no selected filters shows only
        // the icon.
        StickyHeaderItem(
            text = localRemote("icon.filter"),
            icon = R.drawable.ic_listing_filter_product,
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.End,
            onClick = { onEvent(ProductListEvent.FilterStarted) },
            badgeCount = viewState.totalSelectedFilters
        )



    }
}

/**
 * Draws one clickable cell: an icon with an optional numeric badge in its corner, a label, and a
 * fixed-width slot for an optional dot. The whole row, not just the icon, receives the click.
 */
@Composable
fun StickyHeaderItem(
    text: String,
    icon: Int,
    modifier: Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    onClick: () -> Unit,
    showDot: Boolean = false,
    badgeCount: Int? = null
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .safeClickable(
                onClick = { onClick() }
            ),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment
    ) {

        // The badge corner is chosen from the device's default Locale, not from the Compose layout
        // direction. Left-to-right locales put the badge at TopEnd; right-to-left locales put it
        // at TopStart.
        val boxAlignment = if(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) != View.LAYOUT_DIRECTION_RTL) {
            Alignment.TopEnd
        } else {
            Alignment.TopStart
        }

        Box(contentAlignment = boxAlignment) {

            Image(painter = painterResource(icon), contentDescription = "")

            // A null badgeCount skips the badge entirely. A non-null value is drawn only when it
            // is positive. For example, 3 shows "3" in a 10dp black circle, while 0 shows nothing.
            badgeCount?.let {
                if (badgeCount > 0) {

                    // The 1dp downward offset nudges the circle so it sits slightly below the
                    // icon's top edge.
                    Box(
                        modifier = Modifier
                            .offset(y = 1.dp)
                            .size(10.dp, 10.dp)
                            .background(LocalColorsPalette.current.blackDefault, CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = badgeCount.toString(),
                            style = DefactoTypography.current.w400.copy(
                                color = LocalColorsPalette.current.white,
                                fontSize = 8.sp
                            )
                        )
                    }
                }
            }

        }


        Text(
            text = text,
            modifier = Modifier.padding(start = 6.dp),
            style = DefactoTypography.current.w300.copy(
                color = LocalColorsPalette.current.blackDefault,
                fontSize = 10.sp,
                lineHeight = 18.sp
            )
        )
        // Fixed-width slot that holds the optional dot indicator

        Box(
            modifier = Modifier
                .align(Alignment.Top)
                .width(18.dp)
                .padding(start = 12.dp),

            contentAlignment = Alignment.TopStart
        ) {
            // The 18dp slot minus its 12dp start padding leaves exactly 6dp, the dot's size. The
            // slot takes space whether or not the dot is drawn, so toggling showDot does not move
            // the icon or label.
            if (showDot) {
                Box(
                    modifier = Modifier
                        .offset(y = 1.dp)
                        .size(6.dp)
                        .background(color = LocalColorsPalette.current.blackDefault, CircleShape)
                )
            }

        }
    }
}

/**
 * Same look as StickyHeaderItem, but the icon and label are centred in a Box and there is no
 * numeric badge. Only an optional dot is supported.
 */
@Composable
fun StickyHeaderSortItem(
    text: String,
    icon: Int,
    modifier: Modifier,
    onClick: () -> Unit,
    showDot: Boolean = false
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .safeClickable(
                onClick = { onClick() }
            ),
        contentAlignment = Alignment.CenterStart
    ) {

        // The Row fills the Box and centres its content. This keeps icon and label centred in the
        // cell regardless of the dot.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painter = painterResource(icon), contentDescription = "")
            Text(
                text = text,
                modifier = Modifier.padding(start = 6.dp),
                style = DefactoTypography.current.w300.copy(
                    color = LocalColorsPalette.current.blackDefault,
                    fontSize = 10.sp,
                    lineHeight = 18.sp
                )
            )
        }

        // The dot is a sibling overlay aligned to the Box's TopEnd rather than an item in the Row.
        // Showing it therefore never shifts the centred content.
        if (showDot) {
            Box(
                modifier = Modifier
                    .size(6.dp)
                    .align(Alignment.TopEnd)
                    .background(color = LocalColorsPalette.current.blackDefault, CircleShape)
            )
        }
    }
}

/**
 * Shows the bar with a default ProductListState and no-op callbacks. Taps do nothing, and the
 * badge and dot visibility follow the defaults and showSortBadge = false.
 */
@Preview()
@Composable
fun StickyHeaderPreview() {
    FilterRow(
        enabled = true,
        onToggleViewMode = {},
        showSortBadge = false,
        viewState = ProductListState()
    )
}
