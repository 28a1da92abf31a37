/*
 * Sends screen-view events and catalog page-load traces through FirebaseService; the view model
 * keeps no state of its own.
 */
package com.zenlelor.product.productList

import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel

class ProductListViewModel(
    private val firebaseService: FirebaseService,
) : BaseViewModel<ProductListState, ProductListEvent>() {

    fun sendScreenEvent(
        screenName: String,
        screenClass: String,
    ) {
        // Both arguments are passed on unchanged, in the same order.
        firebaseService.sendScreenEvent(
            screenName,
            screenClass
        )
    }

    // Starts the performance trace for the native catalog page load.
    private fun createPerformanceMonitoring() {
        firebaseService.createTrace("native_catalog_page_load")
    }

    private fun stopPerformanceMonitoring() {
        // Takes no trace name, so it pairs with the trace started in createPerformanceMonitoring.
        firebaseService.stopTrace()
    }
}
