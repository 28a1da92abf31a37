/*
 * Defines the closed set of events the reset-password view can raise, covering tab and navigation
 * changes, quick add to basket, favorite updates, snackbar state and the two password inputs.
 */
package com.zenlelor.profile.resetpassword

import com.zenlelor.base.IViewEvent
import com.zenlelor.components.input.InputValue
import com.zenlelor.model.ProductDetailDataUiModel
import com.zenlelor.navigation.NavSources

/**
 * Because the interface is sealed, a when over these events can be exhaustive without an else
 * branch, so any new case must be handled wherever one is used.
 */
sealed interface ResetPasswordViewEvent : IViewEvent {
    data class ChangeTab(val navSources: NavSources) : ResetPasswordViewEvent
    data class OpenQuickAddToBasket(
        val selectedProductId: String,
        val argument: ProductDetailDataUiModel?
    ) : ResetPasswordViewEvent

    /**
     * productVariantIndex is a String rather than a numeric position.
     */
    data class FavoriteStatusUpdated(
        val productVariantIndex: String,
        val isFavorite: Boolean
    ) :
        ResetPasswordViewEvent

    data class SendGoToCartClick(
        val screenName: String,
        val screenClass: String
    ) : ResetPasswordViewEvent

    data class OnQuickAddToBasketClick(val productId: String, val offset: Int) :
        ResetPasswordViewEvent

    /**
     * Data objects carry no payload, so each is a single shared instance.
     */
    data object CloseDetailDialog : ResetPasswordViewEvent

    data class ShowSuccessQuickAddToBasket(val message: String) :
        ResetPasswordViewEvent

    data object MarkSuccessSnackBarShown :
        ResetPasswordViewEvent

    data class Navigate(val navSources: NavSources) :
        ResetPasswordViewEvent

    data object OnResetPasswordClicked :
        ResetPasswordViewEvent

    data object StartShopClicked :
        ResetPasswordViewEvent

    /**
     * The password and its confirmation come in as separate events, and nothing here compares the
     * two.
     */
    data class OnPasswordChange(val password: InputValue) :
        ResetPasswordViewEvent

    data class OnConfirmPasswordChange(val confirmPassword: InputValue) :
        ResetPasswordViewEvent
}
