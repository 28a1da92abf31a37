/*
 * Renders the required star-rating section of the add-review screen as a lazy list item, and only
 * when the state enables product rating. A header row pairs a bold localized star label with a
 * localized "required" note. Below it, a clickable five-star RatingView shows the state's current
 * rating. Taps are not applied inside this item, so the shown stars change only after the state
 * holder produces a new productRating.
 */
package com.zenlelor.product.productaddreview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import com.zenlelor.components.RatingView
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.BasePalette

internal class RatingItem(
    private val viewState: ProductAddReviewState,
    private val onTriggerEvent : (ProductAddReviewEvent)->Unit,
    private val colorPalette: BasePalette
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The whole section, spacers included, is emitted only when safeGetFalse yields true for
        // the flag.
        if (viewState.productRatingEnable.safeGetFalse()) {
            Row(
                modifier = Modifier.padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = localRemote("raiting.form.star"),
                    style = DefactoTypography.current.w700.copy(
                        color = colorPalette.productDetailColorHeaderBlack, fontSize = 16.sp,
                        lineHeight = 20.08.sp
                    ),
                    textAlign = TextAlign.End
                )
                Spacer(modifier = Modifier.width(4.dp))
                // The required note is wrapped in parentheses and set in the lighter w500 weight
                // beside the w700 label.
                Text(
                    text = "(${localRemote("raiting.form.required")})",
                    style = DefactoTypography.current.w500.copy(
                        color = colorPalette.productDetailColorHeaderBlack,
                        fontSize = 16.sp,
                        lineHeight = 20.08.sp
                    ),
                    textAlign = TextAlign.End
                )

            }
            Spacer(modifier = Modifier.height(12.dp))
            // Shows five 40 dp stars filled from productRating; being clickable, it hands the
            // tapped value to the trailing lambda.
            RatingView(
                modifier = Modifier.padding(horizontal = 12.dp),
                count = 5,
                rating = viewState.productRating,
                starSize = 40.dp,
                showCount = false,
                onClick = {
               // The rating is not kept here; the tapped value travels up as an event and comes
               // back through viewState.productRating.
               onTriggerEvent(ProductAddReviewEvent.OnRatingChanged(it))
            })
            Spacer(modifier = Modifier.width(16.dp))
        }
    }
}
