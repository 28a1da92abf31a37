/*
 * Drives the scan-and-go cart screen. It loads the basket from the repository and maps it into
 * state: formatted price, net amount, cart items and the gift club point model. It also handles
 * events that delete items and apply or remove gift club points. Each call that changes the server
 * basket rebuilds the same state fields from the returned cart, either straight from the response
 * or, after a deletion, by reloading through getBasketSAG. isLoading covers basket loads and
 * isErrorLoading covers in-flight changes, and every change path clears isErrorLoading again on
 * both success and failure.
 */
package com.zenlelor.scanandgo.shoppingCart

import androidx.lifecycle.SavedStateHandle

import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.checkout.shoppingCart.model.CartItem
import com.zenlelor.checkout.shoppingCart.model.toCartItem
import com.zenlelor.checkout.shoppingCart.model.toUiModel
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.extensions.safeGetTrue
import com.zenlelor.extensions.safeGetPositive
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.basketManager.IBasketSharedPref
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.network.shoppingCart.model.scanandgo.ShoppingCartModelSAG
import com.zenlelor.network.shoppingCart.repository.IShoppingCartRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow

import timber.log.Timber

/**
 * The repository, shared preferences and remote config supply the basket, login token, culture and
 * view settings that every toUiModel call below needs, and firebaseService reports accepted gift
 * club points.
 */
class ShoppingCartSAGViewModel @Inject constructor(
    val repository: IShoppingCartRepository,
    val authManager: IAuthenticationSharedPref,
    val basketSharedPref: IBasketSharedPref,
    private val settingsSharedPref: ISettingsSharedPref,
    private val savedStateHandle: SavedStateHandle,
    val remoteConfig: IRemoteConfig,
    private val firebaseService: FirebaseService
) : BaseViewModel<ShoppingCartSAGState, ShoppingCartSAGEvent>() {
    /**
     * Reads the "isFullScreen" entry from the saved state once, at construction, and passes it
     * through safeGetTrue before storing it in state.
     */
    init {
        setState {
            copy(
                isFullScreen = savedStateHandle.get<Boolean>("isFullScreen")
                    .safeGetTrue()
            )
        }
    }

    /**
     * State starts with isLoading set, and nothing in this class clears it until getBasketSAG
     * completes, so a caller has to trigger that load.
     */
    override fun createInitialState(): ShoppingCartSAGState = ShoppingCartSAGState(isLoading = true)

    override fun onTriggerEvent(event: ShoppingCartSAGEvent) {
        // Gift club events and deletions are handled here. Any other event, such as ShowSnackBar,
        // goes to setEvent unchanged, which is how the snackbar calls below reach the observer.
        when (event) {
            is ShoppingCartSAGEvent.OnGiftClubPointChange -> onGiftClubPointChange(event.inputValue)
            is ShoppingCartSAGEvent.DeleteItem -> deleteItem(event.cartItem)
            // These two events are objects, so they are matched by equality rather than with is.
            ShoppingCartSAGEvent.OnGiftClubUseClick -> onGiftClubUseClick()
            ShoppingCartSAGEvent.OnGiftClubRemoveClick -> onGiftClubRemoveClick()
            // Flips the current value, so two toggles restore the original state.
            ShoppingCartSAGEvent.OnGiftClubToggle -> setState {
                copy(
                    giftClubToggle = !giftClubToggle
                )
            }

            else -> setEvent(event)
        }
    }

    /**
     * Fetches the basket and replaces the price, items and gift point model in one setState, also
     * clearing both loading flags. deleteItem calls this again after a successful removal.
     */
    fun getBasketSAG() {
        // Set before the request, so each reload, including the one after a deletion, reports
        // loading until the new basket arrives.
        setState { copy(isLoading = true) }
        launch(block = {
            val basket = repository.getShoppingCartsSAG()
            setState {
                // The "select product" label is looked up on every load and passed to each item
                // mapping.
                val selectProductText = localRemote("cart.product.selection")
                // A gift point model is built only when the basket carries giftClubPointDataModel.
                // Otherwise the state receives null, which also drops any model from an earlier
                // load.
                val giftPointModel = basket?.giftClubPointDataModel?.let {
                    it.toUiModel(
                        ContentManager.regionsSettingModel,
                        authManager.accessToken?.isNotEmpty().safeGetFalse(),
                        basket.usedGiftClub,
                        settingsSharedPref.cultureModel?.isEgypt.safeGetFalse(),
                        giftClubPointView = remoteConfig.giftClubPointView(
                            settingsSharedPref.cultureModel?.languageCulture ?: "tr-TR"
                        )
                    )
                }?.copy(
                    giftPointValidationList = giftPointAmountValidation()
                )
                // If basket is null, the amount goes through safeGetPositive before formatting,
                // and the item list and usedGiftClub become null.
                copy(
                    totalPrice = basket?.netAmount.safeGetPositive().getPriceWithCurrency(),
                    totalPriceWithoutCurrency = basket?.netAmount.safeGetPositive(),
                    usedGiftClub = basket?.usedGiftClub,
                    items = basket?.shoppingCartItems?.map {
                        // Every cart line gets the same localized selection text.
                        it.toCartItem(
                            selectProductText
                        )
                    },
                    giftPointModel = giftPointModel,
                    isErrorLoading = false, isLoading = false
                )
            }
        })
    }

    /**
     * Unlike getBasketSAG, this fetches the point model separately and only for users whose
     * authModel marks them as gift club users. The basket passed in supplies only usedGiftClub.
     */
    private fun getGiftClubPointModel(basket: ShoppingCartModelSAG?) {
        if (authManager.authModel?.isGiftClubUser.safeGetFalse()) {
            launch(block = {
                val giftClubPointModel = repository.getGiftClubPointModel()
                val uiModel = giftClubPointModel?.toUiModel(
                    ContentManager.regionsSettingModel,
                    authManager.accessToken?.isNotEmpty().safeGetFalse(),
                    basket?.usedGiftClub,
                    settingsSharedPref.cultureModel?.isEgypt.safeGetFalse(),
                    giftClubPointView = remoteConfig.giftClubPointView(
                        settingsSharedPref.cultureModel?.languageCulture
                            ?: "tr-TR"
                    )
                )
                setState {
                    // Only giftPointModel is replaced. The attached validator reports the "amount
                    // not valid" message for empty input.
                    copy(
                        giftPointModel = uiModel?.copy(
                            giftPointValidationList = giftPointAmountValidation()
                        )
                    )
                }
            })
        }
    }

    /** The gift point field's only rule: an empty amount is not valid. */
    private fun giftPointAmountValidation() = listOf(
        TextValidation(
            message = localRemote("giftclub.amountnotvalid"),
            validate = {
                it.isEmpty()
            }
        )
    )

    /**
     * Applies the typed point amount on the server. Empty input never reaches the repository.
     */
    private fun onGiftClubUseClick() {
        val currentGiftPointModel = (uiState.value).giftPointModel
        // Covers a null model, a null input value and empty text alike.
        if (currentGiftPointModel?.giftPointInputValue?.text.isNullOrEmpty()) {
            // Routes an empty InputValue back through onGiftClubPointChange, so the model holds
            // empty text for its empty-input validator. If giftPointModel is null, state stays
            // unchanged.
            onTriggerEvent(ShoppingCartSAGEvent.OnGiftClubPointChange(InputValue("", true, MutableStateFlow(true))))
        } else {
            // Set before launching, then cleared by onFailed, by the error branches or by the
            // success setState.
            setState {
                copy(
                    isErrorLoading = true
                )
            }

            // The execute block reads giftPointModel from uiState again, so the amount sent is
            // whatever the input holds when the coroutine runs.
            launch(
                onError = {
                    setState {
                        copy(
                            isErrorLoading = false
                        )
                    }
                },
                block = {
                    val giftPointModel = (uiState.value).giftPointModel
                    val response = repository.scanGoUseGiftClubPoint(
                        giftPointModel?.giftPointInputValue?.text.safeGet()
                    )
                    if (response.exception.isNullOrEmpty()) {
                        //Gift Club Point Accepted

                        // The analytics event carries the name of the first Kotlin file on the call stack
                        val classNamePair = Thread.currentThread().stackTrace.firstOrNull {
                            // firstOrNull gives null if no frame has a file name ending in
                            // ".kt".
                            it.fileName?.endsWith(".kt") == true
                        }

                        // For example, a frame from "ShoppingCartSAGViewModel.kt" yields
                        // "ShoppingCartSAGViewModel". A null file name yields "Unknown".
                        val className = classNamePair?.fileName?.removeSuffix(".kt") ?: "Unknown"

                        Timber.d("ClassNameLog:: className: $className")

                        // The reported amount is the input text still held in state, read before
                        // the setState below replaces the gift point model.
                        firebaseService.sendCartDiscountCoupon(
                            screenName = "coupon",
                            screenClass = className,
                            discountType = "Gift Club",
                            discountAmount = uiState.value.giftPointModel?.giftPointInputValue?.text
                                .safeGet()
                        )

                        // Rebuilds the cart from the server's response in the same way as
                        // getBasketSAG, including the gift point model's validation list.
                        setState {
                            val selectProductText = localRemote("cart.product.selection")
                            val data = response.data
                            copy(
                                totalPrice = data?.netAmount.safeGetPositive().getPriceWithCurrency(),
                                totalPriceWithoutCurrency = data?.netAmount.safeGetPositive(),
                                usedGiftClub = data?.usedGiftClub,
                                items = data?.shoppingCartItems?.map {
                                    it.toCartItem(
                                        selectProductText
                                    )
                                },
                                giftPointModel = data?.giftClubPointDataModel?.let {
                                    it.toUiModel(
                                        ContentManager.regionsSettingModel,
                                        authManager.accessToken?.isNotEmpty().safeGetFalse(),
                                        data.usedGiftClub,
                                        settingsSharedPref.cultureModel?.isEgypt.safeGetFalse(),
                                        giftClubPointView = remoteConfig.giftClubPointView(
                                            settingsSharedPref.cultureModel?.languageCulture ?: "tr-TR"
                                        )
                                    )
                                }?.copy(
                                    giftPointValidationList = giftPointAmountValidation()
                                ),
                                isErrorLoading = false, isLoading = false
                            )
                        }
                        // The success snackbar is sent after the state update, so the refreshed
                        // totals are already in state when it is shown.
                        onTriggerEvent(
                            ShoppingCartSAGEvent.ShowSnackBar(
                                localRemote(
                                    "giftclub.point.accepted"
                                ), isSuccess = true
                            )
                        )
                    } else {
                        // The server's exception text is shown as-is in a failure snackbar after
                        // the blocking flag is cleared.
                        if (!response.exception.isNullOrEmpty()) {
                            setState {
                                copy(
                                    isErrorLoading = false
                                )
                            }
                            onTriggerEvent(
                                ShoppingCartSAGEvent.ShowSnackBar(
                                    response.exception.safeGet(), isSuccess = false
                                )
                            )
                        } else {
                            setState {
                                copy(
                                    isErrorLoading = false
                                )
                            }
                            onTriggerEvent(
                                ShoppingCartSAGEvent.ShowSnackBar(
                                    localRemote("global.err"), isSuccess = false
                                )
                            )
                        }
                        //Gift Club Point Not Accepted
                    }
                }
            )
        }
    }

    /**
     * Removes applied points by sending "0" through the same repository call used to apply them.
     * Its error handling and state rebuild match onGiftClubUseClick.
     */
    private fun onGiftClubRemoveClick() {
        setState {
            copy(
                isErrorLoading = true
            )
        }
        // onFailed clears the blocking flag so the screen is not left waiting if the call fails.
        launch(
            onError = {
                setState {
                    copy(
                        isErrorLoading = false
                    )
                }
            },
            block = {
                // Using "0" points removes the applied gift club points
                val response = repository.scanGoUseGiftClubPoint("0")
                if (!response.exception.isNullOrEmpty()) {
                    // The server's exception text is shown directly, with isErrorLoading cleared
                    // first.
                    if (!response.exception.isNullOrEmpty()) {
                        setState {
                            copy(
                                isErrorLoading = false
                            )
                        }
                        onTriggerEvent(
                            ShoppingCartSAGEvent.ShowSnackBar(
                                response.exception.safeGet(), isSuccess = false
                            )
                        )
                    } else {
                        setState {
                            copy(
                                isErrorLoading = false
                            )
                        }
                        onTriggerEvent(
                            ShoppingCartSAGEvent.ShowSnackBar(
                                localRemote("global.err"), isSuccess = false
                            )
                        )
                    }

                } else {
                    // Takes totals, items and the gift point model from the returned cart, then
                    // clears both loading flags.
                    setState {
                        val selectProductText = localRemote("cart.product.selection")
                        val data = response.data
                        copy(
                            totalPrice = data?.netAmount.safeGetPositive().getPriceWithCurrency(),
                            totalPriceWithoutCurrency = data?.netAmount.safeGetPositive(),
                            usedGiftClub = data?.usedGiftClub,
                            items = data?.shoppingCartItems?.map {
                                it.toCartItem(
                                    selectProductText
                                )
                            },
                            giftPointModel = data?.giftClubPointDataModel?.let {
                                it.toUiModel(
                                    ContentManager.regionsSettingModel,
                                    authManager.accessToken?.isNotEmpty().safeGetFalse(),
                                    data.usedGiftClub,
                                    settingsSharedPref.cultureModel?.isEgypt.safeGetFalse(),
                                    giftClubPointView = remoteConfig.giftClubPointView(
                                        settingsSharedPref.cultureModel?.languageCulture ?: "tr-TR"
                                    )
                                )
                            }?.copy(
                                giftPointValidationList = giftPointAmountValidation()
                            ),
                            isErrorLoading = false, isLoading = false
                        )
                    }
                    // Confirms the removal only after state reflects the updated basket.
                    onTriggerEvent(
                        ShoppingCartSAGEvent.ShowSnackBar(
                            localRemote(
                                "giftclub.point.removed"
                            ), isSuccess = true
                        )
                    )
                }
            }
        )
    }


    /**
     * Stores the typed value on the existing model only. While giftPointModel is null the input is
     * discarded, because copy is never reached.
     */
    fun onGiftClubPointChange(inputValue: InputValue) {
        setState {
            copy(
                giftPointModel = giftPointModel?.copy(
                    giftPointInputValue = inputValue
                ),
            )
        }
    }


    /**
     * Marks the screen busy, removes the line by shoppingCartItemId, then reloads the whole basket
     * instead of editing the list locally. That reload clears isErrorLoading in its final copy.
     */
    private fun deleteItem(cartItem: CartItem) {
        setState { copy(isErrorLoading = true) }
        // If the removal fails, only isErrorLoading is reset and the current item list stays as it
        // was.
        launch(onError = {
            setState {
                copy(isErrorLoading = false)
            }
        }, block = { repository.removeShoppingCartItemSAG(cartItem.shoppingCartItemId); getBasketSAG() })
    }
}
