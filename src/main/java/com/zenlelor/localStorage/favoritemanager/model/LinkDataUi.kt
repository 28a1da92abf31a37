/*
 * Holds link data for display, with its parameters already converted to UI models.
 */
package com.zenlelor.localStorage.favoritemanager.model

data class LinkDataUi(val linkType:Int?,val linkParams:List<LinkParamUi>?,val ite:Boolean?)
