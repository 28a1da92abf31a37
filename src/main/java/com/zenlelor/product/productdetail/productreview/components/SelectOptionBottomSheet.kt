/*
 * Shows a titled panel with a close icon and a scrollable list of ProductSorting options, each
 * drawn as a radio row. SelectOptionBottomSheet keeps no state of its own. On every composition it
 * works out which row is selected by comparing each option's name with selectedItem. Taps are
 * reported through onItemSelected, so the caller must hold the selection and pass it back in
 * before the highlight moves. OptionRow draws a single option and switches its weight and
 * background when selected.
 */
package com.zenlelor.product.productdetail.productreview.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.features.common.R
import com.zenlelor.model.productlist.ProductSorting
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

/**
 * Options are matched by name only. Two options with the same name both show as selected, and a
 * null or unmatched selectedItem leaves every row unselected. For example, with selectedItem
 * "Item2", only the row named Item2 is highlighted.
 */
@Composable
fun SelectOptionBottomSheet(
    title: String = "",
    sortItems: List<ProductSorting> = emptyList(),
    selectedItem: String? = null,
    onItemSelected: (ProductSorting?) -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    val colors = localColorsPalette.current

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.white)
    ) {
        Column {
            // The fixed 48 dp height already includes 16 dp of padding on every side, which leaves
            // about 16 dp for content. That is why the title line height is 14 sp and the icon is
            // 16 dp.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = title,
                    style = DefactoTypography.current.w400.copy(
                        fontSize = 14.sp,
                        color = colors.blackDefault,
                        lineHeight = 14.sp
                    )
                )
                // This icon is the only place the component calls onDismiss. Its content
                // description is empty, so it has no spoken label.
                Icon(
                    painter = painterResource(id = R.drawable.ic_close_common),
                    contentDescription = "",
                    modifier = Modifier.size(16.dp).safeClickable { onDismiss() },
                )
            }
            // A 1 dp line in the border colour separates the header from the list.
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(colors.productDetailComponentBorder))
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                items(sortItems) { sortItem ->
                    OptionRow(
                        sorting = sortItem,
                        selected = sortItem.name == selectedItem,
                        onClick = {
                            // Tapping the already selected option clears the selection
                            onItemSelected(if (sortItem.name == selectedItem) null else sortItem)
                        }
                    )
                    // The comparison uses equals rather than position, so any item equal to the
                    // last one also gets no divider. This block runs only for items that exist, so
                    // last() is never called on an empty list.
                    if (sortItem != sortItems.last()) {
                        Spacer(modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(colors.productDetailComponentBorder))
                    }
                }
            }
        }
    }
}

@Composable
private fun OptionRow(
    sorting: ProductSorting,
    selected: Boolean,
    onClick: () -> Unit
) {
    val colors = localColorsPalette.current

    // Selected and unselected text differ only in weight, 700 against 400. Size, colour and line
    // height stay the same, so a row keeps its height when its selection changes.
    val fontStyle = if (selected) {
        DefactoTypography.current.w700.copy(
            fontSize = 12.sp,
            color = colors.productDetailColorHeaderBlack,
            lineHeight = 12.sp
        )
    } else {
        DefactoTypography.current.w400.copy(
            fontSize = 12.sp,
            color = colors.productDetailColorHeaderBlack,
            lineHeight = 12.sp
        )
    }

    // safeClickable and background come before padding, so both the tap area and the highlight
    // cover the full 48 dp row rather than just the padded content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .safeClickable { onClick() }
            .background(
                if (selected) colors.productDetailComponentBorder else colors.white
            )
            .padding(start = 16.dp, top = 8.dp, end = 8.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The radio button gets the same onClick as the row, so tapping either one reports the
        // same selection or clearing.
        RadioButton(
            selected = selected,
            onClick = onClick,
            modifier = Modifier.size(20.dp),
            colors = RadioButtonDefaults.colors().copy(
                selectedColor = colors.productDetailColorHeaderBlack,
                unselectedColor = colors.black400,
            )
        )
        Text(
            text = sorting.name,
            modifier = Modifier.padding(0.dp),
            style = fontStyle
        )
    }
}

@Composable
@Preview(
    device = "id:pixel_6", backgroundColor = 0xFF000000, showBackground = true,
)
/**
 * Renders two sample options with nothing selected on a Pixel 6 frame against a black background.
 */
private fun ComponentPreview() {
    SelectOptionBottomSheet(
        title = "RENK",
        sortItems = listOf(ProductSorting("Item1", "asdf"), ProductSorting("Item2", "asdsf")),
        selectedItem = null,
        onItemSelected = {}
    )
}
