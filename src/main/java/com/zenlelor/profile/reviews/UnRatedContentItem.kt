/*
 * Renders one unrated review row in a lazy list. The indexed item becomes a product card wired
 * only to the rate-now callback and left in its default, non-rated-tab mode, followed by spacing.
 */
package com.zenlelor.profile.reviews

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenlelor.network.reviews.responsemodel.CustomerRatingsResponseItem
import com.zenlelor.profile.reviews.components.ReviewProductCard

@Suppress("ktlint:standard:function-naming")
@Composable
fun LazyItemScope.UnRatedContentItem(
    index: Int,
    items: MutableList<CustomerRatingsResponseItem>,
    onClickRateNow: (CustomerRatingsResponseItem) -> Unit,
) {
    // The index must lie within items, or this throws.
    val item = items[index]
    ReviewProductCard(
        modifier = Modifier,
        review = item,
        onRateClick = onClickRateNow,
    )

    // An 8 dp gap, half the spacing used after rated cards.
    Spacer(modifier = Modifier.height(8.dp))
}
