/*
 * Shows a gift package row as a lazy list item with 16dp of space below it, the reverse of
 * GiftPackageContent, which puts the space above. The view gets the package, a fixed true flag and
 * the callback.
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

internal class GiftPackageWithSpacerContent(
    private val giftPackage: GiftPackage,
    private val onTriggerEvent: (ShoppingCartEvent) -> Unit
) {
    @Composable
    fun LazyItemScope.Content() {
        GiftPackageView(giftPackage, true, onTriggerEvent)
        Spacer(modifier = Modifier.height(16.dp))
    }
}
