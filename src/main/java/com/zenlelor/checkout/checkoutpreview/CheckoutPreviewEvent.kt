/*
 * Defines the user actions and requests the checkout preview screen sends as view events: editing
 * the address, store or pickup point, expanding and accepting contracts, validating before
 * continuing, and going on to payment or back.
 */
package com.zenlelor.checkout.checkoutpreview

import com.zenlelor.base.IViewEvent
import com.zenlelor.navigation.NavSources

sealed interface CheckoutPreviewEvent : IViewEvent
{
    data class OnAddressUpdated(val addressId: String) : CheckoutPreviewEvent
    data object LoadPreviewData : CheckoutPreviewEvent
    data object OnEditCurrentAddress : CheckoutPreviewEvent
    data object OnEditAddressClick : CheckoutPreviewEvent
    data object OnEditStoreClick : CheckoutPreviewEvent
    data object OnEditPickupPointClick : CheckoutPreviewEvent

    data class NavigateToSelectAddress(val nav: NavSources) : CheckoutPreviewEvent
    data class TogglePreInfoExpanded(val expanded: Boolean) : CheckoutPreviewEvent
    data class ToggleSaleContractExpanded(val expanded: Boolean) : CheckoutPreviewEvent
    // Carries the accepted flag as a value, so the state is set outright rather than flipped.
    data class SetContractsAccepted(val accepted: Boolean) : CheckoutPreviewEvent

    data object ValidateAndContinue : CheckoutPreviewEvent

    data object NavigateToPayment : CheckoutPreviewEvent

    data object OnBackPress : CheckoutPreviewEvent
}
