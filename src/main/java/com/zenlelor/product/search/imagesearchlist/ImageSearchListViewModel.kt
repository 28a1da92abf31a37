/*
 * Drives a screen that searches products by photo. The image URI from saved state is uploaded to
 * get a list of detected regions (bounds), and the hash of the chosen region then fetches one page
 * of matching product offers. All UI data lives in one ImageSearchListViewState changed through
 * setState, and every user action arrives as an ImageSearchListViewEvent routed by onTriggerEvent.
 * Favorite flags on the list are recomputed from locally stored favorite variant indexes, while
 * favorite add and remove send analytics from the repository's event handler. Quick add loads a
 * short product detail and opens a dialog only when that detail has media.
 */
package com.zenlelor.product.search.imagesearchlist

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import com.zenlelor.analyser.FinalPriceCalculator
import com.zenlelor.analyser.adjust.AdjustService
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.base.calculateScreenProductListWidth
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.localStorage.IFileRepository
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.basketManager.IBasketSharedPref
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.model.toUiModel
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.model.productlist.toFavoriteItemUi
import com.zenlelor.model.productlist.toUiModel
import com.zenlelor.model.productlist.ProductListColorVariantsUi
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.commonproduct.repository.ICommonProductRepository
import com.zenlelor.network.favorite.repository.IFavoriteRepository
import com.zenlelor.network.product.repository.IProductRepository
import com.zenlelor.product.search.models.uploadimage.toUiModelList
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import timber.log.Timber

/**
 * Hilt supplies the dependencies. The SavedStateHandle is read once in init for the imageUri
 * argument and is not kept as a field.
 */
@HiltViewModel
class ImageSearchListViewModel @Inject constructor(
    private val productRepository: IProductRepository,
    private val fileRepository: IFileRepository,
    private val authManager: IAuthenticationSharedPref,
    private val favoriteRepository: IFavoriteRepository,
    private val commonProductRepository: ICommonProductRepository,
    private val basketSharedPref: IBasketSharedPref,
    private val amplitudeService: AmplitudeService,
    private val insiderService: InsiderService,
    private val firebaseService: FirebaseService,
    private val adjustService: AdjustService,
    private val remoteConfig: IRemoteConfig,
    private val settingSharedPref: ISettingsSharedPref,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<ImageSearchListViewState, ImageSearchListViewEvent>() {

    /**
     * Read once when the view model is built. If global settings are not loaded yet, this stays
     * null and the offers mapping gets an empty color path.
     */
    private val colorHtmlCodePicturePath = ContentManager.globalSettings?.colorHtmlCodePicturePath
    private val productImageUrl =
        "https:${ContentManager.globalSettings?.cdnPath}/${
            calculateScreenProductListWidth()
        }/"
    /**
     * Same CDN base with a fixed 150 segment, used for the images in the quick-add dialog.
     */
    private val quickAddToBasketUrl =
        "https:${ContentManager.globalSettings?.cdnPath}/150/"


    /**
     * Without an imageUri argument, the state keeps its defaults and no request is made. A later
     * Refresh also does nothing in that case.
     */
    init {
        val imageUri = savedStateHandle.get<String>("imageUri")
        if (imageUri != null) {
            // The guest favorite flag is resolved once per view model from the stored culture's
            // languageCulture, or from the fixed tr-TR culture when none is saved.
            setState {
                copy(
                    imageUri = imageUri,
                    guestFavoriteDisabled = remoteConfig.guestFavoriteDisabled(
                        settingSharedPref.getCultureModel()?.languageCulture ?: "tr-TR"
                    )
                )
            }
            // Starts the chain: upload for bounds, then offers for the first bound.
            onTriggerEvent(ImageSearchListViewEvent.OnGetBoundsWithBinaryImage)
        }
    }

    /**
     * Every field starts from the state class defaults; init overwrites imageUri only when the
     * argument exists.
     */
    override fun createInitialState(): ImageSearchListViewState = ImageSearchListViewState()

    /**
     * Events that need view model work are handled here. Any other event, such as NavigateNext, is
     * passed on unchanged through setEvent for the screen to consume.
     */
    override fun onTriggerEvent(event: ImageSearchListViewEvent) {
        when (event) {
            is ImageSearchListViewEvent.OnGetBoundsWithBinaryImage -> getBoundsWithBinaryImage()
            is ImageSearchListViewEvent.OnGetSearchOffers -> getProductOffers()
            is ImageSearchListViewEvent.Refresh -> {
                // Refresh repeats the whole flow from the upload, so the selection returns to the
                // first bound.
                if (currentState.imageUri != null) onTriggerEvent(ImageSearchListViewEvent.OnGetBoundsWithBinaryImage)
            }
            is ImageSearchListViewEvent.OnSelectBoundingIndex -> selectBounding(event.index)
            is ImageSearchListViewEvent.OpenColorVariantSheet -> {
                openColorVariantSheet(
                    isColorVariant = event.isColorVariant,
                    selectedProductColorVariants = event.selectedProductColorVariants.orEmpty()
                )
            }
            is ImageSearchListViewEvent.OnQuickAddToCartClick -> {
                // The tap offset is stored before the fetch starts. If the fetch yields no media,
                // the offset stays in state but no dialog opens.
                setState { copy(offset = event.offset) }
                fetchProductDetailQuick(event.productId)
            }
            is ImageSearchListViewEvent.CloseDialog -> {
                setState { copy(dialogState = ImageSearchListDialogState.None) }
            }

            is ImageSearchListViewEvent.OnBasketSuccessDialog -> {
                // Raises the locally cached basket count by one before showing the success
                // message. The count is not read back from the server here.
                basketSharedPref.basketItemCount = basketSharedPref.basketItemCount.safeGet() + 1
                setState {
                    copy(dialogState = ImageSearchListDialogState.OpenSuccessAddToBasket(event.successMessage))
                }
            }
            is ImageSearchListViewEvent.AddFavoriteClicked -> addFavorite(event.productBanner)
            is ImageSearchListViewEvent.RemoveFavoriteClicked -> removeFavorite(event.productBanner)
            is ImageSearchListViewEvent.FavoriteStatusUpdated -> {
                // Applies a favorite change reported by an event directly to the list, without
                // reading local storage.
                updateFavoriteStatusInList(event.productVariantIndex, event.isFavorite)
            }
            is ImageSearchListViewEvent.SendGoToCartClick -> {
                // Forwards the screen name and class to Firebase; state is untouched.
                firebaseService.sendGoToCartClick(event.screenName, event.screenClass)
            }
            else -> setEvent(event)
        }
    }

    /**
     * Only stores which variants to show and whether they are color variants. Showing the sheet is
     * left to whoever observes these fields.
     */
    private fun openColorVariantSheet(
        isColorVariant: Boolean,
        selectedProductColorVariants: List<ProductListColorVariantsUi>
    ) {
        setState {
            copy(
                isColorVariant = isColorVariant,
                selectedProductColorVariants = selectedProductColorVariants
            )
        }
    }

    /**
     * Uploads the file with its MIME type and a customer id, falling back to the guest id and then
     * to an empty string. A null response becomes an empty bounds list. Then selectedBoundIndex is
     * still 0 but responseHashId is null, so the offers request that the block then triggers sends an
     * empty hash.
     */
    private fun getBoundsWithBinaryImage() {
        launch(
            block = {
                setState { copy(loading = true) }
                val uri = Uri.parse(currentState.imageUri)
                val file = fileRepository.getFileFromUri(uri) ?: return@launch setState { copy(loading = false) }
                val bounds = productRepository.getBoundsWithBinaryImage(
                    mimeType = fileRepository.getMimeType(currentState.imageUri.orEmpty()),
                    syteProduct = "camera",
                    customerId = authManager.getCustomerId() ?: authManager.getGuestId() ?: "",
                    file = file
                )?.toUiModelList() ?: emptyList()
                setState {
                    // Always selects the first bound, and its responseHashId is what
                    // getProductOffers sends next.
                    copy(
                        loading = false,
                        boundsList = bounds,
                        selectedBoundsIndex = 0,
                        responseHashId = bounds.firstOrNull()?.responseHashId
                    )
                }
                onTriggerEvent(ImageSearchListViewEvent.OnGetSearchOffers)
            },
            onError = { setState { copy(loading = false) } }
        )
    }

    /**
     * Chooses a detected region and reloads offers. An index outside boundsList, or a bound
     * without a hash, clears both fields. For example, index 5 with three bounds gives null and
     * null, and the offers request then uses an empty hash.
     */
    private fun selectBounding(index: Int) {
        val newHashId = currentState.boundsList.getOrNull(index)?.responseHashId
        setState {
            copy(
                selectedBoundsIndex = if (newHashId != null) index else null,
                responseHashId = newHashId
            )
        }
        onTriggerEvent(ImageSearchListViewEvent.OnGetSearchOffers)
    }

    private fun getProductOffers() {
        // Loading is raised before launch, outside execute, so the flag shows as soon as the event
        // is handled.
        setState { copy(loading = true) }
        
        // Always asks for page 1 with 24 items. The count text replaces {0} in the
        // catalog.productcount remote string; for example, a count of 37 turns a template like
        // "{0} products" into "37 products".
        launch(
            block = {
                val result = productRepository.getProductOffersUrl(
                    responseHashId = currentState.responseHashId ?: "",
                    customerId = authManager.getCustomerId() ?: authManager.getGuestId() ?: "",
                    pageIndex = 1,
                    pageSize = 24
                )
                
                // Convert response to UI model
                val uiModel = result?.toUiModel(
                    baseImageUrl = productImageUrl,
                    colorHtmlCodePicturePath = colorHtmlCodePicturePath ?: ""
                )
                
                // Update favorite states for products
                val updatedBanners = updateFavoriteStates(uiModel?.banners ?: emptyList())
                val productCount = uiModel?.count.safeGet()
                val productCountText = localRemote("catalog.productcount").replace(
                    "{0}", productCount.toString()
                )
                
                setState { 
                    // Replaces the whole list rather than appending, in line with the single-page
                    // request.
                    copy(
                        loading = false,
                        productList = updatedBanners,
                        countText = productCountText,
                        totalProductCount = productCount
                    )
                }
            },
            onError = { 
                setState { copy(loading = false) }
            }
        )
    }

    /**
     * Sets each banner's favorite flag to true exactly when its productVariantIndex is among the
     * local favorite indexes. Banners not found are set to false, so a stale true is cleared.
     * Returns a new list and leaves the input untouched.
     */
    private fun updateFavoriteStates(productList: List<ProductBanner>): List<ProductBanner> {
        val favoriteProductIds = favoriteRepository.getLocalFavoriteVariantIndexes()
        return productList.map { product ->
            val isFavorite = favoriteProductIds.contains(product.productVariantIndex)
            product.copy(isFavorite = isFavorite)
        }
    }

    /**
     * Sends the user to the login/register screen (tab 0, full screen) instead of adding, but only
     * when guestFavoriteDisabled is set and there is no access token. Otherwise, the add goes
     * ahead for guests and members alike.
     */
    private fun addFavorite(item: ProductBanner) {
        if (currentState.guestFavoriteDisabled) {
            if (authManager.getAccessToken().isNullOrEmpty()) {
                val screen = (NavSources.NavLoginRegisterScreen(
                    tabIndex = 0
                ))
                screen.isFullScreen(true)
                onTriggerEvent(ImageSearchListViewEvent.NavigateNext(screen))
                return
            }
        }
        // Built before launch, with prices formatted by getPriceWithCurrency. The request and the
        // analytics handler both use this one favorite model.
        val favorite = item.toFavoriteItemUi { price -> price.getPriceWithCurrency() }
        // The id is the variant index parsed as an integer, or null when it is not numeric. The
        // handler computes one final price from the list, discounted (0.0 when missing) and
        // campaign prices, using 0.0 if the calculator returns null. It then sends that price to
        // Firebase, Adjust, Insider and Amplitude. The class name for Firebase and Amplitude is
        // the file name, minus .kt, of the first stack frame from a Kotlin file on the thread
        // running the handler.
        launch(
            block = {
                favoriteRepository.addFavorite(
                    type = "00000000-0000-0000-0000-000000000000",
                    addToNotify = false,
                    guestEmail = null,
                    productVariantMatrixId = item.productVariantIndex,
                    productVariantIndex = item.productVariantIndex.toIntOrNull(),
                    favoriteItemUi = favorite,
                    onSuccessSendEvent = {
                        val finalPrice = FinalPriceCalculator.finalPrice(
                            favorite.productPrice,
                            favorite.productVariantDiscountedPrice ?: 0.0,
                            favorite.productVariantCampaignDiscountedPrice
                        ) ?: 0.0
                        // Caller class name taken from the first Kotlin frame on the stack
                        val firebaseClassName = Thread.currentThread().stackTrace
                            .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
                            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
                        Timber.d("ClassNameLog:: className: $firebaseClassName")
                        firebaseService.sendProductAddToFavorite(
                            screenName = "Search Screen",
                            screenClass = firebaseClassName,
                            itemId = favorite.productLongCode.orEmpty(),
                            itemName = favorite.productName.orEmpty(),
                            itemBrand = favorite.brandName.orEmpty(),
                            itemCategory1 = favorite.categoryLevel1.orEmpty().toString(),
                            itemCategory2 = favorite.categoryLevel2.orEmpty().toString(),
                            itemCategory3 = favorite.categoryLevel3.orEmpty().toString(),
                            itemVariant = favorite.colorName.orEmpty().toString(),
                            itemPrice = finalPrice,
                            itemListName = "Search Screen",
                            itemListId = "list_id",
                            currency = ContentManager.regionsSettingModel?.currencyName ?: ""
                        )
                        adjustService.sendAddToWishListEvent(
                            productId = favorite.productLongCode.orEmpty(),
                            yandexProductId = favorite.productLongCode.orEmpty(),
                            productPrice = finalPrice.toString(),
                            currency = ContentManager.regionsSettingModel?.currencyName ?: ""
                        )
                        insiderService.tagItemAddedToWishlist(
                            productLongCode = favorite.productLongCode.orEmpty(),
                            productName = favorite.productName.orEmpty(),
                            breadCrumb = favorite.breadCrumb.orEmpty(),
                            imageUrl = favorite.productPictureUrl.orEmpty(),
                            finalPrice = finalPrice,
                            currencyName = ContentManager.regionsSettingModel?.currencyName ?: ""
                        )
                        val amplitudeClassName = Thread.currentThread().stackTrace
                            .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
                            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
                        Timber.d("ClassNameLog:: className: $amplitudeClassName")
                        amplitudeService.sendAddToWishlistEvent(
                            screenName = "Search Screen",
                            screenClass = amplitudeClassName,
                            itemId = favorite.productLongCode.orEmpty(),
                            itemName = favorite.productName.orEmpty(),
                            itemBrand = favorite.brandName.orEmpty(),
                            itemCategory1 = favorite.categoryLevel1.orEmpty().toString(),
                            itemCategory2 = favorite.categoryLevel2.orEmpty().toString(),
                            itemCategory3 = favorite.categoryLevel3.orEmpty().toString(),
                            itemVariant = favorite.colorName.orEmpty().toString(),
                            itemPrice = finalPrice,
                            currency = ContentManager.regionsSettingModel?.currencyName ?: ""
                        )
                    }
                )
                // Update UI state
                val updatedBanners = updateFavoriteStates(currentState.productList)
                setState {
                    // Flags are re-read from local storage instead of being set directly on the
                    // tapped item.
                    copy(productList = updatedBanners)
                }
            })
    }

    /**
     * Removal needs the locally stored favorite for this variant; without it, nothing is sent and
     * the list is unchanged. A null favoriteId is sent as an empty string. Insider gets the
     * breadcrumb split on slashes, so Women/Tops gives Women and Tops; a null or blank breadcrumb
     * gives an array with one empty string. Insider also gets the stored priceText rather than the
     * computed final price that goes to Amplitude.
     */
    private fun removeFavorite(item: ProductBanner) {
        val productVariantIndex = item.productVariantIndex
        launch(
            block = {
                val local = favoriteRepository.getLocalFavoriteItemByVariantIndex(
                    productVariantIndex = productVariantIndex
                )
                if (local != null) {
                    val favoriteId = local.favoriteId ?: ""
                    val isSuccess = favoriteRepository.removeFavorite(
                        favoriteId = favoriteId,
                        productVariantIndex = productVariantIndex,
                        onRemoveSuccess = {
                            val finalPrice = FinalPriceCalculator.finalPrice(
                                local.productPrice,
                                local.productVariantDiscountedPrice ?: 0.0,
                                local.productVariantCampaignDiscountedPrice
                            ) ?: 0.0
                            // Caller class name taken from the first Kotlin frame on the stack
                            val className = Thread.currentThread().stackTrace
                                .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
                                ?.fileName?.removeSuffix(".kt") ?: "Unknown"
                            Timber.d("ClassNameLog:: className: $className")
                            amplitudeService.sendRemoveFromWishlistEvent(
                                screenName = "Search Screen",
                                screenClass = className,
                                itemId = local.productLongCode.orEmpty(),
                                itemName = local.productName.orEmpty(),
                                itemBrand = local.brandName.orEmpty(),
                                itemCategory1 = local.categoryLevel1.orEmpty(),
                                itemCategory2 = local.categoryLevel2.orEmpty(),
                                itemCategory3 = local.categoryLevel3.orEmpty(),
                                itemVariant = local.colorName.orEmpty(),
                                itemPrice = finalPrice,
                                currency = ContentManager.regionsSettingModel?.currencyName.orEmpty()
                            )
                            insiderService.tagItemRemovedFromWishlistEvent(
                                productID = local.productLongCode.orEmpty(),
                                productName = local.productName.orEmpty(),
                                taxonomy = local.breadCrumb?.takeIf { it.isNotBlank() }
                                    ?.split("/")?.toTypedArray() ?: arrayOf(
                                    ""
                                ),
                                imageUrl = local.productPictureUrl.orEmpty(),
                                price = local.priceText.orEmpty(),
                                currency = ContentManager.regionsSettingModel?.currencyName ?: ""
                            )
                        }

                    )
                    // The list is refreshed only when the repository reports success; otherwise
                    // the flags stay as they were.
                    if (isSuccess) {
                        // Update UI state
                        val updatedBanners = updateFavoriteStates(currentState.productList)
                        setState {
                            copy(productList = updatedBanners)
                        }
                    }
                }
            }
        )
    }

    /**
     * Loads a compact product detail with 150-width image URLs and the region's currency name. The
     * dialog opens only when the detail has media. A null response, null detail or empty media
     * list leaves the dialog closed. onError does nothing, so a failure shows nothing on screen.
     */
    private fun fetchProductDetailQuick(productId: String) {
        launch(
            block = {
                val quickData = commonProductRepository.getProductDetailQuick(productId)
                val productDetail = quickData?.toUiModel(quickAddToBasketUrl, ContentManager.regionsSettingModel?.currencyName ?: "")
                
                if (!productDetail?.productDetailMedia.isNullOrEmpty()) {
                    setState { 
                        copy(dialogState = ImageSearchListDialogState.OpenQuickAddToBasketDialog(productId, productDetail)) 
                    }
                }
            },
            onError = { }
        )
    }
    
    /**
     * Changes only banners whose variant index equals variantIndex. If several banners share the
     * index, all of them change; an unknown index leaves the list as it was.
     */
    private fun updateFavoriteStatusInList(variantIndex: String, isFav: Boolean) {
        val updatedList = currentState.productList.map { product ->
            if (product.productVariantIndex == variantIndex) {
                product.copy(isFavorite = isFav)
            } else {
                product
            }
        }
        setState { copy(productList = updatedList) }
    }

    /**
     * Public passthrough that the screen calls directly rather than through an event.
     */
    fun sendScreenEvent(screenName: String, screenClass: String) {
        firebaseService.sendScreenEvent(screenName, screenClass)
    }
}
