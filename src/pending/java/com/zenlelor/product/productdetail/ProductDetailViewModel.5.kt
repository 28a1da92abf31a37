/*
 * Holds the product detail screen's state and handles the work behind it: building image URLs,
 * adding or removing a favorite, and folding size-selection and quick-add events into new state.
 * The reducers take the current state plus an event and return a modified copy. Favorite changes
 * go through the favorite repository inside launched blocks. Afterwards, isFavorite is read back
 * from the repository by product variant index and written into state. Removing a favorite also
 * sends wishlist-removal analytics to the Amplitude and Insider services.
 */
package com.zenlelor.product.productdetail

import com.zenlelor.analyser.FinalPriceCalculator
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.base.calculateScreenDetailWidth
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.model.ProductSizeUiModel
import com.zenlelor.model.favorite.toFavoriteItemUi
import com.zenlelor.network.favorite.repository.IFavoriteRepository
import timber.log.Timber

class ProductDetailViewModel : BaseViewModel<ProductDetailState, ProductDetailEvent>() {

    lateinit var amplitudeService: AmplitudeService
    lateinit var insiderService: InsiderService
    /**
     * Stays null unless setImageUrl runs with its flag true; it is then the base URL plus "/ab/",
     * the screen-derived width and a trailing slash.
     */
    var productImageSliderUrl: String? = null
    private lateinit var authManager: IAuthenticationSharedPref
    private lateinit var favoriteRepository: IFavoriteRepository
    private var galleryUrl: String? = null
    /**
     * Must be assigned before setImageUrl runs with a true flag, because reading an unset lateinit
     * throws.
     */
    private lateinit var url: String


    /**
     * The event must be a SelectSize, or the cast below throws ClassCastException. When list is
     * null, list1 becomes the size list. lastUpdated takes the current time, so two identical
     * selections still produce states that differ.
     */
    private fun reducerSelectSize(
        list: List<ProductSizeUiModel>?,
        list1: List<ProductSizeUiModel>?,
        event: ProductDetailEvent,
        model: ProductSizeUiModel?,
        thisSetState: ProductDetailState,
    ): ProductDetailState {
        val sizes = list ?: list1
        val selectedItemOffset = (event as ProductDetailEvent.SelectSize).selectedItemOffset
        val selectedItemSize = event.selectedItemSize
        val showPopup = event.popupType
        return thisSetState.copy(
            sizes = model,
            sizeList = sizes,
            selectedItemOffset = selectedItemOffset,
            selectedItemSize = selectedItemSize,
            popupType = showPopup,
            lastUpdated = System.currentTimeMillis(),
        )
    }

    /**
     * The event must be a ShowSuccessQuickAddToBasket. list goes into the nested sizes model and
     * list1 into the top-level sizeList. The nested model comes from getCurrentState(), not
     * thisSetState. If it is null, sizes ends up null.
     */
    private fun reducerShowSuccessQuickAddToBasket(
        list: List<ProductSizeUiModel>?,
        list1: List<ProductSizeUiModel>?,
        event: ProductDetailEvent,
        thisSetState: ProductDetailState,
    ): ProductDetailState {
        val notifyAvailable = getCurrentState().sizes
        val copy = notifyAvailable?.copy(
            sizeList = list
        )
        return thisSetState.copy(
            sizes = copy,
            sizeList = list1,
            dialogState = ProductDetailDialogState.SuccessQuickAddToBasket,
            successMessage = (event as ProductDetailEvent.ShowSuccessQuickAddToBasket).successMessage,
        )
    }

    /**
     * Does nothing when the flag is false. For url "u", galleryUrl becomes "u/ab/1500/" and the
     * slider URL becomes "u/ab/W/", where W is the value of calculateScreenDetailWidth().
     */
    private fun setImageUrl(hasABparameter: Boolean) {
        if (hasABparameter) {
            val sb = StringBuilder().also {
                it.append(url)
                it.append(IMAGE_WIDTH_1500)
            }
            galleryUrl = sb.toString()
            val sb1 = StringBuilder().also {
                it.append(url)
                it.append("/ab/")
                it.append(calculateScreenDetailWidth())
                it.append("/")
            }
            productImageSliderUrl = sb1.toString()
        }
    }


    private fun handleFavorite() {
        // Both conditions must hold for the guest path: guest favorites are disabled and the
        // access token is null or empty. Either one alone falls through to the normal toggle.
        if (getCurrentState().guestFavoriteDisabled && authManager.getAccessToken().isNullOrEmpty()) {
            handleGuestFavorite()
            return
        }

        if (getCurrentState().isFavorite.not()) {

            // Null when productBaseData is null. The save is then skipped, but the follow-up block
            // still reads the favorite status back.
            val favoriteItem = getCurrentState().productBaseData?.let {
                toFavoriteItemUi(it) { price ->
                    price.getPriceWithCurrency()
                }
            }
            launch({
                favoriteItem?.let { favoriteRepository.saveFavorite(it) }
            }) {
                // Reads the status back from the repository instead of assuming the save
                // succeeded.
                val isFavorite = updateFavoriteState()
                setState {
                    copy(isFavorite = isFavorite)
                }
            }
        } else {
            launch {
                // A null variant index becomes an empty string. If no local favorite matches,
                // nothing happens. In the success callback, priceMobile uses 0.0 when the
                // discounted price is missing and also when finalPrice returns null. The Insider
                // taxonomy splits the breadcrumb on "/", so "a/b/c" becomes ["a","b","c"]. A null
                // or blank breadcrumb gives a one-element array holding an empty string.
                favoriteRepository.getLocalFavoriteItemByVariantIndex(getCurrentState().productVariantIndex.orEmpty())
                    ?.let { favoriteItem ->
                        val isRemoved = favoriteRepository.removeFavorite(
                            id = favoriteItem.favoriteId.orEmpty(),
                            productVariantIndex = getCurrentState().productVariantIndex.orEmpty(),
                            onSuccessRemoveFavorite = {
                                val priceMobile = FinalPriceCalculator.finalPrice(
                                    favoriteItem.productPrice,
                                    favoriteItem.productVariantDiscountedPrice ?: 0.0,
                                    favoriteItem.productVariantCampaignDiscountedPrice
                                ) ?: 0.0
                                // Name of the first Kotlin source file on the call stack
                                val className = Thread.currentThread().stackTrace
                                    .first { it.fileName?.endsWith(".kt") == true }
                                    .fileName?.removeSuffix(".kt") ?: "Unknown"
                                Timber.d("ClassNameLog:: className: $className")
                                amplitudeService.sendRemoveFromWishlistEvent(
                                    currentScreen = "Product Screen",
                                    className = className,
                                    selectedProductCode = favoriteItem.productLongCode.orEmpty(),
                                    selectedProductName = favoriteItem.productName.orEmpty(),
                                    selectedProductBrand = favoriteItem.brandName.orEmpty(),
                                    wishlistLocation1 = favoriteItem.categoryLevel1.orEmpty(),
                                    wishlistLocation2 = favoriteItem.categoryLevel2.orEmpty(),
                                    wishlistLocation3 = favoriteItem.categoryLevel3.orEmpty(),
                                    color = favoriteItem.colorName.orEmpty(),
                                    priceMobile = priceMobile,
                                    menuCurrency = getCurrentState().currencyName.orEmpty()
                                )
                                insiderService.tagItemRemovedFromWishlistEvent(
                                    itemID = favoriteItem.productLongCode.orEmpty(),
                                    taxonomy = favoriteItem.breadCrumb.takeIf { !it.isNullOrBlank() }?.split("/")
                                        ?.toTypedArray() ?: arrayOf(""),
                                    itemName = favoriteItem.productName.orEmpty(),
                                    imageURL = favoriteItem.productPictureUrl.orEmpty(),
                                    unitPrice = favoriteItem.priceText.orEmpty(),
                                    currency = getCurrentState().currencyName.orEmpty(),
                                )
                            }
                        )
                        // State changes only when removeFavorite reports success. The status is
                        // then queried again instead of being set to false directly.
                        if (isRemoved) {
                            setState {
                                copy(isFavorite = updateFavoriteState())
                            }
                        }
                    }
            }
        }
    }

    /**
     * Both favorite branches use this as the source of truth, keyed by variant index. A null index
     * is queried as an empty string.
     */
    private fun updateFavoriteState(): Boolean {
        return favoriteRepository.isFavorite(getCurrentState().productVariantIndex.orEmpty())
    }

    companion object {
        /**
         * Appended directly after url, so url is expected to have no trailing slash.
         */
        private const val IMAGE_WIDTH_1500 = "/ab/1500/"
    }

}
