/*
 * Draws one refund tile: a store image next to HTML refund text from the CMS, laid out in a row
 * inside a padded box with the theme's tile background. It takes no parameters, because the image
 * path and the text key are fixed.
 */
package com.zenlelor.customerservices.main.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import coil3.compose.AsyncImage

import com.zenlelor.components.text.CmsHtmlText
import com.zenlelor.constants.ImagePath
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun RefundInfoRow() {

    // The palette comes from the composition local, so the tile background follows whatever
    // palette the surrounding theme provides.
    val customColors = LocalColorsPalette.current

    Box(
        Modifier
            .background(color = customColors.tileBackground)
            .padding(24.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // With a null contentDescription, accessibility services skip the image. Only its
            // height is fixed at 40.dp, and ContentScale.Fit keeps its aspect ratio, so its width
            // follows the image.
            AsyncImage(
                model = ImagePath.store,
                contentDescription = null,
                modifier = Modifier
                    .height(40.dp),
                contentScale = ContentScale.Fit
            )

            Spacer(Modifier.width(12.dp))

            // weight(1f) gives the text all the width left after the image and the 12.dp spacer,
            // so long HTML wraps instead of pushing the image aside.
            CmsHtmlText(
                html = localRemote("refund.storeText"),
                modifier = Modifier
                    .weight(1f)
            )

        }
    }

}
