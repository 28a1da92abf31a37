/*
 * Shows a 250 dp summary row under a localized title only off the detail page and only when the
 * summary text has visible content.
 */
package com.zenlelor.product.productdetail.productreview.components

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenlelor.localStorage.localRemote

@Composable
internal fun NewProductReviewV2SummaryItem(
    commentSummary: String?,
    isDetailPage : Boolean
) {
    if (!isDetailPage) {
        // Null, empty and whitespace-only summaries all render nothing, so no empty row appears.
        if (!commentSummary.isNullOrBlank()) {
            ProductReviewSummaryRow(
                modifier = Modifier.width(250.dp),
                labelHeader = localRemote("comment.ai.title"),
                comment = commentSummary
            )
        }
    }
}
