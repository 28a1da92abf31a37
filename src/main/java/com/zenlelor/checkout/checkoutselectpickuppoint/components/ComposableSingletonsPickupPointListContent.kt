package com.zenlelor.checkout.checkoutselectpickuppoint.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenlelor.checkout.checkout.component.delivery.components.StoreNotFoundInfoView

// Shown when no pickup point can be listed.
internal val pickupPointListNotFoundItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(16.dp))
    StoreNotFoundInfoView()
}
