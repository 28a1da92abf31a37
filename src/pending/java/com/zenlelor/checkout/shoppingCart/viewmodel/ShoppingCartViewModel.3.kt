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
package com.zenlelor.checkout.shoppingCart.viewmodel

import com.zenlelor.base.BaseViewModel
import com.zenlelor.checkout.checkout.model.createEmptyOrderSummary
import com.zenlelor.checkout.checkout.model.toOrderSummary
import com.zenlelor.checkout.shoppingCart.ShoppingCartEvent
import com.zenlelor.checkout.shoppingCart.ShoppingCartState
import com.zenlelor.checkout.shoppingCart.model.CargoHeader
import com.zenlelor.checkout.shoppingCart.model.CartItem
import com.zenlelor.checkout.shoppingCart.model.EmptyCartModel
import com.zenlelor.checkout.shoppingCart.model.GiftPackage
import com.zenlelor.checkout.shoppingCart.model.SpecialGiftPackageState
import com.zenlelor.checkout.shoppingCart.model.toCartItem
import com.zenlelor.checkout.shoppingCart.model.toUiModel
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.extensions.safeGetTrue
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.localStorage.getGcPrice
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.network.checkout.responseModel.GiftPackageTypeEnum
import com.zenlelor.network.shoppingCart.model.PreCalculateDataModel
import com.zenlelor.network.shoppingCart.model.ShoppingCartCheckoutModel
import com.zenlelor.network.shoppingCart.repository.IShoppingCartRepository

/**
 * The repository supplies the cart and pre-calculation calls, remoteConfig supplies the gift club
 * view flags, and settingSharedPref supplies the language culture, which falls back to "tr-TR"
 * when it is null.
 */
class ShoppingCartViewModel(
    val repository: IShoppingCartRepository,
    private val remoteConfig: IRemoteConfig,
    private val settingSharedPref: ISettingsSharedPref
) : BaseViewModel<ShoppingCartState, ShoppingCartEvent>() {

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
                    isMorocco = getSettingsPref().cultureModel?.isMorocco().safeGetFalse(),
                    isGiftClubTierEnabled = safeRegionsSettingModel.giftClubTierEnableApp.safeGetFalse(),
                    isLoading = isWithForceLoading
                )
            }
        } ?: run {
            setState {
                copy(
                    isApiLoading = !isFromUpdateBasket,
                    isMorocco = getSettingsPref().cultureModel?.isMorocco().safeGetFalse(),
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
                                getSettingsPref().cultureModel?.isEgypt().safeGetFalse(),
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
                        getSettingsPref().cultureModel?.isEgypt().safeGetFalse(),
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

                val removedProductFromBasketList = basketSharedPref.getRemovedProductFromBasketList()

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
                                quantityText = quantityText,
                                pleaseSelect = pleaseSelect,
                                estimatedDelivery = estimatedDelivery,
                                isCrossBorderAppEnabled = ContentManager.regionsSettingModel?.crossBorderAppEnabled.safeGetFalse(),
                                lastSelectedCheckoutCity = getSettingsPref().lastSelectedCheckoutCity.safeGet()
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
                    basketSharedPref.setBasketItemCount(cartItems.sumOf { it.quantity })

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
                    // one, a new package is built from the model.
                    copy(
                        isLoading = false,
                        isApiLoading = false,
                        shoppingCart = updateFavoriteStates(cartItems),
                        remainingCartItemCount = model?.getShoppingCartItemCount,
                        shoppingCartCheckoutModel = ShoppingCartCheckoutModel(
                            isPaymentOnDeliveryEnabled = model?.isPaymentOnDeliveryEnabled,
                            shoppingCartItems = model?.shoppingCartItems
                        ),
                        isTurkey = getSettingsPref().cultureModel?.isTurkey().safeGetFalse(),
                        isGuest = authManager.accessToken?.isEmpty().safeGetTrue(),
                        orderEarnPoints = preCalculate?.orderEarnPoints.safeGet(),
                        netPaidAmount = preCalculate?.orderEarnPoints.getGcPrice(),
                        earnPointList = preCalculate?.shoppingCartEarnPointsList ?: emptyList(),
                        displayTotalEarnPoint = preCalculate?.orderEarnPointsAmount.getGcPrice(),
                        isGiftPackageShowEnabled = model?.giftPackageShowEnabled.safeGetFalse(),
                        isEmptyCart = model?.shoppingCartItems.isNullOrEmpty(),
                        totalPrice = model?.getAbsoluteTotalString.getPriceWithCurrency(),
                        absoluteTotalString = model?.getAbsoluteTotalString,
                        cargoHeader = CargoHeader(
                            getFreeCargoMessage(model),
                            model?.shoppingCartMobileProgressBarModel?.cargoFreeRate,
                            ContentManager.regionsSettingModel?.freeCargoBarEnabled.safeGetFalse() && model?.hasFreeCargo.safeGetFalse(),
                            getSettingsPref().cultureModel?.regionId,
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
                                getSettingsPref().cultureModel?.regionId,
                                model.hasFreeCargo.safeGetFalse()
                            )
                        } else {
                            // A null header means there is no click-and-collect progress model, so
                            // the header is dropped.
                            null
                        },
                        orderSummaryList = model?.toOrderSummary(
                            usedGiftClubCode = localRemote("usedGiftClub"),
                            preCalculateData = preCalculate,
                            newBasketVariant = currentState.newBasketVariant
                        ) ?: createEmptyOrderSummary(),
                        giftPackage = currentState.giftPackage?.copy(
                            specialGiftPackageState = currentState.giftPackage?.specialGiftPackageState?.copy(
                                priceWithTaxAndDiscount = model?.cargo?.giftPackageInclTax.getPriceWithCurrency(),
                                giftPackageShoppingCartModel = currentState.giftPackage?.specialGiftPackageState?.giftPackageShoppingCartModel?.copy(
                                    isActive = null
                                ),
                                giftNote = null
                            ) ?: SpecialGiftPackageState(),
                            isGiftPackageTypePaid = model?.giftPackage?.typeId == GiftPackageTypeEnum.PAID_GIFT_PACKAGE.value
                        ) ?: GiftPackage(
                            isOpenSpecialGiftPackageSheet = currentState.giftPackage?.isOpenSpecialGiftPackageSheet.safeGetFalse(),
                            specialGiftPackageState = SpecialGiftPackageState(
                                priceWithTaxAndDiscount = model?.cargo?.giftPackageInclTax.getPriceWithCurrency(),
                                giftPackageShoppingCartModel = model?.giftPackage?.toUiModel(ContentManager.globalSettings?.cdnPath ?: "")
                            ),
                            isGiftPackageTypePaid = model?.giftPackage?.typeId == GiftPackageTypeEnum.PAID_GIFT_PACKAGE.value,
                        ),
                        couponModel = couponModel.copy(
                            couponTextValidationList = listOf(
                                TextValidation(localRemote("payment.codecoupon.hint"), { it.isEmpty() }),
                            ),

                            usedCampaignCode = model?.usedCampaignCodeOrCouponKey ?: "",
                            usedCampaignCodeInputValue = InputValue(model?.usedCampaignCodeOrCouponKey ?: ""),
                        ),
                        emptyBoxModel = EmptyCartModel(
                            action = {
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
                                    giftCardInputValue = InputValue("")
                                )
                            )
                        },
                        hasGiftClubInformation = remoteConfig.giftClubPointView(
                            settingSharedPref.cultureModel?.languageCulture ?: "tr-TR"
                        ),
                        isGiftClubTierEnabled = ContentManager.regionsSettingModel?.giftClubTierEnableApp.safeGetFalse(),
                        isMorocco = getSettingsPref().cultureModel?.isMorocco().safeGetFalse(),
                        spentPointsMultipleTimesCount = preCalculate?.spentPointsMultipleTimes,
                    )
                }
                sendEvents(model)
            },
            onError = {
                setState {
                    // Only the API loading flag is cleared here. The cart content and the other
                    // fields keep the values they had before this call.
                    copy(
                        isApiLoading = false
                    )
                }
            },
            onFinish = {
                triggerAfter()
            })
    }
}
