/*
 * Wallet settings mapped by Moshi, with a derived display balance.
 */
package com.zenlelor.network.savedcards.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WalletPaymentSetting(
    @Json(name = "IsWalletPaymentAvailability")
    val isWalletPaymentAvailability: Boolean,

    @Json(name = "WalletBalance")
    val walletBalance: Double
) {
    /**
     * Divides a positive balance by 100, so 12345.0 gives 123.45, and a zero or negative balance
     * shows as 0.0.
     */
    val walletBalanceForUi: Double
        get() {
            return if (walletBalance > 0.0) walletBalance / 100
            else 0.0
        }
}
