/*
 * One store row of the store search list: name, the distance when location is usable, the address,
 * and a toggle that opens or closes an inline map of the store.
 */
package com.zenlelor.customerservices.stores.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.customerservices.stores.StoreCard
import com.zenlelor.customerservices.stores.model.StoreUiModel
import com.zenlelor.customerservices.stores.viewmodel.StoreEvent
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette

/**
 * The distance shows only when isLocationServiceOpen is true; the map opens only for a store with
 * both coordinates.
 */
@Composable
fun StoreListItem(
    store: StoreUiModel,
    onTriggerEvent: (StoreEvent) -> Unit,
    isLocationServiceOpen: Boolean,
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, start = 12.dp, end = 12.dp),
        color = LocalColorsPalette.current.lightGray,
    ) {
        Column {
            StoreCard(store = store, showDistance = isLocationServiceOpen)
            // Both coordinates must be present. The label and the map block both test this one
            // value, so they always agree.
            val hasLocation = store.storeLatitude != null && store.storeLongitude != null
            // If isMapCardOpen is true but a coordinate is missing, the label still reads "show
            // map" because no map can be drawn.
            Text(
                text = if (store.isMapCardOpen && hasLocation) localRemote("pickupPoint.warehouses.closemap")
                else localRemote("show.map"),
                style = DefactoTypography.current.w600.copy(
                    color = LocalColorsPalette.current.productDetailColorHeaderBlack,
                    fontSize = 12.sp,
                    textDecoration = TextDecoration.Underline
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                    .safeClickable {
                        // The click only sends an event, and a null id is sent as an empty string.
                        // Nothing here changes local state: the label and the map change only when
                        // the caller passes back a store whose isMapCardOpen has flipped.
                        onTriggerEvent(StoreEvent.ChangeMapVisibilityInItem(store.id.orEmpty()))
                    }
            )
            // This repeats the label's condition, so the close label shows exactly when the map
            // below is drawn.
            if (store.isMapCardOpen && hasLocation) {
                // The spacer adds a gap under the underlined label, whose bottom padding belongs
                // to its click area.
                Spacer(modifier = Modifier.height(16.dp))
                // The non-null assertions below depend on the hasLocation check in the enclosing
                // condition.
                SeachStoreLocationMap(
                    latitude = store.storeLatitude!!,
                    longitude = store.storeLongitude!!,
                    googleMapsNotFound = localRemote("google.maps.not.found"),
                )
            }
        }
    }
}
