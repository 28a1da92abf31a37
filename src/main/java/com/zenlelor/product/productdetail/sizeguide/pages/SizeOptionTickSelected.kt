/*
 * Draws the checked tick for a size option, labelled "Checked" for accessibility, and can be
 * called only inside an AnimatedVisibility content scope.
 */
package com.zenlelor.product.productdetail.sizeguide.pages

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zenlelor.features.common.R

@Composable
internal fun AnimatedVisibilityScope.SizeOptionTickSelected() {
    // Sized 24 dp like the unchecked tick, so swapping the two does not shift the layout.
    Image(
        painter = painterResource(R.drawable.ic_size_option_tick_selected),
        contentDescription = "Checked",
        modifier = Modifier.size(24.dp)
    )
}
