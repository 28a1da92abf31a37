/*
 * Renders the footer shown under the loaded reviews in a lazy list. The footer has a "1 - shown /
 * total" counter line and a full-width button that requests the next page of comments. The tab
 * index in the view state picks which loaded list is counted and which total it is compared
 * against. The footer appears only while some comments are loaded but fewer than that total.
 * Tapping it sends ProductReviewEvent.NextCommentPage through onTriggerEvent, and only a new
 * viewState with longer lists can move the counter or hide the footer.
 */
package com.zenlelor.product.productdetail.productreview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.theme.BasePalette

/**
 * Reads viewState only as passed to the constructor, so the footer reflects whatever state the
 * instance was built with.
 */
class ProductReviewSummaryItem(
    private val viewState: ProductReviewState,
    private val colorPalette: BasePalette,
    private val onTriggerEvent: (ProductReviewEvent) -> Unit
) {

    /**
     * Meant to be called as a lazy list item; the scope is applied with with(itemScope), though
     * none of its members is used directly.
     */
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
    ) = with(itemScope) {
        // Tab 0 counts reviews without photos, and any other index counts reviews with photos;
        // e.g. 10 loaded text reviews on tab 0 gives 10.
        val showingCommentCount = if (viewState.selectedTabIndex == 0) {
            viewState.ratingsWithoutPhoto.size
        } else {
            viewState.ratingsWithPhoto.size
        }
        // The figure after the slash on the first tab, taken from totalCommentCount; it is null when
        // no rating summary is present.
        val allSize = viewState.productVariantRating?.totalCommentCount
        if (viewState.selectedTabIndex == 0) {
            // Shows the footer only when 0 < shown < total, and a missing summary counts as total
            // 0, so nothing shows; e.g. 10 of 25 shows it, while 25 of 25 or 0 loaded hides it.
            if (showingCommentCount < (viewState.productVariantRating?.totalCommentCount ?: 0) && showingCommentCount > 0)
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Localized label appended after the numbers, e.g. "1 - 10 / 25 " followed by
                    // this text.
                    val text = localRemote(key = "spam.product.detail.ratings.section.summary.totalcommentcount")
                    Text(
                        text = "1 - $showingCommentCount / $allSize $text",
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = DefactoTypography.current.w400.copy(
                            color = colorPalette.productDetailColorHeaderBlack,
                            fontSize = 12.sp
                        )
                    )
                    // The whole 84dp grey strip is the tap target, not only the dark label inside
                    // it.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(84.dp)
                            .background(colorPalette.gray50New)
                            .safeClickable(
                                onClick = remember(onTriggerEvent) {
                                    {
                                        // remember keyed on onTriggerEvent keeps one lambda across
                                        // recompositions until the callback changes; each tap asks
                                        // for one more page.
                                        onTriggerEvent(ProductReviewEvent.NextCommentPage)
                                    }
                                }
                            )
                            .padding(8.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f) stretches the dark label across the row's width, less the 8dp
                        // padding.
                        Text(
                            text = localRemote(key = "spam.product.detail.ratings.section.comments.morebutton"),
                            modifier = Modifier
                                .weight(1f)
                                .background(colorPalette.productDetailColorHeaderBlack)
                                .padding(vertical = 12.dp),
                            style = DefactoTypography.current.w600
                                .copy(
                                    color = colorPalette.white,
                                    fontSize = 13.sp,
                                    textAlign = TextAlign.Center
                                )
                        )
                    }
                }
        } else {
            // The photo tab uses the same rule against totalCommentCountWithPhotos; e.g. 4 loaded
            // of 6 photo reviews shows the footer, and 6 of 6 hides it.
            if (showingCommentCount < (viewState.productVariantRating?.totalCommentCountWithPhotos ?: 0) && showingCommentCount > 0)
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    val text = localRemote(key = "spam.product.detail.ratings.section.summary.totalcommentcount")
                    // Same counter text as the first tab, using totalCommentCountWithPhotos after the slash.
                    Text(
                        text = "1 - $showingCommentCount / ${viewState.productVariantRating?.totalCommentCountWithPhotos} $text",
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = DefactoTypography.current.w400.copy(
                            color = colorPalette.productDetailColorHeaderBlack,
                            fontSize = 12.sp
                        )
                    )
                    // Same button as the first tab, sending the same NextCommentPage event.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(84.dp)
                            .background(colorPalette.gray50New)
                            .safeClickable(
                                onClick = remember(onTriggerEvent) {
                                    {
                                        onTriggerEvent(ProductReviewEvent.NextCommentPage)
                                    }
                                }
                            )
                            .padding(8.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = localRemote(key = "spam.product.detail.ratings.section.comments.morebutton"),
                            modifier = Modifier
                                .weight(1f)
                                .background(colorPalette.productDetailColorHeaderBlack)
                                .padding(vertical = 12.dp),
                            style = DefactoTypography.current.w600
                                .copy(
                                    color = colorPalette.white,
                                    fontSize = 13.sp,
                                    textAlign = TextAlign.Center
                                )
                        )
                    }
                }
        }
    }

}
