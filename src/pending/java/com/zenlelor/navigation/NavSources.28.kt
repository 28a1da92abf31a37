/*
 * Defines serializable navigation destinations as subclasses of one abstract base, so a
 * destination and its arguments travel as one kotlinx.serialization value.
 */
package com.zenlelor.navigation

import kotlinx.serialization.Serializable

// Base of the serializable navigation sources; carries a full-screen flag shared by all subtypes.
@Serializable
abstract class NavSources(private var isFullScreen : Boolean = false){

    /**
     * The product-list subtype passes no argument to the base, so it reports false here.
     */
    fun isFullScreen() =isFullScreen

    // Product list
    @Serializable
    data class NavProductListMainScreenFromHome(
        val categoryKey:List<String>,
        val categoryId:List<String>,
        val isComeFromNavigation: Boolean = true,
        val referrerItemListName: String? = null,
    ):NavSources()

}
