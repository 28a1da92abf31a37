/*
 * Defines the screens navigation can open as one sealed, serializable type, so each destination
 * and its arguments can be serialized and restored as a single value.
 */
package com.zenlelor.navigation

import kotlinx.serialization.Serializable

// Navigation destinations; each screen serializes its own arguments alongside isFullScreen.
@Serializable
sealed class NavSources(val isFullScreen: Boolean = false){
    /**
     * Every subtype calls NavSources() with no argument, so isFullScreen is false for all three
     * screens.
     */
    @Serializable
    data class NavSearchImageProductListScreen(val imageUri: String) :
        NavSources()
    /**
     * Both arguments have defaults, so this screen can be opened bare, with sourcePageType 1 and a
     * null searchGenderId.
     */
    @Serializable
    data class NavSearchMainScreen(val sourcePageType: Int=1, val searchGenderId: String?=null) :
        NavSources()
    /**
     * The store list is carried as one String rather than as a collection.
     */
    @Serializable
    data class NavSearchStoreMapsScreen(val storeList: String) :
        NavSources()

}
