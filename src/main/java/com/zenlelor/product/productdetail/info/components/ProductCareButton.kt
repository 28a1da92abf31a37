/*
 * Draws a tappable care-instruction link made of a care icon and underlined text, and forwards
 * taps on the whole row to the caller's callback through safeClickable. Both functions share this
 * layout, and the second also takes a caller modifier.
 */
package com.zenlelor.product.productdetail.info.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.features.common.R
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun ProductCareButton(
  text: String,
  onProductCareClick: () -> Unit,
) {
  // The spacer is emitted beside the Row, not inside it, so it gives a 12dp gap only when the
  // caller places this in a vertical layout such as a Column.
  Spacer(modifier = Modifier.height(12.dp))
  // Copying the theme's w500 style changes only colour, size and underline and keeps the theme's
  // weight and font.
  val style = DefactoTypography.current.w500.copy(
    color = LocalColorsPalette.current.productDetailColorHeaderBlack,
    fontSize = 14.sp,
    textDecoration = TextDecoration.Underline
  )

  // The click handler sits on the Row, so the icon and the label form one tap target.
  Row(
    modifier = Modifier
      .safeClickable { onProductCareClick() },
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top
  ) {
    Image(
      imageVector = ImageVector.vectorResource(R.drawable.ic_care_instruction),
      contentDescription = text
    )

    Text(
      text = text,
      modifier = Modifier
        .padding(start = 8.dp),
      style = style,
    )
  }

}

/**
 * This takes the caller's modifier and adds no leading spacer. It uses 12sp text and a 4dp icon
 * gap.
 */
@Composable
fun ProductContentCareButton(
  modifier: Modifier = Modifier,
  text: String,
  onProductCareClick: () -> Unit,
) {
  val style = DefactoTypography.current.w500.copy(
    color = LocalColorsPalette.current.productDetailColorHeaderBlack,
    fontSize = 12.sp,
    textDecoration = TextDecoration.Underline
  )

  Row(
    modifier = modifier
      .safeClickable { onProductCareClick() },
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top
  ) {
    Image(
      imageVector = ImageVector.vectorResource(R.drawable.ic_care_instruction),
      contentDescription = text
    )

    Text(
      text = text,
      modifier = Modifier
        .padding(start = 4.dp),
      style = style,
    )
  }

}
