/*
 * Holds a shared composable lambda that draws the ic_close drawable as an icon, with
 * Color.Unspecified so the drawable keeps its own colors.
 */
package com.zenlelor.profile.resetpassword.container

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.zenlelor.features.common.R

@Suppress("ktlint:standard:function-naming")
val lambda1: @Composable () -> Unit =
    { Icon(painter = painterResource(id = R.drawable.ic_close), contentDescription = "Image Button", tint = Color.Unspecified) }
