/*
 * The list tab of the pickup point screen: the pickup points of the chosen district, each as a row
 * with its name, address and distance. Tapping a point returns it (with the city id and fin code)
 * through OnBackPressWithArgs. When loading has finished for a district without points, a
 * not-found item is shown.
 */
package com.zenlelor.checkout.checkoutselectpickuppoint.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.checkout.checkoutselectpickuppoint.CheckoutSelectPickupPointEvent
import com.zenlelor.checkout.checkoutselectpickuppoint.CheckoutSelectPickupPointState
import com.zenlelor.safeClickable

@Composable
fun PickupPointListContent(
    state: CheckoutSelectPickupPointState,
    onTriggerEvent: (CheckoutSelectPickupPointEvent) -> Unit,
) {
    val points = state.pickupPoints.orEmpty()
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        if (points.isNotEmpty()) {
            items(points.size) { index ->
                val point = points[index]
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .safeClickable {
                            onTriggerEvent(
                                CheckoutSelectPickupPointEvent.OnBackPressWithArgs(
                                    pickupPoint = point,
                                    cityId = state.selectedCity?.cityId,
                                    finCode = state.finCode
                                )
                            )
                        }
                        .padding(vertical = 12.dp)
                ) {
                    Text(text = point.storeName.orEmpty(), fontSize = 12.sp, fontWeight = FontWeight.Bold)
                    point.storeAddress?.let { Text(text = it, fontSize = 10.sp) }
                    point.distance?.let { Text(text = String.format("%.1f km", it), fontSize = 10.sp) }
                }
                HorizontalDivider()
            }
        } else if (!state.isLoading && state.selectedDistrict != null) {
            item(content = pickupPointListNotFoundItem)
        }
        item { Spacer(modifier = Modifier.height(16.dp)) }
    }
}
