/*
 * Draws an order's shipment progress as two stacked rows: step icons joined by thin connector
 * lines, and below them the centred step titles. Both rows read the same list and the same active
 * index, so a step's icon, connector and title colour always agree. Every step up to and including
 * the first enabled status counts as reached.
 */
package com.zenlelor.profile.orders.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.features.common.R
import com.zenlelor.profile.orders.model.ShipmentStatusUiModel
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun OrderDetailProductStatusStepsRow(
    modifier: Modifier = Modifier,
    shipmentStatuses: List<ShipmentStatusUiModel?>,
) {
    // The list must not be empty, because the width calculation below divides by the number of
    // statuses.
    val configuration = LocalConfiguration.current
    // Width left for each step title after outer padding and the 8dp gaps between titles
    val itemWidth = (configuration.screenWidthDp - (40 + 36) - (shipmentStatuses.size - 1) * 8) / shipmentStatuses.size
    // This is the index of the first enabled status, or -1 when no status is enabled; with -1
    // every icon is empty and every title is gray. For [off, on, off, on] it is 1, so steps 0 and
    // 1 are filled, while the later enabled step 3 is not.
    val activeStepIndex = shipmentStatuses.indexOfFirst { it?.isEnable == true }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 22.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Icons and connectors alternate, so n statuses give n icons and n - 1 connectors.
            shipmentStatuses.forEachIndexed { index, _ ->
                Image(
                    painter = painterResource(
                        id = if (index <= activeStepIndex) {
                            R.drawable.ic_order_detail_step_full
                        } else {
                            R.drawable.ic_order_detail_step_empty
                        }
                    ),
                    contentDescription = "Step"
                )
                if (index < shipmentStatuses.size - 1) {
                    // Every connector has weight 1, so each takes an equal share of the width left
                    // after the icons. A connector is dark only when the steps on both sides of it
                    // are reached; with activeStepIndex 1, only the first connector is dark.
                    Box(
                        modifier = Modifier
                            .height(1.dp)
                            .weight(1f)
                            .background(
                                if (index < activeStepIndex) {
                                    LocalColorsPalette.current.black800
                                } else {
                                    LocalColorsPalette.current.gray50
                                }
                            )
                    )
                }
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Titles are capped at 64dp. On a 360dp screen with four steps, itemWidth is (360 - 76
            // - 24) / 4 = 65, so 64 is used; at 320dp it is 55.
            shipmentStatuses.forEachIndexed { index, status ->
                Text(
                    text = status?.title.orEmpty(),
                    modifier = Modifier
                        .width(if (itemWidth > 64) 64.dp else itemWidth.dp)
                        .padding(top = 8.dp),
                    textAlign = TextAlign.Center,
                    style = DefactoTypography.current.w500.copy(
                        color = if (index <= activeStepIndex) LocalColorsPalette.current.black800 else LocalColorsPalette.current.gray50,
                        fontSize = 10.sp
                    )
                )

                // These 8dp spacers are the gaps that itemWidth already subtracts, so the titles
                // and spacers fit within the screen.
                if (index < shipmentStatuses.size - 1) {
                    Spacer(modifier = Modifier.width(8.dp))
                }
            }
        }
    }
}
