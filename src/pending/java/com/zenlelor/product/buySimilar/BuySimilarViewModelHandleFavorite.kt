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
                originalPrice = favoriteItemUi.productPrice,
                discountPrice = favoriteItemUi.productVariantDiscountedPrice ?: 0.0,
                campaignDiscountedPrice = favoriteItemUi.productVariantCampaignDiscountedPrice
            ) ?: 0.0
            // The class name sent to analytics is the first Kotlin source file found on the call stack
            val className = Thread.currentThread().stackTrace
                .first { it.fileName?.endsWith(".kt") ?: false }
                .fileName?.removeSuffix(".kt") ?: "Unknown"
            Timber.d("ClassNameLog:: className: $className")
            firebaseService.sendProductAddToFavorite(
                screenName = "Product Screen",
                className = className,
                productItemLongCode = favoriteItemUi.productLongCode.orEmpty(),
                productName = favoriteItemUi.productName.orEmpty(),
                productBrandName = favoriteItemUi.brandName.orEmpty(),
                productCategoryLevel1 = favoriteItemUi.categoryLevel1.orEmpty(),
                productCategoryLevel2 = favoriteItemUi.categoryLevel2.orEmpty(),
                productCategoryLevel3 = favoriteItemUi.categoryLevel3.orEmpty(),
                productColorName = favoriteItemUi.colorName.orEmpty(),
                productPrice = finalProductPrice,
                engagementAreaName = "Product Screen",
                parentAreaName = "list_id",
                priceCurrency = ContentManager.regionsSettingModel?.currencyName.orEmpty()
            )
            // Adjust gets the long code as both product id and item code, and the price as its
            // toString text, so 149.99 is sent as "149.99".
            adjustService.sendAddToWishListEvent(
                productId = favoriteItemUi.productLongCode.orEmpty(),
                productItemLongCode = favoriteItemUi.productLongCode.orEmpty(),
                adjustPrice = finalProductPrice.toString(),
                adjustCurrency = ContentManager.regionsSettingModel?.currencyName.orEmpty()
            )
            // Insider's taxonomy is filled from the breadcrumb.
            insiderService.tagItemAddedToWishlist(
                id = favoriteItemUi.productLongCode.orEmpty(),
                title = favoriteItemUi.productName.orEmpty() ,
                taxonomy = favoriteItemUi.breadCrumb.orEmpty(),
                imageURL = favoriteItemUi.productPictureUrl.orEmpty(),
                price = finalProductPrice,
                currency = ContentManager.regionsSettingModel?.currencyName.orEmpty()
            )
            // Repeats the Firebase stack search; both run in this lambda on the same thread with
            // the same callers, so both yield the same name.
            val amplitudeClassName = Thread.currentThread().stackTrace
                .first { it.fileName?.endsWith(".kt") ?: false }
                .fileName?.removeSuffix(".kt") ?: "Unknown"
            Timber.d("ClassNameLog:: className: $amplitudeClassName")
            // Amplitude receives the Firebase fields except the engagement and parent area names.
            amplitudeService.sendAddToWishlistEvent(
                screenName = "Product Screen",
                className = amplitudeClassName,
                productItemLongCode = favoriteItemUi.productLongCode.orEmpty(),
                productName = favoriteItemUi.productName.orEmpty(),
                productBrandName = favoriteItemUi.brandName.orEmpty(),
                productCategoryLevel1 = favoriteItemUi.categoryLevel1.orEmpty(),
                productCategoryLevel2 = favoriteItemUi.categoryLevel2.orEmpty(),
                productCategoryLevel3 = favoriteItemUi.categoryLevel3.orEmpty(),
                productColorName = favoriteItemUi.colorName.orEmpty(),
                productPrice = finalProductPrice,
                priceCurrency = ContentManager.regionsSettingModel?.currencyName.orEmpty()
            )
        }
    )
}
