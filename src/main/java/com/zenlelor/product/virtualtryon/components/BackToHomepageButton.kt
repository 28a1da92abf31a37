/*
 * Draws a fixed-width, square-cornered outlined button whose tap raises a wait event, then a
 * navigate-back event, through the supplied callback.
 */
package com.zenlelor.product.virtualtryon.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.localRemote
import com.zenlelor.product.virtualtryon.VirtualTryOnEvent

@Composable
fun BackToHomepageButton(
    onTriggerEvent: (VirtualTryOnEvent) -> Unit
) {
    OutlinedButton(
        onClick = {
            onTriggerEvent(VirtualTryOnEvent.VirtualTryOnWait)
            onTriggerEvent(VirtualTryOnEvent.NavigateBack)
        },
        modifier = Modifier.width(140.dp),
        shape = RectangleShape,
        contentPadding = PaddingValues(vertical = 8.dp)
    ) {
        Text(
            text = localRemote("vto.back.to.shopping"),
            style = DefactoTypography.current.w300.copy(fontSize = 10.sp)
        )
    }
}
