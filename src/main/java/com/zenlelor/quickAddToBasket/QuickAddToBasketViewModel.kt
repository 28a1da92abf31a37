/*
 * Drives a quick add-to-basket sheet. It takes a product's flat list of size and length
 * combinations and turns it into a full size-by-length grid. It then tracks the size and length
 * the user picks and resolves them to a variant index, which the basket, stock-notify and favorite
 * actions use. SetProductDetail runs fixSizes, which builds the grid and the shared length row,
 * and checkItemSizeSingle may then preselect a lone in-stock size. SelectedSize and SelectLength
 * rewrite isSelected flags and productVariantIndex, and AddProductToBasket validates the selection
 * before calling the repository. All state lives in QuickAddToBasketState, which is replaced
 * through setState copies and read back through currentState.
 */
package com.zenlelor.quickAddToBasket

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.viewModelScope
import com.zenlelor.analyser.Analyser
import com.zenlelor.analyser.FinalPriceCalculator
import com.zenlelor.analyser.adjust.AdjustService
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.capi.CapiService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.analyser.kochava.KochavaService
import com.zenlelor.analyser.syte.SyteService
import com.zenlelor.analyser.wawlabs.WawLabsService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.common.tracking.TrackingHelper
import com.zenlelor.extensions.safeGetTrue
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.model.ProductDetailDataUiModel
import com.zenlelor.model.ProductDetailSizeUiModel
import com.zenlelor.model.ProductSizeUiModel
import com.zenlelor.model.ProductSubLengths
import com.zenlelor.model.ReferrerModel
import com.zenlelor.model.SizeVariant
import com.zenlelor.model.favorite.toFavoriteItemUi
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.commonproduct.repository.CommonProductRepository
import com.zenlelor.network.favorite.repository.FavoriteRepository
import com.zenlelor.util.DeviceUtil
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Event handling goes through onTriggerEvent, and any event not handled here is passed on with
 * setEvent. Analytics calls read the referrerModel and productBaseData stored by setInitialInfos
 * and SetProductDetail, so those fields are empty strings until they are set.
 */
class QuickAddToBasketViewModel @Inject constructor(
    val authManager: IAuthenticationSharedPref,
    val favoriteRepository: FavoriteRepository,
    private val commonProductRepository: CommonProductRepository,
    val amplitudeService: AmplitudeService,
    val deviceUtil: DeviceUtil,
    val settingsPref: ISettingsSharedPref,
    val insiderService: InsiderService,
    val firebaseService: FirebaseService,
    val adjustService: AdjustService,
    val syteService: SyteService,
    val capiService: CapiService,
    val wawLabsService: WawLabsService,
    private val analyser: Analyser,
    val trackingHelper: TrackingHelper,
    val kochavaService: KochavaService,
    private val remoteConfig: IRemoteConfig,
) :
    BaseViewModel<QuickAddToBasketState, QuickAddToBasketEvent>() {

    /**
     * Replaces the whole state with a fresh default, dropping selections, product data, dialog
     * state and the context from setInitialInfos, including guestFavoriteDisabled.
     */
    fun resetState() {
        setState {
            QuickAddToBasketState()
        }
    }

    /**
     * Stores the navigation context that later analytics and basket calls read.
     * guestFavoriteDisabled is resolved from remote config for the stored culture and falls back
     * to "tr-TR" when no culture model is saved.
     */
    fun setInitialInfos(
        parentProductId: String?,
        sceneName: String?,
        referrerModel: ReferrerModel?,
        offset: Int?,
        carouselPosition: Int?,
        isRecommendation: Boolean?,
        searchQuery: String?,
    ) {
        setState {
            copy(
                parentProductId = parentProductId,
                sceneName = sceneName,
                referrerModel = referrerModel,
                offset = offset,
                carouselPosition = carouselPosition,
                isRecommendation = isRecommendation,
                searchQuery = searchQuery,
                guestFavoriteDisabled = remoteConfig.guestFavoriteDisabled(settingsPref.getCultureModel()?.languageCulture ?: "tr-TR")
            )
        }
    }

    /**
     * Adds the current variant to the basket and turns the outcome into a dialog state.
     */
    private fun addProductBasket(referrerModel: ReferrerModel?) {
        // If a selected size exists and is marked out of stock, the method returns silently with
        // no busy flag and no dialog. With no sizes, or no selected size, it goes on to the
        // request.
        currentState.sizes?.productDetailSize?.let { sizes ->
            sizes.firstOrNull { it?.isSelected == true }?.let {
                if (it.outOfStock) {
                    return
                }
            }
        }
        // isBusy is raised before the request, and every outcome below lowers it again.
        setState { copy(isBusy = true) }
        launch(
            block = {
                val response = commonProductRepository.addProductBasket(
                    pvmid = currentState.productVariantMatrixId.orEmpty(),
                    productMatrixCode = currentState.productBaseData?.productMatrixCode,
                    listingName = referrerModel?.itemListName,
                    referrerItemListName = referrerModel?.referrerItemListName,
                    listingId = referrerModel?.itemListId,
                )
                currentState.productBaseData?.let {
                    // The add-to-cart event is sent whether or not the request succeeded, and only
                    // when productBaseData is present.
                    sendProductAddToCartEvent(it, referrerModel)
                }
                if (response.isSuccess) {
                    // On success the sheet shows the success dialog with the server's friendly
                    // message.
                    setState {
                        copy(
                            isBusy = false,
                            dialogDisplayState =
                                QuickAddToBasketDialogStateEnum.SUCCESS_QUICK_ADD_TO_BASKET,
                            dialogMessage = response.friendlyMessage
                        )
                    }
                } else {
                    // On failure the error dialog is reused, also carrying the response's friendly
                    // message.
                    setState {
                        copy(
                            isBusy = false,
                            dialogDisplayState =
                                QuickAddToBasketDialogStateEnum.ERROR_ON_NOTIFY,
                            dialogMessage = response?.friendlyMessage
                        )
                    }
                }
            },
            onError = {
                setState {
                    copy(
                        isBusy = false
                    )
                }
            }

        )
    }


    private fun sendProductAddToCartEvent(
        product: ProductDetailDataUiModel,
        referrerModel: ReferrerModel?,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
        }
    }

    /**
     * Same default as resetState, so a reset returns the view model to its starting state.
     */
    override fun createInitialState(): QuickAddToBasketState {
        return QuickAddToBasketState()
    }

    /**
     * Routes each UI event to a state change or an action; unmatched events go through the else
     * branch to setEvent.
     */
    override fun onTriggerEvent(event: QuickAddToBasketEvent) {
        when (event) {
            is QuickAddToBasketEvent.SelectedSize -> {
                // event.size holds the tapped size value. Sizes and the length row are read before
                // any update, so later comparisons use the previous selection.
                val sizeToSelect = event.size
                val currentSizes = currentState.sizes
                val currentLengths = currentState.length

                // A product with exactly one size toggles that size through isProductHaveOneSize
                // and skips the analytics and length handling below.
                if (currentSizes?.productDetailSize?.size == 1) {
                    isProductHaveOneSize(event.selectedItemOffset, event.selectedItemSize)
                    return
                }

                // Only the size whose productVariantSubSize equals the tapped value is marked
                // selected. For that size, each length entry copies its selection from the shared
                // length row, so a chosen length carries over when the size changes. Example:
                // length "32" is selected in the row and the user taps "M", so M's "32" entry
                // becomes selected and its other lengths are cleared. The length lists of other
                // sizes keep their old flags.
                val updatedSizes = currentSizes?.copy(
                    productDetailSize = currentSizes.productDetailSize?.map { item ->
                        item?.copy(
                            isSelected = item.productVariantSubSize == sizeToSelect,
                            subLengths = item.subLengths?.copy(
                                sizes2 = item.subLengths?.sizes2?.map { length ->
                                    if (item.productVariantSubSize == sizeToSelect) {
                                        // If no length is selected in the row, the right side is
                                        // null, so only entries whose own length value is null
                                        // become selected.
                                        length?.copy(
                                            isSelected = length.productVariantSubLenght == currentLengths?.find { it?.isSelected == true }?.productVariantSubLenght
                                        )
                                    } else length
                                }
                            )
                        )
                    }
                )

                // The breadcrumb is split on "/" into category levels, and missing levels become
                // empty strings. Example: "Women/Jeans" gives level1 "Women", level2 "Jeans" and
                // level3 "".
                val breadCrumbs = currentState.productBaseData?.breadCrumb?.split("/")

                // With no length row (null or empty) a size-option event is sent. Otherwise a
                // length-option event is sent, and only when a length is already selected.
                if (currentLengths.isNullOrEmpty()) {
                    amplitudeService.sendProductOptionSizeEvent(
                        screenName = currentState.referrerModel?.screenName.orEmpty(),
                        screenClass = (Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") == true }?.fileName?.removeSuffix(".kt") ?: "Unknown").also {
                            // className is taken from the first stack frame whose file name ends
                            // in ".kt", with that suffix removed, or "Unknown" when the file name
                            // is null.
                            Timber.d("ClassNameLog:: className: $it")
                        },
                        itemId = currentState.productBaseData?.productLongCode.orEmpty(),
                        itemName = currentState.productBaseData?.productName.orEmpty(),
                        size = sizeToSelect,
                        itemCategory1 = breadCrumbs?.getOrNull(0).orEmpty(),
                        itemCategory2 = breadCrumbs?.getOrNull(1).orEmpty(),
                        itemCategory3 = breadCrumbs?.getOrNull(2).orEmpty(),
                    )
                } else {
                    // Reads the selected length from the pre-update row, the same one used to
                    // carry the selection into the new size.
                    val length = currentState.length?.firstOrNull { it?.isSelected == true }?.productVariantSubLenght
                    if (length != null) {
                        amplitudeService.sendProductOptionLengthEvent(
                            screenName = currentState.referrerModel?.screenName.orEmpty(),
                            screenClass = (Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") == true }?.fileName?.removeSuffix(".kt") ?: "Unknown").also {
                                Timber.d("ClassNameLog:: className: $it")
                            },
                            itemId = currentState.productBaseData?.productLongCode.orEmpty(),
                            itemName = currentState.productBaseData?.productName.orEmpty(),
                            size = sizeToSelect,
                            length = length,
                            itemCategory1 = breadCrumbs?.getOrNull(0).orEmpty(),
                            itemCategory2 = breadCrumbs?.getOrNull(1).orEmpty(),
                            itemCategory3 = breadCrumbs?.getOrNull(2).orEmpty(),
                        )
                    }
                }

                // Stores the new grid, clears any stock error, and keeps the tapped item's offset
                // and size for anchoring the popup. lastUpdated gets a new timestamp on every
                // selection.
                setState {
                    copy(
                        sizes = updatedSizes,
                        isStockError = false,
                        selectedItemOffset = event.selectedItemOffset,
                        selectedItemSize = event.selectedItemSize,
                        lastUpdated = System.currentTimeMillis(),
                    )
                }

                // Only an empty, non-null length row takes the selected size's own matrix index. A
                // null row falls into the else branch, which reads the index from the selected
                // sub-length.
                if (currentLengths?.isEmpty() == true) {
                    setState {
                        copy(
                            productVariantIndex = updatedSizes?.productDetailSize?.firstOrNull { it?.isSelected == true }?.productVariantMatrixIndex,
                            productVariantMatrixId = updatedSizes?.productDetailSize?.firstOrNull { it?.isSelected == true }?.productVariantMatrixIndex
                        )
                    }
                } else {
                    // Takes the selected length entry under the newly selected size. If none is
                    // selected, productVariantIndex becomes null until a length is chosen.
                    val selectedSubLength = updatedSizes?.productDetailSize?.firstOrNull { it?.isSelected == true }
                        ?.subLengths
                        ?.sizes2
                        ?.firstOrNull { it?.isSelected == true }

                    setState {
                        copy(
                            productVariantIndex = selectedSubLength?.productVariantMatrixIndex,
                            productVariantMatrixId = selectedSubLength?.productVariantMatrixIndex,
                            selectedSize = updatedSizes?.productDetailSize?.firstOrNull { it?.isSelected == true },
                            selectedLength = selectedSubLength
                        )
                    }
                }
            }


            is QuickAddToBasketEvent.SelectLength -> {
                // event.size carries the length value. The selected size is read before the update
                // so that its sub-lengths can be matched.
                val lastSelectedLenght = event.size
                val currentSelectedSize = currentState.sizes?.productDetailSize?.firstOrNull { it?.isSelected == true }
                // Every size entry is rewritten by updateSubLengthsWithSelectedLength, but only
                // the selected size gets a selected sub-length; all others are cleared.
                val newSizes = currentState.sizes?.copy(
                    productDetailSize = currentState.sizes?.productDetailSize?.map { item ->
                        item?.updateSubLengthsWithSelectedLength(currentSelectedSize, lastSelectedLenght)
                    }
                )

                // The shared length row marks just the entry equal to the chosen length.
                val newLength = currentState.length?.map { item ->
                    item?.copy(
                        isSelected = item.productVariantSubLenght == lastSelectedLenght,
                    )
                }
                // The variant index comes from the selected size's selected sub-length, so with no
                // size selected it becomes null.
                val selectedSize = newSizes?.productDetailSize?.firstOrNull { it?.isSelected == true }
                val selectedLength = selectedSize?.subLengths?.sizes2?.firstOrNull { it?.isSelected == true }

                setState {
                    copy(
                        length = newLength,
                        sizes = newSizes,
                        productVariantIndex = selectedLength?.productVariantMatrixIndex,
                        productVariantMatrixId = selectedLength?.productVariantMatrixIndex,
                        isStockError = false,
                        selectedItemOffset = event.selectedItemOffset,
                        selectedItemSize = event.selectedItemSize,
                        lastUpdated = System.currentTimeMillis(),
                        selectedLength = selectedLength
                    )
                }

                // The length event is always sent, with an empty size string when no size is
                // selected.
                val breadCrumbs = currentState.productBaseData?.breadCrumb?.split("/")
                amplitudeService.sendProductOptionLengthEvent(
                    screenName = currentState.referrerModel?.screenName.orEmpty(),
                    screenClass = (Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") == true }?.fileName?.removeSuffix(".kt") ?: "Unknown").also {
                        Timber.d("ClassNameLog:: className: $it")
                    },
                    itemId = currentState.productBaseData?.productLongCode.orEmpty(),
                    itemName = currentState.productBaseData?.productName.orEmpty(),
                    size = currentSelectedSize?.productVariantSubSize.orEmpty(),
                    length = lastSelectedLenght,
                    itemCategory1 = breadCrumbs?.getOrNull(0).orEmpty(),
                    itemCategory2 = breadCrumbs?.getOrNull(1).orEmpty(),
                    itemCategory3 = breadCrumbs?.getOrNull(2).orEmpty(),
                )
            }

            is QuickAddToBasketEvent.AddProductToBasket -> {
                // No variant matrix id counts as a stock error, and no request is made.
                if (currentState.productVariantMatrixId.isNullOrEmpty()) {
                    setState { copy(isStockError = true) }
                } else if ((currentState.length?.size ?: 0) > 1 && currentState.length?.none { it?.isSelected == true } == true) {
                    // A row with more than one length needs one selected; a single-length row
                    // passes without a selection.
                    setState { copy(isStockError = true) }
                } else {
                    addProductBasket(event.referrerModel)
                }
            }

            is QuickAddToBasketEvent.LikePressed -> {
                // Adds to or removes from favorites depending on currentState.isFavorite, or
                // redirects a guest to login.
                handleFavorite()
            }

            is QuickAddToBasketEvent.NotifyWhenArrives -> {
                // Registers a back-in-stock notification, or asks a logged-out user to sign in
                // first.
                onSendNotifyClicked()
            }

            is QuickAddToBasketEvent.SuccessOnNotify -> {
                // Results delivered from outside reuse the same dialog fields as the internal
                // notify flow.
                setState {
                    copy(
                        dialogDisplayState =
                            QuickAddToBasketDialogStateEnum.SUCCESS_ON_NOTIFY,
                        dialogMessage = event.message
                    )
                }
            }

            is QuickAddToBasketEvent.ErrorOnNotify -> {
                setState {
                    copy(
                        dialogDisplayState =
                            QuickAddToBasketDialogStateEnum.ERROR_ON_NOTIFY,
                        dialogMessage = event.message
                    )
                }
            }

            is QuickAddToBasketEvent.CloseDialog -> {
                // Only the display state is reset; dialogMessage stays until the next
                // SetProductDetail or dialog.
                setState {
                    copy(
                        dialogDisplayState =
                            QuickAddToBasketDialogStateEnum.NONE,
                    )
                }
            }

            is QuickAddToBasketEvent.SetProductDetail -> {
                // fixSizes runs first and sets sizes, the length row and productVariantIndex, and
                // may preselect a single size. This setState then fills in product fields.
                // isFavorite is looked up by productId, not by variant index.
                fixSizes(event.sizes?.productDetailSize?.filterNotNull())
                setState {
                    copy(
                        description = event.description,
                        imageUrl = event.imageUrl,
                        dialogDisplayState = QuickAddToBasketDialogStateEnum.NONE,
                        dialogMessage = null,
                        isStockError = false,
                        lastUpdated = System.currentTimeMillis(),
                        isFavorite = updateFavoriteState(event.productId),
                        productBaseData = event.productBaseData,
                    )
                }
            }

            is QuickAddToBasketEvent.ResetPopup -> {
                // Clears the popup anchor set by the selection events.
                setState {
                    copy(
                        selectedItemOffset = null,
                        selectedItemSize = null
                    )
                }
            }

            else -> {
                // Events such as NavigateNext from handleFavorite reach the UI through this
                // branch.
                setEvent(event)
            }
        }
    }

    /**
     * A logged-in user, meaning a non-empty access token, gets an addStockNotify request with
     * their email, matrix id and variant index. The index is parsed to Int and becomes null if it
     * is not numeric. A guest gets the ON_STOCK_NOTIFY dialog instead.
     */
    private fun onSendNotifyClicked() {
        // Only the presence of an access token is checked here, not whether it is still valid.
        if (authManager.getAuthModel()?.accessToken.isNullOrEmpty().not()) {
            // isBusy is set before the request, and every outcome below lowers it again.
            setState { copy(isBusy = true) }
            launch(
                block = {
                    val response = favoriteRepository.addStockNotify(
                        "0EBD9148-645E-4EB0-98EB-996E6230CF50",
                        true,
                        authManager.getAuthModel()?.email.orEmpty(),
                        currentState.productVariantMatrixId.orEmpty(),
                        currentState.productVariantIndex?.toIntOrNull()
                    )

                    insiderService.tagArrivalNotificationEvent(currentState.productBaseData?.productLongCode.orEmpty())

                    if (response.isSuccess) {
                        // The success dialog shows the friendly message from the response.
                        setState {
                            copy(
                                isBusy = false,
                                dialogDisplayState =
                                    QuickAddToBasketDialogStateEnum.SUCCESS_ON_NOTIFY,
                                dialogMessage = response?.friendlyMessage
                            )
                        }

                    } else {
                        // On failure the dialog message is taken from the response's exception
                        // field, not its friendly message.
                        setState {
                            copy(
                                isBusy = false,
                                dialogDisplayState =
                                    QuickAddToBasketDialogStateEnum.ERROR_ON_NOTIFY,
                                dialogMessage = response?.exception
                            )
                        }
                    }
                }, onError = {
                    setState {
                        copy(
                            isBusy = false
                        )
                    }
                }
            )
        } else {
            // No request is made for a guest; the dialog state tells the UI to handle the sign-in
            // step.
            setState {
                copy(
                    dialogDisplayState =
                        QuickAddToBasketDialogStateEnum.ON_STOCK_NOTIFY
                )
            }
        }


        // The click analytics run in both branches, right after the request is launched, so they
        // read the state before the response arrives. The length comes from the shared row, not
        // from the size's sub-lengths.
        val selectedSize =
            currentState.sizes?.productDetailSize?.firstOrNull { it?.isSelected == true }
        val selectedLength = currentState.length?.firstOrNull { it?.isSelected == true }

        // level1 gets the whole breadcrumb unsplit. The price is computed by FinalPriceCalculator
        // from the base, discounted and campaign prices, with missing values defaulted through
        // safeGet.
        amplitudeService.sendNotifyMeClickEvent(
            screenName = currentState.referrerModel?.screenName.orEmpty(),
            screenClass = (Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") == true }?.fileName?.removeSuffix(".kt") ?: "Unknown").also {
                Timber.d("ClassNameLog:: className: $it")
            },
            itemId = currentState.productBaseData?.productLongCode.orEmpty(),
            itemName = currentState.productBaseData?.productName.orEmpty(),
            itemCategory = currentState.productBaseData?.breadCrumb.orEmpty(),
            itemListName = currentState.referrerModel?.itemListName.orEmpty(),
            itemSize = selectedSize?.productVariantSubSize.orEmpty(),
            itemLength = selectedLength?.productVariantSubLenght.orEmpty(),
            price = FinalPriceCalculator.finalPrice(
                currentState.productBaseData?.price,
                currentState.productBaseData?.discountedPrice.safeGet(),
                currentState.productBaseData?.priceModel?.campaignPrice
            ).safeGet()
        )
    }

    /**
     * Guests blocked by guestFavoriteDisabled are sent to login; otherwise the favorite is added
     * or removed for the current variant index.
     */
    private fun handleFavorite() {
        if(currentState.guestFavoriteDisabled && authManager.getAccessToken().isNullOrEmpty()) {
            // The login screen opens full screen, and the request goes through onTriggerEvent's
            // else branch to setEvent.
            NavSources.NavLoginRegisterScreen(0).also {
                it.isFullScreen(true)
                onTriggerEvent(QuickAddToBasketEvent.NavigateNext(it))
            }
            return
        }

        // Add path: the favorite item is built from productBaseData with the formatted price. On
        // success the repository is asked again for the real favorite state, which is then stored
        // and emitted in FavoriteOperationSuccess.
        if (!currentState.isFavorite) {
            val favoriteItem = currentState.productBaseData?.toFavoriteItemUi {
                it.getPriceWithCurrency()
            }
            launch(
                block = {
                    favoriteRepository.addFavorite(
                        type = "363C076D-40AF-4D2E-95B6-01AE2684456C",
                        productVariantMatrixId = currentState.productVariantMatrixId,
                        productVariantIndex = currentState.productVariantIndex?.toIntOrNull(),
                        favoriteItemUi = favoriteItem ?: return@launch,
                        onSuccessSendEvent = {}
                    )
                    val isFavorited = updateFavoriteState()
                    setState { copy(isFavorite = isFavorited) }
                    setEvent(
                        QuickAddToBasketEvent.FavoriteOperationSuccess(
                            currentState.productVariantIndex.orEmpty(),
                            isFavorited
                        )
                    )
                })
        } else {
            // Remove path: the local favorite is found by variant index, and if none exists
            // nothing happens. The removal's onSuccess callback sends wishlist-removal events to
            // Amplitude and Insider, with a missing discounted or final price counted as 0.0. A
            // blank breadcrumb is sent as a single empty category.
            launch(block = {
                val productItem =
                    favoriteRepository.getLocalFavoriteItemByVariantIndex(
                        currentState.productBaseData?.productVariantIndex?.toString().orEmpty()
                    ) ?: return@launch

                val deleted = favoriteRepository.removeFavorite(productItem.favoriteId.orEmpty(),
                    productItem.productVariantIndex.orEmpty(),
                    onRemoveSuccess = {
                        val productPrice = productItem.productPrice
                        val discountedPrice = productItem.productVariantDiscountedPrice ?: 0.0

                        val finalPrice = FinalPriceCalculator.finalPrice(
                            productPrice,
                            discountedPrice,
                            productItem.productVariantCampaignDiscountedPrice
                        ) ?: 0.0

                        amplitudeService.sendRemoveFromWishlistEvent(
                            screenName = currentState.referrerModel?.screenName.orEmpty(),
                            screenClass = (Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") == true }?.fileName?.removeSuffix(".kt") ?: "Unknown").also {
                                // Same stack-frame lookup for className as in the other analytics
                                // calls.
                                Timber.d("ClassNameLog:: className: $it")
                            },
                            itemId = productItem.productLongCode.orEmpty(),
                            itemName = productItem.productName.orEmpty(),
                            itemBrand = productItem.brandName.orEmpty(),
                            itemCategory1 = productItem.categoryLevel1.orEmpty(),
                            itemCategory2 = productItem.categoryLevel2.orEmpty(),
                            itemCategory3 = productItem.categoryLevel3.orEmpty(),
                            itemVariant = productItem.colorName.orEmpty(),
                            itemPrice = finalPrice,
                            currency = currentState.currencyName.orEmpty()
                        )

                        insiderService.tagItemRemovedFromWishlistEvent(
                            productID = productItem.productLongCode.orEmpty(),
                            productName = productItem.productName.orEmpty(),
                            taxonomy = productItem.breadCrumb?.takeIf { it.isNotBlank() }?.split("/")?.toTypedArray()
                                ?: arrayOf(""),
                            imageUrl = productItem.productPictureUrl.orEmpty(),
                            price = productItem.priceText.orEmpty(),
                            currency = currentState.currencyName.orEmpty(),
                        )
                    }
                )
                val isFavorited = updateFavoriteState()
                if (deleted) {
                    // State and the success event are updated only when removeFavorite reports a
                    // deletion, using the repository's re-read favorite flag.
                    setState { copy(isFavorite = isFavorited) }
                    setEvent(
                        QuickAddToBasketEvent.FavoriteOperationSuccess(
                            currentState.productVariantIndex.orEmpty(),
                            isFavorited
                        )
                    )
                }
            })
        }
    }

    /**
     * Defaults to the product's variant index, which favourites are kept under (the chosen size's
     * matrix index never matches one); SetProductDetail passes the product id instead.
     */
    private fun updateFavoriteState(productId: String = currentState.productBaseData?.productVariantIndex?.toString().orEmpty()) =
        favoriteRepository.isFavorite(productId)

    /**
     * Clears every length selection and the resolved variant index, leaving size selections as
     * they are.
     */
    private fun resetLengths() {
        // Each length is copied with isSelected false, so the row keeps its order and values.
        val newLength = currentState.length?.map {
            it?.copy(
                isSelected = false
            )
        }
        // Without a variant index, any action that needs productVariantIndex gets null or an empty
        // string until a new selection is made.
        setState {
            copy(
                length = newLength,
                productVariantIndex = null,
                lastUpdated = System.currentTimeMillis()
            )
        }
    }

    /**
     * Keeps the currently selected sizes, recomputes each size's availability flags from its
     * subLengths.sizes list, and clears the variant index and popup anchor.
     */
    private fun resetHeights() {
        // Selection is matched by productVariantMatrixIndex, so every size sharing a selected
        // size's index stays selected.
        val onlySelectedSizes =
            currentState.sizes?.productDetailSize?.filter { it?.isSelected == true }
        val newSizes = currentState.sizes?.productDetailSize?.map { model ->
            val isAvailable =
                model?.subLengths?.sizes?.any { it?.isAvailable == true } ?: false

            model?.copy(
                isSelected = onlySelectedSizes?.any { it?.productVariantMatrixIndex == model.productVariantMatrixIndex }
                    ?: false,
                isAvailable = isAvailable,
                outOfStock = model.subLengths?.sizes?.any { it?.outOfStock == false }.safeGetTrue()
            )
        }
        // The size list is rebuilt as a new ProductSizeUiModel from the recomputed entries.
        setState {
            copy(
                sizes = ProductSizeUiModel(newSizes),
                productVariantIndex = null,
                selectedItemOffset = null,
                selectedItemSize = null,
                lastUpdated = System.currentTimeMillis()
            )
        }
    }

    /**
     * Toggles the only size. Tapping once selects it and sets productVariantIndex to its matrix
     * index; tapping again deselects it and sets the index to null.
     */
    private fun isProductHaveOneSize(selectedItemOffset: Offset?, selectedItemSize: IntSize?) {
        // Flags are flipped in place on the objects already held by the current state, so the new
        // state keeps the same list, and lastUpdated is the field that changes.
        currentState.sizes?.productDetailSize?.forEach {
            if (it != null) {
                it.isSelected = !it.isSelected
            }
        }
        setState {
            copy(
                sizes = currentState.sizes,
                selectedItemOffset = selectedItemOffset,
                selectedItemSize = selectedItemSize,
                productVariantIndex = currentState.sizes?.productDetailSize?.firstOrNull { it?.isSelected == true }?.productVariantMatrixIndex,
                productVariantMatrixId = currentState.sizes?.productDetailSize?.firstOrNull { it?.isSelected == true }?.productVariantMatrixIndex,
                lastUpdated = System.currentTimeMillis()
            )
        }
    }


    /**
     * Turns the flat list of (size, length) combinations into one entry per size. Each entry has a
     * sub-length for every length seen anywhere, so the grid is rectangular.
     */
    private fun fixSizes(productDataUiModel: List<ProductDetailSizeUiModel>?) {
        // Null entries are dropped. An empty list returns early, leaving the previous sizes,
        // length row and variant index in place.
        val sizes = productDataUiModel.orEmpty().filterNotNull()
        if (sizes.isEmpty()) return

        // Lookup keyed by the (size, length) pair; for duplicate pairs associateBy keeps the last
        // entry.
        val sizeLengthMap = sizes.associateBy { it.productVariantSubSize to it.productVariantSubLenght }
        // Distinct lengths in first-seen order. Example: (S,30), (S,32), (M,30) gives [30, 32], so
        // S gets two real entries while M gets a real 30 and an empty, out-of-stock 32. Each
        // grouped size keeps the other fields of its first entry.
        val allUniqueLengths = sizes.mapNotNull { it.productVariantSubLenght }.distinct()

        // Her size'a ait tüm length kombinasyonlarını oluştur
        val fixedSizes = sizes.groupBy { it.productVariantSubSize }
            .map { (size, group) ->
                group.first().copy(
                    subLengths = SizeVariant(sizes2 = allUniqueLengths.map { length ->
                        sizeLengthMap[size to length]?.toSubLengthModel() ?: createEmptySubLength(
                            length
                        )
                    })
                )
            }

        // A size's outOfStock is recomputed as true when none of its sub-lengths has a quantity
        // above zero. When it has no sub-lengths, as when no entry carries a length, the incoming
        // flag is kept.
        setState {
            copy(
                sizes = ProductSizeUiModel(fixedSizes.map { size ->
                    val subLengths = size.subLengths?.sizes2

                    // Runs after grouping, so the placeholder lengths, whose quantity is null,
                    // count as zero stock.
                    size.copy(
                        outOfStock = if (subLengths.isNullOrEmpty()) {
                            size.outOfStock
                        } else {
                            // safeGet turns a null quantity into a comparable number before the ">
                            // 0" test.
                            subLengths.none { it?.productVariantSizeQuantity.safeGet() > 0 }
                        }
                    )
                }),
                length = fixedSizes.firstOrNull()?.subLengths?.sizes2,
                productVariantIndex = null
            )
        }
        // Runs after the grid is stored, so the productVariantIndex it may set is not overwritten
        // by the null set above.
        checkItemSizeSingle(fixedSizes)
    }

    /**
     * Copies one flat combination into a sub-length, keeping its stock, quantity and matrix
     * identifiers, so that picking it resolves to that variant.
     */
    private fun ProductDetailSizeUiModel.toSubLengthModel(): ProductSubLengths {
        return ProductSubLengths(
            productVariantSubLenght,
            isSelected = this.isSelected,
            isAvailable = this.isAvailable,
            productVariantSizeQuantity = this.productVariantSizeQuantity,
            outOfStock = outOfStock,
            productVariantMatrixIndex = productVariantMatrixIndex,
            productVariantMatrixId = productVariantMatrixId,
            isInComingProduct = isInComingProduct
        )
    }

    /**
     * Placeholder for a size and length pair the product does not offer. It is never selected or
     * available and has no matrix index, so choosing it leaves productVariantIndex null.
     */
    private fun createEmptySubLength(subLength: String?): ProductSubLengths {
        return ProductSubLengths(
            productVariantSubLenght = subLength,
            isSelected = false,
            isAvailable = false,
            productVariantSizeQuantity = null,
            outOfStock = true,
            productVariantMatrixIndex = null,
            productVariantMatrixId = null,
        )
    }


    // Extension fonksiyon
    private fun ProductDetailSizeUiModel.updateSubLengthsWithSelectedLength(
        selectedSize: ProductDetailSizeUiModel?,
        selectedLength: String?
    ): ProductDetailSizeUiModel {
        // A sub-length is selected only when this entry is the selected size and the length
        // matches; for every other size all flags are cleared.
        val updatedSubLengths = subLengths?.sizes2?.map { length ->
            length?.copy(
                isSelected = productVariantSubSize == selectedSize?.productVariantSubSize
                        && length.productVariantSubLenght == selectedLength
            )
        }

        // Finds the chosen length under this size whether or not it is selected, so non-selected
        // sizes also get flags derived from it.
        val selectedLengthItem = updatedSubLengths?.firstOrNull {
            it?.productVariantSubLenght == selectedLength
        }

        // A size without that length is treated as available.
        val isAvailable = selectedLengthItem?.isAvailable ?: true
        // When the length entry exists, the value comes from that entry's outOfStock flag.
        // Otherwise it is true only when sizes2 exists and none of its quantities is above zero; a
        // null sizes2 gives false.
        val isOutOfStock = selectedLengthItem?.let { !it.outOfStock } ?: subLengths?.sizes2?.any { it?.productVariantSizeQuantity.safeGet() > 0 } == false

        // Returns a copy; the original size entry and its sub-length list are not changed.
        return copy(
            isAvailable = isAvailable,
            outOfStock = isOutOfStock,
            subLengths = subLengths?.copy(sizes2 = updatedSubLengths)
        )
    }


    /**
     * When there is exactly one size and it is not out of stock, sets productVariantIndex to that
     * size's matrix index. It does not set the size's isSelected flag.
     */
    private fun checkItemSizeSingle(fixedSizes: List<ProductDetailSizeUiModel>) {
        // Sadece tek bir beden varsa ve o beden outOfStock değilse onu seç
        val onlyAvaliableSelectionSize = fixedSizes.firstOrNull()

        // takeIf yields null for zero or several sizes, so nothing changes in those cases.
        val singleAvailableSize = fixedSizes.takeIf {
            onlyAvaliableSelectionSize != null && it.size == 1 && !onlyAvaliableSelectionSize.outOfStock
        }?.firstOrNull()

        // The state is only touched when a single in-stock size exists; otherwise
        // productVariantIndex stays at the null that fixSizes set.
        singleAvailableSize?.let {
            setState {
                copy(
                    productVariantIndex = singleAvailableSize.productVariantMatrixIndex,
                    productVariantMatrixId = singleAvailableSize.productVariantMatrixIndex
                )
            }
        }
    }
}
