/*
 * Shows product images as a horizontally scrolling row of fixed 100 by 150dp cells spaced 8dp
 * apart, each loaded from its string model.
 */
package com.zenlelor.checkout.checkoutpreview.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.zenlelor.DefactoAsyncImage

@Composable
fun ProductImagesSection(productImages: List<String>){
    // With no images nothing is emitted, so the row's 8dp vertical padding disappears as well.
    if (productImages.isEmpty()) return
    LazyRow(
        modifier = Modifier.padding(horizontal = 0.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each string is passed unchanged as the image model, and FillWidth scales every image to
        // the 100dp width regardless of the 150dp height.
        items(productImages) { image ->
            DefactoAsyncImage(
                modifier = Modifier
                    .width(100.dp)
                    .height(150.dp),
                model = image,
                contentDescription = "Product Image",
                contentScale = ContentScale.FillWidth
            )
        }
    }
}
