/*
 * Lays out a list of grid items as a two-column grid of fixed-height bordered cards, each showing
 * an image above centred text. ImageTextGridView walks the list by even indices and builds one Row
 * per pair, calling GridItemCard for each item. GridItemCard takes its colours from
 * localColorsPalette and its font from DefactoTypography. Plain Column and Row are used, so every
 * item is composed at once, with no lazy loading or scrolling of its own.
 */
package com.zenlelor.customerservices.main.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.zenlelor.DefactoTypography
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.customerservices.main.GridItem
import com.zenlelor.theme.localColorsPalette

@Composable
fun ImageTextGridView(items: List<GridItem>) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {

        // Two cards per row; the last row may hold a single card
        items.indices.step(2).forEach { index ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Each card has weight 0.5f, so a pair splits the row evenly after the 12.dp gap;
                // with 5 items, indices 0, 2 and 4 give three rows.
                GridItemCard(
                    items[index],
                    modifier = Modifier.weight(0.5f)
                )
                // Guards the second slot when the count is odd. With 5 items, index 4 has no
                // partner, and the lone card then fills the whole row, because weights are shared
                // out relative to their sum.
                if (index + 1 < items.size) {
                    GridItemCard(
                        items[index + 1],
                        modifier = Modifier.weight(0.5f)
                    )
                }
            }
        }
    }
}

/**
 * The caller passes the modifier that carries the row weight; the height is fixed at 190.dp so
 * cards in a row line up whatever their text.
 */
@Composable
fun GridItemCard(item: GridItem, modifier: Modifier) {
    val colors = localColorsPalette.current
    // Square corners, zero elevation and a 1.dp strokeAlt border make a flat outlined tile.
    Card(
        modifier = modifier.height(190.dp),
        shape = RoundedCornerShape(0.dp),
        colors = CardDefaults.elevatedCardColors(
            containerColor = colors.white,
            contentColor = colors.blackDefault
        ),
        elevation = CardDefaults.elevatedCardElevation(
            defaultElevation = 0.dp,
        ),
        border = BorderStroke(1.dp, colors.strokeAlt)
    ) {
        Column(
            modifier = Modifier
                .padding(10.dp)
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // ContentScale.Fit keeps the whole image inside the 85.dp height; a null description
            // leaves it unlabelled for accessibility.
            AsyncImage(
                model = item.imagePath,
                modifier = Modifier.height(85.dp),
                contentScale = ContentScale.Fit,
                contentDescription = null,
            )
            Spacer(
                modifier = Modifier
                    .height(12.dp)
            )
            // item.text goes through fromHtmlToString before it is shown, centred at 12.sp.
            Text(
                text = item.text.fromHtmlToString(),
                textAlign = TextAlign.Center,
                style = DefactoTypography.current.w400.copy(
                    fontSize = 12.sp
                )
            )
        }
    }
}
