/*
 * Adds a product banner to favorites from the product detail screen and then refreshes favorite
 * flags in the screen state. addFavorite checks the guest rule, maps the banner to a favorite item
 * and hands the repository both that item and a deferred analytics lambda. When the launched call
 * succeeds, the similar and recommendation lists in the current state are rebuilt by
 * updateFavoriteStates. That rebuild reads the repository's local favorite variant indexes, so it
 * depends on the add having already updated that local data.
 */
package com.zenlelor.product.productdetail

import com.zenlelor.analyser.FinalPriceCalculator
import com.zenlelor.analyser.adjust.AdjustService
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.model.productlist.toFavoriteItemUi
import com.zenlelor.network.favorite.repository.IFavoriteRepository
import timber.log.Timber

class ProductDetailViewModel(
    private val authManager: IAuthenticationSharedPref,
    private val favoriteRepository: IFavoriteRepository,
    private val amplitudeService: AmplitudeService,
    private val insiderService: InsiderService,
    private val firebaseService: FirebaseService,
    private val adjustService: AdjustService
) : BaseViewModel<ProductDetailState, ProductDetailEvent>() {

    private fun addFavorite(item: ProductBanner) {
        // Guests are stopped here only when the state flag is set and the access token is null or
        // empty. In that case the repository is never called and no analytics are sent.
        if (getCurrentState().guestFavoriteDisabled && authManager.getAccessToken().isNullOrEmpty()) {
            handleGuestFavorite()
            return
        }
        // The mapping gets a formatter, so any price text on the favorite item is shaped by
        // getPriceWithCurrency.
        val favoriteItem = item.toFavoriteItemUi { price -> price.getPriceWithCurrency() }

        // Building this lambda sends nothing. It runs only if the repository invokes
        // afterFavorite. Firebase, Adjust, Insider and Amplitude all get the same
        // priceWithDiscount and the same currency name, which is empty when regionsSettingModel is
        // null. A null variant discounted price is passed to finalPrice as 0.0, and a null result
        // becomes 0.0. For example, if finalPrice returns null, every service records a price of
        // 0.0, and Adjust gets it as the string "0.0".
        val afterFavorite = {
            val productPrice = favoriteItem.productPrice
            val productDiscountedPrice = favoriteItem.productVariantDiscountedPrice ?: 0.0
            val productCampaignDiscountedPrice = favoriteItem.productVariantCampaignDiscountedPrice

            val priceWithDiscount = FinalPriceCalculator.finalPrice(
                productPrice,
                productDiscountedPrice,
                productCampaignDiscountedPrice
            ) ?: 0.0

            // Class name is taken from the first Kotlin frame on the call stack
            val firebaseClassName = Thread.currentThread().stackTrace
                .first { it.fileName?.endsWith(".kt") == true }
                .fileName?.removeSuffix(".kt") ?: "Unknown"
            Timber.d("ClassNameLog:: className: $firebaseClassName")
            firebaseService.sendProductAddToFavorite(
                screenName = "Product Screen",
                className = firebaseClassName,
                productId = favoriteItem.productLongCode.orEmpty(),
                productName = favoriteItem.productName.orEmpty(),
                category = favoriteItem.brandName.orEmpty(),
                productCategory1 = favoriteItem.categoryLevel1.orEmpty(),
                productCategory2 = favoriteItem.categoryLevel2.orEmpty(),
                productCategory3 = favoriteItem.categoryLevel3.orEmpty(),
                productVariant = favoriteItem.colorName.orEmpty(),
                productPrice = priceWithDiscount,
                listName = "Product Screen",
                listId = "list_id",
                currencyCode = ContentManager.regionsSettingModel?.currencyName.orEmpty()
            )

            adjustService.sendAddToWishListEvent(
                productId = favoriteItem.productLongCode.orEmpty(),
                contentId = favoriteItem.productLongCode.orEmpty(),
                productPrice = priceWithDiscount.toString(),
                currencyCode = ContentManager.regionsSettingModel?.currencyName.orEmpty()
            )

            insiderService.tagItemAddedToWishlist(
                productId = favoriteItem.productLongCode.orEmpty(),
                productName = favoriteItem.productName.orEmpty(),
                taxonomy = favoriteItem.breadCrumb.orEmpty(),
                imageURL = favoriteItem.productPictureUrl.orEmpty(),
                unitPrice = priceWithDiscount,
                currencyCode = ContentManager.regionsSettingModel?.currencyName.orEmpty()
            )

            val amplitudeClassName = Thread.currentThread().stackTrace
                .first { it.fileName?.endsWith(".kt") == true }
                .fileName?.removeSuffix(".kt") ?: "Unknown"
            Timber.d("ClassNameLog:: className: $amplitudeClassName")
            amplitudeService.sendAddToWishlistEvent(
                screenName = "Product Screen",
                className = amplitudeClassName,
                productId = favoriteItem.productLongCode.orEmpty(),
                productName = favoriteItem.productName.orEmpty(),
                category = favoriteItem.brandName.orEmpty(),
                productCategory1 = favoriteItem.categoryLevel1.orEmpty(),
                productCategory2 = favoriteItem.categoryLevel2.orEmpty(),
                productCategory3 = favoriteItem.categoryLevel3.orEmpty(),
                productVariant = favoriteItem.colorName.orEmpty(),
                productPrice = priceWithDiscount,
                currencyCode = ContentManager.regionsSettingModel?.currencyName.orEmpty()
            )
        }

        // The repository call runs as the action, and the list refresh runs only in onSuccess, so
        // a failed add leaves the state's favorite flags unchanged.
        launch(
            action = {
                favoriteRepository.addFavorite(
                    storeId = "363C076D-40AF-4D2E-95B6-01AE2684456C",
                    isFavorite = false,
                    productLongCode = null,
                    productVariantIndex = item.productVariantIndex,
                    productId = item.productVariantIndex.toIntOrNull(),
                    productBanner = favoriteItem,
                    afterFavorite = afterFavorite
                )
            },
            onSuccess = {
                val similarProducts = getCurrentState().similarProducts?.let { products ->
                    updateFavoriteStates(products)
                }

                val recommendationProducts = getCurrentState().recommendationProducts?.let { products ->
                    updateFavoriteStates(products)
                }
                setState {
                    // A list that was null in the state stays null, because let skips the refresh
                    // for it. Both lists are written in a single setState.
                    it.copy(
                        similarProducts = similarProducts,
                        recommendationProducts = recommendationProducts
                    )
                }
            }
        )
    }

    /**
     * Each banner's isFavorite is set from membership of its productVariantIndex in the local
     * favorite set. This can clear flags as well as set them: a product that is not in the set
     * becomes false even if it was true before.
     */
    private fun updateFavoriteStates(productList: List<ProductBanner>): List<ProductBanner> {
        // The index set is read once per call and shared by every item in the list.
        val favoriteVariantIndexes = favoriteRepository.getLocalFavoriteVariantIndexes()
        return productList.map { product ->
            product.copy(
                isFavorite = favoriteVariantIndexes.contains(product.productVariantIndex)
            )
        }
    }

}
