/*
 * Shows the empty-cart screen: an indented block with a basket icon and two texts looked up by key
 * through localRemote, then a 56dp gap, then the EmptyCardListContainerV2 list area. The state is
 * read only to decide whether that list area appears. The state and the onTriggerEvent callback
 * are passed on to it unchanged, so any events come from that container and not from this header.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.shoppingCart.ShoppingCartEvent
import com.zenlelor.checkout.shoppingCart.ShoppingCartState
import com.zenlelor.features.checkout.R
import com.zenlelor.localStorage.localRemote

@Composable
fun EmptyCartViewV2(
    state: ShoppingCartState,
    onTriggerEvent: (ShoppingCartEvent) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // The 32dp start padding applies only to this inner column, so the icon and texts are
        // indented while the list container below keeps the outer column's edge.
        Column(
            modifier = Modifier.padding(start = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.height(32.dp))
            Icon(
                painter = painterResource(id = R.drawable.ic_empty_cart_basket),
                contentDescription = "ic_empty_cart_basket",
                modifier = Modifier.size(24.dp)
            )
            Spacer(Modifier.height(25.dp))
            Text(
                text = localRemote("basket.empty.title.v2"),
                modifier = Modifier.fillMaxWidth(),
                fontSize = 12.sp,
                style = DefactoTypography.current.w400
            )
            Spacer(Modifier.height(16.dp))
            Text(
                text = localRemote("basket.empty.info.v2"),
                fontSize = 12.sp,
                style = DefactoTypography.current.w400
            )
        }
        Spacer(Modifier.height(56.dp))
        // One non-null list is enough, and a non-null but empty list still shows the container.
        // When both are null, only the header and the 56dp gap are drawn.
        if (state.emptyCartRowUiModel.cartCampaignList != null || state.emptyCartRowUiModel.lastVisitedList != null) {
            EmptyCardListContainerV2(state, onTriggerEvent)
        }
    }
}
