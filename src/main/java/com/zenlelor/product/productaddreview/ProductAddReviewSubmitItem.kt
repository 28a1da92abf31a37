/*
 * Renders the review form's submit bar as a lazy list item: a full-width gray row holding a dark,
 * centered, remotely localized label. Tapping anywhere in the row, not just the label, sends
 * InsertOrUpdateProductVariantRating through the callback, and the item keeps no state of its own.
 */
package com.zenlelor.product.productaddreview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.BasePalette

/**
 * Like the consent item, it implements the composable LazyItemScope extension function type, and
 * itemScope is never used.
 */
class ProductAddReviewSubmitItem(
    private val colorPalette: BasePalette,
    private val onTriggerEvent: (ProductAddReviewEvent) -> Unit
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // The click modifier sits before the padding, so the padded margins, including the 32dp
        // bottom, are part of the tap area too.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorPalette.gray50New)
                .safeClickable {
                    onTriggerEvent(ProductAddReviewEvent.InsertOrUpdateProductVariantRating)
                }
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 32.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ){
            // Together with the 16dp start padding this indents the label 30dp from the left,
            // while the right side keeps only 16dp.
            Spacer(Modifier.width(14.dp))
            Text(
                modifier = Modifier
                    .weight(1f)
                    .background(colorPalette.productDetailColorHeaderBlack)
                    .padding(vertical = 12.dp),
                text = localRemote("spam.product.ratings.create.comment.button.submit"),
                style = DefactoTypography.current.w600.copy(
                    color = colorPalette.white,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}
