/*
 * Draws a two-state switch on a Canvas: a filled rounded track, an outline over it, and a round
 * thumb whose x position animates between two fixed centers when switchState changes. The
 * composable keeps no state of its own. It draws whatever switchState it is given and, on tap,
 * passes that same value to onCheckChanged, so the caller stores and passes back the new state.
 */
package com.zenlelor.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zenlelor.theme.localColorsPalette

@Composable
fun DefactoSwitch(
    modifier: Modifier = Modifier,
    switchState: Boolean = false,
    onCheckChanged: (Boolean) -> Unit = {}
) {
    val thumbWidth = 36.dp
    val trackHeight = 18.dp
    val borderWidth = 1.5.dp
    // 18dp / 2 - 1.5dp = 7.5dp, leaving a 1.5dp gap inside the track's top and bottom edges.
    val thumbRadius = trackHeight / 2 - borderWidth
    // The target is the thumb center in px. It is 36 - 7.5 - 1.5 = 27dp when on and 7.5 + 1.5 =
    // 9dp when off, keeping the same 1.5dp gap at either end.
    val animatePosition by animateFloatAsState(
        targetValue = if (switchState) {
            with(LocalDensity.current) { (thumbWidth - thumbRadius - borderWidth).toPx() }
        } else {
            with(LocalDensity.current) { (thumbRadius + borderWidth).toPx() }
        },
        label = ""
    )

    // Each C color is used when switchState is true, each U color when it is false.
    val thumbColorC = localColorsPalette.current.white
    val thumbColorU = Color(0xff908e97)
    val borderColorC = localColorsPalette.current.blackDefault
    val borderColorU = Color(0xff908e97)
    val trackColorC = localColorsPalette.current.blackDefault
    val trackColorU = Color.White

    Canvas(modifier = modifier
        .size(width = thumbWidth, height = trackHeight)
        .pointerInput(switchState, onCheckChanged) {
            // The callback receives the switchState the switch was drawn with, not its negation.
            detectTapGestures(onTap = {
                onCheckChanged(switchState)
            })
        }) {

        val trackWidthPx = thumbWidth.toPx()
        val trackHeightPx = trackHeight.toPx()
        val trackColor = if (switchState) trackColorC else trackColorU
        // The track is drawn first so the outline and thumb paint over it. A corner radius of half
        // the height makes the ends fully round.
        drawRoundRect(
            color = trackColor,
            size = Size(trackWidthPx, trackHeightPx),
            cornerRadius = CornerRadius(x = trackHeightPx / 2)
        )

        val borderColor = if (switchState) {
            borderColorC
        } else {
            borderColorU
        }
        drawRoundRect(
            color = borderColor,
            size = Size(trackWidthPx, trackHeightPx),
            cornerRadius = CornerRadius(x = trackHeightPx / 2),
            style = Stroke(width = 1.dp.toPx())
        )

        val thumbColor = if (switchState) {
            thumbColorC
        } else {
            thumbColorU
        }
        drawCircle(
            color = thumbColor,
            radius = thumbRadius.toPx(),
            center = Offset(animatePosition, size.height / 2)
        )
    }
}

@Preview
@Composable
fun PreviewDefactoSwitch() {
    DefactoSwitch(switchState = false)
}
