/*
 * Draws a gift package row followed by a 16dp gap, mirroring GiftPackageLeadingSpacerItem, which
 * puts the same gap above the view.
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
fun LazyItemScope.GiftPackageTrailingSpacerItem(
    giftPackage: GiftPackage,
    onTriggerEvent: (ShoppingCartEvent) -> Unit
) {
    GiftPackageView(
        model = giftPackage,
        onTriggerEvent = onTriggerEvent
    )
    // Spacing after the view pushes the next list row down rather than separating this row from
    // the one before it.
    Spacer(modifier = Modifier.height(16.dp))
}
