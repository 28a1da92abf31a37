/*
 * Shows a fixed-height Google Map centred on one store, with a custom marker, and hands the
 * location to the Google Maps app when the map is tapped. Marker and camera state are created anew
 * whenever the coordinates change.
 */
package com.zenlelor.customerservices.stores.components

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
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState

@Composable
fun SeachStoreLocationMap(
    latitude: Double,
    longitude: Double,
    googleMapsNotFound: String,
) {

    val context = LocalContext.current
    val location = LatLng(latitude, longitude)
    // Keyed on the coordinates, so new latitude or longitude values move the marker.
    val markerState = remember(latitude, longitude) {
        MarkerState(location)
    }

    val modifier = Modifier
        .fillMaxWidth()
        .height(241.dp)

    // The saved state keeps the user's pan and zoom across configuration changes. It starts on the
    // store at zoom 12, and again whenever the coordinates change.
    val cameraPositionState = rememberSaveable(latitude, longitude, saver = CameraPositionState.Saver) {
        CameraPositionState().apply {
            this.position = CameraPosition.fromLatLngZoom(location, 12f)
        }
    }

    GoogleMap(
        modifier = modifier,
        cameraPositionState = cameraPositionState,
        uiSettings = MapUiSettings(
            compassEnabled = false
        ),
        onMapClick = {
            // Opens the location in the Google Maps app, or shows a message if it is not installed
            val gmmIntentUri =
                Uri.parse("geo:$latitude,$longitude" +
                        "?q=$latitude,$longitude(Acme)")
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            mapIntent.setPackage("com.google.android.apps.maps")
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
        val icon = context.bitmapDescriptor(com.zenlelor.features.common.R.drawable.ic_df_map_marker)
        Marker(
            state = markerState,
            icon = icon
        )
    }
}
