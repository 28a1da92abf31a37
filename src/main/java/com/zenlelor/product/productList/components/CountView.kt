/*
 * Draws one full-width row, inset 16 dp on each side, holding a count text and, when
 * showSimilarProducts is true, a label read through localRemote ahead of it.
 */
package com.zenlelor.product.productList.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette

/**
 * The default style is read from the DefactoTypography and localColorsPalette composition locals
 * at call time; a custom style also restyles the label, which only overrides its size to 12 sp.
 */
@Composable
fun CountView(
    modifier: Modifier = Modifier,
    countText: String,
    style: TextStyle = DefactoTypography.current.w400.copy(
        fontSize = 10.sp,
        color = localColorsPalette.current.blackDefault,
        lineHeight = 15.sp
    ),
    showSimilarProducts: Boolean = false
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Optional "similar products" label shown before the count
        if (showSimilarProducts) {
            Text(
                text = "similarproducts".localRemote(),
                style = style.copy(fontSize = 12.sp)
            )
        }

        Text(text = countText, style = style)
    }
}
