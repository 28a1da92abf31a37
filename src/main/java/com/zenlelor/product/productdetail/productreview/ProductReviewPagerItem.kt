/*
 * Shows the review tabs as horizontal pager pages. Page 0 lists ratings without photos and page 1
 * lists ratings with photos, both read from ProductReviewState. Each page gets one like callback
 * that turns a like toggle into an add or remove event for that comment.
 */
package com.zenlelor.product.productdetail.productreview

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun LazyItemScope.ProductReviewPagerItem(
   pagerState: PagerState,
   onTriggerEvent: (ProductReviewEvent) -> Unit,
   viewState: ProductReviewState
) {
   HorizontalPager(
      state = pagerState,
      modifier = Modifier
         .fillMaxSize(),
      verticalAlignment = Alignment.Top
   ) { index ->
      val onLikeAction: (String, Boolean) -> Unit = { commentId: String, isLiked: Boolean ->
         if (isLiked) {
            // A like sends AddRatingsLike and an unlike sends RemoveRatingsLike. The single
            // comment id is wrapped in a one-element list to fit the event's list parameter.
            onTriggerEvent(
               ProductReviewEvent.AddRatingsLike(
                  listOf(commentId)
               )
            )
         } else
            onTriggerEvent(
               ProductReviewEvent.RemoveRatingsLike(
                  listOf(commentId)
               )
            )
      }
      // Only indexes 0 and 1 have content, so any further page the pager state allows renders
      // empty.
      when (index) {
         0 -> AllReviewsTab(
            onCheckedChange = onLikeAction,
            list = viewState.ratingsWithoutPhoto,
            changedComments = viewState.changedCommentsList,
            onTriggerEvent = onTriggerEvent,
            state = viewState
         )
         // Both tabs receive the same changedCommentsList. Unlike AllReviewsTab, this tab is not
         // given viewState.
         1 -> PhotoReviewsTab(
            onCheckedChange = onLikeAction,
            list = viewState.ratingsWithPhoto,
            changedComments = viewState.changedCommentsList,
            onTriggerEvent = onTriggerEvent
         )
      }
   }
}
