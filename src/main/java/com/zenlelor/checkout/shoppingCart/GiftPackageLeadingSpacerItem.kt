/*
 * Draws a gift package row with a 16dp gap above it, while GiftPackageTrailingSpacerItem draws the
 * same view with the gap below, so the caller picks whichever side needs the spacing.
 */
package com.zenlelor.checkout.shoppingCart

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenlelor.checkout.shoppingCart.components.GiftPackageView
import com.zenlelor.checkout.shoppingCart.model.GiftPackage

@Composable
fun LazyItemScope.GiftPackageLeadingSpacerItem(
    giftPackage: GiftPackage,
    onTriggerEvent: (ShoppingCartEvent) -> Unit
) {
    Spacer(modifier = Modifier.height(16.dp))
    GiftPackageView(model = giftPackage, onTriggerEvent = onTriggerEvent)
}
