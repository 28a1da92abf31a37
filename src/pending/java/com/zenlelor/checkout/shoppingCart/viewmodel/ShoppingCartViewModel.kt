/*
 * Holds and updates the shopping cart screen's state. The state starts from createInitialState,
 * and the init block then fills it from the saved culture model, remote config flags, region
 * settings and an experiment variant; performance monitoring starts only after that. Loyalty and
 * pre-calculation checks are computed on each call from region settings and the stored access
 * token. setCardState and cardLaunch forward unchanged to the base setState and launch, so code
 * working with this view model can apply reducers and start coroutines. The injected repositories,
 * preferences and analytics services are kept as constructor properties, and the non-private ones
 * can be reached from outside the class.
 */
package com.zenlelor.checkout.shoppingCart.viewmodel

import com.zenlelor.analyser.Analyser
import com.zenlelor.analyser.adjust.AdjustService
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.capi.CapiService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.analyser.kochava.KochavaService
import com.zenlelor.analyser.syte.SyteService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.checkout.shoppingCart.ShoppingCartEvent
import com.zenlelor.checkout.shoppingCart.ShoppingCartState
import com.zenlelor.common.tracking.TrackingHelper
import com.zenlelor.database.analyticsTracking.IAnalyticsTrackingRepository
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.insider.IInsiderHelper
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.basketManager.IBasketSharedPref
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.network.commonproduct.repository.ICommonProductRepository
import com.zenlelor.network.favorite.repository.IFavoriteRepository
import com.zenlelor.network.shoppingCart.repository.IShoppingCartRepository
import com.zenlelor.router.DeeplinkHelper
import com.zenlelor.util.DeviceUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

@HiltViewModel
class ShoppingCartViewModel @Inject constructor(
    val repository: IShoppingCartRepository,
    val settingsPref: ISettingsSharedPref,
    val authManager: IAuthenticationSharedPref,
    val basketSharedPref: IBasketSharedPref,
    private val insiderManager: IInsiderHelper,
    val commonProductRepository: ICommonProductRepository,
    private val deeplinkHelper: DeeplinkHelper,
    val favoriteRepository: IFavoriteRepository,
    private val remoteConfig: IRemoteConfig,
    internal val amplitudeService: AmplitudeService,
    private val deviceUtil: DeviceUtil,
    private val settingSharedPref: ISettingsSharedPref,
    val insiderService: InsiderService,
    val firebaseService: FirebaseService,
    val adjustService: AdjustService,
    private val syteService: SyteService,
    private val capiService: CapiService,
    private val analyser: Analyser,
    private val trackingHelper: TrackingHelper,
    private val kochavaService: KochavaService,
    private val analyticsTrackingRepository: IAnalyticsTrackingRepository
) : BaseViewModel<ShoppingCartState, ShoppingCartEvent>() {

    /*
     * -----------------------------------Vars and Vals------------------------------------------
     */
    private val url = "https:" + ContentManager.globalSettings?.cdnPath

    /**
     * Recomputed on every read, so it always reflects the current region settings and token. It is
     * false when the region settings are null or the loyalty API flag is not true. When the pilot
     * flag is also true, it is true only if the pilot account list contains the access token, and
     * false if that list is null. Otherwise it is true.
     */
    private val isLoyaltyToolEnabled: Boolean
        get() {
            return if (ContentManager.regionsSettingModel?.techsunLoyaltyApiEnabled == true) {
                when {
                    ContentManager.regionsSettingModel?.techsunLoyaltyApiPilotEnabled == true -> {
                        ContentManager.regionsSettingModel?.techsunLoyaltyApiPilotAccounts?.contains(
                            authManager.getAccessToken().safeGet()
                        ) ?: false
                    }

                    else -> {
                        true
                    }
                }
            } else {
                false
            }
        }

    /**
     * Property initializers and init blocks run in declaration order, so url is already set here
     * but quickAddToBasketUrl is not.
     */
    init {
        // The "basket" variant of the checkout experiment; 2 selects the alternative basket
        val basketVariant = amplitudeService.getVariant("inditex-project-checkout")
            ?.get("basket")?.toDoubleOrNull()?.toInt() ?: 1
        // The variant is parsed through Double so that a value like "2.0" gives 2 and makes this
        // true. A missing or unparsable value falls back to 1, which makes this false.
        val isInditexBasketVariant = basketVariant == 2
        // When no culture model is saved, each culture-dependent remote config lookup falls back
        // to "tr-TR".
        setState {
            copy(
                cultureModel = settingsPref.getCultureModel(),
                showGiftPackageFirst = remoteConfig.showGiftPackageFirst(),
                couponModel = couponModel.copy(showLastCouponCode = remoteConfig.isBasketLastCouponCodeViewEnabled()),
                isFindMySizeEnable = ContentManager.regionsSettingModel?.findMySizeEnable.safeGetFalse(),
                isClickAndCollectProgressBarEnabled = remoteConfig.isClickAndCollectProgressBarEnabled(
                    settingsPref.getCultureModel()?.languageCulture ?: "tr-TR"
                ),
                isAddressProgressBarEnabled = remoteConfig.isAddressProgressBarEnabled(
                    settingsPref.getCultureModel()?.languageCulture ?: "tr-TR"
                ),
                isInditexBasketVariant = isInditexBasketVariant,
                showLastVisitedEnabled = remoteConfig.showLastVisitedEnabled(
                    (settingsPref.getCultureModel()?.languageCulture ?: "tr-TR")
                ),
                purchaseMessageEnabled = remoteConfig.purchaseMessageEnabled(
                    (settingsPref.getCultureModel()?.languageCulture ?: "tr-TR")
                ),
                isGuestFavoriteDisable = remoteConfig.guestFavoriteDisabled(
                    (settingsPref.getCultureModel()?.languageCulture ?: "tr-TR")
                )
            )
        }
        // Called after setState, so it runs once the initial flags are in place.
        createPerformanceMonitoring()
    }

    /**
     * Built once, during construction, from the global CDN path with "/150/" appended.
     */
    private val quickAddToBasketUrl =
        "https:" + (ContentManager.globalSettings?.cdnPath ?: null) + "/150/"

    /**
     * All three conditions must hold. The access token must be non-null and non-empty. Because &&
     * short-circuits, the loyalty getter is read only when the first two checks pass.
     */
    fun isPreCalculationEnabled(): Boolean {
        return ContentManager.regionsSettingModel?.preCalculationEnabled.safeGetFalse() &&
                (authManager.getAccessToken()?.isNotEmpty().safeGetFalse()) &&
                isLoyaltyToolEnabled
    }

    /**
     * This is the starting state that the init block's copy is applied to.
     */
    override fun createInitialState(): ShoppingCartState {
        return ShoppingCartState(true)
    }

    /**
     * Passes the reducer straight to setState, so callers follow the same update path as the view
     * model itself.
     */
    internal fun setCardState(reduce: ShoppingCartState.() -> ShoppingCartState) {
        setState(reduce)
    }

    /**
     * The onError and onCompleted callbacks default to no-ops. The returned Job lets the caller
     * cancel the work.
     */
    fun cardLaunch(
        call: suspend CoroutineScope.() -> Unit,
        onError: (Exception) -> Unit = {},
        onCompleted: () -> Unit = {}
    ): Job {
        return launch(block = call, onError = onError, onCompleted = onCompleted)
    }
}
