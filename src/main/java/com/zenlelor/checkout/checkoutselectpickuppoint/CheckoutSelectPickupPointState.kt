/*
 * Holds the screen state for choosing a pickup point: city and district lists with selections,
 * found pickup points and the chosen one, location permission and position, name and phone inputs
 * with validation rules and phone formatting, country flags and a fin code. Two computed
 * properties judge the fin code by its length alone.
 */
package com.zenlelor.checkout.checkoutselectpickuppoint

import com.zenlelor.base.IViewState
import com.zenlelor.checkout.checkout.model.DeliveryModalTypeEnum
import com.zenlelor.checkout.checkout.model.InStockStoreUiModel
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation
import com.zenlelor.network.commonproduct.responseModel.CityDistrict
import com.google.android.gms.maps.model.LatLng

/**
 * Every field has a default, so a bare instance is a usable starting state; pickupPoints alone
 * among the lists defaults to null, which keeps "no result yet" apart from an empty result.
 */
data class CheckoutSelectPickupPointState(
    val isLoading: Boolean = false,
    val cities: List<CityDistrict> = emptyList(),
    val districts: List<CityDistrict> = emptyList(),
    val selectedCity: CityDistrict? = null,
    val selectedDistrict: CityDistrict? = null,
    val pickupPoints: List<InStockStoreUiModel>? = null,
    val selectedPickupPoint: InStockStoreUiModel? = null,
    val showNotFound: Boolean = false,
    val nearPointLoading: Boolean = false,
    val selectedTabIndex: Int = 0,
    val deliveryModalType: DeliveryModalTypeEnum = DeliveryModalTypeEnum.NONE,
    val tabList: List<String> = emptyList(),
    val isPermissionGranted: Boolean = false,
    val isLocationEnabled: Boolean = false,
    val currentLocation: LatLng? = null,
    val userName: InputValue = InputValue(""),
    val userLastName: InputValue = InputValue(""),
    val userPhoneNumber: InputValue = InputValue(""),
    val needsUserInfo: Boolean = false,
    val userNameValidationList: List<TextValidation> = emptyList(),
    val userLastNameValidationList: List<TextValidation> = emptyList(),
    val userPhoneNumberValidationList: List<TextValidation> = emptyList(),
    val phoneMask: String = "",
    val phonePlaceHolder: String = "",
    val phoneNumberMask: String = "",
    val phoneNumberRegex: String = "",
    val phoneMaxLength: Int = 0,
    val isTurkey: Boolean = true,
    val isEgypt: Boolean = false,
    val finCode: String = "",
    val isFinCodeEnabled: Boolean = false
) : IViewState {
    /**
     * Only the length is checked, not the content: "1234" gives false and "123456" gives true.
     */
    val isFinCodeValid: Boolean
        get() {
            if (finCode.isEmpty()) return true // empty is allowed
            val len = finCode.length
            return len in 5..7 // a non-empty code must be 5-7 chars
        }

    /**
     * Always the negation of isFinCodeValid, so an empty code shows no error while an 8-character
     * code does.
     */
    val isFinCodeError: Boolean
        get() {
            val len = finCode.length
            return finCode.isNotEmpty() && len !in 5..7
        }
}
