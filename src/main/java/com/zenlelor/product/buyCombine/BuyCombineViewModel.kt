/*
 * Drives a combine-and-buy screen: it loads the campaign products linked to one product variant,
 * shows quick detail for the selected one, pages through similar products, and handles basket,
 * favorite and stock-notify actions. Control runs as a chain: setInitialSyteParams stores search
 * inputs and remote flags, getCombineProductList fills the combine list and hands off to
 * fetchProductDetail, and its finish step calls loadPageData when the similar-products flag is on.
 * Every result goes into one immutable state that each step replaces through setState with copy,
 * and isLoading also serves as the guard that keeps loadPageData from overlapping itself. UI input
 * arrives through onTriggerEvent, which either acts on an event or forwards it unchanged with
 * setEvent, and most user actions also send the same product data to several analytics services.
 */
package com.zenlelor.product.buyCombine

import com.zenlelor.analyser.FinalPriceCalculator
import com.zenlelor.analyser.adjust.AdjustService
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.capi.CapiService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.analyser.kochava.KochavaService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.base.calculateScreenProductListWidth
import com.zenlelor.common.tracking.TrackingHelper
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGet1Digit
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.getFullImageUrl
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.model.favorite.toFavoriteItemUi
import com.zenlelor.model.mergeWithListData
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
import com.zenlelor.product.buyCombine.model.toMergeableQuickProduct
import com.zenlelor.product.buyCombine.model.toUiModel
import com.zenlelor.util.DeviceUtil
import javax.inject.Inject
import timber.log.Timber

/**
 * Receives through constructor injection the product, common product and favorite repositories,
 * auth and settings storage, remote config, device info and the analytics services; the ones
 * marked internal can be reached from other code in the same module.
 */
class BuyCombineViewModel @Inject constructor(
    private val productRepository: IProductRepository,
    internal val favoriteRepository: FavoriteRepository,
    private val commonProductRepository: CommonProductRepository,
    private val authManager: IAuthenticationSharedPref,
    private val remoteConfig: IRemoteConfig,
    private val settingSharedPref: ISettingsSharedPref,
    internal val amplitudeService: AmplitudeService,
    internal val insiderService: InsiderService,
    private val deviceUtil: DeviceUtil,
    internal val firebaseService: FirebaseService,
    internal val adjustService: AdjustService,
    private val capiService: CapiService,
    private val trackingHelper: TrackingHelper,
    private val kochavaService: KochavaService
) : BaseViewModel<BuyCombineState, BuyCombineEvent>() {

    /**
     * Image, long code and variant id captured by setInitialSyteParams; loadPageData uses them
     * instead of live state while the first combine product is selected, and falls back to empty
     * strings if they were never set.
     */
    private var initialSyteParams: InitialSyteParams? = null

    /**
     * Image base for the combine list and quick detail: the CDN path with a fixed 150 size
     * segment, built once when the view model is created, so later changes to the global settings
     * are not picked up.
     */
    private val productImageSliderUrl = "https:" + ContentManager.globalSettings?.cdnPath + "/150/"
    /**
     * Next similar-products page to request; 1 means the response replaces the list, and higher
     * values append to it. Only loadPageData advances it, and ChangeSelectedCombineProduct resets
     * it.
     */
    private var currentPage: Int = 1
    /**
     * Advanced by ChangeSelectedCombineProduct; a similar-products response started under an
     * older value is dropped.
     */
    private var selectionGeneration: Int = 0
    /**
     * Page size for the similar-products request, 24 when no global settings are loaded.
     */
    private val pageSize: Int = ContentManager.globalSettings?.pageSize ?: 24
    /**
     * Image base for similar-product banners, sized by calculateScreenProductListWidth rather than
     * by the fixed 150 used for the combine list.
     */
    private val productImageUrl =
        "https:" + ContentManager.globalSettings?.cdnPath + "/" + calculateScreenProductListWidth() + "/"

    /**
     * Must run before loadPageData searches for the initially shown product, because those inputs
     * are read only from initialSyteParams. It also reads both remote flags for the stored
     * language culture, using tr-TR when no culture model is stored; the similar-products flag
     * decides whether fetchProductDetail goes on to load similar products.
     */
    fun setInitialSyteParams(
        imageUrl: String,
        productLongCode: String,
        productVariantId: String
    ) {
        initialSyteParams = InitialSyteParams(
            imageUrl = imageUrl,
            productLongCode = productLongCode,
            productVariantId = productVariantId
        )
        setState {
            copy(
                sceneName = sceneName,
                parentProductLongCode = productLongCode,
                syteCombineSimilarProductsEnabledRemoteConfig = remoteConfig.isSyteCombineSimilarProductsEnabled(
                    settingSharedPref.getCultureModel()?.languageCulture ?: "tr-TR"
                ),
                guestFavoriteDisabled = remoteConfig.guestFavoriteDisabled(
                    settingSharedPref.getCultureModel()?.languageCulture ?: "tr-TR"
                )
            )
        }
    }

    /**
     * Entry point for the combine list: it fetches the campaigns for the given variant, maps each
     * one to a UI model and preselects the first. The count text is the catalog.productcount
     * string with {0} replaced by the list size, so three campaigns put 3 in its place. A null
     * response leaves an empty list and no selection.
     */
    fun getCombineProductList(productVariantIndex: String) {
        setState {
            copy(isLoading = true)
        }
        // The onFinally block uses the requested productVariantIndex, so the detail is fetched
        // for it even after a failed fetch.
        launch(
            block = {
                val list = productRepository.getCampaignsForProduct(productVariantIndex)?.map {
                    // Combine items use the 150-sized slider base, not the screen-width base.
                    it.toUiModel(productImageSliderUrl)
                }

                setState {
                    copy(
                        isLoading = false,
                        productVariantIndex = productVariantIndex,
                        combineProductList = list ?: emptyList(),
                        selectedCombineProduct = list?.firstOrNull(),
                        headerCountText = localRemote(
                            "catalog.productcount"
                        ).replace("{0}", list?.size.safeGet().toString())
                    )
                }
            },
            onError = {
                setState {
                    // On failure only the spinner is cleared; the previous list and selection
                    // stay.
                    copy(isLoading = false)
                }
            },
            onCompleted = {
                fetchProductDetail(productVariantIndex)
            }
        )
    }

    /**
     * Builds the detail for the chosen variant from two sources: the matching combine-list entry,
     * converted to a quick product, and a fresh quick-detail request. If both exist, the list data
     * is merged into the fetched detail; if only one exists it is used alone; if neither does,
     * productDetail becomes null. The favorite flag is read again for the same index. When the
     * similar-products flag is true, the finish step calls loadPageData, which proceeds only if
     * isLoading has been cleared by then.
     */
    private fun fetchProductDetail(productVariantIndex: String) {
        setState {
            copy(isLoading = true)
        }
        launch(
            block = {
                val data =
                    currentState.combineProductList.find { it.productVariantIndex.toString() == productVariantIndex }
                val productQuickAdd = data?.toMergeableQuickProduct(
                    currencyName = ContentManager.regionsSettingModel?.currencyDisplayName
                        ?: ""
                )
                val productDetailQuick =
                    commonProductRepository.getProductDetailQuick(productVariantIndex)
                        ?.toQuickModel(
                            baseImageUrl = productImageSliderUrl,
                            currencyName = ContentManager.regionsSettingModel?.currencyDisplayName
                                ?: "",
                            isPriceVisible = true,
                        )

                val mergedModel =
                    (if (productDetailQuick != null && productQuickAdd != null) {
                        // Both present: the fetched detail is the base and the list entry's data
                        // is merged into it.
                        productDetailQuick.mergeWithListData(productQuickAdd)
                    } else {
                        // One or none present: whichever is non-null is used, or null when both
                        // are null.
                        productDetailQuick ?: productQuickAdd
                    })

                setState {
                    // productVariantIndex is written here, so the index in state follows the last
                    // fetched detail; onSendNotifyClicked and handleFavorite read it later.
                    copy(
                        isLoading = false,
                        productDetail = mergedModel,
                        productVariantIndex = productVariantIndex,
                        isFavorite = updateFavoriteState(productVariantIndex)
                    )
                }
            },
            onError = {
                setState {
                    // Failure leaves the previous productDetail and favorite flag in place.
                    copy(isLoading = false)
                }
            },
            onCompleted = {
                if (currentState.syteCombineSimilarProductsEnabledRemoteConfig == true) {
                    // Similar products load only after the detail step, because for a non-initial
                    // selection loadPageData takes the long code from productDetail.
                    loadPageData()
                }
            }
        )
    }

    /**
     * Opens the quick-add sheet for a product only when its fetched detail has at least one media
     * entry; with no media, or no detail, nothing visible changes. Prices here are formatted with
     * currencyName, while fetchProductDetail uses currencyDisplayName.
     */
    private fun fetchProductDetailQuick(
        productId: String,
    ) {
        launch(
            block = {
                val detail = commonProductRepository.getProductDetailQuick(productId)?.toUiModel(
                    productImageSliderUrl,
                    ContentManager.regionsSettingModel?.currencyName ?: ""
                )
                val colorVariants = detail?.productDetailMedia

                if (!colorVariants.isNullOrEmpty()) {
                    // Stores the detail as the sheet argument; addProductBasket later reads its
                    // color name for analytics.
                    setState {
                        copy(
                            dialogState = BuyCombineDialogState.QuickAddToBasket(productId),
                            selectedQuickToBasketId = productId,
                            argumentForQuickAdd = detail,
                        )
                    }
                }
            },
            onError = {
                setState {
                    copy(isLoading = false)
                }
            }
        )
    }

    /**
     * Keeps the three Syte search inputs for the initially shown product together, so they are
     * always set as one unit.
     */
    private data class InitialSyteParams(
        val imageUrl: String,
        val productLongCode: String,
        val productVariantId: String
    )

    /**
     * Requests one page of similar products. It runs only when nothing is loading and either the
     * list is shorter than totalProductCount or that count is 0. A reset by
     * ChangeSelectedCombineProduct sets the count to 0, so the first page passes the guard once
     * loading has finished.
     */
    private fun loadPageData() {
        if (!currentState.isLoading && (currentState.productList.size < currentState.totalProductCount || currentState.totalProductCount == 0)) {

            // The search inputs are fixed here, before the request, so a selection change while
            // the request runs does not alter them.
            val image: String
            val productLongCode: String
            val productVariantId: String

            // When the selected combine product is the first in the list, which is the one the
            // screen opened with, the stored initial inputs are used. If the list is empty and
            // nothing is selected, both sides are null and compare equal, so the initial inputs
            // are used then as well.
            if (currentState.combineProductList.firstOrNull()?.productVariantIndex == currentState.selectedCombineProduct?.productVariantIndex) {
                image = initialSyteParams?.imageUrl ?: ""
                productLongCode = initialSyteParams?.productLongCode ?: ""
                productVariantId = initialSyteParams?.productVariantId ?: ""
            } else {
                // For any other selection, the image and variant id come from the selected combine
                // item and the long code comes from the fetched productDetail.
                image = currentState.selectedCombineProduct?.productImage.safeGet()
                productLongCode = currentState.productDetail?.productLongCode ?: ""
                productVariantId = currentState.selectedCombineProduct?.productVariantId ?: ""
            }

            // Setting isLoading before launching keeps a second GetMoreData from requesting the
            // same page while this request runs.
            setState {
                copy(
                    isLoading = true
                )
            }
            // response.count feeds both the count text and the paging guard.
            val generation = selectionGeneration
            launch(
                block = {
                    val response =
                        productRepository.getSysteSimilarProducts(
                            image,
                            productVariantId,
                            productLongCode,
                            currentPage,
                            pageSize
                        )

                    if (generation != selectionGeneration) return@launch

                    val banners = response?.banners?.map { it.toUiModel(productImageUrl) }

                    val list = when (currentPage) {
                        // Page 1 replaces the list, which drops results from a previous selection;
                        // later pages append, so 24 held items plus 24 returned give 48.
                        1 -> banners ?: emptyList()

                        else -> currentState.productList + (banners ?: emptyList())
                    }.map {
                        // The new-product badge path is turned into a full URL for every item in
                        // the combined list, held items included.
                        it.copy(newProductBadgeUrl = it.newProductBadgeUrl?.getFullImageUrl())
                    }

                    setState {
                        // totalProductCount becomes the server's count; the count text puts
                        // response.count into the {0} slot of the same template used for the
                        // combine list.
                        copy(
                            isLoading = false,
                            totalProductCount = response?.count ?: 0,
                            productList = list,
                            countText = localRemote(
                                "catalog.productcount"
                            ).replace("{0}", response?.count.safeGet().toString()),
                        )
                    }

                    currentPage++
                },
                onError = {
                    setState {
                        // On failure currentPage is not advanced, so the next GetMoreData asks for
                        // the same page again.
                        copy(
                            isLoading = false,
                        )
                    }
                }
            )
        }
    }

    /**
     * Adds the selected size to the basket by its matrix index, or an empty string when no size is
     * selected. It then reports the add to each analytics service in turn and shows the success
     * sheet with the response's friendly message. Every service gets the same price: the
     * FinalPriceCalculator result from the list, discounted and campaign-discounted prices of
     * productDetail. The breadcrumb is split on '/' into up to three category levels, so 'A/B/C/D'
     * gives A, B and C, and 'A' gives A and two empty strings.
     */
    private fun addProductBasket() {
        launch(
            block = {
                val response = commonProductRepository.addProductBasket(
                    currentState.selectedSize?.productVariantMatrixIndex ?: ""
                )
                val product = currentState.productDetail

                val currencyName = ContentManager.regionsSettingModel?.currencyName ?: ""
                val productPrice = FinalPriceCalculator.finalPrice(
                    product?.price.safeGet(),
                    product?.discountedPrice.safeGet(),
                    product?.productVariantCampaignDiscountedPriceInclTax.safeGet()
                ).safeGet()
                val breadCrumb = product?.breadCrumb?.split("/")

                firebaseService.sendProductAddToCart(
                    screenName = "Product Screen",
                    screenClass = currentClassName(),
                    itemId = product?.productLongCode ?: "",
                    itemName = product?.productName ?: "",
                    itemBrand = "samplebrand",
                    itemCategory1 = breadCrumb?.getOrNull(0) ?: "",
                    itemCategory2 = breadCrumb?.getOrNull(1) ?: "",
                    itemCategory3 = breadCrumb?.getOrNull(2) ?: "",
                    itemVariant = currentState.argumentForQuickAdd?.productColorName ?: "",
                    itemPrice = productPrice,
                    itemListName = "Product Screen-Kombini Satın Al Recommendation",
                    itemQuantity = 1,
                    itemListId = "list_id",
                    currency = currencyName,
                    totalOrderAmount = productPrice
                )
                amplitudeService.sendProductAddToCart(
                    screenName = "Product Screen",
                    screenClass = currentClassName(),
                    itemId = product?.productLongCode ?: "",
                    itemName = product?.productName ?: "",
                    itemBrand = "samplebrand",
                    itemCategory1 = breadCrumb?.getOrNull(0) ?: "",
                    itemCategory2 = breadCrumb?.getOrNull(1) ?: "",
                    itemCategory3 = breadCrumb?.getOrNull(2) ?: "",
                    itemVariant = currentState.argumentForQuickAdd?.productColorName ?: "",
                    itemPrice = productPrice,
                    itemListName = "Product Screen-Kombini Satın Al Recommendation",
                    itemQuantity = 1,
                    itemListId = "list_id",
                    currency = currencyName,
                    totalOrderAmount = productPrice
                )
                capiService.sendAddToCartEvent(
                    osVersion = deviceUtil.getOsVersion().toDoubleOrNull()
                        .safeGet1Digit(),
                    deviceModel = deviceUtil.getDeviceModel(),
                    uuID = deviceUtil.getDeviceId(),
                    screenWidth = deviceUtil.getScreenWidth().toInt(),
                    screenHeight = deviceUtil.getScreenHeight().toInt(),
                    phoneAreaCodeMobile = ContentManager.regionsSettingModel?.phoneAreaCodeMobile
                        ?: "",
                    productLongCode = product?.productLongCode ?: "",
                    productPrice = productPrice,
                    currencyCode = currencyName,
                    quantity = 1,
                    cultureModel = settingSharedPref.getCultureModel(),
                    isLoggedIn = authManager.getAccessToken()
                        .isNullOrBlank()
                        .not(),
                    adjustGoogleId = adjustService.googleAdId ?: ""
                )
                trackingHelper.sendAddToCartEvent(
                    productName = product?.productName ?: "",
                    finalPrice = productPrice.toString(),
                    productId = product?.productLongCode ?: "",
                    position = (currentState.offset.safeGet() + 1).toString(),
                    listName = "Product Screen-Kombini Satın Al Recommendation"
                )
                kochavaService.sendAddToCartEvent(
                    productId = product?.productLongCode ?: "",
                    productPrice = productPrice,
                    currency = currencyName
                )

                setState {
                    // Reached only after all analytics calls have returned, so the success sheet
                    // appears after them.
                    copy(
                        dialogState = BuyCombineDialogState.SuccessAddToBasket(
                            response.friendlyMessage ?: ""
                        )
                    )
                }
            },
            onError = {
                setState {
                    // A failed add only clears the spinner; no error sheet is shown.
                    copy(
                        isLoading = false,
                    )
                }
            }
        )
    }

    /**
     * Sends the select-item event to amplitudeService directly and the product-click event to
     * trackingHelper inside launch, which is also how addProductBasket calls that helper. It is
     * called from the SendSelectItemEvent branch after the firebaseService and kochavaService
     * calls.
     */
    private fun sendProductSelectEvent(
        screenName: String,
        screenClass: String,
        itemId1: String,
        itemName1: String,
        itemBrand1: String,
        itemIndex1: String,
        itemCategory1: String,
        itemCategory2: String,
        itemCategory3: String,
        itemVariant1: String,
        itemPrice1: Double,
        itemListId: String,
        itemListName: String,
        currency: String,
    ) {
        amplitudeService.sendSelectItemEvent(
            screenName = screenName,
            screenClass = screenClass,
            itemId1 = itemId1,
            itemName1 = itemName1,
            itemBrand1 = itemBrand1,
            itemIndex1 = itemIndex1,
            itemCategory1 = itemCategory1,
            itemCategory2 = itemCategory2,
            itemCategory3 = itemCategory3,
            itemVariant1 = itemVariant1,
            itemPrice1 = itemPrice1,
            itemListId = itemListId,
            itemListName = itemListName,
            currency = currency
        )

        // itemListName goes to the helper as its screenName, in the same way addProductBasket
        // passes its list name there.
        launch(block = {
            trackingHelper.sendProductClickEvent(
                productName = itemName1,
                productId = itemId1,
                position = itemIndex1,
                listName = itemListName
            )
        })
    }

    /**
     * The screen starts from a default BuyCombineState; this class loads nothing until
     * getCombineProductList is called.
     */
    override fun createInitialState(): BuyCombineState {
        return BuyCombineState()
    }

    /**
     * Routes UI events: state-only events change state directly, actions call the private helpers,
     * analytics events are passed to the services, and any event not matched here, such as
     * NavigateNext, is forwarded with setEvent for the screen to handle.
     */
    override fun onTriggerEvent(event: BuyCombineEvent) {
        when (event) {

            is BuyCombineEvent.AddProductToBasket -> {
                addProductBasket()
            }

            is BuyCombineEvent.LikePressed -> {
                handleFavorite()
            }

            is BuyCombineEvent.NotifyWhenArrives -> {
                onSendNotifyClicked()
            }

            is BuyCombineEvent.CloseDialog -> {
                // Closing sets the sheet to None and touches no other state, so the size, length
                // and product selections are kept.
                setState {
                    copy(
                        dialogState = BuyCombineDialogState.None
                    )
                }
            }

            is BuyCombineEvent.SuccessOnNotify -> {
                setState {
                    copy(dialogState = BuyCombineDialogState.SuccessNotify(event.message))
                }
            }

            is BuyCombineEvent.ErrorOnNotify -> {
                setState {
                    copy(dialogState = BuyCombineDialogState.ErrorNotify(event.message))
                }
            }

            is BuyCombineEvent.SizeChanged -> {
                // Tapping the selected size again clears it, and tapping a different size replaces
                // it. The timestamp changes on every tap, so each tap yields a new state even when
                // the size ends up the same.
                val selectedSize = currentState.selectedSize
                setState {
                    copy(
                        selectedSize = if (selectedSize == event.size) null else event.size,
                        lastResetAt = System.currentTimeMillis()
                    )
                }
            }

            is BuyCombineEvent.GetMoreData -> {
                // Paging request from the list; loadPageData's own guard decides whether anything
                // is fetched.
                loadPageData()
            }

            is BuyCombineEvent.OpenColorVariantSheet -> {
                // Variant sheet requests go through openColorVariantSheet, which can also close
                // the current sheet.
                openColorVariantSheet(
                    isColorVariant = event.isColorVariant,
                    selectedProductColorVariants = event.selectedProductColorVariants.orEmpty()
                )
            }

            is BuyCombineEvent.OnQuickAddToBasketClick -> {
                // The parent id, scene and offset are stored before the fetch; offset later
                // becomes the 1-based index sent with add-to-cart, so offset 0 is reported as 1.
                setState {
                    copy(
                        parentProductId = event.parentProductId,
                        sceneName = event.sceneName,
                        offset = event.offset,
                    )
                }
                fetchProductDetailQuick(event.productId)
            }

            is BuyCombineEvent.ChangeSelectedCombineProduct -> {
                // Setting the page back to 1 and the total to 0 makes the next loadPageData
                // replace the list and pass its guard, and the previous product's size and length
                // selections are cleared. fetchProductDetail then loads the new detail and, when
                // the remote flag is on, the first page of similar products.
                currentPage = 1
                selectionGeneration++
                setState {
                    copy(
                        selectedSize = null,
                        selectedLength = null,
                        productList = emptyList(),
                        totalProductCount = 0,
                        selectedCombineProduct = event.model,
                    )
                }
                fetchProductDetail(event.model.productVariantIndex.toString())
            }

            is BuyCombineEvent.LengthChanged -> {
                // Length toggles like size but compares productVariantSubLenght, so a different
                // object with the same sub-length also clears the selection. It updates the same
                // timestamp field as size.
                val selectedLenght = currentState.selectedLength
                setState {
                    copy(
                        selectedLength = if (selectedLenght?.productVariantSubLenght == event.size.productVariantSubLenght) null else event.size,
                        lastResetAt = System.currentTimeMillis()
                    )
                }
            }

            is BuyCombineEvent.ShowSuccessOnQuickAddToBasket -> {
                // Shows the success sheet with the given message for a quick add completed outside
                // this view model.
                setState {
                    copy(
                        dialogState = BuyCombineDialogState.SuccessAddToBasket(event.message)
                    )
                }
            }

            is BuyCombineEvent.AddFavoriteClicked -> {
                // Favorite changes for a similar-product banner; the heart on productDetail is
                // handled by LikePressed instead.
                addFavorite(event.productBanner)
            }

            is BuyCombineEvent.RemoveFavoriteClicked -> {
                removeFavorite(event.productBanner)
            }

            // Clears size and length without touching the timestamp.
            BuyCombineEvent.ResetCombineSelection -> {
                setState {
                    copy(
                        selectedSize = null,
                        selectedLength = null
                    )
                }
            }

            is BuyCombineEvent.SendViewItemListEvent -> {
                // Both services receive the same two-item payload, copied from the event
                // unchanged.
                firebaseService.sendViewItemListEvent(
                    screenName = event.screenName,
                    screenClass = event.screenClass,
                    itemId1 = event.itemId1,
                    itemName1 = event.itemName1,
                    itemBrand1 = event.itemBrand1,
                    itemIndex1 = event.itemIndex1,
                    itemCategory1_1 = event.itemCategory1_1,
                    itemCategory2_1 = event.itemCategory2_1,
                    itemCategory3_1 = event.itemCategory3_1,
                    itemVariant1 = event.itemVariant1,
                    itemPrice1 = event.itemPrice1,
                    itemListName = event.itemListName,
                    itemId2 = event.itemId2,
                    itemName2 = event.itemName2,
                    itemBrand2 = event.itemBrand2,
                    itemIndex2 = event.itemIndex2,
                    itemCategory1_2 = event.itemCategory1_2,
                    itemCategory2_2 = event.itemCategory2_2,
                    itemCategory3_2 = event.itemCategory3_2,
                    itemVariant2 = event.itemVariant2,
                    itemPrice2 = event.itemPrice2,
                    itemListId = event.itemListId,
                    currency = event.currency
                )

                amplitudeService.sendViewItemListEvent(
                    screenName = event.screenName,
                    screenClass = event.screenClass,
                    itemId1 = event.itemId1,
                    itemName1 = event.itemName1,
                    itemBrand1 = event.itemBrand1,
                    itemIndex1 = event.itemIndex1,
                    itemCategory1_1 = event.itemCategory1_1,
                    itemCategory2_1 = event.itemCategory2_1,
                    itemCategory3_1 = event.itemCategory3_1,
                    itemVariant1 = event.itemVariant1,
                    itemPrice1 = event.itemPrice1,
                    itemListName = event.itemListName,
                    itemId2 = event.itemId2,
                    itemName2 = event.itemName2,
                    itemBrand2 = event.itemBrand2,
                    itemIndex2 = event.itemIndex2,
                    itemCategory1_2 = event.itemCategory1_2,
                    itemCategory2_2 = event.itemCategory2_2,
                    itemCategory3_2 = event.itemCategory3_2,
                    itemVariant2 = event.itemVariant2,
                    itemPrice2 = event.itemPrice2,
                    itemListId = event.itemListId,
                    currency = event.currency
                )
            }

            is BuyCombineEvent.SendSelectItemEvent -> {
                // Select-item goes to firebaseService, then to kochavaService with only id, price
                // and currency, then to sendProductSelectEvent for amplitudeService and
                // trackingHelper.
                firebaseService.sendSelectItemEvent(
                    screenName = event.screenName,
                    screenClass = event.screenClass,
                    itemId1 = event.itemId1,
                    itemName1 = event.itemName1,
                    itemBrand1 = event.itemBrand1,
                    itemIndex1 = event.itemIndex1,
                    itemCategory1 = event.itemCategory1,
                    itemCategory2 = event.itemCategory2,
                    itemCategory3 = event.itemCategory3,
                    itemVariant1 = event.itemVariant1,
                    itemPrice1 = event.itemPrice1,
                    itemListId = event.itemListId,
                    itemListName = event.itemListName,
                    currency = event.currency
                )

                kochavaService.sendSelectItemEvent(
                    productId = event.itemId1,
                    productPrice = event.itemPrice1,
                    currency = event.currency
                )

                sendProductSelectEvent(
                    screenName = event.screenName,
                    screenClass = event.screenClass,
                    itemId1 = event.itemId1,
                    itemName1 = event.itemName1,
                    itemBrand1 = event.itemBrand1,
                    itemIndex1 = event.itemIndex1,
                    itemCategory1 = event.itemCategory1,
                    itemCategory2 = event.itemCategory2,
                    itemCategory3 = event.itemCategory3,
                    itemVariant1 = event.itemVariant1,
                    itemPrice1 = event.itemPrice1,
                    itemListId = event.itemListId,
                    itemListName = event.itemListName,
                    currency = event.currency
                )
            }

            is BuyCombineEvent.SendGoToCartClick -> {
                // Only firebaseService receives the go-to-cart click.
                firebaseService.sendGoToCartClick(
                    screenName = event.screenName,
                    screenClass = event.screenClass
                )
            }

            else -> setEvent(event)
        }
    }

    /**
     * Guests, meaning no stored access token, get the OnStockNotify sheet instead of a request.
     * Signed-in users register their stored email for the selected size's matrix index and the
     * current variant index parsed as Int, which is null when it is not numeric. A response
     * without data shows ErrorNotify, otherwise SuccessNotify, both with the response's friendly
     * message; the insiderService tag is sent before the result is checked, whichever sheet
     * follows.
     */
    private fun onSendNotifyClicked() {
        if (authManager.getAuthModel()?.accessToken.isNullOrEmpty()) {
            setState {
                copy(
                    dialogState = BuyCombineDialogState.OnStockNotify
                )
            }
        } else {
            launch(block = {
                val email = authManager.getAuthModel()?.email.orEmpty()
                val matrixId = currentState.selectedSize?.productVariantMatrixIndex.orEmpty()
                val productVariantId = currentState.productVariantIndex?.toIntOrNull()

                val response = favoriteRepository.addStockNotify(
                    "0EBD9148-645E-4EB0-98EB-996E6230CF50", true, email, matrixId, productVariantId
                )

                insiderService.tagArrivalNotificationEvent(
                    productID = currentState.productDetail?.productLongCode ?: ""
                )
                if (response.data == null) {
                    setState {
                        copy(
                            isLoading = false,
                            dialogState = BuyCombineDialogState.ErrorNotify(
                                response.friendlyMessage ?: ""
                            )
                        )
                    }
                } else {
                    setState {
                        copy(
                            isLoading = false,
                            dialogState = BuyCombineDialogState.SuccessNotify(
                                response.friendlyMessage ?: ""
                            )
                        )
                    }
                }
            }, onError = {
                setState { copy(isLoading = false) }
            })
        }
    }

    /**
     * Stores the variants for the sheet; when isColorVariant is false the sheet is set to None,
     * closing any sheet that was open.
     */
    private fun openColorVariantSheet(
        isColorVariant: Boolean,
        selectedProductColorVariants: List<ProductListColorVariantsUi>
    ) {
        setState {
            copy(
                selectedProductColorVariants = selectedProductColorVariants,
                dialogState = if (isColorVariant) BuyCombineDialogState.ColorVariant else BuyCombineDialogState.None
            )
        }
    }

    /**
     * Toggles the favorite state of the product in productDetail. When guest favorites are
     * disabled and there is no access token, it sends a full-screen login screen through
     * onTriggerEvent, where NavigateNext reaches the setEvent branch, and stops. Otherwise it adds
     * when isFavorite is false and removes when it is true, then reads the repository's status for
     * productVariantIndex again, stores it and emits FavoriteOperationSuccess with that status.
     */
    private fun handleFavorite() {
        if (currentState.guestFavoriteDisabled) {
            if (authManager.getAccessToken().isNullOrEmpty()) {
                val fragment = NavSources.NavLoginRegisterScreen(0).apply {
                    isFullScreen(true)
                }
                onTriggerEvent(BuyCombineEvent.NavigateNext(fragment))
                return
            }
        }
        if (!currentState.isFavorite) {
            // Convert product detail to FavoriteItemUi
            val productDetail = currentState.productDetail

            // The favorite item is built before launch from the detail as it is at tap time; when
            // productDetail is null, the launched block returns early without adding.
            val favoriteItem = productDetail?.toFavoriteItemUi(
                getPriceWithCurrency = { price -> price.getPriceWithCurrency() }
            )

            // The onFinally step refreshes the status and emits the event even when nothing was
            // added, so the heart is set from the repository's answer rather than assumed.
            launch(block = {
                val item = favoriteItem ?: return@launch
                val variantIndex = currentState.productVariantIndex ?: ""
                favoriteRepository.addFavorite(
                    "363C076D-40AF-4D2E-95B6-01AE2684456C", false, null, variantIndex,
                    variantIndex.toIntOrNull(), item,
                    onSuccessSendEvent = {}
                )
            }, onCompleted = {
                // Update state with current favorite status
                val updatedStatus = updateFavoriteState()
                setState {
                    copy(isFavorite = updatedStatus)
                }

                // Notify status changed with event
                setEvent(
                    BuyCombineEvent.FavoriteOperationSuccess(
                        currentState.productVariantIndex ?: "", updatedStatus
                    )
                )
            })
        } else {
            // Removal needs the locally stored favorite item for its favoriteId; when none is
            // stored the block returns and state is left as it is. Analytics run inside onSuccess,
            // and state is refreshed only when removeFavorite returns true.
            launch(block = {
                val favoriteItem = favoriteRepository.getLocalFavoriteItemByVariantIndex(
                    currentState.productVariantIndex ?: ""
                ) ?: return@launch

                val removed = favoriteRepository.removeFavorite(
                    favoriteId = favoriteItem.favoriteId ?: "",
                    productVariantIndex = currentState.productVariantIndex ?: "",
                    onRemoveSuccess = {
                        val finalPrice = FinalPriceCalculator.finalPrice(
                            favoriteItem.productPrice,
                            favoriteItem.productVariantDiscountedPrice ?: 0.0,
                            favoriteItem.productVariantCampaignDiscountedPrice
                        ) ?: 0.0

                        amplitudeService.sendRemoveFromWishlistEvent(
                            screenName = "Product Screen",
                            screenClass = currentClassName(),

                            itemId = favoriteItem.productLongCode ?: "",
                            itemName = favoriteItem.productName ?: "",
                            itemBrand = favoriteItem.brandName ?: "",
                            itemCategory1 = favoriteItem.categoryLevel1 ?: "",
                            itemCategory2 = favoriteItem.categoryLevel2 ?: "",
                            itemCategory3 = favoriteItem.categoryLevel3 ?: "",
                            itemVariant = favoriteItem.colorName ?: "",
                            itemPrice = finalPrice,
                            currency = ContentManager.regionsSettingModel?.currencyName
                                ?: ""
                        )

                        insiderService.tagItemRemovedFromWishlistEvent(
                            productID = favoriteItem.productLongCode ?: "",
                            productName = favoriteItem.productName ?: "",
                            taxonomy = if (favoriteItem.breadCrumb.isNullOrBlank()) arrayOf(
                                ""
                            ) else favoriteItem.breadCrumb?.split("/")?.toTypedArray() ?: arrayOf(""),
                            imageUrl = favoriteItem.productPictureUrl ?: "",
                            price = favoriteItem.priceText ?: "",
                            currency = ContentManager.regionsSettingModel?.currencyName
                                ?: ""
                        )
                    }
                )

                if (removed) {
                    // Update state with current favorite status
                    val updatedStatus = updateFavoriteState()

                    setState {
                        copy(isFavorite = updatedStatus)
                    }

                    setEvent(
                        BuyCombineEvent.FavoriteOperationSuccess(
                            currentState.productVariantIndex ?: "", updatedStatus
                        )
                    )
                }
            })
        }
    }

    /**
     * The default argument is read from currentState at each call, so a call without an argument
     * checks the index current at that moment; a null index is checked as an empty string.
     */
    private fun updateFavoriteState(
        productVariantIndex: String? = currentState.productVariantIndex
    ): Boolean {
        return favoriteRepository.isFavorite(productVariantIndex ?: "")
    }

    /**
     * Adds a similar-product banner to favorites, passing its variant index both as the product id
     * string and, parsed to Int, as the variant index, which is null when not numeric. Analytics
     * for four services run only inside onSuccess, all with the FinalPriceCalculator price, where
     * a missing discounted price is passed as 0.0 and a null result becomes 0.0. The finish step
     * marks the whole list again from local favorites, whether or not the add succeeded.
     */
    private fun addFavorite(item: ProductBanner) {
        val uiFavoriteItem = item.toFavoriteItemUi(
            getPriceWithCurrency = { price ->
                price.getPriceWithCurrency()
            }
        )
        launch(block = {
            val productId = item.productVariantIndex
            val productVariantIndex = item.productVariantIndex.toIntOrNull()
            favoriteRepository.addFavorite(
                "363C076D-40AF-4D2E-95B6-01AE2684456C", false, null, productId, productVariantIndex,
                uiFavoriteItem,
                onSuccessSendEvent = {
                    val finalPrice = FinalPriceCalculator.finalPrice(
                        uiFavoriteItem.productPrice,
                        uiFavoriteItem.productVariantDiscountedPrice ?: 0.0,
                        uiFavoriteItem.productVariantCampaignDiscountedPrice
                    ) ?: 0.0

                    firebaseService.sendProductAddToFavorite(
                        screenName = "Product Screen",
                        screenClass = currentClassName(),
                        itemId = uiFavoriteItem.productLongCode ?: "",
                        itemName = uiFavoriteItem.productName ?: "",
                        itemBrand = uiFavoriteItem.brandName ?: "",
                        itemCategory1 = uiFavoriteItem.categoryLevel1 ?: "",
                        itemCategory2 = uiFavoriteItem.categoryLevel2 ?: "",
                        itemCategory3 = uiFavoriteItem.categoryLevel3 ?: "",
                        itemVariant = uiFavoriteItem.colorName ?: "",
                        itemPrice = finalPrice,
                        itemListName = "Product Screen",
                        itemListId = "list_id",
                        currency = ContentManager.regionsSettingModel?.currencyName
                            ?: ""
                    )

                    // Adjust
                    adjustService.sendAddToWishListEvent(
                        productId = uiFavoriteItem.productLongCode ?: "",
                        yandexProductId = uiFavoriteItem.productLongCode ?: "",
                        productPrice = finalPrice.toString(),
                        currency = ContentManager.regionsSettingModel?.currencyName
                            ?: ""
                    )
                    insiderService.tagItemAddedToWishlist(
                        productLongCode = uiFavoriteItem.productLongCode ?: "",
                        productName = uiFavoriteItem.productName ?: "",
                        breadCrumb = uiFavoriteItem.breadCrumb ?: "",
                        imageUrl = uiFavoriteItem.productPictureUrl ?: "",
                        finalPrice = finalPrice,
                        currencyName = ContentManager.regionsSettingModel?.currencyName ?: ""
                    )

                    amplitudeService.sendAddToWishlistEvent(
                        screenName = "Product Screen",
                        screenClass = currentClassName(),
                        itemId = uiFavoriteItem.productLongCode ?: "",
                        itemName = uiFavoriteItem.productName ?: "",
                        itemBrand = uiFavoriteItem.brandName ?: "",
                        itemCategory1 = uiFavoriteItem.categoryLevel1 ?: "",
                        itemCategory2 = uiFavoriteItem.categoryLevel2 ?: "",
                        itemCategory3 = uiFavoriteItem.categoryLevel3 ?: "",
                        itemVariant = uiFavoriteItem.colorName ?: "",
                        itemPrice = finalPrice,
                        currency = ContentManager.regionsSettingModel?.currencyName ?: ""
                    )
                }
            )
        }, onCompleted = {
            // Update the whole list
            val updatedList = updateFavoriteStates(currentState.productList)
            setState {
                copy(productList = updatedList)
            }
        })
    }

    /**
     * Marks each banner as favorite when its variant index is among the locally stored favorite
     * indexes. Every item is copied, so banners that are no longer favorites are cleared too, and
     * one lookup serves the whole list.
     */
    private fun updateFavoriteStates(productList: List<ProductBanner>): List<ProductBanner> {
        val favoriteIndexes = favoriteRepository.getLocalFavoriteVariantIndexes()
        return productList.map { product ->
            val isFav = favoriteIndexes.contains(product.productVariantIndex)
            product.copy(isFavorite = isFav)
        }
    }

    /**
     * Removes a banner from favorites using the favoriteId of its locally stored entry; with no
     * local entry nothing happens. Wishlist-removal analytics run in onSuccess, with categories
     * taken from the breadcrumb split on '/', or a single empty string when the breadcrumb is
     * blank. The list is marked again only when removal reports true.
     */
    private fun removeFavorite(item: ProductBanner) {
        val variantIndex = item.productVariantIndex
        launch(block = {
            val favoriteItem = favoriteRepository.getLocalFavoriteItemByVariantIndex(
                item.productVariantIndex
            ) ?: return@launch

            val removed = favoriteRepository.removeFavorite(
                favoriteId = favoriteItem.favoriteId ?: "", productVariantIndex = variantIndex,
                onRemoveSuccess = {
                    val finalPrice = FinalPriceCalculator.finalPrice(
                        favoriteItem.productPrice,
                        favoriteItem.productVariantDiscountedPrice ?: 0.0,
                        favoriteItem.productVariantCampaignDiscountedPrice
                    ) ?: 0.0

                    amplitudeService.sendRemoveFromWishlistEvent(
                        screenName = "Product Screen",
                        screenClass = currentClassName(),

                        itemId = favoriteItem.productLongCode ?: "",
                        itemName = favoriteItem.productName ?: "",
                        itemBrand = favoriteItem.brandName ?: "",
                        itemCategory1 = favoriteItem.categoryLevel1 ?: "",
                        itemCategory2 = favoriteItem.categoryLevel2 ?: "",
                        itemCategory3 = favoriteItem.categoryLevel3 ?: "",
                        itemVariant = favoriteItem.colorName ?: "",
                        itemPrice = finalPrice,
                        currency = ContentManager.regionsSettingModel?.currencyName
                            ?: ""
                    )

                    insiderService.tagItemRemovedFromWishlistEvent(
                        productID = favoriteItem.productLongCode ?: "",
                        productName = favoriteItem.productName ?: "",
                        taxonomy = if (favoriteItem.breadCrumb.isNullOrBlank()) arrayOf(
                            ""
                        ) else favoriteItem.breadCrumb?.split("/")?.toTypedArray() ?: arrayOf(""),
                        imageUrl = favoriteItem.productPictureUrl ?: "",
                        price = favoriteItem.priceText ?: "",
                        currency = ContentManager.regionsSettingModel?.currencyName ?: ""
                    )
                }
            )

            if (removed) {
                val updatedList = updateFavoriteStates(currentState.productList)
                setState {
                    copy(productList = updatedList)
                }
            }
        })
    }

    // Name of the first Kotlin source file on the current call stack, used as the analytics screen class
    private fun currentClassName(): String {
        // "Unknown" if no frame comes from a .kt file; frames without a file name are skipped.
        val element = Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") ?: false }
        val className = element?.fileName?.removeSuffix(".kt") ?: "Unknown"
        // Every call writes the resolved name to the debug log.
        Timber.d("ClassNameLog:: className: $className")
        return className
    }
}
