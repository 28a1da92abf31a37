/*
 * Holds the immutable UI state for choosing a pickup store at checkout: city and district lists
 * with their selections, the stores found in stock, location permission and coordinates, and
 * contact-form inputs with their validation results. Every field is a val, so updating the screen
 * means building a new instance, for example with the generated copy. Fin-code validity is
 * computed from the stored string rather than kept as a separate field.
 */
package com.zenlelor.checkout.checkoutselectstore

import com.zenlelor.base.IViewState
import com.zenlelor.checkout.checkout.model.DeliveryModalTypeEnum
import com.zenlelor.checkout.checkout.model.InStockStoreUiModel
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation
import com.zenlelor.network.commonproduct.responseModel.CityDistrict
import com.google.android.gms.maps.model.LatLng

/**
 * Defaults describe the state before any data arrives: nothing loading, empty lists, no selection,
 * blank inputs, and isTurkey true while isEgypt is false.
 */
data class CheckoutSelectStoreState(
    val isLoading: Boolean = false,
    val cities: List<CityDistrict> = emptyList(),
    val districts: List<CityDistrict> = emptyList(),
    val selectedCity: CityDistrict? = null,
    val selectedDistrict: CityDistrict? = null,
    val inStockStores: List<InStockStoreUiModel>? = null,
    val selectedStore: InStockStoreUiModel? = null,
    val showStoreNotFound: Boolean = false,
    val nearStoreLoading: Boolean = false,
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
    // An empty code counts as valid; otherwise it must be 5 to 7 characters long.
    val isFinCodeValid: Boolean get() = finCode.isEmpty() || finCode.length in 5..7
    /**
     * This is always the exact negation of isFinCodeValid, so empty input shows no error; for
     * example, length 4 gives true, length 6 false, and length 8 true.
     */
    val isFinCodeError: Boolean get() = finCode.isNotEmpty() && finCode.length !in 5..7
}
