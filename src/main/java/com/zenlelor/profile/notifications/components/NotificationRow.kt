/*
 * Renders one notification as a vertical stack of an optional image, a bold title, the body and a
 * small date line, all sharing the same black palette color. The entire row is a single tap target
 * that hands the same model back to the caller, so the caller decides what a tap does.
 */
package com.zenlelor.profile.notifications.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.profile.notifications.model.NotificationUiModel
import com.zenlelor.theme.LocalColorsPalette
import com.zenlelor.util.toDayMonthYearTwoChar

/**
 * onClick defaults to a no-op, so a row can be shown without wiring any tap handling.
 */
@Composable
fun NotificationRow(
    modifier: Modifier = Modifier,
    model: NotificationUiModel,
    onClick: (NotificationUiModel) -> Unit = {}
) {
    // safeClickable comes before padding in the chain, so taps on the 16dp and 14dp padding also
    // reach onClick.
    Column(
        modifier = modifier
            .safeClickable { onClick(model) }
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // An empty imageUrl drops the image entirely rather than leaving an empty slot, and
        // spacedBy then spaces only the three texts.
        if(model.imageUrl.isNotEmpty()) {
            DefactoAsyncImage(
                model = model.imageUrl,
                contentDescription = model.title
            )
        }
        Text(
            text = model.title,
            style = DefactoTypography.current.w700.copy(
                color = LocalColorsPalette.current.blackDefault,
                fontSize = 12.sp
            )
        )
        Text(
            text = model.body,
            style = DefactoTypography.current.w400.copy(
                color = LocalColorsPalette.current.blackDefault,
                fontSize = 12.sp
            )
        )
        // The raw date string is formatted only by toDayMonthYearTwoChar, so its expected input
        // format is set there.
        Text(
            text = model.date.toDayMonthYearTwoChar(),
            style = DefactoTypography.current.w500.copy(
                color = LocalColorsPalette.current.blackDefault,
                fontSize = 10.sp
            )
        )
    }
}

/**
 * Builds a sample model with Turkish title and body text and relies on the default no-op click
 * handler.
 */
@Composable
private fun NotificationRowPreview() {
    NotificationRow(
        model = NotificationUiModel(
            id = 1,
            title = "Siparişinizi teslim ettik",
            body = "73274728 numaralı siparişinizi teslim ettik. Güzel günlerde kullanmanızı dileriz!",
            date = "10.10.2022"
        )
    )
}
