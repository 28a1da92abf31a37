/*
 * Runs the checkout screen's first load. A retry counter in state limits how many times it can
 * start a chain of nested callbacks: order type, order summary, address list, cargo list and
 * payment types. Each step starts the next only when it completes. At the end the chain marks the
 * counter as finished and may load saved cards. If a checkout model was passed in as JSON through
 * the SavedStateHandle, it also decodes that model into state and sends analytics for its cart
 * items.
 */
package com.zenlelor.checkout.checkout

import androidx.lifecycle.SavedStateHandle
import com.zenlelor.analyser.adjust.AdjustService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.checkout.checkout.viewmodel.getAddressList
import com.zenlelor.checkout.checkout.viewmodel.sentAnalyticEvents
import com.zenlelor.checkout.checkout.viewmodel.getSavedCards
import com.zenlelor.checkout.checkout.viewmodel.setInitShoppingCartOrderType
import com.zenlelor.checkout.shoppingCart.model.toCartItem
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.network.shoppingCart.model.ShoppingCartCheckoutModel
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * The SavedStateHandle supplies the checkout model JSON, and the Firebase and Adjust services are
 * passed on to the saved-cards and analytics helpers.
 */
class CheckoutViewModel(
    private val settingsPref: ISettingsSharedPref,
    private val savedStateHandle: SavedStateHandle,
    private val firebaseService: FirebaseService,
    private val adjustService: AdjustService,
) : BaseViewModel<CheckoutState, CheckoutEvent>() {
    // Counts the attempt, then chains the order summary, address, cargo and
    // payment checks and finally restores the saved checkout model.
    private fun getInitState(shouldFetchAddressList: Boolean) {
        // Both loading flags go up before any request runs, and the counter increment is what caps
        // how many times the chain can start.
        setState {
            copy(
                loadingStates = loadingStates.copy(
                    isAddressLoading = true,
                    isCargoLoading = true
                ),
                initRequestCounter = initRequestCounter.plus(1)
            )
        }

        // For example, the first call moves the counter from 0 to 1 and the second from 1 to 2,
        // and both run the chain. A third call reaches 3 and only clears the loading flags. When
        // the chain finishes it pins the counter at 3, so every later call takes the else branch.
        if (currentState.initRequestCounter < 3)
            setInitShoppingCartOrderType {
                checkOrFetchOrderSummary {
                    checkOrFetchAddressList(shouldFetchAddressList) {
                        getCustomerCargoList {
                            // The false argument is passed to getPaymentTypeList unchanged, and
                            // isAvailable decides whether saved cards are requested.
                            getPaymentTypeList(false) { isAvailable ->
                                setState {
                                    copy(
                                        initRequestCounter = 3
                                    )
                                }

                                if (isAvailable)
                                    getSavedCards(firebaseService)

                                val shoppingCartCheckoutModelJson =
                                    savedStateHandle.get<String>("shoppingCartCheckoutModelJson")

                                // With no saved JSON string, the chain ends here and leaves state
                                // and analytics untouched.
                                if (shoppingCartCheckoutModelJson != null) {
                                    val shoppingCartCheckoutModel = try {
                                        // The nullable serializer lets a JSON null decode to null,
                                        // and a decoding failure is logged and also gives null, so
                                        // the code below must handle a missing model.
                                        Json.decodeFromString(
                                            ShoppingCartCheckoutModel.serializer().nullable,
                                            shoppingCartCheckoutModelJson
                                        )
                                    } catch (e: SerializationException) {
                                        TimberTagsEnum.Error.sendLog(
                                            "Error decoding JSON: ${e.message}"
                                        )
                                        null
                                    }

                                    // A missing model turns payment on delivery off. The delivery
                                    // time comes only from the first cart item and is null when
                                    // the list is empty.
                                    setState {
                                        copy(
                                            isPaymentOnDeliveryEnabled = shoppingCartCheckoutModel?.isPaymentOnDeliveryEnabled.safeGetFalse(),
                                            estimatedDeliveryTime = shoppingCartCheckoutModel?.shoppingCartItems?.firstOrNull()?.estimatedDeliveryTime
                                        )
                                    }

                                    // The three localized labels are read once here and shared by
                                    // every mapped cart item.
                                    val stringQuantity = localRemote(key = "quantity")

                                    val stringProductSelection =
                                        localRemote(key = "cart.product.selection")

                                    val stringEstimatedDeliveryTime =
                                        localRemote(key = "basket.product.estimated.delivery")

                                    val dataLayerItems =
                                        shoppingCartCheckoutModel
                                            ?.shoppingCartItems
                                            ?.map {
                                                it.toCartItem(
                                                    stringQuantity = stringQuantity,
                                                    stringProductSelection = stringProductSelection,
                                                    stringEstimatedDeliveryTime = stringEstimatedDeliveryTime,
                                                    isCrossBorderAppEnabled = ContentManager.regionsSettingModel?.crossBorderAppEnabled.safeGetFalse(),
                                                    lastSelectedCountryShortName =
                                                        settingsPref.lastSelectedCheckoutCity.safeGet()
                                                )
                                            }
                                            .orEmpty()

                                    // Analytics are still sent when the model is missing, with an
                                    // empty item list from orEmpty.
                                    sentAnalyticEvents(
                                        dataLayerItems,
                                        firebaseService,
                                        adjustService,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        else {
            // No request is made in this branch.
            setState {
                copy(
                    loadingStates = loadingStates.copy(
                        isAddressLoading = false,
                        isCargoLoading = false
                    )
                )
            }
        }
    }

    /**
     * Fetches the summary only when state has none (null or empty), otherwise the chain continues
     * at once, so a retried load does not repeat this request.
     */
    private fun checkOrFetchOrderSummary(onCompleted: () -> Unit) {
        currentState.orderSummary.let { summary ->
            when {
                summary.isNullOrEmpty() -> getOrderSummary(onCompleted = onCompleted)
                else -> onCompleted.invoke()
            }
        }
    }

    /**
     * When no address fetch is asked for, the chain moves straight on to the cargo step.
     */
    private fun checkOrFetchAddressList(shouldFetchAddressList: Boolean, onCompleted: () -> Unit) {
        if (shouldFetchAddressList)
            getAddressList(
                onCompleted = onCompleted
            )
        else onCompleted.invoke()
    }
}
