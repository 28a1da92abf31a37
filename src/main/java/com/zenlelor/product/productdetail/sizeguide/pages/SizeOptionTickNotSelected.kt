/*
 * Draws the unchecked tick for a size option, labelled "Unchecked" for accessibility, and can be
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
internal fun AnimatedVisibilityScope.SizeOptionTickNotSelected() {
    // Matches the checked tick's 24 dp size, so either tick takes up the same space.
    Image(
        painter = painterResource(R.drawable.ic_size_option_tick_not_selected),
        contentDescription = "Unchecked",
        modifier = Modifier.size(24.dp)
    )

}
