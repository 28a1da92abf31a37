/*
 * Click handler for one city or district entry. It closes the dialog first and then reports the
 * selection, with isCityList telling which list the entry came from.
 */
package com.zenlelor.product.productdetail.searchstore

import androidx.compose.runtime.MutableState
import com.zenlelor.product.productdetail.searchstore.model.CityUiModel
import com.zenlelor.product.productdetail.searchstore.model.SearchStoreEvent

private class DropdownItemClick(
    private val onTriggerEvent: (SearchStoreEvent) -> Unit,
    private val item: CityUiModel,
    private val isCityList: Boolean,
    private val isDialogOpen: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        isDialogOpen.value = false
        onTriggerEvent(SearchStoreEvent.SelectCityOrDistrict(item, isCityList))
    }
}
