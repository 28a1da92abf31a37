/*
 * Where a stamp image sits on a product image, from the alignment type ids the service sends
 * (horizontal 1 start, 2 centre, 3 end; vertical 1 top, 2 centre, 3 bottom).
 */
package com.zenlelor.utility

import androidx.compose.ui.Alignment

data class StampPosition(
    val horizontalPosition: String?,
    val verticalPosition: String?,
)

fun StampPosition.calculateAlignment(): Alignment {
    val horizontal = when (horizontalPosition?.trim()) {
        "2" -> 0f
        "3" -> 1f
        else -> -1f
    }
    val vertical = when (verticalPosition?.trim()) {
        "2" -> 0f
        "3" -> 1f
        else -> -1f
    }
    return when {
        horizontal == -1f && vertical == -1f -> Alignment.TopStart
        horizontal == 0f && vertical == -1f -> Alignment.TopCenter
        horizontal == 1f && vertical == -1f -> Alignment.TopEnd
        horizontal == -1f && vertical == 0f -> Alignment.CenterStart
        horizontal == 0f && vertical == 0f -> Alignment.Center
        horizontal == 1f && vertical == 0f -> Alignment.CenterEnd
        horizontal == -1f -> Alignment.BottomStart
        horizontal == 0f -> Alignment.BottomCenter
        else -> Alignment.BottomEnd
    }
}

@JvmName("calculateAlignmentOf")
fun calculateAlignment(position: StampPosition): Alignment = position.calculateAlignment()
