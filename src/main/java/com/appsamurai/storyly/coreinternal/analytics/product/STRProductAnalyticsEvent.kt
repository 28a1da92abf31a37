/*
 * Enumerates internal product and wishlist analytics events, each tied to the public product
 * events it is reported as, so one internal event can surface as zero or more public events.
 */
package com.appsamurai.storyly.coreinternal.analytics.product

import com.appsamurai.storyly.core.analytics.product.STRProductEvent
import com.appsamurai.storyly.coreinternal.analytics.AnalyticsEvent

/**
 * publicEvents holds the public events for each entry; every entry maps to exactly one public
 * event except ProductAdded, whose empty list gives it no public counterpart. Implementing
 * AnalyticsEvent lets these entries be used wherever that interface type is expected.
 */
internal enum class STRProductAnalyticsEvent(val publicEvents: List<STRProductEvent>) : AnalyticsEvent {
    /**
     * Event sent when product added to cart successfully
     */
    ProductCartAdded(listOf(STRProductEvent.ProductAddToCartSuccess)),

    /**
     * Event sent when adding product to cart fails
     */
    ProductCartAddFailed(listOf(STRProductEvent.ProductAddToCartFail)),

    /**
     * Event sent when product sheet presented
     */
    ProductSheetOpened(listOf(STRProductEvent.ProductSheetOpened)),

    /**
     * Event sent when product added
     */
    ProductAdded(listOf()),

    /**
     * Event sent when go to cart button clicked
     */
    CartButtonClicked(listOf(STRProductEvent.GoToCartButtonClicked)),

    /**
     * Event sent when product selected
     */
    ProductSelected(listOf(STRProductEvent.ProductSelected)),

    /**
     * Event sent when product removed from wishlist
     */
    WishlistRemoved(listOf(STRProductEvent.WishlistRemoved)),

    /**
     * Event sent when wishlist action is failed for wishlist
     */
    WishlistFailed(listOf(STRProductEvent.WishlistFailed)),

    /**
     * Event sent when wishlist action is succeed for wishlist
     */
    WishlistAdded(listOf(STRProductEvent.WishlistAdded));
}
