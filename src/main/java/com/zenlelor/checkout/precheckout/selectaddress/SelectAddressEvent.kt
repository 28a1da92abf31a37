/*
 * Lists the actions the address-selection screen can raise; the view model forwards all but
 * RefreshAddressList unchanged to the view.
 */
package com.zenlelor.checkout.precheckout.selectaddress

import com.zenlelor.base.IViewEvent
import com.zenlelor.checkout.checkout.model.Address
import com.zenlelor.navigation.NavSources

sealed interface SelectAddressEvent : IViewEvent {
    data object OnBackPress : SelectAddressEvent
    data class OnSelectAddress(val address: Address) : SelectAddressEvent
    data class NavigateNext(val nav: NavSources) : SelectAddressEvent
    data object RefreshAddressList : SelectAddressEvent
}
