/*
 * Shows in-stock stores as markers on a Google map and lets the user pick one. A local
 * selectedStore state links the parts: tapping a marker sets it, an effect zooms the camera to
 * that store, and the button below the map passes it to onStoreSelected. A second effect recentres
 * on the first store whenever the list changes. An empty list shows a not-found message instead of
 * the map.
 */
package com.zenlelor.checkout.checkoutselectstore.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.zenlelor.DefactoTypography
import com.zenlelor.bitmapDescriptor
import com.zenlelor.checkout.checkout.model.InStockStoreUiModel
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.LocalColorsPalette
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState

@Composable
fun CheckoutStoreMapContent(
    stores: List<InStockStoreUiModel>,
    onStoreSelected: (InStockStoreUiModel) -> Unit,
) {
    val context = LocalContext.current
    // This uses remember rather than rememberSaveable, so the selection is cleared when the
    // composable is recreated, while the camera position survives through its Saver.
    var selectedStore by remember { mutableStateOf<InStockStoreUiModel?>(null) }
    // The initializer runs only on first composition; after a restore the saved position wins, so
    // later store lists move the camera only through the effect below.
    val cameraPositionState =
        rememberSaveable(saver = CameraPositionState.Saver) {
            CameraPositionState().apply {
                val initialStore = stores.firstOrNull()
                // Falls back to fixed coordinates when the first store has no location
                position =
                    CameraPosition.fromLatLngZoom(
                        LatLng(
                            initialStore?.storeLatitude ?: 39.0,
                            initialStore?.storeLongitude ?: 35.0,
                        ),
                        12f,
                    )
            }
        }
    // This is keyed on stores, so it restarts whenever an unequal list arrives and cancels any
    // animation still running. Only the first store is checked: if it lacks a coordinate, the
    // camera stays put even when later stores have both.
    LaunchedEffect(stores) {
        stores.firstOrNull()?.let { store ->
            val lat = store.storeLatitude ?: return@LaunchedEffect
            val lng = store.storeLongitude ?: return@LaunchedEffect
            val firstOrNull = CameraUpdateFactory.newLatLngZoom(LatLng(lat, lng), 12f)
            cameraPositionState.animate(
                firstOrNull,
                durationMs = 600,
            )
        }
    }

    // Zoom 15 is closer than the list-level 12, so picking a marker zooms in on that store. A null
    // selection leaves the camera where it is.
    LaunchedEffect(selectedStore) {
        selectedStore?.let { store ->
            val lat = store.storeLatitude ?: return@LaunchedEffect
            val lng = store.storeLongitude ?: return@LaunchedEffect
            cameraPositionState.animate(
                CameraUpdateFactory.newLatLngZoom(LatLng(lat, lng), 15f),
                durationMs = 600,
            )
        }
    }

    // The state and effects above are set up before this early return, so they persist across an
    // empty list and are ready when stores arrive.
    if (stores.isEmpty()) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            Text(localRemote("store.not.found"), style = DefactoTypography.current.w400)
        }
        return
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) gives the map whatever height the button leaves in the column.
        GoogleMap(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            cameraPositionState = cameraPositionState,
        ) {
            stores.forEach { store ->
                val lat = store.storeLatitude ?: return@forEach
                val lng = store.storeLongitude ?: return@forEach
                // Returning true from onClick consumes the tap, so the map skips its default info
                // window and camera centring; the selection effect moves the camera instead.
                Marker(
                    state = MarkerState(position = LatLng(lat, lng)),
                    icon = bitmapDescriptor(context, R.drawable.ic_df_map_marker),
                    snippet = store.storeAddress,
                    title = store.storeName,
                    onClick = {
                        selectedStore = store
                        true
                    },
                )
            }
        }


        // The button stays disabled until a marker is tapped, and the let never passes null to
        // onStoreSelected.
        Button(
            onClick = { selectedStore?.let(onStoreSelected) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            enabled = selectedStore != null,
            shape = RectangleShape,
            colors = ButtonDefaults.buttonColors(
                containerColor = LocalColorsPalette.current.blackDefault,
                contentColor = Color.White,
                disabledContainerColor = LocalColorsPalette.current.black300,
                disabledContentColor = Color.White,
            ),
        ) {
            Text(
                text = localRemote(PaymentKey.alreadyBought),
                style = DefactoTypography.current.w500,

                )
        }
    }
}
