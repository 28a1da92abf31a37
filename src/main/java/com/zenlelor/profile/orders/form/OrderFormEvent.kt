/*
 * Lists the actions of a paged PDF order-form viewer as a sealed set of view events, so each event
 * can be matched exhaustively.
 */
package com.zenlelor.profile.orders.form

import com.zenlelor.base.IViewEvent

sealed class OrderFormEvent : IViewEvent {
    data class UpdateCurrentPage(val page: Int): OrderFormEvent()
    data object PreviousPage: OrderFormEvent()
    data object NextPage: OrderFormEvent()
    data object LoadPdf: OrderFormEvent()
    data object NavigateBack: OrderFormEvent()
}
