/*
 * Draws a campaign badge 45dp tall, with a description line above a price line, both in 12sp text.
 * The background and text colours come from the region settings held by ContentManager, with theme
 * palette colours passed as defaults. A preview renders it with placeholder strings.
 */
package com.zenlelor.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.theme.localColorsPalette
import com.zenlelor.utility.stringToColorWithDefaultColor

@Composable
fun CampaignComponent(desc: String, price: String?) {
    val palette = localColorsPalette.current

    // The height is fixed and 4dp of padding is taken from it, so the two text lines and the 8dp
    // spacer must fit in what remains. The background reads regionsSettingModel's badge colour,
    // with palette.campaignBg as the default.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(45.dp)
            .background(stringToColorWithDefaultColor(ContentManager.regionsSettingModel?.campaignFutureBadgeBackgroundColor, palette.campaignBg))
            .padding(4.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // The description and price take their text colour from the same setting and
                // differ only in weight (w300 here, w400 below). Line height equals font size to
                // keep the lines compact.
                Text(
                    text = desc,
                    style = DefactoTypography.current.w300.copy(color = stringToColorWithDefaultColor(ContentManager.regionsSettingModel?.campaignFutureBadgeTextColor, palette.black800), fontSize = 12.sp, lineHeight = 12.sp)
                )
            }

            Spacer(Modifier.height(8.dp))

            // Price may be null. It is handed as is to the getPriceWithCurrency extension on
            // String?, with no null check here.
            Text(
                text = price.getPriceWithCurrency(),
                style = DefactoTypography.current.w400.copy(color = stringToColorWithDefaultColor(ContentManager.regionsSettingModel?.campaignFutureBadgeTextColor, palette.black800), fontSize = 12.sp, lineHeight = 12.sp)
            )
        }
    }
}

@Composable
@Preview
private fun CampaignComponentPreview() {
    CampaignComponent("desc", "price")
}
