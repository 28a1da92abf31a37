/*
 * Maps Hepsipay availability and verification responses to checkout UI models. Wallet and OTP
 * fields are read from nested objects that may be null, and the matching UI fields then stay null;
 * walletBalanceText is built from the possibly null balance.
 */
package com.zenlelor.checkout.checkout.model

import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.network.savedcards.model.HepsipayAvailabilityCheck
import com.zenlelor.network.savedcards.model.HepsipayVerifyResult

fun HepsipayAvailabilityCheck.toUiModel() = HepsiPayConfigs(
    hasStoredCard = this.hasStoredCard,
    alreadyLinked = this.alreadyLinked,
    isWalletPaymentAvailability = this.walletSettings?.isWalletPaymentAvailability,
    walletBalance = this.walletSettings?.walletBalance,
    walletBalanceText = this.walletSettings?.walletBalance.getPriceWithCurrency(),
)

fun HepsipayVerifyResult.toUiModel(): HepsiOtp{
    val otpInfo = this.otpProcessInformation
    return HepsiOtp(
        isOtpRequired = this.isOtpRequired,
        otpIdReference = otpInfo?.otpIdReference,
        otpRefCode = otpInfo?.otpReferenceCode,
        remainingExpirationSeconds = otpInfo?.remainingExpirationSeconds,
        maskedGsmNumber = otpInfo?.maskedGsmNumber,
        modalState = when {
            // The OTP modal opens only when isOtpRequired is exactly true and OTP details are
            // present; a null flag or missing details keep it closed.
            this.isOtpRequired == true && otpInfo != null -> ModalStateEnum.OPEN
            else -> ModalStateEnum.CLOSE
        }
    )
}
