/*
 * Draws a clickable like indicator: a small icon tinted by the liked flag, optionally followed by
 * a count in parentheses. It keeps no state of its own, so each tap reports the opposite of the
 * current flag through the callback, and the caller must pass the new value back in for the tint
 * to change. The two previews render it unliked and liked with the other defaults.
 */
package com.zenlelor.product.productdetail.productreview.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.features.product.R
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun LikeView(
    modifier: Modifier = Modifier,
    liked: Boolean = false,
    onLikeChanged: (Boolean) -> Unit = {},
    showCount: Boolean = true,
    count: Int = 0,
) {
    Row(
        modifier = modifier.safeClickable {
            // Sends the toggled value without storing it, so if the caller never updates liked,
            // every tap keeps sending true.
            onLikeChanged(!liked)
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            modifier = Modifier
                .size(12.dp),
            painter = painterResource(id = R.drawable.ic_like),
            contentDescription = "",
            tint = if (liked) {
                LocalColorsPalette.current.greenLive
            } else {
                LocalColorsPalette.current.productDetailColorHeaderGray
            },
        )
        if (showCount){
            // With the default count of zero the text reads "(0)", and a count of 12 gives "(12)".
            Text(
                modifier = Modifier
                    .padding(start = 4.dp),
                text = "($count)",
                style = DefactoTypography.current.w500.copy(
                    color = Color(0xFF908E97),
                    fontSize = 11.sp,
                    lineHeight = 11.sp
                )
            )

        }
    }

}

@Preview
@Composable
private fun PreviewComponent() {
    LikeView()
}

@Preview
@Composable
private fun PreviewComponentLiked() {
    LikeView(liked = true)
}
