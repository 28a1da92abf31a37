/*
 * Renders the two-tab header of the product review pager: one tab for all comments and one for
 * comments with photos, each labelled with a count from the review state. Which tab looks
 * selected, where the indicator sits and which label is bold come only from the pager's current
 * page. A tap does not move the pager itself; it sends a ChangeSelectedTab event through the
 * callback, so whatever handles that event must scroll the pager for the header to change.
 */
package com.zenlelor.product.productdetail.productreview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.BasePalette

/**
 * Holds only what the row reads while rendering and keeps no state of its own, so changed pager or
 * view state shows up through recomposition.
 */
class ProductReviewTabRowItem(
    private val colorPalette: BasePalette,
    private val pagerState: PagerState,
    private val onTriggerEvent: (ProductReviewEvent) -> Unit,
    private val viewState: ProductReviewState,
) {
    @Composable
     fun LazyItemScope.invoke() {
        // tabPositions has one entry per tab, so the pager must stay on page 0 or 1; a third page
        // would index past the end of the list in the indicator.
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier
                .fillMaxWidth()
                .background(colorPalette.white),
            containerColor = colorPalette.white,
            indicator = { tabPositions ->
                TabRowDefaults.SecondaryIndicator(
                    modifier = Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
                    color = colorPalette.productDetailColorHeaderBlack
                )
            }
        ) {
            // The count falls back to 0 while productVariantRating is null, so the label still
            // ends in "(0)" before any rating data arrives.
            Tab(
                selected = pagerState.currentPage == 0,
                onClick = remember(onTriggerEvent) {
                    {
                        // Because the click lambda is remembered with onTriggerEvent as its key,
                        // the same lambda is reused across recompositions and rebuilt only when
                        // the callback changes.
                        onTriggerEvent(
                            ProductReviewEvent.ChangeSelectedTab(selectedTabIndex = 0)
                        )
                    }
                },
                text = {
                    Text(
                        text = localRemote("detail.ratings.allcomments") +
                                " (${viewState.productVariantRating?.totalCommentCount ?: 0})",
                        style = DefactoTypography.current.w400.copy(
                            color = colorPalette.productDetailColorHeaderBlack,
                            fontSize = 12.sp,
                            fontWeight = if (pagerState.currentPage == 0) FontWeight.Bold else FontWeight.Normal,
                            lineHeight = 17.57.sp
                        ),
                    )
                }
            )
            // Works like the first tab but uses index 1 and the count of comments with photos; its
            // label is bold only while page 1 is current.
            Tab(
                selected = pagerState.currentPage == 1,
                onClick = remember(onTriggerEvent) {
                    {
                        onTriggerEvent(
                            ProductReviewEvent.ChangeSelectedTab(selectedTabIndex = 1)
                        )
                    }
                },
                text = {
                    Text(
                        text = localRemote("comments.withphoto") +
                                " (${viewState.productVariantRating?.totalCommentCountWithPhotos ?: 0})",
                        style = DefactoTypography.current.w400.copy(
                            color = colorPalette.productDetailColorHeaderBlack,
                            fontSize = 12.sp,
                            fontWeight = if (pagerState.currentPage == 1) FontWeight.Bold else FontWeight.Normal,
                            lineHeight = 17.57.sp
                        )
                    )
                }
            )
        }
    }
}
