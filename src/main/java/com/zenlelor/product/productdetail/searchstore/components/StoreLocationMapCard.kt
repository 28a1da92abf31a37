/*
 * Shows a fixed-height Google Map centered on one store, with a custom marker, and hands off to
 * the Google Maps app when the map is tapped. The marker and camera states are built anew whenever
 * the coordinates change, and the camera state is restored after configuration changes
 * through its Saver. A tap builds a geo URI from the same coordinates. It launches the URI only if
 * the Maps app can handle it; otherwise it shows the given not-found text in a short toast.
 */
package com.zenlelor.product.productdetail.searchstore.components

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.zenlelor.bitmapDescriptor
import com.zenlelor.features.common.R
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState

@Composable
fun StoreLocationMapCard(
    latitude: Double,
    longitude: Double,
    googleMapsNotFound: String
) {
    val context = LocalContext.current
    val defaultLatLng = LatLng(latitude, longitude)
    // Keyed on the coordinates, so new coordinates on the same card move the marker.
    val marketState = remember(latitude, longitude) {
        MarkerState(position = defaultLatLng)
    }
    val composeModifier = Modifier
        .fillMaxWidth()
        .height(241.dp)

    // The camera starts at zoom 12 on the store, and starts there again when the coordinates
    // change.
    val defaultCameraPositionState = rememberSaveable(latitude, longitude, saver = CameraPositionState.Saver) {
        CameraPositionState().apply {
            position = CameraPosition.fromLatLngZoom(defaultLatLng, 12f)
        }
    }

    GoogleMap(
        modifier = composeModifier,
        cameraPositionState = defaultCameraPositionState,
        uiSettings = MapUiSettings(false),
        onMapClick = {
            // Opens the store location in the Google Maps app, if installed
            val gmmIntentUri = Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude(${"Northwind"})")
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            mapIntent.`package` = "com.google.android.apps.maps"
            if (mapIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(mapIntent)
            } else {
                Toast.makeText(
                    context,
                    googleMapsNotFound,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    ) {
        Marker(
            state = marketState,
            icon = bitmapDescriptor(
                context = context,
                vectorResId = R.drawable.ic_df_map_marker
            )
        )
    }
}
