/*
 * Converts the network AutoCompleteAc into a UI model by copying ifVal and mapping each acd entry.
 */
package com.zenlelor.product.search.models.autocomplete

import com.zenlelor.network.product.responseModel.AutoCompleteAc

data class AutoCompleteAcUi(
    val ifVal: Int?,
    val acd: List<AutoCompleteAcdItemUi>?
)

fun AutoCompleteAc.toUiModel(): AutoCompleteAcUi {
    return AutoCompleteAcUi(
        ifVal = this.ifVal,
        acd = this.acd?.mapNotNull { it?.toUiModel() },
    )
}
