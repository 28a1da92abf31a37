/*
 * Shows product images as a lazily composed horizontal strip of fixed 100 by 150 dp tiles, with 8
 * dp side padding and 2 dp between tiles. ProductDetailQuickImages turns each URL into a
 * ProductDetailImageItem, which loads it through DefactoAsyncImage.
 */
package com.zenlelor.quickAddToBasket.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.zenlelor.DefactoAsyncImage

@Composable
fun ProductDetailQuickImages(
    modifier: Modifier = Modifier,
    list:List<String>
) {
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
    ) {
       // Tiles are addressed by list position, and an empty list composes no tiles.
       items(list.size){
           ProductDetailImageItem(
               modifier = Modifier.size(100.dp,150.dp),
               imageUrl = list[it].orEmpty()

           )
       }
    }
}


@Composable
fun ProductDetailImageItem(
    modifier: Modifier = Modifier,
    imageUrl: String,
) {
    // FillWidth scales each image to the tile's width and keeps its aspect ratio.
    DefactoAsyncImage(
        modifier = modifier,
        model = imageUrl,
        contentDescription = "Product Image",
        contentScale = ContentScale.FillWidth,
    )
}
