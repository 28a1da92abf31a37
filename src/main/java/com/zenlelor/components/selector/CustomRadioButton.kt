/*
 * Draws two circular radio-button indicators from their selected state. CustomRadioButton stacks
 * three boxes: a disc in the state colour, a white disc at 90% of its size, and, only while
 * selected, an animated inner dot. CustomRadioButtonM3 draws a stroked ring and a filled dot on a
 * Canvas, animates the dot's radius with a tween, and becomes clickable only when a handler is
 * given. Both take their default colours from localColorsPalette.current and keep no state beyond
 * their own animations.
 */
package com.zenlelor.components.selector

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zenlelor.theme.localColorsPalette

@Composable
fun CustomRadioButton(
    selected: Boolean,
    modifier: Modifier = Modifier,
    selectedColor: Color = localColorsPalette.current.blackDefault,
    unselectedColor: Color = localColorsPalette.current.inputLabelColor,
    size: Dp = 14.dp,
) {
    // Fraction of size used as the inner dot's target diameter: the default 14.dp gives 10.64dp
    // when selected and 1.4dp when not.
    val radius = if (selected) 0.76f else 0.1f

    val nColor: Dp by animateDpAsState(targetValue = size * radius)

    // The caller's modifier is applied before the forced size. The coloured background shows only
    // as the margin around the white disc: at 14dp the white disc is 12.6dp, which leaves a 0.7dp
    // ring on each side.
    Box(
        modifier = Modifier
            .then(modifier)
            .size(size = size)
            .background(
                if (selected) {
                    selectedColor
                } else {
                    unselectedColor
                },
                CircleShape,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier
                .size(size = size * 0.9f)
                .background(color = Color.White, shape = CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            if (selected) {
                // The dot is composed only while selected. On deselection it disappears at once
                // rather than shrinking, although nColor still animates toward the smaller target.
                Box(
                    modifier = Modifier
                        .size(nColor)
                        .background(color = selectedColor, shape = CircleShape),
                )
            }
        }
    }
}

@Composable
fun CustomRadioButtonM3(
    selected: Boolean,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    size: Dp = 24.dp,
    strokeWidth: Dp = 2.dp,
    dotSize: Dp = 12.dp,
    selectedColor: Color = localColorsPalette.current.blackDefault,
    unselectedColor: Color = localColorsPalette.current.inputLabelColor,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    animationDuration: Int = 200,
) {
    // Radius, not diameter, so the selected target is half of dotSize (6dp by default). On
    // deselection it animates to 0.dp over animationDuration milliseconds.
    val dotRadius by animateDpAsState(
        targetValue = if (selected) dotSize / 2 else 0.dp,
        animationSpec = tween(durationMillis = animationDuration),
    )

    // The minimum touch target, click handling and unbounded ripple of radius size/2 are added
    // only when onClick is supplied. Without onClick, enabled and interactionSource have no
    // effect.
    val radioModifier = if (onClick != null) {
        Modifier
            .minimumInteractiveComponentSize()
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = false, radius = size / 2),
                enabled = enabled,
                onClick = onClick,
            )
    } else {
        Modifier
    }

    val ringColor = if (selected) selectedColor else unselectedColor

    // wrapContentSize centres the size-sized drawing area inside any larger space, such as the
    // enlarged touch target.
    Canvas(
        modifier = modifier
            .then(radioModifier)
            .wrapContentSize(Alignment.Center)
            .size(size),
    ) {
        val outerStrokePx = strokeWidth.toPx()
        // A stroke is centred on its path, so the whole stroke width is taken off the diameter to
        // keep the ring inside the canvas: 24dp with 2dp gives a radius of 11dp, whose outer edge
        // reaches 12dp.
        val outerRadius = (size.toPx() - outerStrokePx) / 2
        drawCircle(
            color = ringColor,
            radius = outerRadius,
            style = Stroke(width = outerStrokePx),
        )
        val dotPx = dotRadius.toPx()
        // Once the radius has animated down to zero, the fill is skipped.
        if (dotPx > 0f) {
            drawCircle(
                color = selectedColor,
                radius = dotPx,
                style = Fill,
            )
        }
    }
}

@Preview
@Composable
fun CustomRadioButtonPreview() {
    Column(
        modifier = Modifier.padding(10.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Renders both variants in both states for visual comparison.
        CustomRadioButton(selected = true)
        CustomRadioButton(selected = false)
        CustomRadioButtonM3(selected = true, modifier = Modifier, onClick = {}, size = 16.dp, strokeWidth = 1.dp, dotSize = 12.dp)
        CustomRadioButtonM3(selected = false, modifier = Modifier.size(16.dp), onClick = {})
    }
}
