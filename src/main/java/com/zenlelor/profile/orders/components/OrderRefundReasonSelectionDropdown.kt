/*
 * Renders a read-only refund reason field with a trailing icon and an underline, and opens a
 * dropdown of RefundReasonUiModel entries when tapped. The caller owns the selection: it passes
 * the displayed name as value, receives the picked model through onValueChange, and must pass the
 * new name back before the field changes. One effect finds the index of the current name in list,
 * and a second scrolls the menu when it opens. The menu offset uses the same index.
 */
package com.zenlelor.profile.orders.components

import androidx.compose.foundation.background
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.profile.orders.model.RefundReasonUiModel
import com.zenlelor.theme.LocalColorsPalette

import kotlinx.coroutines.delay

/**
 * value is matched against list by name only, so if two entries share a name, the first one wins.
 */
@Composable
fun OrderRefundReasonSelectionDropdown(
    value: String,
    onValueChange: (RefundReasonUiModel) -> Unit,
    iconId: Int,
    list: List<RefundReasonUiModel>
) {
    // This flag is set by the column click, cleared by dismiss and by item clicks, and is the key
    // of the scroll effect.
    val isMenuExpanded = remember {
        mutableStateOf(false)
    }
    // Holds the index of value in list; it stays 0 until the first effect finishes.
    var selectedIndex by remember {
        mutableIntStateOf(0)
    }

    val itemHeightPx = remember { mutableIntStateOf(0) }
    val scrollState = rememberScrollState()


    // Runs again on every change of value, after a 300 ms wait. indexOfFirst gives -1 for a name
    // not in list or for an empty list, and that is reset to 0 so the offset and scroll never see
    // a negative index.
    LaunchedEffect(key1 = value) {
        delay(300)
        selectedIndex = list.indexOfFirst { it.name == value }
        if (selectedIndex < 0) {
            selectedIndex = 0
        }
    }
    itemHeightPx.intValue = with(LocalDensity.current) { 48.dp.toPx().toInt() }


    // Runs on both open and close but acts only on open, after a 100 ms wait. Indexes below 6
    // scroll to the top; larger ones ask for Int.MAX_VALUE, which ScrollState clamps to the end.
    LaunchedEffect(isMenuExpanded.value) {
        if (isMenuExpanded.value) {
            delay(100)
            scrollState.scrollTo(
                if (selectedIndex < 6) {
                    0
                } else {
                    Int.MAX_VALUE
                }
            )
        }

    }

    // The whole column is the tap target; the text field is disabled and read-only, so this menu
    // is the only way to change the selection.
    Column(
        modifier = Modifier
            .safeClickable {
                isMenuExpanded.value = true
            }
    ) {
        Box(
            modifier = Modifier
        ) {
            // The empty onValueChange means the shown text always comes from the value parameter.
            BasicTextField(
                value = value,
                onValueChange = {

                },
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                readOnly = true,
                enabled = false,
                textStyle = DefactoTypography.current.w400.copy(
                    color = LocalColorsPalette.current.ordersListColorBlack,
                    fontSize = 14.sp
                ),
            )

            // The negative vertical offset lifts the menu over the field by the selected row's
            // position, at 48 dp per row plus 6 dp; for selectedIndex 2 it is -((2 + 1) * 48 + 6)
            // = -150 dp.
            DropdownMenu(
                expanded = isMenuExpanded.value,
                onDismissRequest = { isMenuExpanded.value = false },
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 300.dp)
                    .background(Color.White)
                    .shadow(1.dp)
                    .align(Alignment.Center),
                offset = DpOffset(
                    y = -(
                            (
                                    if (selectedIndex < 6) {
                                        (selectedIndex + 1) * 48
                                    } else {
                                        48 * 6
                                    }
                                    ) + 6
                            ).dp, x = 0.dp
                ),
                scrollState = scrollState,
            ) {
                // A click forwards the option and closes the menu; the field and selectedIndex
                // change only after the caller feeds the new name back through value.
                list.forEach { option ->
                    DropdownMenuItem(
                        text = {
                            Text(
                                text = option.name,
                                style = DefactoTypography.current.w400.copy(
                                    color = LocalColorsPalette.current.ordersListColorBlack,
                                    fontSize = 14.sp
                                ),
                                textAlign = TextAlign.Start
                            )
                        },
                        onClick = {
                            onValueChange(option)
                            isMenuExpanded.value = false
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.White)
                    )
                }
            }
            // The weighted spacer pushes the icon to the trailing edge, and because it sits in the
            // same Box, it is drawn over the text field.
            Row() {
                Spacer(modifier = Modifier.weight(1f))

                Icon(
                    painter = painterResource(iconId),
                    contentDescription = "İade Nedeni Seçimi",
                    tint = LocalColorsPalette.current.productDetailSizeOptionColorBlack,
                    modifier = Modifier
                        .size(20.dp)
                )
            }
        }
        // The 7 dp gap and the 1 dp full-width line below it form the field's underline.
        Spacer(modifier = Modifier.height(7.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(LocalColorsPalette.current.productDetailSizeOptionColorGray)
        )
    }
}
