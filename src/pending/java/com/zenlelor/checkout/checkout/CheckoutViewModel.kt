/*
 * Holds the checkout screen's state and passes it through BaseViewModel's setState and setEvent.
 * On construction it builds two SMS countdown timers that write remaining counts into savedCard
 * fields, then puts a remote-config flag and an experiment variant into state before calling
 * loadPage(true). Other checkout code changes state and sends events through the internal
 * setCheckoutState and setCheckoutEvent wrappers, and runs suspending calls through
 * checkoutLaunch. A location-permission check maps the permission status onto
 * isAppLocationEnabled.
 */
package com.zenlelor.checkout.checkout

import android.os.CountDownTimer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zenlelor.analyser.Analyser
import com.zenlelor.analyser.adjust.AdjustService
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.checkout.checkout.model.ModalStateEnum
import com.zenlelor.checkout.util.CreditCardValidator
import com.zenlelor.common.tracking.TrackingHelper
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.basketManager.IBasketSharedPref
import com.zenlelor.localStorage.permissionmanager.PermissionManager
import com.zenlelor.localStorage.permissionmanager.PermissionStatusEnum
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.network.checkout.repository.ICheckoutRepository
import com.zenlelor.network.savedcards.repository.ISavedCardsRepository
import com.zenlelor.network.shoppingCart.repository.IShoppingCartRepository
import com.zenlelor.util.CountDownTimerManager
import com.zenlelor.util.DeviceUtil
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CheckoutViewModel @Inject constructor(
    val checkoutRepo: ICheckoutRepository,
    val savedCardRepo: ISavedCardsRepository,
    val settingsPref: ISettingsSharedPref,
    val authManager: IAuthenticationSharedPref,
    private val cartRepository: IShoppingCartRepository,
    val creditCardValidator: CreditCardValidator,
    private val basketSharedPref: IBasketSharedPref,
    private val savedStateHandle: SavedStateHandle,
    val remoteConfig: IRemoteConfig,
    private val permissionManager: PermissionManager,
    private val deviceUtil: DeviceUtil,
    val amplitudeService: AmplitudeService,
    private val insiderService: InsiderService,
    val firebaseService: FirebaseService,
    private val adjustService: AdjustService,
    val analyser: Analyser,
    val trackingHelper: TrackingHelper
) : BaseViewModel<CheckoutState, CheckoutEvent>() {

    /**
     * Built with a count of 180 in init; every tick replaces savedCard.countdownTimerCounter with
     * the tick value converted to Int.
     */
    internal var smsVerificationForLidioCuntDownTimer: CountDownTimerManager

    var newAddressId: String? = null
    private var debounceJob: Job? = null

    internal var countDownTimer: CountDownTimer? = null

    /**
     * Built with a count of 120 in init; ticks update countdownTimerCounterForPurchase, and a tick
     * of zero closes the saved-card bottom sheet instead.
     */
    internal var purchaseSmsVerificationForLidioCountDownTimer: CountDownTimerManager
    internal var hepsiPaySmsStateCountDownTimer: CountDownTimerManager? = null

    private var updateCounter: Int = 0
    init {

        smsVerificationForLidioCuntDownTimer =
            CountDownTimerManager(180, viewModelScope) {
                setState {
                    copy(
                        savedCard = savedCard.copy(
                            countdownTimerCounter = it.toInt()
                        )
                    )
                }
            }

        purchaseSmsVerificationForLidioCountDownTimer =
            CountDownTimerManager(120, viewModelScope) {
                // When the countdown reaches zero the verification sheet is closed
                if (it.toInt() == 0) {
                    setCheckoutState {
                        copy(
                            savedCard = currentState.savedCard.copy(
                                bottomSheetState = ModalStateEnum.CLOSE
                            )
                        )
                    }
                } else {
                    // Only non-zero ticks reach this branch, so countdownTimerCounterForPurchase
                    // is never written as 0 and keeps the last non-zero value.
                    setState {
                        copy(
                            savedCard = savedCard.copy(
                                countdownTimerCounterForPurchase = it.toInt()
                            )
                        )
                    }
                }
            }

        val isHepsiPayEnabled = remoteConfig.hepsipayLinkEnabled()

        val variant =
            amplitudeService.getVariant("inditex-project-checkout")

        // The variant's "summary" text is parsed as a double and truncated, so "2.0" or "2" both
        // give 2. A missing variant, a missing key or text that does not parse falls back to 1.
        val screenType = variant?.get("summary")?.toDoubleOrNull()?.toInt() ?: 1

        // Variant 2 of the summary experiment selects the alternative checkout screen
        val checkoutScreenVariant = screenType == 2

        // Both flags are written into state before loadPage(true) is called on the next step.
        setState {
            copy(
                isHepsiPayEnabled = isHepsiPayEnabled,
                checkoutScreenVariant = checkoutScreenVariant
            )
        }

        loadPage(true)
    }

    /**
     * Returns false when regionsSettingModel is null or the API flag is not true. With the pilot
     * flag off, every user passes. With it on, the result is true only if the pilot account list
     * contains the access token. A null list gives false through safeGetFalse.
     */
    private fun isLoyaltyToolEnabled(): Boolean {
        return if (ContentManager.regionsSettingModel?.techsunLoyaltyApiEnabled == true) {
            if (ContentManager.regionsSettingModel?.techsunLoyaltyApiPilotEnabled == true)
                ContentManager.regionsSettingModel?.techsunLoyaltyApiPilotAccounts?.contains(
                    authManager.accessToken.safeGet()
                )
                    .safeGetFalse()
            else true
        } else false
    }

    private fun isPreCalculationEnabled(): Boolean {
        // All three must hold. A null preCalculationEnabled counts as false, and a null or empty
        // access token stops the check before isLoyaltyToolEnabled is evaluated.
        val isLoyaltyActive =
            ContentManager.regionsSettingModel?.preCalculationEnabled.safeGetFalse() &&
                    !authManager.accessToken.isNullOrEmpty() && isLoyaltyToolEnabled()
        return isLoyaltyActive
    }

    override fun createInitialState() = CheckoutState()

    internal fun setCheckoutState(reduce: CheckoutState.() -> CheckoutState) {
        setState(reduce)
    }

    internal fun setCheckoutEvent(event: CheckoutEvent) {
        setEvent(event)
    }

    /**
     * Forwards to the base launch and returns its Job so callers can cancel it. onError and
     * onCompleted default to no-ops.
     */
    fun checkoutLaunch(
        call: suspend CoroutineScope.() -> Unit,
        onError: (Exception) -> Unit = {},
        onCompleted: () -> Unit = {}
    ): Job = launch(
        apiCall = call,
        onError = onError,
        onCompleted = onCompleted
    )

    internal fun checkLocationPermission() {
        viewModelScope.launch {
            // Both DENIED and PERMANENTLY_DENIED clear isAppLocationEnabled; only GRANTED sets it
            // to true.
            when (permissionManager.checkLocationPermission()) {
                PermissionStatusEnum.PERMANENTLY_DENIED -> {
                    setState {
                        copy(
                            isAppLocationEnabled = false
                        )
                    }
                }
                PermissionStatusEnum.GRANTED -> {
                    setState {
                        copy(
                            isAppLocationEnabled = true
                        )
                    }
                }
                PermissionStatusEnum.DENIED -> {
                    setState {
                        copy(
                            isAppLocationEnabled = false
                        )
                    }
                }
            }
        }
    }

}
