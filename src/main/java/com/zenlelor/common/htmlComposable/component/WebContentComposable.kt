/*
 * Embeds external content in Compose layouts. Two functions wrap an Android WebView in
 * AndroidView, and one shows a Google Map with a single marker. Each WebView is built and given
 * its URL inside the factory, which runs once when the view is created, so the url parameter is
 * read only at that point. Size is fixed by the modifier chain, not by the page: 16:9 in one case
 * and 400dp or 250dp high in the others.
 */
package com.zenlelor.common.htmlComposable.component

import android.webkit.WebView
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.zenlelor.bitmapDescriptor
import com.zenlelor.features.common.R
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState

@Composable
fun EmbeddedWebContent(
    url: String,
    modifier: Modifier = Modifier
) {
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                // JavaScript has to be on for most embedded players and interactive pages to run.
                settings.javaScriptEnabled = true
                // Together with useWideViewPort, the page is laid out at its own wide viewport and
                // then zoomed out to fit the view's width.
                settings.loadWithOverviewMode = true
                settings.useWideViewPort = true
                loadUrl(url)
            }
        },
        onRelease = { it.destroy() },
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(16f / 9f)
            .padding(vertical = 8.dp)
    )
}

@Composable
fun EmbeddedWebContentGoogleMaps(
    url: String,
    modifier: Modifier = Modifier
) {
    // Differs from EmbeddedWebContent in two ways: DOM storage is enabled, and the height is a
    // fixed 400dp instead of a 16:9 ratio.
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                settings.apply {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    loadWithOverviewMode = true
                    useWideViewPort = true
                }
                loadUrl(url)
            }
        },
        onRelease = { it.destroy() },
        modifier = modifier
            .fillMaxWidth()
            .height(400.dp)
            .padding(vertical = 8.dp)
    )
}

@Composable
fun InlineGoogleMap(
    latLng: LatLng,
) {
    val context = LocalContext.current
    // The saver keeps camera moves across configuration changes. The initial latLng at zoom 14 is
    // used only when no saved state exists, so a later latLng does not recentre the camera.
    val cameraPositionState = rememberSaveable(saver = CameraPositionState.Saver) {
        CameraPositionState().apply {
            position = CameraPosition.fromLatLngZoom(latLng, 14f)
        }
    }
    // Remembered without a key, so the marker stays at the first latLng passed in.
    val marketState = remember { MarkerState(position = latLng) }

    GoogleMap(
        modifier = Modifier
            .fillMaxWidth()
            .height(250.dp),
        cameraPositionState = cameraPositionState,
    ) {
        Marker(
            state = marketState,
            icon = context.bitmapDescriptor(R.drawable.ic_df_map_marker)
        )
    }

}
