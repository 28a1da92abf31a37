/*
 * Defines the closed set of user actions and one-shot effects for the order cancel screen. Being
 * sealed, a when over it can cover every case without an else branch. The collector in this
 * package acts only on OnBackPress and PopBack.
 */
package com.zenlelor.profile.orders.cancel

import com.zenlelor.base.IViewEvent
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.orders.model.ShipmentCancelItemUiModel
import com.zenlelor.profile.orders.model.ShipmentCancelTypeUiModel

sealed interface OrderCancelEvent : IViewEvent {
    data object OnBackPress : OrderCancelEvent
    data object DismissDialog : OrderCancelEvent
    data object ShowSuccessPopup : OrderCancelEvent
    data object ShowCancelError : OrderCancelEvent
    data object CreateCancel : OrderCancelEvent
    /**
     * Carries the whole product so the handler knows which line the quantity applies to.
     */
    data class SelectQuantity(
        val product: ShipmentCancelItemUiModel,
        val selectedQuantity: Int
    ) : OrderCancelEvent
    data class SelectCancelReason(
        val product: ShipmentCancelItemUiModel,
        val cancelReason: ShipmentCancelTypeUiModel
    ) : OrderCancelEvent
    data class SelectCancelDescription(
        val product: ShipmentCancelItemUiModel,
        val cancelDescription: String
    ) : OrderCancelEvent
    /**
     * isSelected defaults to null when the caller passes no selection state.
     */
    data class ClickProduct(
        val product: ShipmentCancelItemUiModel,
        val isSelected: Boolean? = null
    ) : OrderCancelEvent
    /**
     * navSources is forwarded unchanged to the collector's popBack callback.
     */
    data class PopBack(val navSources: NavSources) : OrderCancelEvent
}
