/*
 * Shows the in-stock stores for a product on a Google Map, with a swipeable card for each store
 * along the bottom of the screen. The view model's uiState feeds three things: the pager's page
 * count, the map markers and the cards. When the user swipes to a page, the camera animates to
 * that page's store. Tapping a card opens that store's location in the Google Maps app, or shows a
 * toast if the app can't be resolved. The close icon calls navigateBack.
 */
package com.zenlelor.product.productdetail.searchstore

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.product.productdetail.searchstore.model.InStockStoreUiModel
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
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.baseScreen
import com.zenlelor.bitmapDescriptor
import com.zenlelor.localStorage.localRemote
import com.zenlelor.features.common.R
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import timber.log.Timber

@Composable
fun StoreMapsScreen(
    navigateBack: () -> Unit,
) {
    val context = LocalContext.current
    val viewModel: StoreMapsViewModel = hiltViewModel()
    val viewState by viewModel.uiState.collectAsState()
    // The page count is read through a lambda, so it follows the current store list. It is zero
    // while inStockStores is null, and then the pager shows no cards.
    val pagerState = rememberPagerState(pageCount = { viewState.inStockStores?.size ?: 0 })

    // The initializer runs only when there is no saved camera state. The first store's coordinates
    // therefore set the starting view only if they are already present on first composition;
    // otherwise the map keeps its default position until the page effect moves it.
    val cameraPositionState = rememberSaveable(saver = CameraPositionState.Saver) {
        CameraPositionState().apply {
            val latitude = viewState.inStockStores?.firstOrNull()?.storeLatitude
            val longitude = viewState.inStockStores?.firstOrNull()?.storeLongitude
            if (latitude != null && longitude != null) {
                position = CameraPosition.fromLatLngZoom(LatLng(latitude, longitude), 15f)
            }
        }
    }

    // Keyed on Unit, so the screen event is sent once each time this composable enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit, block = {
        // Screen class name is taken from the first Kotlin file on the call stack
        val screen = Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") == true }?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $screen")
        viewModel.sendScreenEvent("Search Store Screen", screen)
    })

    // Restarts whenever the settled page changes, which cancels any camera animation still
    // running. For example, swiping to page 2 moves the camera over 600 ms to the third store at
    // zoom 15. An index that is out of range, or a store without both coordinates, leaves the
    // camera where it is.
    LaunchedEffect(pagerState.currentPage) {
        val model = viewState.inStockStores?.getOrNull(pagerState.currentPage)
        val latitude = model?.storeLatitude
        val longitude = model?.storeLongitude

        if (latitude != null && longitude != null) {
            val latLng = LatLng(latitude, longitude)
            cameraPositionState.animate(
                CameraUpdateFactory.newLatLngZoom(latLng, 15f),
                durationMs = 600
            )
        }
    }

    Box(modifier = Modifier.baseScreen(true)) {
        GoogleMap(
            modifier = Modifier.fillMaxSize(),
            cameraPositionState = cameraPositionState
        ) {
            // A store with a null latitude or longitude gets no marker but still gets a pager
            // card, so markers and cards can differ in number.
            viewState.inStockStores?.forEach { storeModel ->
                val latitude = storeModel.storeLatitude
                val longitude = storeModel.storeLongitude

                if (latitude != null && longitude != null) {
                    val markerState = LatLng(latitude, longitude)
                    Marker(
                        state = MarkerState(position = markerState),
                        icon = bitmapDescriptor(context, R.drawable.ic_df_map_marker),
                    )
                }
            }
        }

        // This is declared after the map, so it is drawn above it in the Box.
        Image(
            modifier = Modifier
                .size(48.dp)
                .align(Alignment.TopEnd)
                .padding(end = 12.dp)
                .safeClickable { navigateBack.invoke() },
            painter = painterResource(R.drawable.ic_close),
            contentDescription = "Icon"
        )

        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        ) { page ->
            val model = viewState.inStockStores?.getOrNull(page)
            // A page with no matching store renders nothing.
            model?.let {
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 24.dp)
                        .safeClickable {
                            val latitude = model.storeLatitude
                            val longitude = model.storeLongitude
                            if (latitude == null || longitude == null) return@safeClickable

                            // The same coordinates are used both as the map centre and as a
                            // labelled query, so the target app drops a pin at the store.
                            val navigationIntent = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("geo:${latitude},${longitude}?q=${latitude},${longitude}(Storefront)")
                            )
                            // The intent is limited to the Google Maps package. When no activity
                            // resolves it, a localized toast is shown instead of calling
                            // startActivity.
                            navigationIntent.setPackage("com.google.android.apps.maps")
                            if (navigationIntent.resolveActivity(context.packageManager) != null) {
                                context.startActivity(navigationIntent)
                            } else {
                                Toast.makeText(
                                    context,
                                    localRemote("google.maps.not.found"),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        },
                    color = LocalColorsPalette.current.lightGray
                ) {
                    StoreCardContent(it)
                }
            }
        }
    }
}

/** The store's card on the map pager: its name over its address. */
@Composable
private fun StoreCardContent(store: InStockStoreUiModel) {
    Column(modifier = Modifier.padding(16.dp)) {
        Text(
            text = store.storeName.orEmpty(),
            style = DefactoTypography.current.w700.copy(
                color = LocalColorsPalette.current.blackDefault,
                fontSize = 14.sp
            )
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = store.storeAddress.orEmpty(),
            style = DefactoTypography.current.w400.copy(
                color = LocalColorsPalette.current.blackDefault,
                fontSize = 12.sp
            )
        )
    }
}
