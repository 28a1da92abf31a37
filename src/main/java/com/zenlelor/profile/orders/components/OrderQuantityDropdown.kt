/*
 * A compact quantity picker for the order screens: shows the selected number with a chevron and,
 * when tapped, a menu of the given numbers. A pick is only reported; the caller's state supplies
 * the shown number.
 */
package com.zenlelor.profile.orders.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.safeClickable

/**
 * onSelectItem gets the picked value from items, not its index. selectedItem is shown as given
 * even when it is not in items. icon is the drawable id drawn as the chevron.
 */
@Composable
fun OrderQuantityDropdown(
    selectedItem: Int,
    onSelectItem: (Int) -> Unit,
    @DrawableRes icon: Int,
    items: List<Int>
) {
    // The open flag lives only in this composition, so the menu closes if the picker leaves the
    // composition.
    var expanded by remember { mutableStateOf(false) }
    // The Box is the menu's anchor, so the menu opens at the bordered row.
    Box {
        // A tap opens the menu only when there are numbers to offer; with an empty list, expanded
        // stays false. Because the border and click come before the padding, the whole bordered
        // area, padding included, takes the tap.
        Row(
            modifier = Modifier
                .border(1.dp, Color.Gray)
                .safeClickable { expanded = items.isNotEmpty() }
                .padding(horizontal = 8.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = selectedItem.toString(), fontSize = 12.sp, color = Color.Black)
            Spacer(Modifier.width(4.dp))
            Icon(
                painter = painterResource(icon),
                contentDescription = "Quantity",
                tint = Color.Black,
                modifier = Modifier.size(16.dp)
            )
        }
        // Tapping outside the menu or pressing back only closes it; nothing is reported and the
        // shown number stays.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // There is one entry per element, in list order, and duplicates show twice. A pick
            // closes the menu before reporting the value.
            items.forEach { item ->
                DropdownMenuItem(
                    text = { Text(text = item.toString(), fontSize = 12.sp) },
                    onClick = {
                        expanded = false
                        onSelectItem(item)
                    }
                )
            }
        }
    }
}
