/*
 * Renders the image search screen's header as a lazy list item, showing the localized
 * "search.similar.image" text and passing the back callback straight through to HeaderView.
 */
package com.zenlelor.product.search.imagesearchlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zenlelor.localStorage.localRemote
import com.zenlelor.product.productList.components.HeaderView

class HeaderItemContent(
    private val navToBack: () -> Unit
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope
    ) {
        HeaderView(
            screenTitle = localRemote("search.similar.image"),
            navToBack = navToBack
        )
    }
}
