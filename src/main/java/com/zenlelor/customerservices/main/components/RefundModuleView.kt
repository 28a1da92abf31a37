/*
 * Stacks the refund section in a column: the refund info tile, a find-store row, the refund grid
 * from the view state, and a heading last.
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
fun RefundModuleView(
    viewState: CustomerServiceViewState,
    onNavNext: () -> Unit
) {

    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        RefundInfoRow()

        // onNavNext goes through unchanged, since this view adds no navigation handling of its
        // own.
        FindStoreRow(onNavNext = onNavNext)

        RefundGridItems(viewState)

        // The 20.dp top padding adds to the 12.dp column spacing, so the heading sits 32.dp below
        // the grid.
        TitleText(localRemote("refund.header"), modifier = Modifier.padding(top = 20.dp))
    }

}


@Composable
fun RefundGridItems(viewState: CustomerServiceViewState) {

    ImageTextGridView(viewState.refundGridItems)

}
