/*
 * Maps the currency response to the stored model, turning a null id into 0 and null strings into
 * empty strings.
 */
@file:JvmName("CurrencyMobileModelResponseKt")

package com.zenlelor.network.settings.responseModel

import com.zenlelor.localStorage.model.CurrencyMobileModel

fun CurrencyMobileModelResponse.toDomainModel(): CurrencyMobileModel {
    return CurrencyMobileModel(
        id ?: 0,
        currencySymbol.orEmpty(),
        currencyDisplay.orEmpty()
    )
}
