/*
 * Fetches the customer's reward points through the cart repository and stores them as a
 * currency-formatted string for display. It also sends screen analytics to Firebase. The fetch
 * runs only from init, and events are ignored, so nothing triggers a refresh.
 */
package com.zenlelor.profile.paymentinfo.rewardpoint

import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.network.shoppingCart.repository.IShoppingCartRepository
import javax.inject.Inject

class RewardPointViewModel @Inject constructor(
    private val cartRepo: IShoppingCartRepository,
    private val firebaseService: FirebaseService
) : BaseViewModel<RewardPointState, RewardPointEvent>() {

    init {
        getRewardPoint()
    }

    override fun onTriggerEvent(event: RewardPointEvent) {

    }

    override fun createInitialState(): RewardPointState {
        return RewardPointState()
    }

    /**
     * On failure only the loading flag is cleared, so rewardPointWithCurrency stays null instead
     * of becoming "-".
     */
    private fun getRewardPoint() {
        launch(block = {
            cartRepo.getCustomerRewardPoints().apply {
                setState {
                    copy(
                        isLoading = false,
                        // Empty or zero points are shown as "-"
                        rewardPointWithCurrency = if (!this@apply.isNullOrEmpty() && this@apply != "0") {
                            this@apply.getPriceWithCurrency()
                        } else {
                            "-"
                        }
                    )
                }
            }
        }, onError = {
            setState { copy(isLoading = false) }
        })
    }

    fun sendScreenEvent(screenName: String, screenClass: String) {
        firebaseService.sendScreenEvent(screenName, screenClass)
    }
}
