/*
 * Holds the addresses offered for selection and whether a reload is running.
 */
package com.zenlelor.checkout.precheckout.selectaddress

import com.zenlelor.base.IViewState
import com.zenlelor.checkout.checkout.model.Address

data class SelectAddressState(
    val addressList: List<Address> = emptyList(),
    val isLoading: Boolean = false
) : IViewState
