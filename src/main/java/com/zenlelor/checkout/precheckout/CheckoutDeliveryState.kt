/*
 * Holds the screen state for the pre-checkout delivery step: address and validation data, the
 * chosen delivery type, cargo prices and options for each type, market flags, phone format, cart
 * contents and location permission status. As a data class, a new state comes from copy() with
 * only the changed fields. Two computed properties derive screen behaviour from the stored values.
 */
package com.zenlelor.checkout.precheckout

import com.zenlelor.base.IViewState
import com.zenlelor.checkout.checkout.LoadingStates
import com.zenlelor.checkout.checkout.model.CheckoutAddress
import com.zenlelor.checkout.checkout.model.CheckoutValidationStateByOrder
import com.zenlelor.checkout.checkout.model.DeliveryTypeEnum
import com.zenlelor.checkout.checkout.model.InStockStoreUiModel
import com.zenlelor.checkout.precheckout.model.DeliveryOption
import com.zenlelor.localStorage.model.CultureModel
import com.zenlelor.network.shoppingCart.model.BasketPreviewResponse
import com.zenlelor.network.shoppingCart.model.ShoppingCartItem

/**
 * Every field has a default, so CheckoutDeliveryState() is a valid starting state: address
 * delivery selected, full screen, first page open, the Turkey flag true, and every price and
 * option null. The phone, country and estimatedDelivery fields are var, so they can change on an
 * existing instance. Because they sit in the primary constructor, such changes also alter equals
 * and hashCode.
 */
data class CheckoutDeliveryState(
    val isFullScreen: Boolean = true,
    val isLoading: Boolean? = null,
    val isPageOpenedFirst: Boolean = true,
    val screenTitle: String?=null,
    val isScanAndGoPage:Boolean=false,
    val checkoutAddress: CheckoutAddress = CheckoutAddress(),
    val checkoutValidationStateByOrder: CheckoutValidationStateByOrder = CheckoutValidationStateByOrder(),
    val isAddressOk: Boolean = false,
    val newAddressId: String? = null,
    val loadingStates: LoadingStates = LoadingStates(),
    val showValidationError: Boolean = false,

    // Delivery-related states
    val selectedDeliveryType: DeliveryTypeEnum = DeliveryTypeEnum.Address,
    val clickAndCollectEnabled: Boolean = false,
    val isPickupPointEnabled: Boolean = false,
    val selectedStore: InStockStoreUiModel? = null,
    val selectedPickupPoint: InStockStoreUiModel? = null,
    val selectedPickupPointCityId: String? = null,

    // Delivery prices
    val deliveryAddressCargoPrice: Double? = null,
    val deliveryStoreCargoPrice: Double? = null,
    val pickupCargoPrice: Double? = null,

    // Delivery options
    val addressDeliveryOption: DeliveryOption? = null,
    val storeDeliveryOption: DeliveryOption? = null,
    val pickupDeliveryOption: DeliveryOption? = null,

    val isLoggedIn: Boolean = false,
    val cultureModel: CultureModel? = null,
    val isAzerbaijan: Boolean? = false,
    val isTurkey: Boolean = true,

    var phoneNumberLength: Int? = null,
    var mobilePhoneMask: String? = null,
    var areaCode: String = "",
    var isMorocco: Boolean? = false,
    var isEgypt: Boolean? = false,
    var isKazakhstan: Boolean? = false,
    var isIraq: Boolean? = false,
    val isAuthTokenEmpty: Boolean = false,
    var estimatedDelivery: String? = null,
    val productImages: List<String> = emptyList(),
    val shoppingCartItemsJson: String? = null,
    val cartItems: List<ShoppingCartItem> = emptyList(),
    val basketPreviewModel: BasketPreviewResponse? = null,
    val isPermissionGranted: Boolean = false,
    val isLocationEnabled: Boolean = false
) : IViewState {

    // Shows the delivery section on every page except scan-and-go. For example, isScanAndGoPage =
    // true gives false.
    val isDeliveryVisible: Boolean
        get() = !isScanAndGoPage

    // Reads no other field, so it is true for every state.
    val isOrderCompleteButtonEnabled: Boolean
        get() = true
}
