/*
 * Says whether no dialog is shown or a web-view dialog with an Int type.
 */
package com.zenlelor.stockNotify

sealed class StockNotifyDialogState {
    data object None : StockNotifyDialogState()
    data class OpenWebViewDialog(var type: Int) : StockNotifyDialogState()
}
