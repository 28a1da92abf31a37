/*
 * Renders one stamp entry of a lazy list. The class holds the whole list and both callbacks, and
 * `invoke` takes a list index, looks up that entry and draws it as a `NewProductStampRow` inside a
 * column padded 12 dp from the top. The badge callback is passed through unchanged, while the
 * deeplink callback is wrapped in a remembered lambda.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zenlelor.model.StampImageV2UiModel

class ProductStampItemContent(
    private val items: List<StampImageV2UiModel?>,
    private val onBadgeClick: (model: StampImageV2UiModel?, percentage: String?) -> Unit,
    private val handleDeeplink: (String?) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie in 0 until items.size, or the list lookup throws.
        val item = items[index]
        // A null entry emits nothing, so its slot takes no space.
        item?.let {
            Column(
                modifier = Modifier.padding(top = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = {
                    // Keeps the same callback instance across recompositions until handleDeeplink changes
                    val onDeeplink = remember(handleDeeplink) {
                        { deeplink: String? -> handleDeeplink(deeplink) }
                    }
                    NewProductStampRow(
                        productBenefitsIconUiModel = it,
                        onStampClick = onBadgeClick,
                        onStampUrlClick = onDeeplink
                    )
                }
            )
        }
    }
}
