/*
 * Copies a network RefundMethod field by field into RefundMethodUiModel; JvmName sets the
 * generated Java class name.
 */
@file:JvmName("RefundMethodUiModelKt")

package com.zenlelor.profile.orders.model

import com.zenlelor.network.orders.responsemodel.RefundMethod

fun RefundMethod.toUiModel(): RefundMethodUiModel = RefundMethodUiModel(
    disabled = disabled,
    selected = selected,
    text = text,
    value = value
)
