/*
 * Bundles a background color, a dialog flag and an optional minimum time.
 */
package com.zenlelor.models

import androidx.compose.ui.graphics.Color

data class LoadingData(
    val bgColor: Color = Color.White,
    val isDialog: Boolean = false,
    val minimumLoadingTime: Long? = null,
)
