/*
 * Events that the corporate-sales form sends to its view model. There is one event per edited
 * field, each carrying the new InputValue, plus a send click.
 */
package com.zenlelor.home.viewModel.corporateSales

import com.zenlelor.base.IViewEvent
import com.zenlelor.components.input.InputValue

sealed interface CorporateSalesViewEvent : IViewEvent {
    data class OnEmailChange(val email: InputValue) : CorporateSalesViewEvent
    data class OnDepartmentChange(val department: InputValue) : CorporateSalesViewEvent
    data class OnMessageChange(val message: InputValue) : CorporateSalesViewEvent
    data class OnNameChange(val name: InputValue) : CorporateSalesViewEvent
    data class OnFirmNameChange(val firmName: InputValue) : CorporateSalesViewEvent
    data class OnNumberChange(val number: InputValue) : CorporateSalesViewEvent
    /**
     * A data object, since sending carries no payload; one instance serves every click.
     */
    data object OnSendClicked : CorporateSalesViewEvent
}
