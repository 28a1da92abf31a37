/*
 * Renders a labelled text input for order details: an optional gray label, a row with the editable
 * field and optional trailing content, then a thin gray underline. The caller owns the text: the
 * field displays `value` and reports edits through `onValueChange`, but only edits that fit within
 * `maxLength`.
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun OrderDetailTextInput(
    value: String,
    onValueChange: (String) -> Unit,
    maxLength: Int,
    label: String? = null,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    content: (@Composable () -> Unit)? = null
) {

    var isFocused by remember { mutableStateOf(false) }

    Column {
        // With a null label, both the label and its 8dp gap are left out, so the row starts at the
        // top.
        label?.let {
            Text(
                text = it,
                style = DefactoTypography.current.w500.copy(
                    color = LocalColorsPalette.current.ordersListColorGray,
                    fontSize = 12.sp
                )
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        Row {
            // The filtering lambda is remembered with `maxLength` and `onValueChange` as keys, so
            // it is rebuilt when either changes. An over-long edit is rejected whole, not
            // truncated. For example, with maxLength 10 and an 8-character value, pasting 5
            // characters gives 13, and the value stays unchanged.
            BasicTextField(
                value = value,
                onValueChange = remember(maxLength, onValueChange) {
                    { text ->
                        // Input longer than maxLength is dropped
                        if (text.length <= maxLength) {
                            onValueChange(text)
                        }
                    }
                },
                modifier = Modifier
                    .weight(1f)
                    .onFocusChanged { isFocused = it.isFocused },
                enabled = enabled,
                readOnly = readOnly,
                textStyle = DefactoTypography.current.w400.copy(
                    color = LocalColorsPalette.current.productDetailSizeOptionColorBlack,
                    fontSize = 14.sp,
                    lineHeight = 17.sp
                )
            )
            // The trailing content is measured first; the field's weight(1f) then gives it the
            // rest of the row's width.
            content?.let {
                Box {
                    it()
                }
            }
        }

        Spacer(modifier = Modifier.height(7.dp))

        // The underline is a 1dp-high box stretched to the column's width.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(LocalColorsPalette.current.productDetailSizeOptionColorGray)
        )
    }
}
