/*
 * Draws a full-width game banner image with a bordered white button placed at its bottom center.
 * Tapping either the image area or the button sends OnGameBannerClicked through onTriggerEvent.
 * Colors come from the current palette, and the button label is looked up remotely by key.
 */
package com.zenlelor.profile.profile.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.profile.viewModel.ProfileViewEvent
import com.zenlelor.profile.profile.viewModel.ProfileViewState
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun GameBanner(
    onTriggerEvent: (ProfileViewEvent) -> Unit,
    viewState: ProfileViewState,
) {

    val colors = LocalColorsPalette.current

    // The outer box wraps its content, so the whole image becomes the tap target.
    Box(
        modifier = Modifier
            .safeClickable {
                onTriggerEvent(ProfileViewEvent.OnGameBannerClicked)
            }
    ) {
        // A null content description marks the image as decorative for accessibility services.
        Image(
            painter = painterResource(id = R.drawable.game_banner),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
        )

        // Modifier order matters here: the 8dp bottom padding sits outside the clickable area,
        // border and background, while the later padding spaces the label inside the border.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 8.dp)
                .safeClickable {
                    onTriggerEvent(ProfileViewEvent.OnGameBannerClicked)
                }
                .border(BorderStroke(1.dp, colors.blackDefault))
                .background(Color.White)
                .padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            Text(
                text = localRemote("g.button.text"),
                style = DefactoTypography.current.w500.copy(
                    fontSize = 14.sp,
                    color = colors.blackDefault
                )
            )
        }
    }
}
