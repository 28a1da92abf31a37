/*
 * Renders the comment part of the add-review form as one lazy-list item: a header row with a title
 * and a tappable publishing-criteria link, then a spacer and a multi-line comment field. The item
 * reads its data from ProductAddReviewState. It reports taps only through onTriggerEvent, so the
 * caller decides how to navigate. Nothing is drawn unless productRatingEnable passes safeGetFalse.
 */
package com.zenlelor.product.productaddreview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.components.input.LimitedMultiLineTextFieldView
import com.zenlelor.enums.WebContentTypeEnum
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.safeClickable
import com.zenlelor.theme.BasePalette

/**
 * The class itself implements the composable LazyItemScope lambda type, so an instance can be
 * passed directly where a lazy list expects item content, and Compose calls invoke with the item
 * scope.
 */
internal class ProductAddReviewRatingItem(
    private val viewState: ProductAddReviewState,
    private val colorPalette: BasePalette,
    private val onTriggerEvent: (ProductAddReviewEvent) -> Unit
) {
  @Composable
  operator fun invoke(
      scope: LazyItemScope
  ) {
    // When this check fails, the item emits no layout and takes up no space in the list.
    if (viewState.productRatingEnable.safeGetFalse()) {

      Box(modifier = Modifier.height(22.dp), contentAlignment = Alignment.TopStart) {
        // SpaceBetween puts the title at the start edge and the link at the end, and Bottom
        // alignment lines up the bottoms of the 16sp and 12sp texts.
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 8.dp, end = 12.dp),
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.SpaceBetween) {
              Text(
                  text = localRemote("raiting.form.comment"),
                  style =
                      DefactoTypography.current.w700.copy(
                          colorPalette.productDetailColorHeaderBlack,
                          fontSize = 16.sp,
                          lineHeight = 20.08.sp
                      ),
                  textAlign = TextAlign.End)
              Text(
                  text = localRemote(
                      "rating.form.comment.criteria",
                  ),
                  style =
                      DefactoTypography.current.w500.copy(
                          colorPalette.productDetailColorHeaderBlack,
                          fontSize = 12.sp,
                          lineHeight = 20.08.sp
                      ),
                  textDecoration = TextDecoration.Underline,
                  textAlign = TextAlign.End, modifier = Modifier.safeClickable {
                    // The target screen is picked by the enum's ordinal, so reordering the
                    // WebContentTypeEnum constants changes the index sent to NavWebContentScreen.
                    onTriggerEvent(
                        ProductAddReviewEvent.NavigateNext(
                            NavSources.NavWebContentScreen(
                                WebContentTypeEnum.PUBLISH_CRITERIA.ordinal
                            )
                        )
                    )
                  })
            }
      }

      Spacer(modifier = Modifier.height(height = 20.dp))

      // The field shows viewState.commentText, so it always reflects whatever the state currently
      // holds.
      LimitedMultiLineTextFieldView(
          modifier = Modifier.padding(horizontal = 8.5.dp),
          hint = localRemote("commenthinttext"),
          maxLines = 5,
          text = viewState.commentText,
          limit = 2000)
    }
  }
}
