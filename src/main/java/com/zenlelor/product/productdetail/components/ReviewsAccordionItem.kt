/*
 * Places the review section in a lazy list as an accordion whose expanded flag is read from the
 * view state. A click only sends a toggle event, so opening or closing depends on the state being
 * updated and recomposed. The body renders the review content with the same state and event
 * callback.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.zenlelor.localStorage.localRemote
import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.product.productdetail.ProductDetailState

class ReviewsAccordionItem(
    private val viewState : ProductDetailState,
    private val onTriggerEvent: (ProductDetailEvent)->Unit
) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        AccordionProductDetailItemView(
            menuItem = "spam.product.detail.ratings.section.allcomments.title".localRemote(),
            expanded = viewState.isProductReviewExpanded,
            onClick = { onTriggerEvent(ProductDetailEvent.ToggleProductReviewAccordion) },
            content = {
                ProductReviewContent(
                    viewState = viewState,
                    onTriggerEvent = onTriggerEvent
                ).invoke()
            },
        )
    }
    }
