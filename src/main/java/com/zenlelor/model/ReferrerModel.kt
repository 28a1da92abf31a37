/*
 * Holds a screen name and item list name, plus an optional list id and referrer list name.
 */
package com.zenlelor.model

data class ReferrerModel(
    val screenName: String,
    val itemListName: String,
    val itemListId: String? = null,
    val referrerItemListName: String? = null
)
