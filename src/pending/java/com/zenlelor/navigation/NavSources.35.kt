/*
 * Defines serializable screen destinations as a sealed hierarchy, some carrying arguments.
 */
package com.zenlelor.navigation

import kotlinx.serialization.Serializable

/**
 * No subclass passes a value, so every instance starts with isFullScreen true, which callers may
 * change.
 */
@Serializable
sealed class NavSources(var isFullScreen: Boolean = true) {


    @Serializable
    class NavScanAndGoStartScreen : NavSources()

    @Serializable
    data class NavScanAndGoStoreResultScreen(val storeName: String) :
        NavSources()

    @Serializable
    data class NavSearchBarcodeScreen(val sourcePageType: Int) : NavSources()
}
