/*
 * Holds the screen state for refunding one shipment and derives display flags from it. Derived
 * values are computed when the class is constructed, so every copy() recomputes them. The selected
 * refund method picks returnMethod, and returnMethod decides both whether the IBAN section is
 * visible and which success text is built from localized templates.
 */
package com.zenlelor.profile.orders.refund

import com.zenlelor.base.IViewState
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.localRemote
import com.zenlelor.network.orders.responsemodel.AddressMobileModel
import com.zenlelor.network.orders.responsemodel.ShipmentCargoEnum
import com.zenlelor.profile.orders.model.GetAvailableDatesUiModel
import com.zenlelor.profile.orders.model.OrderRefundDialogTypesEnum
import com.zenlelor.profile.orders.model.OrderRefundUiModel
import com.zenlelor.profile.orders.model.PaymentTypeEnum
import com.zenlelor.profile.orders.model.RefundMethodTypesEnum
import com.zenlelor.profile.orders.model.RefundMethodUiModel

data class OrderRefundState(
    val isLoading: Boolean? = null,
    val orderId: String? = null,
    val shipmentId: String? = null,
    val externalShipmentId: String? = null,
    val orderRefundUiModel: OrderRefundUiModel? = null,
    val selectedRefundMethod: RefundMethodUiModel? = null,
    val isRefundConditionsAgreed: Boolean = false,
    val dialogState: OrderRefundDialogTypesEnum? = null,
    val showBottomInfo: Boolean? = false,
    val isUserGiftClubMember: Boolean? = false,
    val isGiftClubPopupShownBefore: Boolean? = false,
    val giftClubPoint: Double? = null,
    val isRefundConditionsError: Boolean? = false,
    val deliveryDate: String? = null,
    val successRefundCode: String? = null,
    val isRefundConditionsAgreedOnAddressPopup: Boolean = false,
    val isRefundConditionsErrorOnAddressPopup: Boolean? = false,
    val allAdresses: List<AddressMobileModel>? = null,
    val selectedAddress: AddressMobileModel? = null,
    val availableDatesUiModel: GetAvailableDatesUiModel? = null,
    val isAvailableAddressLoaded: Boolean? = false,
    val isSelectedAddressAvailableError: Boolean? = false,
    val isUserFromTurkey: Boolean? = false,
    val name: InputValue = InputValue(""),
    val surname: InputValue = InputValue(""),
    val iban: InputValue = InputValue(""),
    val nameValidationList: List<TextValidation> = listOf(),
    val surnameValidationList: List<TextValidation> = listOf(),
    val ibanValidationList: List<TextValidation> = listOf(),
    val ibanPrefix: String? = null,
    val ibanModalsHidden: Boolean? = null,
    val isBankTransfer: Boolean = true,
    val refundDescriptionMaxLength: Int = 2000,
    val ibanMask: String? = null,
    val ibanRegex: String? = null,
    val isUserLogin: Boolean? = null,
) : IViewState {

    // True only when at least one refundable product is both selected and has a refund reason; any
    // null in the chain turns the result null, and the == true check makes that false.
    val isAnyProductSelected: Boolean = orderRefundUiModel?.shipmentRefundInfo?.refundableProducts?.any {
        it.isSelected && (it.selectedRefundReason != null)
    } == true

    // When no address is selected, the comparison is against a null id, so every address with a
    // non-null id is kept; the result is null if allAdresses is null.
    val notSelectedAddresses = allAdresses?.filter { it.id != selectedAddress?.id }
    // Counts only products with positive quantity, so quantities 2 and 0 give true while 1 and 1
    // give false; a null list gives false.
    val isProductListHasOneItem = orderRefundUiModel?.shipmentRefundInfo?.refundableProducts?.count {
        it.quantity > 0
    } == 1

    // Matches the selected method's value against each entry's type; with no selection or no match
    // this is null, and the success text then falls to the empty branch.
    val returnMethod: RefundMethodTypesEnum? = RefundMethodTypesEnum.entries.firstOrNull { it.type == selectedRefundMethod?.value }

    // IBAN is only asked for address/cargo refunds of orders paid on delivery or at the store
    val isIBANSectionVisible: Boolean = this.ibanModalsHidden == false
            && (returnMethod == RefundMethodTypesEnum.ADDRESS || returnMethod == RefundMethodTypesEnum.CARGO)
            && (orderRefundUiModel?.shipmentRefundInfo?.orderPaymentTypeId == PaymentTypeEnum.ON_DELIVERY.orderPaymentTypeId
            || orderRefundUiModel?.shipmentRefundInfo?.orderPaymentTypeId == PaymentTypeEnum.PAY_AT_STORE.orderPaymentTypeId)
            && this.isBankTransfer
            && this.isUserFromTurkey == true

    // Builds the confirmation message for the current returnMethod from localized templates, and
    // returns an empty string for any other method.
    fun getRefundSuccessText(): String {
        val text = when (this.returnMethod) {
            RefundMethodTypesEnum.CARGO -> {
                localRemote("refund.created.desc")
            }
            RefundMethodTypesEnum.ADDRESS -> {
                // The cargo name comes from a regional setting; if the settings model is null, the
                // second name is used.
                val cargoName = if (ContentManager.regionsSettingModel?.enableHepsijetRefund == true) ShipmentCargoEnum.HEPSI_JET.displayName else ShipmentCargoEnum.KOLAY_GELSIN.displayName
                // Placeholders are replaced ignoring case, and missing available dates put an
                // empty string in place of @date.
                val targetText = localRemote("refund.created.inaddressdesc")
                    .replace("@cargoName", cargoName, true)
                    .replace("@date", this.availableDatesUiModel?.viewDates ?: "", true)
                // The template may carry HTML, so it is converted to plain text before it is
                // returned.
                targetText.fromHtmlToString().toString()
            }
            RefundMethodTypesEnum.STORE -> {
                // The store message is two localized parts joined by spaces around the order
                // number.
                val part1 = localRemote("return.instore.desc1")
                val orderNum = this.orderRefundUiModel?.shipmentRefundInfo?.orderNo
                val part2 = localRemote("return.instore.desc2")
                "$part1 $orderNum $part2"
            }
            else -> ""
        }
        return text
    }
}
