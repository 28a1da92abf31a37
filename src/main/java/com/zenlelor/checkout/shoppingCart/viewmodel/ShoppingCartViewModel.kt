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
import androidx.lifecycle.viewModelScope
import com.zenlelor.editsize.model.EditSizeArguments
import com.zenlelor.navigation.NavSources
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import com.zenlelor.checkout.checkout.model.createEmptyOrderSummary
import com.zenlelor.checkout.checkout.model.toOrderSummary
import com.zenlelor.checkout.shoppingCart.model.CargoHeader
import com.zenlelor.checkout.shoppingCart.model.CartItem
import com.zenlelor.checkout.shoppingCart.model.EmptyCartModel
import com.zenlelor.checkout.shoppingCart.model.GiftPackage
import com.zenlelor.checkout.shoppingCart.model.SpecialGiftPackageState
import com.zenlelor.checkout.shoppingCart.model.toCartItem
import com.zenlelor.checkout.shoppingCart.model.toUiModel
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation
import com.zenlelor.extensions.safeGetTrue
import com.zenlelor.localStorage.getGcPrice
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.localStorage.localRemote
import com.zenlelor.network.checkout.responseModel.GiftPackageTypeEnum
import com.zenlelor.network.shoppingCart.model.PreCalculateDataModel
import com.zenlelor.network.shoppingCart.model.ShoppingCartCheckoutModel
import com.zenlelor.checkout.checkout.model.SummaryListModel
import com.zenlelor.checkout.shoppingCart.model.EmptyCartRowUiModel
import com.zenlelor.checkout.shoppingCart.model.GiftCardAndPointsModel
import com.zenlelor.localStorage.model.RegionSettingModel
import com.zenlelor.network.shoppingCart.model.ShoppingCartModel
import android.os.Bundle
import com.zenlelor.analyser.FinalPriceCalculator
import com.zenlelor.analyser.amplitude.AmplitudeProduct
import com.zenlelor.common.toAnnotatedString
import com.zenlelor.common.toSpannedFromHtml
import timber.log.Timber
import com.zenlelor.extensions.safeGet1Digit
import com.zenlelor.checkout.shoppingCart.model.KaspiModel
import com.zenlelor.checkout.shoppingCart.model.QuickAddToBasket
import com.zenlelor.checkout.shoppingCart.model.toDomainModel
import com.zenlelor.model.toUiModel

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
    internal val syteService: SyteService,
    private val capiService: CapiService,
    private val analyser: Analyser,
    internal val trackingHelper: TrackingHelper,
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
                isFindMySizeVisible = ContentManager.regionsSettingModel?.findMySizeEnable.safeGetFalse(),
                showCCProgressBar = remoteConfig.isClickAndCollectProgressBarEnabled(
                    settingsPref.getCultureModel()?.languageCulture ?: "tr-TR"
                ),
                showAddressProgressBar = remoteConfig.isAddressProgressBarEnabled(
                    settingsPref.getCultureModel()?.languageCulture ?: "tr-TR"
                ),
                newBasketVariant = isInditexBasketVariant,
                showLastVisited = remoteConfig.showLastVisitedEnabled(
                    (settingsPref.getCultureModel()?.languageCulture ?: "tr-TR")
                ),
                showGCPurchaseCostMessage = remoteConfig.purchaseMessageEnabled(
                    (settingsPref.getCultureModel()?.languageCulture ?: "tr-TR")
                ),
                guestFavoriteDisabled = remoteConfig.guestFavoriteDisabled(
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
    internal fun setCardState(reduce: ShoppingCartState.(ShoppingCartState) -> ShoppingCartState) {
        // The state is both the receiver and the argument, so callers may write copy(...),
        // it.copy(...) or { state -> state.copy(...) }.
        setState { reduce(this, this) }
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

    // ---- from ShoppingCartViewModel.2.kt ----
    /*
     * Turns every shopping cart screen event into one of four things: a state change, a call to a
     * handler on this view model, an analytics call, or a one-off event passed on to the screen.
     * onTriggerEvent is the single entry point. Simple flags for loading, popups and dialogs are set
     * inline through setState, while quantity, gift, coupon, reward point and favorite actions go to
     * their own handlers. Checkout is the main decision made here: the auth data and an experiment
     * variant choose between a login screen and one of two checkout screens. Navigation always goes
     * back through onTriggerEvent as a NavigateNext event, so its scroll flag is stored before the
     * event is emitted, and any event not matched here reaches setEvent unchanged.
     */
    /**
     * Keeps ShoppingCartState and reacts to ShoppingCartEvent through BaseViewModel. The auth store
     * decides whether checkout may start. Of the analytics services, only amplitudeService is read
     * from in this method, for the checkout experiment variant; the others only receive tracking
     * calls.
     */

    /**
     * Handles one event per call, and every branch is independent. The checkout branch calls this
     * method again with NavigateNext, so the navigation logic lives only in the NavigateNext
     * branch.
     */
    override fun onTriggerEvent(event: ShoppingCartEvent) {
        when (event) {
            is ShoppingCartEvent.OnCloseSpecialGiftPackageSheet -> {
                // The sheet, sticker, gift package and order summary events from here on carry
                // little or no data and go straight to handlers of the same name on this view
                // model.
                onCloseSpecialGiftPackageSheet()
            }

            is ShoppingCartEvent.OnCheckedGiftNote -> {
                onCheckedGiftNote(event.giftNoteChecked)
            }

            is ShoppingCartEvent.OnGiftPackageCheckedChange -> {
                onGiftPackageCheckedChange()
            }

            is ShoppingCartEvent.OnGiftPackageEditClick -> {
                onGiftPackageEditClick()
            }

            is ShoppingCartEvent.CloseStickerZoomSheet -> {
                onDismissStickerZoomSheet()
            }

            is ShoppingCartEvent.SaveSpecialGiftSelections -> {
                onSaveSpecialGiftSelections()
            }

            is ShoppingCartEvent.MessageNoteChecked -> {
                onMessageNoteChecked()
            }

            is ShoppingCartEvent.TopStickerZoomClicked -> {
                onTopStickerZoomClicked()
            }

            is ShoppingCartEvent.StickerSelected -> {
                onStickerSelected(event.imagePath, event.index)
            }

            is ShoppingCartEvent.StickerRemoved -> {
                onStickerRemoved()
            }

            is ShoppingCartEvent.StickersZoomClicked -> {
                onStickersZoomClicked(event.selectedIndex)
            }

            is ShoppingCartEvent.OnClickOrderSummaryDiscountExpand -> {
                onClickOrderSummaryDiscountExpand()
            }

            is ShoppingCartEvent.OnClickBottomOrderSummaryExpand -> {
                onClickBottomOrderSummaryExpand()
            }

            is ShoppingCartEvent.OnClickBottomOrderSummaryDiscountExpand -> {
                onClickBottomOrderSummaryDiscountExpand()
            }

            is ShoppingCartEvent.OnGiftCardAndMoneyExpand -> {
                onGiftCardAndMoneyExpand()
            }

            is ShoppingCartEvent.OnCouponViewExpand -> {
                onCouponViewExpand()
            }

            is ShoppingCartEvent.OnGiftPointViewExpand -> {
                onGiftPointViewExpand()
            }

            is ShoppingCartEvent.OnGiftClubUseClick -> {
                onGiftClubUseClick()
            }

            is ShoppingCartEvent.OnGiftClubRemoveClick -> {
                onGiftClubRemoveClick()
            }

            is ShoppingCartEvent.OnCouponRemoveClick -> {
                onCouponRemoveClick()
            }

            is ShoppingCartEvent.OnCouponUseClick -> {
                onCouponUseClick()
            }

            is ShoppingCartEvent.ShowCouponCodePopupView -> {
                // Opens the coupon popup with the description and link carried by the event. The
                // nested copy changes only these three coupon fields and leaves the rest of
                // couponModel as it was.
                setState {
                    copy(
                        couponModel = couponModel.copy(
                            isOpenCouponCodePopup = true,
                            couponCodeDescription = event.couponCodeDescription,
                            couponCodeLink = event.couponCodeLink
                        )
                    )
                }
            }

            is ShoppingCartEvent.OnQuantityMinusChanged -> {
                onQuantityMinusChanged(event.cartItem)
            }

            is ShoppingCartEvent.OnQuantityAddChanged -> {
                onQuantityAddChanged(event.cartItem)
            }

            is ShoppingCartEvent.OnQuantityDeleteItem -> {
                // A plain delete goes to its own handler. The delete-and-favorite event below goes
                // to handleNavigateFavorite with true as its second argument, while OnAddFavorite
                // calls the same method without that argument.
                onQuantityDeleteItem(event.cartItem)
            }

            is ShoppingCartEvent.OnQuantityDeleteAndFavoriteItem -> handleNavigateFavorite(
                event.cartItem,
                true
            )

            is ShoppingCartEvent.OnCheckChanged -> {
                onCheckChanged(event.cartItem, event.isChecked)
            }

            is ShoppingCartEvent.OnGiftClubPointChange -> {
                // Each text field change passes the raw input string to the handler for that
                // field; nothing is parsed or checked in this method.
                onGiftClubPointChange(event.inputValue)
            }

            is ShoppingCartEvent.OnGiftCardCvvNumberChange -> {
                onGiftCardCvvNumberChange(event.inputValue)
            }

            is ShoppingCartEvent.OnGiftCardNumberChange -> {
                onGiftCardNumberChange(event.inputValue)
            }

            is ShoppingCartEvent.OnCouponTextChange -> {
                onCouponTextChange(event.inputValue)
            }

            is ShoppingCartEvent.OnRewardPointInputChange -> {
                onRewardPointInputChange(event.inputValue)
            }

            is ShoppingCartEvent.OnRewardPointErrorClear -> {
                onRewardPointErrorClear()
            }

            is ShoppingCartEvent.DismissDeleteDialog -> {
                onDismissDeleteDialog()
            }

            is ShoppingCartEvent.ShowDeleteDialog -> {
                onShowDeleteDialog(event.cartItem)
            }

            is ShoppingCartEvent.DismissDeleteAndFavoriteDialog -> {
                onDismissDeleteAndFavoriteDialog()
            }

            is ShoppingCartEvent.ShowDeleteAndFavoriteDialog -> {
                onShowDeleteAndFavoriteDialog(event.cartItem)
            }

            is ShoppingCartEvent.OnQuickAddToBasketClick -> {
                // The dialog offset is written to state before fetchProductDetailQuick is called,
                // so the position is already present when the product detail is handled.
                setState {
                    copy(
                        offset = event.offset
                    )
                }
                fetchProductDetailQuick(
                    event.productId,
                    event.itemListName
                )

            }

            is ShoppingCartEvent.OnGiftCardAmountUse -> {
                onGiftCardAmountUse()
            }

            is ShoppingCartEvent.OnRemoveGiftCardAmount -> {
                onRemoveGiftCardAmount(event.isMustShowSnackbar)
            }

            is ShoppingCartEvent.CloseDetailDialog -> {
                // Closing the quick product view is done by setting its filter model to null.
                setState {
                    copy(
                        quickAddToBasket = null
                    )
                }
            }

            is ShoppingCartEvent.ReloadBasket -> {
                // The loading flag is raised here, and getBasket is called with isShowLoading
                // false, so the spinner comes from this line rather than from the basket call.
                // isInitial is passed as true for a reload.
                setState {
                    copy(
                        isLoading = true
                    )
                }
                getBasket(
                    isWithForceLoading = false,
                    isInitial = true
                )
            }

            is ShoppingCartEvent.OnApplyGiftCard -> {
                // The gift card number and its PIN from the event are passed together to
                // applyGiftCard.
                applyGiftCard(event.giftCardNo, event.giftCardPin)
            }

            is ShoppingCartEvent.OnGiftCardMoneyPointAmountChange -> {
                onGiftCardMoneyPointAmountChange(event.inputValue)
            }

            is ShoppingCartEvent.OnGiftCardAmountChange -> {
                onGiftCardAmountChange(event.inputValue)
            }

            is ShoppingCartEvent.OnUseRewardPoint -> {
                onUseRewardPoint()
            }

            is ShoppingCartEvent.OnRemoveRewardPoint -> {
                onRemoveRewardPoint()
            }

            is ShoppingCartEvent.OnCtaButtonClick -> {
                // An empty basket never starts checkout; it only raises showEmptyBasketWarning in
                // the else branch below.
                if (!currentState.isBasketEmpty) {
                    // The user counts as logged in only when an access token exists and is not
                    // empty. The nullable result of the safe call goes through safeGetFalse before
                    // it is negated.
                    val isLoggedIn = authManager.accessToken?.isNotEmpty().safeGetFalse()
                    // Guests without an e-mail have to log in or register before checkout
                    if (!isLoggedIn &&
                        authManager.customerGuestEmail.isNullOrEmpty()
                    ) {
                        // The checkout model is encoded to JSON so it can travel inside the
                        // navigation source as a string.
                        val checkoutModel = currentState.shoppingCartCheckoutModel
                        var model = ""
                        try {
                            model = Json.encodeToString(checkoutModel)
                        } catch (e: SerializationException) {
                            TimberTagsEnum.Error.sendLog("encodeToString:model = $checkoutModel ${e.message}")
                        }
                        // Targets the login and register screen on its first tab, with guest login
                        // enabled and full screen set, carrying the encoded cart model to checkout.
                        val navSource = NavSources.NavLoginRegisterScreen(
                            tabIndex = 0,
                            isComeFromCheckout = true,
                            isLoginScreenWithGuest = true,
                            shoppingCartCheckoutModelJson = model
                        ).apply {
                            isFullScreen(true)
                        }
                        // Routed through onTriggerEvent rather than setEvent so that the
                        // NavigateNext branch also stores shouldScrollToTopAfterNavigate before
                        // the event is emitted.
                        onTriggerEvent(ShoppingCartEvent.NavigateNext(navSource))
                    } else {
                        // adjust - begin checkout
                        val itemsId =
                            currentState.items?.joinToString {
                                it.productLongCode.orEmpty()
                            } ?: ""
                        // Revenue is the total price text without currency, and the currency name
                        // comes from the region settings in ContentManager. Both become empty
                        // strings when they are missing.
                        val basketAmount = currentState.totalPriceWithoutCurrency.orEmpty()
                        val currency = ContentManager.regionsSettingModel?.currencyName.orEmpty()
                        adjustService.sendBasketToCheckoutEvent(
                            productId = itemsId,
                            yandexProductId = itemsId,
                            subAmount = basketAmount,
                            currency = currency
                        )

                        // Reads the checkout experiment variant; its "payment" entry is parsed
                        // just below to choose the checkout screen.
                        val checkoutTheme =
                            amplitudeService.getVariant(variantName = "inditex-project-checkout")

                        // The experiment variant picks the checkout flow, 1 when it is missing
                        val checkoutType = checkoutTheme?.get("payment")?.toDoubleOrNull()?.toInt() ?: 1

                        // The payment text is parsed as a double and then truncated to an int.
                        // "2", "2.0" and "2.9" all give 2 and open the delivery screen. "1", "3",
                        // text that is not a number, or a missing variant all lead to the standard
                        // checkout screen.
                        if (checkoutType == 2) {
                            // set NavCheckoutDeliveryScreen
                            val checkoutModel = currentState.shoppingCartCheckoutModel
                            var model = ""
                            try {
                                model = Json.encodeToString(checkoutModel)
                            } catch (e: SerializationException) {
                                TimberTagsEnum.Error.sendLog("encodeToString:model = $checkoutModel ${e.message}")
                            }
                            // This variant opens NavCheckoutDeliveryScreen with the encoded cart
                            // model.
                            val navSource = NavSources.NavCheckoutDeliveryScreen(
                                shoppingCartCheckoutModelJson = model
                            )
                            onTriggerEvent(ShoppingCartEvent.NavigateNext(navSource))
                        } else {
                            // set NavCheckoutScreen
                            val checkoutModel = currentState.shoppingCartCheckoutModel
                            var model = ""
                            try {
                                model = Json.encodeToString(checkoutModel)
                            } catch (e: SerializationException) {
                                TimberTagsEnum.Error.sendLog("encodeToString:model = $checkoutModel ${e.message}")
                            }
                            // The default path, used for every checkoutType except 2, opens
                            // NavCheckoutScreen with the same encoded model.
                            val navSource = NavSources.NavCheckoutScreen(
                                shoppingCartCheckoutModelJson = model
                            )
                            onTriggerEvent(ShoppingCartEvent.NavigateNext(navSource))
                        }
                    }
                    // The begin-checkout event is sent for every non-empty basket, including the
                    // guest case that was sent to the login screen instead of checkout.
                    sendBeginCheckoutEvent()
                } else {
                    setState {
                        copy(
                            emptyBasketClickButton = true
                        )
                    }
                }
            }

            is ShoppingCartEvent.DismissCouponCodePopup -> {
                setState {
                    copy(
                        couponModel = couponModel.copy(
                            isOpenCouponCodePopup = false
                        )
                    )
                }
            }

            is ShoppingCartEvent.OnSizeChangeClick -> {
                // Opens the size edit dialog with arguments taken from the cart item. The variant
                // index is converted to a string, and the other three values are passed as they
                // are.
                setState {
                    copy(
                        isEditSizeModalOpen = true,
                        editSizeArguments = EditSizeArguments(
                            event.cartItem.productVariantIndex.toString(),
                            event.cartItem.shoppingCartItemId,
                            event.cartItem.productLongCode,
                            event.cartItem.productVariantMatrixId
                        )
                    )
                }
            }

            is ShoppingCartEvent.CloseSizeEditModal -> {
                // The close event is passed on to the screen first, and only then is the dialog
                // flag cleared in state.
                setEvent(event)
                setState {
                    copy(
                        isEditSizeModalOpen = false
                    )
                }
            }

            is ShoppingCartEvent.HandleCouponCodeLink -> {
                // The coupon link from the event is handled as a deeplink.
                handleDeeplinkResult(event.link)
            }

            is ShoppingCartEvent.OnAddFavorite -> {
                handleNavigateFavorite(event.cartItem)
            }

            is ShoppingCartEvent.OnRemoveFavorite -> {
                removeFavorite(event.cartItem)
            }

            is ShoppingCartEvent.ShowLoading -> {
                // ShowLoading and DismissLoading set the same isLoading flag that ReloadBasket
                // raises, without making a basket call.
                setState {
                    copy(
                        isLoading = true
                    )
                }
            }

            is ShoppingCartEvent.DismissLoading -> {
                setState {
                    copy(
                        isLoading = false
                    )
                }
            }

            is ShoppingCartEvent.NavigateNext -> {
                // The scroll flag carried by the navigation event is saved before the event is
                // emitted, so the state already holds it when the screen handles the navigation.
                setState {
                    copy(
                        shouldScrollToTop = event.shouldScrollToTopAfterNavigate
                    )
                }
                setEvent(event)
            }

            is ShoppingCartEvent.SendRecommendationsViewItemListOneEvent -> {
                // Both view-item-list calls run in one coroutine on the IO dispatcher, Firebase
                // first and then Amplitude. This branch returns at once, and neither call runs on
                // the caller's thread.
                viewModelScope.launch(Dispatchers.IO) {
                    firebaseService.sendRecommendationsViewItemListOneEvent(
                        screenName = event.screenName,
                        screenClass = event.screenClass,
                        itemId = event.itemId,
                        itemName = event.itemName,
                        itemBrand = event.itemBrand,
                        itemIndex = event.itemIndex,
                        itemCategory1 = event.itemCategory1,
                        itemCategory2 = event.itemCategory2,
                        itemCategory3 = event.itemCategory3,
                        itemVariant = event.itemVariant,
                        itemPrice = event.itemPrice,
                        itemListName = event.itemListName,
                        itemListId = event.itemListId,
                        currency = event.currency
                    )
                    amplitudeService.sendRecommendationsViewItemListOneEvent(
                        screenName = event.screenName,
                        screenClass = event.screenClass,
                        itemId = event.itemId,
                        itemName = event.itemName,
                        itemBrand = event.itemBrand,
                        itemIndex = event.itemIndex,
                        itemCategory1 = event.itemCategory1,
                        itemCategory2 = event.itemCategory2,
                        itemCategory3 = event.itemCategory3,
                        itemVariant = event.itemVariant,
                        itemPrice = event.itemPrice,
                        itemListName = event.itemListName,
                        itemListId = event.itemListId,
                        currency = event.currency
                    )
                }
            }

            is ShoppingCartEvent.SendRecommendationsSelectItemEvent -> {
                // Unlike the view-item-list branch, the select-item calls run directly on the
                // caller's thread. Item fields come from the event properties ending in 1, while
                // the category, list and currency fields are used as they are.
                firebaseService.sendRecommendationsSelectItemEvent(
                    screenName = event.screenName,
                    screenClass = event.screenClass,
                    itemId1 = event.itemId1,
                    itemName1 = event.itemName1,
                    itemBrand1 = event.itemBrand1,
                    itemIndex1 = event.itemIndex1,
                    itemCategory1 = event.itemCategory1,
                    itemCategory2 = event.itemCategory2,
                    itemCategory3 = event.itemCategory3,
                    itemVariant1 = event.itemVariant1,
                    itemPrice1 = event.itemPrice1,
                    itemListName = event.itemListName,
                    itemListId = event.itemListId,
                    currency = event.currency
                )
                amplitudeService.sendRecommendationsSelectItemEvent(
                    screenName = event.screenName,
                    screenClass = event.screenClass,
                    itemId1 = event.itemId1,
                    itemName1 = event.itemName1,
                    itemBrand1 = event.itemBrand1,
                    itemIndex1 = event.itemIndex1,
                    itemCategory1 = event.itemCategory1,
                    itemCategory2 = event.itemCategory2,
                    itemCategory3 = event.itemCategory3,
                    itemVariant1 = event.itemVariant1,
                    itemPrice1 = event.itemPrice1,
                    itemListName = event.itemListName,
                    itemListId = event.itemListId,
                    currency = event.currency
                )
            }

            is ShoppingCartEvent.OnClosePurchaseCostMessage -> {
                // The purchase cost message is closed by clearing hasAccessory in state.
                setState {
                    copy(
                        showGCPurchaseCostMessage = false
                    )
                }
            }

            is ShoppingCartEvent.SelectRecommendationItem -> {
                // Forwards the selected recommendation, with its prices and recommendation id, to
                // insiderService only; state is not changed.
                insiderService.selectRecommendationItem(
                    productID = event.productID,
                    productName = event.productName,
                    taxonomy = event.taxonomy,
                    imageURL = event.imageURL,
                    price = event.price,
                    currency = event.currency,
                    finalPrice = event.finalPrice,
                    productVariantColorName = event.productVariantColorName,
                    discountedPrice = event.discountedPrice,
                    campaignPrice = event.campaignPrice,
                    recommendationId = event.recommendationId
                )
            }

            is ShoppingCartEvent.StopPerformanceMonitoring -> {
                // Delegates to stopPerformanceMonitoring with no state change here.
                stopPerformanceMonitoring()
            }

            else -> setEvent(event)
        }
    }

    // ---- from ShoppingCartViewModel.3.kt ----
    /*
     * Loads the shopping cart, optionally gift club points and a pre-calculation, and turns the result
     * into one screen state for the cart page. getBasket first sets the loading and region flags right
     * away, then runs the network calls inside launch. When the calls return, it builds the item list,
     * merges in locally remembered removed products, and copies the prior state with every derived
     * field. It then calls sendEvents with the loaded model. Besides its constructor inputs, it reads
     * and writes shared objects: ContentManager region settings, the settings and basket shared
     * preferences, authManager and currentState. Gift package, coupon and gift card parts of the
     * previous state are carried over and partly reset on each load.
     */
    /**
     * The repository supplies the cart and pre-calculation calls, remoteConfig supplies the gift club
     * view flags, and settingSharedPref supplies the language culture, which falls back to "tr-TR"
     * when it is null.
     */

    /** Loads the cart and, when enabled, its pre-calculation, then pushes the result into the state. */
    internal fun getBasket(
        isWithForceLoading: Boolean = false,
        isFromUpdateBasket: Boolean = false,
        isInitial: Boolean = false,
        triggerAfter: () -> Unit = {}
    ) {
        // The two branches differ only in isGiftClubTierEnabled; when region settings are not
        // loaded yet, the previous tier flag is kept. isApiLoading is false for update-basket
        // refreshes, while isLoading shows the forced loader only when it is requested.
        ContentManager.regionsSettingModel?.let { safeRegionsSettingModel ->
            setState {
                copy(
                    isApiLoading = !isFromUpdateBasket,
                    isMorocco = settingsPref.cultureModel?.isMorocco.safeGetFalse(),
                    giftClubTierEnableApp = safeRegionsSettingModel.giftClubTierEnableApp.safeGetFalse(),
                    isLoading = isWithForceLoading
                )
            }
        } ?: run {
            setState {
                copy(
                    isApiLoading = !isFromUpdateBasket,
                    isMorocco = settingsPref.cultureModel?.isMorocco.safeGetFalse(),
                    isLoading = isWithForceLoading
                )
            }
        }

        // The model may be null, so every later field that reads it falls back through safe calls
        // to false, empty lists, null or the empty order summary.
        launch(
            block = {
                val model = repository.getShoppingCarts()
                var preCalculate: PreCalculateDataModel? = null
                if (isPreCalculationEnabled()) {
                    // The catch also covers getGiftClubPointModel, so any failure there leaves
                    // preCalculate null and earn-point fields at their safeGet or empty defaults.
                    try {
                        // Example: with pre-calculation enabled, a logged-in user, giftClubCheck
                        // on and a non-update call, a non-initial load requests gift club points
                        // twice, here and again below. An initial load requests them once.
                        if (!isInitial) {
                            getGiftClubPointModel(
                                model,
                                settingsPref.cultureModel?.isEgypt.safeGetFalse(),
                                remoteConfig.isBasketLastGiftClubViewEnabled(),
                                remoteConfig.giftClubPointView(
                                    settingSharedPref.cultureModel?.languageCulture ?: "tr-TR"
                                )
                            )
                        }
                        // This runs after the gift club point request inside the same try. Its
                        // result feeds the earn-point fields, spentPointsMultipleTimesCount and
                        // toOrderSummary.
                        preCalculate = repository.getPreCalculate()
                    } catch (e: Exception) {
                        // Pre-calculation is optional; the cart still loads without it.
                    }
                }
                if (!isFromUpdateBasket && authManager.accessToken?.isNotEmpty().safeGetFalse() && ContentManager.regionsSettingModel?.giftClubCheck.safeGetFalse()) {
                    // This call requires a non-empty access token, the region's giftClubCheck flag
                    // and a non-update load. Unlike the first call, it is not wrapped by the try
                    // above.
                    getGiftClubPointModel(
                        model,
                        settingsPref.cultureModel?.isEgypt.safeGetFalse(),
                        remoteConfig.isBasketLastGiftClubViewEnabled(),
                        remoteConfig.giftClubPointView(
                            settingSharedPref.cultureModel?.languageCulture ?: "tr-TR"
                        )
                    )
                }
                setGiftClubAndPointState(
                    model,
                    isFromUpdateBasket
                )

                val removedProductFromBasketList = basketSharedPref.removedProductFromBasketList

                setState {
                    // The localized strings are read once here and reused for every mapped item,
                    // rather than looked up per item.
                    val quantityText = localRemote("quantity")
                    val pleaseSelect = localRemote("cart.product.selection")
                    val estimatedDelivery = localRemote("basket.product.estimated.delivery")
                    val cartItems = mutableListOf<CartItem>()
                    // A null model or a null item list leaves cartItems empty.
                    model?.shoppingCartItems?.let { shoppingCartItems ->
                        cartItems.addAll(shoppingCartItems.map {
                            // The cross-border flag defaults to false and the last selected
                            // checkout city defaults through safeGet when settings are missing.
                            it.toCartItem(
                                quantity = quantityText,
                                selection = pleaseSelect,
                                estimatedDelivery = estimatedDelivery,
                                crossBorderAppEnabled = ContentManager.regionsSettingModel?.crossBorderAppEnabled.safeGetFalse(),
                                lastSelectedCheckoutCity = settingsPref.lastSelectedCheckoutCity.safeGet()
                            )
                        })
                    }

                    // Removed products that are back in the cart leave the removed list; the rest are shown after the cart items.
                    val remainingRemovedProducts = removedProductFromBasketList.toMutableList()
                    // The search runs over the original list, and removal happens on the copy.
                    // Example: removed [A, B] and cart [A, C] give remaining [B], delete A from
                    // storage, and end with the list [A, C, B].
                    for (cartItem in cartItems) {
                        val removedProduct = removedProductFromBasketList.firstOrNull {
                            it.productVariantMatrixId == cartItem.productVariantMatrixId
                        }
                        if (removedProduct != null) {
                            remainingRemovedProducts.remove(removedProduct)
                            // Deleting A from basket storage means a later load no longer offers
                            // it as a removed product.
                            basketSharedPref.deleteRemovedProductFromBasketItem(removedProduct.productVariantMatrixId)
                        }
                    }
                    // The badge count is summed before the removed products are appended, so they
                    // never count. Example: quantities 2 and 1 store 3.
                    basketSharedPref.basketItemCount = cartItems.sumOf { it.quantity }

                    // The ids come from the server items only and are null when the model or its
                    // list is null.
                    val productVariantMatrixIds = model?.shoppingCartItems?.map { it.productVariantMatrixId }
                    // Campaign modules are requested only on full loads, not on update-basket
                    // refreshes.
                    if (!isFromUpdateBasket) {
                        requestCartCampaignModule(productVariantMatrixIds)
                    }
                    // Removed products go after the real items. isEmptyCart below still looks only
                    // at server items, so it stays true when only removed products are listed.
                    cartItems.addAll(remainingRemovedProducts.map { it.toCartItem() })

                    // isGuest is true when the token is null or empty, and netPaidAmount and
                    // displayTotalEarnPoint are formatted through getGcPrice from the
                    // pre-calculation. The main cargo bar shows only when both the region flag and
                    // hasFreeCargo are true. An existing gift package keeps its sheet state, while
                    // its active flag and gift note are cleared and its price refreshed. Without
                    // one, a new package is built from the model. The region's switches come in
                    // through buildBasketState, and the forced loader ends with the load.
                    (ContentManager.regionsSettingModel?.let { buildBasketState(true, it, shouldScrollToTop.safeGetFalse(), this) } ?: this).copy(
                        isForceLoading = false,
                        isLoading = false,
                        isApiLoading = false,
                        items = updateFavoriteStates(cartItems),
                        getShoppingCartItemCount = model?.getShoppingCartItemCount,
                        shoppingCartCheckoutModel = ShoppingCartCheckoutModel(
                            isPaymentOnDeliveryEnabled = model?.isPaymentOnDeliveryEnabled,
                            shoppingCartItems = model?.shoppingCartItems.orEmpty()
                        ),
                        isTurkey = settingsPref.cultureModel?.isTurkey.safeGetFalse(),
                        isUserGuest = authManager.accessToken?.isEmpty().safeGetTrue(),
                        earnedGiftPoint = preCalculate?.orderEarnPoints.safeGet(),
                        orderEarnPoints = preCalculate?.orderEarnPoints.getGcPrice(),
                        shoppingCartEarnedPointList = preCalculate?.shoppingCartEarnPointsList ?: emptyList(),
                        orderEarnPointsAmount = preCalculate?.orderEarnPointsAmount.getGcPrice(),
                        giftPackageShowEnabled = model?.giftPackageShowEnabled.safeGetFalse(),
                        isBasketEmpty = model?.shoppingCartItems.isNullOrEmpty(),
                        totalPrice = model?.getAbsoluteTotalString.getPriceWithCurrency(),
                        totalPriceWithoutCurrency = model?.getAbsoluteTotalString,
                        cargoHeader = CargoHeader(
                            getFreeCargoMessage(model),
                            model?.shoppingCartMobileProgressBarModel?.cargoFreeRate,
                            ContentManager.regionsSettingModel?.freeCargoBarEnabled.safeGetFalse() && model?.hasFreeCargo.safeGetFalse(),
                            settingsPref.cultureModel?.regionId,
                            model?.hasFreeCargo.safeGetFalse()
                        ),
                        clickAndCollectCargoHeader = if (model?.shoppingCartMobileProgressBarClickCollectModel != null) {
                            // Unlike the main header, this bar's visibility depends only on the
                            // region flag, not on hasFreeCargo. The model is non-null in this
                            // branch, so it is read directly.
                            CargoHeader(
                                getFreeCargoMessage(model, true),
                                model.shoppingCartMobileProgressBarClickCollectModel?.cargoFreeRate,
                                ContentManager.regionsSettingModel?.freeCargoBarEnabled.safeGetFalse(),
                                settingsPref.cultureModel?.regionId,
                                model.hasFreeCargo.safeGetFalse()
                            )
                        } else {
                            // A null header means there is no click-and-collect progress model, so
                            // the header is dropped.
                            null
                        },
                        orderSummary = model?.toOrderSummary(
                            usedGiftClubPointPriceAmountKey = localRemote("usedGiftClub"),
                            preCalculateDataModel = preCalculate,
                            newBasketVariant = currentState.newBasketVariant
                        ) ?: createEmptyOrderSummary(),
                        giftPackage = currentState.giftPackage?.copy(
                            specialGiftPackageState = currentState.giftPackage?.specialGiftPackageState?.copy(
                                giftPackageInclTax = model?.cargo?.giftPackageInclTax.getPriceWithCurrency(),
                                giftPackageShoppingCartModel = currentState.giftPackage?.specialGiftPackageState?.giftPackageShoppingCartModel?.copy(
                                ),
                                giftPackageMessageNoteUiModel = null
                            ) ?: SpecialGiftPackageState(),
                            isPaidGiftPackage = model?.giftPackage?.typeId == GiftPackageTypeEnum.PAID_GIFT_PACKAGE.value
                        ) ?: GiftPackage(
                            isOpenSpecialGiftPackageSheet = currentState.giftPackage?.isOpenSpecialGiftPackageSheet.safeGetFalse(),
                            specialGiftPackageState = SpecialGiftPackageState(
                                giftPackageInclTax = model?.cargo?.giftPackageInclTax.getPriceWithCurrency(),
                                giftPackageShoppingCartModel = model?.giftPackage?.toUiModel(ContentManager.globalSettings?.cdnPath ?: "")
                            ),
                            isPaidGiftPackage = model?.giftPackage?.typeId == GiftPackageTypeEnum.PAID_GIFT_PACKAGE.value,
                        ),
                        couponModel = couponModel.copy(
                            couponValidationList = listOf(
                                TextValidation(localRemote("payment.codecoupon.hint"), { it.isEmpty() }),
                            ),

                            couponUsed = model?.usedCampaignCodeOrCouponKey ?: "",
                            couponInputValue = InputValue(model?.usedCampaignCodeOrCouponKey ?: ""),
                        ),
                        emptyCartModel = EmptyCartModel(
                            onEmptyCtaButtonClick = {
                                sendEvents(null)
                            }
                        ),
                        giftCardAndPointsModel = if (model?.shoppingCartItems?.isNotEmpty() == true) {
                            // A non-empty cart keeps the gift card and points model unchanged.
                            giftCardAndPointsModel
                        } else {
                            // An empty cart clears only the gift card input text and keeps the
                            // other gift card fields.
                            giftCardAndPointsModel.copy(
                                giftCard = giftCardAndPointsModel.giftCard?.copy(
                                    cardNumber = InputValue("")
                                )
                            )
                        },
                        giftClubPointViewEnabled = remoteConfig.giftClubPointView(
                            settingSharedPref.cultureModel?.languageCulture ?: "tr-TR"
                        ),
                        giftClubTierEnableApp = ContentManager.regionsSettingModel?.giftClubTierEnableApp.safeGetFalse(),
                        isMorocco = settingsPref.cultureModel?.isMorocco.safeGetFalse(),
                        spentPointsMultipleTimes = preCalculate?.spentPointsMultipleTimes,
                    )
                }
                sendEvents(model)
            },
            onError = {
                setState {
                    // Only the loading flags are cleared here. The cart content and the other
                    // fields keep the values they had before this call.
                    copy(
                        isForceLoading = false,
                        isLoading = false,
                        isApiLoading = false
                    )
                }
            },
            onCompleted = {
                triggerAfter()
            })
    }

    // ---- from ShoppingCartViewModel.4.kt ----
    /*
     * Holds the cart screen's state and rebuilds parts of it from the cart repository. State lives in
     * BaseViewModel and is read through currentState and replaced through setState copies. The two
     * private builders make state copies that either keep or reset the gift card/points and empty-row
     * models. sendEvents forwards a fetched cart and some current order data on the IO dispatcher.
     * getBasketForSpecialGiftChange fetches the cart again after a special gift package change, then
     * writes a new order summary, total and gift package in one setState.
     */

    // Keeps the current cart rows when showCartRows is set, otherwise resets them,
    // and applies the region's gift, gift card, reward point and coupon switches.
    private fun buildBasketState(
        showCartRows: Boolean,
        regionSettings: RegionSettingModel,
        scrollTop: Boolean,
        state: ShoppingCartState,
    ): ShoppingCartState = state.copy(
        shouldScrollToTop = scrollTop,
        giftCardAndPointsModel = if (showCartRows) currentState.giftCardAndPointsModel else GiftCardAndPointsModel(),
        emptyCartRowUiModel = if (showCartRows) currentState.emptyCartRowUiModel else EmptyCartRowUiModel(),
        specialGiftWrappingEnabled = regionSettings.specialGiftWrappingEnabled.safeGetFalse(),
        giftWrappingEnabled = regionSettings.giftWrappingEnabled.safeGetFalse(),
        giftCardCheck = regionSettings.giftCardCheck.safeGetFalse(),
        rewardPointUsageEnabled = regionSettings.rewardPointUsageEnabled.safeGetFalse(),
        codeCouponUsageEnabled = regionSettings.codeCouponUsageEnabled.safeGetFalse(),
        shouldCheckToRewardPoint = false,
    )

    /**
     * Same as buildBasketState but leaves the region switches and shouldCheckToRewardPoint as they
     * are in state. The kept rows are read from currentState, not from the state argument.
     */
    private fun buildBasketStateSimple(
        showCartRows: Boolean,
        scrollTop: Boolean,
        state: ShoppingCartState,
    ): ShoppingCartState = state.copy(
        shouldScrollToTop = scrollTop,
        emptyCartRowUiModel = if (showCartRows) currentState.emptyCartRowUiModel else EmptyCartRowUiModel(),
        giftCardAndPointsModel = if (showCartRows) currentState.giftCardAndPointsModel else GiftCardAndPointsModel(),
    )

    /**
     * The model may be null; SendEventsAction then sends nothing.
     */
    private fun sendEvents(model: ShoppingCartModel?) {
        viewModelScope.launch(Dispatchers.IO) {
            SendEventsAction(model, this@ShoppingCartViewModel)()
        }
    }

    /**
     * Özel hediye paketi değişikliğinden sonra sepeti yeniden çeker; sipariş özetindeki toplam
     * satırını günceller, ücretli hediye paketi satırını ekler ya da kaldırır ve hediye paketi
     * durumunu yeniler.
     */
    internal fun getBasketForSpecialGiftChange() {
        // scrollTop is cleared before the request, so the state shown while the cart loads asks
        // for no scroll. The final copy clears it again.
        setState { copy(shouldScrollToTop = false) }
        // On error only isPageLoading is reset, and the old summary and gift package stay in
        // state. A total of zero or less, or a null one, becomes null through takeIf, so 0.0 gives
        // a price formatted from null.
        launch(block = {
            val model = repository.getShoppingCarts()
            val absoluteTotal = model?.getAbsoluteTotal.takeIf { it.safeGet() > 0.0 }
            val summaryList = mutableListOf<SummaryListModel>()
            summaryList.addAll(
                currentState.orderSummary
                    ?.map { item ->
                        if (item.isTotalAmount) {
                            // Only the total row is rebuilt, with the localized sum label, the
                            // filtered total and bold text. Every other row keeps its order and
                            // content.
                            item.copy(
                                key = localRemote("sum"),
                                value = absoluteTotal?.toString().getPriceWithCurrency(),
                                isBold = true,
                            )
                        } else {
                            item
                        }
                    } ?: emptyList()
            )
            val paidGiftPackageTitle = localRemote("paid.gift.package.title")
            if (model?.hasPaidGiftPackage.safeGetFalse()) {
                // A paid package row already in the summary is not added twice. If the cargo has
                // no giftPackageInclTax, no row is added.
                if (summaryList.none { it.key == paidGiftPackageTitle }) {
                    model?.cargo?.giftPackageInclTax?.let { giftPackagePrice ->
                        summaryList.add(
                            SummaryListModel(
                                paidGiftPackageTitle,
                                giftPackagePrice.toString().getPriceWithCurrency()
                            )
                        )
                    }
                }
            } else {
                // With no paid package, every row whose key is the paid gift package title is
                // dropped, so a stale row cannot stay.
                summaryList.removeAll { it.key == paidGiftPackageTitle }
            }
            setState {
                // Formatted from getAbsoluteTotalString, not from the filtered absoluteTotal, so a
                // zero total still comes from the model here.
                val totalPrice = model?.getAbsoluteTotalString.getPriceWithCurrency()
                val totalPriceString = model?.getAbsoluteTotalString
                // An existing giftPackage keeps all its fields except isPaidGiftPackage, which
                // follows the fetched package's typeId. With none in state, a new one is built
                // with the product image path based on cdnPath, or "" when global settings are
                // missing.
                val updatedGiftPackage = currentState.giftPackage?.copy(
                    isPaidGiftPackage = model?.giftPackage?.typeId == GiftPackageTypeEnum.PAID_GIFT_PACKAGE.value
                ) ?: GiftPackage(
                    specialGiftPackageState = SpecialGiftPackageState(
                        giftPackageShoppingCartModel = model?.giftPackage?.toUiModel(ContentManager.globalSettings?.cdnPath ?: ""),
                        giftPackageInclTax = model?.cargo?.giftPackageInclTax.getPriceWithCurrency(),
                    ),
                    isOpenSpecialGiftPackageSheet = currentState.giftPackage?.isOpenSpecialGiftPackageSheet.safeGetFalse(),
                    isPaidGiftPackage = model?.giftPackage?.typeId == GiftPackageTypeEnum.PAID_GIFT_PACKAGE.value,
                )
                // One copy sets the summary, totals and gift package together and ends the loading
                // flag.
                copy(
                    shouldScrollToTop = false,
                    isPageLoading = false,
                    orderSummary = summaryList,
                    totalPrice = totalPrice,
                    totalPriceWithoutCurrency = totalPriceString,
                    giftPackage = updatedGiftPackage,
                )
            }
        }, onError = {
            setState { copy(isPageLoading = false) }
        })
    }

    // ---- from ShoppingCartViewModel.5.kt ----
    /*
     * Reports a shopping-cart view to four analytics services, using the cart items held in the view
     * model's current state. For each item it builds a Firebase item Bundle and sends an Insider tag,
     * both priced through FinalPriceCalculator. After the loop it sends the collected Bundles to
     * Firebase, fires the Adjust cart event, and sends Amplitude a product list priced from the plain
     * tax-inclusive price. The screen class name sent to Firebase and Amplitude comes from the current
     * call stack. Every send reads the same currency from ContentManager's region settings.
     */
    /**
     * Holds the cart state through BaseViewModel, starting from an empty ShoppingCartState, and takes
     * its four analytics services by constructor.
     */
    /**
     * Reads currentState once per service, so all four services see the same items only if the
     * state does not change during the call.
     */
    fun sendCartProductsViewEvent() {
        val itemList = arrayListOf<Bundle>()
        // A missing region setting or currency name becomes an empty string.
        val currency = ContentManager.regionsSettingModel?.currencyName.orEmpty()
        // When items is null the loop is skipped, so Firebase gets an empty item list and no
        // Insider tag is sent.
        currentState.items?.forEachIndexed { index, it ->
            val price = FinalPriceCalculator.finalPrice(it.productPriceInclTax, it.productVariantDiscountedPriceInclTax, it.productVariantCampaignDiscountedPriceInclTax)
            val quantity = it.quantity.toLong()
            // Gives up to three category levels, for example "Women/Jeans/Skinny" gives "Women",
            // "Jeans" and "Skinny"; a missing level is sent as an empty string.
            val categoryHierarchy = it.breadCrumb?.split("/")
            val bundle = Bundle().apply {
                putString("item_id", it.productLongCode.orEmpty())
                putString("item_name", it.name)
                putString("item_brand", it.brandName)
                // The index is zero-based and sent as text, so the first cart line is "0".
                putString("index", index.toString())
                putString("item_category", categoryHierarchy?.getOrNull(0) ?: "")
                putString("item_category2", categoryHierarchy?.getOrNull(1) ?: "")
                putString("item_category3", categoryHierarchy?.getOrNull(2) ?: "")
                putString("item_variant", it.colorVariantName)
                putDouble("price", price.safeGet())
                putString("item_list_name", "Cart Screen")
                putLong("quantity", quantity)
            }
            itemList.add(bundle)

            //<editor-fold desc="Insider Service">
            insiderService.tagVisitCartScreen(
                it.productLongCode.orEmpty(),
                it.name,
                if (!it.breadCrumb.isNullOrBlank()) {
                    // Insider receives every breadcrumb level, not just the first three, while a
                    // null or blank breadcrumb becomes a one-element array holding an empty
                    // string.
                    it.breadCrumb.split("/").toTypedArray()
                } else {
                    arrayOf("")
                },
                it.imageUrl,
                price.safeGet(),
                currency,
                price.safeGet(),
                it.colorVariantName.orEmpty(),
                it.selectionText.toSpannedFromHtml().toAnnotatedString().split("/").getOrNull(1).orEmpty()
            )
            //</editor-fold>
        }
        // The screen class is the first Kotlin file found on the call stack
        val stackTrace = Thread.currentThread().stackTrace
        // The "Unknown" fallback covers no frame with a .kt file name and a matching frame whose
        // file name turns null.
        val className = stackTrace.firstOrNull { it.fileName?.endsWith(".kt") == true }?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        //<editor-fold desc="Firebase Service">
        firebaseService.sendCartProductsView(
            screenName = "Cart Screen",
            screenClass = className,
            bundleProducts = itemList,
            currency = currency,
            totalOrderAmount = currentState.totalPriceWithoutCurrency?.toDoubleOrNull().safeGet()
        )
        //</editor-fold>

        //<editor-fold desc="Adjust Service">
        adjustService.sendCartViewEvent()
        //</editor-fold>
        val stackTrace2 = Thread.currentThread().stackTrace
        // Repeats the stack lookup after the Firebase and Adjust calls and passes this result to
        // Amplitude.
        val className2 = stackTrace2.firstOrNull { it.fileName?.endsWith(".kt") == true }?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className2")

        //<editor-fold desc="Amplitude Service">
        amplitudeService.sendCartProductsView(
            screenName = "Cart Screen",
            screenClass = className2,
            products = currentState.items?.map {
                // Unlike Firebase and Insider, Amplitude's price skips FinalPriceCalculator and
                // uses productPriceInclTax, so discounted items can be reported at different
                // prices.
                val price = it.productPriceInclTax.safeGet()
                val quantity = it.quantity.toLong()
                AmplitudeProduct(
                    itemId = it.productLongCode.orEmpty(),
                    itemName = it.name,
                    itemBrand = it.brandName.orEmpty(),
                    itemCategory = it.breadCrumb?.split("/")?.getOrNull(0).orEmpty(),
                    itemCategory2 = it.breadCrumb?.split("/")?.getOrNull(1).orEmpty(),
                    itemCategory3 = it.breadCrumb?.split("/")?.getOrNull(2).orEmpty(),
                    itemVariant = it.colorVariantName.orEmpty(),
                    itemQuantity = quantity,
                    itemPrice = price
                )
            }.orEmpty(),
            currency = currency,
            totalOrderAmount = currentState.totalPriceWithoutCurrency?.toDoubleOrNull().safeGet()
        )
        //</editor-fold>
    }

    // ---- from ShoppingCartViewModel.6.kt ----
    /*
     * Builds checkout analytics from the cart held in the view model's current state and chooses the
     * cart's free-shipping bar text. sendBeginCheckoutEvent runs on the IO dispatcher. It turns each
     * cart item into Firebase bundles, Adjust events and Amplitude products, then sends
     * begin-checkout, screen and tracking events. getFreeCargoMessage chooses a localized cargo-bar
     * string from the basket model and the region settings.
     */

    private fun sendBeginCheckoutEvent() {
        // currentState is read again at each use inside this coroutine, so if the state is
        // replaced while it runs, the events may carry values from different states.
        viewModelScope.launch(Dispatchers.IO) {
            val items = ArrayList<Bundle>()
            // When items is null, no bundles or Adjust events are built, but the Firebase
            // begin-checkout event is still sent with an empty list.
            currentState.items?.forEach {
                // The breadcrumb is split on slashes, so "A/B/C" gives categories A, B and C, and
                // "A/B" gives A, B and an empty third category.
                val category = it.breadCrumb?.split("/")
                val price = FinalPriceCalculator.finalPrice(
                    it.productPriceInclTax,
                    it.productVariantDiscountedPriceInclTax.safeGet(),
                    it.productVariantCampaignDiscountedPriceInclTax
                ).safeGet()
                items.add(
                    firebaseService.getProductBundle(
                        itemId = it.productLongCode ?: "",
                        itemName = it.name,
                        itemBrand = it.brandName ?: "",
                        itemCategory1 = category?.getOrNull(0) ?: "",
                        itemCategory2 = category?.getOrNull(1) ?: "",
                        itemCategory3 = category?.getOrNull(2) ?: "",
                        itemVariant = it.colorVariantName ?: "",
                        itemPrice = price,
                        itemListName = "Begin Checkout Screen",
                        itemQuantity = it.quantity.toLong(),
                        "",
                        ""
                    )
                )
                // This runs once per item, inside the loop, and each call carries the whole cart
                // total rather than that item's price.
                adjustService.sendBasketToCheckoutEvent(
                    it.productLongCode ?: "",
                    it.productLongCode ?: "",
                    currentState.totalPriceWithoutCurrency ?: "",
                    ContentManager.regionsSettingModel?.currencyName ?: ""
                )
            }

            // class name taken from the first Kotlin frame on the call stack
            val beginCheckoutClassName = Thread.currentThread().stackTrace
                .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
                ?.fileName?.removeSuffix(".kt") ?: "Unknown"
            // The name comes from the first stack frame whose file ends in ".kt". "Unknown" is
            // used when no frame matches or that frame's file name is null.
            Timber.d("ClassNameLog:: className: $beginCheckoutClassName")
            firebaseService.sendBeginCheckoutEvent(
                "Begin Checkout Screen",
                beginCheckoutClassName,
                ContentManager.regionsSettingModel?.currencyName ?: "",
                currentState.totalPriceWithoutCurrency?.toDoubleOrNull().safeGet(),
                items,
            )

            // firebase screen event
            val screenClassName = Thread.currentThread().stackTrace
                .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
                ?.fileName?.removeSuffix(".kt") ?: "Unknown"
            Timber.d("ClassNameLog:: className: $screenClassName")
            firebaseService.sendScreenEvent(
                "Checkout Login Screen",
                screenClassName
            )
            insiderService.tagBeginCheckout()

            // amplitude
            val amplitudeClassName = Thread.currentThread().stackTrace
                .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
                ?.fileName?.removeSuffix(".kt") ?: "Unknown"
            Timber.d("ClassNameLog:: className: $amplitudeClassName")
            amplitudeService.sendBeginCheckoutEvent(
                screenName = "Begin Checkout Screen",
                screenClass = amplitudeClassName,
                currency = ContentManager.regionsSettingModel?.currencyName ?: "",
                totalOrderAmount = currentState.totalPriceWithoutCurrency?.toDoubleOrNull().safeGet(),
                products = currentState.items?.map {
                    // Amplitude products take productPriceInclTax as it is, while the Firebase
                    // bundles above use the calculated final price.
                    AmplitudeProduct(
                        itemId = it.productLongCode ?: "",
                        itemName = it.name ?: "",
                        itemBrand = it.brandName ?: "",
                        itemCategory = it.breadCrumb?.split("/")?.getOrNull(0) ?: "",
                        itemCategory2 = it.breadCrumb?.split("/")?.getOrNull(1) ?: "",
                        itemCategory3 = it.breadCrumb?.split("/")?.getOrNull(2) ?: "",
                        itemVariant = it.colorVariantName ?: "",
                        itemPrice = it.productPriceInclTax.safeGet(),
                        itemQuantity = it.quantity.toLong()
                    )
                } ?: emptyList()
            )
            // orEmpty passes an empty string when no total is set.
            trackingHelper.sendCheckoutScreenViewEvent(currentState.totalPriceWithoutCurrency.orEmpty())
        }
    }

    /**
     * The click-and-collect branch applies only when all three conditions hold. If any of them
     * fails, the regular cargo-bar rules below decide the text from the standard progress-bar
     * model.
     */
    private fun getFreeCargoMessage(basket: ShoppingCartModel?, isClickAndCollect: Boolean = false): String {
        if (isClickAndCollect && currentState.showCCProgressBar && basket?.hasClickCollectCargo.safeGetFalse()) {
            // The free-shipping text needs both the enabled bar and a remaining amount of at most
            // zero. A remaining amount of 25.0 gives the remaining text instead.
            if (ContentManager.regionsSettingModel?.freeCargoBarEnabled.safeGetFalse()
                && !(basket?.shoppingCartMobileProgressBarClickCollectModel?.cargoFreeRemainingAmount.safeGet() > 0.0)
            ) {
                return localRemote("clickcollect.cart.cargobar.freeshipping")
            }
            // The @remainingAmount placeholder is replaced regardless of letter case. When the bar
            // is disabled, this text is shown even if nothing remains.
            return localRemote("clickcollect.cart.cargobar.remaining").replace(
                "@remainingAmount",
                basket?.shoppingCartMobileProgressBarClickCollectModel?.cargoFreeRemainingAmount.getPriceWithCurrency(),
                ignoreCase = true
            )
        }
        // Here the basket's hasFreeCargo flag decides the message, not the remaining amount.
        if (ContentManager.regionsSettingModel?.freeCargoBarEnabled.safeGetFalse()) {
            if (basket?.hasFreeCargo.safeGetFalse())
                return localRemote("cart.cargobar.freeshipping")
            else
                return localRemote("cart.cargobar.remaining").replace(
                    "@remainingAmount",
                    basket?.shoppingCartMobileProgressBarModel?.cargoFreeRemainingAmount.getPriceWithCurrency(),
                    ignoreCase = true
                )
        } else {
            // With the bar disabled, the remaining text is always returned, even when the basket
            // already has free cargo.
            return localRemote("cart.cargobar.remaining").replace("@remainingAmount",
                basket?.shoppingCartMobileProgressBarModel?.cargoFreeRemainingAmount.getPriceWithCurrency(),
                ignoreCase = true)
        }

    }

    // ---- from ShoppingCartViewModel.7.kt ----
    /*
     * Backs the shopping cart screen: each cart change sets a loading flag, runs the repository call
     * inside launch, then calls getBasket, and on error only clears the flag. Unchecking an item
     * removes it on the server and saves a full snapshot in basketSharedPref, while rechecking adds it
     * back and deletes that snapshot. Removal analytics go out separately to Firebase, Amplitude,
     * Adjust and Insider, built from one CartItem plus the current cart total in state.
     */

    /**
     * Adding goes by productVariantMatrixId with the item's quantity, while removing goes by
     * shoppingCartItemId, so the CartItem must carry both ids.
     */
    private fun onCheckChanged(cartItem: CartItem, value: Boolean) {
        // The flag is set before launch, and only onError clears it here; on success it stays set
        // until getBasket runs.
        setCardState { it.copy(isShoppingCartContentLoading = true) }

        if (value) {
            // The server add runs before the snapshot is deleted, so if addToCart throws, the
            // snapshot remains and onError runs instead.
            launch(block = {
                repository.addToCart(
                    productVariantMatrixId = cartItem.productVariantMatrixId,
                    quantity = cartItem.quantity
                )

                basketSharedPref.deleteRemovedProductFromBasketItem(cartItem.productVariantMatrixId)
                getBasket(isWithForceLoading = true)
            }, onError = {
                setCardState { it.copy(isShoppingCartContentLoading = false) }
            })
        } else {
            // The snapshot is written only after removeShoppingCartItem returns without throwing,
            // and its arguments are positional, so their order must match
            // addRemovedProductFromBasketItem's parameters.
            launch(block = {
                repository.removeShoppingCartItem(shoppingCartItemId = cartItem.shoppingCartItemId)

                basketSharedPref.addRemovedProductFromBasketItem(
                    cartItem.productVariantMatrixId,
                    cartItem.imageUrl,
                    cartItem.badgeUrl,
                    cartItem.name,
                    cartItem.price,
                    cartItem.oldPrice,
                    cartItem.quantity,
                    cartItem.deliveryInfo.safeGet(),
                    cartItem.isFavorite,
                    false,
                    cartItem.quantityString,
                    cartItem.selectionText,
                    cartItem.shoppingCartItemId,
                    cartItem.productVariantMatrixId,
                    cartItem.productVariantIndex,
                    cartItem.priceDouble,
                    cartItem.productPriceInclTax,
                    cartItem.productVariantDiscountedPriceInclTax,
                    cartItem.productVariantCampaignDiscountedPriceInclTax,
                    cartItem.productVariantCampaignDiscountedPriceInclTaxString,
                    cartItem.productVariantDiscountedPriceInclTaxString
                )

                getBasket(isWithForceLoading = true)
            }, onError = {
                setCardState { it.copy(isShoppingCartContentLoading = false) }
            })
        }
    }

    /**
     * Unlike unchecking, this removal stores no snapshot in basketSharedPref.
     */
    private fun onQuantityDeleteItem(cartItem: CartItem) {
        setCardState { it.copy(isShoppingCartContentLoading = true) }

        launch(block = {
            repository.removeShoppingCartItem(shoppingCartItemId = cartItem.shoppingCartItemId)
            getBasket(isWithForceLoading = true)
        }, onError = {
            setCardState { it.copy(isShoppingCartContentLoading = false) }
        })
    }

    private fun onDismissStickerZoomSheet() {
        // A null giftPackage stays null. Otherwise the first two constructor fields are
        // overwritten positionally, so reordering GiftPackage's fields would change what this
        // sets.
        setCardState { viewState ->
            viewState.copy(giftPackage = viewState.giftPackage?.copy(true, false))
        }
    }

    /**
     * Nullable discounted prices fall back through safeGet before reaching FinalPriceCalculator,
     * and a null result is also passed through safeGet.
     */
    fun sendProductRemoveFromCartEvent(cartItem: CartItem) {
        val finalPrice = FinalPriceCalculator.finalPrice(
            productPriceInclTax = cartItem.productPriceInclTax,
            productVariantDiscountedPriceInclTax = cartItem.productVariantDiscountedPriceInclTax.safeGet(),
            productVariantCampaignDiscountedPriceInclTax = cartItem.productVariantCampaignDiscountedPriceInclTax.safeGet(),
        ).safeGet()

        // For example, "Women/Dresses/Midi" maps to category Women, subcategory Dresses and item
        // subcategory Midi. Any missing segment, or a null breadCrumb, sends "" for that field.
        val breadCrumbList = cartItem.breadCrumb?.split("/")

        // Name of the first Kotlin source file on the call stack
        val firebaseClassName = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
        // The "Unknown" fallback covers no frame whose file name ends in ".kt" and a null file
        // name on the frame the lookup above finds.
        Timber.d("ClassNameLog:: className: $firebaseClassName")

        // productCartValue parses the state's totalPriceWithoutCurrency. When that is null or not
        // a number, it falls back to safeGet's default.
        firebaseService.sendProductRemoveFromCart(
            screenName = "Cart Screen",
            screenClass = firebaseClassName,
            itemId = cartItem.productLongCode ?: "",
            itemName = cartItem.name,
            itemBrand = cartItem.brandName ?: "",
            itemCategory1 = breadCrumbList?.getOrNull(0) ?: "",
            itemCategory2 = breadCrumbList?.getOrNull(1) ?: "",
            itemCategory3 = breadCrumbList?.getOrNull(2) ?: "",
            itemVariant = cartItem.colorVariantName ?: "",
            itemPrice = finalPrice,
            itemListName = "Cart Screen",
            itemQuantity = cartItem.quantity.toLong(),
            itemListId = "list_id",
            currency = ContentManager.regionsSettingModel?.currencyName ?: "",
            totalAmount = currentState.totalPriceWithoutCurrency?.toDoubleOrNull().safeGet()
        )

        // Name of the first Kotlin source file on the call stack
        val amplitudeClassName = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
        // The stack is walked again for this call rather than reusing firebaseClassName, though
        // both walks apply the same rule.
        Timber.d("ClassNameLog:: className: $amplitudeClassName")

        // The Amplitude payload mirrors the Firebase one field for field, so a change to one
        // usually needs the same change in the other.
        amplitudeService.sendProductRemoveFromCart(
            screenName = "Cart Screen",
            screenClass = amplitudeClassName,
            itemId = cartItem.productLongCode ?: "",
            itemName = cartItem.name,
            itemBrand = cartItem.brandName ?: "",
            itemCategory1 = breadCrumbList?.getOrNull(0) ?: "",
            itemCategory2 = breadCrumbList?.getOrNull(1) ?: "",
            itemCategory3 = breadCrumbList?.getOrNull(2) ?: "",
            itemVariant = cartItem.colorVariantName ?: "",
            itemPrice = finalPrice,
            itemListName = "Cart Screen",
            itemQuantity = cartItem.quantity.toLong(),
            itemListId = "list_id",
            currency = ContentManager.regionsSettingModel?.currencyName ?: "",
            totalAmount = currentState.totalPriceWithoutCurrency?.toDoubleOrNull().safeGet()
        )

        // Adjust receives no product data from this method.
        adjustService.sendRemoveFromCart()

        // Insider gets only the product long code, or "" when it is null.
        insiderService.removeItemFromCart(productLongCode = cartItem.productLongCode ?: "")
    }

    // ---- from ShoppingCartViewModel.8.kt ----
    /*
     * Reports a product added from the cart to several analytics and tracking services, and handles a
     * few cart-screen UI actions. sendProductAddToCartEvent works out the unit price, currency and
     * breadcrumb levels once. It calls Firebase, Adjust, Insider and Amplitude directly, then runs the
     * CAPI, tracking-helper and Kochava calls inside the block passed to launch. The private UI
     * handlers change ShoppingCartState only through setState copies, or raise navigation events.
     * Values such as the cart total and offset are read from currentState at the moment of the call.
     */

    fun sendProductAddToCartEvent(cartItem: CartItem) {
        // Both nullable discounted prices go through safeGet before FinalPriceCalculator picks the
        // price, and the result goes through safeGet too. Every service below receives this same
        // non-null Double.
        val itemPrice = FinalPriceCalculator.finalPrice(
            productPriceInclTax = cartItem.productPriceInclTax,
            productVariantDiscountedPriceInclTax = cartItem.productVariantDiscountedPriceInclTax.safeGet(),
            productVariantCampaignDiscountedPriceInclTax = cartItem.productVariantCampaignDiscountedPriceInclTax.safeGet()
        ).safeGet()
        // If no region settings are loaded, the currency is an empty string for every service.
        val currencyName = ContentManager.regionsSettingModel?.currencyName.orEmpty()
        // For a breadCrumb of "Women/Dresses/Mini", the three category fields become Women,
        // Dresses and Mini. Levels that are missing become empty strings through getOrNull, and a
        // null breadCrumb leaves all three empty.
        val breadCrumb = cartItem.breadCrumb?.split("/")
        // className is the first stack frame whose file ends in ".kt", without that suffix, or
        // "Unknown" if that frame has no file name. value prices the quantity after this add: a
        // price of 100.0 with quantity 2 gives 300.0, while the quantity field is always 1.
        firebaseService.sendProductAddToCart(
            screenName = "Cart Screen",
            // Name of the first Kotlin file on the call stack
            screenClass = (Thread.currentThread().stackTrace.firstOrNull { el -> el.fileName?.endsWith(".kt") ?: false }?.fileName?.removeSuffix(".kt") ?: "Unknown").also { Timber.d("ClassNameLog:: className: $it") },
            itemId = cartItem.productLongCode.orEmpty(),
            itemName = cartItem.name,
            itemBrand = cartItem.brandName.orEmpty(),
            itemCategory1 = breadCrumb?.getOrNull(0).orEmpty(),
            itemCategory2 = breadCrumb?.getOrNull(1).orEmpty(),
            itemCategory3 = breadCrumb?.getOrNull(2).orEmpty(),
            itemVariant = cartItem.colorVariantName.orEmpty(),
            itemPrice = itemPrice,
            itemListName = "Cart Screen",
            itemQuantity = 1,
            itemListId = "list_id",
            currency = currencyName,
            totalOrderAmount = itemPrice * (cartItem.quantity.safeGet() + 1).toDouble()
        )

        // Adjust gets the SKU in both SKU parameters and the price as text.
        adjustService.sendAddToCartEvent(
            productId = cartItem.productLongCode.orEmpty(),
            yandexProductId = cartItem.productLongCode.orEmpty(),
            productPrice = itemPrice.toString(),
            currency = currencyName
        )

        // A null or blank breadCrumb is sent as a one-element array holding an empty string, not
        // as an empty array. discountPrice is parsed from the string returned by
        // discountedPrice(), so text that cannot be parsed falls back to the safeGet result.
        insiderService.addItemToCart(
            productID = cartItem.productLongCode.orEmpty(),
            productName = cartItem.name,
            taxonomy = if (cartItem.breadCrumb.isNullOrBlank()) arrayOf("") else cartItem.breadCrumb.split("/")
                .toTypedArray(),
            imageURL = cartItem.imageUrl,
            price = itemPrice,
            currency = currencyName,
            finalPrice = itemPrice,
            productVariantColorName = cartItem.colorVariantName.orEmpty(),
            sizeName = "",
            discountedPrice = cartItem.discountedPrice().toDoubleOrNull().safeGet(),
            campaignPrice = cartItem.productVariantCampaignDiscountedPriceInclTax.safeGet(),
            isShoppingCartCampaign = false
        )

        // Unlike the Firebase event, value here is the whole cart total parsed from state, not the
        // unit price times the new quantity.
        amplitudeService.sendProductAddToCart(
            screenName = "Cart Screen",
            screenClass = (Thread.currentThread().stackTrace.firstOrNull { el -> el.fileName?.endsWith(".kt") ?: false }?.fileName?.removeSuffix(".kt") ?: "Unknown").also { Timber.d("ClassNameLog:: className: $it") },
            itemId = cartItem.productLongCode.orEmpty(),
            itemName = cartItem.name,
            itemBrand = cartItem.brandName.orEmpty(),
            itemCategory1 = breadCrumb?.getOrNull(0).orEmpty(),
            itemCategory2 = breadCrumb?.getOrNull(1).orEmpty(),
            itemCategory3 = breadCrumb?.getOrNull(2).orEmpty(),
            itemVariant = cartItem.colorVariantName.orEmpty(),
            itemPrice = itemPrice,
            itemListName = "Cart Screen",
            itemQuantity = 1,
            itemListId = "list_id",
            currency = currencyName,
            totalOrderAmount = currentState.totalPriceWithoutCurrency?.toDoubleOrNull().safeGet()
        )

        // These three calls run one after another inside the launch block.
        launch({
            // isLogin is true only when the access token is neither null nor blank.
            capiService.sendAddToCartEvent(
                osVersion = deviceUtil.osVersion.toDoubleOrNull().safeGet1Digit(),
                deviceModel = deviceUtil.deviceModel,
                uuID = deviceUtil.deviceId,
                screenWidth = deviceUtil.screenWidth.toInt(),
                screenHeight = deviceUtil.screenHeight.toInt(),
                phoneAreaCodeMobile = ContentManager.regionsSettingModel?.phoneAreaCodeMobile.orEmpty(),
                productLongCode = cartItem.productLongCode.orEmpty(),
                productPrice = itemPrice,
                currencyCode = currencyName,
                quantity = 1,
                cultureModel = settingsPref.cultureModel,
                isLoggedIn = authManager.accessToken.isNullOrBlank().not(),
                adjustGoogleId = adjustService.googleAdId.orEmpty()
            )

            // Quantity is taken from currentState.offset plus one and sent as text, not from
            // cartItem.quantity.
            trackingHelper.sendAddToCartEvent(
                productName = cartItem.name.orEmpty(),
                finalPrice = itemPrice.toString(),
                productId = cartItem.productLongCode.orEmpty(),
                position = (currentState.offset.safeGet() + 1).toString(),
                listName = "Cart Screen"
            )

            kochavaService.sendAddToCartEvent(
                cartItem.productLongCode.orEmpty(), itemPrice, currencyName
            )
        })
    }

    /*UI ACTIONS*/
    private fun onClickOrderSummaryDiscountExpand() {
        // Each call flips the flag, so two clicks restore the original value.
        setState { copy(orderSummaryDiscountExpandToggle = !orderSummaryDiscountExpandToggle) }
    }

    private fun onClickBottomOrderSummaryExpand() {
        setState { copy(bottomOrderSummaryExpandToggle = !bottomOrderSummaryExpandToggle) }
    }

    private fun onClickBottomOrderSummaryDiscountExpand() {
        setState {
            copy(bottomOrderSummaryDiscountExpandToggle = !bottomOrderSummaryDiscountExpandToggle)
        }
    }

    /**
     * Any edit clears the coupon error flag, whatever the new text is.
     */
    private fun onCouponTextChange(couponInputValue: InputValue) {
        setState {
            copy(
                couponModel = couponModel.copy(
                    couponInputValue = couponInputValue, error = false
                )
            )
        }
        couponInputValue.isError()
    }

    fun onEmptyCartCtaButtonClick() {
        // Always navigates to the login/register screen with argument 0.
        onTriggerEvent(ShoppingCartEvent.NavigateNext(NavSources.NavLoginRegisterScreen(0)))
    }

    private fun onGiftPackageEditClick() {
        // Does nothing unless the special gift is checked. The sheet is shown first, and then
        // onCheckSpecialGift(false) runs.
        if (currentState.giftPackage?.isCheckedSpecialGift == true) {
            setState { copy(giftPackage = giftPackage?.copy(isOpenSpecialGiftPackageSheet = true)) }
            onCheckSpecialGift(false)
        }
    }

    // ---- from ShoppingCartViewModel.9.kt ----
    /*
     * Holds the shopping cart screen state and changes it only through setState with copy, so fields
     * that are not named keep their values. The dialog helpers toggle removal flags.
     * requestCartCampaignModule first tries the basket recommendation list when newBasketVariant is
     * set. If that call returns false, or the flag is off, it reads a CMS module's parameters to find
     * a recommendation index and headers. It then passes the index to requestForRecommendations, which
     * gets product ids from the insider helper, loads each product's detail and stores the list as
     * altItems. requestKaspiModule maps a second module's items into kaspiList.
     */

    private fun onDismissDeleteAndFavoriteDialog() {
        setState { copy(isDeleteAndAddFavoriteDialogOpen = false) }
    }

    private fun onDismissDeleteDialog() {
        setState { copy(isDeleteDialogOpen = false) }
    }

    /**
     * The flag and the item are set in one copy, so the state never shows this dialog without its
     * item.
     */
    private fun onShowDeleteAndFavoriteDialog(cartItem: CartItem) {
        setState {
            copy(isDeleteAndAddFavoriteDialogOpen = true , deleteQueueCartItem = cartItem )
        }
    }

    private fun onShowDeleteDialog(cartItem: CartItem) {
        setState {
            copy( isDeleteDialogOpen = true , deleteQueueCartItem = cartItem )
        }
    }

    private fun requestCartCampaignModule(productVariantMatrixIds: List<String>?) {
        launch(block = {
            // When the recommendation call returns true, the CMS module is skipped entirely.
            if (currentState.newBasketVariant){

                val status = getShoppingCartRecommendationProductList(productVariantMatrixIds ?: emptyList())

                if (status){
                    return@launch
                }
            }

            var productsIndex : String? = null
            var lastVisitedStatus = false
            var productRecommendationsHeader : String? = null
            var lastVisitedHeader: String? = null

            val result = repository.getModule("af52e393-15d0-4ab3-9214-040b5c7481f4")
            // Every parameter of every item is scanned, so when several items match, the last
            // match overwrites the earlier values.
            result?.cmsModuleItems?.forEach { cmsModuleItemResponse ->
                cmsModuleItemResponse.parameters?.forEach { parameter ->
                    if (parameter.value == "product-recommendations"){
                        // Önerilen ürünler modül indexini çekme
                        var indexKey = cmsModuleItemResponse.parameters?.firstOrNull { it.key == "ProductIndex" }?.value
                        // A missing ProductIndex becomes the text "null", which toIntOrNull later
                        // rejects, so no recommendations are requested.
                        indexKey.let { productsIndex = "$it" }
                        // Önerilen ürünler modül header çekme
                        var headerKey = cmsModuleItemResponse.parameters?.firstOrNull { it.key == "Header" }?.value
                        headerKey?.let { productRecommendationsHeader = "$it" }
                    }
                    // Once any item is marked last visited, lastVisitedStatus stays true for the
                    // rest of the loop.
                    if (parameter.value == "product-lastvisited"){
                        lastVisitedStatus = true
                        // Son gezilen modül header çekme
                        var headerKey = cmsModuleItemResponse.parameters?.firstOrNull { it.key == "Header" }?.value
                        headerKey.let { lastVisitedHeader = "$it" }
                    }
                }
            }
            // Recommendations are requested only when an index was found. The header below is set
            // independently and may arrive before the recommended items.
            productsIndex?.let {
                requestForRecommendations(it, lastVisitedStatus,lastVisitedHeader)
            }
            productRecommendationsHeader?.let {
                setState { copy(emptyCartRowUiModel = emptyCartRowUiModel.copy(basketOfferHeader = it) ) }
            }
        })
    }

    private fun requestKaspiModule() {
        launch(block = {
            // Each module item yields one KaspiModel. A missing BasicHtml or VideoLink parameter
            // becomes the text "null" through the string template.
            val result = repository.getModule("a64add8c-c338-44f9-b9c0-8717234a51cb")
            val kaspiModels = ArrayList<KaspiModel>()
            result?.cmsModuleItems?.forEach { cmsModuleItemResponse ->
                val basicHtml = cmsModuleItemResponse.parameters?.firstOrNull { it.key == "BasicHtml" }
                val videoLink = cmsModuleItemResponse.parameters?.firstOrNull { it.key == "VideoLink" }
                kaspiModels.add(KaspiModel("${basicHtml?.value}", "${videoLink?.value}"))
            }
            // The whole list replaces kaspiList, so an empty or null response clears any earlier
            // entries.
            setState { copy(kaspiModelList = kaspiModels) }
        })
    }

    private fun requestForRecommendations(index: String, lastVisitedStatus: Boolean = false, lastVisitedHeader : String? = null) {
        // An index such as "abc" parses to null, so nothing is requested and altItems keeps its
        // current value.
        index.toIntOrNull()?.let {
            insiderManager.getSmartRecommendationString(arrayListOf(), it){ productRecommendations ->
                // Eğer önerilen ürün sonucu yoksa
                if (productRecommendations == null){
                    setState { copy(emptyCartRowUiModel = emptyCartRowUiModel.copy(altItems = arrayListOf())) }
                }else{
                    // Product details are fetched one after another, in the order the
                    // recommendations were returned.
                    launch(block = {
                        // recommend ürünleri tek tek ürün detayına sorgulamak lazım.
                        val recommendedProductActiveAlternatives = ArrayList(productRecommendations.split("-").map { recommendedProductMatrixId ->
                            commonProductRepository.getProductDetail(recommendedProductMatrixId)!!
                        })
                        // State is set once after all details load, so the UI never sees a partial
                        // list.
                        setState {
                            copy(emptyCartRowUiModel = emptyCartRowUiModel.copy(altItems = recommendedProductActiveAlternatives)) }
                    })
                }
            }
        }
    }

    // ---- from ShoppingCartViewModel.10.kt ----
    /*
     * Backs the shopping cart screen by holding a ShoppingCartState that each step replaces through
     * setState copies, and by raising ShoppingCartEvent values for navigation through onTriggerEvent.
     * Cart items get their favorite flag from locally stored favorite variant indexes. Quick product
     * details are loaded into a quick-add entry, and deeplink results close the coupon bottom sheet
     * before navigating. Basket recommendations are fetched with a randomly chosen scenario, and
     * Firebase is used for screen events and a page-load trace. Favorite actions send guests to login
     * when guest favorites are disabled.
     */

    /**
     * Returns copies of the items whose isFavorite is true only when the variant index, as text,
     * is among the local favorite indexes. For example, index 42 is a favorite only if "42" is
     * stored; an empty list gives an empty list.
     */
    fun updateFavoriteStates(cartItemList: List<CartItem>): List<CartItem> {
        val localIds = favoriteRepository.getLocalFavoriteVariantIndexes()
        
        return cartItemList.map { item ->
            val isFav = localIds.contains(item.productVariantIndex.toString())
            item.copy(isFavorite = isFav)
        }
    }

    private fun fetchProductDetailQuick(productId: String, itemListName: String) {
        launch({
            val quickModel = commonProductRepository.getProductDetailQuick(productId)?.toUiModel(
                quickAddToBasketUrl,
                ContentManager.regionsSettingModel?.currencyName ?: ""
            )
            val productMediaList = quickModel?.productDetailMedia

            // The quick-add entry is set only when the mapped model has media, so a null response
            // or an empty media list leaves the previous quickAddToBasket in place.
            if (!productMediaList.isNullOrEmpty()) {
                setState {
                    copy(
                        quickAddToBasket = QuickAddToBasket(productId, quickModel, itemListName),
                    )
                }
            }
        }, {
            // Failure handler: it only clears isLoading, so a failed quick lookup changes nothing
            // else in the state.
            setState {
                copy(
                    isLoading = false,
                )
            }
        })
    }

    // Deeplink işleme sonucu
    private fun handleDeeplinkResult(result: String) {
        // A null navigation source does nothing; a non-null one first hides the coupon bottom
        // sheet and then raises the navigation event.
        deeplinkHelper.handleDeepLink(
            url = result,
            onCompleted = { navSource ->
                navSource?.let {
                    setState {
                        copy(
                            couponModel = couponModel.copy(
                                isOpenCouponCodePopup = false
                            )
                        )
                    }
                    onTriggerEvent(ShoppingCartEvent.NavToCouponProducts(navSource))
                }
            }
        )
    }

    fun sendScreenEvent(screenName: String, screenClass: String) {
        firebaseService.sendScreenEvent(screenName, screenClass)
    }

    private fun createPerformanceMonitoring() {
        firebaseService.createTrace("native_shopping_cart_page_load")
    }

    fun stopPerformanceMonitoring() {
        firebaseService.stopTrace()
    }

    private suspend fun getShoppingCartRecommendationProductList(items: List<String>): Boolean {
        // Without region settings the count falls back to 1.
        val totalScenarios = ContentManager.regionsSettingModel?.pdpRecommandationScenarioCount ?: 1
        // max keeps the range non-empty, so a count of 0 or less still picks scenario 1, while a
        // count of 3 picks 1, 2 or 3 with equal chance.
        val randomScenario = (1..kotlin.math.max(1, totalScenarios)).random()

        // Every path clears isLoading, and any exception is caught here and reported as false, so
        // callers only learn whether recommendations were stored.
        return try {
            val result = repository.getBasketRecommendationProductList(
                productVariantMatrixId = items,
                scenarioIndex = randomScenario,
            )

            // An empty or missing list keeps the old recommendationProductList and returns false.
            if (result.data.isNullOrEmpty()) {
                setState {
                    copy(
                        isLoading = false
                    )
                }
                false
            } else {
                val recommendationProductList =
                    result.data?.map {
                        it.toDomainModel(baseImageUrl = quickAddToBasketUrl, url = url)
                    }
                setState {
                    copy(
                        basketRecommendationProducts = recommendationProductList,
                        isLoading = false
                    )
                }
                true
            }
        } catch (e: Exception) {
            setState {
                copy(
                    isLoading = false
                )
            }
            false
        }

    }
    
    private fun handleNavigateFavorite(cartItemOnEvent: CartItem, isDeleteAndFavoriteItem: Boolean = false) {
        // Only a guest, meaning an access token that is null or empty, is blocked, and only while
        // guestFavoriteDisabled is set. Signed-in users always go on to the favorite flow, where
        // the flag picks between deleting and then favoriting, or favoriting alone.
        if (currentState.guestFavoriteDisabled && authManager.getAccessToken().isNullOrEmpty()) {
            // Guest Favori Engelliyse ve Misafirse -> Login Sayfasına Git
            onTriggerEvent(
                ShoppingCartEvent.NavigateNext(
                    NavSources.NavLoginRegisterScreen(0).apply { this.isFullScreen(true) }
                )
            )
        } else {
            // Normal akış: silme ve favori işlemi veya standart favori işlemi
            if (isDeleteAndFavoriteItem) {
                onQuantityDeleteAndFavoriteItem(cartItemOnEvent)
            } else {
                addFavorite(cartItemOnEvent)
            }
        }
    }
}
