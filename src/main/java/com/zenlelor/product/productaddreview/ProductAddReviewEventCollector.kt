/*
 * Collects the add-review event flow and performs only navigation: NavigateNext is passed to
 * navigate with its destination, NavigateBack calls navigateBack, and every other event is ignored
 * here.
 */
package com.zenlelor.product.productaddreview

import com.zenlelor.navigation.NavSources

import kotlinx.coroutines.flow.FlowCollector

class ProductAddReviewEventCollector(
    private val navigate: (NavSources) -> Unit,
    private val navigateBack: () -> Unit
) : FlowCollector<ProductAddReviewEvent> {

    override suspend fun emit(value: ProductAddReviewEvent) {

        when(value){
            is ProductAddReviewEvent.NavigateNext -> {

                navigate(value.navigation)

            }

            is ProductAddReviewEvent.NavigateBack -> {

                navigateBack()

            }
            else -> {}
        }

    }
}
