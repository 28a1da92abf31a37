/*
 * Adds a product to favorites from the similar products screen and, through the callback passed
 * last to the favorite repository, reports the addition to Firebase, Adjust, Insider and
 * Amplitude. The selected size and variant index come from the view model's current state. All
 * four analytics calls share one price computed per callback run, and missing product fields and
 * currency become empty strings.
 */
package com.zenlelor.product.buySimilar

import com.zenlelor.analyser.FinalPriceCalculator
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.favoritemanager.model.FavoriteItemUi
import timber.log.Timber

suspend fun BuySimilarViewModel.handleFavorite(favoriteItemUi: FavoriteItemUi?) {
    // A null item returns at once, so nothing is stored and no analytics event is sent.
    if(favoriteItemUi==null) return;
    // The selected size's matrix index becomes an empty string when no size is selected, and the
    // variant index is narrowed to Int or stays null.
    favoriteRepository.addFavorite(
        "363C076D-40AF-4D2E-95B6-01AE2684456C",
        false,
        null,
        currentState.selectedSize?.productVariantMatrixIndex.orEmpty(),
        currentState.productVariantIndex?.toInt(),
        favoriteItemUi,
        {
            // A missing discount counts as 0.0, and a null result from finalPrice becomes 0.0, so
            // every event below always gets a number.
            val finalProductPrice = FinalPriceCalculator.finalPrice(
                productPriceInclTax = favoriteItemUi.productPrice,
                productVariantDiscountedPriceInclTax = favoriteItemUi.productVariantDiscountedPrice ?: 0.0,
                productVariantCampaignDiscountedPriceInclTax = favoriteItemUi.productVariantCampaignDiscountedPrice
            ) ?: 0.0
            // The class name sent to analytics is the first Kotlin source file found on the call stack
            val className = Thread.currentThread().stackTrace
                .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
                ?.fileName?.removeSuffix(".kt") ?: "Unknown"
            Timber.d("ClassNameLog:: className: $className")
            firebaseService.sendProductAddToFavorite(
                screenName = "Product Screen",
                screenClass = className,
                itemId = favoriteItemUi.productLongCode.orEmpty(),
                itemName = favoriteItemUi.productName.orEmpty(),
                itemBrand = favoriteItemUi.brandName.orEmpty(),
                itemCategory1 = favoriteItemUi.categoryLevel1.orEmpty(),
                itemCategory2 = favoriteItemUi.categoryLevel2.orEmpty(),
                itemCategory3 = favoriteItemUi.categoryLevel3.orEmpty(),
                itemVariant = favoriteItemUi.colorName.orEmpty(),
                itemPrice = finalProductPrice,
                itemListName = "Product Screen",
                itemListId = "list_id",
                currency = ContentManager.regionsSettingModel?.currencyName.orEmpty()
            )
            // Adjust gets the long code as both product id and item code, and the price as its
            // toString text, so 149.99 is sent as "149.99".
            adjustService.sendAddToWishListEvent(
                productId = favoriteItemUi.productLongCode.orEmpty(),
                yandexProductId = favoriteItemUi.productLongCode.orEmpty(),
                productPrice = finalProductPrice.toString(),
                currency = ContentManager.regionsSettingModel?.currencyName.orEmpty()
            )
            // Insider's taxonomy is filled from the breadcrumb.
            insiderService.tagItemAddedToWishlist(
                productLongCode = favoriteItemUi.productLongCode.orEmpty(),
                productName = favoriteItemUi.productName.orEmpty() ,
                breadCrumb = favoriteItemUi.breadCrumb.orEmpty(),
                imageUrl = favoriteItemUi.productPictureUrl.orEmpty(),
                finalPrice = finalProductPrice,
                currencyName = ContentManager.regionsSettingModel?.currencyName.orEmpty()
            )
            // Repeats the Firebase stack search; both run in this lambda on the same thread with
            // the same callers, so both yield the same name.
            val amplitudeClassName = Thread.currentThread().stackTrace
                .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
                ?.fileName?.removeSuffix(".kt") ?: "Unknown"
            Timber.d("ClassNameLog:: className: $amplitudeClassName")
            // Amplitude receives the Firebase fields except the engagement and parent area names.
            amplitudeService.sendAddToWishlistEvent(
                screenName = "Product Screen",
                screenClass = amplitudeClassName,
                itemId = favoriteItemUi.productLongCode.orEmpty(),
                itemName = favoriteItemUi.productName.orEmpty(),
                itemBrand = favoriteItemUi.brandName.orEmpty(),
                itemCategory1 = favoriteItemUi.categoryLevel1.orEmpty(),
                itemCategory2 = favoriteItemUi.categoryLevel2.orEmpty(),
                itemCategory3 = favoriteItemUi.categoryLevel3.orEmpty(),
                itemVariant = favoriteItemUi.colorName.orEmpty(),
                itemPrice = finalProductPrice,
                currency = ContentManager.regionsSettingModel?.currencyName.orEmpty()
            )
        }
    )
}
