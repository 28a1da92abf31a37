/*
 * Inserts a fixed 8 dp vertical gap; the LazyItemScope receiver means it can only be placed inside
 * a lazy list item.
 */
package com.zenlelor.product.productdetail.sizeguide.pages

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.SizeChartSpacer() {
    Spacer(
        modifier = Modifier.height(8.dp)
    )
}
