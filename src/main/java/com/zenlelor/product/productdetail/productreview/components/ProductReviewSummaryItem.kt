/*
 * Renders the localized summary row at 250 dp, but only outside the detail page and only when the
 * summary is neither null nor blank.
 */
package com.zenlelor.product.productdetail.productreview.components

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenlelor.localStorage.localRemote

@Composable
internal fun ProductReviewSummaryItem(
    commentSummary: String?,
    isDetailPage : Boolean
) {
    if (!isDetailPage) {
        // isNullOrBlank also rejects whitespace-only text, so a summary of spaces hides the row
        // just as null does.
        if (!commentSummary.isNullOrBlank()) {
            ProductReviewSummaryRow(
                modifier = Modifier.width(250.dp),
                labelHeader = localRemote("comment.ai.title"),
                comment = commentSummary
            )
        }
    }

}
