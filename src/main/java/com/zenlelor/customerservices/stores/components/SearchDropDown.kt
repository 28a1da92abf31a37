/*
 * Renders a read-only, select-style field that opens a list of string choices when tapped. The
 * outlined text field only displays the caller's value and never edits it. A choice comes back
 * only through onItemSelected, so the caller must update value for the field to show it. Local
 * state expanded decides whether the menu popup is shown: tapping the field sets it true, and
 * choosing an item or dismissing the menu sets it false. Items are drawn in list order and
 * reported with their position.
 */
package com.zenlelor.customerservices.stores.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.components.input.InputValue
import com.zenlelor.theme.localColorsPalette

/**
 * An empty dropdownItems still opens a menu, just with no rows. The enabled flag only gates the
 * tap; the field itself is always drawn in its disabled state.
 */
@Composable
fun SearchDropdown(
    modifier: Modifier = Modifier,
    dropdownModifier: Modifier = Modifier,
    dropdownItems: List<String> = listOf(),
    placeholder: String = "",
    value: InputValue = InputValue(""),
    onItemSelected: (String, Int) -> Unit = { _, _ -> },
    onClick: () -> Unit = {},
    enabled: Boolean = true
) {
    // expanded is held in remember, so it survives recomposition but resets to closed if this
    // composable leaves the composition.
    var expanded by remember { mutableStateOf(false) }
    var selectedIndex by remember { mutableIntStateOf(-1) }

    Box(
        modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The field is passed enabled = false, so it never takes keyboard input or focus, and taps
        // are caught by the clickable modifier instead. The disabled colors are set to the same
        // dark palette entries as the enabled ones, so the field still looks active.
        OutlinedTextField(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopStart)
                .clickable(
                    enabled = enabled,
                    onClick = remember(onClick) {
                        {
                            // The caller's onClick runs before the menu opens, within the same
                            // tap. Wrapping the handler in remember(onClick) keeps one lambda
                            // instance until onClick itself changes.
                            onClick()
                            expanded = true
                        }
                    }
                )
                .focusable(false),
            value = value.text,
            enabled = false,
            textStyle = DefactoTypography.current.w400.copy(
                color = localColorsPalette.current.customGray
            ),
            placeholder = {
                Text(
                    text = placeholder,
                    style = DefactoTypography.current.w400.copy(
                        color = localColorsPalette.current.black500
                    )
                )
            },
            trailingIcon = {
                Icon(
                    imageVector = Icons.Default.KeyboardArrowDown,
                    contentDescription = null
                )
            },
            shape = RoundedCornerShape(0.dp),
            colors = TextFieldDefaults.colors(
                disabledTextColor = localColorsPalette.current.blackDefault,
                disabledContainerColor = localColorsPalette.current.white1,
                disabledIndicatorColor = localColorsPalette.current.blackDefault,
                disabledPlaceholderColor = localColorsPalette.current.blackDefault,
                disabledLabelColor = localColorsPalette.current.blackDefault,
                unfocusedTextColor = localColorsPalette.current.blackDefault,
                focusedIndicatorColor = localColorsPalette.current.blackDefault,
                unfocusedIndicatorColor = localColorsPalette.current.blackDefault
            ),
            onValueChange = {}
        )

        // The caller's dropdownModifier comes first in the chain, so its settings apply before the
        // alignment and white background added here.
        val modifierToUse = dropdownModifier
            .align(Alignment.TopStart)
            .background(
                Color.White
            )

        // Height is capped at 80 percent of screen height, for example 640 dp on an 800 dp tall
        // screen, and longer lists scroll inside the menu. The y offset shifts the menu 57 dp
        // upward from its default position below the anchor. onDismissRequest closes the menu on
        // an outside tap or back press.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = modifierToUse
                .heightIn(
                    max = LocalConfiguration.current.screenHeightDp.dp * 0.8f
                )
                .fillMaxWidth(),
            offset = DpOffset(
                x = 0.dp,
                y = (-57).dp
            )
        ) {
            // Picking an item closes the menu before onItemSelected receives the item text and its
            // zero-based index. Duplicate strings can only be told apart by that index.
            dropdownItems.forEachIndexed { index, item ->
                DropdownMenuItem(
                    text = {
                        Text(
                            text = item,
                            color = localColorsPalette.current.blackDefault,
                            fontSize = 14.sp,
                            style = DefactoTypography.current.w500
                        )
                    },
                    onClick = {
                        selectedIndex = index
                        expanded = false
                        onItemSelected(item, index)
                    },
                    modifier = Modifier,
                    leadingIcon = null,
                    trailingIcon = null,
                    enabled = true,
                    colors = MenuDefaults.itemColors(),
                    contentPadding = MenuDefaults.DropdownMenuItemContentPadding
                )
            }
        }
    }
}
