/*
 * Wraps the gift package section as a lazy-list item and passes on the event callback it was
 * given.
 */
package com.zenlelor.profile.orders.guestdetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class GiftPackageItem(private val onTriggerEvent: (GuestOrderDetailEvent) -> Unit) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        GiftPackageSection(onTriggerEvent)
    }
}
