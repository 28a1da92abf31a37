/*
 * Holds the immutable screen state for changing an order's shipping or billing address, covering
 * the address list and selection, the modal, the OTP countdown and the phone validation data. The
 * derived properties below are initialized once at construction rather than being getters, so each
 * copy() with new fields recomputes them.
 */
package com.zenlelor.profile.orders.updateaddress

import com.zenlelor.base.IViewState
import com.zenlelor.profile.orders.model.OrderAddressTypeEnum
import com.zenlelor.profile.orders.model.OrderUpdateAddressUiModel

data class OrderUpdateAddressState(
    val isLoading: Boolean = false,
    val orderNo: Int? = null,
    val eon: String? = null,
    val addressList: List<OrderUpdateAddressUiModel>? = null,
    val isBillingAddressUpdatedAsTheSame: Boolean = true,
    val orderAddressTypeEnum: OrderAddressTypeEnum? = OrderAddressTypeEnum.SHIPPING,
    val isOtpEnabled: Boolean? = false,
    val selectedAddressIndex: Int? = null,
    val modalState: OrderUpdateAddressModalStateEnum = OrderUpdateAddressModalStateEnum.Unknown,
    val deletedAddress: OrderUpdateAddressUiModel? = null,
    val maxSmsSize: Int = 6,
    val otpErrorMessage: String? = null,
    val phoneNumberMask: String? = null,
    val phoneNumberRegex: String? = null,
    val timeLeft: Int = 0,
    val isRequestEnabled: Boolean = false,
    val phoneNumber: String? = null,
) : IViewState {

    /**
     * A null address type falls to the else branch and yields an empty key.
     */
    val getHeaderResourceKey
            : String = when (orderAddressTypeEnum) {
            OrderAddressTypeEnum.SHIPPING -> "order.update.shipping.address"
            OrderAddressTypeEnum.BILLING -> "order.update.billing.address"
            else -> ""
        }

    val getCheckboxText
            : String = when (orderAddressTypeEnum) {
            OrderAddressTypeEnum.SHIPPING -> "order.update.address.as.billing"
            OrderAddressTypeEnum.BILLING -> "order.update.address.as.shipping"
            else -> ""
        }

    /**
     * When the same-address checkbox is on, "2" is returned whatever the type; otherwise it is the
     * enum's typeId, or null when the type is null.
     */
    val getTypeIdForAddress
            : String? = if (isBillingAddressUpdatedAsTheSame) "2" else orderAddressTypeEnum?.typeId

    /**
     * Index 0 counts as a selection; only null disables the button.
     */
    val isButtonEnabled: Boolean = selectedAddressIndex != null
}
