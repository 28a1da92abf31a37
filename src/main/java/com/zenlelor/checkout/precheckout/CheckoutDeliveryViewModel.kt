/*
 * Runs the checkout delivery step. It tracks which delivery type is chosen (address,
 * click-and-collect store or pickup point), sends that choice and its address to
 * ICheckoutRepository, and re-reads prices after each change. Requests go through the base class's
 * launch helper and are chained with onSuccess/onCompleted callbacks, so the order type is set
 * before the address and the address before getOrderSummary and getBasketPreview. Results land in
 * one CheckoutDeliveryState through setState, while navigation and focus requests go out as
 * CheckoutDeliveryEvent values. Selections from other screens arrive as JSON and are encoded again
 * for the preview screen.
 */
package com.zenlelor.checkout.precheckout

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zenlelor.analyser.Analyser
import com.zenlelor.analyser.FinalPriceCalculator
import com.zenlelor.analyser.amplitude.AmplitudeProduct
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.checkout.checkout.model.Address
import com.zenlelor.checkout.checkout.model.CheckoutAddress
import com.zenlelor.checkout.checkout.model.CheckoutValidationStateByOrder
import com.zenlelor.checkout.checkout.model.DeliveryMethod
import com.zenlelor.checkout.checkout.model.DeliveryTypeEnum
import com.zenlelor.checkout.checkout.model.InStockStoreUiModel
import com.zenlelor.checkout.checkout.model.toUiModel
import com.zenlelor.checkout.precheckout.model.DeliveryOption
import com.zenlelor.common.tracking.TrackingHelper
import com.zenlelor.components.input.TextValidation
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.extensions.safeGetTrue
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.getFullImageUrl
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.permissionmanager.PermissionManager
import com.zenlelor.localStorage.permissionmanager.PermissionStatusEnum
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.checkout.repository.ICheckoutRepository
import com.zenlelor.network.shoppingCart.model.ShoppingCartCheckoutModel
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import com.zenlelor.utility.safeAsync
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * Hilt supplies the constructor dependencies. savedStateHandle carries the cart passed in by
 * navigation. The repository, preference and analytics properties are shared by all the flows
 * below. The state and event types are fixed by the BaseViewModel type parameters.
 */
@HiltViewModel
class CheckoutDeliveryViewModel @Inject constructor(
    val checkoutRepo: ICheckoutRepository,
    val settingsPref: ISettingsSharedPref,
    val authManager: IAuthenticationSharedPref,
    val remoteConfig: IRemoteConfig,
    val firebaseService: FirebaseService,
    val amplitudeService: AmplitudeService,
    val analyser: Analyser,
    val trackingHelper: TrackingHelper,
    private val permissionManager: PermissionManager,
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel<CheckoutDeliveryState, CheckoutDeliveryEvent>() {

    /**
     * The state starts with isLoading true. The screen stays in loading until the init chain or a
     * delivery flow sets it back to false.
     */
    override fun createInitialState(): CheckoutDeliveryState = CheckoutDeliveryState(isLoading = true)

    /**
     * Setup runs in this order: guest-button flag, screen-view analytics, the cart from the saved
     * navigation arguments, then the network chain. The chain sets the order type to Address
     * before fetching addresses, because the completion of getAddressList sends the selected
     * address with setCustomerAddress and then reads prices for it.
     */
    init {
        // The guest login button is shown when there is no stored access token. isNullOrEmpty is
        // true for both a null and an empty token.
        setState {
            copy(
                isAuthTokenEmpty = authManager.accessToken.isNullOrEmpty().safeGetTrue(),
            )
        }

        // Logs the delivery-type screen view once per ViewModel instance, because init runs only
        // once.
        sendDeliveryTypeViewEvent()

        // The cart arrives as a JSON string under the shoppingCartCheckoutModelJson key. If the
        // key is absent, nothing in this block runs and the cart fields keep their initial values.
        savedStateHandle.get<String>("shoppingCartCheckoutModelJson")?.let {
            val shoppingCartCheckoutModel = try {
                // A malformed string is logged and treated as null. A bad argument therefore
                // leaves the cart fields empty instead of crashing the screen.
                Json.decodeFromString<ShoppingCartCheckoutModel?>(it)
            } catch (e: SerializationException) {
                sendLog(TimberTagsEnum.Error, "Error decoding JSON: ${e.message}")
                null
            }
            shoppingCartCheckoutModel?.let { model ->
                // cartItems original JSON string
                val shoppingCartItemsJson = try {
                    // The item list is re-encoded on its own because continueToPreview forwards
                    // shoppingCartItemsJson to the preview screen. If encoding fails, the error is
                    // logged and the value becomes an empty string.
                    Json.encodeToString(model.shoppingCartItems)
                } catch (e: SerializationException) {
                    sendLog(
                        TimberTagsEnum.Error,
                        "encodeToString:model = ${model.shoppingCartItems} ${e.message}"
                    )
                    ""
                }

                // estimatedDeliveryTime comes only from the first cart item. productImages holds
                // one full image URL per item, in cart order. A null item list gives empty
                // productImages and cartItems. cartItems is later used by
                // sendAddShippingInfoEvents.
                setState {
                    copy(
                        estimatedDelivery = model.shoppingCartItems?.firstOrNull()?.estimatedDeliveryTime,
                        productImages = model.shoppingCartItems?.map {
                            it.pictureName.getFullImageUrl()
                        } ?: emptyList(),
                        shoppingCartItemsJson = shoppingCartItemsJson,
                        cartItems = model.shoppingCartItems ?: emptyList()
                    )
                }
            }
        }

        // The nested callbacks fix the order: order type, then the address list, then prices. With
        // no address selected, prices are loaded directly below. With an address selected, the
        // completion of getAddressList runs setCustomerAddress and then prices. In both branches
        // isLoading is cleared only at the end of getBasketPreview. getCustomerCargoList runs
        // after the address list so that a guest's first address is already in state for name and
        // phone.
        setShoppingCartOrderType(
            DeliveryTypeEnum.Address,
            onCompleted = {
                getAddressList(
                    onCompleted = {
                        if (currentState.checkoutAddress.selectedAddress == null) {
                            // When no address is selected, the completion of getAddressList skips
                            // setCustomerAddress. So prices are loaded here and the loading flag
                            // is cleared here instead.
                            getOrderSummary(
                                onCompleted = {
                                    getBasketPreview(
                                        onCompleted = {
                                            setState {
                                                copy(
                                                    isLoading = false
                                                )
                                            }
                                        }
                                    )
                                }
                            )
                        }
                        getCustomerCargoList()
                    }
                )
            }
        )
    }

    /**
     * Maps the permission result to originalLocationChecked: true only for GRANTED, false for both
     * DENIED and PERMANENTLY_DENIED. It runs in viewModelScope, so it is cancelled with the
     * ViewModel.
     */
    internal fun checkLocationPermission() {
        viewModelScope.launch {
            when (permissionManager.checkLocationPermission()) {
                PermissionStatusEnum.GRANTED -> setState {
                    copy(
                        isPermissionGranted = true
                    )
                }

                PermissionStatusEnum.DENIED,
                PermissionStatusEnum.PERMANENTLY_DENIED -> setState {
                    copy(
                        isPermissionGranted = false
                    )
                }
            }
        }
    }


    /**
     * Builds the delivery method list and the validation rules for the contact form. Repository
     * cargo options come first, and a click-and-collect entry keyed by the Store guid is appended
     * last. If the repository yields null, the list stays null and no click-and-collect entry is
     * added. firstCargoId is the first entry's id, so an empty repository list makes it the
     * appended Store guid.
     */
    private fun getCustomerCargoList(onCompleted: () -> Unit = {}) {
        launch(
            block = {

                val cargoListDeferred = safeAsync { cargoListDeferred() }
                val cargoList = cargoListDeferred.await()?.toMutableList()

                // Adding click&collect delivery option

                cargoList?.add(
                    DeliveryMethod(
                        id = DeliveryTypeEnum.Store.guid,
                        name = localRemote("clickandcollect"),
                        isSelected = false,
                        deliveryTypeEnum = DeliveryTypeEnum.Store
                    )
                )

                // Mask
                val maskCount = if (ContentManager.regionsSettingModel?.phoneNumberFixLength.safeGet() > 0) {
                    // The phone digit count is phoneNumberFixLength when that is positive,
                    // otherwise the number of # characters in the phone mask. For example, a fixed
                    // length of 10 gives 10, and with no fixed length a mask of ### ### ## ## also
                    // gives 10.
                    ContentManager.regionsSettingModel?.phoneNumberFixLength.safeGet()
                } else {
                    // The same mask is used for display below, with every # replaced by x, so ###
                    // ### #### is shown as xxx xxx xxxx.
                    ContentManager.getPhoneNumberMask().safeGet().filter { it == '#' }.count()
                }

                val maskCountTemp =
                    settingsPref.cultureModel?.let {
                        // Egypt adds 2 for the prefix, so a 10-digit mask expects 12 characters.
                        // Other cultures, and a null culture model, keep maskCount. maskCountTemp
                        // drives both the length rule and extraPhoneMask.
                        if (it.isEgypt)
                            maskCount + 2 //for prefix length
                        else
                            maskCount
                    } ?: maskCount

                val maskString = ContentManager.getPhoneNumberMask().replace("#", "x")
                val isGuest = authManager.authModel == null
                val billingAddress = currentState.checkoutAddress.addressList?.firstOrNull()

                val firstName = if (isGuest)
                    billingAddress?.firstName
                else authManager.authModel?.firstName

                val lastName = if (isGuest)
                    billingAddress?.lastName
                else authManager.authModel?.lastName

                var mobilePhone = if (isGuest)
                    billingAddress?.mobilePhone ?: billingAddress?.phoneNumber
                else authManager.authModel?.phone

                setState {
                    // Each field gets TextValidation rules whose isError lambdas test the typed
                    // text. For phones, empty text fails, and any length other than maskCountTemp
                    // fails; @length in that message is replaced, ignoring case, by the number (12
                    // in the Egypt example). For Egypt the first two digits must also be 10, 11,
                    // 12 or 15, so 1012345678 passes and 1312345678 fails. Fin codes must match
                    // the region regex and be 5 to 7 characters long. Guests get name and phone
                    // from their first address, logged-in users from authModel.
                    copy(
                        checkoutAddress = checkoutAddress.copy(
                            selectedDeliveryType = DeliveryTypeEnum.Address,
                            cargoList = cargoList,
                            userName = firstName,
                            userLastName = lastName,
                            userPhoneNumber = mobilePhone,
                            firstCargoId = cargoList?.firstOrNull()?.id.safeGet(),
                            userNameValidationList = listOf(
                                TextValidation(
                                    message = localRemote(key = "name.error"),
                                    validate = { it.isEmpty() }
                                )
                            ),
                            userLastNameValidationList = listOf(
                                TextValidation(
                                    message = localRemote(key = "surname.error"),
                                    validate = { it.isEmpty() }
                                )
                            ),
                            userPhoneNumberValidationList = listOf(
                                TextValidation(
                                    message = localRemote(key = "mobilephone.v.empty"),
                                    validate = { it.isEmpty() }
                                ),
                                TextValidation(
                                    message = localRemote(key = "mobilephone.v.notvalidlength")
                                        .replace("@length",maskCountTemp.toString(), true),
                                    validate = {
                                        it.length != maskCountTemp
                                    }
                                ),
                                TextValidation(
                                    message = localRemote(key = "mobilephone.v.empty"),
                                    validate = {
                                        if (settingsPref.cultureModel?.isEgypt.safeGetFalse())
                                            it.take(2)
                                                .run { this !in listOf("10", "11", "12", "15") }
                                        else
                                            false
                                    }
                                )
                            ),
                            userFinCodeValidationList = listOf(
                                TextValidation(
                                    message = localRemote(key = "fincode.v.notvalid"),
                                    validate = {
                                        val regex = Regex(
                                            ContentManager.regionsSettingModel?.addressFinCodeRegex.safeGet()
                                                .replace(
                                                    "\\",
                                                    "\\"
                                                ) /*for regex format*/
                                        )
                                        !(it.matches(regex) &&
                                                it.length in 5..7)
                                    }
                                )
                            )
                        ),
                        clickAndCollectEnabled =
                        ContentManager.regionsSettingModel?.clickAndCollectEnabled.safeGetFalse(),
                        isPickupPointEnabled = ContentManager.regionsSettingModel?.pickupPointEnabled.safeGetFalse(),
                        isLoggedIn = authManager.customerId != null,
                        cultureModel = settingsPref.cultureModel,
                        isAzerbaijan = settingsPref.cultureModel?.let {
                            // The Azerbaijan and Türkiye flags go through safeGetFalse. The
                            // Morocco, Egypt, Kazakhstan and Iraq flags are stored as nullable
                            // values taken directly from the culture model.
                            it.isAzerbaijan
                        }.safeGetFalse(),
                        isTurkey = settingsPref.cultureModel?.let {
                            it.isTurkey
                        }.safeGetFalse(),
                        phoneNumberLength = maskCountTemp,
                        mobilePhoneMask = maskString,
                        areaCode = ContentManager.regionsSettingModel?.phoneAreaCodeMobile.safeGet(),
                        isMorocco = settingsPref.cultureModel?.isMorocco,
                        isEgypt = settingsPref.cultureModel?.isEgypt,
                        isKazakhstan = settingsPref.cultureModel?.isKazakhstan,
                        isIraq = settingsPref.cultureModel?.isIraq
                    )
                }
                onCompleted()
            }
        )
    }

    /**
     * Reads the shopping summary and stores the tax-inclusive cargo price for each delivery type,
     * so the screen can show all three prices whatever type is chosen. A null response or null
     * cargo sets all three to null. onFinallyError is empty, so no state is reset on error.
     * onCompleted is handed to launch, and callers use it to chain getBasketPreview after this.
     */
    fun getOrderSummary(onCompleted: () -> Unit = {}) {
        launch(
            block = {
                val orderSummaryResponse = checkoutRepo.getShoppingSummary()

                setState {
                    copy(
                        deliveryAddressCargoPrice = orderSummaryResponse?.cargo?.cargoRegularOrderPriceInclTax,
                        deliveryStoreCargoPrice = orderSummaryResponse?.cargo?.cargoClickAndCollectPriceInclTax,
                        pickupCargoPrice = orderSummaryResponse?.cargo?.cargoPickupPointPriceInclTax
                    )
                }
            },
            onError = {},
            onCompleted = onCompleted
        )
    }

    /**
     * Turns the basket preview into a DeliveryOption and writes it only into the slot of the
     * currently selected delivery type; the other two slots are kept. Callers therefore set
     * selectedDeliveryType before calling this. isNonPayable is true only when cargoPrice equals
     * 0.0, so a null price counts as payable. On error, basketPreviewModel is cleared but the
     * option slots are kept.
     */
    fun getBasketPreview(onCompleted: () -> Unit = {}) {
        launch(
            block = {
                val basketPreviewModelResponse = checkoutRepo.getBasketPreview()

                val deliveryOption = DeliveryOption(
                    isCargoFree = basketPreviewModelResponse?.cargoPrice == 0.0,
                    cargoPrice = basketPreviewModelResponse?.cargoPrice,
                    cargoPriceText = basketPreviewModelResponse?.cargoPrice?.getPriceWithCurrency(),
                    basketPreviewModelResponse?.estimatedDate,
                    campaignText = basketPreviewModelResponse?.campaingText
                )

                setState {
                    // For example, with Store selected, a free-cargo preview sets
                    // storeDeliveryOption with isNonPayable true and leaves addressDeliveryOption
                    // and pickupDeliveryOption unchanged.
                    copy(
                        addressDeliveryOption = if (selectedDeliveryType == DeliveryTypeEnum.Address) {
                            deliveryOption
                        } else {
                            addressDeliveryOption
                        },

                        storeDeliveryOption = if (selectedDeliveryType == DeliveryTypeEnum.Store) {
                            deliveryOption
                        } else {
                            storeDeliveryOption
                        },

                        pickupDeliveryOption = if (selectedDeliveryType == DeliveryTypeEnum.PickupPoint) {
                            deliveryOption
                        } else {
                            pickupDeliveryOption
                        },
                        basketPreviewModel = basketPreviewModelResponse
                    )
                }
            },
            onError = {
                setState {
                    copy(
                        basketPreviewModel = null
                    )
                }
            },
            onCompleted = onCompleted
        )
    }

    /**
     * Sends the pickup-point warehouse and contact details to the repository, then sets
     * isAddressStateOk and calls onCompleted, both inside the launch block. This makes onCompleted
     * follow the request. Callers here pass null for addressFinCode, except the
     * SetPickupPointAddress event, which forwards its own value.
     */
    fun setPickupPointAddress(
        cityId: String,
        warehouseId: String,
        addressFirstName: String,
        addressLastName: String,
        addressMobilePhone: String,
        addressFinCode: String?,
        onCompleted: () -> Unit = {}
    ) {
        launch(
            block = {
                checkoutRepo.setPickupPointAddress(
                    cityId,
                    warehouseId,
                    addressFirstName,
                    addressLastName,
                    addressMobilePhone,
                    addressFinCode
                )

                // Set state if address change is valid
                setAddressStateIsOk()
                onCompleted()
            }
        )
    }

    /**
     * Only ever sets isAddressStateOk to true. Nothing in this class sets it back to false.
     */
    fun setAddressStateIsOk() {
        setState {
            copy(
                isAddressOk = true
            )
        }
    }

    /**
     * Tells the repository which delivery type the cart uses, sending the enum's guid. onSuccess
     * runs inside the block right after the request, while onCompleted is handed to launch. Every
     * caller in this class chains on onCompleted.
     */
    private fun setShoppingCartOrderType(
        deliveryType: DeliveryTypeEnum,
        onSuccess: () -> Unit = {},
        onCompleted: () -> Unit = {}
    ) {
        launch(
            block = {
                checkoutRepo.setShoppingCartOrderType(id = deliveryType.guid)


                onSuccess()
            },
            onCompleted = onCompleted
        )
    }

    /**
     * There are two paths. Choosing the type that is already selected sends no request and only
     * navigates to pick the missing piece: the address form, the store list or the pickup-point
     * list. Choosing a new type first sets isLoading and selectedDeliveryType, which
     * getBasketPreview needs to fill the right slot. It then sets the order type on the server and
     * refreshes prices. If the matching selection exists, it is sent again and prices are read
     * again; otherwise loading stops and the user is sent to choose one.
     */
    fun onDeliveryTypeChange(deliveryType: DeliveryTypeEnum) {
        if (currentState.selectedDeliveryType == deliveryType) {
            // Even if the delivery type is the same, we need to validate that the corresponding section has data
            when (deliveryType) {
                DeliveryTypeEnum.Address -> {
                    if (currentState.checkoutAddress.selectedAddress == null) {
                        setEvent(CheckoutDeliveryEvent.NavigateNext(NavSources.NavAddressFormScreen()))
                    }
                }
                DeliveryTypeEnum.Store -> {
                    if (currentState.selectedStore == null) {
                        setEvent(CheckoutDeliveryEvent.NavigateToSelectStore)
                    }
                }
                DeliveryTypeEnum.PickupPoint -> {
                    if (currentState.selectedPickupPoint == null) {
                        setEvent(CheckoutDeliveryEvent.NavigateToSelectPickupPoint)
                    }
                }
                else -> {}
            }
            // Returns early so a repeated tap triggers no order-type request and no loading state.
            return
        } else {
            setState { copy(isLoading = true, selectedDeliveryType = deliveryType) }

            when (deliveryType) {

                DeliveryTypeEnum.Address -> {
                    // Address type: with a selected address, setCustomerAddress sends it again and
                    // refreshes prices on success. Its onCompleted also clears isLoading, which
                    // covers the case where setCustomerAddress skips the request because a billing
                    // or address id is empty. Without a selected address, prices are refreshed for
                    // the bare type and the address form opens.
                    setShoppingCartOrderType(
                        deliveryType = DeliveryTypeEnum.Address,
                        onCompleted = {
                            if (currentState.checkoutAddress.selectedAddress != null) {
                                setCustomerAddress(
                                    onSuccess = {
                                        getOrderSummary(
                                            onCompleted = {
                                                getBasketPreview(
                                                    onCompleted = {
                                                        setState { copy(isLoading = false) }
                                                    }
                                                )
                                            }
                                        )
                                    },
                                    onCompleted = {
                                        setState { copy(isLoading = false) }
                                    }
                                )
                            } else {
                                getOrderSummary(
                                    onCompleted = {
                                        getBasketPreview(
                                            onCompleted = {
                                                setState { copy(isLoading = false) }
                                                setEvent(CheckoutDeliveryEvent.NavigateNext(NavSources.NavAddressFormScreen()))
                                            }
                                        )
                                    }
                                )
                            }
                        }
                    )
                }
                DeliveryTypeEnum.Store -> {
                    // Store type: prices are read once for the type alone. If a store was already
                    // picked, the click-and-collect address is then sent with the stored contact
                    // details (trimmed), and prices are read a second time so they reflect the
                    // store. A null store id is sent as an empty string.
                    setShoppingCartOrderType(
                        deliveryType = DeliveryTypeEnum.Store,
                        onCompleted = {
                            getOrderSummary(
                                onCompleted = {
                                     getBasketPreview(
                                        onCompleted = {
                                            currentState.selectedStore?.let { store ->
                                                setClickAndCollectAddress(
                                                    storeId = store.id ?: "",
                                                    addressFirstName = currentState.checkoutAddress.userName.safeGet().trim(),
                                                    addressLastName = currentState.checkoutAddress.userLastName.safeGet().trim(),
                                                    addressMobilePhone = currentState.checkoutAddress.userPhoneNumber.safeGet().trim(),
                                                    onSuccess = {
                                                            getOrderSummary(
                                                                onCompleted = {
                                                                     getBasketPreview(
                                                                        onCompleted = {
                                                                            setState { copy(isLoading = false) }
                                                                        }
                                                                    )
                                                                }
                                                            )
                                                    }
                                                )
                                            } ?: run {
                                                // No store is chosen yet, so loading stops and the
                                                // screen is asked to open store selection.
                                                setState { copy(isLoading = false) }
                                                setEvent(CheckoutDeliveryEvent.NavigateToSelectStore)
                                            }
                                        }
                                    )
                                }
                            )
                        }
                    )
                }
                DeliveryTypeEnum.PickupPoint -> {
                    // Pickup point type: same shape as Store, but the address is sent again only
                    // when both the pickup point and a non-empty city id are known.
                    // setPickupPointAddress continues on onCompleted and sends no fin code.
                    setShoppingCartOrderType(
                        deliveryType = DeliveryTypeEnum.PickupPoint,
                        onCompleted = {
                            getOrderSummary(
                                onCompleted = {
                                    getBasketPreview(
                                        onCompleted = {
                                            val city = currentState.selectedPickupPoint
                                            val cityId = currentState.selectedPickupPointCityId

                                            if (city != null && !cityId.isNullOrEmpty()) {
                                                setPickupPointAddress(
                                                    cityId = cityId,
                                                    warehouseId = city.id ?: "",
                                                    addressFirstName = currentState.checkoutAddress.userName.safeGet().trim(),
                                                    addressLastName = currentState.checkoutAddress.userLastName.safeGet().trim(),
                                                    addressMobilePhone = currentState.checkoutAddress.userPhoneNumber.safeGet().trim(),
                                                    addressFinCode = null,
                                                    onCompleted = {
                                                            getOrderSummary(
                                                                onCompleted = {
                                                                    getBasketPreview(
                                                                        onCompleted = {
                                                                            setState { copy(isLoading = false) }
                                                                        }
                                                                    )
                                                                }
                                                            )
                                                    }
                                                )
                                            } else {
                                                // Without both values the address cannot be set, so
                                                // the user is sent to pick a pickup point.
                                                setState { copy(isLoading = false) }
                                                setEvent(CheckoutDeliveryEvent.NavigateToSelectPickupPoint)
                                            }
                                        }
                                    )
                                }
                            )
                        }
                    )
                }
                else -> {
                    // Any other delivery type only clears the loading flag set above.
                    setState {
                        copy(
                            isLoading = false
                        )
                    }
                }
            }
        }
    }

    /**
     * Handles a store chosen on another screen. JSON that fails to decode, or decodes to null, is
     * logged and ignored with no state change. Non-blank name, surname or phone arguments replace
     * the stored contact after trimming; blank or null ones keep the existing value, so a userName
     * of two spaces leaves userName unchanged. selectedDeliveryType is not changed here. The
     * method stores the store, hides the address error and sends the click-and-collect address.
     */
    fun onSelectedStoreFromNavigation(
        storeJson: String,
        userName: String? = null,
        userLastName: String? = null,
        userPhone: String? = null
    ) {
        val store = try {
            Json.decodeFromString<InStockStoreUiModel?>(storeJson)
        } catch (e: SerializationException) {
            sendLog(TimberTagsEnum.Error, "Error decoding JSON: ${e.message}")
            null
        }

        store?.let {
            // Update checkoutAddress with user info if provided
            if (!userName.isNullOrBlank() || !userLastName.isNullOrBlank() || !userPhone.isNullOrBlank()) {
                setState {
                    copy(
                        checkoutAddress = checkoutAddress.copy(
                            userName = userName?.trim()?.takeIf { it.isNotBlank() } ?: checkoutAddress.userName,
                            userLastName = userLastName?.trim()?.takeIf { it.isNotBlank() } ?: checkoutAddress.userLastName,
                            userPhoneNumber = userPhone?.trim()?.takeIf { it.isNotBlank() } ?: checkoutAddress.userPhoneNumber
                        )
                    )
                }
            }

            setState {
                copy(
                    isLoading = true,
                    showValidationError = false,
                    selectedStore = store
                )
            }

            // Name and phone are read from currentState.checkoutAddress, where the update above
            // merges any new values. Prices are refreshed only on success, and isLoading is
            // cleared only at the end of that chain.
            setClickAndCollectAddress(
                storeId = store.id ?: "",
                addressFirstName = currentState.checkoutAddress.userName.safeGet().trim(),
                addressLastName = currentState.checkoutAddress.userLastName.safeGet().trim(),
                addressMobilePhone = currentState.checkoutAddress.userPhoneNumber.safeGet().trim(),
                onSuccess = {
                    getOrderSummary(
                        onCompleted = {
                             getBasketPreview(
                                onCompleted = {
                                    setState { copy(isLoading = false) }
                                }
                            )
                        }
                    )
                }
            )
        }
    }

    /**
     * Sends the store and contact details to the repository. It then marks the order validation
     * state as valid, runs onSuccess and emits FocusAddress, all inside the launch block. If the
     * request throws, none of these steps runs, including the caller's onSuccess chain.
     */
    fun setClickAndCollectAddress(
        storeId: String,
        addressFirstName: String,
        addressLastName: String,
        addressMobilePhone: String,
        onSuccess: () -> Unit = {}
    ) {
        launch(
            block = {
                checkoutRepo.setClickAndCollectAddress(
                    storeId = storeId,
                    addressFirstName = addressFirstName,
                    addressLastName = addressLastName,
                    addressMobilePhone = addressMobilePhone
                )

                // Set state if address change is valid
                setState {
                    copy(
                        checkoutValidationStateByOrder = CheckoutValidationStateByOrder(true)
                    )
                }

                onSuccess()
                setEvent(CheckoutDeliveryEvent.FocusAddress)
            }
        )
    }

    /**
     * Routes UI events. Navigation events are re-emitted unchanged through setEvent for the screen
     * to handle; the others call the matching method with the event's fields.
     * OnSelectedStoreFromNavigation passes only the JSON, so on that path the contact fields keep
     * their current values.
     */
    override fun onTriggerEvent(event: CheckoutDeliveryEvent) {
        when (event) {
            is CheckoutDeliveryEvent.OnBackPress -> setEvent(event)
            is CheckoutDeliveryEvent.NavigateNext -> setEvent(event)
            is CheckoutDeliveryEvent.ContinueToPreview -> continueToPreview()
            is CheckoutDeliveryEvent.NavigateToSelectStore -> setEvent(event)
            is CheckoutDeliveryEvent.NavigateToSelectPickupPoint -> setEvent(event)
            is CheckoutDeliveryEvent.OnDeliveryTypeChange -> onDeliveryTypeChange(event.deliveryType)
            is CheckoutDeliveryEvent.GetAddressList -> getAddressList(
                orderIndex = event.orderIndex,
                onSuccess = event.onSuccess,
                isComeFromOnResume = event.isComeFromOnResume,
                newAddressId = event.newAddressId,
                isBillAddressChecked = event.isBillAddressChecked,
                onCompleted = event.onCompleted
            )

            is CheckoutDeliveryEvent.OnSelectedAddressChange -> onSelectedAddressChange(event.address)
            is CheckoutDeliveryEvent.ValidateAddress -> validateAddress()
            is CheckoutDeliveryEvent.SetCustomerAddress -> {
                setCustomerAddress(
                    onSuccess = event.onSuccess,
                    onCompleted = event.onCompleted
                )
            }

            is CheckoutDeliveryEvent.SetAddressStateIsOk -> setAddressStateIsOk()
            is CheckoutDeliveryEvent.SetModalType -> {
                // Only the modal type inside checkoutAddress changes; the rest of the address
                // state is copied unchanged.
                setState {
                    copy(
                        checkoutAddress = checkoutAddress.copy(
                            deliveryModalType = event.type
                        )
                    )
                }
            }
            is CheckoutDeliveryEvent.OnSelectedStoreFromNavigation -> {
                onSelectedStoreFromNavigation(
                    storeJson = event.storeJson
                )
            }
            is CheckoutDeliveryEvent.SetClickAndCollectAddress -> {
                setClickAndCollectAddress(
                    storeId = event.storeId,
                    addressFirstName = event.addressFirstName,
                    addressLastName = event.addressLastName,
                    addressMobilePhone = event.addressMobilePhone
                )
            }

            is CheckoutDeliveryEvent.SetPickupPointAddress -> {
                setPickupPointAddress(
                    cityId = event.cityId,
                    warehouseId = event.warehouseId,
                    addressFirstName = event.addressFirstName,
                    addressLastName = event.addressLastName,
                    addressMobilePhone = event.addressMobilePhone,
                    addressFinCode = event.addressFinCode,
                    onCompleted = event.onCompleted
                )
            }
            is CheckoutDeliveryEvent.FocusAddress -> setEvent(CheckoutDeliveryEvent.FocusAddress)
            is CheckoutDeliveryEvent.OnCheckLocationPermission -> {
                checkLocationPermission()
            }
            is CheckoutDeliveryEvent.SetLocationState -> {
                // The received flag is stored as isLocationEnabled. SetLocation instead writes cargoLocation
                // inside checkoutAddress.
                setState {
                    copy(
                        isLocationEnabled = event.data
                    )
                }
            }
            is CheckoutDeliveryEvent.SetLocation -> {
                setState {
                    copy(
                        checkoutAddress = checkoutAddress.copy(
                            currentLocation = event.location
                        )
                    )
                }
            }
        }
    }

    /**
     * Analytics are sent before validation, so they fire on every press, valid or not. A selection
     * is valid when the current type has its choice: an address, a store, or a pickup point plus
     * valid pickup contact info. Any other type is invalid. A valid selection navigates to the
     * preview with the images, the delivery type guid, the store or pickup point as JSON, the
     * pickup city id and the cart items JSON. An invalid one shows the address error and asks the
     * screen to focus the address area.
     */
    private fun continueToPreview() {

        sendAddShippingInfoEvents()

        val isValid = when (currentState.selectedDeliveryType) {
            DeliveryTypeEnum.Address -> currentState.checkoutAddress.selectedAddress != null
            DeliveryTypeEnum.Store -> currentState.selectedStore != null
            DeliveryTypeEnum.PickupPoint -> currentState.selectedPickupPoint != null
                    && currentState.checkoutAddress.isPickupUserInfoValid()

            else -> false
        }

        if (isValid) {
            setEvent(
                CheckoutDeliveryEvent.NavigateNext(
                    NavSources.NavCheckoutPreviewScreen(
                        productImagesJson = try {
                            // Each encoding failure is logged and replaced with an empty string,
                            // so navigation still happens. A null store or pickup point is passed
                            // as null, not encoded.
                            Json.encodeToString(currentState.productImages)
                        } catch (e: SerializationException) {
                            sendLog(
                                TimberTagsEnum.Error,
                                "encodeToString:model = ${currentState.productImages} ${e.message}"
                            )
                            ""
                        },
                        selectedDeliveryTypeGuid = currentState.selectedDeliveryType.guid,
                        selectedStoreJson = currentState.selectedStore?.let {
                            try {
                                Json.encodeToString(it)
                            } catch (e: SerializationException) {
                                sendLog(
                                    TimberTagsEnum.Error,
                                    "encodeToString:model = $it ${e.message}"
                                )
                                ""
                            }
                        },
                        selectedPickupPointJson = currentState.selectedPickupPoint?.let {
                            try {
                                Json.encodeToString(it)
                            } catch (e: SerializationException) {
                                sendLog(
                                    TimberTagsEnum.Error,
                                    "encodeToString:model = $it ${e.message}"
                                )
                                ""
                            }
                        },
                        selectedPickupPointCityId = currentState.selectedPickupPointCityId,
                        shoppingCartItemsJson = currentState.shoppingCartItemsJson
                    )
                )
            )
        } else {
            setState {
                copy(
                    showValidationError = true
                )
            }

            setEvent(
                CheckoutDeliveryEvent.FocusAddress
            )
        }
    }

    /**
     * Runs the same checks as continueToPreview, with two differences. It keys on
     * checkoutAddress.selectedDeliveryType, which getCustomerCargoList sets to Address, rather
     * than the top-level selectedDeliveryType. It also skips the pickup contact check. Any other
     * type returns false.
     */
    fun validateAddress(): Boolean {
        return when (currentState.checkoutAddress.selectedDeliveryType) {

            DeliveryTypeEnum.Address -> currentState.checkoutAddress.selectedAddress != null
            DeliveryTypeEnum.Store -> currentState.selectedStore != null
            DeliveryTypeEnum.PickupPoint -> currentState.selectedPickupPoint != null

            else -> false
        }
    }

    /**
     * Sends the chosen address only when both billingAddressId and the selected address id are
     * non-empty; otherwise it sends no request and calls onCompleted at once. The selected address
     * id is sent as cargoId, and a null firstCargoId as an empty string. onSuccess runs only when
     * the response reports isSuccess, while onCompleted is handed to launch. Callers that need
     * prices refreshed attach that to onSuccess.
     */
    fun setCustomerAddress(onSuccess: () -> Unit = {}, onCompleted: () -> Unit = {}) {
        if (currentState.checkoutAddress.billingAddressId.isNotEmpty() &&
            !currentState.checkoutAddress.selectedAddress?.id.isNullOrEmpty()
        ) {
            launch(
                block = {
                    val response = checkoutRepo.setCustomerOrderAddress(
                        billingAddressId = currentState.checkoutAddress.billingAddressId,
                        shippingAddressId = currentState.checkoutAddress.selectedAddress?.id ?: "",
                        cargoLocationId = currentState.checkoutAddress.firstCargoId ?: ""
                    )

                    if (response.isSuccess) {
                        onSuccess()
                    }
                },
                onCompleted = onCompleted
            )
        } else {
            onCompleted()
        }
    }

    /**
     * Loads the customer's addresses for orderIndex and merges them into checkoutAddress. On the
     * scan-and-go page no request is made and only onCompleted runs. A call made on resume first
     * sets isLoading and the resume loading flag.
     */
    fun getAddressList(
        orderIndex: Int? = 0,
        onSuccess: () -> Unit = {},
        isComeFromOnResume: Boolean? = false,
        newAddressId: String? = null,
        isBillAddressChecked: Boolean? = null,
        onCompleted: () -> Unit = {}
    ) {

        if (!currentState.isScanAndGoPage) {
            if (isComeFromOnResume == true) {
                setState {
                    copy(
                        isLoading = true,
                        loadingStates = loadingStates.copy(
                            isAddressListOnResumeLoading = true
                        )
                    )
                }
            }
            launch(
                block = {
                    // Get updated address list
                    val addressListResponse = checkoutRepo.getAddressList(orderIndex)
                    // Get mapped address list
                    val updatedAddressList: CheckoutAddress? = addressListResponse?.toUiModel(
                        checkoutAddress = currentState.checkoutAddress,
                        newAddressId = newAddressId
                    )
                    updatedAddressList?.let {
                        // Get mutable list of addresses
                        val addressListMutable = updatedAddressList.addressList?.toMutableList()
                            ?: mutableListOf()

                        // Determine the selected address (selected, newly added, or first in the list)
                        val selectedAddress = updatedAddressList.selectedAddress
                            ?: addressListMutable.firstOrNull()

                        // Update isSelected flag for each address
                        addressListMutable.forEach {
                            // Exactly one address ends up flagged: the mapped selection, or else
                            // the first address. For example, addresses A, B and C with no mapped
                            // selection leave A selected and B and C not. An empty list leaves
                            // selectedAddress null.
                            it.isSelected = it.id == selectedAddress?.id
                        }

                        val stateAddress = updatedAddressList.copy(
                            addressList = addressListMutable,
                            selectedAddress = selectedAddress
                        )

                        // An explicit isBillAddressChecked argument wins; otherwise the mapped
                        // value is kept through safeGetTrue. newAddressId is stored as passed,
                        // including null, and the validation state is marked valid.
                        setState {
                                copy(
                                    checkoutAddress = stateAddress.copy(
                                        isBillAddressChecked = isBillAddressChecked
                                            ?: stateAddress.isBillAddressChecked.safeGetTrue()
                                    ),
                                    checkoutValidationStateByOrder = checkoutValidationStateByOrder.copy(
                                        true
                                    ),
                                    newAddressId = newAddressId
                                )
                        }
                        // onSuccess runs only when the response maps to a non-null address state.
                        // A null response skips both the state update and onSuccess.
                        onSuccess()
                    }
                },
                onCompleted = {
                    onCompleted()

                    if (currentState.checkoutAddress.selectedAddress != null) {
                        // The caller's onCompleted runs first. Then, if an address is selected, it
                        // is sent and prices are refreshed, and isLoading and the resume loading
                        // flag are cleared at the end of that chain, or at once if the address is
                        // not set.
                        // With no selected address a resume call clears these flags here; init
                        // clears isLoading itself in that case.
                        setAddressAndRefreshPrices(clearIsLoading = true)
                    } else if (isComeFromOnResume == true) {
                        setState {
                            copy(
                                isLoading = false,
                                loadingStates = loadingStates.copy(
                                    isAddressListOnResumeLoading = false
                                )
                            )
                        }
                    }
                }
            )
        } else {
            // Scan-and-go skips loading but still calls onCompleted, so the caller's chain
            // continues.
            onCompleted()
        }
    }

    /**
     * Moves the chosen address to the front of the list and selects it. toMutableList copies the
     * list but not the Address objects, so isSelected is also changed on the instances the current
     * state already holds. For example, list A, B, C with choice C becomes C, A, B with only C
     * selected. A null list returns at once, and an address whose id is not in the list changes
     * nothing.
     */
    fun onSelectedAddressChange(address: Address) {
        val addressResponse = currentState.checkoutAddress
        val delivery = addressResponse.addressList?.toMutableList() ?: return
        val index = delivery.indexOfFirst { it.id == address.id }
        if (index != -1) {
            delivery.add(0, delivery.removeAt(index))
            delivery.forEach { item ->
                item.isSelected = item.id == address.id
            }

            // Save last selected city to check if the city changes
            settingsPref.setLastSelectedCheckoutCity(address.cityName)

            // The city is saved in settings before this update. After it, the order type is set to
            // Address, the address is sent and prices are refreshed, in that order. The resume
            // loading flag is cleared when getBasketPreview completes, or when the address is not set.
            setState {
                copy(
                    checkoutAddress = addressResponse.copy(
                        addressList = delivery,
                        selectedAddress = address
                    ),

                    checkoutValidationStateByOrder = checkoutValidationStateByOrder.copy(true),
                    loadingStates = loadingStates.copy(
                        isAddressListOnResumeLoading = true
                    )
                )
            }
            setShoppingCartOrderType(
                deliveryType = DeliveryTypeEnum.Address,
                onCompleted = {
                    setAddressAndRefreshPrices(clearIsLoading = false)
                }
            )
        }
    }

    /**
     * Sends the selected address and then refreshes the order summary and the basket preview. The
     * resume loading flag, and isLoading when clearIsLoading is set, are cleared at the end of that
     * chain, or at once when the address is not set.
     */
    private fun setAddressAndRefreshPrices(clearIsLoading: Boolean) {
        val endLoading = {
            setState {
                copy(
                    isLoading = if (clearIsLoading) false else isLoading,
                    loadingStates = loadingStates.copy(isAddressListOnResumeLoading = false)
                )
            }
        }
        var isAddressSet = false
        setCustomerAddress(
            onSuccess = {
                isAddressSet = true
                getOrderSummary(onCompleted = { getBasketPreview(onCompleted = endLoading) })
            },
            onCompleted = { if (!isAddressSet) endLoading() }
        )
    }

    /**
     * Same flow as onSelectedAddressChange, for an address passed as JSON from another screen; it
     * also hides the address error. A decode failure is logged and ignored. When the current list
     * is null, the return inside let leaves the whole function, because let is inline.
     */
    fun onSelectedAddressChangeJson(addressJson: String) {
        val address = try {
            Json.decodeFromString<Address?>(addressJson)
        } catch (e: SerializationException) {
            sendLog(TimberTagsEnum.Error, "Error decoding JSON: ${e.message}")
            null
        }

        address?.let { addr ->
            val addressResponse = currentState.checkoutAddress
            val delivery = addressResponse.addressList?.toMutableList() ?: return
            val index = delivery.indexOfFirst { it.id == addr.id }
            if (index != -1) {
                delivery.add(0, delivery.removeAt(index))
                delivery.forEach { item ->
                    item.isSelected = item.id == addr.id
                }

                // Save last selected city to check if the city changes
                settingsPref.setLastSelectedCheckoutCity(addr.cityName)

                setState {
                    copy(
                        checkoutAddress = addressResponse.copy(
                            addressList = delivery,
                            selectedAddress = addr
                        ),
                        checkoutValidationStateByOrder = checkoutValidationStateByOrder.copy(true),
                        loadingStates = loadingStates.copy(
                            isAddressListOnResumeLoading = true
                        ),
                        showValidationError = false
                    )
                }
                setShoppingCartOrderType(
                    deliveryType = DeliveryTypeEnum.Address,
                    onCompleted = {
                        setAddressAndRefreshPrices(clearIsLoading = false)
                    }
                )
            }
        }
    }

    /**
     * Handles a pickup point chosen on another screen, decoded into the same InStockStoreUiModel
     * type as stores. Unlike the store path, it sets selectedDeliveryType to PickupPoint directly,
     * without sending the order type to the repository. Contact arguments merge as in
     * onSelectedStoreFromNavigation, with blank values keeping the stored ones.
     */
    fun onSelectedPickupPointFromNavigation(
        pickupPointJson: String,
        cityId: String?,
        userName: String? = null,
        userLastName: String? = null,
        userPhone: String? = null
    ) {
        val pickupPoint = try {
            Json.decodeFromString<InStockStoreUiModel?>(pickupPointJson)
        } catch (e: SerializationException) {
            sendLog(TimberTagsEnum.Error, "Error decoding JSON: ${e.message}")
            null
        }

        pickupPoint?.let { point ->
            // Update checkoutAddress with user info if provided
            if (!userName.isNullOrBlank() || !userLastName.isNullOrBlank() || !userPhone.isNullOrBlank()) {
                setState {
                    copy(
                        checkoutAddress = checkoutAddress.copy(
                            userName = userName?.trim()?.takeIf { it.isNotBlank() } ?: checkoutAddress.userName,
                            userLastName = userLastName?.trim()?.takeIf { it.isNotBlank() } ?: checkoutAddress.userLastName,
                            userPhoneNumber = userPhone?.trim()?.takeIf { it.isNotBlank() } ?: checkoutAddress.userPhoneNumber
                        )
                    )
                }
            }

            setState {
                copy(
                    isLoading = true,
                    showValidationError = false,
                    selectedDeliveryType = DeliveryTypeEnum.PickupPoint,
                    selectedPickupPoint = point,
                    selectedPickupPointCityId = cityId
                )
            }

            // The pickup address is sent only when the city id is non-empty; a null or empty id
            // just stops loading. On completion prices are read and loading is cleared at the end.
            // A null point id is sent as an empty string.
            cityId?.takeIf { it.isNotEmpty() }?.let {
                setPickupPointAddress(
                    cityId = it,
                    warehouseId = point.id ?: "",
                    addressFirstName = currentState.checkoutAddress.userName.safeGet().trim(),
                    addressLastName = currentState.checkoutAddress.userLastName.safeGet().trim(),
                    addressMobilePhone = currentState.checkoutAddress.userPhoneNumber.safeGet().trim(),
                    addressFinCode = null,
                    onCompleted = {
                        getOrderSummary(
                            onCompleted = {
                                 getBasketPreview(
                                    onCompleted = {
                                        setState { copy(isLoading = false) }
                                    }
                                )
                            }
                        )
                    }
                )
            } ?: run {
                setState { copy(isLoading = false) }
            }
        }
    }

    // Firebase event to track screen view.
    private fun sendDeliveryTypeViewEvent() {
        // Sends the delivery-type screen event, reporting this class's simple name.
        firebaseService.sendScreenEvent(
            screenName = "delivery_type_screen",
            screenClass = this@CheckoutDeliveryViewModel::class.java.simpleName
        )
    }

    /**
     * Builds per-item product data for Firebase and Amplitude, then sends the address-screen view
     * events and a shipping-info event. It runs in viewModelScope and reads currentState when the
     * coroutine runs. An empty cart sends nothing, including the shipping-info event.
     */
    private fun sendAddShippingInfoEvents() {
        viewModelScope.launch {
            // Check if cart items are available
            val items = currentState.cartItems
            if (items.isEmpty()) {
                return@launch
            }

            // Prepare Firebase and Amplitude products
            val firebaseProducts = ArrayList<Bundle>()
            val amplitudeProducts = ArrayList<AmplitudeProduct>()

            // Firebase gets the final price from FinalPriceCalculator, computed from the list
            // price, the discounted price and the campaign price. Amplitude's itemPrice
            // is the plain productPriceInclTax. A null quantity counts as 1.
            items.forEach { item ->
                val price = FinalPriceCalculator.finalPrice(
                    item.productPriceInclTax,
                    item.productVariantDiscountedPriceInclTax,
                    item.productVariantCampaignDiscountedPriceInclTax
                ).safeGet()
                val quantity = item.quantity?.toLong() ?: 1L
                // breadCrumb is split on slashes into up to three category levels.
                // Women/Dresses/Midi gives Women, Dresses and Midi; missing levels become empty
                // strings.
                val categories = item.breadCrumb?.split("/")

                // Firebase Bundle
                val bundle = Bundle().apply {
                    // The keys follow Firebase Analytics' standard item parameters. Every item is
                    // tagged with the Checkout Address Screen list name.
                    putString("item_id", item.productLongCode ?: "")
                    putString("item_name", item.productVariantName)
                    putString("item_brand", item.brandName)
                    putString("item_category", categories?.getOrNull(0) ?: "")
                    putString("item_category2", categories?.getOrNull(1) ?: "")
                    putString("item_category3", categories?.getOrNull(2) ?: "")
                    putString("item_variant", item.parentColorName)
                    putDouble("price", price)
                    putString("item_list_name", "Checkout Address Screen")
                    putLong("quantity", quantity)
                }

                firebaseProducts.add(bundle)

                // Amplitude Product
                amplitudeProducts.add(
                    AmplitudeProduct(
                        itemId = item.productLongCode ?: "",
                        itemName = item.productVariantName ?: "",
                        itemBrand = item.brandName ?: "",
                        itemCategory = categories?.getOrNull(0) ?: "",
                        itemCategory2 = categories?.getOrNull(1) ?: "",
                        itemCategory3 = categories?.getOrNull(2) ?: "",
                        itemVariant = item.parentColorName ?: "",
                        itemPrice = item.productPriceInclTax.safeGet()
                    )
                )
            }

            // Shared Data
            val totalPrice = currentState.basketPreviewModel?.totalPrice.safeGet()
            // Currency and total price are shared by both events. The total comes from the last
            // basket preview and goes through safeGet.
            val currency = ContentManager.regionsSettingModel?.currencyName.orEmpty()

            // Class name taken from the first Kotlin file on the call stack
            val firebaseClassName = Thread.currentThread().stackTrace
                .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
                ?.fileName?.removeSuffix(".kt") ?: "Unknown"
            // The class name is the file name, without .kt, of the first stack frame from a Kotlin
            // file. Unknown is used when no frame matches or the matching frame's file name is
            // null.
            Timber.d("ClassNameLog:: className: $firebaseClassName")

            // Send Firebase Event
            firebaseService.sendAddressScreenViewEvent(
                screenName = "Checkout Address Screen",
                screenClass = firebaseClassName,
                bundleProducts = firebaseProducts,
                currency = currency,
                totalOrderAmount = totalPrice
            )

            // The same stack lookup is repeated for the Amplitude event.
            val amplitudeClassName = Thread.currentThread().stackTrace
                .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
                ?.fileName?.removeSuffix(".kt") ?: "Unknown"
            Timber.d("ClassNameLog:: className: $amplitudeClassName")

            // Send Amplitude Event
            amplitudeService.sendAddressScreenViewEvent(
                screenName = "Checkout Address Screen",
                screenClass = amplitudeClassName,
                itemListName = "Checkout Address Screen",
                products = amplitudeProducts,
                currency = currency,
                totalOrderAmount = totalPrice
            )

            // The delivery type is the selected delivery type's guid. finalPrice receives the
            // basket total as text.
            trackingHelper.sendShippingInfoEvent(
                deliveryType = currentState.selectedDeliveryType.guid,
                finalPrice = totalPrice.toString()
            )
        }
    }
}
