/*
 * Draws a full-width header with a back arrow at the start edge and a centred title, and calls
 * onBackPressed when the arrow is tapped.
 */
package com.zenlelor.product.productdetail.info.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.features.common.R
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun ProductInfoHeader(
  title: String,
  onBackPressed: () -> Unit,
) {
  Box(
    modifier = Modifier
      .fillMaxWidth()
      .padding(vertical = 16.dp)
      ,
    contentAlignment = Alignment.TopStart
  ) {
    // Only the arrow is clickable, so taps on the title or on empty header space do nothing.
    Image(
      imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_left),
      contentDescription = "Back",
      modifier = Modifier
        .align(Alignment.CenterStart)
        .safeClickable { onBackPressed() },

    )

    // The title is centred in the full-width Box, not in the space after the arrow, so it stays at
    // the header's horizontal middle.
    Text(
      text = title,
      modifier = Modifier
        .align(Alignment.Center),
      color = Color.Black,
      style = DefactoTypography.current.w400.copy(
        color = LocalColorsPalette.current.productDetailColorHeaderBlack,
        fontSize = 18.sp
      )
    )
  }
}
