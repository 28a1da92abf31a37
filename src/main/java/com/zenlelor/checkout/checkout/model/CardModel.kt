/*
 * Turns saved payment cards from HepsiPay or MobilExpress responses into one UI model, using the
 * two mappers below. Derived properties give the brand image from the BIN, the chosen installment
 * count, and whether the expiry date or security code must still be collected.
 */
package com.zenlelor.checkout.checkout.model

import com.zenlelor.checkout.util.model.CreditCardTypeEnum
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.extensions.safeGetOne
import com.zenlelor.extensions.safeGetTrue
import com.zenlelor.network.savedcards.model.HepsiPayCard
import com.zenlelor.network.savedcards.model.MobilExpressCard
import com.zenlelor.network.savedcards.model.SavedCardTypeEnum

data class CardModel(
  val bankName: String,
  val cardToken: String,
  val binNumber: String,
  val isMainCard: Boolean,
  val lastFourDigits: String,
  val maskedCardNumber: String,
  val bankLogoImageString: String,
  val isSelected: Boolean = false,
  val savedCardInstallments: List<InstallmentModel>? = null,
  val savedCardType: SavedCardTypeEnum = SavedCardTypeEnum.HepsiPay,
  val expireYear: String? = null,
  val expireMonth: String? = null,
  val isExpired: Boolean? = null,
  val cvv: String? = null,
  val point: Double? = null,
  val isCvvRequired: Boolean? = null,
  val securityCode: String? = null
) {
  /**
   * Looked up from the BIN on every read through CreditCardTypeEnum.fromValue; nothing is cached.
   */
  val cardImageByBinNumber: Int
    get() = CreditCardTypeEnum.fromValue(binNumber).imageId

  val selectedInstallmentCount: Int
    get() {
      // Uses the first installment marked selected; a null list or no selection hands null to
      // safeGetOne.
      val installmentCount = savedCardInstallments?.firstOrNull { it.isSelected }?.installmentCount
      return installmentCount.safeGetOne()
    }

    /**
     * True only for an expired card whose month or year has not been supplied yet.
     */
    val isExpireDateRequired get() = isExpired.safeGetTrue() && (expireMonth == null || expireYear == null)

    /**
     * True when a CVV is required and no security code has been set.
     */
    val isSecurityCodeRequired get() = isCvvRequired.safeGetTrue() && securityCode == null
}

/**
 * Only the card at index 0 starts selected, and expiry fields stay null, so expired cards need
 * them entered.
 */
fun HepsiPayCard.toUiModel(index: Int) = CardModel(
  bankName = this.bankName,
  cardToken = this.cardToken,
  binNumber = this.binNumber,
  isMainCard = this.isDefault,
  lastFourDigits = this.maskedCardNumber.takeLast(4),
  maskedCardNumber = this.maskedCardNumber,
  bankLogoImageString = this.bankLogoUrl,
  isSelected = index == 0,
  savedCardType = SavedCardTypeEnum.HepsiPay,
  isExpired = this.isExpired,
  isCvvRequired = this.isCvvRequired,
  securityCode = this.securityCode,
)

/**
 * MobilExpress cards never start selected or as main card, have no logo, and never require a CVV.
 */
fun MobilExpressCard.toUiModel() = CardModel(
  bankName = bankName.safeGet(),
  cardToken = cardToken.safeGet(),
  binNumber = bin.safeGet(),
  isMainCard = false,
  lastFourDigits = maskedCardNumber.takeLast(4),
  maskedCardNumber = maskedCardNumber,
  bankLogoImageString = "",
  isSelected = false,
  savedCardType = SavedCardTypeEnum.MobilExpress,
  isExpired = isExpired.safeGetFalse(),
  isCvvRequired = false
)
