/*
 * Handles the stock-arrival notification requests and the quick-view product fetch for the product
 * detail screen, and turns each result into screen state through setState. Both notify handlers
 * check for an access token first: without one they only open the OnStockNotify dialog, and with
 * one they set isLoading, call addStockNotify, tag an Insider arrival event and then show a
 * success or error dialog. The quick fetch maps the response to a UI model and opens the
 * QuickAddToBasket dialog only when media is present. Each launch clears isLoading in its onError
 * branch.
 */
package com.zenlelor.product.productdetail

import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.model.ReferrerModel
import com.zenlelor.model.toUiModel
import com.zenlelor.network.commonproduct.repository.ICommonProductRepository
import com.zenlelor.network.favorite.repository.IFavoriteRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

// This file holds part of the ProductDetailViewModel class: the handlers that send stock
// notification requests and the quick-view fetch, along with the state updates they trigger.
@HiltViewModel
class ProductDetailViewModel @Inject constructor(
    private val commonRepository: ICommonProductRepository,
    private val favoriteRepository: IFavoriteRepository,
    private val insiderService: InsiderService,
    private val authManager: IAuthenticationSharedPref,
) : BaseViewModel<ProductDetailState, ProductDetailEvent>() {

    /**
     * Passed as the first argument to toUiModel when the quick-view response is mapped.
     */
    private val quickAddToBasketUrl: String

    /**
     * Reads both the variant id and the variant index from the current state. A null or empty
     * access token skips the request and opens the OnStockNotify dialog instead.
     */
    private fun onSendNotifyClicked() {
        if (authManager.getAuthModel()?.accessToken.isNullOrEmpty()) {
            setState {
                copy(
                    dialogState = ProductDetailDialogState.OnStockNotify
                )
            }
        } else {
            // Both the success path and onError reset isLoading to false.
            setState { copy(isLoading = true) }
            launch(
                block = {
                    val response = favoriteRepository.addStockNotify(
                        "0EBD9148-645E-4EB0-98EB-996E6230CF50",
                        notifyStatus = true,
                        email = authManager.getAuthModel()?.email.orEmpty(),
                        productMatrixVariantId = currentState.productMatrixVariantId.orEmpty(),
                        productVariantIndex = currentState.productVariantIndex?.toIntOrNull()
                    )
                    insiderService.tagArrivalNotificationEvent(currentState.productBaseData?.productLongCode.orEmpty())

                    setState {
                        // The dialog is chosen by response.isSuccess. friendlyMessage becomes the
                        // title in both cases, and the Insider event above is sent either way.
                        copy(
                            isLoading = false,
                            dialogState = if (response.isSuccess) ProductDetailDialogState.SuccessOnNotify else ProductDetailDialogState.ErrorOnNotify,
                            dialogScreenTitle = response.friendlyMessage,
                        )
                    }
                },
                onError = {
                    setState {
                        // If addStockNotify throws, the Insider tag is never sent and dialogState
                        // stays as it was.
                        copy(
                            isLoading = false
                        )
                    }
                }
            )
        }
    }


    /**
     * The caller supplies the variant id, while the index still comes from state. When the user is
     * logged out, the id is stored in state, so a later onSendNotifyClicked, which reads it from
     * state, targets this variant.
     */
    private fun onSendNotifyClickedWithParams(productMatrixVariantId: String) {
        // This is read once, before the coroutine starts. For example, "12" gives 12, while "" or
        // a non-numeric value gives null, and null is then sent as the index.
        val productVariantIndex = currentState.productVariantIndex?.toIntOrNull()

        if (authManager.getAuthModel()?.accessToken.isNullOrEmpty()) {
            setState {
                copy(
                    dialogState = ProductDetailDialogState.OnStockNotify,
                    productMatrixVariantId = productMatrixVariantId,
                )
            }
        } else {
            setState { copy(isLoading = true) }
            launch(
                block = {
                    val response = favoriteRepository.addStockNotify(
                        "0EBD9148-645E-4EB0-98EB-996E6230CF50",
                        notifyStatus = true,
                        email = authManager.getAuthModel()?.email.orEmpty(),
                        productMatrixVariantId = productMatrixVariantId,
                        productVariantIndex = productVariantIndex
                    )
                    insiderService.tagArrivalNotificationEvent(currentState.productBaseData?.productLongCode.orEmpty())

                    setState {
                        copy(
                            isLoading = false,
                            dialogState = if (response.isSuccess) ProductDetailDialogState.SuccessOnNotify else ProductDetailDialogState.ErrorOnNotify,
                            dialogScreenTitle = response.friendlyMessage
                        )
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
    }

    /**
     * If region settings are missing, the currency name passed to toUiModel falls back to an empty
     * string.
     */
    private fun fetchProductDetailQuick(productId: String, referrer: ReferrerModel) {
        launch(
            block = {
                val uiModel = commonRepository.getProductDetailQuick(productId)
                    ?.toUiModel(quickAddToBasketUrl, ContentManager.getRegionsSettingModel()?.currencyName ?: "")
                if (!uiModel?.productDetailMedia.isNullOrEmpty()) {
                    // A null response or empty media leaves uiModel null or mediate-less, so no
                    // state change happens and no dialog opens.
                    setState {
                        copy(
                            dialogState = ProductDetailDialogState.QuickAddToBasket(
                                productId = productId,
                                productDetailData = uiModel,
                                isReplacePage = false,
                                referrer = referrer
                            ),
                        )
                    }
                }
            },
            onError = {
                setState {
                    // This resets isLoading even though this method never sets it to true.
                    copy(
                        isLoading = false,
                    )
                }
            }
        )
    }

}
