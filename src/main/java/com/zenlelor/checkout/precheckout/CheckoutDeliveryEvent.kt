/*
 * Defines the closed set of view events for the checkout delivery step: choosing delivery type,
 * store, pickup point or address, setting map location and modal type, loading and validating
 * addresses, and navigating. Being sealed, the interface lets a Kotlin `when` over it be
 * exhaustive, so a new event must be handled wherever such a `when` exists.
 */
package com.zenlelor.checkout.precheckout

import com.zenlelor.base.IViewEvent
import com.zenlelor.checkout.checkout.model.Address
import com.zenlelor.checkout.checkout.model.DeliveryModalTypeEnum
import com.zenlelor.checkout.checkout.model.DeliveryTypeEnum
import com.zenlelor.navigation.NavSources
import com.google.android.gms.maps.model.LatLng

sealed interface CheckoutDeliveryEvent : IViewEvent {
    data object OnCheckLocationPermission : CheckoutDeliveryEvent

    data class OnDeliveryTypeChange(val deliveryType: DeliveryTypeEnum) : CheckoutDeliveryEvent

    data object NavigateToSelectStore : CheckoutDeliveryEvent

    data object NavigateToSelectPickupPoint : CheckoutDeliveryEvent

    /**
     * The store arrives as raw JSON text, so the receiver must parse it.
     */
    data class OnSelectedStoreFromNavigation(val storeJson: String) : CheckoutDeliveryEvent

    data class OnSelectedAddressChange(val address: Address) : CheckoutDeliveryEvent

    data object ContinueToPreview : CheckoutDeliveryEvent

    data object OnBackPress : CheckoutDeliveryEvent

    /**
     * Both callbacks default to no-ops, so senders may omit either one.
     */
    data class SetCustomerAddress(
        val onSuccess: () -> Unit = {},
        val onCompleted: () -> Unit = {}
    ) : CheckoutDeliveryEvent

    data class SetModalType(val type: DeliveryModalTypeEnum) : CheckoutDeliveryEvent

    data class SetLocation(
        val location: LatLng,
    ) : CheckoutDeliveryEvent

    data class SetLocationState(
        val data: Boolean
    ) : CheckoutDeliveryEvent

    /**
     * Only the FIN code is nullable; every other pickup field is required.
     */
    data class SetPickupPointAddress(
        val cityId: String,
        val warehouseId: String,
        val addressFirstName: String,
        val addressLastName: String,
        val addressMobilePhone: String,
        val addressFinCode: String?,
        val onCompleted: () -> Unit = {},
    ) : CheckoutDeliveryEvent

    data class SetClickAndCollectAddress(
        val storeId: String,
        val addressFirstName: String,
        val addressLastName: String,
        val addressMobilePhone: String,
    ) : CheckoutDeliveryEvent

    /**
     * Several parameters are nullable yet default to non-null values, so a receiver may see null,
     * which is distinct from the default.
     */
    data class GetAddressList(
        val orderIndex: Int? = 0,
        val onSuccess: () -> Unit = {},
        val isComeFromOnResume: Boolean? = false,
        val newAddressId: String? = null,
        val isBillAddressChecked: Boolean? = null,
        val onCompleted: () -> Unit = {},
    ) : CheckoutDeliveryEvent

    data object FocusAddress : CheckoutDeliveryEvent

    data object ValidateAddress : CheckoutDeliveryEvent

    data object SetAddressStateIsOk : CheckoutDeliveryEvent

    data class NavigateNext(
        val nav: NavSources
    ) : CheckoutDeliveryEvent
}
