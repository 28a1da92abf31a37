/*
 * Shows a row of circular dots that light up one more at a time every 500 ms, left to right, then
 * start over from one dot. LoadingDotView's coroutine advances a shared index, and each Dot is
 * filled when its position is at or before that index. onFinished fires once, when the last dot
 * first lights.
 */
package com.zenlelor.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zenlelor.theme.LocalColorsPalette
import kotlinx.coroutines.delay

@Composable
fun LoadingDotView(
    count: Int = 3,
    dotSize: Dp = 14.5.dp,
    activeColor: Color = Color(0xFFF16122),
    inactiveColor: Color = LocalColorsPalette.current.transparent,
    borderColor: Color =  LocalColorsPalette.current.blackDefault,
    onFinished: ()->Unit
){
    // Starting at -1 leaves every dot unfilled for the first 500 ms; the first step moves it to 0.
    var currentIndex by remember { mutableIntStateOf(-1) }
    var isCycleFinishedOnes by remember { mutableStateOf(false) }

    // Keyed on Unit, the loop starts once when the view enters composition and runs until it
    // leaves.
    LaunchedEffect(Unit) {
        delay(500)
        while(true){
            // The modulo wraps the index, so count must be positive. With count 3 the index runs
            // 0, 1, 2, 0, and onFinished fires at 2, about 1.5 s in.
            currentIndex = (currentIndex + 1) % count
            // onFinished is called only once, after the first full cycle
            if(currentIndex == count-1 && !isCycleFinishedOnes) {
                isCycleFinishedOnes = true
                onFinished()
            }
            delay(500)
        }
    }

    Row(
        modifier = Modifier
            .height(dotSize)
            .wrapContentWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ){
        for(i in 0 until count){
            Dot(
                size = dotSize,
                isActive = i <= currentIndex,
                activeColor = activeColor,
                inactiveColor = inactiveColor,
                borderColor = borderColor
            )
        }

    }
}

@Composable
fun Dot(
    size: Dp,
    isActive: Boolean,
    activeColor: Color,
    inactiveColor: Color,
    borderColor: Color,
){
    // The border is drawn after the clip, so the outline stays visible even when the dot is not
    // filled.
    Box(
        modifier = Modifier
            .size(size)
            .clip(CircleShape)
            .background(if (isActive) activeColor else inactiveColor)
            .border(
                width = 1.dp,
                color = borderColor,
                shape = CircleShape
            )
    )
}
