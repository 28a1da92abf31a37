/*
 * Holds one shared composable lambda that draws the common close drawable as a 30 dp icon, ready
 * to pass wherever icon content is expected.
 */
package com.zenlelor.product.productdetail

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zenlelor.features.common.R

/**
 * Color.Unspecified keeps the drawable's own colours rather than applying the surrounding content
 * tint.
 */
internal val closeIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_close),
        contentDescription = "Image Button",
        modifier = Modifier.size(30.dp),
        tint = Color.Unspecified
    )
}
