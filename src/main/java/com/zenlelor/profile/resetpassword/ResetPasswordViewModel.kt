/*
 * Drives a password reset screen that is opened with a customer id and security code. It also
 * shows a list of popular products after a successful reset, and lets the user add one to the
 * basket quickly. UI actions arrive through onTriggerEvent, which either updates the view state or
 * starts a repository call inside launch. The results of those calls are written back with
 * setState. Password checks are stored in the state as TextValidation lambdas, and they read
 * currentState when they run. Events that are not handled here are passed back to the UI through
 * setEvent.
 */
package com.zenlelor.profile.resetpassword

import androidx.lifecycle.SavedStateHandle
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.base.calculateScreenProductListWidth
import com.zenlelor.cms.GenderHelper
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.isLocalRemoteExist
import com.zenlelor.localStorage.basketManager.IBasketSharedPref
import com.zenlelor.model.toUiModel
import com.zenlelor.model.productlist.toUiModel
import com.zenlelor.models.SnackBarData
import com.zenlelor.network.commonproduct.repository.ICommonProductRepository
import com.zenlelor.network.resetpassword.repository.IResetPasswordRepository
import com.zenlelor.profile.changepassword.ChangePasswordDialogState
import com.zenlelor.util.managers.SnackBarManager
import javax.inject.Inject

class ResetPasswordViewModel @Inject constructor(
    private val productRepository: ICommonProductRepository,
    private val resetPasswordRepository: IResetPasswordRepository,
    private val basketSharedPref: IBasketSharedPref,
    private val genderHelper: GenderHelper,
    private val firebaseService: FirebaseService,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<ResetPasswordViewState, ResetPasswordViewEvent>() {
    /**
     * Base URL for popular product images. The size segment comes from
     * calculateScreenProductListWidth, so images match the list width on this screen.
     */
    private val productImageUrl: String
    val quickAddToBasketUrl: String


    init {
        productImageUrl =
            "https:${ContentManager.globalSettings?.cdnPath}/${calculateScreenProductListWidth()}/"
        quickAddToBasketUrl = "https:${ContentManager.globalSettings?.cdnPath}/150/"

        // The navigation arguments may be missing. In that case the ids become empty strings
        // through orEmpty and isEmail becomes false through safeGetFalse.
        val customerId = savedStateHandle.get<String>("customerId")
        val securityCode = savedStateHandle.get<String>("securityCode")
        val isEmail = savedStateHandle.get<Boolean>("isEmail").safeGetFalse()
        // Each validate lambda returns true when its rule fails. The new password fails if it
        // lacks a digit, a capital letter, a small letter or a length within range. The repeat
        // field fails whenever checkPassword is false.
        setState {
            copy(
                customerId = customerId.orEmpty(),
                securityCode = securityCode.orEmpty(),
                isEmail = isEmail,
                passwordValidationList = listOf(
                    TextValidation(
                        message = localRemote("password.v.new.message"),
                        validate = { !passwordHasNumber(it) || !passwordHasCapitalLetter(it) || !passwordHasMinMaxLength(it) || !passwordHasSmallLetter(it) }
                    )
                ), confirmPasswordValidationList = listOf(
                    TextValidation(
                        message = localRemote("repassword.v.notvalid"),
                        validate = { !checkPassword() }
                    )
                )
            )
        }
    }

    override fun createInitialState(): ResetPasswordViewState = ResetPasswordViewState()

    /**
     * Branches that are not matched fall to else and are forwarded unchanged to the UI with
     * setEvent.
     */
    override fun onTriggerEvent(event: ResetPasswordViewEvent) {
        when (event) {
            ResetPasswordViewEvent.OnResetPasswordClicked -> onResetPasswordClicked()
            is ResetPasswordViewEvent.OnPasswordChange -> {
                onPasswordChange(event.password)
            }
            is ResetPasswordViewEvent.OnConfirmPasswordChange -> {
                onConfirmPasswordChange(event.confirmPassword)
            }
            is ResetPasswordViewEvent.OnQuickAddToBasketClick -> {
                // The tap offset is saved before the detail request starts, so it is already in
                // state when the quick add dialog opens.
                setState {
                    copy(
                        offset = event.offset
                    )
                }
                fetchProductDetailQuick(event.productId)
            }

            is ResetPasswordViewEvent.CloseDetailDialog -> {
                setState { copy(dialogState = ChangePasswordDialogState.None) }
            }

            is ResetPasswordViewEvent.OpenQuickAddToBasket -> {
            }

            is ResetPasswordViewEvent.ShowSuccessQuickAddToBasket -> {
                // The count goes up by one, so 3 becomes 4. A null count stays null because of the
                // safe call.
                basketSharedPref.basketItemCount = basketSharedPref.basketItemCount?.plus(1)
                setState {
                    copy(
                        dialogState = ChangePasswordDialogState.QuickAddToBasketSuccess,
                        successMessage = event.message
                    )
                }
                // After the success dialog state is set, the same event is also sent on to the UI.
                setEvent(event)
            }

            is ResetPasswordViewEvent.FavoriteStatusUpdated -> {
                // Only products whose productVariantIndex matches the event get the new isFavorite
                // value. All other items are kept as they are, and the list order does not change.
                setState {
                    copy(
                        popularProducts = popularProducts.map { product ->
                            if (product.productVariantIndex == event.productVariantIndex)
                                product.copy(isFavorite = event.isFavorite)
                            else product
                        }
                    )
                }
            }
            is ResetPasswordViewEvent.SendGoToCartClick -> {
                firebaseService.sendGoToCartClick(
                    screenName = event.screenName,
                    screenClass = event.screenClass
                )
            }

            ResetPasswordViewEvent.MarkSuccessSnackBarShown -> {
                setState {
                    copy(
                        hasShownSuccessSnackBar = true
                    )
                }
            }

            else -> setEvent(event)
        }
    }

    /**
     * Compares the raw text of both fields as it stands in currentState when called. Because the
     * repeat-password validation calls this at check time, it always sees the latest input.
     */
    private fun checkPassword() = currentState.password.text == currentState.confirmPassword.text

    private fun onPasswordChange(password: InputValue) {
        setState {
            copy(
                password = password
            )
        }
    }

    private fun onConfirmPasswordChange(confirmPassword: InputValue) {
        setState {
            copy(
                confirmPassword = confirmPassword
            )
        }
    }

    private fun onResetPasswordClicked() {
        // The reset request is sent only when validate() returns false for the current state.
        // Otherwise nothing happens.
        if (currentState.validate().not())
            sendResetPassword()
    }

    private fun sendResetPassword() {
        // isLoading is set before the request starts, and the onFinally block clears it whether
        // the call succeeds or throws.
        setState { copy(isLoading = true) }
        launch(
            block = {
                val response = resetPasswordRepository.resetPassword(
                    customerId = currentState.customerId,
                    password = currentState.password.text,
                    confirmPassword = currentState.confirmPassword.text,
                    securityCode = currentState.securityCode
                )
                val error = response.friendlyMessage ?: response.exception
                setState {
                    // serviceMessage holds only friendlyMessage. When friendlyMessage is null, it
                    // becomes empty even if an exception text exists, and that exception text is
                    // used only for the snackbar below.
                    copy(
                        isChangeSuccess = response.isSuccess,
                        serviceMessage = response.friendlyMessage.orEmpty()
                    )
                }
                if (response.isSuccess.not()) {
                    // Use the localized text when the message is a known content key
                    val snackBarMessage =
                        if (error != null && isLocalRemoteExist(error)) localRemote(error) else error.orEmpty()
                    SnackBarManager.showSnackBar(
                        SnackBarData(snackBarMessage, false)
                    )
                } else {
                    // Popular products are requested only after a successful reset, so a failed
                    // attempt leaves the list unchanged.
                    getPopularProducts()
                }
            },
            onCompleted = { setState { copy(isLoading = false) } }
        )
    }

    /**
     * Loads a product catalog through getSearchCatalog and maps its banners into the popular
     * product cards.
     */
    private fun getPopularProducts() {
        launch(
            block = {
                val searchCatalogResponse = productRepository.getSearchCatalog(
                    hashMapOf(
                        "fx_c1" to genderHelper.getGenderId().ifBlank { "1" }
                    ),
                    10,
                    1,
                    "5"
                )
                setState {
                    // If data or banners is null, the list becomes empty rather than keeping its
                    // old items. Each image path is built on productImageUrl.
                    copy(
                        popularProducts = searchCatalogResponse.data?.banners?.map { banner ->
                            banner.toUiModel(baseImageUrl = productImageUrl)
                        }.orEmpty()
                    )
                }
            }
        )
    }

    private fun fetchProductDetailQuick(productId: String) {
        launch(
            {
                val data =
                    productRepository.getProductDetailQuick(productVariantIndex = productId)
                // A null response gives a null model. The media check below then sees an empty
                // list, so no dialog opens.
                val model = data?.toUiModel(
                    quickAddToBasketUrl,
                    ContentManager.regionsSettingModel?.currencyName.orEmpty()
                )
                // The quick add dialog opens only when the product has at least one media item.
                // Otherwise the dialog state stays as it was.
                if (model?.productDetailMedia.orEmpty().isNotEmpty()) {
                    setState {
                        copy(
                            dialogState = ChangePasswordDialogState.QuickAddToBasket(
                                id = productId,
                                argument = model
                            )
                        )
                    }
                }
            },
            {
                // This second block only sets isLoading back to false.
                setState { copy(isLoading = false) }
            }
        )
    }

    /**
     * Passes the screen name and class straight through to FirebaseService for screen tracking.
     */
    fun sendScreenEvent(screenName: String, screenClass: String) {
        firebaseService.sendScreenEvent(screenName, screenClass)
    }
}
