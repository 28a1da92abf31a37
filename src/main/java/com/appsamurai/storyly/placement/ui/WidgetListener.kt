// Stands in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.placement.ui

import com.appsamurai.storyly.core.analytics.error.STRErrorPayload
import com.appsamurai.storyly.core.analytics.event.STREventPayload
import com.appsamurai.storyly.core.analytics.product.STRProductEvent
import com.appsamurai.storyly.core.data.model.STRPayload
import com.appsamurai.storyly.core.data.model.product.STRCartItem
import com.appsamurai.storyly.core.data.model.product.STRProductItem
import com.appsamurai.storyly.coreinternal.ui.STRWidget
import com.appsamurai.storyly.coreinternal.ui.STRWidgetListener
import com.appsamurai.storyly.coreinternal.ui.STRWidgetProductListener
import kotlinx.coroutines.CoroutineScope
import java.lang.ref.WeakReference

/** Hands every widget callback on to the placement view's listener and product listener. */
internal class WidgetListener(private val view: STRPlacementView) : STRWidgetListener, STRWidgetProductListener {
    override fun onWidgetReady(widget: STRWidget, ratio: Float) {
        view.listener?.onWidgetReady(widget, ratio)
    }

    override fun onEvent(widget: STRWidget, payload: STREventPayload) {
        view.listener?.onEvent(widget, payload)
    }

    override fun onFail(widget: STRWidget, payload: STRErrorPayload) {
        view.listener?.onFail(widget, payload)
    }

    override fun onActionClicked(widget: STRWidget, url: String, payload: STRPayload) {
        view.listener?.onActionClicked(widget, url, payload)
    }

    override fun onProductEvent(widget: STRWidget, event: STRProductEvent) {
        view.productListener?.onProductEvent(widget, event)
    }

    override fun onUpdateWishlist(
        widget: STRWidget,
        item: STRProductItem,
        event: STRProductEvent,
        onSuccess: () -> Unit,
        onFail: (String) -> Unit
    ) {
        view.productListener?.onUpdateWishlist(widget, event, item, onSuccess) { onFail(it.orEmpty()) }
            ?: onFail("No product listener")
    }

    override fun onUpdateCart(
        widget: STRWidget,
        change: STRCartItem,
        onSuccess: () -> Unit,
        onFail: (String) -> Unit
    ) {
        view.productListener?.onUpdateCart(widget, change, onSuccess) { onFail(it.orEmpty()) }
            ?: onFail("No product listener")
    }
}

/** Builds the view's widget listener on first use. */
@Suppress("FunctionName")
internal fun WidgetListenerFactory(view: STRPlacementView): () -> WidgetListener = { WidgetListener(view) }

/** Loads the view's placement, then shows each state its data provider publishes, for as long as the view lives. */
@Suppress("FunctionName")
internal fun ProviderRegistrationCoroutine(
    view: STRPlacementView,
    weakRef: WeakReference<STRPlacementView>
): suspend CoroutineScope.() -> Unit {
    val dataProvider = view.dataProvider
    return {
        dataProvider.load()
        dataProvider.uiFlow.collect { state ->
            val placementView = weakRef.get() ?: return@collect
            placementView.updateState(state)
        }
    }
}
