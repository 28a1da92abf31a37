/*
 * Blank gap in the scan-and-go basket list between the last product card and the price box.
 */
package com.zenlelor.scanandgo.shoppingCart

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun EmptySpace() {
    Spacer(modifier = Modifier.height(16.dp))
}
