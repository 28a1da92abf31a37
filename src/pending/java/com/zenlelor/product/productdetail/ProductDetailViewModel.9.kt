/*
 * Sends analytics events and adds the current product to the basket for the product detail screen,
 * reading everything it needs from the current view-model state and the settings and basket
 * preferences. The analytics helpers call into AmplitudeService, tagging each event with "Product
 * Screen" and a source name taken from the call stack. Choosing a colour sends an event and then
 * emits a navigation event for that colour's variant. Adding to the basket sets a loading flag,
 * calls the repository, resets size and length selections and then updates the basket counters and
 * dialogs itself, unless the caller passes a completion callback.
 */
package com.zenlelor.product.productdetail

import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.localStorage.basketManager.IBasketSharedPref
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.commonproduct.repository.ICommonProductRepository
import timber.log.Timber

// Analytics events name their source after the first Kotlin file found on the call stack.
class ProductDetailViewModel(
    private val settingSharedPref: ISettingsSharedPref,
    private val basketSharedPref: IBasketSharedPref,
    private val commonRepository: ICommonProductRepository,
    val amplitudeService: AmplitudeService
) :BaseViewModel<ProductDetailState, ProductDetailEvent>(){

    //region productDetailFragment viewModel region
    private fun sendVirtualTryOnClickEvent() {
        // Inside this block the receiver is amplitudeService, so view-model members are reached
        // through this@ProductDetailViewModel, and the unqualified send call resolves to the
        // service's method.
        with(amplitudeService) {

            // The stack is ordered innermost call first, so the first frame from a .kt file is the
            // nearest Kotlin caller. The frames for the stack-trace call itself come from Java
            // platform classes.
            val stackTraceElements = Thread.currentThread().stackTrace
            val className = stackTraceElements.first {
                it.fileName?.endsWith(".kt") == true
            }.let {
                it.fileName?.removeSuffix(".kt") ?: "Unknown"
            }
            Timber.d("ClassNameLog:: className: $className")

            // If no culture model is stored, the event gets an empty country code.
            val countryCode = settingSharedPref.getCultureModel()?.countryCode.orEmpty()
            val productMatrixCode = this@ProductDetailViewModel.getCurrentState().productDetail?.productMatrixCode.orEmpty()
            val productName = this@ProductDetailViewModel.getCurrentState().productBaseData?.productName.orEmpty()

            // With five arguments this resolves to the service's method, not to this private
            // no-argument function, so it does not recurse.
            sendVirtualTryOnClickEvent("Product Screen", className, countryCode, productMatrixCode, productName)
        }
    }
    private fun sendVirtualTryOnCookieEvent() {
        with(amplitudeService) {
            val stackTraceElements = Thread.currentThread().stackTrace
            val className = stackTraceElements.first {
                it.fileName?.endsWith(".kt") == true
            }.let {
                it.fileName?.removeSuffix(".kt") ?: "Unknown"
            }

            Timber.d("ClassNameLog:: className: $className")

            val countryCode = settingSharedPref.getCultureModel()?.countryCode.orEmpty()


            // This also resolves to the service's three-argument method rather than recursing.
            sendVirtualTryOnCookieEvent("Product Screen", className, countryCode)
        }
    }

    private fun setSelectedColor(selectedColor: String) {
        // The colour is matched by its display name. If no colour matches, productVariantId is
        // null and toString() yields the text "null", which is then passed on for navigation.
        val productId = getCurrentState().colors?.firstOrNull { it.pvColorName == selectedColor }?.productVariantId.toString()
        // A breadcrumb such as "Woman/Dress/Midi" fills category1 to category3. "Woman/Dress"
        // leaves category3 empty, because getOrNull returns null past the end and orEmpty turns it
        // into "".
        val breadCrumbNameList = getCurrentState().productBaseData?.breadCrumb?.split("/")

        val breadCrumbText1 = breadCrumbNameList?.getOrNull(0).orEmpty()
        val breadCrumbText2 = breadCrumbNameList?.getOrNull(1).orEmpty()
        val breadCrumbText3 = breadCrumbNameList?.getOrNull(2).orEmpty()

        with(amplitudeService) {
            val stackTraceElements = Thread.currentThread().stackTrace
            val className = stackTraceElements.first {
                it.fileName?.endsWith(".kt") == true
            }.let {
                it.fileName?.removeSuffix(".kt") ?: "Unknown"
            }
            Timber.d("ClassNameLog:: className: $className")
            // The event's productId carries the matrix code. The variant id found above is used
            // only for navigation.
            val productMatrixCode = this@ProductDetailViewModel.getCurrentState().productDetail?.productMatrixCode.orEmpty()
            val productName = this@ProductDetailViewModel.getCurrentState().productBaseData?.productName.orEmpty()

            sendProductOptionColorEvent(
                screen = "Product Screen",
                classSource = className,
                productId = productMatrixCode,
                productName = productName,
                selectedColor = selectedColor,
                category1 = breadCrumbText1,
                category2 = breadCrumbText2,
                category3 = breadCrumbText3
            )
        }

        // Navigation is emitted after the analytics event and carries the listing context from
        // state into the detail screen for the new colour.
        setEvent(ProductDetailEvent.NavigateNextColor(NavSources.NavDetailScreen(productId = productId, listingName = getCurrentState().listingName, referrerItemListName = getCurrentState().referrerItemListName, listingId = getCurrentState().listingId)))
    }

    private fun addProductBasket(
        onCompleted: (() -> Unit)? = null
    ) {

        // The loading flag is raised before the call. The errorBlock below clears it when the call
        // fails.
        setState {
            copy(
                isLoading = true
            )
        }

        launch(
            serviceCall = {

                val response =
                    commonRepository.addProductBasket(
                        productMatrixVariantId = getCurrentState().productMatrixVariantId ?: "",
                        productMatrixCode = getCurrentState().productMatrixCode.ifBlank { null },
                        listingName = getCurrentState().listingName,
                        referrerItemListName = getCurrentState().referrerItemListName,
                        listingId = getCurrentState().listingId
                    )

                sendProductAddToCartEvent()

                val updatedSizes = getCurrentState().sizes?.productDetailSize?.map { size ->
                    size?.copy(isSelected = false, isQuickAddedSizeTag = true)
                }

                val updatedLengths = getCurrentState().length?.map { length ->
                    length?.copy(isSelected = false, isQuickAddToBasket = true, isClicked = false)
                }

                setState {
                    // This runs whether or not the response succeeded. It deselects every size and
                    // length, marks them as quick-added and clears the pending quick-add size.
                    copy(
                        sizes = getCurrentState().sizes?.copy(
                            productDetailSize = updatedSizes
                        ),
                        length = updatedLengths,
                        selectedQuickAddSize = null
                    )
                }

                if (onCompleted != null) onCompleted()
                else {

                    // When a callback is supplied, the caller handles the outcome, and the
                    // counters, dialogs and haptic feedback below are skipped.
                    when {
                        response?.isSuccess == true -> {

                            // The stored count goes from 3 to 4. If nothing is stored, null is
                            // written back.
                            basketSharedPref.setBasketItemCount(
                                basketSharedPref.getBasketItemCount()?.plus(1)
                            )

                            // The in-state count is incremented separately from the stored one, so
                            // both show the same addition.
                            setState {
                                copy(
                                    basketItemCount = basketItemCount?.plus(1),
                                    visibleDialog = ProductDetailDialogState.SuccessQuickAddToBasket,
                                    successDialogBasketMessage = response.friendlyMessage
                                )
                            }

                            onTriggerEvent(ProductDetailEvent.HapticSuccess)
                        }
                        else -> {
                            // Any other outcome, including a null response, shows the error dialog
                            // with whatever friendly message the response carried.
                            setState {
                                copy(
                                    visibleDialog = ProductDetailDialogState.ErrorOnNotify,
                                    successDialogBasketMessage = response?.friendlyMessage
                                )
                            }
                        }
                    }
                }
            },
            errorBlock = {
                setState { copy(isLoading = false) }
            }
        )
    }
}
