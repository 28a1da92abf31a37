/*
 * Turns a coupon response into a reward list row, replacing missing text fields with empty strings
 * and passing the end date through unchanged.
 */
package com.brirorel.brirorel.domain.mapper

import com.brirorel.brirorel.core.domain.Mapper
import com.brirorel.brirorel.data.network.model.CouponItemResponse
import com.brirorel.brirorel.ui.components.rewards.RewardListView

class CouponListEntityMapper : Mapper<CouponItemResponse, RewardListView.ItemEntity> {
    override fun mapFrom(from: CouponItemResponse): RewardListView.ItemEntity {
        // A null coupon code, description or discount
        // becomes empty.
        val code = from.couponCode ?: ""
        val desc = from.description ?: ""
        val discount = from.discount ?: ""
        val expirationDate = from.endDate
        // Arguments are positional, so their order must match the ItemEntity constructor: discount
        // first, then description, code and end date.
        return RewardListView.ItemEntity(discount, desc, code, expirationDate)
    }
}
