/*
 * Shows a CMS gift-club image fetched from its URL through Coil. Top banners size themselves
 * freely, while other images are kept to a fixed shape.
 */
package com.zenlelor.home.cms

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil3.compose.rememberAsyncImagePainter
import com.zenlelor.home.cms.model.GiftClubImageModel

@Composable
fun GiftClubImageView(viewState: GiftClubImageModel) {
    // A null link emits nothing, so no space is reserved for the image.
    viewState.imageLink?.let { imageUrl ->
        Image(
            painter = rememberAsyncImagePainter(imageUrl),
            contentDescription = "Image",
            modifier = Modifier
                .then(
                    if (viewState.isTopBanner) {
                        Modifier
                    } else {
                        // Height becomes width divided by 1.67, so a 334dp-wide image is 200dp
                        // tall.
                        Modifier.aspectRatio(1.67f)
                    }
                )
                .fillMaxSize(),
            contentScale = ContentScale.FillWidth,
        )
    }
}
