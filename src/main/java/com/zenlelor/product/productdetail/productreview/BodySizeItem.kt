/*
 * Shows how reviewers rated the product's fit as three entries labelled small, normal and large.
 * The entries take their values, in that order, from averagePoint1, averagePoint2 and
 * averagePoint3 of the review state. Content runs inside a lazy list item scope and only reads
 * state.
 */
package com.zenlelor.product.productdetail.productreview

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenlelor.extensions.safeGet2Digit
import com.zenlelor.localStorage.localRemote
import com.zenlelor.product.productdetail.productreview.components.BodySizeRatingView
import com.zenlelor.product.productdetail.productreview.components.MockBodySize

internal class BodySizeItem(
    private val viewState: ProductReviewState
) {
    @Composable
    fun LazyItemScope.Content(){
        BodySizeRatingView(
            title = localRemote("detail.ratings.patterntext"),
            items = listOf(
                MockBodySize(localRemote("ratings.pattern.small"),
                percent = viewState.averagePoint1?.safeGet2Digit()?.toFloat() ?: 0.0f
                ),
                MockBodySize(title = localRemote("ratings.pattern.normal"),
                    percent = viewState.averagePoint2?.safeGet2Digit()?.toFloat() ?: 0.0f
                    ),
                MockBodySize(title = localRemote("ratings.pattern.large"),
                    percent = viewState.averagePoint3?.safeGet2Digit()?.toFloat() ?: 0.0f
                    )
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(22.dp)
        )
    }
}
