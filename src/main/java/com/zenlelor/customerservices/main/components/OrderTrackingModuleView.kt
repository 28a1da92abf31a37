/*
 * Shows the order-tracking section of the customer service screen as one column. The grid of image
 * and text items from the view state comes first. A heading text, looked up by key through
 * localRemote, follows it.
 */
package com.zenlelor.customerservices.main.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zenlelor.customerservices.main.CustomerServiceViewState
import com.zenlelor.localStorage.localRemote

@Composable
fun OrderTrackingModuleView(
    viewState: CustomerServiceViewState,
) {

    Column(
        modifier = Modifier.padding(top = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {

        OrderTrackingGridItems(viewState = viewState)

        // The title sits below the grid. Its extra 20.dp top padding adds to the column's 12.dp
        // spacing, leaving 32.dp between grid and heading.
        TitleText(localRemote("order.header"), modifier = Modifier.padding(top = 20.dp))
    }

}


@Composable
fun OrderTrackingGridItems(viewState: CustomerServiceViewState) {

    ImageTextGridView(viewState.orderTrackingGridItems)

}
