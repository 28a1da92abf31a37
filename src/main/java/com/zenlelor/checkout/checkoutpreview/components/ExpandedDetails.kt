/*
 * The opened part of the checkout preview's bottom bar: item count with the subtotal, cargo (or
 * "free") and the total discount when there is one.
 */
package com.zenlelor.checkout.checkoutpreview.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.localStorage.localRemote

/**
 * Builds a column of label and value rows with the same rules as the payment step's breakdown,
 * except that the discount is a single plain row with nothing to open.
 */
@Composable
internal fun ExpandedDetails(
    totalDiscountExcludingShipping: Double?,
    itemQty: Int?,
    subTotal: Double?,
    cargoPrice: Double?,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        // A null itemQty is written as 0 into the "@count" placeholder, which is matched without
        // regard to case.
        DetailRow(
            localRemote("order.summary.withcount").replace("@count", (itemQty ?: 0).toString(), ignoreCase = true),
            subTotal.getPriceWithCurrency()
        )
        // Null, zero and negative cargo prices all show the "free" text, so only a positive price
        // is formatted.
        DetailRow(
            localRemote("cargo"),
            if (cargoPrice == null || cargoPrice <= 0.0) localRemote("free") else cargoPrice.getPriceWithCurrency()
        )
        // Null counts as zero, so the discount row only appears for a positive total, shown with a
        // leading minus sign.
        if ((totalDiscountExcludingShipping ?: 0.0) > 0.0) {
            DetailRow(localRemote("total.discount.w.cargo"), "-" + totalDiscountExcludingShipping.getPriceWithCurrency())
        }
    }
}

/**
 * Each row adds its own 8 dp gap above, so the first row also sits 8 dp below the column's
 * padding; the label takes the spare width and wraps.
 */
@Composable
private fun DetailRow(label: String, value: String) {
    Spacer(modifier = Modifier.height(8.dp))
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(modifier = Modifier.weight(1f), text = label, fontSize = 10.sp)
        Text(text = value, fontSize = 10.sp)
    }
}
