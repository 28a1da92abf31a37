/*
 * Loading placeholders: with a text, a spinner and the text (for example while a barcode is
 * read); without, a grey block standing in for content, product-sized when createProductShape.
 */
package com.zenlelor.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.theme.localColorsPalette

/**
 * Which form appears depends only on text. Any non-null text, even an empty one, gives the spinner
 * row, and color and createProductShape are then ignored. The grey block appears only when text is
 * null.
 */
@Composable
fun LoadingView(
    text: String? = null,
    modifier: Modifier = Modifier,
    color: Color = localColorsPalette.current.black200,
    createProductShape: Boolean = false,
) {
    if (text != null) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The spinner always has a fixed 20 dp size, a 2 dp stroke and the blackDefault
            // colour. The color parameter only tints the placeholder block.
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = localColorsPalette.current.blackDefault,
                strokeWidth = 2.dp,
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = text,
                style = DefactoTypography.current.w400.copy(
                    fontSize = 14.sp,
                    color = localColorsPalette.current.blackDefault
                )
            )
        }
    } else {
        // A product placeholder takes the caller's size; a line placeholder is a short bar.
        val shape = RoundedCornerShape(4.dp)
        Spacer(
            modifier = if (createProductShape) {
                // With createProductShape the block has no size of its own, so the caller's
                // modifier must give it one. A Spacer with a bare Modifier measures as zero and
                // nothing shows.
                modifier.background(color, shape)
            } else {
                // The size modifiers come after the caller's modifier. A width or height the
                // caller has already set therefore wins, and 120 by 16 dp only applies when the
                // caller set none.
                modifier.width(120.dp).height(16.dp).background(color, shape)
            }
        )
    }
}
