package com.appsamurai.storyly.coreinternal.ui

import com.appsamurai.storyly.core.analytics.product.STRProductEvent
import com.appsamurai.storyly.core.data.model.product.STRCartItem
import com.appsamurai.storyly.core.data.model.product.STRProductItem

/**
 * Listener interface for [STRWidget] product related operations and product events.
 */
interface STRWidgetProductListener {

    /**
     * This callback is triggered when an analytics event that occurs purely on the sdk side
     * as a result of an interaction with the widget.
     */
    fun onProductEvent(widget: STRWidget, event: STRProductEvent)

    /**
     * This callback is triggered when the user is updating a product in their wishlist.
     * The [event] parameter indicates whether the product is being added or removed from the wishlist.
     * You can either use the [onSuccess] callback to signal to the sdk that wishlist request is
     * completed successfully or use the [onFail] callback in case of a failure
     * to indicate the failure to the sdk.
     */
    fun onUpdateWishlist(
        widget: STRWidget,
        item: STRProductItem,
        event: STRProductEvent,
        onSuccess: () -> Unit,
        onFail: (String) -> Unit
    )

    /**
     * This callback is triggered when the user is updating a cart.
     * The [STRCartItem] parameter indicates the item being added to the cart.
     * You can either use the [onSuccess] callback to signal to the sdk that the cart request is
     * completed successfully or use the [onFail] callback in case of a failure
     * to indicate the failure to the sdk.
     */
    fun onUpdateCart(
        widget: STRWidget,
        change: STRCartItem,
        onSuccess: () -> Unit,
        onFail: (String) -> Unit
    )
}
