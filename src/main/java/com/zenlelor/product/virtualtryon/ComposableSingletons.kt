/*
 * Holds fixed composable content as top-level lambda values for other composables' slots; none of
 * them read state.
 */
package com.zenlelor.product.virtualtryon

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zenlelor.features.common.R

/**
 * The null content description keeps the icon silent for accessibility, so any label must come
 * from its parent.
 */
internal val lambda1: @Composable () -> Unit = {
  Icon(
      painter = painterResource(R.drawable.ic_close),
      contentDescription = null,
      modifier = Modifier.size(16.dp),
      tint = Color(0xFFE3E3E3)
  )
}

internal val lambda2: @Composable (RowScope.() -> Unit) = {
  Text("İzin Ver")
}

/**
 * Empty row content for slots that must be filled but show nothing.
 */
internal val lambda3: @Composable (RowScope.() -> Unit) = {}
