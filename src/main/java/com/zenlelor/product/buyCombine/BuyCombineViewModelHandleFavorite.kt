/*
 * Adds a favorite item from the buy-combine view model and hands the repository a callback that
 * reports the event to analytics. The private extension reads the selected size's variant-matrix
 * index and the variant index from the view model's current state. It passes them, with the item,
 * to favoriteRepository.addFavorite. The onTrackEvents callback computes one final price and sends
 * it, with the item's code, names, categories and currency, to Firebase, Adjust, Insider and
 * Amplitude in that order.
 */
package com.zenlelor.product.buyCombine

import com.zenlelor.analyser.FinalPriceCalculator
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.favoritemanager.model.FavoriteItemUi

import timber.log.Timber

/**
 * Does nothing when favoriteItemUi is null. As a suspend extension it must be called from a
 * coroutine, and it reads currentState when the call starts, so the indexes reflect whatever is
 * selected at that moment.
 */
private suspend fun BuyCombineViewModel.handleFavoriteItem(favoriteItemUi: FavoriteItemUi?) {
    // Inside apply, bare names such as productPrice, productLongCode and brandName resolve to the
    // item's own fields, and this refers to the item rather than the view model.
    favoriteItemUi?.let { product ->
        product.apply {
            // The index is an empty string when no size is selected, and the variant index is null
            // when none is set. In onTrackEvents, a missing discounted price is passed to the
            // calculator as 0.0, and the final price falls back to 0.0 when the calculator returns
            // null. The currency is an empty string when region settings are not loaded. The
            // Firebase and Amplitude blocks each take the first Kotlin file found on the current
            // thread's stack as the class name, read when the callback runs, and log it through
            // Timber.
            favoriteRepository.addFavorite(type = "363C076D-40AF-4D2E-95B6-01AE2684456C",
                addToNotify = false,
                guestEmail = null,
                productVariantMatrixId = currentState.selectedSize?.productVariantMatrixIndex.orEmpty(),
                productVariantIndex = currentState.productVariantIndex?.toInt(),
                favoriteItemUi = product,
                onSuccessSendEvent = {
                    val productFinalPrice = FinalPriceCalculator.finalPrice(
                        productPrice,
                        productVariantDiscountedPrice?.toDouble() ?: 0.0,
                        productVariantCampaignDiscountedPrice
                    ) ?: 0.0
                    //Firebase
                    // Name of the first Kotlin source file on the call stack
                    val firebaseClassName = Thread.currentThread().stackTrace
                        .firstOrNull { it.fileName?.endsWith(".kt") == true }
                        ?.fileName?.removeSuffix(".kt") ?: "Unknown"
                    Timber.d("ClassNameLog:: className: $firebaseClassName")
                    firebaseService.sendProductAddToFavorite(
                        screenName = "Product Screen",
                        screenClass = firebaseClassName,
                        itemId = productLongCode.orEmpty(),
                        itemName = productName.orEmpty(),
                        itemBrand = brandName.orEmpty(),
                        itemCategory1 = categoryLevel1.orEmpty(),
                        itemCategory2 = categoryLevel2.orEmpty(),
                        itemCategory3 = categoryLevel3.orEmpty(),
                        itemVariant = colorName.orEmpty(),
                        itemPrice = productFinalPrice,
                        itemListName = "Product Screen",
                        itemListId = "list_id",
                        currency = ContentManager.regionsSettingModel?.currencyName.orEmpty()
                    )

                    //Adjust Event
                    adjustService.sendAddToWishListEvent(
                        productLongCode.orEmpty(),
                        productLongCode.orEmpty(),
                        productFinalPrice.toString(),
                        ContentManager.regionsSettingModel?.currencyName.orEmpty()
                    )

                    //Insider
                    insiderService.tagItemAddedToWishlist(
                        this.productLongCode.orEmpty(),
                        this.productName.orEmpty(),
                        this.breadCrumb.orEmpty(),
                        this.productPictureUrl.orEmpty(),
                        productFinalPrice,
                        ContentManager.regionsSettingModel?.currencyName.orEmpty()
                    )


                    //Amplitude
                    // Name of the first Kotlin source file on the call stack
                    val amplitudeClassName = Thread.currentThread().stackTrace
                        .firstOrNull { it.fileName?.endsWith(".kt") == true }
                        ?.fileName?.removeSuffix(".kt") ?: "Unknown"
                    Timber.d("ClassNameLog:: className: $amplitudeClassName")
                    amplitudeService.sendAddToWishlistEvent(
                        screenName = "Product Screen",
                        screenClass = amplitudeClassName,
                        itemId = productLongCode.orEmpty(),
                        itemName = productName.orEmpty(),
                        itemBrand = brandName.orEmpty(),
                        itemCategory1 = categoryLevel1.orEmpty(),
                        itemCategory2 = categoryLevel2.orEmpty(),
                        itemCategory3 = categoryLevel3.orEmpty(),
                        itemVariant = colorName.orEmpty(),
                        itemPrice = productFinalPrice,
                        currency = ContentManager.regionsSettingModel?.currencyName.orEmpty()
                    )
                }
            )
        }
    }
}
