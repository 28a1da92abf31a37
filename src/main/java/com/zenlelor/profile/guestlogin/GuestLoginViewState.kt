/*
 * Holds the guest login screen's immutable state: the entered login value and its validation
 * rules, loading and full-screen flags, web content, whether the user came from checkout or
 * basket, and an optional cart checkout JSON.
 */
package com.zenlelor.profile.guestlogin

import com.zenlelor.base.IViewState
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation

data class GuestLoginViewState(
    val isFullScreen: Boolean = false,
    val isLoading: Boolean = false,
    val login: InputValue = InputValue(""),
    val loginValidationList: List<TextValidation> = emptyList(),
    val webContent: String = "",
    val isComeFromCheckout: Boolean? = false,
    val isComeFromBasket: Boolean? = false,
    val isSubscriberContractAccepted: Boolean = false,
    val shoppingCartCheckoutModelJson: String? = null
) : IViewState {
    // True as soon as one of the login validations matches the entered text.
    fun validate(): Boolean {
        login.isError()
        // With an empty validation list this returns false, whatever text was entered.
        return loginValidationList.any { it.validate.invoke(login.text) }
    }
}
