/*
 * Draws a card shaped like a speech bubble: a rounded body with a small triangular tail along the
 * bottom edge, outlined by BubbleShape. BubbleCard picks the tail's bottom position, either from
 * the direction argument or, when an offset is given, from where that offset's x falls across the
 * screen width. It then passes that direction and the corner radius to BubbleShape. The content
 * sits in a centered Box padded at the bottom, which keeps it above the strip the tail is drawn
 * in.
 */
package com.zenlelor.quickAddToBasket.components.bubblecard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.zenlelor.theme.localColorsPalette

/**
 * When offset is non-null it decides the tail position, and the direction argument is kept only in
 * the fallback branch of the when.
 */
@Composable
fun BubbleCard(
    modifier: Modifier = Modifier,
    color: Color = localColorsPalette.current.white,
    cornerRadius: Dp = 0.dp,
    direction: BubbleDirection = BubbleDirection.BOTTOM_RIGHT,
    offset : IntOffset? = null,
    content: @Composable BoxScope.() -> Unit
) {
    // Screen width is turned into pixels so it can be compared directly with offset.x, which is
    // read as a pixel position.
    val screenWidth = with(LocalDensity.current) { LocalConfiguration.current.screenWidthDp.dp.toPx() }
    // Example: a 400dp-wide screen at density 2 is 800px wide, so the thresholds are 160px and
    // 600px. An x of 100 gives BOTTOM_LEFT, 400 gives BOTTOM_CENTER and 700 gives BOTTOM_RIGHT.
    val direction = offset?.let {
        val leftThreshold = 0.2f * screenWidth
        val centerThresholdStart = 0.2f * screenWidth
        val centerThresholdEnd = 0.75f * screenWidth
        val rightThreshold = 0.75f * screenWidth

        when {
            it.x < leftThreshold -> {
                BubbleDirection.BOTTOM_LEFT
            }
            it.x >= centerThresholdStart && it.x <= centerThresholdEnd -> {
                BubbleDirection.BOTTOM_CENTER
            }
            it.x > rightThreshold -> {
                BubbleDirection.BOTTOM_RIGHT
            }
            else -> {
                direction
            }
        }
    } ?:direction

    // Because the shape is a generic path, the 10dp elevation shadow follows the whole outline,
    // tail included.
    Card(
        modifier = modifier,
        shape = BubbleShape(direction, cornerRadius),
        colors = CardColors(
            containerColor = color,
            contentColor = contentColorFor(color),
            disabledContainerColor = color,
            disabledContentColor = contentColorFor(color)
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 10.dp)
    ) {
        // This 8dp bottom padding matches BubbleShape's default marginSize, the strip below the
        // rounded body where the tail is drawn.
        Box(
            modifier = Modifier.padding(bottom = 8.dp),
            contentAlignment = Alignment.Center,
            content = { content() }
        )
    }
}

/**
 * Shows the default card and one card for each bottom tail position, with short and wrapping text.
 */
@Preview
@Composable
private fun PreviewComponent() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BubbleCard(content = { Text(text = "deneme text") })
        Spacer(modifier = Modifier.size(10.dp))
        BubbleCard(
            modifier = Modifier.fillMaxWidth(0.8f),
            color = Color.Yellow,
            cornerRadius = 16.dp,
            direction = BubbleDirection.BOTTOM_RIGHT,
            content = { Text(text = "deneme text deneme text deneme text deneme text deneme text deneme text deneme text deneme text deneme text deneme text deneme text deneme text deneme text deneme text deneme text  ") }
        )
        Spacer(modifier = Modifier.size(10.dp))
        BubbleCard(
            modifier = Modifier.fillMaxWidth(0.8f),
            color = Color.Yellow,
            cornerRadius = 16.dp,
            direction = BubbleDirection.BOTTOM_LEFT,
            content = { Text(text = "deneme text deneme text deneme text deneme text deneme text deneme text deneme text deneme text deneme text deneme text deneme text deneme text deneme text deneme text deneme text  ") }
        )
        Spacer(modifier = Modifier.size(10.dp))
        BubbleCard(
            modifier = Modifier,
            color = Color.Yellow,
            cornerRadius = 16.dp,
            direction = BubbleDirection.BOTTOM_CENTER,
            content = { Text(text = "deneme text") }
        )
    }
}
