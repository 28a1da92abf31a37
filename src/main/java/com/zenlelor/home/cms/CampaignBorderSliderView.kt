/*
 * Draws a single-line, endlessly scrolling text strip of the model's header entries with a bullet
 * between each, framed by black lines along its top and bottom edges. The separated text is built
 * first. A single header is repeated so the strip has enough to scroll. The whole strip is
 * clickable and passes buttonLink to the callback.
 */
package com.zenlelor.home.cms

import androidx.compose.foundation.MarqueeAnimationMode
import androidx.compose.foundation.MarqueeSpacing
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.home.cms.model.CampaignBorderSliderModel
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun CampaignBorderSliderView(modifier: Modifier, viewState: CampaignBorderSliderModel, function: (String) -> Unit = {}) {
    // Every entry is followed by the separator, including the last, so the wrap-around point gets
    // the same gap as the rest. For example, ["A","B"] gives "A  ●  B  ●  ". An empty header list
    // gives just one separator.
    val list = viewState.header.joinToString("  \u25CF  ") + "  \u25CF  "
    // A single header is repeated so the marquee has enough text to scroll
    val text = if (viewState.header.size > 1) list else list.repeat(10)
    // With zero spacing and zero delays, the marquee restarts straight after the trailing
    // separator. Int.MAX_VALUE iterations keep it scrolling in practice for as long as it is
    // shown.
    Text(
        text = text,
        color = LocalColorsPalette.current.blackDefault,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Visible,
        maxLines = 1,
        style = DefactoTypography.current.w500.copy(fontSize = 13.sp),
        modifier = modifier
            .fillMaxWidth()
            .height(34.dp)
            .basicMarquee(
                iterations = Int.MAX_VALUE,
                animationMode = MarqueeAnimationMode.Immediately,
                repeatDelayMillis = 0,
                initialDelayMillis = 0,
                spacing = MarqueeSpacing(0.dp),
                velocity = 70.dp
            )
            .drawBehind {
                // The stroke is converted from dp to pixels inside the draw scope, so the 2dp line
                // keeps the same visual thickness on every screen density.
                val stroke = 2.dp.toPx()
                drawLine(
                    color = Color.Black,
                    start = Offset(0f, 0f),
                    end = Offset(size.width, 0f),
                    strokeWidth = stroke
                )

                // The second line runs along size.height, the bottom edge of the measured strip,
                // mirroring the top line at y = 0.
                drawLine(
                    color = Color.Black,
                    start = Offset(0f, size.height),
                    end = Offset(size.width, size.height),
                    strokeWidth = stroke
                )
            }
            .wrapContentHeight().safeClickable {
                // A click with a null buttonLink does nothing, so the callback only ever receives
                // a non-null link.
                viewState.buttonLink?.let { function(it) }
            }

    )

}
