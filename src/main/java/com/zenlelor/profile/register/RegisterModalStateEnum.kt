/*
 * A plain two-value enum whose first constant, Unknown, has ordinal 0.
 */
package com.zenlelor.profile.register

/**
 * [RegisterModalStateEnum]
 *
 * Modal states used in register screen
 */
enum class RegisterModalStateEnum {
    Unknown,
    SmsDialog,
}
