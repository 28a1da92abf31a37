/*
 * Immutable state for a stock-arrival notification form: the entered email and its validation
 * rules, loading flag, success and error messages, web-content dialog state, confirmation checkbox
 * and subscriber flag.
 */
package com.zenlelor.stockNotify

import com.zenlelor.base.IViewState
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation

data class StockNotifyState(
    val isLoading : Boolean = false,
    val email: InputValue = InputValue(text = ""),
    val emailValidationList: List<TextValidation> = emptyList(),
    val successMessage: String = "",
    val errorMessage: String = "",
    val dialogState : StockNotifyDialogState = StockNotifyDialogState.None,
    val isEmailConfirm : Boolean = false,
    val customerIsSubscriberEnabled : Boolean = false,
) : IViewState {

}
