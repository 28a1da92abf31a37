/*
 * Shows a gift package row as a lazy list item, with the same fixed true flag and callback as
 * GiftPackageWithSpacerContent.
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

internal class GiftPackageContent(
    private val giftPackage: GiftPackage,
    private val onTriggerEvent: (ShoppingCartEvent) -> Unit
) {
    @Composable
    fun LazyItemScope.Content() {
        // The space comes before the view here, while GiftPackageWithSpacerContent puts it after.
        Spacer(modifier = Modifier.height(16.dp))
        GiftPackageView(giftPackage, true, onTriggerEvent)
    }
}
