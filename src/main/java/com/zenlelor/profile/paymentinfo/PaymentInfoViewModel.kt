/*
 * Keeps the payment-info screen state and sends screen-view analytics to the Firebase service. The
 * only state it derives is the mobile express flag. It ignores every incoming event.
 */
package com.zenlelor.profile.paymentinfo

import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager
import javax.inject.Inject

class PaymentInfoViewModel @Inject constructor(
    private val firebaseService: FirebaseService
) : BaseViewModel<PaymentInfoState, PaymentInfoEvent>() {

    init {
        // The flag is read from cached region settings once, at construction, so later changes to
        // those settings do not show until a new view model is made.
        setState { copy(isMobileExpressEnabled = ContentManager.regionsSettingModel?.isMobileExpressEnabled.safeGetFalse()) }
    }

    override fun onTriggerEvent(event: PaymentInfoEvent) {
    }

    override fun createInitialState(): PaymentInfoState {
        return PaymentInfoState()
    }

    fun sendScreenEvent(screenName: String, screenClass: String) {
        firebaseService.sendScreenEvent(screenName, screenClass)
    }
}
