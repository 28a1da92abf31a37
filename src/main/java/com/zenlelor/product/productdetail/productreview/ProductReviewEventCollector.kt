/*
 * Routes navigation events from the review screen to the host's callbacks and ignores every other
 * event. As a FlowCollector it is passed to collect on an event flow, so emit runs once per event,
 * in order.
 */
package com.zenlelor.product.productdetail.productreview

import com.zenlelor.navigation.NavSources

import kotlinx.coroutines.flow.FlowCollector

class ProductReviewEventCollector(
    private val changeTab: (NavSources) -> Unit,
    private val navigate: (NavSources) -> Unit,
    private val navigateBack: () -> Unit,
) : FlowCollector<ProductReviewEvent> {

    override suspend fun emit(event: ProductReviewEvent) {
        // Events other than NavigateNext and NavigateBack, such as NextCommentPage, fall to the
        // else branch and do nothing.
        when(event){
            is ProductReviewEvent.NavigateNext -> {
                // Profile destinations go to changeTab; every other destination goes to navigate.
                if (event.navigation is NavSources.NavProfileScreen) {
                    changeTab(event.navigation)
                } else {
                    navigate(event.navigation)
                }
            }
            is ProductReviewEvent.NavigateBack -> {
                navigateBack()
            }
            else -> Unit
        }
    }

}
