/*
 * Converts a network autocomplete response block into a UI model and maps its nested ac section
 * too.
 */
package com.zenlelor.product.search.models.autocomplete

import com.zenlelor.network.product.responseModel.AutoCompleteWcac

data class AutoCompleteWcacUi(
    val ac: AutoCompleteAcUi?,
    val dym: String?,
    val nr: Boolean?,
    val nrames: Any?,
    val genderSearch: Boolean?,
    val genderSearchMessage: String?
)

/**
 * A null ac stays null, and nrames, typed Any?, is passed on as the same reference.
 */
fun AutoCompleteWcac.toUiModel(): AutoCompleteWcacUi {
    return AutoCompleteWcacUi(
        ac?.toUiModel(), dym, nr, nrames, genderSearch, genderSearchMessage
    )
}
