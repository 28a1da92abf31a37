/*
 * Renders a full-width clickable row that shows the current choice and opens a modal bottom sheet
 * listing sort options. The caller owns the selection: it passes selectedValue in and receives
 * picks through onItemSelected, while this composable keeps only a local open/closed flag. Opening
 * takes two steps, setting the flag so the sheet is composed and calling show() on the sheet
 * state. Every close path only clears the flag.
 */
package com.zenlelor.product.productdetail.productreview.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.features.common.R
import com.zenlelor.model.productlist.ProductSorting
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

import kotlinx.coroutines.launch

/**
 * display bottom sheet with items
 */
@Composable
fun DropdownWithBottomSheet(
    modifier: Modifier = Modifier,
    label: String = "",
    items: List<ProductSorting> = listOf(),
    selectedValue: String? = null,
    hint: String? = null,
    textStyle: TextStyle? = null,
    onItemSelected: (ProductSorting) -> Unit = {}
) {
    // The sheet is composed only while this is true. Each close path resets it, so the next tap
    // composes the sheet again.
    var isBsOpen by remember { mutableStateOf(false) }
    // With skipPartiallyExpanded set, show() goes straight to the fully expanded state, with no
    // half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // This scope is needed because sheetState.show() is a suspend call and the click handler is
    // not.
    val coroutineScope = rememberCoroutineScope()
    val colors = localColorsPalette.current
    // Items are matched by value, not by name. If nothing matches, or selectedValue is null, this
    // is null and the hint is shown. When two items share a value, find returns the first one.
    val selectedItem =
        items.find { item -> item.value == selectedValue }


    Column(modifier = modifier) {
        Row(
            modifier =
            Modifier
                .fillMaxWidth()
                .background(colors.white)
                .safeClickable {
                    isBsOpen = true
                    coroutineScope.launch {
                        sheetState.show()
                    }
                }
                .border(1.dp, colors.borderGray)
                .padding(horizontal = 10.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            ) {
            // A textStyle from the caller replaces the default entirely. The default style is
            // built only when textStyle is null.
            val composeStyleTypography = textStyle?: DefactoTypography.current.w500.copy(
                color = colors.productDetailColorHeaderBlack,
                fontSize = 14.sp,
                lineHeight = 17.57.sp
            )

            // The label falls back from the selected name to the hint, then to an empty string.
            // For example, a selectedValue of "x" with no item valued "x" and a null hint shows
            // "".
            Text(
                text = selectedItem?.name ?: hint.orEmpty(),
                style = composeStyleTypography
            )
            Image(
                painter = painterResource(R.drawable.ic_dropdown_arrow),
                contentDescription = "",
            )
        }
        if (isBsOpen) {
            ModalBottomSheet(
                onDismissRequest = { isBsOpen = false },
                sheetState = sheetState,
                shape = RectangleShape,
                dragHandle = {}
            ) {
                // This passes the selected item's display name, not its value. The first callback
                // closes the sheet before forwarding the pick. The second only closes it.
                SelectOptionBottomSheet(
                    label,
                    items,
                    selectedItem?.name,{
                        isBsOpen = false
                        it?.let(onItemSelected)
                    }, { isBsOpen = false }
                )
            }
        }
    }
}

@Composable
@Preview
private fun PreviewComponent() {
    // No selectedValue is given here, so the row shows "Hint label".
    DropdownWithBottomSheet(
        modifier = Modifier.fillMaxWidth(),
        label = "Sample Label",
        items = listOf(ProductSorting("Item1", "asdf"), ProductSorting("Item2", "asdsf")),
        hint = "Hint label"
    )
}
