/*
 * Turns the two network saved-card types into one shared UI card model, and maps a card-type enum
 * to its drawable. Both mappers take the last four digits from the masked number. Only the indexed
 * mapper can mark a card as selected or default. The other mapper always reports the card as not
 * default, with no CVV requirement, no security code and a blank logo string.
 */
package com.zenlelor.profile.paymentinfo.savedcards.model

import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.features.user.R
import com.zenlelor.network.savedcards.model.HepsiPayCard
import com.zenlelor.network.savedcards.model.MobilExpressCard
import com.zenlelor.network.savedcards.model.SavedCardTypeEnum

/**
 * The identity and display fields are required, while the flags and extras have defaults so a
 * mapper can leave them out; isSelected defaults to false.
 */
data class CardModel(
    val bankName: String,
    val cardToken: String,
    val binNumber: String,
    val isMainCard: Boolean,
    val lastFourDigits: String,
    val maskedCardNumber: String,
    val bankLogoImageString: String,
    val isSelected: Boolean = false,
    val savedCardType: SavedCardTypeEnum = SavedCardTypeEnum.HepsiPay,
    val isExpired: Boolean? = null,
    val cvv: String? = null,
    val point: Double? = null,
    val isCvvRequired: Boolean? = null,
    val securityCode: String? = null,
    val cardHolderName: String? = null,
)

/**
 * isSelected is true only when index is 0, so mapping a list with its positions preselects the
 * first card; takeLast(4) returns the whole string when it is shorter, so "12" stays "12".
 */
fun HepsiPayCard.toUiModel(index: Int) = CardModel(
    bankName = bankName,
    cardToken = cardToken,
    binNumber = binNumber,
    isMainCard = isDefault,
    lastFourDigits = maskedCardNumber.takeLast(4),
    maskedCardNumber = maskedCardNumber,
    bankLogoImageString = bankLogoUrl,
    isSelected = index == 0,
    savedCardType = SavedCardTypeEnum.HepsiPay,
    isExpired = this.isExpired,
    isCvvRequired = this.isCvvRequired,
    securityCode = this.securityCode,
    cardHolderName = this.cardHolderName,
)

fun MobilExpressCard.toUiModel() = CardModel(
    bankName = bankName.safeGet(),
    cardToken = cardToken.safeGet(),
    binNumber = bin.safeGet(),
    isMainCard = false,
    lastFourDigits = maskedCardNumber.takeLast(4),
    maskedCardNumber = maskedCardNumber,
    bankLogoImageString = "",
    savedCardType = SavedCardTypeEnum.MobilExpress,
    isExpired = isExpired.safeGetFalse(),
    isCvvRequired = false,
    securityCode = null,
    cardHolderName = this.cardHolderName,
)

/**
 * Because the when is exhaustive over the enum, a new constant will not compile until it is given
 * a drawable.
 */
fun SavedCardTypeEnum.getImage(): Int {
    return when (this) {
        SavedCardTypeEnum.HepsiPay -> R.drawable.ic_hepsipay_savedcards
        SavedCardTypeEnum.MobilExpress -> R.drawable.ic_lidio_savedcards
    }
}
