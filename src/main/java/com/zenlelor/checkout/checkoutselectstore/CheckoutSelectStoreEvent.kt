/*
 * Defines the closed set of view events for the checkout store-selection screen, each a data class
 * carrying its payload or a data object carrying none. Because the interface is sealed, a `when`
 * over these events can be exhaustive without an else branch.
 */
package com.zenlelor.checkout.checkoutselectstore

import com.zenlelor.base.IViewEvent
import com.zenlelor.checkout.checkout.model.DeliveryModalTypeEnum
import com.zenlelor.checkout.checkout.model.DeliveryTypeEnum
import com.zenlelor.checkout.checkout.model.InStockStoreUiModel
import com.zenlelor.components.input.InputValue
import com.zenlelor.network.commonproduct.responseModel.CityDistrict
import com.google.android.gms.maps.model.LatLng

sealed interface CheckoutSelectStoreEvent : IViewEvent {
    /**
     * countyId may be null, so a request can name only a city. Type defaults to Store unless the
     * caller picks another delivery type.
     */
    data class GetStoreList(val cityId: String, val countyId: String?, val physicalStoreEnabled: Boolean = true, val type : DeliveryTypeEnum = DeliveryTypeEnum.Store) : CheckoutSelectStoreEvent
    data class GetNearbyStore(val location: LatLng, val type : DeliveryTypeEnum = DeliveryTypeEnum.Store) : CheckoutSelectStoreEvent
    /**
     * The name, last-name and phone events carry an InputValue, while the fin-code event carries a
     * plain String.
     */
    data class OnUserNameChanged(val value : InputValue) : CheckoutSelectStoreEvent
    data class OnUserLastNameChanged(val value : InputValue) : CheckoutSelectStoreEvent
    data class OnUserPhoneChanged(val value : InputValue) : CheckoutSelectStoreEvent
    data class OnFinCodeChange(val finCode : String) : CheckoutSelectStoreEvent
    /**
     * Payload-free events are data objects, so every instance is equal and they compare by type
     * alone.
     */
    data object OnCheckLocationPermission : CheckoutSelectStoreEvent
    data object OnBackPress : CheckoutSelectStoreEvent
    /**
     * Only the store argument is required, and it may be null. The fin code defaults to "" and the
     * user fields to null, so callers pass just what was filled in.
     */
    data class OnBackPressWithArgs(val store : InStockStoreUiModel?, val finCode : String = "", val userName : String? = null, val userLastName : String? = null, val userPhoneNumber : String? = null) : CheckoutSelectStoreEvent
    data class SetLocation(val location: LatLng) : CheckoutSelectStoreEvent
    data class SetLocationState(val enabled: Boolean) : CheckoutSelectStoreEvent
    data class SetModalType(val type : DeliveryModalTypeEnum) : CheckoutSelectStoreEvent
    data class SetSelectedCity(val city: CityDistrict) : CheckoutSelectStoreEvent
    data class SetSelectedDistrict(val district: CityDistrict) : CheckoutSelectStoreEvent
    /**
     * The index is passed through unchecked, so any range rule lies with the receiver.
     */
    data class SetStoreTabIndex(val index : Int) : CheckoutSelectStoreEvent
    /**
     * Unlike OnBackPressWithArgs, this event requires a non-null store.
     */
    data class OnSelectedStoreChange(val store : InStockStoreUiModel) : CheckoutSelectStoreEvent
}
