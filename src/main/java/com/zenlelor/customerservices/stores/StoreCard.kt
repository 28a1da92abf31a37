/*
 * The text part of a store card (name, optional distance, address), shared by the store list and
 * the map pager, and the row shown when no store matches.
 */
package com.zenlelor.customerservices.stores

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.customerservices.stores.model.StoreUiModel
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.LocalColorsPalette

/**
 * A store without a distance shows none, whatever showDistance says.
 */
@Composable
fun StoreCard(store: StoreUiModel, showDistance: Boolean = true) {
    Column(modifier = Modifier.padding(16.dp)) {
        // SpaceBetween puts the name at the start of the row and the distance at its end. Without
        // a distance, the name stands alone at the start.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The name is first cut to 25 characters and then kept to one line with an ellipsis,
            // so a 25-character name can still be shortened on a narrow card. A null name shows as
            // empty text.
            Text(
                text = store.storeName?.take(25).orEmpty(),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = DefactoTypography.current.w700.copy(
                    color = LocalColorsPalette.current.productDetailColorHeaderBlack
                ),
            )
            // The distance is printed in its string form with " Km" appended, so rounding and
            // units come from whoever fills StoreUiModel. For example, 2.5 shows as "2.5 Km".
            if (showDistance && store.distance != null) {
                Text(
                    text = "${store.distance} Km",
                    maxLines = 1,
                    style = DefactoTypography.current.w400.copy(
                        color = LocalColorsPalette.current.productDetailColorHeaderBlack,
                        fontSize = 12.sp,
                    ),
                )
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
        // The address has no line limit, so a long address makes the card taller. A null address
        // gives empty text, while the 10 dp spacer above stays.
        Text(
            text = store.storeAddress.orEmpty(),
            style = DefactoTypography.current.w400.copy(
                color = LocalColorsPalette.current.productDetailColorHeaderBlack,
            ),
        )
    }
}

/**
 * The row shows the localised value of the key store.not.found, centred across the full width with
 * 24 dp padding on each side.
 */
@Composable
fun NoStoreListItem() {
    Text(
        text = localRemote("store.not.found"),
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        textAlign = TextAlign.Center,
        style = DefactoTypography.current.w400
    )
}
