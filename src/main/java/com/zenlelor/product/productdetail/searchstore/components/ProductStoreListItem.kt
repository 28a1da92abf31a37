/*
 * Renders one in-stock store as a padded light-gray card: a header row with the store name and an
 * optional distance, then the address, then an underlined link that opens or closes an inline map.
 * The composable keeps no state of its own. Whether the map is open comes from the model's
 * isMapCardOpen flag. Tapping the link only sends a ChangeMapVisibilityInItem event with the store
 * id through onTriggerEvent, so the caller must update the model for the label and the map to
 * change.
 */
package com.zenlelor.product.productdetail.searchstore.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.localRemote
import com.zenlelor.product.productdetail.searchstore.model.InStockStoreUiModel
import com.zenlelor.product.productdetail.searchstore.model.SearchStoreEvent
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun ProductStoreListItem(
    inStockStore: InStockStoreUiModel,
    onTriggerEvent: (event: SearchStoreEvent) -> Unit,
    showDistance : Boolean
) {
    val colors = LocalColorsPalette.current
    val typographyDefacto = DefactoTypography
    // The first padding sits outside the background and the second inside it, so each card has an
    // 8dp gap around it and 16dp of gray space inside.
    Column(
        modifier = Modifier
            .padding(8.dp)
            .background(colors.lightGray)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = inStockStore.storeName.orEmpty(),
                style = typographyDefacto.current.w700.copy(color = colors.productDetailColorHeaderBlack),
                maxLines = 1
            )
            // A distance of exactly 0.0 is hidden: 0.0 shows nothing, while 1.5 shows "1.5 Km".
            if (showDistance && inStockStore.distance != 0.0){
                Text(
                    text = "${inStockStore.distance} Km",
                    style = typographyDefacto.current.w400.copy(
                        color = colors.productDetailColorHeaderBlack,
                        fontSize = 12.sp
                    ),
                    maxLines = 1
                )
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = inStockStore.storeAddress.orEmpty(),
            style = typographyDefacto.current.w400.copy(color = colors.productDetailColorHeaderBlack),
            maxLines = 2
        )
        Spacer(modifier = Modifier.height(10.dp))
        // This uses the same three-part condition as the map block below, so the label offers to
        // close the map only while the map is really shown. If the flag is set but a coordinate is
        // missing, the link still reads as show map.
        val mapButtonText =
            if (inStockStore.isMapCardOpen && inStockStore.storeLatitude != null && inStockStore.storeLongitude != null)
                localRemote(key = "pickupPoint.warehouses.closemap")
            else
                localRemote(key = "show.map")

        Text(
            modifier = Modifier
                .safeClickable {
                    // A null id becomes an empty string, so the event is always sent.
                    onTriggerEvent(SearchStoreEvent.ChangeMapVisibilityInItem(inStockStore.id.orEmpty()))
                },
            text = mapButtonText,
            style = typographyDefacto.current.w500.copy(
                color = colors.productDetailColorHeaderBlack,
                fontSize = 12.sp
            ),
            textDecoration = TextDecoration.Underline
        )
        // The non-null assertions below depend on this check.
        if (inStockStore.isMapCardOpen && inStockStore.storeLatitude != null && inStockStore.storeLongitude != null) {
            Spacer(modifier = Modifier.height(16.dp))
            StoreLocationMapCard(
                latitude = inStockStore.storeLatitude!!,
                longitude = inStockStore.storeLongitude!!,
                googleMapsNotFound = localRemote("google.maps.not.found")
            )
        }
    }
}
