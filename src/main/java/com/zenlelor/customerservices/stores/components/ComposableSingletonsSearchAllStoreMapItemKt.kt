/*
 * Keeps one shared icon lambda that draws the outlined pin-drop vector at 24dp. It has no content
 * description, so accessibility services treat it as decorative.
 */
package com.zenlelor.customerservices.stores.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.PinDrop
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsSearchAllStoreMapItemKt {
    internal val lambda_1: @Composable () -> Unit = {
        Icon(
            modifier = Modifier.size(24.dp),
            imageVector = Icons.Outlined.PinDrop,
            contentDescription = null
        )
    }
}
