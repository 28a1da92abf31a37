/*
 * Renders one tappable row for an in-stock store: its address, then its name with a forward arrow
 * at the far edge, then, when allowed, its distance, and a divider at the bottom. The component
 * holds no state of its own. A tap anywhere on the row sends a single event through the caller's
 * callback, carrying the store and the caller's argument. A preview draws a sample store with the
 * distance line shown.
 */
package com.zenlelor.checkout.checkoutselectstore.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.checkout.model.InStockStoreUiModel
import com.zenlelor.checkout.checkoutselectstore.CheckoutSelectStoreEvent
import com.zenlelor.rtl
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

/**
 * The caller supplies permissionState and handles every event. eventArg defaults to an empty
 * string when the caller leaves it out.
 */
@Composable
fun StoreListItem(
    inStockStore: InStockStoreUiModel,
    permissionState: Boolean,
    eventArg: String = "",
    onTriggerEvent: (CheckoutSelectStoreEvent) -> Unit
) {

    // The click handler sits on a full-width Surface, so the whole row, not just the text or the
    // arrow, is the tap target.
    Surface(
        modifier = Modifier.fillMaxWidth().safeClickable {
            // The store model and eventArg are passed unchanged inside this event. The row does
            // nothing else when tapped.
            onTriggerEvent(
                CheckoutSelectStoreEvent.OnBackPressWithArgs(
                    inStockStore,
                    eventArg
                )
            )
        }
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(16.dp))

            // orEmpty turns a null address into an empty line, so the row's layout stays the same.
            // No overflow is set, so an address longer than one line is clipped rather than
            // ellipsized.
            Text(
                text = inStockStore.storeAddress.orEmpty(),
                maxLines = 1,
                style =
                DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.productDetailColorHeaderBlack,
                    fontSize = 10.sp
                )
            )

            Spacer(modifier = Modifier.height(8.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The name shares the row with the arrow, and SpaceBetween pushes the arrow to the
                // opposite edge, so a long name ends in an ellipsis.
                Text(
                    text = inStockStore.storeName.orEmpty(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style =
                    DefactoTypography.current.w400.copy(
                        color = localColorsPalette.current.productDetailColorHeaderBlack,
                        fontSize = 10.sp
                    )
                )
                Image(
                    painter =
                    painterResource(id = com.zenlelor.features.common.R.drawable.ic_arrow_right_24_common),
                    contentDescription = "Button",
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.CenterVertically)
                        .rtl()
                )
            }

            // Distance is only known when location permission is granted
            if (permissionState) {
                Spacer(modifier = Modifier.height(8.dp))

                // The distance is interpolated as stored, with no rounding or unit conversion. For
                // example, 1.2 shows as "1.2 Km".
                Text(
                    text = "${inStockStore.distance} Km",
                    style =
                    DefactoTypography.current.w300.copy(
                        color = localColorsPalette.current.productDetailColorHeaderBlack,
                        fontSize = 10.sp
                    )
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            // Drawn last in every item, the divider separates consecutive stores when rows are
            // stacked in a list.
            HorizontalDivider(color = localColorsPalette.current.black300)
        }
    }
}

@Preview
@Composable
fun PreviewStoreListItemWithPermission() {
    // permissionState is true here, so the preview includes the distance line. eventArg keeps its
    // default value.
    StoreListItem(
        inStockStore =
        InStockStoreUiModel(
            id = "",
            storeAddress = "Acıbadem Mah. Çeçen Sok. No:25",
            storeName = "İstanbul Akasya AVM",
            storeLatitude = 12.0,
            storeLongitude = 12.0,
            distance = 1.2
        ),
        permissionState = true,
        onTriggerEvent = {}
    )
}
