/*
 * Holds one immutable snapshot of the address information screen: loading flags, the customer's
 * addresses, the current selection, culture, modal state and phone mask. Every field has a
 * default, so an empty state needs no arguments.
 */
package com.zenlelor.profile.addressinformation

import com.zenlelor.base.IViewState
import com.zenlelor.localStorage.model.CultureModel
import com.zenlelor.network.address.responsemodel.CustomerAddressMobileModel

/**
 * As a data class, changes are made with copy, and equality compares every field.
 */
data class AddressInformationViewState(
    val isFullScreen: Boolean = false,
    val isLoading: Boolean = false,
    val list: List<CustomerAddressMobileModel> = listOf(),
    val name: String = "",
    val token: String = "",
    val cultureModel: CultureModel? = null,
    val selectedAddress: CustomerAddressMobileModel? = null,
    val selectedAddressId: String? = null,
    val selectedCargoId: String? = null,
    val modalState: AddressInformationModalStateEnum = AddressInformationModalStateEnum.Unknown,
    val addressUpdated: Boolean = false,
    val phoneNumberMask: String = "",
) : IViewState
