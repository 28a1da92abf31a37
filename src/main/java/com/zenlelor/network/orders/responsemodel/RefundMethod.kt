/*
 * Carries one refund option's flags, label and value, all non-null.
 */
package com.zenlelor.network.orders.responsemodel

data class RefundMethod(
    val disabled: Boolean,
    val selected: Boolean,
    val text: String,
    val value: String
)
