/*
 * Callbacks for product activity from a widget controller: product events are reported one way,
 * while cart and wishlist updates give the implementer onSuccess and onFail callbacks, the latter
 * taking a String, to report the outcome back.
 */
package com.appsamurai.storyly.placement.ui

import com.appsamurai.storyly.core.analytics.product.STRProductEvent
import com.appsamurai.storyly.core.data.model.product.STRCartItem
import com.appsamurai.storyly.core.data.model.product.STRProductItem
import com.appsamurai.storyly.core.ui.STRWidgetController

interface STRProductListener {
    fun onProductEvent(widget: STRWidgetController, event: STRProductEvent)

    fun onUpdateCart(
        widget: STRWidgetController,
        item: STRCartItem?,
        onSuccess: (() -> Unit)?,
        onFail: ((String?) -> Unit)?
    )

    fun onUpdateWishlist(
        widget: STRWidgetController,
        event: STRProductEvent,
        item: STRProductItem?,
        onSuccess: (() -> Unit)?,
        onFail: ((String?) -> Unit)?
    )
}
