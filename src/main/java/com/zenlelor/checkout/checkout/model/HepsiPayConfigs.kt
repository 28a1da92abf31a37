/*
 * Holds HepsiPay flags and wallet data, and works out visibility once at construction.
 */
package com.zenlelor.checkout.checkout.model

import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse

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
