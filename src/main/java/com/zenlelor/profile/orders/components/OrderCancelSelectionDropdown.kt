/*
 * Shows a dropdown picker for shipment cancel types: a read-only line of text with the current
 * value, a trailing icon and an underline. Tapping the column opens a menu of every entry.
 * Choosing an entry passes it to onValueChange and closes the menu. The text shown never changes
 * here, so the caller must pass the new value back in. Only the open/closed flag is kept locally.
 */
package com.zenlelor.profile.orders.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import com.zenlelor.safeClickable
import com.zenlelor.profile.orders.model.ShipmentCancelTypeUiModel
import com.zenlelor.theme.LocalColorsPalette

/**
 * value is display text only and is not checked against list; the caller picks which entry's text
 * to show.
 */
@Composable
fun OrderCancelSelectionDropdown(
    value: String,
    onValueChange: (ShipmentCancelTypeUiModel) -> Unit,
    iconId: Int,
    list: List<ShipmentCancelTypeUiModel>
) {
    // Remembered per call site, so the menu keeps its open state across recompositions.
    var isMenuExpanded by remember { mutableStateOf(false) }

    // The whole column, underline included, is the tap target that sets the flag to open the menu.
    Column(modifier = Modifier.safeClickable { isMenuExpanded = true }) {
        Box {
            // Read-only display of the current selection; changes only come from the menu
            BasicTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                enabled = false,
                readOnly = true,
                textStyle = DefactoTypography.current.w400.copy(
                    color = LocalColorsPalette.current.ordersListColorBlack,
                    fontSize = 14.sp
                ), value = value, onValueChange = {  })

            // Shown only while the flag is true; a dismiss request clears the flag without
            // reporting any choice.
            DropdownMenu(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .shadow(1.dp),
                expanded = isMenuExpanded,
                onDismissRequest = { isMenuExpanded = false }
            ) {
                // One item per entry, in list order. An empty list opens an empty menu. An entry
                // with a null name shows a blank row that still reports its entry when clicked.
                list.forEach { entry ->
                    DropdownMenuItem(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.White),
                        text = {
                            Text(
                                text = entry.name ?: "",
                                style = DefactoTypography.current.w400.copy(
                                    color = LocalColorsPalette.current.ordersListColorBlack,
                                    fontSize = 14.sp
                                ),
                                textAlign = TextAlign.Start
                            )
                        },
                        onClick = {
                            onValueChange(entry)
                            isMenuExpanded = false
                        }
                    )
                }
            }

            // The weighted spacer takes all free width, so the icon sits at the end and overlays
            // the right edge of the text in the same Box.
            Row {
                Spacer(modifier = Modifier.weight(1f))
                Icon(
                    painter = painterResource(iconId),
                    contentDescription = "İade Nedeni Seçimi",
                    tint = Color.Gray
                )
            }
        }

        // A 7dp gap, then a full-width 1dp gray line that serves as the field's underline.
        Spacer(Modifier.height(7.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(LocalColorsPalette.current.productDetailSizeOptionColorGray)
        )
    }
}
