/*
 * Converts link response data to its UI form, converting each parameter and keeping a null
 * parameter list null.
 */
package com.zenlelor.localStorage.favoritemanager.model

fun LinkDataResponse.toUiModel():LinkDataUi{
    return LinkDataUi(linkType,linkParams?.map { it.toUiModel() },ite)
}
