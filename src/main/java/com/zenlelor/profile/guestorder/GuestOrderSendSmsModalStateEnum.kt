/*
 * Enumerates the states the guest order SMS modal can be in, with Unknown first.
 */
package com.zenlelor.profile.guestorder

enum class GuestOrderSendSmsModalStateEnum {
    Unknown,
    SmsDialog,
    WebContent
}
