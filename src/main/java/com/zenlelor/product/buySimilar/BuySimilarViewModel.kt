/*
 * Drives a screen that shows one product and a paged list of similar products, and handles that
 * screen's favorite, basket, stock-notify and analytics actions. fetchProductDetail loads the main
 * product first. Its detail supplies the picture name, variant id and long code that loadPageData
 * sends to getSysteSimilarProducts, so the similar list depends on it. All UI data lives in one
 * BuySimilarState that methods read through currentState and change with setState, and dialogs are
 * chosen by setting dialogState. onTriggerEvent is the single entry for UI events: it handles the
 * known ones here and forwards the rest with setEvent, which is also how favorite results and
 * navigation reach the screen. Favorite changes report the same item to several analytics services
 * from callbacks handed to favoriteRepository.
 */
package com.zenlelor.product.buySimilar

import androidx.lifecycle.viewModelScope
import com.zenlelor.analyser.FinalPriceCalculator
import com.zenlelor.analyser.adjust.AdjustService
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.analyser.kochava.KochavaService
import com.zenlelor.analyser.syte.SyteService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.base.calculateScreenProductListWidth
import com.zenlelor.common.tracking.TrackingHelper
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.localStorage.getFullImageUrl
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.model.favorite.toFavoriteItemUi
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.model.productlist.ProductListColorVariantsUi
import com.zenlelor.model.productlist.toFavoriteItemUi
import com.zenlelor.model.productlist.toUiModel
import com.zenlelor.model.toQuickModel
import com.zenlelor.model.toUiModel
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.commonproduct.repository.CommonProductRepository
import com.zenlelor.network.favorite.repository.FavoriteRepository
import com.zenlelor.network.product.repository.IProductRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Combines the product, quick-product and favorite repositories, the auth and settings stores, and
 * several analytics services behind the state, event and launch helpers of BaseViewModel.
 */
class BuySimilarViewModel @Inject constructor(
    private val productRepository: IProductRepository,
    private val commonProductRepository: CommonProductRepository,
    internal val favoriteRepository: FavoriteRepository,
    private val authManager: IAuthenticationSharedPref,
    internal val amplitudeService: AmplitudeService,
    internal val insiderService: InsiderService,
    internal val firebaseService: FirebaseService,
    internal val adjustService: AdjustService,
    internal val syteService: SyteService,
    private val trackingHelper: TrackingHelper,
    private val kochavaService: KochavaService,
    private val remoteConfig: IRemoteConfig,
    private val settingSharedPref: ISettingsSharedPref,
) : BaseViewModel<BuySimilarState, BuySimilarEvent>() {
    /**
     * Base URL for product detail slider images, built from the CDN path in global settings plus a
     * fixed 150 segment, so a cdnPath of P yields "https:P/150/". It is passed as contentUrl to
     * both the full and the quick detail mappers.
     */
    private val productImageSliderUrl =
        "https:" + (ContentManager.globalSettings?.cdnPath + "/150/")

    /**
     * Next page to request from the similar-products endpoint. It starts at 1 and is incremented
     * only after a page's result has been stored, so a page whose request throws is asked for
     * again on the next load.
     */
    private var currentPage = 1
    /**
     * Number of items asked for per page; falls back to 24 when global settings or their pageSize
     * are missing.
     */
    private val pageSize = (ContentManager.globalSettings?.pageSize) ?: 24
    /**
     * Base URL for similar-list images, sized by calculateScreenProductListWidth: a width of 300
     * with cdnPath P gives "https:P/300/". It is computed once, when the view model is
     * constructed.
     */
    private val productImageUrl =
        "https:" + (ContentManager.globalSettings?.cdnPath + "/" + calculateScreenProductListWidth() + "/")

    /**
     * Reads the guest-favorite switch from remote config for the stored language culture, using
     * "tr-TR" when no culture model is stored. handleFavorite and addFavorite check this flag
     * before adding a favorite.
     */
    init {
        setState {
            copy(
                guestFavoriteDisabled = remoteConfig.guestFavoriteDisabled(
                    settingSharedPref.getCultureModel()?.languageCulture ?: "tr-TR",
                )
            )
        }
    }

    /**
     * Loads the main product by its variant index, stores it together with its favorite flag, and
     * then starts the first similar-products page. isLoading is raised here and cleared both in
     * the request's own state update and in onFailure.
     */
    fun fetchProductDetail(productVariantIndex: String) {
        setState {
            copy(isLoading = true)
        }

        // The detail is mapped with the slider URL, the region's currency display name (empty when
        // unset) and isBuyNow set to true. A missing data body leaves productDetail null.
        launch(
            block = {
                val queryParams = hashMapOf("pvi" to productVariantIndex)

                val productDetail = productRepository.getProductDetail(queryParams).data?.toQuickModel(
                    baseImageUrl = productImageSliderUrl,
                    currencyName = ContentManager.regionsSettingModel?.currencyDisplayName ?: "",
                    isPriceVisible = true
                )

                setState {
                    // isLoading must already be false when loadPageData runs from onSuccess,
                    // because loadPageData returns at once while it is true. The favorite flag is
                    // read for the index passed in, because currentState does not hold the new
                    // productVariantIndex until this copy is applied.
                    copy(
                        isLoading = false,
                        productVariantIndex = productVariantIndex,
                        productDetail = productDetail,
                        isFavorite = updateFavoriteState(productVariantIndex)
                    )
                }
                loadPageData()
            },
            onError = {
                setState {
                    // On failure only the spinner is cleared: productDetail keeps its previous
                    // value and no similar products are requested.
                    copy(isLoading = false)
                }
            })
    }

    /**
     * Loads the lighter product detail used by the quick add-to-basket dialog for a product tapped
     * in the similar list. It is called from OnQuickAddToBasketClick after that event's
     * parentProductId, sceneName and offset have been stored.
     */
    private fun fetchProductDetailQuick(productID: String) {
        launch(
            block = {
                val productDetail = commonProductRepository.getProductDetailQuick(productID)
                    ?.toUiModel(productImageSliderUrl, ContentManager.regionsSettingModel?.currencyName ?: "")

                if (!productDetail?.productDetailMedia.isNullOrEmpty()) {
                    // The quick dialog opens only when the mapped detail has media. A null
                    // response or an empty media list leaves state unchanged, so no dialog
                    // appears.
                    setState {
                        copy(
                            selectedQuickToBasketId = productID,
                            argumentForQuickAdd = productDetail,
                            dialogState = BuySimilarDialogState.QuickAddToBasket(productID),
                        )
                    }
                }
            },
            onError = {
                setState {
                    // On failure only isLoading is cleared; quickProductDetail and dialogState
                    // keep their previous values.
                    copy(isLoading = false)
                }
            }
        )
    }

    /**
     * Requests the next page of similar products for the current productDetail and merges it into
     * productList. It runs after the main detail loads and again on each GetMoreData event.
     */
    private fun loadPageData() {
        // Prevents overlapping loads: while a page or the main detail is loading, further calls do
        // nothing.
        if (currentState.isLoading) return
        // Loads only while fewer items are shown than totalProductCount, or when totalProductCount
        // is 0.
        if (currentState.productList.size < currentState.totalProductCount || currentState.totalProductCount == 0) {
            setState {
                copy(isLoading = true)
            }
            // All three keys come from productDetail: the first picture's name, the variant id and
            // the long code. Each becomes an empty string when productDetail or that field is
            // missing.
            launch(
                block = {
                    val response = productRepository.getSysteSimilarProducts(
                        imageUrl = currentState.productDetail?.productDetailPictures?.firstOrNull()?.productPictureName.orEmpty(),
                        productVariantId = currentState.productDetail?.productVariantId.orEmpty(),
                        productLongCode = currentState.productDetail?.productLongCode.orEmpty(),
                        pageIndex = currentPage,
                        pageSize = pageSize
                    )
                    val productList = response?.banners?.map { it.toUiModel(productImageUrl) }
                    val newList = if (currentPage == 1) {
                        (productList ?: emptyList())
                    } else {
                        (currentState.productList + (productList ?: emptyList()))
                    }.map { banner ->
                        banner.copy(
                            newProductBadgeUrl = banner.newProductBadgeUrl?.getFullImageUrl()
                        )
                    }

                    setState {
                        // Page 1 replaces the list and later pages append to it, so 24 stored
                        // items plus a 24-item page 2 give 48. totalProductCount takes the
                        // response count. The count text fills "{0}" in the localized
                        // "catalog.productcount" template with the response count, for example 57.
                        copy(
                            isLoading = false,
                            productList = newList,
                            totalProductCount = response?.count ?: 0,
                            countText = localRemote("catalog.productcount").replace(
                                "{0}",
                                (response?.count).toString(),
                            )
                        )
                    }
                    currentPage++
                },
                onError = {
                    setState {
                        // A failed page leaves productList and currentPage unchanged, so the next
                        // GetMoreData asks for the same page.
                        copy(isLoading = false)
                    }
                }
            )
        }
    }

    /**
     * Adds the selected size's variant to the basket and shows the returned message in a success
     * dialog. With no size selected, an empty string is sent as the variant matrix index.
     */
    private fun addProductBasket() {
        launch(block = {
            val response = commonProductRepository.addProductBasket(
                currentState.selectedSize?.productVariantMatrixIndex
                    ?: ""
            )
            setState {
                // A null friendlyMessage shows as an empty message in the dialog.
                copy(
                    dialogState = BuySimilarDialogState.SuccessAddToBasket(
                        response.friendlyMessage ?: ""
                    )
                )
            }
        }, onError = {
            setState {
                // On failure only isLoading is cleared; no dialog is opened.
                copy(
                    isLoading = false
                )
            }
        })
    }

    /**
     * Every field starts from BuySimilarState's defaults; guestFavoriteDisabled is set later by
     * init.
     */
    override fun createInitialState(): BuySimilarState {
        return BuySimilarState()
    }

    /**
     * Single entry point for UI events. State-only events update BuySimilarState directly, action
     * events call the private methods, and analytics events go straight to the services. Any event
     * not listed falls through to setEvent so the screen can handle it, as NavigateNext does.
     */
    override fun onTriggerEvent(event: BuySimilarEvent) {
        when (event) {
            is BuySimilarEvent.AddProductToBasket -> {
                addProductBasket()
            }

            is BuySimilarEvent.LikePressed -> {
                // Toggles the main product's favorite. Items in the similar list use
                // AddFavoriteClicked and RemoveFavoriteClicked instead.
                handleFavorite()
            }

            is BuySimilarEvent.NotifyWhenArrives -> {
                // Guests get the stock-notify dialog; signed-in users are subscribed directly.
                onSendNotifyClicked()
            }

            is BuySimilarEvent.CloseDialog -> {
                // Any open dialog is dismissed by setting dialogState back to None.
                setState { copy(dialogState = BuySimilarDialogState.None) }
            }

            is BuySimilarEvent.SuccessOnNotify -> {
                // Notify results reported by the screen open the same success and error dialogs
                // that onSendNotifyClicked uses.
                setState {
                    copy(
                        dialogState = BuySimilarDialogState.SuccessNotify(event.message)
                    )
                }
            }

            is BuySimilarEvent.ErrorOnNotify -> {
                setState {
                    copy(
                        dialogState = BuySimilarDialogState.ErrorNotify(event.message)
                    )
                }
            }

            is BuySimilarEvent.SizeChanged -> {
                setState {
                    // Choosing a new size clears selectedLength, so no length picked for the
                    // previous size stays selected.
                    copy(selectedSize = event.size, selectedLengthSize = null)
                }
            }

            is BuySimilarEvent.LengthChanged -> {
                setState {
                    copy(selectedLengthSize = event.size)
                }
            }

            is BuySimilarEvent.GetMoreData -> {
                // Paging request from the list; loadPageData itself decides whether another page
                // may load.
                loadPageData()
            }

            is BuySimilarEvent.OpenColorVariantSheet -> {
                // Stores the given variants and opens the color sheet only when isColorVariant is
                // true.
                openColorVariantSheet(
                    event.isColorVariant,
                    event.selectedProductColorVariants.orEmpty()
                )
            }

            is BuySimilarEvent.OnQuickAddToBasketClick -> {
                // The tapped item's parentProductId, sceneName and offset are stored before the
                // quick detail request starts, so they are already in state when the quick dialog
                // opens.
                setState {
                    copy(
                        parentProductId = event.parentProductId,
                        sceneName = event.sceneName,
                        offset = event.offset
                    )
                }
                fetchProductDetailQuick(event.productId)
            }

            is BuySimilarEvent.ShowSuccessAddToBasket -> {
                setState {
                    copy(
                        dialogState = BuySimilarDialogState.SuccessAddToBasket(event.message)
                    )
                }
            }

            is BuySimilarEvent.RemoveFavoriteClicked -> {
                // List-item favorite changes refresh the isFavorite flags across productList
                // instead of the main product's isFavorite.
                removeFavorite(event.productBanner)
            }

            is BuySimilarEvent.AddFavoriteClicked -> {
                addFavorite(event.productBanner)
            }
            is BuySimilarEvent.SendViewItemListEvent ->{
                // Both services receive the same 23 values: two items' fields plus list name, list
                // id and currency. The calls run on an IO coroutine so the caller's thread is not
                // held, with firebaseService called before amplitudeService. The arguments are
                // positional, with itemListName after the first item and itemListId after the
                // second, and must match each service's parameter order.
                viewModelScope.launch(Dispatchers.IO) {

                    firebaseService.sendViewItemListEvent(
                        event.screenName,
                        event.screenClass,
                        event.itemId1,
                        event.itemName1,
                        event.itemBrand1,
                        event.itemIndex1,
                        event.itemCategory1_1,
                        event.itemCategory2_1,
                        event.itemCategory3_1,
                        event.itemVariant1,
                        event.itemPrice1,
                        event.itemListName,
                        event.itemId2,
                        event.itemName2,
                        event.itemBrand2,
                        event.itemIndex2,
                        event.itemCategory1_2,
                        event.itemCategory2_2,
                        event.itemCategory3_2,
                        event.itemVariant2,
                        event.itemPrice2,
                        event.itemListId,
                        event.currency
                    )

                    amplitudeService.sendViewItemListEvent(
                        event.screenName,
                        event.screenClass,
                        event.itemId1,
                        event.itemName1,
                        event.itemBrand1,
                        event.itemIndex1,
                        event.itemCategory1_1,
                        event.itemCategory2_1,
                        event.itemCategory3_1,
                        event.itemVariant1,
                        event.itemPrice1,
                        event.itemListName,
                        event.itemId2,
                        event.itemName2,
                        event.itemBrand2,
                        event.itemIndex2,
                        event.itemCategory1_2,
                        event.itemCategory2_2,
                        event.itemCategory3_2,
                        event.itemVariant2,
                        event.itemPrice2,
                        event.itemListId,
                        event.currency
                    )
                }
            }

            is BuySimilarEvent.SelectItemEvent -> {
                // Runs sendProductSelectEvent on an IO coroutine rather than on the caller's
                // thread.
                viewModelScope.launch(Dispatchers.IO) {
                    sendProductSelectEvent(
                        event.screenName,
                        event.screenClass,
                        event.itemId1,
                        event.itemName1,
                        event.itemBrand1,
                        event.itemIndex1,
                        event.itemCategory1,
                        event.itemCategory2,
                        event.itemCategory3,
                        event.itemVariant1,
                        event.itemPrice1,
                        event.itemListId,
                        event.itemListName,
                        event.currency
                    )
                }
            }

            is BuySimilarEvent.SendGoToCartClick -> {
                // Sent directly on the caller's thread, unlike the list and select events above.
                firebaseService.sendGoToCartClick(event.screenName, event.screenClass)
            }
            is BuySimilarEvent.SendSelectItemEvent -> {
                // firebaseService receives all the item fields, while kochavaService gets only the
                // id, price and currency. Both calls run on the caller's thread.
                firebaseService.sendSelectItemEvent(
                    event.screenName,
                    event.screenClass,
                    event.itemId1,
                    event.itemName1,
                    event.itemBrand1,
                    event.itemIndex1,
                    event.itemCategory1,
                    event.itemCategory2,
                    event.itemCategory3,
                    event.itemVariant1,
                    event.itemPrice1,
                    event.itemListId,
                    event.itemListName,
                    event.currency
                )
                kochavaService.sendSelectItemEvent(
                    productId = event.itemId1,
                    productPrice = event.itemPrice1,
                    currency = event.currency
                )
            }
            is BuySimilarEvent.SelectItemViewEventSyte -> {
                // Launched on viewModelScope's main dispatcher rather than IO, and only the SKU is
                // sent.
                viewModelScope.launch {
                    syteService.sendSelectItemViewEvent(event.item.productLongCode)
                }
            }
            else -> setEvent(event)
        }
    }

    /**
     * Reports a product selection to amplitudeService directly and to trackingHelper through
     * launch. It takes the 14 values of SelectItemEvent in the same order.
     */
    private fun sendProductSelectEvent(
        screenName: String, screenClass: String, itemId1: String, itemName1: String,
        itemBrand1: String, itemIndex1: String, itemCategory1: String, itemCategory2: String,
        itemCategory3: String, itemVariant1: String, itemPrice1: Double,
        itemListId: String, itemListName: String, currency: String
    ) {
        amplitudeService.sendSelectItemEvent(
            screenName, screenClass, itemId1, itemName1, itemBrand1, itemIndex1,
            itemCategory1, itemCategory2, itemCategory3, itemVariant1, itemPrice1,
            itemListId, itemListName, currency
        )

        // trackingHelper gets only the name, id, index and list name, and runs through launch with
        // no failure handler.
        launch(block = {
            trackingHelper.sendProductClickEvent(itemName1, itemId1, itemIndex1, itemListName)
        })
    }

    /**
     * Subscribes a signed-in user to a stock notification for the selected size, or opens the
     * stock-notify dialog for a guest. Whether a non-empty access token is stored decides which
     * path runs.
     */
    private fun onSendNotifyClicked() {
        // The token is read once to choose the branch; the email is read again inside the request.
        val token = authManager.getAuthModel()?.accessToken

        if (token.isNullOrEmpty()) {
            setState {
                copy(dialogState = BuySimilarDialogState.OnStockNotify)
            }
        } else {
            // The email comes from the stored auth model and is empty when absent.
            // optionSelectedValue is the variant index as an Int, or null when it is not numeric:
            // "123" gives 123 and "A1" gives null.
            launch(block = {
                val email = authManager.getAuthModel()?.email
                val response = favoriteRepository.addStockNotify(
                    type = "0EBD9148-645E-4EB0-98EB-996E6230CF50",
                    addToNotify = true,
                    guestEmail = email.orEmpty(),
                    productVariantMatrixId = currentState.selectedSize?.productVariantMatrixIndex.orEmpty(),
                    productVariantIndex = currentState.productVariantIndex?.toIntOrNull()
                )

                insiderService.tagArrivalNotificationEvent(currentState.productDetail?.productLongCode ?: "")

                setState {
                    // Success shows the returned message (empty when null), after the long code
                    // has been tagged with insiderService.
                    copy(isLoading = false, dialogState = BuySimilarDialogState.SuccessNotify(response.friendlyMessage ?: ""))
                }
            }, onError = {
                setState {
                    // On failure only isLoading is cleared, and no notify dialog opens.
                    copy(isLoading = false)
                }
            })

        }

    }

    /**
     * Opens or closes the color-variant sheet and stores the variants shown in it. When
     * isColorVariant is false the dialog closes, but colorVariants is still replaced.
     */
    private fun openColorVariantSheet(
        isColorVariant: Boolean,
        selectedProductColorVariants: List<ProductListColorVariantsUi>
    ) {
        setState {
            copy(
                dialogState = if (isColorVariant) BuySimilarDialogState.ColorVariant else BuySimilarDialogState.None,
                selectedProductColorVariants = selectedProductColorVariants
            )
        }
    }

    /**
     * Toggles the main product's favorite. When guest favorites are disabled and no access token
     * is stored, it opens the full-screen login/register screen instead. Otherwise it adds or
     * removes the current variant and, on success, reads isFavorite again from favoriteRepository
     * and emits FavoriteOperationSuccess with the variant index and the new flag.
     */
    private fun handleFavorite() {
        if (currentState.guestFavoriteDisabled) {
            if (authManager.getAccessToken().isNullOrEmpty()) {
                with(NavSources.NavLoginRegisterScreen(0)) {
                    isFullScreen(true)
                    // NavigateNext is not one of the handled cases, so onTriggerEvent forwards it
                    // through setEvent to the screen.
                    onTriggerEvent(BuySimilarEvent.NavigateNext(this))
                }
                // Returning here means no favorite request is made for a guest while guest
                // favorites are disabled.
                return
            }
        }
        // isFavorite sets the direction: false adds the current variant and true removes it.
        if (!currentState.isFavorite) {
            val favoriteItemUi = currentState.productDetail?.toFavoriteItemUi(
                getPriceWithCurrency = { it.getPriceWithCurrency() },
            ) ?: return
            // The add's analytics live in the firebaseEventSend callback handed to addFavorite.
            // The final price falls back to 0.0 when FinalPriceCalculator returns null, and
            // currency is the region's currency name, empty when unset. On success the flag is
            // read from the repository rather than flipped locally, so state follows what the
            // repository holds.
            launch(block = {
                favoriteRepository.addFavorite(
                    type = "363C076D-40AF-4D2E-95B6-01AE2684456C",
                    addToNotify = false,
                    guestEmail = null,
                    productVariantMatrixId = currentState.productVariantIndex.orEmpty(),
                    productVariantIndex = currentState.productVariantIndex?.toIntOrNull(),
                    favoriteItemUi = favoriteItemUi,
                    onSuccessSendEvent = {
                        val finalProductPrice = FinalPriceCalculator.finalPrice(
                            productPriceInclTax = favoriteItemUi.productPrice ?: 0.0,
                            productVariantDiscountedPriceInclTax = favoriteItemUi.productVariantDiscountedPrice ?: 0.0,
                            productVariantCampaignDiscountedPriceInclTax = favoriteItemUi.productVariantCampaignDiscountedPrice,
                        ) ?: 0.0
                        val currency = ContentManager.regionsSettingModel?.currencyName ?: ""
                        // screen class is the file name of the first Kotlin frame on the stack
                        val className = Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") == true }?.fileName?.removeSuffix(".kt") ?: "Unknown"
                        Timber.d("ClassNameLog:: className: $className")
                        firebaseService.sendProductAddToFavorite(
                            screenName = "Product Screen",
                            screenClass = className,
                            itemId = currentState.productDetail?.productLongCode ?: "",
                            itemName = currentState.productDetail?.productName ?: "",
                            itemBrand = favoriteItemUi.brandName ?: "",
                            itemCategory1 = favoriteItemUi.categoryLevel1 ?: "",
                            itemCategory2 = favoriteItemUi.categoryLevel2 ?: "",
                            itemCategory3 = favoriteItemUi.categoryLevel3 ?: "",
                            itemVariant = currentState.productDetail?.productName ?: "",
                            itemPrice = finalProductPrice,
                            itemListId = "Product Screen",
                            itemListName = "list_id",
                            currency = currency,
                        )

                        adjustService.sendAddToWishListEvent(
                            productId = currentState.productDetail?.productLongCode ?: "",
                            yandexProductId = currentState.productDetail?.productLongCode ?: "",
                            productPrice = finalProductPrice.toString(),
                            currency = currency
                        )

                        insiderService.tagItemAddedToWishlist(
                            productLongCode = currentState.productDetail?.productLongCode ?: "",
                            productName = currentState.productDetail?.productName ?: "",
                            breadCrumb = currentState.productDetail?.breadCrumb ?: "",
                            imageUrl = favoriteItemUi.productPictureUrl ?: "",
                            finalPrice = finalProductPrice,
                            currencyName = currency
                        )
                        val amplitudeClassName = Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") == true }?.fileName?.removeSuffix(".kt") ?: "Unknown"
                        Timber.d("ClassNameLog:: className: $amplitudeClassName")
                        amplitudeService.sendAddToWishlistEvent(
                            screenName = "Product Screen",
                            screenClass = amplitudeClassName,
                            itemId = currentState.productDetail?.productLongCode ?: "",
                            itemName = currentState.productDetail?.productName ?: "",
                            itemBrand = favoriteItemUi.brandName ?: "",
                            itemCategory1 = favoriteItemUi.categoryLevel1 ?: "",
                            itemCategory2 = favoriteItemUi.categoryLevel2 ?: "",
                            itemCategory3 = favoriteItemUi.categoryLevel3 ?: "",
                            itemVariant = currentState.productDetail?.productName ?: "",
                            itemPrice = finalProductPrice,
                            currency = currency,
                        )
                    }
                )
                val isFavorite = updateFavoriteState()
                setState { copy(isFavorite = isFavorite) }
                setEvent(
                    BuySimilarEvent.FavoriteOperationSuccess(
                        currentState.productVariantIndex ?: "",
                        isFavorite
                    )
                )
            })
        } else {
            // Removal first looks up the locally stored favorite item for the variant. When none
            // is found, the request ends with no removal and no state change. Otherwise the item's
            // favoriteId is used for removal and its stored fields feed the analytics.
            launch(
                block = {
                    val favoriteItem =
                        favoriteRepository.getLocalFavoriteItemByVariantIndex(
                            currentState.productVariantIndex.orEmpty()
                        )
                            ?: return@launch

                    val productId = favoriteItem.favoriteId.orEmpty()
                    val isRemovedFromFavorites = favoriteRepository.removeFavorite(
                        productId.orEmpty(),
                        currentState.productVariantIndex.orEmpty()
                    ) {
                        // The removal events take their price from the stored favorite item's
                        // prices, with 0.0 when the calculator returns null.
                        val finalProductPrice = FinalPriceCalculator.finalPrice(
                            favoriteItem.productPrice,
                            favoriteItem.productVariantDiscountedPrice ?: 0.0,
                            favoriteItem.productVariantCampaignDiscountedPrice
                        ) ?: 0.0
                        // screen class is the file name of the first Kotlin frame on the stack
                        val className = Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") == true }?.fileName?.removeSuffix(
                            ".kt",
                        ) ?: "Unknown"
                        Timber.d("ClassNameLog:: className: $className")
                        val currency = ContentManager.regionsSettingModel?.currencyName ?: ""
                        // Here itemVariant is the stored color name, while the add path sends
                        // productName as the variant.
                        amplitudeService.sendRemoveFromWishlistEvent(
                            screenName = "Product Screen",
                            screenClass = className,
                            itemId = favoriteItem.productLongCode ?: "",
                            itemName = favoriteItem.productName ?: "",
                            itemBrand = favoriteItem.brandName ?: "",
                            itemCategory1 = favoriteItem.categoryLevel1 ?: "",
                            itemCategory2 = favoriteItem.categoryLevel2 ?: "",
                            itemCategory3 = favoriteItem.categoryLevel3 ?: "",
                            itemVariant = favoriteItem.colorName ?: "",
                            itemPrice = finalProductPrice,
                            currency = currency,
                        )

                        // The breadcrumb is split on "/" into an array, so "Women/Tops" gives
                        // ["Women", "Tops"]. A null or blank breadcrumb becomes an array holding
                        // one empty string. The price is sent as the stored priceText, not the
                        // computed final price.
                        insiderService.tagItemRemovedFromWishlistEvent(
                            productID = favoriteItem.productLongCode ?: "",
                            productName = favoriteItem.productName ?: "",
                            taxonomy = favoriteItem.breadCrumb?.takeIf { it.isNotBlank() }?.split("/")?.toTypedArray()
                                ?: arrayOf(""),
                            imageUrl = favoriteItem.productPictureUrl ?: "",
                            price = favoriteItem.priceText ?: "",
                            currency = currency
                        )
                    }
                    if (isRemovedFromFavorites == true) {
                        // State and the success event change only when removeFavorite returns
                        // true; false or null leaves isFavorite as it was.
                        val isFavorite = updateFavoriteState()
                        setState { copy(isFavorite = isFavorite) }
                        setEvent(
                            BuySimilarEvent.FavoriteOperationSuccess(
                                currentState.productVariantIndex ?: "",
                                isFavorite
                            )
                        )
                    }
                })
        }
    }

    /**
     * Reads whether a variant is a favorite from favoriteRepository. With no argument it uses the
     * current state's variant index, read at call time. Callers must therefore set
     * productVariantIndex first or pass the index explicitly, as fetchProductDetail does.
     */
    private fun updateFavoriteState(
        productVariantIndex: String? = currentState.productVariantIndex ?: "",
    ): Boolean {
        return favoriteRepository.isFavorite(productVariantIndex.orEmpty())
    }

    /**
     * Adds a similar-list product to favorites, with the same guest-login redirect as
     * handleFavorite. On success it refreshes every banner's isFavorite from the local favorite
     * indexes.
     */
    private fun addFavorite(item: ProductBanner) {
        if (currentState.guestFavoriteDisabled) {
            if (authManager.getAccessToken().isNullOrEmpty()) {
                with(NavSources.NavLoginRegisterScreen(0)) {
                    isFullScreen(true)
                    onTriggerEvent(BuySimilarEvent.NavigateNext(this))
                }
                return
            }
        }
        // The favorite item is built from the banner, with its price text formatted by
        // getPriceWithCurrency. Its prices and fields, not productDetail's, feed the analytics
        // callback below.
        val favoriteItem = item.toFavoriteItemUi { it.getPriceWithCurrency() }
        // optionSelectedValue is the banner's variant index as an Int, or null when that index is
        // not numeric.
        launch(
            block = {
                favoriteRepository.addFavorite(
                    type = "363C076D-40AF-4D2E-95B6-01AE2684456C",
                    addToNotify = false,
                    guestEmail = null,
                    productVariantMatrixId = item.productVariantIndex,
                    productVariantIndex = item.productVariantIndex.toIntOrNull(),
                    favoriteItemUi = favoriteItem,
                    onSuccessSendEvent = {
                        val finalProductPrice = FinalPriceCalculator.finalPrice(
                            favoriteItem.productPrice,
                            favoriteItem.productVariantDiscountedPrice ?: 0.0,
                            favoriteItem.productVariantCampaignDiscountedPrice
                        ) ?: 0.0
                        val currency = ContentManager.regionsSettingModel?.currencyName ?: ""
                        // screen class is the file name of the first Kotlin frame on the stack
                        val className = Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") == true }?.fileName?.removeSuffix(".kt") ?: "Unknown"
                        Timber.d("ClassNameLog:: className: $className")
                        firebaseService.sendProductAddToFavorite(
                            screenName = "Product Screen",
                            screenClass = className,
                            itemId = favoriteItem.productLongCode ?: "",
                            itemName = favoriteItem.productName ?: "",
                            itemBrand = favoriteItem.brandName ?: "",
                            itemCategory1 = favoriteItem.categoryLevel1 ?: "",
                            itemCategory2 = favoriteItem.categoryLevel2 ?: "",
                            itemCategory3 = favoriteItem.categoryLevel3 ?: "",
                            itemVariant = favoriteItem.colorName ?: "",
                            itemPrice = finalProductPrice,
                            itemListId = "Product Screen",
                            itemListName = "list_id",
                            currency = currency,
                        )

                        adjustService.sendAddToWishListEvent(
                            productId = favoriteItem.productLongCode ?: "",
                            yandexProductId = favoriteItem.productLongCode ?: "",
                            productPrice = finalProductPrice.toString(),
                            currency = currency
                        )

                        insiderService.tagItemAddedToWishlist(
                            productLongCode = favoriteItem.productLongCode ?: "",
                            productName = favoriteItem.productName ?: "",
                            breadCrumb = favoriteItem.breadCrumb ?: "",
                            imageUrl = favoriteItem.productPictureUrl ?: "",
                            finalPrice = finalProductPrice,
                            currencyName = currency
                        )
                        val amplitudeClassName = Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") == true }?.fileName?.removeSuffix(".kt") ?: "Unknown"
                        Timber.d("ClassNameLog:: className: $amplitudeClassName")
                        amplitudeService.sendAddToWishlistEvent(
                            screenName = "Product Screen",
                            screenClass = amplitudeClassName,
                            itemId = favoriteItem.productLongCode ?: "",
                            itemName = favoriteItem.productName ?: "",
                            itemBrand = favoriteItem.brandName ?: "",
                            itemCategory1 = favoriteItem.categoryLevel1 ?: "",
                            itemCategory2 = favoriteItem.categoryLevel2 ?: "",
                            itemCategory3 = favoriteItem.categoryLevel3 ?: "",
                            itemVariant = favoriteItem.colorName ?: "",
                            itemPrice = finalProductPrice,
                            currency = currency,
                        )

                    }
                )
                val updatedList = updateFavoriteStates(currentState.productList)
                setState { copy(productList = updatedList) }
            })
    }

    /**
     * Returns a copy of the list with each banner's isFavorite set from the locally stored
     * favorite variant indexes: stored {"A", "C"} with banners A and B gives true and false. The
     * index list is read once per call.
     */
    private fun updateFavoriteStates(productList: List<ProductBanner>): List<ProductBanner> {
        val favoriteList = favoriteRepository.getLocalFavoriteVariantIndexes()

        return productList.map { productBanner ->
            productBanner.copy(isFavorite = favoriteList.contains(productBanner.productVariantIndex))
        }
    }

    /**
     * Removes a similar-list product from favorites. Unlike addFavorite, it has no guest-login
     * check. A missing local favorite item ends the request with no change, and the list flags are
     * refreshed only when removal returns true.
     */
    private fun removeFavorite(item: ProductBanner) {
        launch(
            block = {
                val favoriteItem = favoriteRepository.getLocalFavoriteItemByVariantIndex(
                    item.productVariantIndex
                ) ?: return@launch

                val productId = favoriteItem.favoriteId
                val isRemovedFromFavorites = favoriteRepository.removeFavorite(
                    productId.orEmpty(),
                    item.productVariantIndex
                ) {
                    // The analytics in this callback use the stored favorite item's prices, not
                    // the banner's, with 0.0 when the calculator returns null.
                    val finalProductPrice = FinalPriceCalculator.finalPrice(
                        favoriteItem.productPrice,
                        favoriteItem.productVariantDiscountedPrice ?: 0.0,
                        favoriteItem.productVariantCampaignDiscountedPrice
                    ) ?: 0.0
                    // screen class is the file name of the first Kotlin frame on the stack
                    val className = Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") == true }?.fileName?.removeSuffix(".kt") ?: "Unknown"
                    Timber.d("ClassNameLog:: className: $className")
                    val currencyName = ContentManager.regionsSettingModel?.currencyName ?: ""
                    // Sends the same removal payload as handleFavorite's removal path, built from
                    // the stored favorite item.
                    amplitudeService.sendRemoveFromWishlistEvent(
                        screenName = "Product Screen",
                        screenClass = className,
                        itemId = favoriteItem.productLongCode ?: "",
                        itemName = favoriteItem.productName ?: "",
                        itemBrand = favoriteItem.brandName ?: "",
                        itemCategory1 = favoriteItem.categoryLevel1 ?: "",
                        itemCategory2 = favoriteItem.categoryLevel2 ?: "",
                        itemCategory3 = favoriteItem.categoryLevel3 ?: "",
                        itemVariant = favoriteItem.colorName ?: "",
                        itemPrice = finalProductPrice,
                        currency = currencyName,
                    )

                    insiderService.tagItemRemovedFromWishlistEvent(
                        productID = favoriteItem.productLongCode ?: "",
                        productName = favoriteItem.productName ?: "",
                        taxonomy = favoriteItem.breadCrumb?.takeIf { it.isNotBlank() }?.split("/")?.toTypedArray()
                            ?: arrayOf(""),
                        imageUrl = favoriteItem.productPictureUrl ?: "",
                        price = favoriteItem.priceText ?: "",
                        currency = currencyName
                    )
                }
                if (isRemovedFromFavorites == true) {
                    // All banners are recomputed from the stored favorite indexes, so the removed
                    // item's flag follows the repository rather than a local toggle.
                    val updatedList = updateFavoriteStates(currentState.productList)
                    setState { copy(productList = updatedList) }
                }
            }
        )
    }
}
