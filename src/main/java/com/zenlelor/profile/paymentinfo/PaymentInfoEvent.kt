/*
 * Declares the payment info screen's event type, which has no subclasses.
 */
package com.zenlelor.profile.paymentinfo

import com.zenlelor.base.IViewEvent

sealed class PaymentInfoEvent : IViewEvent
