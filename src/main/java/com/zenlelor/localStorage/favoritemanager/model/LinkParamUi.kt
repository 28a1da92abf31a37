/*
 * Display copy of a link parameter, carrying the same three nullable values.
 */
package com.zenlelor.localStorage.favoritemanager.model

data class LinkParamUi(val key:String?,val value:String?,val amount:Double?)
