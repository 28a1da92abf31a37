/*
 * Defines the closed set of events the address-information screen raises, each an IViewEvent
 * carrying only the data it needs: a navigation source, an optional address id, or an address
 * model.
 */
package com.zenlelor.profile.addressinformation

import com.zenlelor.base.IViewEvent
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.address.responsemodel.CustomerAddressMobileModel

sealed interface AddressInformationViewEvent : IViewEvent {
    data class OnNavigate(val navSources: NavSources) : AddressInformationViewEvent

    data class OnUpdateClick(val navSources: NavSources) : AddressInformationViewEvent

    data class OnBack(val addressId: String?) : AddressInformationViewEvent

    data class SetNewAddress(val address: CustomerAddressMobileModel) : AddressInformationViewEvent

    /**
     * As a data object it holds no data and has one shared instance.
     */
    data object OnDeleteAddress : AddressInformationViewEvent

    data class OnDeleteDialogShowClicked(val address: CustomerAddressMobileModel) : AddressInformationViewEvent
}
