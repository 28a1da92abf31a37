/*
 * Copies a decoded link parameter into its display form, field for field.
 */
package com.zenlelor.localStorage.favoritemanager.model

fun LinkParamResponse.toUiModel():LinkParamUi{
    return LinkParamUi(key,value,amount)
}
