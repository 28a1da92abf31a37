/*
 * Draws one gift club campaign tile: a square-ish remote image inside a coloured 3 dp border,
 * overlaid at the bottom by a dark caption band holding the item's button name. Tapping the tile
 * sends a navigation event to a landing page through the caller's onTriggerEvent callback, so the
 * composable itself holds no state and leaves handling to the caller.
 */
package com.zenlelor.profile.giftClub.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.rememberAsyncImagePainter
import com.zenlelor.DefactoTypography
import com.zenlelor.common.toAnnotatedString
import com.zenlelor.common.toSpannedFromHtml
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.giftClub.model.GiftClubMainModuleItemModel
import com.zenlelor.profile.giftClub.viewmodel.main.GiftClubViewEvent
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun GiftClubCampaignBoxItem(
    item : GiftClubMainModuleItemModel,
    color : Color,
    onTriggerEvent : (GiftClubViewEvent) -> Unit
) {

    // The outer Box stacks its children in order, so the caption band declared after the image is
    // drawn on top of it.
    Box(
        modifier = Modifier
            .border(
                BorderStroke(3.dp, color)
            )
            .safeClickable {
                // Only the first link parameter is used; when link or parameters is null, or the
                // list is empty, the tap does nothing.
                item.link?.parameters?.firstOrNull()?.let {
                    onTriggerEvent(
                        GiftClubViewEvent.Navigate(
                            NavSources.NavLandingPageScreen(it.value!!)
                        )
                    )
                }
            }
    ) {

        // Aspect ratio 1.02 asks for width 1.02 times height, for example 204 dp wide by 200 dp
        // high, and Crop fills that area without letterboxing.
        Image(
            modifier = Modifier
                .fillMaxSize()
                .aspectRatio(1.02f),
            contentScale = ContentScale.Crop,
            painter = rememberAsyncImagePainter(item.imageUrl),
            contentDescription = null
        )

        // The band spans the full width at the bottom and uses black at 68% opacity so white
        // caption text stays readable over any image.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(
                    Alignment.BottomCenter
                )
                .background(
                    LocalColorsPalette.current.blackDefault.copy(alpha = 0.68f)
                )
                .padding(
                    vertical = 8.dp,
                    horizontal = 4.dp
                )
        ) {
            // The button name is parsed as HTML and converted to an annotated string, so inline
            // markup styles the caption.
            Text(
                text = item.buttonName.toSpannedFromHtml().toAnnotatedString(),
                style = DefactoTypography.current.w600.copy(
                    fontSize = 12.sp,
                    color = LocalColorsPalette.current.white,
                    textAlign = TextAlign.Center,
                ),
                modifier = Modifier
                    .fillMaxWidth(),
                textAlign = TextAlign.Center
            )
        }
    }
}
