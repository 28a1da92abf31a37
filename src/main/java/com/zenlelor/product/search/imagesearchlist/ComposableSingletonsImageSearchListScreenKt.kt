/*
 * Holds ready-made composable lambdas for the image search list: an empty slot and a close icon
 * that keeps the drawable's own colors, because its tint is Unspecified.
 */
package com.zenlelor.product.search.imagesearchlist

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.zenlelor.features.common.R

object ComposableSingletonsImageSearchListScreenKt {
  internal val lambda_1: (@Composable () -> Unit) = { }
  internal val lambda_2: (@Composable () -> Unit) = {
      Icon(
        painter = painterResource(id = R.drawable.ic_close),
        contentDescription = "Image Button",
        tint = Color.Unspecified,
      )
    }
}
