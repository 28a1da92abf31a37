/*
 * Adds a 14dp gap and then CountView, which shows the state's countText, as the content of one
 * lazy-list item.
 */
package com.zenlelor.product.productList.pages

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zenlelor.product.productList.ProductListState
import com.zenlelor.product.productList.components.CountView

class CountSection(
    private val viewState: ProductListState
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        Spacer(Modifier.height(14.dp))
        CountView(
            countText = viewState.countText
        )
    }
}
