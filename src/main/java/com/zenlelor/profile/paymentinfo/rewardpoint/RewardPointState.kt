/*
 * The view model only ever fills the formatted string, so point stays null.
 */
package com.zenlelor.profile.paymentinfo.rewardpoint

import com.zenlelor.base.IViewState

data class RewardPointState(
    val isLoading: Boolean = false,
    val point: Double? = null,
    val rewardPointWithCurrency: String? = null
) : IViewState
