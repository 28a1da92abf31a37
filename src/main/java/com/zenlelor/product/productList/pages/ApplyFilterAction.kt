/*
 * Builds the callback for the filter apply button. Each call sends one ApplySubFilters event,
 * carrying either the typed price bounds and the chosen price option or the selected sub-category
 * ids.
 */
package com.zenlelor.product.productList.pages

import com.zenlelor.model.productlist.PriceFilterUiModel
import com.zenlelor.product.productList.ProductListEvent
import com.zenlelor.product.productList.ProductListState

internal class ApplyFilterAction(
    private val isPriceFilter: Boolean,
    private val viewState: ProductListState,
    private val priceFilterList: List<PriceFilterUiModel>,
    private val singleSelectedIndex: Int,
    private val onTriggerEvent: (ProductListEvent) -> Unit,
    private val typedMin: String?,
    private val typedMax: String?,
) : () -> Unit {
    override fun invoke() {
        if (isPriceFilter) {
            // While the state flags a price error, the call returns without sending any event.
            if (viewState.hasPriceError) return
            // An index outside the list, such as -1 or the list size, gives null instead of
            // throwing.
            val selectedItem = priceFilterList.getOrNull(singleSelectedIndex)
            onTriggerEvent(
                ProductListEvent.ApplySubFilters(
                    emptyList(),
                    typedMin,
                    typedMax,
                    selectedItem
                )
            )
        } else {
            // A null selection is sent as an empty list rather than skipped.
            val subControlIdList = viewState.selectedSubCategory ?: emptyList()
            onTriggerEvent(
                ProductListEvent.ApplySubFilters(
                    subControlIdList
                )
            )
        }
    }
}
