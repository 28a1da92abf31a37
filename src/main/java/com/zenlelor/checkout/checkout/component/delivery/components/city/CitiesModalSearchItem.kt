/*
 * Draws a search header for the city picker list: a search icon, a single-line text field that
 * reads and writes the caller's searchQuery state, then an 8dp gap and a full-width divider. Each
 * keystroke replaces searchQuery.value, so any code observing that state sees the new text and
 * recomposes. The hint appears as a placeholder inside a Material3 decoration box and is styled
 * like the typed text, so the two line up.
 */
package com.zenlelor.checkout.checkout.component.delivery.components.city

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.features.common.R
import com.zenlelor.theme.localColorsPalette

/**
 * Declared on LazyItemScope, so it is called from inside a lazy list's item content, though the
 * receiver is not otherwise used. The caller owns searchQuery and must keep the same state across
 * recompositions, or the typed text is lost.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LazyItemScope.CitiesModalSearchItem(searchQuery: MutableState<String>, hint : String) {
    // The 16dp top padding sits outside the white row, so that strip shows whatever background
    // lies behind the column.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The background comes before the horizontal padding, so the white fill also covers the
        // 16dp side insets and not only the icon and field.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(localColorsPalette.current.white)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.search),
                contentDescription = "Back",
                modifier = Modifier
                    .size(20.dp)
            )
            Spacer(modifier = Modifier.width(16.dp))
            // The field has a fixed 32dp height, and the decoration box sets contentPadding to
            // zero so Material3's default text-field insets are not added inside that height.
            // Typed text and placeholder both use the w400 style at 14sp size with a 14sp line
            // height and differ only in color, so the hint sits exactly where the typed text will
            // appear.
            BasicTextField(
                value = searchQuery.value,
                onValueChange = { searchQuery.value = it },
                modifier = Modifier
                    .height(32.dp)
                    .background(Color.Transparent),
                textStyle = DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.blackDefault,
                    fontSize = 14.sp,
                    lineHeight = 14.sp
                ),
                singleLine = true,
                decorationBox = @Composable { innerTextField ->
                    TextFieldDefaults.DecorationBox(
                        value = searchQuery.value,
                        innerTextField = innerTextField,
                        enabled = true,
                        singleLine = true,
                        visualTransformation = VisualTransformation.None,
                        interactionSource = remember { MutableInteractionSource() },
                        placeholder = {
                            Text(
                                text = hint,
                                style = TextStyle(
                                    fontSize = 14.sp,
                                    lineHeight = 14.sp
                                ).merge(
                                    DefactoTypography.current.w400
                                ),
                                color = localColorsPalette.current.secondary
                            )
                        },
                        contentPadding = PaddingValues(
                            horizontal = 0.dp,
                            vertical = 0.dp
                        ),
                    )
                },
            )
        }
        // The 8dp gap separates the row from the divider, which spans the full width with no side
        // padding.
        Spacer(modifier = Modifier.height(8.dp))
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
