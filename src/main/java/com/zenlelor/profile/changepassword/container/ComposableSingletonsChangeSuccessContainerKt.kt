/*
 * Holds a reusable composable lambda that draws the shared close drawable as an Icon. Its tint is
 * Color.Unspecified, so the drawable keeps its own colours.
 */
package com.zenlelor.profile.changepassword.container

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.zenlelor.features.common.R

@Suppress("unused")
val closeIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_close),
        contentDescription = "Image Button",
        tint = Color.Unspecified
    )
}
