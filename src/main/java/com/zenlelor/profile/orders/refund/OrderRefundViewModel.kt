/*
 * Drives the refund screen for one shipment. It reads the ids from the saved state, loads the
 * shipment's refundable products, and turns UI events into state changes, dialogs and network
 * calls. Each product edit rebuilds the immutable UI model and writes it back through setState, so
 * later requests read the latest selections from currentState. A refund normally goes through
 * validate, then an optional gift club points check, then a dialog that depends on the method
 * (store order number, payment options, or address with delivery dates), and ends in createRefund.
 * Dismissing a dialog picks the next step from the dialog that was open, and the success dialog
 * leads back out of the screen.
 */
package com.zenlelor.profile.orders.refund

import androidx.lifecycle.SavedStateHandle
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.extensions.safeGetOne
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.lastLocalRemote
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.models.SnackBarData
import com.zenlelor.network.orders.repository.IOrdersRepository
import com.zenlelor.network.orders.responsemodel.OrderRequestBody
import com.zenlelor.network.orders.responsemodel.OrderRequestParameter
import com.zenlelor.network.orders.responsemodel.ShipmentCargoEnum
import com.zenlelor.profile.orders.model.CreateRefundProductModel
import com.zenlelor.profile.orders.model.Model
import com.zenlelor.profile.orders.model.OrderRefundDialogTypesEnum
import com.zenlelor.profile.orders.model.RefundMethodTypesEnum
import com.zenlelor.profile.orders.model.RefundReasonUiModel
import com.zenlelor.profile.orders.model.RefundableProductUiModel
import com.zenlelor.profile.orders.model.toUiModel
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.managers.SnackBarManager
import com.zenlelor.util.sendLog
import javax.inject.Inject
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Keeps OrderRefundState in the base class. Flags such as dialogState, showBottomInfo and
 * isGiftClubPopupShownBefore form a small state machine shared by the event handlers and the
 * coroutine callbacks, so their order of updates matters.
 */
class OrderRefundViewModel @Inject constructor(
    val savedStateHandle: SavedStateHandle,
    private val ordersRepository: IOrdersRepository,
    private val settingsPref: ISettingsSharedPref,
    val authManager: IAuthenticationSharedPref,
    private val insiderService: InsiderService,
    private val firebaseService: FirebaseService,
) : BaseViewModel<OrderRefundState, OrderRefundEvent>() {

    init {
        // Setup only runs when the saved state carries an orderId. Without one the state stays at
        // createInitialState and no refund info is requested.
        val orderId: String? = savedStateHandle["orderId"]
        if (orderId != null) {
            setState {
                // Each validation lambda is true for input that breaks its rule. The length rule
                // reads as (non-empty and shorter than 2) or 31 characters and longer, so an empty
                // name passes it, "A" fails it and a 31-letter name fails it. The regex rule fails
                // when the trimmed text does not fully match the region's name pattern. The first
                // IBAN rule flags any length other than 24, and spaces count toward that length.
                copy(
                    orderId = savedStateHandle["orderId"],
                    shipmentId = savedStateHandle["shipmentId"],
                    externalShipmentId = savedStateHandle["externalShipmentId"],
                    isUserFromTurkey = settingsPref.cultureModel?.isTurkey.safeGetFalse(),
                    nameValidationList = listOf(
                        TextValidation(
                            message = "name.v.notvalid".localRemote(),
                            validate = {
                                it.isNotEmpty() && 2 > it.length || it.length >= 31
                            }),
                        TextValidation(
                            message = "name.v.notvalid.regex".localRemote(),
                            validate = {
                                Regex(ContentManager.regionsSettingModel?.nameAndSurnameRegexPatternApp.safeGet()).matches(
                                    it.trim()
                                )
                                    .not()
                            }),
                    ),
                    surnameValidationList = listOf(
                        TextValidation(
                            message = "lastname.v.notvalid".localRemote(),
                            validate = {
                                it.isNotEmpty() && 2 > it.length || it.length >= 31
                            }),
                        TextValidation(
                            message = "lastname.v.notvalid.regex".localRemote(),
                            validate = {
                                Regex(ContentManager.regionsSettingModel?.nameAndSurnameRegexPatternApp.safeGet()).matches(
                                    it.trim()
                                )
                                    .not()
                            }),
                    ),
                    ibanValidationList = listOf(
                        TextValidation(
                            message = "account.v.ibannotvalid".localRemote(),
                            validate = {
                                it.length != 24
                            }),
                        TextValidation(
                            message = "account.v.ibannotvalid".lastLocalRemote(),
                            validate = {
                                currentState.ibanRegex.let { patternRegex ->
                                    val ibanRegex = patternRegex.orEmpty()
                                    // The regex is read from currentState each time the check
                                    // runs, not captured here, so it follows later changes to
                                    // ibanRegex. Spaces are removed before matching, so a value
                                    // typed in spaced groups is tested as one run. When the stored
                                    // regex is null or blank, the inner expression is false and
                                    // the lambda returns true for every input.
                                    ibanRegex.isNotBlank() && Regex(ibanRegex).matches(
                                        it.replace(
                                            " ",
                                            ""
                                        )
                                    )
                                }.not()
                            }),
                    ),
                    ibanPrefix = ContentManager.regionsSettingModel?.ibanPrefixString.orEmpty(),
                    ibanModalsHidden = ContentManager.regionsSettingModel?.ibanModalIsHidden,
                    ibanMask = ContentManager.regionsSettingModel?.ibanMask,
                    ibanRegex = ContentManager.regionsSettingModel?.ibanRegexString,
                    isUserLogin = authManager.authModel?.accessToken != null,
                )
            }
            // Refund info is fetched by shipmentId alone; orderId only serves as the gate above.
            getOrderRefundInfo(savedStateHandle["shipmentId"])
        }
    }

    /**
     * This is the starting state that init then fills from the saved state and region settings.
     */
    override fun createInitialState() = OrderRefundState()

    override fun onTriggerEvent(event: OrderRefundEvent) {
        // Every incoming event goes to setEvent before it is handled here, so the event stream
        // sees it even when the branch below does nothing.
        setEvent(event)
        when (event) {
            is OrderRefundEvent.SelectProduct -> selectProduct(event.product, event.isSelected)
            is OrderRefundEvent.SelectRefundReason -> selectRefundReason(
                event.product,
                event.refundReason
            )

            is OrderRefundEvent.SetRefundDescription -> selectRefundDescription(
                event.product,
                event.refundDescription
            )

            is OrderRefundEvent.ClickPaymentMethodsButton -> createRefund()
            is OrderRefundEvent.SelectRefundMethod -> {
                // Choosing a method resets the IBAN section and the gift club popup flag. The
                // points popup can therefore appear again for the new method, and the IBAN section
                // from the previous method does not carry over.
                setState {
                    copy(
                        selectedRefundMethod = event.refundMethod,
                        showBottomInfo = false,
                        isGiftClubPopupShownBefore = false
                    )
                }
                // The enum is matched by its type against the selected value. An unknown value
                // matches nothing and leaves only the reset above. STORE first asks for the store
                // order number, and the IBAN section only becomes visible once that dialog is
                // dismissed.
                when (RefundMethodTypesEnum.entries.firstOrNull { it.type == event.refundMethod.value }) {
                    RefundMethodTypesEnum.STORE -> {
                        setState { copy(dialogState = OrderRefundDialogTypesEnum.STORE_ORDER_NO) }
                    }

                    RefundMethodTypesEnum.CARGO -> {
                        setState { copy(showBottomInfo = true) }
                    }

                    RefundMethodTypesEnum.ADDRESS -> {
                        setState { copy(showBottomInfo = true) }
                    }

                    else -> {}
                }
            }

            is OrderRefundEvent.ChangeAgreeRefundCondition -> {
                // Ticking or unticking the terms clears the error flag that validate sets.
                setState {
                    copy(
                        isRefundConditionsAgreed = event.agreeRefundCondition,
                        isRefundConditionsError = false
                    )
                }
            }

            is OrderRefundEvent.ChangeAgreeRefundConditionOnAddressPopup -> {
                // Same rule for the address popup: changing the box clears the flag set by
                // validateOnAddressPopup.
                setState {
                    copy(
                        isRefundConditionsAgreedOnAddressPopup = event.agreeRefundCondition,
                        isRefundConditionsErrorOnAddressPopup = false
                    )
                }
            }

            is OrderRefundEvent.ClickGiftClubButton -> {
                // Continues the flow after the gift club popup, or directly when no points came
                // back. STORE submits at once, CARGO opens the payment options dialog and ADDRESS
                // opens the address selection dialog.
                when (RefundMethodTypesEnum.entries.firstOrNull {
                    it.type == currentState.selectedRefundMethod?.value
                }) {
                    RefundMethodTypesEnum.STORE -> createRefund()
                    RefundMethodTypesEnum.CARGO -> {
                        setState { copy(dialogState = OrderRefundDialogTypesEnum.PAYMENT_REFUND_OPTIONS) }
                    }

                    RefundMethodTypesEnum.ADDRESS -> {
                        setState { copy(dialogState = OrderRefundDialogTypesEnum.ADDRESS_SELECTION) }
                    }

                    else -> {}
                }
            }

            is OrderRefundEvent.ClickRefundButton -> {
                // Nothing happens unless validate passes. A logged-in gift club member who has not
                // seen the popup yet gets the points check first for every method. Everyone else
                // goes to the method's next step, the same way ClickGiftClubButton would route it.
                if (validate()) when (RefundMethodTypesEnum.entries.firstOrNull {
                    it.type == currentState.selectedRefundMethod?.value
                }) {
                    RefundMethodTypesEnum.STORE -> {
                        // All three flags are compared with == true or == false, so a null value
                        // counts as not met and skips the points check.
                        if (currentState.isUserLogin == true && currentState.isUserGiftClubMember == true && currentState.isGiftClubPopupShownBefore == false) {
                            getGiftClubPoint()
                        } else createRefund()
                    }

                    RefundMethodTypesEnum.CARGO -> {
                        if (currentState.isUserLogin == true && currentState.isUserGiftClubMember == true && currentState.isGiftClubPopupShownBefore == false) {
                            getGiftClubPoint()
                        } else {
                            setState { copy(dialogState = OrderRefundDialogTypesEnum.PAYMENT_REFUND_OPTIONS) }
                        }
                    }

                    RefundMethodTypesEnum.ADDRESS -> {
                        if (currentState.isUserLogin == true && currentState.isUserGiftClubMember == true && currentState.isGiftClubPopupShownBefore == false) {
                            getGiftClubPoint()
                        } else {
                            setState { copy(dialogState = OrderRefundDialogTypesEnum.ADDRESS_SELECTION) }
                        }
                    }

                    else -> {}
                }

            }

            is OrderRefundEvent.SelectQuantity -> {
                selectQuantity(event.product, event.selectedQuantity)
            }

            is OrderRefundEvent.DismissDialog -> {
                // The open dialog is read before dialogState is cleared below, so the clear has to
                // stay last. Closing the store order number dialog reveals the IBAN section,
                // closing the gift club popup records that it was shown, and closing the success
                // dialog sends OnBackPress.
                when (currentState.dialogState) {
                    OrderRefundDialogTypesEnum.STORE_ORDER_NO -> setState { copy(showBottomInfo = true) }
                    OrderRefundDialogTypesEnum.GIFT_CLUB -> setState {
                        copy(
                            isGiftClubPopupShownBefore = true
                        )
                    }

                    OrderRefundDialogTypesEnum.REFUND_SUCCESS -> {
                        setEvent(OrderRefundEvent.OnBackPress)
                    }

                    else -> {}
                }
                setState { copy(dialogState = null) }
            }

            is OrderRefundEvent.GetAppointmentAvailableDates -> {
                // A region setting picks the appointment provider: HepsiJet when it is set,
                // KolayGelsin otherwise.
                if (ContentManager.regionsSettingModel?.enableHepsijetRefund.safeGetFalse()) {
                    getHepsiJetAppointmentAvailableDates()
                } else {
                    getKolayGelsinAppointmentAvailableDates()
                }
            }

            is OrderRefundEvent.SelectRefundAddress -> {
                // Changing the address drops the dates loaded for the previous one and clears the
                // date error. validateOnAddressPopup then fails until dates are fetched again.
                setState {
                    copy(
                        selectedAddress = event.address,
                        availableDatesUiModel = null,
                        isSelectedAddressAvailableError = false
                    )
                }
            }

            is OrderRefundEvent.ClickRefundButtonOnAddressPopup -> {
                // Only a passing popup check submits; a failing one just raises the error flags.
                if (validateOnAddressPopup()) {
                    createRefund()
                }
            }

            is OrderRefundEvent.OnNameChange -> onNameChange(event.name)

            is OrderRefundEvent.OnSurnameChange -> onSurnameChange(event.surname)

            is OrderRefundEvent.OnIBANChange -> onIbanChange(event.iban)

            is OrderRefundEvent.GetAddressList -> getAddressList()
            else -> {}
        }
    }

    private fun getHepsiJetAppointmentAvailableDates() {
        // Dates are requested only once an address is chosen. With no address selected, the call
        // does nothing and isAvailableDatesLoaded keeps its current value.
        if (currentState.selectedAddress != null) {
            // isAvailableDatesLoaded turns false for the request. It is set back to true on
            // success, on an unsuccessful response and in the second block.
            setState { copy(isAvailableAddressLoaded = false) }
            launch(
                {
                    // The HepsiJet request sends the address id together with the HepsiJet cargo
                    // id from ShipmentCargoEnum.
                    val response = ordersRepository.getHepsiJetAppointmentAvailableDates(
                        request = OrderRequestBody(
                            listOf(
                                OrderRequestParameter(
                                    key = "addressId",
                                    value = currentState.selectedAddress?.id.safeGet()
                                ),
                                OrderRequestParameter(
                                    key = "refundCargoInformationId",
                                    value = ShipmentCargoEnum.HEPSI_JET.id
                                )
                            )
                        )
                    )
                    // An unsuccessful response leaves availableDatesUiModel as it was and only
                    // ends the loading flag.
                    if (response.isSuccess) {
                        setState {
                            copy(
                                availableDatesUiModel = response.data?.toUiModel(),
                                isAvailableAddressLoaded = true
                            )
                        }
                    } else {
                        setState { copy(isAvailableAddressLoaded = true) }
                    }
                },
                {
                    setState { copy(isLoading = false, isAvailableAddressLoaded = true) }
                }
            )
        }
    }

    private fun getKolayGelsinAppointmentAvailableDates() {
        if (currentState.selectedAddress != null) {
            setState { copy(isAvailableAddressLoaded = false) }
            launch(
                {
                    // Same as the HepsiJet call but without a cargo id parameter. The result goes
                    // into the same availableDatesUiModel field, so the popup needs no knowledge
                    // of the provider.
                    val response = ordersRepository.getKolayGelsinAppointmentAvailableDates(
                        request = OrderRequestBody(
                            listOf(
                                OrderRequestParameter(
                                    key = "addressId",
                                    value = currentState.selectedAddress?.id.safeGet()
                                )
                            )
                        )
                    )
                    if (response.isSuccess) {
                        setState {
                            copy(
                                availableDatesUiModel = response.data?.toUiModel(),
                                isAvailableAddressLoaded = true
                            )
                        }
                    } else {
                        setState { copy(isAvailableAddressLoaded = true) }
                    }
                },
                {
                    setState { copy(isLoading = false, isAvailableAddressLoaded = true) }
                }
            )
        }
    }

    private fun getAddressList() {
        launch(
            {
                // The order number from the loaded refund info is sent as orderIndex. If no refund
                // info is loaded yet, toString on the null value sends the text null.
                val response = ordersRepository.getAddressList(
                    request = OrderRequestBody(
                        listOf(
                            OrderRequestParameter(
                                key = "orderIndex",
                                value = currentState.orderRefundUiModel?.shipmentRefundInfo?.orderNo.toString()
                            ),
                        )
                    )
                )
                if (response.isSuccess) {
                    // The first address in the list becomes the selected one and replaces any
                    // earlier choice.
                    setState {
                        copy(
                            allAdresses = response.data?.addressList,
                            selectedAddress = response.data?.addressList?.firstOrNull()
                        )
                    }
                }
            },
            {
                setState { copy(isLoading = false) }
            }
        )
    }

    /**
     * Collects every problem instead of stopping at the first, then shows them all in one snackbar
     * joined by line breaks. For example, no method plus unticked terms gives a two-line message
     * and returns false.
     */
    private fun validate(): Boolean {
        val fieldErrors = mutableListOf<String>()
        if (RefundMethodTypesEnum.entries.firstOrNull { it.type == currentState.selectedRefundMethod?.value } == null) {
            fieldErrors.add("returnmethod.empty".localRemote())
        }
        if (!currentState.isRefundConditionsAgreed) {
            fieldErrors.add("confirm.refundterms".localRemote())
            // Only the terms check also sets a field flag; ChangeAgreeRefundCondition clears it
            // again.
            setState { copy(isRefundConditionsError = true) }
        }
        if (!currentState.isAnyProductSelected) {
            fieldErrors.add("select.productandreturnreason".localRemote())
        }
        if (fieldErrors.any()) {
            setEvent(OrderRefundEvent.ShowSnackBar(fieldErrors.joinToString(separator = "\n"), false, true))
        }
        return fieldErrors.isEmpty()
    }

    /**
     * Unlike validate, failures here show no snackbar and only raise the error flags. The
     * single-space entry for missing dates exists only to make the list non-empty, so the method
     * returns false.
     */
    private fun validateOnAddressPopup(): Boolean {
        val fieldErrors = mutableListOf<String>()
        if (!currentState.isRefundConditionsAgreedOnAddressPopup) {
            fieldErrors.add("confirm.refundterms".localRemote())
            setState { copy(isRefundConditionsErrorOnAddressPopup = true) }
        }
        if (currentState.availableDatesUiModel == null) {
            fieldErrors.add(" ")
            setState { copy(isSelectedAddressAvailableError = true) }
        }

        return fieldErrors.isEmpty()
    }

    /**
     * The UI model is immutable, so the product with the matching orderItemId is replaced by a
     * copy and the rebuilt model is written back. Other products keep their instances. With no
     * model loaded the call does nothing, and an id that matches nothing still writes back an
     * unchanged copy.
     */
    private fun selectQuantity(selectedProduct: RefundableProductUiModel, selectedQuantity: Int) {
        currentState.orderRefundUiModel?.apply {
            copy(
                shipmentRefundInfo = shipmentRefundInfo.copy(
                    refundableProducts = shipmentRefundInfo.refundableProducts.map {
                        if (it.orderItemId == selectedProduct.orderItemId) {
                            it.copy(selectedQuantity = selectedQuantity)
                        } else it
                    }.toList()
                )
            ).let {
                setState { copy(orderRefundUiModel = it) }
            }
        }
    }

    /**
     * Builds the request as flat key/value parameters. They are read from currentState when the
     * coroutine runs. isLoading is set before launching and is cleared on both response outcomes.
     */
    private fun createRefund() {
        setState { copy(isLoading = true) }
        launch(
            {
                val orderRequestBody = mutableListOf<OrderRequestParameter>()
                orderRequestBody.add(
                    OrderRequestParameter(
                        key = "oid",
                        value = currentState.orderRefundUiModel?.shipmentRefundInfo?.orderId
                            .safeGet()
                    )
                )
                orderRequestBody.add(
                    OrderRequestParameter(
                        key = "sid",
                        value = currentState.orderRefundUiModel?.shipmentRefundInfo?.shipmentId
                            .safeGet()
                    )
                )
                orderRequestBody.add(
                    OrderRequestParameter(
                        key = "refundType",
                        value = currentState.selectedRefundMethod?.value.safeGet()
                    )
                )
                orderRequestBody.add(
                    OrderRequestParameter(
                        key = "addressId",
                        value = currentState.selectedAddress?.id.safeGet()
                    )
                )
                // addressId and deliveryDate are added for every method, even when no address or
                // date was chosen.
                orderRequestBody.add(
                    OrderRequestParameter(
                        key = "deliveryDate",
                        value = currentState.availableDatesUiModel?.date.safeGet()
                    )
                )
                // rciid takes the cargo id from the shipment refund info, not from the appointment
                // provider chosen for dates.
                orderRequestBody.add(
                    OrderRequestParameter(
                        key = "rciid",
                        value = currentState.orderRefundUiModel?.shipmentRefundInfo?.cargoId.safeGet()
                    )
                )
                // Only ticked products go into the ri payload. Each entry carries its reason
                // value, its orderItemId, its chosen quantity through safeGetOne and its
                // description. If no refund model is loaded, the list is null and is encoded as it
                // is.
                val refundProducts =
                    currentState.orderRefundUiModel?.shipmentRefundInfo?.refundableProducts?.filter { it.isSelected }
                        ?.map {
                            CreateRefundProductModel(
                                rtid = it.selectedRefundReason?.value.safeGet(),
                                oiid = it.orderItemId,
                                q = it.selectedQuantity.safeGetOne(),
                                rd = it.refundDescription.safeGet(),
                            )
                        }
                // Serialization failures are logged and sent as an empty value
                val refundInformations = try {
                    Json.encodeToString(refundProducts)
                } catch (e: SerializationException) {
                    TimberTagsEnum.Error.sendLog("encodeToString:model = $refundProducts ${e.message}")
                    ""
                }
                orderRequestBody.add(
                    OrderRequestParameter(
                        key = "ri",
                        value = refundInformations
                    )
                )
                // The first matching branch chooses the payout. The IBAN section typed on screen
                // wins. Otherwise a saved account with no IBAN falls back to credit card, and
                // otherwise the saved account's IBAN and name are sent as a bank transfer.
                when {
                    currentState.isIBANSectionVisible -> {
                        orderRequestBody.add(
                            OrderRequestParameter(
                                key = "cin",
                                value = currentState.iban.text
                            )
                        )
                        // The holder name is the name and surname joined by one space; for
                        // example, "A" and "B" give "A B".
                        orderRequestBody.add(
                            OrderRequestParameter(
                                key = "cfn",
                                value = currentState.name.text + " " + currentState.surname.text
                            )
                        )
                        orderRequestBody.add(
                            OrderRequestParameter(
                                key = "rptid",
                                value = RefundPaymentOptionEnum.BANK_TRANSFER.paymentOptionId
                            )
                        )
                    }

                    settingsPref.accountResponseModel?.iban.isNullOrEmpty() -> {
                        orderRequestBody.add(
                            OrderRequestParameter(
                                key = "rptid", value = RefundPaymentOptionEnum.CREDIT_CARD.paymentOptionId
                            )
                        )
                    }

                    else -> {
                        orderRequestBody.add(
                            OrderRequestParameter(
                                key = "cin",
                                value = settingsPref.accountResponseModel?.iban.safeGet()
                            )
                        )
                        // Built from the saved account's first and last name; the string template
                        // writes a null part as the text null.
                        orderRequestBody.add(
                            OrderRequestParameter(
                                key = "cfn",
                                value = "${settingsPref.accountResponseModel?.firstname} ${
                                    settingsPref.accountResponseModel?.lastname
                                }"
                            )
                        )
                        orderRequestBody.add(
                            OrderRequestParameter(
                                key = "rptid",
                                value = RefundPaymentOptionEnum.BANK_TRANSFER.paymentOptionId
                            )
                        )
                    }
                }

                val response = ordersRepository.createShipmentRefund(
                    request = OrderRequestBody(
                        orderRequestBody
                    )
                )
                // On success the success dialog opens (its text comes from the state), and the return is
                // tagged with insiderService after the state update. Dismissing that dialog sends
                // OnBackPress through the DismissDialog branch.
                if (response.isSuccess) {
                    setState {
                        copy(
                            dialogState = OrderRefundDialogTypesEnum.REFUND_SUCCESS,
                            isLoading = false,
                            successRefundCode = response.data,
                        )
                    }
                    insiderService.tagReturnItemEvent()
                } else {
                    setState { copy(isLoading = false) }
                    // A failed response shows its exception text only when there is one. Otherwise
                    // loading stops silently and the form stays open.
                    if (!response.exception.isNullOrEmpty()) {
                        setEvent(OrderRefundEvent.ShowSnackBar(response.exception.safeGet(), false))
                    }
                }
            },
            {
                // The second block shows the global error snackbar and leaves the screen instead
                // of keeping the form.
                SnackBarManager.showSnackBar(SnackBarData("global.err".localRemote(), false))
                setEvent(OrderRefundEvent.OnBackPress)
            }
        )
    }

    /**
     * Sends the selected products to calculateOrderGiftClubPoint. Depending on the returned value,
     * it either opens the gift club popup or continues the flow without it.
     */
    private fun getGiftClubPoint() {
        setState { copy(isLoading = true) }
        launch(
            {
                val refundProducts =
                    currentState.orderRefundUiModel?.shipmentRefundInfo?.refundableProducts?.filter { it.isSelected }
                        ?.map {
                            // Each entry carries orderItemId and the product's chosen quantity.
                            Model(
                                oiid = it.orderItemId,
                                oirq = it.selectedQuantity.safeGetOne(),
                            )
                        }
                // Serialization failures are logged and sent as an empty value
                val model = try {
                    Json.encodeToString(refundProducts)
                } catch (e: SerializationException) {
                    TimberTagsEnum.Error.sendLog("encodeToString:model = $refundProducts ${e.message}")
                    ""
                }
                val response = ordersRepository.calculateOrderGiftClubPoint(
                    request = OrderRequestBody(
                        listOf(
                            OrderRequestParameter(
                                key = "model",
                                value = model
                            )
                        )
                    )
                )
                if (response.isSuccess) {
                    val giftClubPoint = response.data
                    // Only a value above zero opens the popup. Zero or null goes straight to
                    // ClickGiftClubButton, whose branch picks the next step from the selected
                    // method. For example, 12.5 shows the GIFT_CLUB dialog with that value, while
                    // 0.0 with STORE selected submits the refund at once.
                    if (giftClubPoint.safeGet() > 0.0) {
                        setState {
                            copy(
                                dialogState = OrderRefundDialogTypesEnum.GIFT_CLUB,
                                isLoading = false,
                                giftClubPoint = giftClubPoint
                            )
                        }
                    } else {
                        setState { copy(isLoading = false) }
                        // Re-entering through onTriggerEvent also passes this event to setEvent,
                        // like any event sent from the screen.
                        onTriggerEvent(OrderRefundEvent.ClickGiftClubButton)
                    }
                } else {
                    setState { copy(isLoading = false) }
                    if (!response.exception.isNullOrEmpty()) {
                        setEvent(OrderRefundEvent.ShowSnackBar(response.exception.safeGet(), false))
                    }
                }
            },
            {
                SnackBarManager.showSnackBar(SnackBarData("global.err".localRemote(), false))
                setEvent(OrderRefundEvent.OnBackPress)
            }
        )
    }

    /**
     * Replaces the description of the matching product only, with the same copy-and-write-back
     * steps as selectQuantity; createRefund later sends it as description.
     */
    private fun selectRefundDescription(selectedProduct: RefundableProductUiModel, refundDescription: String) {
        currentState.orderRefundUiModel?.apply {
            copy(
                shipmentRefundInfo = shipmentRefundInfo.copy(
                    refundableProducts = shipmentRefundInfo.refundableProducts.map {
                        if (it.orderItemId == selectedProduct.orderItemId) {
                            it.copy(refundDescription = refundDescription)
                        } else it
                    }.toList()
                )
            ).let {
                setState { copy(orderRefundUiModel = it) }
            }
        }
    }

    /**
     * Stores the chosen reason on the matching product; createRefund later sends its value as
     * refundReasonId.
     */
    private fun selectRefundReason(
        selectedProduct: RefundableProductUiModel,
        refundReason: RefundReasonUiModel,
    ) {
        currentState.orderRefundUiModel?.apply {
            copy(
                shipmentRefundInfo = shipmentRefundInfo.copy(
                    refundableProducts = shipmentRefundInfo.refundableProducts.map {
                        if (it.orderItemId == selectedProduct.orderItemId) {
                            it.copy(selectedRefundReason = refundReason)
                        } else it
                    }.toList()
                )
            ).let {
                setState { copy(orderRefundUiModel = it) }
            }
        }
    }

    /**
     * A null isSelected toggles the current flag, while true or false sets it directly. For
     * example, null on a ticked product unticks it, which also removes it from the ri payload.
     */
    private fun selectProduct(selectedProduct: RefundableProductUiModel, isSelected: Boolean?) {
        currentState.orderRefundUiModel?.apply {
            copy(
                shipmentRefundInfo = shipmentRefundInfo.copy(
                    refundableProducts = shipmentRefundInfo.refundableProducts.map {
                        if (it.orderItemId == selectedProduct.orderItemId) {
                            it.copy(isSelected = isSelected ?: !it.isSelected)
                        } else it
                    }.toList()
                )
            ).let {
                setState { copy(orderRefundUiModel = it) }
            }
        }
    }

    /**
     * Loads the shipment's refund info and maps it to the UI model that every product edit and
     * createRefund read from.
     */
    private fun getOrderRefundInfo(shipmentId: String?) {
        setState { copy(isLoading = true) }
        launch(
            {
                val response = ordersRepository.refundRequest(
                    request = OrderRequestBody(
                        parameters = listOf(
                            OrderRequestParameter(
                                key = "sid",
                                value = shipmentId.safeGet()
                            )
                        )
                    )
                )
                if (response.isSuccess) {
                    val data = response.data
                    setState {
                        copy(
                            isLoading = false, orderRefundUiModel = data?.toUiModel()
                        )
                    }
                } else {
                    setState { copy(isLoading = false) }
                }
            },
            {
                setState { copy(isLoading = false) }
            }
        )
    }

    /**
     * These handlers only store the input as given; none of them runs the validation lists built
     * in init.
     */
    private fun onNameChange(name: InputValue) {
        setState { copy(name = name) }
    }

    private fun onSurnameChange(surname: InputValue) {
        setState { copy(surname = surname) }
    }

    private fun onIbanChange(iban: InputValue) {
        setState { copy(iban = iban) }
    }

    /**
     * Forwards a screen view to firebaseService unchanged, without touching the refund state.
     */
    fun sendScreenEvent(screenName: String, screenClass: String) {
        firebaseService.sendScreenEvent(screenName, screenClass)
    }
}
