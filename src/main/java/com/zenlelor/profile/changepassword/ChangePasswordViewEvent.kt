/*
 * Defines the closed set of events a password-change screen can raise: field edits, the submit
 * click, success, navigation, quick add-to-basket and favorite updates. Events without data are
 * singleton data objects, and events with data are data classes, all typed as IViewEvent.
 */
package com.zenlelor.profile.changepassword

import androidx.compose.runtime.Immutable
import com.zenlelor.base.IViewEvent
import com.zenlelor.components.input.InputValue
import com.zenlelor.model.ProductDetailDataUiModel
import com.zenlelor.navigation.NavSources

@Immutable
sealed interface ChangePasswordViewEvent : IViewEvent {
    data object OnBack : ChangePasswordViewEvent
    @Immutable
    data class OnPasswordChange(val password: InputValue) : ChangePasswordViewEvent
    @Immutable
    data class OnRePasswordChange(val rePassword: InputValue) : ChangePasswordViewEvent
    data object OnChangePasswordClicked : ChangePasswordViewEvent
    data object OnChangeSuccess : ChangePasswordViewEvent
    @Immutable
    data class Navigate(val navSources: NavSources) : ChangePasswordViewEvent
    @Immutable
    data class ChangeTab(val navSources: NavSources) : ChangePasswordViewEvent
    /**
     * The argument is nullable, so whoever handles this event must also cope when no product data
     * is passed.
     */
    @Immutable
    data class OpenQuickAddToBasket(
        val selectedProductId: String,
        val argument: ProductDetailDataUiModel?,
        val sceneName: String,
        val offset: Int
    ) : ChangePasswordViewEvent
    @Immutable
    data class ShowSuccessQuickAddToBasket(
        val message: String,
    ) : ChangePasswordViewEvent
    @Immutable
    data class OnQuickAddToBasketClick(val productId: String, val offset: Int) : ChangePasswordViewEvent

    @Immutable
    data class SendGoToCartClick(val screenName: String, val screenClass: String) : ChangePasswordViewEvent

    @Immutable
    data class FavoriteStatusUpdated(val productVariantIndex: String, val isFavorite: Boolean) : ChangePasswordViewEvent
    data object ReturnHome : ChangePasswordViewEvent
    data object CloseDetailDialog : ChangePasswordViewEvent
}
