/*
 * Renders a sort-options sheet for the product list: a header with a title and a close icon,
 * followed by one selectable row per sorting option. Every user action leaves the sheet as a
 * ProductListEvent passed to the single onTriggerEvent callback, so the caller owns both the
 * chosen sorting and whether the sheet is shown. Choosing a row fires three events in a fixed
 * order: the new sorting, closing the sheet, and then an analytics event. SortRow draws one option
 * and reports taps through its onClick lambda.
 */
package com.zenlelor.product.productList.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.components.selector.CustomRadioButtonM3
import com.zenlelor.features.common.R
import com.zenlelor.model.productlist.ProductSorting
import com.zenlelor.product.productList.ProductListEvent
import com.zenlelor.theme.LocalColorsPalette

import timber.log.Timber

/**
 * Holds no state of its own; a row counts as selected only when it equals selectedItem, so a null
 * selectedItem leaves every row unselected, and the default no-op callback makes every tap do
 * nothing.
 */
@Composable
fun SortBottomSheet(
    title: String,
    sortItems: List<ProductSorting>,
    selectedItem: ProductSorting?,
    onTriggerEvent: (ProductListEvent) -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = LocalColorsPalette.current.white, shape = RectangleShape),
    ) {

        // A header of fixed 56 dp height: the title sits at the start, and the close icon is
        // overlaid at the end of the same Box.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(height = 56.dp)
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.CenterStart,
        ) {

            Text(
                text = title,
                style = DefactoTypography.current.w400.copy(
                    color = LocalColorsPalette.current.blackDefault,
                    fontSize = 14.sp,
                    lineHeight = 14.sp
                )
            )

            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .size(16.dp)
                    .safeClickable {
                        // Closing only emits OpenSortPopup(false); whether the sheet actually
                        // disappears depends on whoever handles onTriggerEvent.
                        onTriggerEvent(ProductListEvent.OpenSortPopup(false))
                    }
                    .padding(end = 0.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_close_common),
                    tint = LocalColorsPalette.current.blackDefault,
                    contentDescription = "Close",
                )
            }
        }


        // With an empty sortItems only the header is shown.
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            // Receivers get SortingChanged before OpenSortPopup(false), then the analytics event,
            // whose flag arguments are each the string "true" or "false" from comparing item.value
            // with a fixed code; for example, item.value "2" yields "false", "true", then five
            // "false".
            items(sortItems) { item ->

                SortRow(
                    item = item,
                    selected = (item == selectedItem),
                    onClick = {
                        onTriggerEvent(ProductListEvent.SortingChanged(item))
                        onTriggerEvent(ProductListEvent.OpenSortPopup(false))

                        // Page name is taken from the first Kotlin source file on the current call stack
                        val className = Thread.currentThread().stackTrace
                            .firstOrNull { it.fileName?.endsWith(".kt") == true }
                            ?.fileName?.removeSuffix(".kt") ?: "Unknown"

                        Timber.d("ClassNameLog:: className: $className")

                        onTriggerEvent(
                            ProductListEvent.SendUserSortingEvent(
                                "sort_item_list",
                                className,
                                (item.value == "4").toString(),
                                (item.value == "2").toString(),
                                (item.value == "1").toString(),
                                (item.value == "0").toString(),
                                (item.value == "7").toString(),
                                (item.value == "6").toString(),
                                (item.value == "5").toString()
                            )
                        )
                    },
                )

                // The divider is drawn only between rows; because the check uses equality with the
                // last element, any item equal to that last one also gets no divider beneath it.
                if (item != sortItems.last())
                HorizontalDivider(thickness = 1.dp, color = LocalColorsPalette.current.black200)

            }
        }
    }
}

/**
 * One option row whose text weight and background are derived from the selected flag.
 */
@Composable
fun SortRow(
    item: ProductSorting,
    selected: Boolean,
    onClick: () -> Unit,
) {

    val typo = DefactoTypography.current
    val palette = LocalColorsPalette.current
    // A selected row is drawn at weight W700 and an unselected one at W300, with size and line
    // height fixed at 12 sp.
    val style = typo.w300.copy(
        color = palette.blackDefault,
        fontSize = 12.sp,
        fontWeight = if (selected) FontWeight.W700 else FontWeight.W300,
        lineHeight = 12.sp
    )

    // safeClickable comes before padding, so the whole padded row, not just its content, responds
    // to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .safeClickable(onClick = onClick)
            .background(color = if (selected) LocalColorsPalette.current.canvasAccentPale else LocalColorsPalette.current.white)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,

        ) {
            // The radio button gets the same onClick as the row, so tapping either one triggers
            // the same selection.
            CustomRadioButtonM3(
                selected = selected,
                modifier = Modifier
                    .size(16.dp),
                onClick = onClick,
                dotSize = 12.dp,
                strokeWidth = 1.dp,
                size = 16.dp,

                selectedColor = LocalColorsPalette.current.black400,
            )

            Spacer(modifier = Modifier.width(12.dp))

        Text(
            text = item.name,
            style = style
        )
    }
}
