/*
 * Shows a countdown to the model's end time and hides itself once that time has passed.
 * CountDownWidget turns the model's end date into epoch milliseconds through parseDate, keeps the
 * remaining whole seconds in state, and refreshes them once a second from a LaunchedEffect. While
 * time remains, it places CountdownDisplay using calculateAlignment. CountdownDisplay splits the
 * seconds into units, each drawn by TimeUnitDisplay.
 */
package com.zenlelor.home.components

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zenlelor.home.cms.model.CountDownTimerModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay

@Composable
    fun CountDownWidget(
    modifier: Modifier = Modifier,
    model: CountDownTimerModel?,
) {
    // Reparsed only when endDate changes; an unparsable or missing date gives 0, so the widget
    // shows nothing.
    val endTimeMillis = remember(model?.EndDate) {
        parseDate(model?.EndDate)?.time ?: 0L
    }

    // Saniyeleri tutan state
    var remainingSeconds by remember(endTimeMillis) {
        // Keyed on the end time so the count restarts if it changes; a deadline already past
        // clamps to 0.
        mutableIntStateOf(((endTimeMillis - System.currentTimeMillis()) / 1000).toInt().coerceAtLeast(0))
    }

    // Geriye doğru sayan Effect
    LaunchedEffect(endTimeMillis) {
        while (remainingSeconds > 0) {
            delay(1000)
            // Recomputed from the clock instead of decremented, so delay drift does not build up;
            // reaching 0 ends the loop and hides the widget.
            remainingSeconds = ((endTimeMillis - System.currentTimeMillis()) / 1000).toInt().coerceAtLeast(0)
        }
    }

    if (remainingSeconds > 0) {
        val alignment = calculateAlignment(model) // Alignment hesaplama
        // A null or unparsable colour string falls back to black.
        val textColor = remember(model?.TextColor) {
            model?.TextColor?.let {
                try {
                    Color(AndroidColor.parseColor(it))
                } catch (e: Exception) {
                    Color.Black
                }
            } ?: Color.Black
        }

        Box(
            modifier = modifier
                .fillMaxSize()
                .wrapContentSize(alignment),
        ) {
            CountdownDisplay(
                seconds = remainingSeconds,
                color = textColor,
                showSeconds = model?.Second
            )
        }
    }
}

@Composable
fun CountdownDisplay(seconds: Int, color: Color, showSeconds: Boolean?) {
    // For example, 90061 seconds gives 1 day, 1 hour, 1 minute and 1 second.
    val days = seconds / 86400
    val hours = (seconds % 86400) / 3600
    val minutes = (seconds % 3600) / 60
    val secs = seconds % 60

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Days appear only when at least one full day remains, while hours and minutes always
        // show.
        if (days > 0) {
            TimeUnitDisplay(days, "day", color)
            Spacer(modifier = Modifier.width(8.dp))
        }
        TimeUnitDisplay(hours, "hour", color)
        Spacer(modifier = Modifier.width(8.dp))
        TimeUnitDisplay(minutes, "minute", color)
        // A null flag hides seconds just like false.
        if (showSeconds == true) {
            Spacer(modifier = Modifier.width(8.dp))
            TimeUnitDisplay(secs, "second", color)
        }
    }
}

@Composable
fun TimeUnitDisplay(value: Int, unit: String, color: Color) {
    Text(
        text = "$value\n$unit",
        style = TextStyle(
            color = color,
            fontWeight = FontWeight.Bold
        )
    )
}

fun parseDate(dateString: String?): Date? {
    return try {
        // Dots become slashes so dotted dates match the slash pattern; null becomes an empty
        // string, which fails to parse and yields null.
        dateFormat.parse(dateString?.replace(".", "/") ?: "")
    } catch (e: Exception) {
        null
    }
}

@Composable
fun calculateAlignment(model: CountDownTimerModel?): Alignment {
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    // The first matching check wins, so top beats bottom and center, and anything else is
    // centered.
    return when {
        model?.positionIsTop() == true -> Alignment.TopCenter
        model?.positionIsBottom() == true -> Alignment.BottomCenter
        model?.positionIsCenter(screenHeight.value) == true -> Alignment.Center
        else -> Alignment.Center // Default alignment
    }
}

private val dateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault())
