/*
 * Describes one selectable checkout payment option with mostly nullable fields, and sorts it into
 * categories by its paymentType enum. The category flags are stored values computed once during
 * construction, so copy() with a different paymentType recomputes them. The error-type and
 * alternative-payment checks are getters evaluated on every access. A null paymentType matches
 * none of the lists.
 */
package com.zenlelor.checkout.checkout.model

import com.zenlelor.checkout.util.model.PaymentTypesEnum
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.model.RegionSettingModel
import com.zenlelor.network.checkout.responseModel.GetPaymentTypeListModel
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.checkout.util.model.isCompayTransfer
import com.zenlelor.util.sendLog

data class PaymentType(
    val id: String?,
    val name: String?,
    val isActive: Boolean?,
    val logoUrl: String?,
    val paymentTypeName: String?,
    val orderNumber: Int?,
    val defaultInstallmentId: String?,
    val webViewUrl: String?,
    val isOpenUrlInApp: Boolean?,
    val isSelected: Boolean = false,
    val paymentType: PaymentTypesEnum? = null,
    val isReturnAppDeepLink: Boolean? = false
) {

    /**
     * COMPAY_DENIZBANK_CREDIT is also in the bank-credit list, so that type sets both flags to
     * true.
     */
    val isCompayTransfer: Boolean = arrayListOf(
        PaymentTypesEnum.COMPAY_TRANSFER_AKBANK,
        PaymentTypesEnum.COMPAY_TRANSFER_VAKIFBANK,
        PaymentTypesEnum.COMPAY_TRANSFER_ISBANK,
        PaymentTypesEnum.COMPAY_TRANSFER_BURGAN_BANK,
        PaymentTypesEnum.COMPAY_TRANSFER_ALBARAKA_BANK,
        PaymentTypesEnum.COMPAY_TRANSFER_ZIRAAT_KATILIM_BANK,
        PaymentTypesEnum.COMPAY_TRANSFER_VAKIF_KATILIM_BANK,
        PaymentTypesEnum.COMPAY_DENIZBANK_CREDIT
    ).any {
        it == this.paymentType
    }

    val isCompayBankCredits: Boolean = arrayListOf(
        PaymentTypesEnum.COMPAY_FIBABANK_CREDIT,
        PaymentTypesEnum.COMPAY_TURKIYE_FINANS_KATILIM_CREDIT,
        PaymentTypesEnum.COMPAY_VAKIFBANK_CREDIT,
        PaymentTypesEnum.COMPAY_ISBANK_CREDIT,
        PaymentTypesEnum.COMPAY_DENIZBANK_CREDIT,
        PaymentTypesEnum.COMPAY_ALBARAKA_BANK_CREDIT
    ).any {
        it == this.paymentType
    }

    /**
     * True for the two listed types or for any Compay bank credit, which means isCompayBankCredits
     * must be declared above this line so it is initialised before it is read here.
     */
    val isBankCredits: Boolean =  arrayListOf(
        PaymentTypesEnum.TEQPAY_ZIP,
        PaymentTypesEnum.PAYCELL_CREDIT
    ).any {
        it == this.paymentType
    } || isCompayBankCredits.safeGetFalse()

    val isEgyptInstallmentPayment: Boolean = arrayListOf(
        PaymentTypesEnum.PAY_TABS_VALU
        , PaymentTypesEnum.PAY_TABS_NBE
        , PaymentTypesEnum.PAY_TABS_SOUHOOLA
        , PaymentTypesEnum.PAY_TABS_FAWRY
        , PaymentTypesEnum.PAY_TABS_MEZAA_QR
    ).any {
        it == this.paymentType
    }

    val errorType: PaymentErrorTypeEnum get() = if (this.paymentType == PaymentTypesEnum.PAYCELL_CREDIT) PaymentErrorTypeEnum.Paycell
    else PaymentErrorTypeEnum.Payment

    /**
     * Inverted membership, so a null paymentType counts as alternative. For example, ON_DELIVERY
     * gives false and TEQPAY_ZIP gives true.
     */
    val isAlternativePayment: Boolean get() = arrayListOf(
        PaymentTypesEnum.CREDIT_CARD,
        PaymentTypesEnum.CRAFT_GATE_CREDIT_CARD,
        PaymentTypesEnum.ON_DELIVERY,
        PaymentTypesEnum.PAY_FREE,
        PaymentTypesEnum.PAY_TABS_CREDIT_CARD,
    ).any { it == this.paymentType }.not()

    /**
     * Uses the same rule as errorType, so PAYCELL_CREDIT maps to Paycell and every other value,
     * null included, maps to Payment.
     */
    val paymentErrorType: PaymentErrorTypeEnum get() = if (this.paymentType == PaymentTypesEnum.PAYCELL_CREDIT) PaymentErrorTypeEnum.Paycell
    else PaymentErrorTypeEnum.Payment
}

// ---- from PaymentType.2.kt ----
/*
 * Turns server payment-type records into UI `PaymentType` objects and sorts them into groups for
 * checkout. `getFilteredPaymentTypes` is the entry point. It drops inactive records and any whose
 * region setting switches that type off, then maps the survivors through `toUiModel` so the chosen
 * id is marked selected, and logs their names. The three list extensions then take that UI list
 * and keep only entries whose id belongs to a fixed set of `PaymentTypesEnum` values. Every step
 * uses `filter` or `map`, so the server's order is kept.
 */

/**
 * Keeps entries whose id is one of the listed enum values, plus any entry whose `paymentType`
 * passes `isCompayTransfer`. An entry with no `paymentType` relies on `safeGetFalse` for that
 * check. Unlike `getAcceptedList`, this list leaves out Sodexo, Haso and Paycell credit.
 */
fun List<PaymentType>.getTeqPayList(): List<PaymentType> {
    return filter {
        it.id == PaymentTypesEnum.TEQPAY_PAYCELL.value ||
                it.id == PaymentTypesEnum.TEQPAY_GARANTI.value ||
                it.id == PaymentTypesEnum.PAYCELL_INVOICE.value ||
                it.id == PaymentTypesEnum.TEQPAY_ZIP.value ||
                it.id == PaymentTypesEnum.TEQPAY_BANK_TRANSFER.value ||
                it.id == PaymentTypesEnum.TEQPAY_JUZDAN.value ||
                it.id == PaymentTypesEnum.TEQPAY_FASTPAY.value ||
                it.id == PaymentTypesEnum.TEQPAY_ININAL.value ||
                it.id == PaymentTypesEnum.TEQPAY_PAPARA.value ||
                it.id == PaymentTypesEnum.TEQPAY_BKM.value ||
                it.id == PaymentTypesEnum.TEQPAY_TOSLA.value ||
                it.id == PaymentTypesEnum.HEPSI_PAY.value ||
                it.id == PaymentTypesEnum.SET_CARD.value ||
                it.id == PaymentTypesEnum.TEQPAY_VODAFONE.value ||
                it.paymentType?.isCompayTransfer().safeGetFalse()
    }
}

/**
 * Uses `isCompayTransfer` on the `PaymentType` itself rather than on its `paymentType` enum field.
 */
fun List<PaymentType>.getCompayList(): List<PaymentType> {
    return filter {
        it.isCompayTransfer
    }
}

/**
 * Matches on id alone and never checks the Compay transfer. Compared with `getTeqPayList`, it adds
 * Sodexo, Haso and Paycell credit.
 */
fun List<PaymentType>.getAcceptedList(): List<PaymentType> {
    return filter {
        it.id == PaymentTypesEnum.TEQPAY_PAYCELL.value ||
                it.id == PaymentTypesEnum.TEQPAY_GARANTI.value ||
                it.id == PaymentTypesEnum.PAYCELL_INVOICE.value ||
                it.id == PaymentTypesEnum.TEQPAY_ZIP.value ||
                it.id == PaymentTypesEnum.TEQPAY_BANK_TRANSFER.value ||
                it.id == PaymentTypesEnum.TEQPAY_JUZDAN.value ||
                it.id == PaymentTypesEnum.TEQPAY_FASTPAY.value ||
                it.id == PaymentTypesEnum.TEQPAY_ININAL.value ||
                it.id == PaymentTypesEnum.TEQPAY_PAPARA.value ||
                it.id == PaymentTypesEnum.TEQPAY_BKM.value ||
                it.id == PaymentTypesEnum.TEQPAY_TOSLA.value ||
                it.id == PaymentTypesEnum.HEPSI_PAY.value ||
                it.id == PaymentTypesEnum.SET_CARD.value ||
                it.id == PaymentTypesEnum.TEQPAY_SODEXO.value ||
                it.id == PaymentTypesEnum.TEQPAY_VODAFONE.value ||
                it.id == PaymentTypesEnum.TEQPAY_HASO.value ||
                it.id == PaymentTypesEnum.PAYCELL_CREDIT.value
    }
}

/**
 * Null strings become empty strings, and a null `isOpenUrlInApp` becomes false. `orderNumber` must
 * be present, because `!!` throws `NullPointerException` when it is null.
 */
fun GetPaymentTypeListModel.toUiModel(
    selectedPaymentTypeId: String? = null,
) = PaymentType(
    id = this.id ?: "",
    name = this.name ?: "",
    isActive = this.isActive.safeGetFalse(),
    logoUrl = this.logoUrl ?: "",
    paymentTypeName = this.paymentTypeName ?: "",
    orderNumber = this.orderNumber!!,
    defaultInstallmentId = this.defaultInstallmentId ?: "",
    webViewUrl = this.webViewUrl ?: "",
    isOpenUrlInApp = this.isOpenUrlInApp ?: false,
    paymentType = PaymentTypesEnum.fromValue(this.id ?: ""),
    // Selected only when a non-blank id was given and it matches this entry
    isSelected = !selectedPaymentTypeId.isNullOrBlank() && selectedPaymentTypeId == this.id.toString(),
    isReturnAppDeepLink = this.isReturnAppDeepLink
)

/**
 * Returns null when the record list is null, and an empty list when every record is filtered out.
 */
fun getFilteredPaymentTypes(
    regionSettingModel: RegionSettingModel?,
    getPaymentTypeListModel: List<GetPaymentTypeListModel>?,
    selectedPaymentTypeId: String? = null
): List<PaymentType>? {
    return getPaymentTypeListModel?.filter {
        // `&&` short-circuits, so the region check runs only for active records. Types with no
        // region flag pass once they are active. When `regionSettingModel` is null, every flagged
        // type gets a null value, which is handed to `safeGetFalse`.
        it.isActive.safeGetFalse() && when (PaymentTypesEnum.fromValue(it.id)) {
            PaymentTypesEnum.PAY_TABS_CREDIT_CARD -> regionSettingModel?.paymentPayTabsCreditCardPayEnabled.safeGetFalse()
            PaymentTypesEnum.PAY_TABS_VALU -> regionSettingModel?.paymentPayTabsValUPayEnabled.safeGetFalse()
            PaymentTypesEnum.PAY_TABS_NBE -> regionSettingModel?.paymentPayTabsNbePayEnabled.safeGetFalse()
            PaymentTypesEnum.PAY_TABS_SOUHOOLA -> regionSettingModel?.paymentPayTabsSouhoolaPayEnabled.safeGetFalse()
            PaymentTypesEnum.PAY_TABS_FAWRY -> regionSettingModel?.paymentPayTabsFawryPayEnabled.safeGetFalse()
            PaymentTypesEnum.PAY_TABS_MEZAA_QR -> regionSettingModel?.paymentPayTabsMezaaQRPayEnabled.safeGetFalse()
            PaymentTypesEnum.TEQPAY_SODEXO -> regionSettingModel?.paymentTeqpaySodexoEnabled.safeGetFalse()
            PaymentTypesEnum.SET_CARD -> regionSettingModel?.paymentTeqpaySetcardEnabled.safeGetFalse()
            else -> true
        }
    }?.map {
        // Filtering comes before mapping, so `toUiModel`, and its `orderNumber!!`, runs only on
        // records that were kept.
        it.toUiModel(selectedPaymentTypeId)
    }.also {
        // Logs the names that were kept; for example, a null input logs the text "null".
        TimberTagsEnum.Checkout.sendLog("getFilteredPaymentTypes", "${it?.map { it.name }}", true)
    }
}
