/*
 * Draws a 48dp white header bar as a single Box, with each child aligned to a side or the centre.
 * A back icon sits at the start, and the centre shows either the logo or a one-line title. The
 * action icon, vector icon and trailing slot all align to the end. Each optional piece appears
 * only when its argument is set, so callers combine them through parameters.
 */
package com.zenlelor.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.features.common.R
import com.zenlelor.rtl
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

/**
 * Null lambdas hide or disable their controls: no onBackClick means no back icon, and no
 * onActionClick leaves the action icons visible but not clickable. Icon sizes are plain ints
 * turned into dp, with defaults used when null.
 */
@Composable
fun NavHeaderBar(
    modifier: Modifier = Modifier,
    onBackClick: (() -> Unit)? = null,
    title: String = "",
    titleAlignment: Alignment = Alignment.Center,
    @DrawableRes actionIconRes: Int? = null,
    actionImageVector: ImageVector? = null,
    @DrawableRes backIconRes: Int = R.drawable.ic_arrow_left_common,
    onActionClick: (() -> Unit)? = null,
    showLogo: Boolean? = false,
    vectorModifier: Modifier = Modifier.size(24.dp),
    backIconSize: Int? = null,
    actionIconSize: Int? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    titleStyle: TextStyle = DefactoTypography.current.w400.copy(fontSize = 18.sp)
) {
    // Children are stacked, not laid out in a row, so elements aligned to the same side overlap;
    // later ones are drawn above earlier ones.
    Box(
        modifier = modifier
            .height(48.dp)
            .fillMaxWidth()
            .background(Color.White)
    ) {
        // Back icon size defaults to 20dp; the click goes through safeClickable with the given
        // interval rather than plain clickable.
        if (onBackClick != null) {
            Image(
                painter = painterResource(backIconRes),
                contentDescription = "Back Button",
                modifier = Modifier
                    .padding(start = 16.dp)
                    .rtl()
                    .align(Alignment.CenterStart)
                    .size((backIconSize ?: 20).dp)
                    .safeClickable(1_000L, onBackClick)
            )
        }
        // showLogo is nullable, so only an explicit true counts, and a non-empty title always wins
        // over the logo.
        if (showLogo == true && title.isEmpty()) {
            Image(
                painter = painterResource(R.drawable.home_defacto_logo),
                contentDescription = "App Logo",
                modifier = Modifier
                    .height(22.dp)
                    .width(130.dp)
                    .align(Alignment.Center)
            )
        } else {
            // Horizontal padding is 48dp unless the title is aligned to CenterStart or CenterEnd
            // with no back button. For example, Center gives 48dp, CenterStart without a back icon
            // gives 0dp, and CenterStart with a back icon gives 48dp so the text clears the icon.
            Text(
                text = title,
                modifier = Modifier.align(titleAlignment).padding(
                    horizontal = if (((titleAlignment != Alignment.CenterStart) && (titleAlignment != Alignment.CenterEnd)) || onBackClick != null) 48.dp else 0.dp
                ),
                color = localColorsPalette.current.blackDefault,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = titleStyle,
            )
        }

        // Drawable action icon, 19dp by default; it is drawn even when onActionClick is null, but
        // then clicks are disabled.
        if (actionIconRes != null) {
            Image(
                painter = painterResource(actionIconRes),
                contentDescription = "Action Button",
                modifier = Modifier
                    .padding(end = 16.dp)
                    .align(Alignment.CenterEnd)
                    .size((actionIconSize ?: 19).dp)
                    .clickable(
                        enabled = onActionClick != null,
                        onClick = {
                            onActionClick?.invoke()
                        })
            )
        }

        // The caller's vectorModifier starts the chain, with padding, alignment and click appended
        // after it. If both action icon kinds are set, they stack at the end.
        if (actionImageVector != null) {
            Image(
                imageVector = actionImageVector,
                contentDescription = "Action Button",
                modifier = vectorModifier
                    .padding(end = 16.dp)
                    .align(Alignment.CenterEnd)
                    .clickable(
                        enabled = onActionClick != null,
                        onClick = {
                            onActionClick?.invoke()
                        })
            )
        }

        // Trailing content is capped at 100dp wide and shares the end slot with the action icons.
        if (trailingContent != null) {
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 16.dp)
                    .widthIn(max = 100.dp)
            ) {
                trailingContent()
            }
        }
    }
}

/**
 * Preview shows the back icon, a title and an action icon using the same arrow drawable.
 */
@Preview(showBackground = false, name = "Header bar")
@Composable
private fun NavHeaderBarPreview() {
    NavHeaderBar(
        onBackClick = {},
        title = "Title",
        actionIconRes = R.drawable.ic_arrow_left_common,
        onActionClick = {}
    )
}
