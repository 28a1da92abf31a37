/*
 * Draws Compose step lists for payment instructions, where each item's text sits beside a bullet
 * and dashed lines link the bullets. InstructionItemWithDashedLine draws one row and relies on its
 * caller to stack rows and say which one is last. InstructionListWithCenteredBullets lays out a
 * whole list in one SubcomposeLayout. It first measures every HTML text, then works out each
 * item's top and vertical centre, then draws all bullets and connectors on a single canvas from
 * those stored positions.
 */
package com.zenlelor.checkout.checkout.component.paymentTypeViews.turkiye

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import com.zenlelor.DefactoTypography
import com.zenlelor.common.toAnnotatedString
import com.zenlelor.common.toSpannedFromHtml
import com.zenlelor.rtl
import com.zenlelor.theme.localColorsPalette

/**
 * Draws one step: an 8dp dot in a fixed 24dp gutter, a dashed line below it unless isLast, then
 * the HTML-rendered text. Only the last row drops the line and the 8dp bottom gap, so the rows
 * appear to join up.
 */
@Composable
fun InstructionItemWithDashedLine(text: String, isLast: Boolean) {
    Row(
        modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        Column(
            modifier = Modifier.width(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Canvas(modifier = Modifier.size(8.dp)) {
                drawCircle(color = Color.Black, radius = size.minDimension / 2)
            }

            // The connector takes weight(1f), so it fills whatever column height is left under the
            // dot and is drawn down the gutter's horizontal centre.
            if (!isLast) {
                Canvas(
                    modifier = Modifier.weight(1f)
                ) {
                    // Four pixels drawn, then four pixels skipped, starting at the top of the
                    // line.
                    val pathEffect = PathEffect.dashPathEffect(
                        intervals = floatArrayOf(4f, 4f),
                        phase = 0f
                    )
                    drawLine(
                        color = Color.Black,
                        start = Offset(size.width / 2, 0f),
                        end = Offset(size.width / 2, size.height),
                        strokeWidth = 2f,
                        pathEffect = pathEffect
                    )
                }
            }
        }

        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = text.toSpannedFromHtml().toAnnotatedString(),
            fontSize = 13.sp,
            style = DefactoTypography.current.w400,
            color = Color.Black,
            modifier = Modifier.padding(
                bottom = if (isLast) 0.dp else 8.dp
            )
        )
    }
}

/**
 * Unlike the single row, this places bullets at each text's vertical centre. bulletRadius, the 30f
 * bullet x and the 80 text x are in pixels, not dp.
 */
@Composable
fun InstructionListWithCenteredBullets(
    texts: List<String>,
    modifier: Modifier = Modifier,
    bulletColor: Color = Color.Black,
    lineColor: Color = Color.Black,
    dashPathEffect: PathEffect = PathEffect.dashPathEffect(
        intervals = floatArrayOf(
            4f,
            4f
        ), phase = 0f
    ),
    bulletRadius: Float = 8f
) {
    val textStyle = DefactoTypography.current.w300.copy(
        color = localColorsPalette.current.blackDefault,
        fontSize = 10.sp,
        letterSpacing = 0.2.sp
    )

    SubcomposeLayout(modifier = modifier) { constraints ->

        // 1) Her text’i ayrı Composable olarak measure et
        val textMeasurables = texts.mapIndexed { index, text ->
            subcompose("TextItem_$index") {
                // Replaces these two entities case-insensitively before the HTML is parsed in
                // compact mode.
                val clean = text.replace("&nbsp;", " ", ignoreCase = true)
                    .replace("&quot;", "\"", ignoreCase = true)

                val spanned = HtmlCompat.fromHtml(clean, HtmlCompat.FROM_HTML_MODE_COMPACT)

                Text(
                    text = spanned.toAnnotatedString(),
                    modifier = Modifier.padding(vertical = 8.dp),
                    style = textStyle
                )
            }
        }
        // Each slot emits a single Text, so its first measurable is taken and measured against the
        // parent's constraints.
        val textPlaceables = textMeasurables.map { it[0].measure(constraints) }

        // 2) Y pozisyonlarını hesapla
        var yOffset = 0
        val itemPositions = mutableListOf<ItemPositionData>()

        // Items stack with no gap. For example, heights 40 and 60 give topY 0 and 40, centerY 20
        // and 70, and a total yOffset of 100.
        textPlaceables.forEachIndexed { index, placeable ->
            val itemHeight = placeable.height
            itemPositions.add(
                ItemPositionData(
                    index = index,
                    width = placeable.width,
                    height = itemHeight,
                    topY = yOffset.toFloat(),
                    centerY = yOffset + itemHeight / 2f
                )
            )
            yOffset += itemHeight
        }

        // The layout is as wide as the maximum width and as tall as the summed text heights. With
        // an empty list the height is 0 and nothing is drawn.
        layout(constraints.maxWidth, yOffset) {
            // Texts
            textPlaceables.forEachIndexed { index, placeable ->
                placeable.placeRelative(x = 80, y = itemPositions[index].topY.toInt())
            }

            // Bullets
            val canvasMeasurable = subcompose("BulletCanvas") {
                // Subcomposed during placement because it reads itemPositions, which exist only
                // after every text has been measured.
                Canvas(modifier = Modifier.fillMaxSize().rtl()) {
                    val bulletX = 30f

                    itemPositions.forEachIndexed { i, item ->
                        drawCircle(
                            color = bulletColor,
                            radius = bulletRadius,
                            center = Offset(bulletX, item.centerY)
                        )

                        // Each dashed segment runs from one bullet's centre to the next, so the
                        // last bullet gets none. In the example above the segment goes from y 20
                        // to y 70.
                        if (i < itemPositions.lastIndex) {
                            val next = itemPositions[i + 1]
                            drawLine(
                                color = lineColor,
                                start = Offset(bulletX, item.centerY),
                                end = Offset(bulletX, next.centerY),
                                strokeWidth = 2f,
                                pathEffect = dashPathEffect
                            )
                        }
                    }
                }
            }

            // The height is forced to exactly yOffset, so the canvas spans every item position it
            // draws at.
            val canvasPlaceable = canvasMeasurable[0].measure(
                constraints.copy(
                    minHeight = yOffset,
                    maxHeight = yOffset
                )
            )

            // Placed after the texts, so the canvas is drawn above them.
            canvasPlaceable.placeRelative(0, 0)
        }
    }
}
