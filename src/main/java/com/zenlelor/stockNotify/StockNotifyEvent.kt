/*
 * Defines the events a stock-notify screen sends as IViewEvent values. They cover email input and
 * its confirmation, navigation, and a notify request for one product variant given as three
 * strings. The rest clear success or error messages and open or close a web-content dialog.
 */
package com.zenlelor.stockNotify

import com.zenlelor.base.IViewEvent
import com.zenlelor.components.input.InputValue
import com.zenlelor.navigation.NavSources

sealed interface StockNotifyEvent : IViewEvent {
    data class OnEmailChange(val email: InputValue) : StockNotifyEvent
    data class OnEmailConfirmChanged(val checked: Boolean) : StockNotifyEvent
    data class NavigateNext(val navigation: NavSources) : StockNotifyEvent
    data class SendNotify(
        val productVariantIndex: String,
        val productMatrixVariantIndex: String,
        val productLongCode: String
    ) : StockNotifyEvent

    data object ClearSuccessMessage : StockNotifyEvent
    data object ClearErrorMessage : StockNotifyEvent

    data class NavigateToWebContent(val type: Int) : StockNotifyEvent
    data object CloseWebViewDialog : StockNotifyEvent
}
