/*
 * Renders a dropdown picker: a read-only text field with a chevron icon, and tapping either one
 * opens a Material3 dropdown menu listing the given strings. Whether the menu is open is kept in
 * local remembered state. Choosing an item closes the menu and passes the string and its index to
 * the caller through onItemSelected. The field never changes its own text, so the caller must send
 * the chosen text back through value for it to show. The menu height is capped at a fraction of
 * the screen height.
 */
package com.zenlelor.components.picker

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.Text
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.components.input.InputTextField
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation
import com.zenlelor.features.common.R
import com.zenlelor.theme.localColorsPalette

/**
 * When isEnabled is false, neither the field nor the chevron reacts to clicks, so the menu cannot
 * open. A null textStyle falls back to the w400 style at 14sp.
 */
@Composable
fun InputPicker(
    modifier: Modifier = Modifier,
    menuModifier: Modifier = Modifier,
    dropdownItems: List<String> = emptyList(),
    placeholder: String = "",
    color: Color = localColorsPalette.current.fontAccentPale,
    value: InputValue = InputValue(""),
    onItemSelected: (String, Int) -> Unit = { _, _ -> },
    onClicked: () -> Unit = {},
    validations: List<TextValidation> = emptyList(),
    isEnabled: Boolean = true,
    heightFraction: Float = 0.8f,
    textStyle: TextStyle? = null
) {
    // Starts as false, so the menu is closed on first composition. The value is kept across
    // recompositions through remember.
    var expanded by remember { mutableStateOf(false) }
    var selectedIndex by remember { mutableIntStateOf(-1) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The no-op onValueChange and focusable(false) make the field act as a button: nothing
        // typed can change what it shows, and it only reports clicks.
        InputTextField(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(isEnabled) {
                    onClicked()
                    expanded = true
                }
                .focusable(false),
            value = value,
            placeholder = placeholder,
            labelTextColor = color,
            onValueChange = {},
            trailingIcon = {
                Box(
                    modifier = Modifier.size(17.dp),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    // The chevron has its own clickable with the same enabled flag, so tapping the
                    // icon also opens the menu and calls onClicked.
                    Image(
                        painter = painterResource(id = R.drawable.ic_chevron_down_common_17dp),
                        contentDescription = "Dropdown Icon",
                        modifier = Modifier
                            .size(17.dp)
                            .clickable(isEnabled) {
                                expanded = true
                                onClicked()
                            }
                    )
                }
            },
            validationList = validations,
            textStyle = textStyle ?: DefactoTypography.current.w400.copy(fontSize = 14.sp),
        )

        // A dismiss, such as a tap outside the menu, only closes it and never calls
        // onItemSelected. The maximum height is the screen height times heightFraction, so an
        // 800dp screen with the default 0.8 caps the menu at 640dp and longer lists scroll.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = menuModifier
                .background(Color.White)
                .heightIn(
                    max = LocalConfiguration.current.screenHeightDp.dp * heightFraction
                )
        ) {
            // The index passed to onItemSelected is the item's position in dropdownItems. With an
            // empty list the menu still opens, but it has no rows.
            dropdownItems.forEachIndexed { index, item ->
                DropdownMenuItem(
                    text = {
                        Text(
                            text = item,
                            color = localColorsPalette.current.blackDefault,
                            fontSize = 14.sp,
                            style = DefactoTypography.current.w500,
                        )
                    },
                    onClick = {
                        selectedIndex = index
                        expanded = false
                        onItemSelected(item, index)
                    },
                    enabled = true,
                    colors = MenuDefaults.itemColors(),
                    contentPadding = MenuDefaults.DropdownMenuItemContentPadding
                )
            }
        }
    }
}

@Preview("Default")
@Composable
private fun InputPickerPreview() {
    // Because expanded starts as false, the preview shows only the closed field. The three items
    // appear only after a tap in interactive mode.
    InputPicker(
        dropdownItems = listOf("Item 1", "Item 2", "Item 3"),
        placeholder = "Select an item",
        value = InputValue("dsff")
    )
}
