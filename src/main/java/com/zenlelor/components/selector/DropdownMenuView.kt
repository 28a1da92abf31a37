/*
 * Renders a single-choice dropdown field made of an optional caption, the current choice with an
 * arrow icon, and an underline, all inside one clickable box that opens and closes a popup menu.
 * The popup lists each map key as an item. Picking one reports the key's value and the key to the
 * caller, stores the key as the shown text, and closes the menu. Open state and shown text are
 * local remembered state, so the caller only seeds the first text and learns of later picks
 * through the callback. A preview renders the field with two entries.
 */
package com.zenlelor.components.selector

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.features.common.R
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

/**
 * Map keys serve both as the labels in the menu and as the text shown once an item is chosen, so
 * each label can appear only once. Items are listed in the map's iteration order.
 */
@Composable
fun <T> DropdownMenuView(
    modifier: Modifier = Modifier,
    items: Map<String, T>,
    label: String? = null,
    initialValue: String? = null,
    placeholder: String? = null,
    onSelectItem: (T, String) -> Unit = { _, _ -> }
) {
    // Written by three places: the field's click toggle, the menu's dismiss handler and each
    // item's click.
    var expanded by remember { mutableStateOf(false) }
    var colorsPalette = localColorsPalette.current
    // Caps the popup at 260dp once there are more than six entries, and lets it size to its
    // content otherwise. For example, seven items give a fixed 260dp menu, while six items give a
    // menu only as tall as its rows.
    val dropdownHeight = if (items.size > 6) 260.dp else null
    // remember reads initialValue only on first composition, so passing a different initialValue
    // later does not replace the shown text. Only an item click changes it after that.
    var selectedText by remember { mutableStateOf(initialValue) }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // Tapping anywhere in this box flips expanded, so a second tap closes a menu that is
        // already open.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .safeClickable { expanded = !expanded }
                .padding(
                    end = 8.dp
                ),

            contentAlignment = Alignment.TopStart
        ) {
            Column {
                if (label != null) {
                    Text(
                        text = label,
                        style = DefactoTypography.current.w500.copy(
                            color = colorsPalette.productDetailColorHeaderGray,
                            fontSize = 10.sp
                        )
                    )
                    Spacer(modifier = Modifier.height(8.dp))

                }
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Shows the chosen key, or the placeholder if nothing is chosen, or an empty
                    // string if neither is set. weight(1f) gives the text the rest of the row's
                    // width, which keeps the arrow at the end.
                    Text(
                        text = selectedText ?: placeholder ?: "",
                        style = DefactoTypography.current.w400.copy(color = colorsPalette.customGray),
                        modifier = Modifier
                            .weight(1f)
                    )
                    Icon(
                        painter = painterResource(id = R.drawable.ic_dropdown_arrow),
                        contentDescription = null,
                        tint = colorsPalette.textDefaultBlack
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
                HorizontalDivider(
                    modifier = Modifier
                        .height(
                            1.dp
                        )
                        .background(colorsPalette.productDetailColorHeaderBlack)
                )
            }
        }

        // Tapping outside the menu triggers onDismissRequest, which closes it and leaves the
        // selection unchanged.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier
                .background(colorsPalette.gray50New)
                .then(if (dropdownHeight != null) Modifier.height(dropdownHeight) else Modifier)
        ) {
            Column {
                // Each click calls onSelectItem first, then records the key as the shown text and
                // closes the menu.
                items.forEach { item ->
                    DropdownMenuItem(
                        text = {
                            Text(
                                text = item.key,
                                modifier = Modifier.padding(vertical = 8.dp),
                                style = DefactoTypography.current.w400.copy(
                                    color = colorsPalette.productDetailColorHeaderBlack,
                                    fontSize = 12.sp
                                )
                            )
                        },
                        modifier = Modifier.defaultMinSize(),
                        onClick = {
                            onSelectItem(item.value, item.key)
                            selectedText = item.key
                            expanded = false
                        })
                }
            }
        }

    }
}

@Preview
@Composable
private fun PreviewComponent() {
    DropdownMenuView(items = mapOf("cdvdxfv" to MockItemString(), "cvSDdxv" to MockItemString()))
}
