/*
 * Immutable snapshot of coupon screen state: loading flag, error text and reward items.
 */
package com.brirorel.brirorel.ui.main.uistate

import com.brirorel.brirorel.ui.components.rewards.RewardListView

data class CouponUIState(
    val isLoading: Boolean? = false,
    val errorMessage: String? = null,
    val coupons: List<RewardListView.ItemEntity> = emptyList()
) {
    /**
     * True only when the error text is non-null and non-empty.
     */
    val isError: Boolean
        get() = !errorMessage.isNullOrEmpty()
}
