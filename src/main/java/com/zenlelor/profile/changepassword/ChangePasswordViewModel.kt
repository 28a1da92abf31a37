/*
 * Runs a change-password screen: it holds the new password and its confirmation, checks them
 * against validation rules, and sends the new password through the repository. On success it logs
 * the user out and emits OnChangeSuccess. The same state also drives a quick-add-to-basket sheet
 * and favourite flags on a popular-products list. Every change goes through setState with copy on
 * one ChangePasswordViewState. Network work runs in launch blocks, which reset isWorking in
 * doFinally or doOnError.
 */
package com.zenlelor.profile.changepassword

import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.authmanager.AuthenticationManager
import com.zenlelor.base.BaseViewModel
import com.zenlelor.base.calculateScreenProductListWidth
import com.zenlelor.cms.GenderHelper
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.basketManager.IBasketSharedPref
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.model.LogoutType
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.model.productlist.toUiModel
import com.zenlelor.model.toUiModel
import com.zenlelor.models.SnackBarData
import com.zenlelor.network.changepassword.repository.IChangePasswordRepository
import com.zenlelor.network.commonproduct.repository.ICommonProductRepository
import com.zenlelor.util.managers.SnackBarManager
import javax.inject.Inject

/**
 * The state type and the event type are shared with the screen: the screen sends events in through
 * onTriggerEvent, and any event without its own branch is passed back out through setEvent.
 */
class ChangePasswordViewModel @Inject constructor(
    private val productRepository: ICommonProductRepository,
    private val changePasswordRepository: IChangePasswordRepository,
    val settingSharedPref: ISettingsSharedPref,
    private val basketSharedPref: IBasketSharedPref,
    private val genderHelper: GenderHelper,
    private val authenticationManager: AuthenticationManager,
    private val firebaseService: FirebaseService
) : BaseViewModel<ChangePasswordViewState, ChangePasswordViewEvent>() {
    /**
     * Both URLs are built once, when the view model is created, so a later change to
     * globalSettings does not reach them.
     */
    private val productImageUrl =
        "https:${ContentManager.globalSettings?.cdnPath}/${calculateScreenProductListWidth()}/"
    /**
     * Quick-add images use the fixed 150 path segment instead of the width computed for the
     * product list.
     */
    private val quickAddToBasketUrl =
        "https:${ContentManager.globalSettings?.cdnPath}/150/"

    init {
        // The validation rules are set here, after the initial state, so both lambdas can call
        // members of this class.
        setState {
            copy(
                passwordValidationList = listOf(
                    TextValidation(localRemote("password.r.v.notvalid")) { text ->
                        (!passwordHasNumber(text) || !passwordHasCapitalLetter(text) || !passwordHasMinMaxLength(
                            text
                        ) || !passwordHasSmallLetter(text))
                    }
                ),
                repasswordValidationList = listOf(
                    TextValidation(localRemote("repassword.v.notvalid")) { text ->
                        !checkPassword()
                    }
                )
            )
        }
    }

    /**
     * Starts with default fields; the init block fills in the validation lists afterwards.
     */
    override fun createInitialState(): ChangePasswordViewState {
        return ChangePasswordViewState()
    }

    override fun onTriggerEvent(event: ChangePasswordViewEvent) {
        when (event) {
            ChangePasswordViewEvent.OnChangePasswordClicked -> onChangePasswordClicked()
            is ChangePasswordViewEvent.OnPasswordChange -> onPasswordChange(event.password)
            is ChangePasswordViewEvent.OnRePasswordChange -> onRepasswordChange(event.rePassword)
            is ChangePasswordViewEvent.OnQuickAddToBasketClick -> {
                // The offset is stored before the request starts, so it is already in state when
                // the sheet opens.
                setState { copy(offset = event.offset) }
                fetchProductDetailQuick(event.productId)
            }

            is ChangePasswordViewEvent.CloseDetailDialog -> {
                // Setting None closes whichever basket sheet is showing.
                setState { copy(dialogState = ChangePasswordDialogState.None) }
            }

            is ChangePasswordViewEvent.OpenQuickAddToBasket -> {
                // No state change for this event.
            }

            is ChangePasswordViewEvent.ShowSuccessQuickAddToBasket -> {
                // A null count stays null; for example, a count of 3 becomes 4.
                basketSharedPref.basketItemCount = basketSharedPref.basketItemCount?.plus(1)

                setState {
                    copy(
                        dialogState = ChangePasswordDialogState.QuickAddToBasketSuccess,
                        successMessage = event.message
                    )
                }
                // After the state update, the same event is also sent out to the screen.
                setEvent(event)
            }

            is ChangePasswordViewEvent.FavoriteStatusUpdated ->  {
                setState {
                    copy(
                        popularProducts = popularProducts.map {
                            // Only items with a matching productVariantIndex change; the list
                            // keeps its size and order.
                            if (it.productVariantIndex == event.productVariantIndex) {
                                it.copy(isFavorite = event.isFavorite)
                            } else it
                        }
                    )
                }
            }

            is ChangePasswordViewEvent.SendGoToCartClick -> {
                firebaseService.sendGoToCartClick(event.screenName, event.screenClass)
            }

            else -> setEvent(event)
        }
    }

    private fun checkPassword(): Boolean {
        // A plain, case-sensitive text comparison, so two empty fields count as a match.
        return currentState.password.text == currentState.repassword.text
    }

    private fun onPasswordChange(password: InputValue) {
        setState {
            copy(
                password = password
            )
        }
    }

    private fun onRepasswordChange(repassword: InputValue) {
        setState {
            copy(
                repassword = repassword
            )
        }
    }

    private fun onChangePasswordClicked() {
        // Returns without sending a request whenever validate() returns true.
        if (currentState.validate()) return
        sendChangePassword()
    }

    private fun sendChangePassword() {
        // isWorking is set before launch, so the loading state shows while the request is running.
        setState {
            copy(
                isLoading = true
            )
        }
        launch(
            {
                val response = changePasswordRepository.changePassword(
                    password = currentState.password.text
                )
                // Uses friendlyMessage if there is one, then exception, then an empty string; an
                // empty message shows no snackbar.
                val message = response.friendlyMessage ?: response.exception ?: ""

                if (message.isNotEmpty()){
                    SnackBarManager.showSnackBar(
                        snackBarData = SnackBarData(
                            message = message,
                            isSuccess = response.isSuccess
                        )
                    )
                }

                setState {
                    copy(
                        isChangeSuccess = response.isSuccess,
                        successMessage = response.friendlyMessage ?: ""
                    )
                }

                if (response.isSuccess) {
                    // The user is logged out with the CHANGE_PASSWORD type before OnChangeSuccess
                    // is sent, and both happen only when isSuccess is true.
                    authenticationManager.doLogout(LogoutType.CHANGE_PASSWORD)
                    setEvent(ChangePasswordViewEvent.OnChangeSuccess)
                }
            },
            // Runs once the request has finished and clears the loading flag.
            onCompleted = {
                setState {
                    copy(
                        isLoading = false
                    )
                }
            }
        )
    }

    private fun getPopularProducts() {
        launch(
            {
                productRepository.getSearchCatalog(
                    filter = hashMapOf("fx_c1" to genderHelper.getGenderId().ifBlank { "1" }),
                    sortOrder = "5",
                    pageSize = 10,
                    pageIndex = 1
                ).let {
                    setState {
                        copy(
                            popularProducts = it.data?.banners?.map { productBanner ->
                                productBanner.toUiModel(
                                    baseImageUrl = productImageUrl
                                )
                            } ?: emptyList()
                        )
                    }
                }
            },
            onCompleted = {
                setState {
                    copy(
                        isLoading = false
                    )
                }
            }
        )
    }

    private fun fetchProductDetailQuick(productId: String) {
        launch(
            {
                // A null response is ignored, so no sheet opens.
                productRepository.getProductDetailQuick(
                    productId
                )?.let {
                    val productDetail = it.toUiModel(
                        baseImageUrl = quickAddToBasketUrl,
                        currency = ContentManager.regionsSettingModel?.currencyName.orEmpty()
                    )
                    // The sheet opens only when the mapped detail has at least one media item;
                    // otherwise the click has no visible effect.
                    if (!productDetail.productDetailMedia.isNullOrEmpty()) {
                        setState {
                            copy(
                                dialogState = ChangePasswordDialogState.QuickAddToBasket(productId, productDetail)
                            )
                        }
                    }
                }
            },
            onError = {
                setState {
                    copy(
                        isLoading = false
                    )
                }
            }
        )
    }

    /**
     * Passes the screen name and class straight to the Firebase service.
     */
    fun sendScreenEvent(screenName: String, screenClass: String) {
        firebaseService.sendScreenEvent(screenName = screenName, screenClass = screenClass)
    }
}
