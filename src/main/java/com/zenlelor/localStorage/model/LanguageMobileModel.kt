/*
 * Holds one selectable language together with its currency, codes and display order.
 */
package com.zenlelor.localStorage.model

data class LanguageMobileModel(
    val id: String,
    val currency: String,
    val currencySymbol: String,
    val languageName: String,
    val languageCode: String,
    val displayOrder: Int,
    val languageId: Int
)
