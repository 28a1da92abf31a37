/*
 * Shows the view model's store list as map markers, with a swipeable row of store cards along the
 * bottom of the map. The pager and the camera both index into viewState.stores, so the card on
 * page n drives the camera to the store at index n. Swiping animates the map to that store, and
 * tapping a card hands its coordinates to the Google Maps app. A close icon in the top corner
 * calls navigateBack.
 */
package com.zenlelor.customerservices.stores

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.baseScreen
import com.zenlelor.bitmapDescriptor
import com.zenlelor.customerservices.stores.viewmodel.SearchStoreMapsViewModel
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import timber.log.Timber

@Composable
fun SearchStoreMapsScreen(navigateBack: () -> Unit) {
    val context = LocalContext.current
    val viewModel: SearchStoreMapsViewModel = hiltViewModel()

    // Keyed on Unit, so the screen event is sent once when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        // Takes the first stack frame whose file name ends in ".kt" and strips the suffix. For
        // example, "SearchStoreMapScreen.kt" becomes "SearchStoreMapScreen". If that frame has no
        // file name, "Unknown" is used.
        val currentClassName = Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") == true }?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $currentClassName")
        viewModel.sendScreenEvent("Search Katalog Screen",currentClassName)
    }

    val viewState by viewModel.uiState.collectAsState()

    // The page count lambda is read again as the state changes, so the pager follows the list
    // size. While stores is null the pager has no pages.
    val pagerState = rememberPagerState(pageCount = { viewState.stores?.size ?: 0 })
    // This initializer runs only when the state is first remembered. If the stores have no
    // coordinates at that moment, the camera keeps its default position until the effect below
    // moves it.
    val cameraPositionState = rememberCameraPositionState {
        // Başlangıçta ilk store konumu
        val latitude = viewState.stores?.first()?.storeLatitude
        val longitude = viewState.stores?.first()?.storeLongitude
        if (latitude != null && longitude != null) {
            position = CameraPosition.fromLatLngZoom(LatLng(latitude, longitude), 15f)
        }
    }

    // This effect restarts whenever the current page or the store list changes. A restart cancels
    // any camera animation still running and starts a 600 ms move to the new store at zoom 15.
    LaunchedEffect(pagerState.currentPage, viewState.stores) {
        // getOrNull yields null for a page past the end of the list, so the animation is skipped.
        val latitude = viewState.stores?.getOrNull(pagerState.currentPage)?.storeLatitude
        val longitude = viewState.stores?.getOrNull(pagerState.currentPage)?.storeLongitude
        if (latitude != null && longitude != null) {
                val latLng = LatLng(latitude, longitude)
                cameraPositionState.animate(
                    CameraUpdateFactory.newLatLngZoom(latLng, 15f),
                    durationMs = 600
                )

        }
    }

    Box(modifier = Modifier.baseScreen()) {
        GoogleMap(
            modifier = Modifier.fillMaxSize(),
            cameraPositionState = cameraPositionState
        ) {
            // A store without a latitude or longitude gets no marker but still has its own pager
            // page. Marker positions and pages therefore do not always match one to one.
            viewState.stores?.forEach { store ->
                val latitude = store.storeLatitude
                val longitude = store.storeLongitude
                if (latitude != null && longitude != null) {
                    Marker(
                        state = MarkerState(position = LatLng(latitude, longitude)),
                        icon = context.bitmapDescriptor(R.drawable.ic_df_map_marker)
                    )
                }
            }
        }
        Image(painter = painterResource(id = R.drawable.ic_close),
            contentDescription = "Icon",
            modifier = Modifier
                .size(48.dp)
                .align(Alignment.TopEnd)
                .padding(end = 12.dp)
                .safeClickable {
                    navigateBack()
                })
        HorizontalPager(state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)) { page ->
            viewState.stores?.getOrNull(page)?.let { store ->
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 24.dp)
                        .safeClickable {
                            // This is a geo URI that centres on the store and drops a pin labelled
                            // "Defacto" at the same point.
                            val uri =
                                "geo:${store.storeLatitude},${store.storeLongitude}?q=${store.storeLatitude},${store.storeLongitude}(Defacto)"
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply {
                                // Restricting the intent to the Google Maps package means no other
                                // map app can handle it.
                                setPackage("com.google.android.apps.maps")
                            }
                            // If no installed activity can take the intent, a short toast shows
                            // the text for the "google.maps.not.found" key instead of starting an
                            // activity.
                            if (intent.resolveActivity(context.packageManager) != null)
                                context.startActivity(intent)
                            else Toast.makeText(
                                context,
                                localRemote("google.maps.not.found"),
                                Toast.LENGTH_SHORT
                            ).show()
                        },
                    color = LocalColorsPalette.current.lightGray
                ) {
                    StoreCard(store)
                }
            }
        }
    }
}
