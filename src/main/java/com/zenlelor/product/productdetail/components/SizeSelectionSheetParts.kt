/*
 * Header and footer of the size selection sheet. The header shows the sheet title; the footer shows
 * the delivery text and, when sizes can be out of stock, a "notify me when it arrives" button that
 * asks for a stock notification and closes the sheet.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.localRemote
import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.theme.BasePalette

/**
 * The title is drawn as given, so a blank title still takes a full-width row with 16 dp padding.
 */
@Composable
internal fun SizeSelectionHeader(title: String, colors: BasePalette) {
    Text(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        style = DefactoTypography.current.w600.copy(color = colors.blackDefault, fontSize = 16.sp)
    )
}

/**
 * Only allowNotify decides whether the notify button shows; this footer does no stock check of its
 * own.
 */
@Composable
internal fun SizeSelectionFooter(
    colors: BasePalette,
    allowNotify: Boolean,
    onTriggerEvent: (ProductDetailEvent) -> Unit,
    deliveryText: String,
    onDismiss: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        // Blank delivery text is skipped. With allowNotify also false, the footer is nothing but
        // its 16 dp padding.
        if (deliveryText.isNotBlank()) {
            Text(
                text = deliveryText,
                style = DefactoTypography.current.w400.copy(color = colors.blackDefault, fontSize = 12.sp)
            )
        }
        if (allowNotify) {
            // NotifyWhenArrives is sent before onDismiss, so the event goes out even though the
            // sheet closes on the same tap. The button is full width, with a square corner and a 1
            // dp black outline.
            OutlinedButton(
                onClick = {
                    onTriggerEvent(ProductDetailEvent.NotifyWhenArrives)
                    onDismiss()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                shape = RectangleShape,
                border = BorderStroke(1.dp, colors.blackDefault)
            ) {
                Text(
                    text = localRemote("notify.me.when.arrives"),
                    style = DefactoTypography.current.w600.copy(color = colors.blackDefault, fontSize = 12.sp)
                )
            }
        }
    }
}
