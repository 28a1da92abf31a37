/*
 * Renders the product detail module content as a lazy list item and passes its navigation requests
 * straight to the injected navToNext callback.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.zenlelor.navigation.NavSources
import com.zenlelor.product.productdetail.moduleContent.ProductDetailModuleContentView

internal class DetailContentV1ModuleContentItem(
    private val navToNext: (NavSources) -> Unit
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        with(itemScope) {
            // Keyed on navToNext, so the wrapper keeps the same identity across recompositions
            // until a new callback is supplied.
            val onNavToNext = remember(navToNext) {
                { it: NavSources ->
                    navToNext(it)
                }
            }
            ProductDetailModuleContentView(
                onNavigate = onNavToNext,
            )
        }
    }
}
