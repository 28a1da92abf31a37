/*
 * Keeps one shared lambda that draws the dropdown-arrow drawable, labelled "Options" for
 * accessibility services.
 */
package com.zenlelor.customerservices.stores.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.zenlelor.features.common.R

object ComposableSingletonsSearchDropDownKt {
    internal val lambda_1: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_dropdown_arrow),
            contentDescription = "Options"
        )
    }
}
