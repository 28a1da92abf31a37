/*
 * Runs the product detail screen through one event dispatcher, onTriggerEvent. Each
 * ProductDetailEvent becomes one or more of three things: a new ProductDetailState built with copy
 * and passed to setState, a one-shot event passed to setEvent, or analytics calls to Amplitude,
 * Firebase and Insider. Size and length selection rebuild the nested size and sub-length lists,
 * derive productVariantIndex from whichever entries end up selected, and call addProductBasket
 * once a variant is fully determined. Basket count and virtual try-on consent are written to
 * shared preferences as well as to state. Login checks read the authentication preferences.
 */
package com.zenlelor.product.productdetail

import com.zenlelor.analyser.FinalPriceCalculator
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.basketManager.IBasketSharedPref
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.model.ReferrerModel
import com.zenlelor.navigation.NavSources
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * The three shared-preference interfaces hold persisted user data: settings for try-on consent,
 * authentication for the login check, and basket for the item count. The three services only
 * receive analytics calls and never change state.
 */
class ProductDetailViewModel(
    private val settingSharedPref: ISettingsSharedPref,
    private val authManager: IAuthenticationSharedPref,
    private val basketSharedPref: IBasketSharedPref,
    private val amplitudeService: AmplitudeService,
    private val insiderService: InsiderService,
    private val firebaseService: FirebaseService,
) : BaseViewModel<ProductDetailState, ProductDetailEvent>() {

    /**
     * Every branch reads currentState and replaces it with a modified copy, so state objects are
     * never mutated in place. Branches that call setState and then read currentState again depend
     * on the base class applying the copy before the next read.
     */
    override fun onTriggerEvent(event: ProductDetailEvent) {
        // Events no branch matches fall through to the final else and are re-emitted unchanged
        // through setEvent. That is the same channel this method uses for ChangeGalleryType,
        // ChangeTab and NavigateNext.
        when (event) {
            is ProductDetailEvent.AddProductToBasket -> addProductBasket()

            is ProductDetailEvent.SelectColor -> {
                // The selection work is delegated to setSelectedColor with the chosen color;
                // nothing else happens in this branch.
                setSelectedColor(event.color)
            }

            is ProductDetailEvent.SelectSize -> {
                // selectSize is matched against productVariantSubSize, not against the display
                // name, everywhere in this branch.
                val selectSize = event.size
                val oldSizes = currentState.sizes
                val oldLength = currentState.length
                // When the product has exactly one size, the whole branch is handed to
                // isProductHaveOneSize with the popup anchor offset and size. The return skips
                // every state update below, so none of them applies to single-size products.
                if (oldSizes?.productDetailSize?.size == 1) {
                    isProductHaveOneSize(
                        event.selectedItemOffset,
                        event.selectedItemSize
                    )
                    return
                }

                // Each size's isSelected becomes true only when its productVariantSubSize equals
                // the chosen value, so picking M clears S and L. Only the matching size gets its
                // sizes2 rebuilt; the others keep their sub-lengths as they were.
                val newSizes = oldSizes?.copy(
                    productDetailSize = oldSizes.productDetailSize?.map { size ->
                        size?.copy(
                            isSelected = size.productVariantSubSize == selectSize,
                            subLengths = size.subLengths?.copy(
                                sizes2 = size.subLengths?.sizes2?.map { oldLength1 ->
                                    if (size.productVariantSubSize == selectSize) {
                                        // The length that was selected in the top-level list is
                                        // carried over into the newly chosen size. Example: with
                                        // length 32 selected and size M picked, M's sizes2 entry
                                        // named 32 is marked selected and every other length is
                                        // cleared.
                                        oldLength1?.copy(
                                            isSelected = oldLength1.productVariantSubLenght == currentState.length?.firstOrNull { it?.isSelected == true }?.productVariantSubLenght
                                        )
                                    } else oldLength1
                                }
                            )
                        )
                    }
                )

                // There are two cases. A null or empty length list means the product has no
                // lengths: the size event is sent and oldLength is kept as it is. Otherwise the
                // length list is replaced with the chosen size's sub-lengths, keeping the previous
                // length choice. If no size matches selectSize, newLength becomes null.
                val newLength =
                    if (oldLength.isNullOrEmpty()) {
                        // The breadcrumb is split on "/" into category levels. For example,
                        // "Women/Jeans/Skinny" gives Women, Jeans and Skinny. Missing levels fall
                        // back to "" through getOrNull.
                        val breadData = currentState.productBaseData?.breadCrumb?.split("/")

                        // The screen id sent to Amplitude is the file name of the first stack
                        // frame whose source ends in ".kt", with the extension removed. first
                        // throws NoSuchElementException if no frame matches.
                        val stackTraceElement =
                            Thread.currentThread()
                                .stackTrace
                                .first { it.fileName?.endsWith(".kt") == true }
                        // A frame with no file name gives "Unknown".
                        val className = stackTraceElement.fileName?.removeSuffix(".kt") ?: "Unknown"
                        Timber.d("ClassNameLog:: className: $className")
                        amplitudeService.sendProductOptionSizeEvent(
                            referrerScreen = "Product Screen",
                            referrerScreenId = className,
                            productId = currentState.productDetail?.productMatrixCode.orEmpty(),
                            productName = currentState.productBaseData?.productName.orEmpty(),
                            selectedSize = selectSize,
                            categoryName = breadData?.getOrNull(0) ?: "",
                            subCategoryName = breadData?.getOrNull(1) ?: "",
                            subSubCategoryName = breadData?.getOrNull(2) ?: ""
                        )
                        // No new length list exists for a product without lengths, so the previous
                        // value, null or empty, is stored back unchanged.
                        oldLength
                    } else {
                        // The new length list is the chosen size's sizes2, looked up in newSizes.
                        // Each entry is re-marked against the length that was selected in
                        // oldLength, so the visible length list follows the size.
                        newSizes?.productDetailSize?.find { it?.productVariantSubSize == selectSize }?.subLengths?.sizes2
                            ?.map {
                                it?.copy(
                                    isSelected = it.productVariantSubLenght == oldLength.firstOrNull { it?.isSelected == true }?.productVariantSubLenght
                                )
                            }
                    }

                // Sizes and lengths are written together with isLoading reset, before
                // productVariantIndex is worked out, so the lists are already updated when the
                // variant is resolved.
                setState {
                    copy(
                        sizes = newSizes,
                        length = newLength,
                        isLoading = false,
                    )
                }

                // This branch needs an empty, non-null length list, which means a product without
                // lengths. Here the chosen size alone identifies the variant, and its
                // productVariantMatrixIndex is used directly.
                if (oldLength != null && oldLength.isEmpty()) {
                    val selectedVariant =
                        newSizes?.productDetailSize?.find { it?.isSelected == true }?.productVariantMatrixIndex

                    setState {
                        copy(productVariantIndex = selectedVariant)
                    }

                    // The basket is only attempted when the selected size resolves to a matrix
                    // index. A size with no index leaves the variant unset and adds nothing.
                    if (selectedVariant != null) {
                        addProductBasket()
                    }
                } else {
                    // index is the name of the selected length in the new list, and it is stored
                    // as selectedSubLength. It is null when the user has not picked a length yet.
                    val index = newLength?.find { it?.isSelected == true }?.productVariantSubLenght

                    // The variant comes from two selections: the selected size, then the selected
                    // entry in its sizes2. Example: size M with length 32 gives the matrix index
                    // of M/32, and null if either selection is missing.
                    val selectedVariant =
                        newSizes?.productDetailSize?.find { it?.isSelected == true }?.subLengths?.sizes2?.find { it?.isSelected == true }?.productVariantMatrixIndex

                    setState {
                        copy(
                            productVariantIndex = selectedVariant,
                            selectedSubLength = index,
                        )
                    }

                    // A size picked without a length cannot form a variant, so the length bottom
                    // sheet is opened for the next choice. Unlike the no-length case, this branch
                    // never adds to the basket itself; that happens after SelectLength.
                    if (index == null) {
                        showLengthBottomSheet()
                    }
                }
            }

            is ProductDetailEvent.SelectLength -> {
                // The length branch assumes a size is already selected. selectedSize is the entry
                // marked selected, and it may be null.
                val selectedLength = event.length
                val oldSizes = currentState.sizes
                val selectedSize = oldSizes?.productDetailSize?.find { it?.isSelected == true }

                // updateSubLengthsWithSelectedLength gets the selected size and the new length
                // name for every size entry. The resulting list is passed positionally to copy, so
                // it must stay the first constructor parameter of the sizes type. Because the let
                // is not null-safe, a null list still reaches copy as null.
                val newSizes = oldSizes?.productDetailSize?.map { size ->
                    size?.updateSubLengthsWithSelectedLength(selectedSize, selectedLength)
                }.let { currentState.sizes?.copy(it) }

                // The top-level length list is re-marked by name, keeping it in step with the
                // sub-lengths inside the sizes.
                val newLengths =
                    currentState.length?.map { it?.copy(isSelected = it.productVariantSubLenght == selectedLength) }

                // The variant is looked up in the rebuilt newSizes, not in currentState, because
                // the new selection has not been stored yet.
                val selectedVariant =
                    newSizes?.productDetailSize?.find { it?.isSelected == true }?.subLengths?.sizes2?.find { it?.isSelected == true }
                        ?.productVariantMatrixIndex

                // Along with the selection, the popup anchor (offset, size and type) from the
                // event is stored and the length sheet is hidden. sideSheetsCloseTime records the
                // close moment in epoch milliseconds.
                setState {
                    copy(
                        sizes = newSizes,
                        length = newLengths,
                        productVariantIndex = selectedVariant,
                        selectedItemOffset = event.selectedItemOffset,
                        selectedItemSize = event.selectedItemSize,
                        sideSheetsCloseTime = System.currentTimeMillis(),
                        popupType = event.popupType,
                        isLengthBottomSheetVisible = false,
                    )
                }

                // A complete size and length choice resolving to a matrix index goes straight to
                // the basket. Otherwise the selection is only shown.
                if (selectedVariant != null) {
                    addProductBasket()
                }

                // The length event is sent after the state update. It reports the size by
                // productVariantSubSize, or "" when no size is selected, and uses the same
                // three-level breadcrumb split as the size event.
                val breadData = currentState.productBaseData?.breadCrumb?.split("/")

                val stackTraceElement =
                    Thread.currentThread().stackTrace.first { it.fileName?.endsWith(".kt") == true }
                val className = stackTraceElement.fileName?.removeSuffix(".kt") ?: "Unknown"
                Timber.d("ClassNameLog:: className: $className")
                amplitudeService.sendProductOptionLengthEvent(
                    referrerScreen = "Product Screen",
                    referrerScreenId = className,
                    productId = currentState.productDetail?.productMatrixCode.orEmpty(),
                    productName = currentState.productBaseData?.productName.orEmpty(),
                    selectedSize = selectedSize?.productVariantSubSize.orEmpty(),
                    selectedLength = selectedLength,
                    categoryName = breadData?.getOrNull(0) ?: "",
                    subCategoryName = breadData?.getOrNull(1) ?: "",
                    subSubCategoryName = breadData?.getOrNull(2) ?: ""
                )
            }

            is ProductDetailEvent.OpenGallery -> {
                // The zoom event is sent only when the pdpVerticalVariant flag is set. It uses
                // productId rather than the matrix code, and the tapped index as a string, for
                // example "2" for the third image.
                if (currentState.pdpVerticalVariant) {
                    amplitudeService.sendProductImageZoomEvent(
                        referrerScreen = event.screenName,
                        referrerScreenId = event.screenClass,
                        productId = currentState.productDetail?.productId ?: "",
                        image = event.index.toString()
                    )
                }
                // initialPosition is stored before ChangeGalleryType is emitted, so the gallery
                // opens at the tapped image.
                setState {
                    copy(
                        initialPosition = event.index,
                    )
                }
                setEvent(ProductDetailEvent.ChangeGalleryType)
            }

            is ProductDetailEvent.OpenQuickAddToBasket -> {
                // A null media list counts as empty through orEmpty. Either way the quick-add
                // dialog is not opened.
                val imageSize = event.argument?.productDetailMedia.orEmpty().size
                if (imageSize == 0) {
                    return
                }

                // The dialog carries its own referrer, naming the product screen as both screen
                // and sub-screen together with the listing id and name from state.
                setState {
                    copy(
                        dialog = ProductDetailDialogState.QuickAddToBasket(
                            event.selectedProductId,
                            event.argument,
                            referrerModel = ReferrerModel(
                                referrerScreen = "Product Screen",
                                referrerSubScreen = "Product Screen",
                                listingId = currentState.listingId,
                                listingName = currentState.referrerItemListName
                            )
                        )
                    )
                }
            }

            is ProductDetailEvent.LikePressed -> {
                handleFavorite()
            }

            is ProductDetailEvent.NotifyWhenArrives -> {
                // onSendNotifyClicked runs first. The rest of this branch only builds and sends
                // the analytics event.
                onSendNotifyClicked()

                val breadData = currentState.productBaseData?.breadCrumb?.split("/")

                // The size reported here is productVariantSizeName, the display name, not the
                // productVariantSubSize the selection events use. Either value falls back to "".
                val selectedSize =
                    currentState.sizes?.productDetailSize?.find { it?.isSelected == true }?.productVariantSizeName.orEmpty()

                val selectedLength =
                    currentState.length?.find { it?.isSelected == true }?.productVariantSubLenght.orEmpty()

                // Joining the split breadcrumb with "/" gives back the original string, so
                // category is the whole breadcrumb, or "" when there is none.
                val category = breadData?.joinToString(separator = "/").orEmpty()

                val price = FinalPriceCalculator.finalPrice(
                    price = currentState.description?.price,
                    discountedPrice = currentState.description?.discountedPrice,
                    productVariantCampaignDiscountedPriceInclTax = currentState.description?.productVariantCampaignDiscountedPriceInclTax?.toDoubleOrNull()
                ).safeGet()

                val stackTraceElement =
                    Thread.currentThread()
                        .stackTrace
                        .first { it.fileName?.endsWith(".kt") == true }
                val className = stackTraceElement.fileName?.removeSuffix(".kt") ?: "Unknown"
                Timber.d("ClassNameLog:: className: $className")

                amplitudeService.sendNotifyMeClickEvent(
                    referrerScreen = "Product Screen",
                    referrerScreenId = className,
                    productId = currentState.productDetail?.productMatrixCode ?: "",
                    productName = currentState.productBaseData?.productName ?: "",
                    category = category,
                    subCategory = "Product Screen - ${currentState.productBaseData?.productName.orEmpty()}",
                    size = selectedSize,
                    length = selectedLength,
                    price = price,
                    quantity = 1,
                )
            }

            is ProductDetailEvent.NotifyWhenArrivesWithParams -> {
                // An open recommendation flow is closed first: its detail is cleared and both of
                // its bottom sheets are hidden. The variant id then comes from the event, not from
                // the main selection.
                if (currentState.recommendationDetail != null) {
                    setState {
                        copy(
                            recommendationDetail = null,
                            isRecommendationSizeBottomSheetVisible = false,
                            isRecommendationLengthBottomSheetVisible = false,
                        )
                    }
                }
                onSendNotifyClickedWithParams(event.productMatrixVariantId)

                val breadData = currentState.productBaseData?.breadCrumb?.split("/")

                val category = breadData?.joinToString(separator = "/").orEmpty()


                val price = FinalPriceCalculator.finalPrice(
                    price = currentState.description?.price,
                    discountedPrice = currentState.description?.discountedPrice,
                    productVariantCampaignDiscountedPriceInclTax = currentState.description?.productVariantCampaignDiscountedPriceInclTax?.toDoubleOrNull()
                ).safeGet()

                val stackTraceElement =
                    Thread.currentThread()
                        .stackTrace
                        .first { it.fileName?.endsWith(".kt") == true }
                val className = stackTraceElement.fileName?.removeSuffix(".kt") ?: "Unknown"
                Timber.d("ClassNameLog:: className: $className")

                // This event differs from the plain notify event in two ways: productId uses
                // productCode instead of productMatrixCode, and size and length come from the
                // event, each defaulting to "".
                amplitudeService.sendNotifyMeClickEvent(
                    referrerScreen = "Product Screen",
                    referrerScreenId = className,
                    productId = currentState.productDetail?.productCode ?: "",
                    productName = currentState.productBaseData?.productName ?: "",
                    category = category,
                    subCategory = "Product Screen - ${currentState.productBaseData?.productName.orEmpty()}",
                    size = event.sizeName.orEmpty(),
                    length = event.lengthName.orEmpty(),
                    price = price,
                    quantity = 1,
                )
            }

            is ProductDetailEvent.SuccessOnNotify -> {
                // A notify result clears productVariantIndex, so a later size or length pick has
                // to resolve a variant again. The message is shown through the SuccessOnNotify
                // dialog.
                setState {
                    copy(
                        productVariantIndex = null,
                        dialog = ProductDetailDialogState.SuccessOnNotify,
                        successMessage = event.message
                    )
                }
            }

            is ProductDetailEvent.ErrorOnNotify -> {
                setState {
                    copy(
                        productVariantIndex = null,
                        dialog = ProductDetailDialogState.ErrorOnNotify,
                        errorMessage = event.message
                    )
                }
            }

            is ProductDetailEvent.CloseDetailDialog -> {
                // Closing any dialog clears the variant, both messages and both buy dialogs.
                // isFavorite is recomputed by updateFavoriteState rather than kept.
                setState {
                    copy(
                        productVariantIndex = null,
                        successMessage = null,
                        errorMessage = null,
                        isFavorite = updateFavoriteState(),
                        isBuyCombineDialogOpen = false,
                        isBuySimilarDialogOpen = false,
                        dialog = ProductDetailDialogState.None
                    )
                }
            }

            is ProductDetailEvent.OnQuickAddToBasketClick -> {
                // Scene name, offset and carousel position are stored before the fetch, so they
                // are already in state when fetchProductDetailQuick runs.
                setState {
                    copy(
                        sceneName = event.sceneName,
                        offset = event.offset,
                        carouselPosition = event.carouselPosition
                    )
                }
                fetchProductDetailQuick(event.productId, event.referrerModel)
            }

            is ProductDetailEvent.OpenBuySimilarDialog -> {
                setState {
                    copy(
                        isBuySimilarDialogOpen = true
                    )
                }
            }

            is ProductDetailEvent.OpenBuyCombineDialog -> {
                setState {
                    copy(
                        isBuyCombineDialogOpen = true
                    )
                }
            }

            is ProductDetailEvent.NavigateBasket -> {
                // Opening the basket is a tab change to the shopping cart screen, not a pushed
                // screen.
                setEvent(ProductDetailEvent.ChangeTab(NavSources.NavShoppingCartScreen))
            }

            // This event needs no bitmap handling here and ends in the same cart tab change as
            // NavigateBasket.
            ProductDetailEvent.SetLoadedBase64BitmapThenNavigate -> {
                setEvent(ProductDetailEvent.ChangeTab(NavSources.NavShoppingCartScreen))
            }

            is ProductDetailEvent.ShowSuccessQuickAddToBasket -> {

                // After a quick add, every size and length is cleared of selection and flagged
                // isAddedToBasket. Lengths also get isLoading reset.
                val selectedSize = currentState.sizes

                val updatedSelectedSize = selectedSize?.productDetailSize?.map {
                    it?.copy(isSelected = false, isAddedToBasket = true)
                }

                val updatedLength = currentState.length?.map {
                    it?.copy(isSelected = false, isAddedToBasket = true, isLoading = false)
                }

                setState {
                    copy(
                        sizes = selectedSize?.copy(productDetailSize = updatedSelectedSize),
                        length = updatedLength
                    )
                }
            }

            is ProductDetailEvent.AddFavoriteClicked -> {
                addFavorite(event.productBanner)
            }

            is ProductDetailEvent.RemoveFavoriteClicked -> {
                removeFavorite(event.productBanner)
            }

            is ProductDetailEvent.SetBasketCount -> {
                // The stored count and the state count are each increased by one, for example 3 to
                // 4. A null count stays null in either place because plus is only applied through
                // ?..
                basketSharedPref.basketItemCount =
                    basketSharedPref.basketItemCount?.plus(1)
                setState {
                    copy(
                        basketItemCount = basketItemCount?.plus(1),
                    )
                }
            }

            is ProductDetailEvent.FavoriteStatusUpdated -> {
                // Favorite updates for other variants, such as recommendation items, are ignored.
                // Only an update whose productVariantIndex equals the current one changes
                // isFavorite.
                if (event.productVariantIndex == currentState.productVariantIndex) {
                    setState {
                        copy(isFavorite = event.isFavorite)
                    }
                }
            }

            // Clears the anchor offset, size and popup type that SelectLength stores, so no stale
            // popup position remains.
            ProductDetailEvent.ResetPopup -> {
                setState {
                    copy(
                        selectedItemOffset = null,
                        selectedItemSize = null,
                        popupType = null
                    )
                }
            }

            is ProductDetailEvent.HandleDeeplink -> {
                handleDeeplink(event.deeplink)
            }

            is ProductDetailEvent.SendRecommendationsViewItemListOneEvent -> {
                // Firebase and Amplitude receive the same fourteen values in the same order.
                firebaseService.sendRecommendationsViewItemListOneEvent(
                    event.screenName, event.screenClass, event.itemId, event.itemName,
                    event.itemBrand, event.itemIndex, event.itemCategory1, event.itemCategory2,
                    event.itemCategory3, event.itemVariant, event.itemPrice, event.itemListName,
                    event.itemListId, event.currency
                )
                amplitudeService.sendRecommendationsViewItemListOneEvent(
                    event.screenName, event.screenClass, event.itemId, event.itemName,
                    event.itemBrand, event.itemIndex, event.itemCategory1, event.itemCategory2,
                    event.itemCategory3, event.itemVariant, event.itemPrice, event.itemListName,
                    event.itemListId, event.currency
                )
            }

            is ProductDetailEvent.SendRecommendationsSelectItemEvent -> {
                firebaseService.sendRecommendationsSelectItemEvent(
                    event.screenName, event.screenClass, event.itemId1, event.itemName1,
                    event.itemBrand1, event.itemIndex1, event.itemCategory1, event.itemCategory2,
                    event.itemCategory3, event.itemVariant1, event.itemPrice1, event.itemListName,
                    event.itemListId, event.currency
                )
                // Like the view event, the select event is mirrored to both services with
                // identical positional arguments.
                amplitudeService.sendRecommendationsSelectItemEvent(
                    event.screenName, event.screenClass, event.itemId1, event.itemName1,
                    event.itemBrand1, event.itemIndex1, event.itemCategory1, event.itemCategory2,
                    event.itemCategory3, event.itemVariant1, event.itemPrice1, event.itemListName,
                    event.itemListId, event.currency
                )
            }

            is ProductDetailEvent.BadgeClickEvent -> {
                sendBadgeClickAnalytics(event.badgeInfo, event.screenClass)
            }

            is ProductDetailEvent.SelectRecommendationItem -> {
                insiderService.selectRecommendationItem(
                    event.productID,
                    event.productName,
                    event.taxonomy,
                    event.imageURL,
                    event.price,
                    event.currency,
                    event.finalPrice,
                    event.productVariantColorName,
                    event.discountedPrice,
                    event.campaignPrice,
                    event.recommendationId
                )
            }

            // region deep analytics
            is ProductDetailEvent.SendSizeGuideButtonClick -> {
                firebaseService.sendSizeGuideButtonClick(
                    screenName = event.screenName,
                    screenClass = event.screenClass,
                    itemId = event.productId
                )
            }

            is ProductDetailEvent.SendBuyCombineButtonClick -> {
                firebaseService.sendBuyCombineButtonClick(
                    screenName = event.screenName,
                    screenClass = event.screenClass,
                )
            }

            is ProductDetailEvent.SendSimilarButtonClick -> {
                firebaseService.sendSimilarButtonClick(
                    screenName = event.screenName,
                    screenClass = event.screenClass,
                )
            }

            is ProductDetailEvent.SendProductInfoEvent -> {
                // The product name is passed as screenClass for this event.
                firebaseService.sendProductInfoEvent(
                    screenName = event.screenName,
                    screenClass = event.productName,
                )
            }

            is ProductDetailEvent.SendCommentTrackingEvent -> {
                // The comment count travels in the selected2 parameter and the product name in
                // itemInfo.
                firebaseService.sendCommentTrackingEvent(
                    screenName = event.screenName,
                    screenClass = event.screenClass,
                    selected2 = event.commentsCount,
                    itemInfo = event.productName
                )
            }

            is ProductDetailEvent.SendSimilarButtonShow -> {
                firebaseService.sendSimilarButtonClick(
                    screenName = event.screenName,
                    screenClass = event.screenClass,
                )
            }

            is ProductDetailEvent.SendBuyCombineButtonShow -> {
                firebaseService.sendSimilarButtonClick(
                    screenName = event.screenName,
                    screenClass = event.screenClass,
                )
            }

            // endregion

            is ProductDetailEvent.ToggleModuleAccordion -> {
                toggleModuleAccordion(itemIndex = event.itemIndex)
            }

            is ProductDetailEvent.ToggleSizeChartAccordion -> {
                toggleSizeChartAccordion()
            }

            is ProductDetailEvent.ToggleProductInfoAccordion -> {
                toggleProductInfoAccordion()
            }

            is ProductDetailEvent.ToggleProductReviewAccordion -> {
                toggleProductReviewAccordion()
            }

            is ProductDetailEvent.ShowSizeBottomSheet -> {
                showSizeBottomSheet()
            }

            is ProductDetailEvent.HideSizeBottomSheet -> {
                hideSizeBottomSheet()
            }

            is ProductDetailEvent.ShowLengthBottomSheet -> {
                showLengthBottomSheet()
            }

            is ProductDetailEvent.HideLengthBottomSheet -> {
                hideLengthBottomSheet()
            }

            is ProductDetailEvent.ShowColorArea -> {
                triggerScrollToColorArea()
            }

            is ProductDetailEvent.OnColorAreaScrollCompleted -> {
                showColorAreaAfterScroll()
            }

            is ProductDetailEvent.OnRecommendationAddToBasket -> {
                fetchRecommendationProductDetail(
                    productVariantIndex = event.productVariantIndex,
                    recommendationType = event.recommendationType
                )
            }

            is ProductDetailEvent.OnRecommendationSelectSize -> {
                handleRecommendationSizeSelection(event.size)
            }

            is ProductDetailEvent.OnRecommendationSelectLength -> {
                handleRecommendationLengthSelection(event.length)
            }

            is ProductDetailEvent.StopPerformanceMonitoring -> {
                stopPerformanceMonitoring()
            }

            is ProductDetailEvent.SuccessCopyProductCode -> {
                // The copy event uses the same three-level breadcrumb split as the selection
                // events, with "" for missing levels. The success dialog follows.
                val breadData = currentState.productBaseData?.breadCrumb?.split("/")

                amplitudeService.sendItemIdCopyEvent(
                    productId = currentState.productDetail?.productMatrixCode.orEmpty(),
                    productName = currentState.productBaseData?.productName.orEmpty(),
                    PROP_ORIGIN_CATEGORY = breadData?.getOrNull(0) ?: "",
                    PROP_ORIGIN_SUBCATEGORY = breadData?.getOrNull(1) ?: "",
                    PROP_ORIGIN_SUBSUBCATEGORY = breadData?.getOrNull(2) ?: "",
                )
                setState {
                    copy(
                        dialog = ProductDetailDialogState.SuccessCopiedProductCode,
                        successMessage = event.message
                    )
                }
            }

            is ProductDetailEvent.ProductShared -> {
                // The screen id is found by the same first-Kotlin-frame lookup used by the other
                // Amplitude events.
                val stackTraceElement =
                    Thread.currentThread().stackTrace.first { it.fileName?.endsWith(".kt") == true }
                val className = stackTraceElement.fileName?.removeSuffix(".kt") ?: "Unknown"
                Timber.d("ClassNameLog:: className: $className")
                amplitudeService.sendProductSharedEvent(
                    "Product Screen",
                    className,
                    event.shareType
                )
            }

            ProductDetailEvent.CloseRecommendationBottomSheets -> {
                setState {
                    copy(
                        isRecommendationSizeBottomSheetVisible = false,
                        isRecommendationLengthBottomSheetVisible = false,
                    )
                }
            }

            is ProductDetailEvent.OnScreenshotDetected -> {
                onScreenshotDetected()
            }

            is ProductDetailEvent.DismissScreenshotShareOverlay -> {
                dismissScreenshotShareOverlay()
            }

            is ProductDetailEvent.OnScreenshotShareClicked -> {
                val stackTraceElement =
                    Thread.currentThread().stackTrace.first { it.fileName?.endsWith(".kt") == true }
                val className = stackTraceElement.fileName?.removeSuffix(".kt") ?: "Unknown"
                Timber.d("ClassNameLog:: className: $className")
                // The variant index in state, or "" when none is resolved, is sent as the product
                // id, with the listing name as sub-screen.
                amplitudeService.sendProductSharedClickEvent(
                    screenName = "Product Screen",
                    screenClass = className,
                    subScreenName = currentState.listingName.orEmpty(),
                    productId = currentState.productVariantIndex.orEmpty()
                )
            }

            is ProductDetailEvent.OpenVirtualTryOnDialog -> {
                setState { copy(dialog = ProductDetailDialogState.VirtualTryOnConsent) }
            }

            is ProductDetailEvent.AcceptVirtualTryOnConsent -> {
                // Consent is persisted before the cookie event and the state change.
                // virtualTryOnConsent = true lets the next VirtualTryOnButtonClicked go straight
                // to the try-on screen.
                settingSharedPref.setVirtualTryOnConsent(true)
                sendVirtualTryOnCookieEvent()
                setState {
                    copy(
                        dialog = ProductDetailDialogState.None,
                        virtualTryOnConsent = true
                    )
                }
            }

            is ProductDetailEvent.VirtualTryOnClick -> sendVirtualTryOnClickEvent()

            is ProductDetailEvent.VirtualTryOnCookie -> sendVirtualTryOnCookieEvent()

            is ProductDetailEvent.NavigateToDfChat -> {
                // Login is required only when the access-token check, run through safeGetFalse,
                // does not report a non-empty token and no guest email is stored. A guest with an
                // email skips login.
                val needLogin =
                    (authManager.accessToken?.isNotEmpty()).safeGetFalse().not() &&
                            authManager.customerGuestEmail.isNullOrEmpty()
                if (needLogin) {
                    // The login screen is opened full screen by setting isFullScreen on the
                    // NavSources object before it is emitted.
                    setEvent(
                        ProductDetailEvent.NavigateNext(
                            NavSources.NavLoginRegisterScreenAnimated(0).apply { isFullScreen = true }
                        )
                    )
                } else {
                    // The chat url comes from dehaUrl, and the current vtol model is serialized to
                    // JSON and passed along with it.
                    val url = dehaUrl()
                    val vtol = currentState.vtol
                    // A SerializationException is logged with the model and its message, and the
                    // screen still opens with an empty vtolJson instead of failing.
                    val vtolJson = try {
                        Json.encodeToString(vtol)
                    } catch (e: SerializationException) {
                        TimberTagsEnum.Error.sendLog("encodeToString:model = $vtol ${e.message}")
                        ""
                    }
                    // The chat screen also receives the picture name of the first media item, or
                    // null when there are no media.
                    setEvent(
                        ProductDetailEvent.NavigateNext(
                            source = NavSources.NavOrderDfChatWebviewScreen(
                                url = url,
                                protocolString = "ProductDetailScreen",
                                vtolJson = vtolJson,
                                productPictureName = currentState.medias?.firstOrNull()?.productPictureName,
                            )
                        )
                    )
                }
            }

            is ProductDetailEvent.VirtualTryOnButtonClicked -> {
                // The same login check as the chat branch runs first. Of the two other outcomes,
                // stored consent opens the try-on screen and missing consent shows the consent
                // dialog, which AcceptVirtualTryOnConsent closes.
                val needLogin =
                    (authManager.accessToken?.isNotEmpty()).safeGetFalse().not() &&
                            authManager.customerGuestEmail.isNullOrEmpty()
                if (needLogin) {
                    setEvent(
                        ProductDetailEvent.NavigateNext(
                            NavSources.NavLoginRegisterScreenAnimated(0).apply { isFullScreen = true }
                        )
                    )
                } else if (currentState.virtualTryOnConsent) {
                    // Serialization failure is handled as in the chat branch: the error is logged
                    // and an empty JSON string is passed on.
                    val vtol = currentState.vtol
                    val vtolJson = try {
                        Json.encodeToString(vtol)
                    } catch (e: SerializationException) {
                        TimberTagsEnum.Error.sendLog("encodeToString:model = $vtol ${e.message}")
                        ""
                    }
                    setEvent(
                        ProductDetailEvent.NavigateNext(
                            source = NavSources.NavVirtualTryOnScreen(
                                vtolJson = vtolJson,
                                productImageUrl = currentState.medias?.firstOrNull()?.productPictureName,
                            )
                        )
                    )
                } else {
                    // Without consent the same dialog as OpenVirtualTryOnDialog is shown, and
                    // navigation waits for the user to accept.
                    setState {
                        copy(dialog = ProductDetailDialogState.VirtualTryOnConsent)
                    }
                }
            }

            else -> setEvent(event)
        }
    }

}
