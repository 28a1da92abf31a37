/*
 * Backs a chat web view screen. When the view model is created it builds a fixed map of request
 * headers from device, settings, remote config and auth values. It handles web view events by
 * updating the dialog state or the stored basket count, and adds a product picked by the assistant
 * to the basket through the repository. Click and add-to-cart events go to Amplitude and Firebase.
 * State changes go through setState on copies of DehaWebViewState, starting from
 * createInitialState.
 */
package com.zenlelor.product.aideha

import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.extensions.safeGetOne
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.basketManager.IBasketSharedPref
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.moduleinterface.ShoppingCartScreenProvider
import com.zenlelor.network.commonproduct.repository.CommonProductRepository
import com.zenlelor.product.aideha.model.DehaWebViewState
import com.zenlelor.product.aideha.model.DehaWebViewStateDialogStateEnum
import com.zenlelor.product.aideha.model.DfChatWebViewEvent
import com.zenlelor.product.aideha.model.ShoppingAssistantResponse
import com.zenlelor.util.DeviceUtil

import javax.inject.Inject
import javax.inject.Named

class DfChatWebviewViewModel @Inject constructor(
    val shoppingCartScreenProvider: ShoppingCartScreenProvider,
    private val settingsSharedPref: ISettingsSharedPref,
    private val deviceUtil: DeviceUtil,
    private val remoteConfig: IRemoteConfig,
    private val authSharedPref: IAuthenticationSharedPref,
    private val commonProductRepository: CommonProductRepository,
    private val basketSharedPref: IBasketSharedPref,
    private val amplitudeService: AmplitudeService,
    private val firebaseService: FirebaseService,
    @Named("versionName")
    private val versionName: String
) : BaseViewModel<DehaWebViewState, DfChatWebViewEvent>() {
    val merchantId = "YOUR_MERCHANT_ID"
    /**
     * Evaluated once at construction, so snn and tsp carry the same value; the millisecond clock
     * is multiplied by 1000, e.g. 1,700,000,000,000 becomes 1,700,000,000,000,000, still within
     * Long range.
     */
    val currentTimeMillis = System.currentTimeMillis() * 1000
    val dt = "101313"
    /**
     * Built once when the view model is created, so later changes to region, currency, culture or
     * access token are not reflected until a new instance exists; the culture value is computed
     * the same way for snn and cl, and Authorization joins token type and access token with a
     * space.
     */
    val extraHeaders = mapOf(
        "snn" to deviceUtil.getSnn(
            deviceId = deviceUtil.getDeviceToken(),
            appVersion = versionName,
            merchantId = "YOUR_MERCHANT_ID",
            currencyId = settingsSharedPref.defaultCurrencyId,
            regionId = settingsSharedPref.defaultRegionId,
            deviceType = "101313",
            languageIndex = settingsSharedPref.cultureModel?.languageIndex.safeGetOne().toString(),
            remoteConfigApiKey = remoteConfig.apikey,
            timestamp = currentTimeMillis
        ),
        "mid" to "YOUR_MERCHANT_ID",
        "xak" to deviceUtil.getXak(
            deviceId = deviceUtil.getDeviceId(),
            appVersion = versionName
        ),
        "sw" to deviceUtil.getScreenWidth(),
        "dt" to "101313",
        "did" to deviceUtil.getDeviceToken(),
        "sh" to deviceUtil.getScreenHeight(),
        "spr" to deviceUtil.getScreenDensity(),
        "cl" to settingsSharedPref.cultureModel?.languageIndex.safeGetOne().toString(),
        "rid" to settingsSharedPref.defaultRegionId,
        "cid" to settingsSharedPref.defaultCurrencyId,
        "tsp" to currentTimeMillis.toString(),
        "v" to versionName,
        "Authorization" to "${authSharedPref.tokenType} ${authSharedPref.accessToken}"
    )

    /**
     * Launches the basket request and then immediately records the analytics event, so the event
     * is sent whatever the request outcome; the variant id falls back to an empty string when the
     * response carries none.
     */
    fun addToCart(response: ShoppingAssistantResponse) {
        // Success and failure both show the repository's friendly message and differ only in
        // dialog kind; onCompleted then sets the state's first constructor parameter to false
        // after either path.
        launch(
            block = {
                val result =
                    commonProductRepository.addProductBasket(response.data?.productVariantMatrixId.orEmpty())
                if (result.isSuccess)
                    setState { copy(dialogState = DehaWebViewStateDialogStateEnum.SUCCESS_QUICK_ADD_TO_BASKET, successMessage = result.friendlyMessage) }
                else
                    setState { copy(dialogState = DehaWebViewStateDialogStateEnum.ERROR_ON_NOTIFY, successMessage = result.friendlyMessage) }
            },
            onCompleted = {
                setState { copy(false) }
            }
        )
        sendAddToCartEvent(response)
    }

    private fun sendAddToCartEvent(
        response: ShoppingAssistantResponse
    ) {
        // Missing name, currency or price are sent as empty strings rather than skipping the
        // event.
        amplitudeService.sendProductAddToCartAi(
            name = response.data?.name.orEmpty(),
            currency = response.data?.currency.orEmpty(),
            itemPrice = response.data?.price.orEmpty()
        )
    }

    override fun createInitialState() = DehaWebViewState()

    override fun onTriggerEvent(event: DfChatWebViewEvent) {
        when (event) {
            is DfChatWebViewEvent.SetBasketCount -> {
                // A null stored count stays null because plus is applied through a safe call, so
                // the count only grows once it has been set.
                basketSharedPref.basketItemCount = basketSharedPref.basketItemCount?.plus(1)
            }

            is DfChatWebViewEvent.ShowSuccessQuickAddToBasket -> setState { copy(dialogState = DehaWebViewStateDialogStateEnum.SUCCESS_ON_NOTIFY, successMessage = event.successMessage) }
            is DfChatWebViewEvent.ErrorOnNotify -> setState { copy(dialogState = DehaWebViewStateDialogStateEnum.ERROR_ON_NOTIFY, successMessage = event.message) }
            is DfChatWebViewEvent.CloseDialog -> setState { copy(dialogState = DehaWebViewStateDialogStateEnum.NONE) }
            is DfChatWebViewEvent.ResetPopup -> setState { copy(dialogState = DehaWebViewStateDialogStateEnum.NONE) }
            is DfChatWebViewEvent.SuccessOnNotify -> setState { copy(dialogState = DehaWebViewStateDialogStateEnum.SUCCESS_ON_NOTIFY, successMessage = event.message) }
            is DfChatWebViewEvent.AddProductToBasket -> launch(block = {
                val result = commonProductRepository.addProductBasket(event.productVariantMatrixId)
                setState { copy(dialogState = if (result.isSuccess) DehaWebViewStateDialogStateEnum.SUCCESS_QUICK_ADD_TO_BASKET else DehaWebViewStateDialogStateEnum.ERROR_ON_NOTIFY, successMessage = result.friendlyMessage) }
            })
        }
    }

    /**
     * Thin wrappers that pass screen and placement values straight to the analytics services
     * without touching view state.
     */
    fun sendDfChatClickedEvent(screenName: String) =
        amplitudeService.sendDfChatClickedEvent(screenName)

    fun sendSelectItemEvent(plc: String) =
        amplitudeService.sendSelectItemEvent(plc)

    fun sendGoToCartClick(screenName: String, screenClass: String) =
        firebaseService.sendGoToCartClick(screenName, screenClass)
}
