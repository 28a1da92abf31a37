/*
 * Fills a lazy list with one SubCategoryItem per sub-category. Every row gets the same view state,
 * and a row's selection callback becomes a SelectedSubFilters event.
 */
package com.zenlelor.product.productList.pages

import androidx.compose.foundation.lazy.LazyListScope
import com.zenlelor.model.productlist.ProductCategoryDetail
import com.zenlelor.product.productList.ProductListEvent
import com.zenlelor.product.productList.ProductListState

private class SubCategoryListContent(
    private val subCategoryList: List<ProductCategoryDetail>,
    private val viewState: ProductListState,
    private val onTriggerEvent: (ProductListEvent) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(items: LazyListScope) {
        // No key is given, so rows are identified by their position alone.
        items.items(subCategoryList.size) { index ->
            SubCategoryItem(subCategoryList[index], viewState) { selectedSubCategoryString, boolean ->
                onTriggerEvent(
                    ProductListEvent.SelectedSubFilters(
                        selectedSubCategoryString,
                        boolean
                    )
                )
            }
        }
    }
}
