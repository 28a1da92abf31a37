/*
 * Carries a currency's id, symbol and display text, all of them nullable.
 */
package com.zenlelor.localStorage.model

data class CurrencyMobileModel (
    val id: Int?,
    val currencySymbol: String?,
    val currencyDisplay: String?)
