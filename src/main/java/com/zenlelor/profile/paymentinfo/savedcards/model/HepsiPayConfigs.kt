/*
 * Wraps the availability check for the linked wallet; missing walletSettings leaves both wallet
 * fields null.
 */
package com.zenlelor.profile.paymentinfo.savedcards.model

import com.zenlelor.network.savedcards.model.HepsipayAvailabilityCheck

data class HepsiPayConfigs(
    val hasStoreCard: Boolean,
    val alreadyLinked: Boolean,
    val isWalletPaymentAvailability: Boolean?,
    val walletBalance: Double?,
) {
    /**
     * Set once at construction, so it does not change.
     */
    val isHepsiPayVisible = hasStoreCard || alreadyLinked
}

fun HepsipayAvailabilityCheck.toUiModel() = HepsiPayConfigs(
    hasStoredCard, alreadyLinked, walletSettings?.isWalletPaymentAvailability, walletSettings?.walletBalanceForUi
)
