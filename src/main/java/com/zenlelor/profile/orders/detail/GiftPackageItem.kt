/*
 * Lazy list item that shows the gift package section and passes its events to the screen's
 * onTriggerEvent callback.
 */
package com.zenlelor.profile.orders.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class GiftPackageItem(
    private val onTriggerEvent: (OrderDetailEvent) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        with(scope) {
            GiftPackageSection(onTriggerEvent = onTriggerEvent)
        }
    }
}
