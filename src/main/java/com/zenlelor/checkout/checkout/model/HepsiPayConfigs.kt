/*
 * Holds HepsiPay flags and wallet data, and works out visibility once at construction.
 */
package com.zenlelor.checkout.checkout.model

import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.network.savedcards.model.HepsipayAvailabilityCheck
import com.zenlelor.network.savedcards.model.HepsipayVerifyResult

data class HepsiPayConfigs(
    val hasStoreCard: Boolean,
    val alreadyLinked: Boolean,
    val isWalletPaymentAvailability: Boolean?,

    val walletBalance: Double?,

    val walletBalanceWithCurrency: String? = null
) {

    /**
     * These are set from constructor values, so copy() computes them again.
     */
    val isHepsiPayVisible: Boolean = hasStoreCard || alreadyLinked
    /**
     * The wallet shows only when the availability flag and a positive balance both hold.
     */
    val shouldShowWallet: Boolean = isWalletPaymentAvailability.safeGetFalse() && walletBalance.safeGet() > 0
}

// ---- from HepsiPayConfigs.2.kt ----
/*
 * Maps Hepsipay availability and verification responses to checkout UI models. Wallet and OTP
 * fields are read from nested objects that may be null, and the matching UI fields then stay null;
 * walletBalanceText is built from the possibly null balance.
 */

fun HepsipayAvailabilityCheck.toUiModel() = HepsiPayConfigs(
    hasStoreCard = this.hasStoredCard,
    alreadyLinked = this.alreadyLinked,
    isWalletPaymentAvailability = this.walletSettings?.isWalletPaymentAvailability,
    walletBalance = this.walletSettings?.walletBalance,
    walletBalanceWithCurrency = this.walletSettings?.walletBalance.getPriceWithCurrency(),
)

fun HepsipayVerifyResult.toUiModel(): HepsiOtp{
    val otpInfo = this.otpProcessInformation
    return HepsiOtp(
        isOtpRequired = this.isOtpRequired,
        otpIdReference = otpInfo?.otpIdReference,
        otpReferenceCode = otpInfo?.otpReferenceCode,
        remainingExpirationSeconds = otpInfo?.remainingExpirationSeconds,
        maskedGsmNumber = otpInfo?.maskedGsmNumber,
        showSmsState = when {
            // The OTP modal opens only when isOtpRequired is exactly true and OTP details are
            // present; a null flag or missing details keep it closed.
            this.isOtpRequired == true && otpInfo != null -> ModalStateEnum.OPEN
            else -> ModalStateEnum.CLOSE
        }
    )
}
