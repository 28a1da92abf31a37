/*
 * No event types are declared, so the view model receives none.
 */
package com.zenlelor.profile.paymentinfo.rewardpoint

import com.zenlelor.base.IViewEvent

sealed interface RewardPointEvent : IViewEvent {}
