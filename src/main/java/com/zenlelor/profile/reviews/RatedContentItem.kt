/*
 * Renders one rated review row in a lazy list. It looks the item up by index, shows it as a
 * product card in rated-tab mode with the edit callback, then adds spacing below it.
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
fun LazyItemScope.RatedContentItem(
    index: Int,
    items: MutableList<CustomerRatingsResponseItem>,
    onClickEdit: (CustomerRatingsResponseItem) -> Unit,
) {
    val item = items[index]
    ReviewProductCard(
        modifier = Modifier,
        review = item,
        onEditClick = onClickEdit,
        isRated = true,
    )
    // A 16 dp gap follows every card, including the last one.
    Spacer(modifier = Modifier.height(16.dp))
}
