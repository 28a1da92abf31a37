/*
 * Renders the image part of a product review form: a heading, a row of three square slots, a
 * description line and spacing. Selected image URIs from viewState fill the first slots as
 * thumbnails, each with a close icon. Any slots left over show a camera prompt. The class only
 * reads viewState, and every tap leaves as a ProductAddReviewEvent through onTriggerEvent, so the
 * row changes only when a new state is supplied.
 */
package com.zenlelor.product.productaddreview

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.localRemote
import com.zenlelor.features.common.R
import com.zenlelor.safeClickable
import com.zenlelor.theme.BasePalette

/**
 * Holds the palette, the current state and the event callback for a single render, and is called
 * like a function from inside a lazy list item.
 */
internal class ProductAddReviewItemContent(
  private val colorPalette: BasePalette,
  private val viewState: ProductAddReviewState,
  private val onTriggerEvent: (ProductAddReviewEvent) -> Unit,
) {

  /**
   * Emits the heading, row, description and spacers straight into the caller's layout, top to
   * bottom, with no wrapping container of its own.
   */
  @Composable
  operator fun invoke(
    item: LazyItemScope,
  ) {
    val paddingModifier = Modifier.padding(
      horizontal = 12.dp,
    )

    Text(
      text = localRemote("rating.form.images"),
      modifier = paddingModifier,
      textAlign = TextAlign.End,
      style = DefactoTypography.current.w700.copy(
        color = colorPalette.productDetailColorHeaderBlack,
        fontSize = 16.sp,
        lineHeight = 20.08.sp,
      )
    )

    Spacer(modifier = Modifier.height(18.dp))

    Row(
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 12.dp),
      horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
      verticalAlignment = Alignment.Top,
    ) {

      // One bordered 75 by 78 dp thumbnail per selected URI, in list order; the image fills the
      // box and the close icon is drawn on top of it.
      viewState.selectedImageUris.forEach { uri ->
        Box(
          modifier = Modifier
            .height(78.dp)
            .width(75.dp)
            .border(1.dp, colorPalette.gray50),
          contentAlignment = Alignment.Center,
        ) {
          DefactoAsyncImage(
            Modifier.fillMaxSize(),
            uri,
          )

          // The clickable comes before the padding, so the 8 dp margin around the 20 dp circle is
          // also tappable. The inner 2 dp padding insets the glyph inside the half-transparent
          // white circle, which sits in the top-end corner.
          Icon(
            modifier = Modifier
              .safeClickable { onTriggerEvent(ProductAddReviewEvent.OnRemoveImage(uri)) }
              .padding(8.dp)
              .size(20.dp)
              .background(colorPalette.white.copy(alpha = 0.5f), CircleShape)
              .padding(2.dp)
              .align(Alignment.TopEnd),
            painter = painterResource(R.drawable.ic_close_common),
            contentDescription = null,
          )
        }
      }

      // Empty slots up to three images
      val limit = 3 - viewState.selectedImageUris.size

      // With 1 selected image, limit is 2 and slots use index 0 and 1. With 3 or more images the
      // range is empty and no slot is drawn.
      for (index in 0..<limit) {
        Box(
          modifier = Modifier
            .height(78.dp)
            .width(75.dp)
            .border(1.dp, colorPalette.gray50),
          contentAlignment = Alignment.Center,
        ) {

          // Keyed on the callback, the selected count and the index, so each slot keeps the same
          // lambda across recompositions. The dialog receives the slot's position among all three
          // slots, so with 1 selected image the first empty slot sends 1 and the second sends 2.
          val selectedCount = viewState.selectedImageUris.size
          val onClick = remember(onTriggerEvent, selectedCount, index) {
            {
              onTriggerEvent(
                ProductAddReviewEvent.ShowSelectCameraGalleryDialog(selectedCount + index)
              )
            }
          }

          // The click sits on the Column, so tapping either the camera icon or the label opens the
          // dialog.
          Column(
            modifier = Modifier.safeClickable(onClick = onClick),
            verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
          ) {

            Image(
              painter = painterResource(R.drawable.ic_camera),
              modifier = Modifier.size(20.dp),
              contentDescription = "",
            )

            Text(
              text = localRemote("rating.form.images.add"),
              style = DefactoTypography.current.w400.copy(
                color = colorPalette.productDetailColorHeaderGray,
                fontSize = 10.sp,
                lineHeight = 13.sp,
              )
            )
          }
        }
      }
    }

    Spacer(modifier = Modifier.height(12.dp))

    // Takes the full width with the same 12 dp side padding as the row, so the description lines
    // up under the slots.
    Text(
      text = localRemote("rating.form.images.description"),
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 12.dp),
      style = DefactoTypography.current.w500.copy(
        color = colorPalette.productDetailColorHeaderGray,
        fontSize = 12.sp,
        lineHeight = 15.06.sp
      )
    )

    // Leaves 24 dp below the section before the next list content.
    Spacer(modifier = Modifier.height(24.dp))
  }
}
