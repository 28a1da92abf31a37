/*
 * Drives the checkout preview screen. It first restores the delivery type, product images, chosen
 * store or pickup point and cart JSON from the navigation arguments. It then loads the shopping
 * summary, followed by the basket preview, the address list and the two contract texts. UI actions
 * arrive through onTriggerEvent, which either updates the state directly or re-emits a navigation
 * event. Results from the address, store and pickup-point screens come back through the public
 * methods ending in Json. Every change of address, store or pickup point follows the same order:
 * set isLoadingPreview, send the choice to the checkout repository, refresh the summary and then
 * the basket preview through chained onCompleted callbacks, and only then clear the loading flag.
 */
package com.zenlelor.checkout.checkoutpreview

import androidx.lifecycle.SavedStateHandle
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.checkout.checkout.model.Address
import com.zenlelor.checkout.checkout.model.DeliveryTypeEnum
import com.zenlelor.checkout.checkout.model.InStockStoreUiModel
import com.zenlelor.checkout.checkout.model.toUiModel
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.models.NavAddressUpdateModel
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.checkout.repository.ICheckoutRepository
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import javax.inject.Inject
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * authManager is the only constructor parameter left public; inside this class it is read once, to
 * derive isAuthenticated.
 */
class CheckoutPreviewViewModel @Inject constructor(
    private val checkoutRepo: ICheckoutRepository,
    private val savedStateHandle: SavedStateHandle,
    private val firebaseService: FirebaseService,
    private val amplitudeService: AmplitudeService,
    val authManager: IAuthenticationSharedPref,
    private val settingsPref: ISettingsSharedPref
) : BaseViewModel<CheckoutPreviewState, CheckoutPreviewEvent>() {

    /**
     * Runs once per instance; the screen-view analytics are sent first, so they fire even when
     * every argument is missing or malformed.
     */
    init {
        sendPreviewViewEvent()
        // A missing key or undecodable JSON leaves productImages at its initial value, because
        // decode errors are logged rather than thrown.
        val productImagesJson = savedStateHandle.get<String>("productImagesJson")
        productImagesJson?.let {
            val deserializedList: List<String>? = try {
                Json.decodeFromString<List<String>?>(it)
            } catch (e: SerializationException) {
                sendLog(TimberTagsEnum.Error, "Error decoding JSON: ${e.message}")
                null
            }
            deserializedList?.let {
                setState { copy(productImages = it) }
            }
        }

        val deliveryTypeGuid = savedStateHandle.get<String>("selectedDeliveryTypeGuid")
        // Falls back to Address delivery when the GUID argument is absent or matches no enum
        // entry; for example, a null argument yields DeliveryTypeEnum.Address.
        val deliveryType = DeliveryTypeEnum.entries.find { it.guid == deliveryTypeGuid }
            ?: DeliveryTypeEnum.Address

        val storeJson = savedStateHandle.get<String>("selectedStoreJson")
        // The store and the pickup point share the InStockStoreUiModel shape and the same failure
        // rule: bad JSON becomes null after logging.
        val decodedStore: InStockStoreUiModel? = storeJson?.let {
            try {
                Json.decodeFromString<InStockStoreUiModel?>(it)
            } catch (e: SerializationException) {
                sendLog(TimberTagsEnum.Error, "Error decoding JSON: ${e.message}")
                null
            }
        }
        
        val pickupPointJson = savedStateHandle.get<String>("selectedPickupPointJson")
        val decodedPickupPoint: InStockStoreUiModel? = pickupPointJson?.let {
            try {
                Json.decodeFromString<InStockStoreUiModel?>(it)
            } catch (e: SerializationException) {
                sendLog(TimberTagsEnum.Error, "Error decoding JSON: ${e.message}")
                null
            }
        }
        val pickupPointCityId = savedStateHandle.get<String>("selectedPickupPointCityId")

        // The cart items stay as raw JSON in state; nothing in this class decodes them.
        val shoppingCartItemsJson = savedStateHandle.get<String>("shoppingCartItemsJson")

        setState {
            // isAuthenticated becomes true only when the stored access token is non-null and
            // non-empty. The contract checkbox flag and the invoice flag come from the region
            // settings and the culture model.
            copy(
                selectedDeliveryType = deliveryType,
                selectedStore = decodedStore,
                selectedPickupPoint = decodedPickupPoint,
                selectedPickupPointCityId = pickupPointCityId,
                shoppingCartItemsJson = shoppingCartItemsJson,
                isLoggedIn = authManager.getAccessToken()?.isNotEmpty().safeGetFalse(),
                paymentContractDisabled = ContentManager.regionsSettingModel?.paymentContractDisabled.safeGetFalse(),
                isEgypt = settingsPref.cultureModel?.isEgypt.safeGetFalse()
            )
        }

        // The summary is requested first and loadPreviewData is passed as its completion callback,
        // so the preview, address list and contracts are fetched after the summary call.
        getShoppingSummary {
            loadPreviewData()
        }
    }

    override fun createInitialState(): CheckoutPreviewState = CheckoutPreviewState()

    /**
     * OnBackPress, NavigateToPayment and NavigateToSelectAddress are handed straight back out
     * through setEvent for the screen to act on. The other events change state or build navigation
     * arguments first.
     */
    override fun onTriggerEvent(event: CheckoutPreviewEvent) {
        when (event) {
            is CheckoutPreviewEvent.LoadPreviewData -> {
                loadPreviewData()
            }
            is CheckoutPreviewEvent.TogglePreInfoExpanded -> {
                togglePreInfoExpanded(event.expanded)
            }
            is CheckoutPreviewEvent.ToggleSaleContractExpanded -> {
                toggleSaleContractExpanded(event.expanded)
            }
            is CheckoutPreviewEvent.SetContractsAccepted -> {
                setContractsAccepted(event.accepted)
            }
            is CheckoutPreviewEvent.ValidateAndContinue -> {
                validateAndContinue()
            }
            is CheckoutPreviewEvent.OnBackPress -> {
                setEvent(CheckoutPreviewEvent.OnBackPress)
            }
            is CheckoutPreviewEvent.NavigateToPayment -> {
                setEvent(CheckoutPreviewEvent.NavigateToPayment)
            }
            is CheckoutPreviewEvent.NavigateToSelectAddress -> {
                setEvent(event)
            }
            is CheckoutPreviewEvent.OnEditAddressClick -> {
                onEditAddressClick()
            }
            is CheckoutPreviewEvent.OnEditCurrentAddress -> {
                onEditCurrentAddress()
            }
            is CheckoutPreviewEvent.OnEditStoreClick -> {
                onEditStoreClick()
            }
            is CheckoutPreviewEvent.OnEditPickupPointClick -> {
                onEditPickupPointClick()
            }
            is CheckoutPreviewEvent.OnAddressUpdated -> {
                onAddressUpdated(event.addressId)
            }
        }
    }

    /**
     * Opens the address picker with the current address list serialized into the navigation
     * arguments.
     */
    private fun onEditAddressClick() {
        val addressListData = currentState.addressList

        // If encoding fails, the picker receives an empty string instead of a list.
        val addressListJson = try {
            Json.encodeToString(ListSerializer(Address.serializer()), addressListData)
        } catch (e: SerializationException) {
            sendLog(TimberTagsEnum.Error, "encodeToString:model = $addressListData ${e.message}")
            ""
        }

        val navSources = NavSources.NavCheckoutSelectAddressScreen(addressListJson)
        setEvent(CheckoutPreviewEvent.NavigateToSelectAddress(navSources))
    }

    private fun onEditCurrentAddress() {
        // Does nothing until the basket preview has supplied a selected address.
        val currentAddress = currentState.previewAddress ?: return
        
        // The preview address is matched against the saved list by first name, last name and city
        // name only, and find returns the first hit. Two saved addresses that share those three
        // values resolve to whichever comes first in addressList.
        val matchingAddress = currentState.addressList.find { address ->
            address.firstName == currentAddress.firstName &&
            address.lastName == currentAddress.lastName &&
            address.cityName == currentAddress.cityName
        }

        // With a match, the full saved record fills the form, including the invoice, postal and
        // identity fields. Without one, only the fields the preview address carries are passed.
        // isDefault is false in both cases.
        val addressUpdateModel = if (matchingAddress != null) {
            NavAddressUpdateModel(
                addressName = matchingAddress.addressTitle,
                addressMobilePhone = matchingAddress.phoneNumber,
                addressText = matchingAddress.addressDesc,
                addressCityId = matchingAddress.addressCityId,
                addressCountyId = matchingAddress.addressCountyId,
                addressDistrictId = matchingAddress.addressDistrictId,
                districtName = matchingAddress.districtName,
                addressCountryId = matchingAddress.addressCountryId,
                addressCountryRegionId = matchingAddress.addressRegionId,
                addressFirstName = matchingAddress.firstName,
                addressLastName = matchingAddress.lastName,
                cityName = matchingAddress.cityName,
                countyName = matchingAddress.countyName,
                addressInvoiceFirmName = matchingAddress.addressInvoiceFirmName,
                addressInvoiceTaxNumber = matchingAddress.addressInvoiceTaxNumber,
                addressInvoiceTaxOffice = matchingAddress.addressInvoiceTaxOffice,
                addressInvoiceTypeId = matchingAddress.addressInvoiceTypeId,
                addressPostalCode = matchingAddress.addressPostalCode,
                id = matchingAddress.id,
                isDefault = false,
                addressHouse = matchingAddress.addressHouse,
                addressFlat = matchingAddress.addressFlat,
                addressStreetText = matchingAddress.addressStreetText,
                addressFinCode = matchingAddress.addressFinCode,
                addressFatherName = matchingAddress.addressFatherName,
                countryName = matchingAddress.countryName
            )
        } else {
            // The preview address carries no description; its title is passed in the description slot
            NavAddressUpdateModel(
                id = currentAddress.addressId,
                addressFirstName = currentAddress.firstName,
                addressLastName = currentAddress.lastName,
                addressMobilePhone = currentAddress.mobilePhone,
                addressName = null,
                addressText = currentAddress.addressTitle,
                cityName = currentAddress.cityName,
                countyName = currentAddress.countyName,
                districtName = currentAddress.districtName,
                isDefault = false,
            )
        }

        // If encoding fails, the form receives an empty model string.
        val addressUpdateModelJson = try {
            Json.encodeToString(NavAddressUpdateModel.serializer(), addressUpdateModel)
        } catch (e: SerializationException) {
            sendLog(TimberTagsEnum.Error, "encodeToString:model = $addressUpdateModel ${e.message}")
            ""
        }

        // The form screen is still delivered through the NavigateToSelectAddress event, which
        // carries any NavSources destination.
        val navSources = NavSources.NavAddressFormScreen(addressUpdateModelJson, true)
        setEvent(CheckoutPreviewEvent.NavigateToSelectAddress(navSources))
    }

    /**
     * Entry point for the address chosen on the picker screen; malformed JSON is logged and
     * ignored, and the state is left untouched.
     */
    fun onSelectedAddressChangeJson(addressJson: String) {
        val deserializedAddress: Address? = try {
            Json.decodeFromString<Address?>(addressJson)
        } catch (e: SerializationException) {
            sendLog(TimberTagsEnum.Error, "Error decoding JSON: ${e.message}")
            null
        }
        
        deserializedAddress?.let {
            onSelectedAddressChange(it)
        }
    }

    /**
     * Sets the chosen address as both the billing and the shipping address with an empty note,
     * then refreshes the totals.
     */
    private fun onSelectedAddressChange(address: Address) {
        setState { copy(isLoadingPreview = true) }

        // A null address id is sent as an empty string for both ids.
        launch(
            block = {
                val billingAddressId = address.id.orEmpty()
                val shippingAddressId = address.id.orEmpty()
                val addressNote = ""

                val response = checkoutRepo.setCustomerOrderAddress(billingAddressId, shippingAddressId, addressNote)

                if (!response.isSuccess) {
                    // A failed response only clears the loading flag here; the refresh chain is
                    // still wired into the same launch call through onCompleted.
                    setState { copy(isLoadingPreview = false) }
                }
            },
            onError = {
                setState { copy(isLoadingPreview = false) }
            },
            onCompleted = {
                getShoppingSummary {
                    // The loading flag is cleared only at the end of the chain, after both the
                    // summary and the basket preview have been fetched.
                    getBasketPreviewData {
                        setState { copy(isLoadingPreview = false) }
                    }
                }
            }
        )
    }

    /**
     * Used after an address was edited. The same id becomes the billing and the shipping address.
     * Unlike onSelectedAddressChange, the chain ends by reloading the address list and contracts,
     * so the edited record replaces the stale one in addressList.
     */
    private fun onAddressUpdated(addressId: String) {
        setState { copy(isLoadingPreview = true) }

        launch(
            block = {
                val billingAddressId = addressId
                val shippingAddressId = addressId
                val addressNote = ""

                val response = checkoutRepo.setCustomerOrderAddress(billingAddressId, shippingAddressId, addressNote)

                if (!response.isSuccess) {
                    setState { copy(isLoadingPreview = false) }
                }
            },
            onError = {
                setState { copy(isLoadingPreview = false) }
            },
            onCompleted = {
                getShoppingSummary {
                    getBasketPreviewData {
                        // On this path, loadAddressListAndContracts is what clears
                        // isLoadingPreview.
                        loadAddressListAndContracts()
                    }
                }
            }
        )
    }

    /**
     * Fetches the address list, the pre-information text and the sale contract one after another
     * in a single block. All three are applied in one state update, which also clears the loading
     * flag; onCompleted is forwarded to launch.
     */
    private fun loadAddressListAndContracts(onCompleted: () -> Unit = {}) {
        launch(
            block = {
                val addressListData = checkoutRepo.getAddressList(0)
                val addresses = addressListData?.addressList?.filterNotNull()?.map { it.toUiModel() } ?: emptyList()

                val preInfo = checkoutRepo.getPreInformation()
                val saleContract = checkoutRepo.getSaleContract()

                setState {
                    // Null entries in the server list are dropped. A null list response replaces
                    // addressList with an empty list instead of keeping the previous one.
                    copy(
                        isLoadingPreview = false,
                        addressList = addresses,
                        preInfo = preInfo,
                        saleContract = saleContract
                    )
                }
            },
            onError = {
                setState { copy(isLoadingPreview = false) }
            },
            onCompleted = {
                onCompleted()
            }
        )
    }

    /**
     * Full reload used on start and on LoadPreviewData: the basket preview first, then the address
     * list and contract texts, all in one block. A null preview response leaves the previous
     * preview fields as they were. The loading flag is cleared when the block reaches its end or
     * through onError or onErrorScreen when a call fails.
     */
    private fun loadPreviewData() {
        setState { copy(isLoadingPreview = true) }

        launch(
            block = {
                val previewResponse = checkoutRepo.getBasketPreview()
                previewResponse?.let { response ->
                    setState {
                        // This field mapping is repeated in getBasketPreviewData, so a new preview
                        // field must be added to both.
                        copy(
                            previewAddress = response.selectedAddress,
                            estimatedDate = response.estimatedDate,
                            campaignText = response.campaingText,
                            itemQty = response.itemQty,
                            cargoPrice = response.cargoPrice,
                            totalPrice = response.totalPrice,
                            subTotal = response.subTotal
                        )
                    }
                }
                
                val addressListData = checkoutRepo.getAddressList(0)
                val addresses = addressListData?.addressList?.filterNotNull()?.map { it.toUiModel() } ?: emptyList()
                
                val preInfo = checkoutRepo.getPreInformation()
                val saleContract = checkoutRepo.getSaleContract()
                
                setState {
                    copy(
                        isLoadingPreview = false,
                        addressList = addresses,
                        preInfo = preInfo,
                        saleContract = saleContract
                    )
                }
            },
            onError = {
                setState { copy(isLoadingPreview = false) }
            },
            onErrorScreen = {
                setState { copy(isLoadingPreview = false) }
            }
        )
    }

    /**
     * Only the discount is kept from the summary, and a null summary sets discount to null. Errors
     * are dropped by the empty onError.
     */
    private fun getShoppingSummary(onCompleted: () -> Unit = {}) {
        launch(
            block = {
                val shoppingSummary = checkoutRepo.getShoppingSummary()
                setState {
                    copy(
                        totalDiscountExcludingShipping = shoppingSummary?.totalDiscountExcludingShipping
                    )
                }
                shoppingSummary?.cargo
            },
            onError = { },
            onCompleted = onCompleted
        )
    }

    /**
     * Refreshes only the basket preview fields, and a null response keeps the old values. Callers
     * use onCompleted either to clear the loading flag or to reload the address list.
     */
    private fun getBasketPreviewData(onCompleted: () -> Unit = {}) {
        launch(
            block = {
                checkoutRepo.getBasketPreview()?.let { response ->
                    setState {
                        copy(
                            previewAddress = response.selectedAddress,
                            estimatedDate = response.estimatedDate,
                            campaignText = response.campaingText,
                            itemQty = response.itemQty,
                            cargoPrice = response.cargoPrice,
                            totalPrice = response.totalPrice,
                            subTotal = response.subTotal
                        )
                    }
                }
            },
            onError = { },
            onCompleted = onCompleted
        )
    }

    /**
     * The expansion flags only change state; no other method in this class reads them.
     */
    private fun togglePreInfoExpanded(isExpanded: Boolean) {
        setState { copy(isPreInfoExpanded = isExpanded) }
    }

    private fun toggleSaleContractExpanded(isExpanded: Boolean) {
        setState { copy(isSaleContractExpanded = isExpanded) }
    }

    /**
     * Accepting clears any shown contract error, while unticking leaves showContractError as it
     * was, so the error comes back only through validateAndContinue. For example, an error shown
     * and then ticked becomes false; unticking again keeps it false.
     */
    private fun setContractsAccepted(isAccepted: Boolean) {
        setState {
            copy(
                isContractsAccepted = isAccepted,
                showContractError = if (isAccepted) false else showContractError
            )
        }
    }

    /**
     * The contract check applies only when the checkbox is visible; otherwise navigation to
     * payment is emitted straight away.
     */
    private fun validateAndContinue() {
        if (currentState.isContractCheckboxVisible && !currentState.isContractsAccepted) {
            setState { copy(showContractError = true) }
            return
        }

        setEvent(CheckoutPreviewEvent.NavigateToPayment)
    }

    /**
     * Prefills the store screen with the preview address's name and phone; each value is null when
     * there is no preview address.
     */
    private fun onEditStoreClick() {
        val sources = NavSources.NavCheckoutSelectStoreScreen(
            prefillUserName = currentState.previewAddress?.firstName,
            prefillUserLastName = currentState.previewAddress?.lastName,
            prefillUserPhone = currentState.previewAddress?.mobilePhone
        )
        setEvent(CheckoutPreviewEvent.NavigateToSelectAddress(sources))
    }

    /**
     * Takes the same arguments as the store screen and is sent through the same
     * NavigateToSelectAddress event.
     */
    private fun onEditPickupPointClick() {
        val sources = NavSources.NavCheckoutSelectPickupPointScreen(
            prefillUserName = currentState.previewAddress?.firstName,
            prefillUserLastName = currentState.previewAddress?.lastName,
            prefillUserPhone = currentState.previewAddress?.mobilePhone
        )
        setEvent(CheckoutPreviewEvent.NavigateToSelectAddress(sources))
    }

    /**
     * Entry point for the store screen's result. The optional contact fields override the preview
     * address's values only when they are non-blank.
     */
    fun onSelectedStoreChangeJson(
        storeJson: String,
        userName: String? = null,
        userLastName: String? = null,
        userPhone: String? = null
    ) {
        val deserializedStore: InStockStoreUiModel? = try {
            Json.decodeFromString<InStockStoreUiModel?>(storeJson)
        } catch (e: SerializationException) {
            sendLog(TimberTagsEnum.Error, "Error decoding JSON: ${e.message}")
            null
        }
        
        deserializedStore?.let {
            onSelectedStoreChange(it, userName, userLastName, userPhone)
        }
    }

    private fun onSelectedStoreChange(
        store: InStockStoreUiModel,
        userName: String? = null,
        userLastName: String? = null,
        userPhone: String? = null
    ) {
        // The store is written into state before the request, so the UI shows the new choice while
        // the request runs, and it stays even if the request fails.
        setState { copy(isLoadingPreview = true, selectedStore = store) }

        // Each contact field takes the trimmed argument if it is non-blank, else the preview
        // address's value, else an empty string. For example, " x " becomes "x", while "   " trims
        // to blank and falls back to previewAddress.firstName.
        val finalName = userName?.trim()?.takeIf { it.isNotBlank() } ?: currentState.previewAddress?.firstName ?: ""
        val finalLastName = userLastName?.trim()?.takeIf { it.isNotBlank() } ?: currentState.previewAddress?.lastName ?: ""
        val finalPhone = userPhone?.trim()?.takeIf { it.isNotBlank() } ?: currentState.previewAddress?.mobilePhone ?: ""

        // A null store id is sent as an empty string.
        launch(
            block = {
                checkoutRepo.setClickAndCollectAddress(
                    storeId = store.id.orEmpty(),
                    addressFirstName = finalName,
                    addressLastName = finalLastName,
                    addressMobilePhone = finalPhone
                )
            },
            onError = {
                setState { copy(isLoadingPreview = false) }
            },
            onCompleted = {
                getShoppingSummary {
                    getBasketPreviewData {
                        setState { copy(isLoadingPreview = false) }
                    }
                }
            }
        )
    }

    /**
     * Pickup-point counterpart of onSelectedStoreChangeJson; a null cityId is passed on as an
     * empty string.
     */
    fun onSelectedPickupPointChangeJson(
        pickupPointJson: String,
        cityId: String?,
        userName: String? = null,
        userLastName: String? = null,
        userPhone: String? = null
    ) {
        val deserializedPickupPoint: InStockStoreUiModel? = try {
            Json.decodeFromString<InStockStoreUiModel?>(pickupPointJson)
        } catch (e: SerializationException) {
            sendLog(TimberTagsEnum.Error, "Error decoding JSON: ${e.message}")
            null
        }
        
        deserializedPickupPoint?.let {
            onSelectedPickupPointChange(it, cityId.orEmpty(), userName, userLastName, userPhone)
        }
    }

    private fun onSelectedPickupPointChange(
        pickupPoint: InStockStoreUiModel,
        cityId: String,
        userName: String? = null,
        userLastName: String? = null,
        userPhone: String? = null
    ) {
        // The pickup point and city id are stored before the request, with the same early state
        // update and contact fallback as the store path.
        setState { copy(isLoadingPreview = true, selectedPickupPoint = pickupPoint, selectedPickupPointCityId = cityId) }

        val finalName = userName?.trim()?.takeIf { it.isNotBlank() } ?: currentState.previewAddress?.firstName ?: ""
        val finalLastName = userLastName?.trim()?.takeIf { it.isNotBlank() } ?: currentState.previewAddress?.lastName ?: ""
        val finalPhone = userPhone?.trim()?.takeIf { it.isNotBlank() } ?: currentState.previewAddress?.mobilePhone ?: ""

        // The FIN code is always sent as null, and a missing pickup-point id is sent as an empty string.
        launch(
            block = {
                checkoutRepo.setPickupPointAddress(
                    cityId = cityId,
                    warehouseId = pickupPoint.id.orEmpty(),
                    addressFirstName = finalName,
                    addressLastName = finalLastName,
                    addressMobilePhone = finalPhone,
                    addressFinCode = null
                )
            },
            onError = {
                setState { copy(isLoadingPreview = false) }
            },
            onCompleted = {
                getShoppingSummary {
                    getBasketPreviewData {
                        setState { copy(isLoadingPreview = false) }
                    }
                }
            }
        )
    }

    /**
     * The same screen name is sent to Firebase and Amplitude; Firebase also receives this class's
     * simple name.
     */
    private fun sendPreviewViewEvent() {
        firebaseService.sendScreenEvent("SumBasket Screen", this@CheckoutPreviewViewModel::class.java.simpleName)
        amplitudeService.sendScreenView("SumBasket Screen")
    }
}
