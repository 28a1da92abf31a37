/*
 * Draws a full-width, tappable payment-info bar for the product detail screen, with an 8dp gap
 * before it. The bar holds a leading payment icon, a localized label and a trailing arrow. The
 * label comes from the caller's key resolver.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.features.common.R
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette

/**
 * The text comes only from getStringResource with the fixed key "product.payment.info", so the
 * caller's resolver decides language and fallback. onClick fires on a tap anywhere in the row,
 * through safeClickable.
 */
@Composable
fun ProductPaymentInfo(onClick:()->Unit, getStringResource: (key:String)->String){
    // The gap is emitted as a sibling before the Row, not inside it, so it only separates the bar
    // from what the parent places above it when the parent stacks children vertically.
    Spacer(modifier = Modifier.height(8.dp))
    // Modifier order matters here. Clickable comes before background and padding, so the touch
    // area spans the whole row including its 8dp/12dp padding, and the gray fill also lies behind
    // that padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .safeClickable { onClick.invoke() }
            .background(LocalColorsPalette.current.gray50New)
            .padding(horizontal = 8.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_product_payment),
            contentDescription = ""
        )
        Spacer(modifier = Modifier.width(14.dp))
        // weight(1f) gives the label all the width left after the two icons and the 14dp spacer.
        // This pushes the arrow to the right edge and lets long text wrap instead of crowding it.
        Text(
            text = getStringResource("product.payment.info"),
            modifier = Modifier.weight(1f),
            style = DefactoTypography.current.w500.copy(color = LocalColorsPalette.current.productDetailColorHeaderBlack, fontSize = 12.sp)
        )

        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_product_arrow_right),
            contentDescription = ""
        )
    }
}
