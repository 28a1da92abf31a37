package com.zenlelor.profile.orders.updateaddress

/**
 * Enum class representing different modal states in the Order Update Address feature.
 *
 * ### Possible States:
 * - [Unknown]: The default state when no modal is active.
 * - [SuccessDialog]: Represents a success dialog.
 * - [DeleteAddressDialog]: Shown when the user wants to delete an address.
 * - [SmsOtp]: Displays the SMS OTP verification dialog.
 */
enum class OrderUpdateAddressModalStateEnum {
    /**
     * Default state where no modal is active.
     */
    Unknown,

    /**
     * Represents a success dialog.
     */
    SuccessDialog,

    /**
     * Dialog for confirming address deletion.
     */
    DeleteAddressDialog,

    /**
     * Dialog for SMS OTP verification.
     */
    SmsOtp
}
