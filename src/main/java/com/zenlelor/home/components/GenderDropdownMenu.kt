/*
 * Renders a compact gender selector as a clickable row with the current label and an arrow.
 * Tapping the row flips a local expanded flag, which opens a fixed-width menu of the given items.
 * Picking an item reports its list index to the caller and closes the menu. The caller owns the
 * selection: it must pass the chosen label back as selectedItem before the row text and the bold
 * menu entry change.
 */
package com.zenlelor.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenu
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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.features.common.R
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun GenderDropdownMenu(
    modifier: Modifier = Modifier,
    items: List<String>,
    selectedItem: String,
    highlighted: Boolean = false,
    onItemSelected: (Int) -> Unit
) {
    // The open or closed state is kept only inside this composable and survives recomposition
    // through remember. Callers cannot open or close the menu from outside.
    var expanded by remember { mutableStateOf(false) }
    Box(modifier = modifier) {
        Row(
            modifier = Modifier
                .clickable { expanded = !expanded }
                .padding(horizontal = 8.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // highlighted turns both this label and the icon tint white instead of the default
            // black, so the two colour choices must be changed together.
            Text(
                text = selectedItem, style = DefactoTypography.current.w400.copy(
                    color = if (highlighted)
                        LocalColorsPalette.current.white
                    else
                        LocalColorsPalette.current.blackDefault,
                    fontSize = 12.sp
                )
            )
            // The arrow points down while the menu is closed and switches to the up chevron while
            // it is open.
            Icon(
                painter = painterResource(
                    id = if (!expanded) R.drawable.ic_dropdown_arrow else R.drawable.ic_chevron_up_common_16dp
                ),
                contentDescription = "Dropdown Icon",
                tint = if (highlighted) LocalColorsPalette.current.white
                else LocalColorsPalette.current.blackDefault
            )
        }
        // Dismissing the menu by tapping outside only closes it and never calls onItemSelected, so
        // the selection stays unchanged.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier
                .background(LocalColorsPalette.current.white)
                .width(81.dp),
            shape = RectangleShape
        ) {
            // The selected entry is found by string equality, not by position. Duplicate labels
            // equal to selectedItem all render bold, and a selectedItem missing from items leaves
            // no entry bold.
            items.forEachIndexed { index, item ->
                val isSelected = item == selectedItem
                Box(
                    modifier = Modifier
                        .clickable {
                            // The position is reported rather than the label; tapping the second
                            // entry calls onItemSelected(1) before the menu collapses.
                            onItemSelected(index)
                            expanded = false
                        }
                        .padding(vertical = 8.dp)
                        .background(Color.Transparent)
                        .width(81.dp),
                    contentAlignment = Alignment.Center
                ) {

                    Text(
                        text = item,
                        color = LocalColorsPalette.current.blackDefault,
                        style = if (isSelected) {
                            // The selected entry differs from the others only by the heavier w500
                            // weight; size and centring are the same.
                            DefactoTypography.current.w500.copy(
                                fontSize = 12.sp,
                                textAlign = TextAlign.Center
                            )
                        } else {
                            DefactoTypography.current.w400.copy(
                                fontSize = 12.sp,
                                textAlign = TextAlign.Center
                            )
                        }
                    )
                }
            }
        }
    }
}
