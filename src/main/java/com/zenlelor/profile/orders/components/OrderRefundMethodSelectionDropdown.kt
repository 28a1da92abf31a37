/*
 * Renders a tappable refund-method picker: the caller's current text, a trailing icon and a thin
 * gray underline, with a dropdown menu that lists the given models. Tapping the column opens the
 * menu. Picking an item passes that RefundMethodUiModel to onValueChange and closes the menu. The
 * shown text always comes from value, so the caller must update value after the callback for the
 * new choice to appear. Only the open/closed flag is kept inside this composable.
 */
package com.zenlelor.profile.orders.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.profile.orders.model.RefundMethodUiModel
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

/**
 * value is displayed as given. list order is the menu order, and an empty list opens an empty
 * menu.
 */
@Composable
fun OrderRefundMethodSelectionDropdown(
    value: String,
    onValueChange: (RefundMethodUiModel) -> Unit,
    @DrawableRes iconRes: Int,
    list : List<RefundMethodUiModel>
) {
    // Remembered across recompositions. It starts closed, becomes true on a tap, and is reset by
    // dismissal or by choosing an item.
    var isMenuExpanded by remember { mutableStateOf(false) }

    // The text field below is disabled and read-only, so opening the menu relies on this click
    // handler, which covers the field, the icon and the underline.
    Column(
        modifier = Modifier
            .safeClickable { isMenuExpanded = true },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Display-only field; selection happens through the dropdown menu
            BasicTextField(
                value = value,
                onValueChange = {  },
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                enabled = false,
                readOnly = true,
                textStyle = DefactoTypography.current.w400.copy(localColorsPalette.current.ordersListColorBlack, fontSize = 14.sp),
            )
            // Dismissal through an outside tap or back press only closes the menu and reports no
            // selection.
            DropdownMenu(
                expanded = isMenuExpanded,
                onDismissRequest = { isMenuExpanded = false },
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .shadow(elevation = 1.dp)
            ) {
                // Each item reports the whole model rather than its text. The callback runs before
                // the menu closes.
                list.forEach { reason ->
                    DropdownMenuItem(
                        text = { Text(text = reason.text
                            , style = DefactoTypography.current.w400.copy(localColorsPalette.current.ordersListColorBlack, fontSize = 14.sp),textAlign = TextAlign.Start) },
                        onClick = {
                            onValueChange(reason)
                            isMenuExpanded = false
                        },
                        modifier = Modifier.fillMaxWidth().background(Color.White)
                    )
                }
            }
            // Placed after the text field in the same Box, so the icon is drawn over the field's
            // area, with the weighted spacer ahead of it.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
               Spacer(modifier = Modifier.weight(1f))
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = "İade Nedeni Seçimi",
                    tint = localColorsPalette.current.ordersListColorBlack
                )
            }
        }
        // The 7dp gap followed by a 1dp full-width gray box forms the field's underline.
        Spacer(modifier = Modifier.height(7.dp))
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(localColorsPalette.current.productDetailSizeOptionColorGray))

    }

}
