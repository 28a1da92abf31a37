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
package com.zenlelor.checkout.shoppingCart.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenlelor.analyser.adjust.AdjustService
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.checkout.shoppingCart.ShoppingCartEvent
import com.zenlelor.checkout.shoppingCart.ShoppingCartState
import com.zenlelor.editsize.model.EditSizeArguments
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.navigation.NavSources
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Keeps ShoppingCartState and reacts to ShoppingCartEvent through BaseViewModel. The auth store
 * decides whether checkout may start. Of the analytics services, only amplitudeService is read
 * from in this method, for the checkout experiment variant; the others only receive tracking
 * calls.
 */
class ShoppingCartViewModel(
    private val authManager: IAuthenticationSharedPref,
    internal val amplitudeService: AmplitudeService,
    private val insiderService: InsiderService,
    val firebaseService: FirebaseService,
    private val adjustService: AdjustService
) : BaseViewModel<ShoppingCartState, ShoppingCartEvent>() {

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
                            showCouponCodePopup = true,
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
                        quickViewDialogOffset = event.offset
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
                        quickProductViewDialogFilterModel = null
                    )
                }
            }

            is ShoppingCartEvent.ReloadBasket -> {
                // The loading flag is raised here, and getBasket is called with isShowLoading
                // false, so the spinner comes from this line rather than from the basket call.
                // isNavigateToBasket is passed as true for a reload.
                setState {
                    copy(
                        isLoading = true
                    )
                }
                getBasket(
                    isShowLoading = false,
                    isNavigateToBasket = true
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
                        // enabled and full screen set, carrying the encoded cart model.
                        val navSource = NavSources.NavLoginRegisterScreen(
                            selectedTabIndex = 0,
                            isGuestLogin = true,
                            model = model
                        ).apply {
                            fullScreen = true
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
                            basketId = itemsId,
                            itemsId = itemsId,
                            revenue = basketAmount,
                            currency = currency
                        )

                        // Reads the checkout experiment variant; its "payment" entry is parsed
                        // just below to choose the checkout screen.
                        val checkoutTheme =
                            amplitudeService.getVariant(key = "inditex-project-checkout")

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
                                model = model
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
                                model = model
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
                            showEmptyBasketWarning = true
                        )
                    }
                }
            }

            is ShoppingCartEvent.DismissCouponCodePopup -> {
                setState {
                    copy(
                        couponModel = couponModel.copy(
                            showCouponCodePopup = false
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
                        showSizeEditDialog = true,
                        sizeEditArguments = EditSizeArguments(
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
                        showSizeEditDialog = false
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
                        shouldScrollToTopAfterNavigate = event.shouldScrollToTopAfterNavigate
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
                    itemId = event.itemId1,
                    itemName = event.itemName1,
                    itemBrand = event.itemBrand1,
                    itemIndex = event.itemIndex1,
                    itemCategory1 = event.itemCategory1,
                    itemCategory2 = event.itemCategory2,
                    itemCategory3 = event.itemCategory3,
                    itemVariant = event.itemVariant1,
                    itemPrice = event.itemPrice1,
                    itemListName = event.itemListName,
                    itemListId = event.itemListId,
                    currency = event.currency
                )
                amplitudeService.sendRecommendationsSelectItemEvent(
                    screenName = event.screenName,
                    screenClass = event.screenClass,
                    itemId = event.itemId1,
                    itemName = event.itemName1,
                    itemBrand = event.itemBrand1,
                    itemIndex = event.itemIndex1,
                    itemCategory1 = event.itemCategory1,
                    itemCategory2 = event.itemCategory2,
                    itemCategory3 = event.itemCategory3,
                    itemVariant = event.itemVariant1,
                    itemPrice = event.itemPrice1,
                    itemListName = event.itemListName,
                    itemListId = event.itemListId,
                    currency = event.currency
                )
            }

            is ShoppingCartEvent.OnClosePurchaseCostMessage -> {
                // The purchase cost message is closed by clearing hasAccessory in state.
                setState {
                    copy(
                        hasAccessory = false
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
}
