/*
 * Draws one selectable store card for a list of stores that have the product in stock, with a map
 * that the user can show or hide. ProductStoreListItem never changes the selection itself. Taps
 * send CheckoutEvent.OnSelectedStoreChange through onTriggerEvent, and the card is drawn as
 * selected only when the caller passes back a lastSelectedStore equal to the store id. The map
 * toggle is local state. StoreLocationMapCard renders only when both coordinates exist, and a tap
 * on it hands off to the external Google Maps app.
 */
package com.zenlelor.checkout.checkout.component.delivery.components.store

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zenlelor.DefactoTypography
import com.zenlelor.bitmapDescriptor
import com.zenlelor.safeClickable
import com.zenlelor.checkout.checkout.CheckoutEvent
import com.zenlelor.checkout.checkout.model.InStockStoreUiModel
import com.zenlelor.components.selector.CustomRadioButtonM3
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState

/**
 * permissionState only decides whether the distance column is composed. lastSelectedStore is
 * compared to inStockStore.id to drive both the border colour and the radio button.
 */
@Composable
fun ProductStoreListItem(
    inStockStore: InStockStoreUiModel,
    permissionState: Boolean,
    onTriggerEvent: (CheckoutEvent) -> Unit,
    lastSelectedStore: String?
) {
    // Plain remember, so the map collapses back to hidden whenever this item leaves composition
    // and is recreated.
    val isMapVisible = remember { mutableStateOf(false) }
    // The unselected border uses lightGray, the same colour as the background, so an outline only
    // shows on the selected card. Because padding comes before border in the modifier chain, the
    // 8dp top gap lies outside the outline but is still clickable.
    Surface(
        color = localColorsPalette.current.lightGray,
        modifier = Modifier
            .fillMaxWidth()
            .safeClickable {
                // Sends the same event as the radio button's onClick, so tapping anywhere on the
                // card or on the radio button selects this store.
                onTriggerEvent(CheckoutEvent.OnSelectedStoreChange(inStockStore))
            }
            .padding(top = 8.dp)
            .border(
                width = 1.dp,
                color = if (lastSelectedStore == inStockStore.id)
                    localColorsPalette.current.successDefault
                else localColorsPalette.current.lightGray
            )
    ) {


        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 2.dp, vertical = 4.dp)

            ) {

                // The distance reference is always created even when no composable is constrained
                // to it, which keeps the destructuring stable in both layouts.
                val (select, storeName, distance) = createRefs()

                CustomRadioButtonM3(
                    selected = lastSelectedStore == inStockStore.id,
                    size = 18.dp,
                    strokeWidth = 1.dp,
                    dotSize = 14.dp,
                    modifier = Modifier
                        .size(18.dp)
                        .constrainAs(select) {
                            start.linkTo(parent.start)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        },
                    onClick = {
                        onTriggerEvent(CheckoutEvent.OnSelectedStoreChange(inStockStore))
                    }
                )


                Text(
                    text = inStockStore.storeName ?: "",
                    modifier = Modifier
                        .constrainAs(storeName) {
                            start.linkTo(select.end, margin = 8.dp)
                            // Without permission the distance text is not composed, so the name
                            // must anchor to the parent's end instead of an unplaced reference.
                            if (permissionState) {
                                end.linkTo(distance.start, margin = 8.dp)
                            } else {
                                end.linkTo(parent.end, margin = 8.dp)
                            }
                            top.linkTo(parent.top)
                            // fillToConstraints makes the name take exactly the span between the
                            // radio button and its end anchor. Long names therefore wrap for up to
                            // three lines and then ellipsize instead of running under the
                            // distance.
                            width = Dimension.fillToConstraints

                        },
                    style = DefactoTypography.current.w500.copy(
                        color = localColorsPalette.current.productDetailColorHeaderBlack,
                        fontSize = 12.sp
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )

                // Shown only when permissionState is true and pinned to the top-right corner. For
                // example, a distance of 2.5 renders as "2.5 Km".
                if (permissionState) {
                    Text(
                        text = "${inStockStore.distance} Km",
                        modifier = Modifier
                            .constrainAs(distance) {
                                end.linkTo(parent.end)
                                top.linkTo(parent.top)
                            },
                        style = DefactoTypography.current.w300.copy(
                            color = localColorsPalette.current.productDetailColorHeaderBlack,
                            fontSize = 12.sp
                        ),
                    )
                }

            }

            Spacer(
                modifier = Modifier.height(10.dp)
            )

            Text(
                text = inStockStore.storeAddress ?: "",
                style = DefactoTypography.current.w300.copy(
                    color = localColorsPalette.current.productDetailColorHeaderBlack,
                    fontSize = 10.sp
                ),
                maxLines = 3
            )

            Spacer(
                modifier = Modifier.height(10.dp)
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = localRemote("show.map"),
                    modifier = Modifier.safeClickable {
                        // Toggles the map on each tap, and the same label both opens and closes
                        // it.
                        isMapVisible.value = !isMapVisible.value
                    },
                    style = DefactoTypography.current.w500.copy(
                        color = localColorsPalette.current.productDetailColorHeaderBlack,
                        fontSize = 10.sp,
                        textDecoration = TextDecoration.Underline
                    )
                )
            }
            Spacer(
                modifier = Modifier.height(10.dp)
            )


            // Animates only the fade. Layout space for the map appears and disappears with it.
            AnimatedVisibility(
                visible = isMapVisible.value,
                enter = fadeIn(), // Fade-in animation
                exit = fadeOut()  // Fade-out animation
            ) {

                // Both coordinates must be non-null. If either is missing, the toggle still flips
                // but the animated area stays empty.
                inStockStore.storeLatitude?.let {

                    inStockStore.storeLongitude?.let { longitude ->
                        StoreLocationMapCard(
                            lat = it,
                            long = longitude,
                            googleMapsNotFound = localRemote("google.maps.not.found"),
                        )
                    }
                }
            }
        }
    }


}


/**
 * Shows a fixed 241dp-high map centred on the store with a single marker. A tap on the map opens
 * Google Maps at the same point, or shows a toast with googleMapsNotFound when that app cannot be
 * resolved.
 */
@Composable
fun StoreLocationMapCard(lat: Double, long: Double, googleMapsNotFound: String) {

    val context = LocalContext.current

    val latLong = LatLng(lat, long)

    // Keyed on lat and long, so the marker follows new coordinates at the same call site.
    val markerState = remember(lat, long) {
        MarkerState(position = latLong)
    }

    val mapModifier = Modifier
        .fillMaxWidth()
        .height(241.dp)

    // Starts the camera on the store at zoom level 12. Because the state is remembered, later pans
    // by the user are kept rather than reset on recomposition; new coordinates move it again.
    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(latLong, 12f)
    }
    LaunchedEffect(lat, long) {
        cameraPositionState.position = CameraPosition.fromLatLngZoom(latLong, 12f)
    }

    // The click handler builds a geo URI that uses the coordinates as both position and query. For
    // example, 41.0 and 29.0 yield "geo:41.0,29.0?q=41.0,29.0(ExampleShop)". The intent is limited
    // to the Google Maps package, so resolveActivity returns null when that app is absent, and the
    // toast is shown instead of the intent being launched.
    GoogleMap(
        modifier = mapModifier,
        cameraPositionState = cameraPositionState,
        uiSettings = MapUiSettings(false),
        onMapClick = {

            val gmmIntentUri = Uri.parse("geo:$lat,$long?q=$lat,$long(ExampleShop)")
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            mapIntent.setPackage("com.google.android.apps.maps")
            if (mapIntent.resolveActivity(context.packageManager) != null)
                context.startActivity(mapIntent)
            else
                Toast.makeText(context, googleMapsNotFound, Toast.LENGTH_SHORT).show()

        }
    ) {

        // Uses an app drawable converted through bitmapDescriptor instead of the default pin,
        // placed at the remembered markerState position.
        Marker(
            state = markerState,
            icon = context.bitmapDescriptor(
                vectorResId = com.zenlelor.features.common.R.drawable.ic_df_map_marker
            )
        )

    }
}
