/*
 * Shared composable lambda that draws the arrow_right drawable as a 20 dp icon, with rtl applied
 * before sizing.
 */
package com.zenlelor.menu.menu.component

import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zenlelor.features.common.R
import com.zenlelor.rtl

/**
 * requiredSize forces 20 dp even when the parent's constraints are smaller or larger.
 */
val arrowRightIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.arrow_right),
        contentDescription = "arrow_right",
        modifier = Modifier
            .rtl()
            .requiredSize(20.dp),
    )
}
