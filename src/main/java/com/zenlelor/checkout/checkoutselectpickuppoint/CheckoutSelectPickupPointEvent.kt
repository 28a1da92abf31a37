/*
 * Declares the events a pickup-point selection view can emit, each a value holder implementing
 * IViewEvent. Form edits carry InputValue or String, map and filter changes carry LatLng,
 * CityDistrict, an index or a flag, and the two back-press events differ in whether they carry the
 * collected selection. Data classes give each event value equality.
 */
package com.zenlelor.checkout.checkoutselectpickuppoint

import com.zenlelor.base.IViewEvent
import com.zenlelor.checkout.checkout.model.DeliveryModalTypeEnum
import com.zenlelor.checkout.checkout.model.InStockStoreUiModel
import com.zenlelor.components.input.InputValue
import com.zenlelor.network.commonproduct.responseModel.CityDistrict
import com.google.android.gms.maps.model.LatLng

/**
 * The interface is not sealed, so a when over these events needs an else branch.
 */
interface CheckoutSelectPickupPointEvent : IViewEvent {
    data class OnSelectedPickupPointChange(val point: InStockStoreUiModel) : CheckoutSelectPickupPointEvent
    data class OnFinCodeChange(val finCode: String) : CheckoutSelectPickupPointEvent
    data class OnUserNameChanged(val value: InputValue) : CheckoutSelectPickupPointEvent
    data class OnUserLastNameChanged(val value: InputValue) : CheckoutSelectPickupPointEvent
    data class OnUserPhoneChanged(val value: InputValue) : CheckoutSelectPickupPointEvent
    data class SetSelectedCity(val city: CityDistrict) : CheckoutSelectPickupPointEvent
    data class SetSelectedDistrict(val district: CityDistrict) : CheckoutSelectPickupPointEvent
    data class SetLocation(val location: LatLng) : CheckoutSelectPickupPointEvent
    data class SetTabIndex(val index: Int) : CheckoutSelectPickupPointEvent
    data class SetLocationState(val enabled: Boolean) : CheckoutSelectPickupPointEvent
    data class SetModalType(val type: DeliveryModalTypeEnum) : CheckoutSelectPickupPointEvent
    data class GetNearbyPickupPoints(val location: LatLng) : CheckoutSelectPickupPointEvent
    data object OnCheckLocationPermission : CheckoutSelectPickupPointEvent
    /**
     * Only pickupPoint and cityId must be passed, though both may be null; finCode defaults to an
     * empty string and the user fields to null.
     */
    data class OnBackPressWithArgs(
        val pickupPoint: InStockStoreUiModel?,
        val cityId: String?,
        val finCode: String = "",
        val userName: String? = null,
        val userLastName: String? = null,
        val userPhoneNumber: String? = null
    ) : CheckoutSelectPickupPointEvent

    data object OnBackPress : CheckoutSelectPickupPointEvent
}
