/*
 * Saves the product being viewed as a favorite and then reports it to analytics from the
 * repository's completion block. The function reads the variant id, variant index and first media
 * picture from currentState. It sets the picture onto the item before the save. Once addFavorite
 * runs the trailing block, one final price is computed and sent with the item's fields to the
 * Firebase, Amplitude, Adjust and Insider services in that order.
 */
package com.zenlelor.product.productdetail

import com.zenlelor.analyser.FinalPriceCalculator
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.favoritemanager.model.FavoriteItemUi
import timber.log.Timber

/**
 * A null item skips both the repository call and every analytics event.
 */
internal suspend fun ProductDetailViewModel.addToFavorites(favoriteItemUi: FavoriteItemUi?) {
    if (favoriteItemUi != null) {
        favoriteRepository.addFavorite(
            type = "363C076D-40AF-4D2E-95B6-01AE2684456C",
            productVariantMatrixId = currentState.productMatrixVariantId,
            productVariantIndex = currentState.productVariantIndex?.toInt(),
            favoriteItemUi = favoriteItemUi.apply {
                // apply changes the caller's own item in place, so the picture URL stored here is
                // the one Insider later receives; with no medias it becomes null.
                productPictureUrl = currentState.medias?.firstOrNull()?.productPictureName
            }
        ) {
            // A missing discounted price is passed as 0.0, and a null result from the calculator
            // makes every event report a price of 0.0.
            val finalPrice = FinalPriceCalculator.finalPrice(
                favoriteItemUi.productPrice,
                favoriteItemUi.productVariantDiscountedPrice ?: 0.0,
                favoriteItemUi.productVariantCampaignDiscountedPrice
            ) ?: 0.0

            // Screen class is the first Kotlin source file found on the call stack
            val firebaseScreenClass = Thread.currentThread().stackTrace
                .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
                ?.fileName?.removeSuffix(".kt") ?: "Unknown"
            // "Unknown" if no frame on the current stack has a file name ending in .kt.
            Timber.d("ClassNameLog:: className: $firebaseScreenClass")

            // Every nullable item field is sent as an empty string rather than null, and the
            // currency is empty when no region settings are loaded.
            firebaseService.sendProductAddToFavorite(
                screenName = "Product Screen",
                screenClass = firebaseScreenClass,
                itemId = favoriteItemUi.productLongCode ?: "",
                itemName = favoriteItemUi.productName ?: "",
                itemBrand = favoriteItemUi.brandName ?: "",
                itemCategory1 = favoriteItemUi.categoryLevel1 ?: "",
                itemCategory2 = favoriteItemUi.categoryLevel2 ?: "",
                itemCategory3 = favoriteItemUi.categoryLevel3 ?: "",
                itemVariant = favoriteItemUi.colorName ?: "",
                itemPrice = finalPrice,
                itemListName = "Product Screen",
                itemListId = "list_id",
                currency = ContentManager.regionsSettingModel?.currencyName.orEmpty()
            )

            // The stack is read again here instead of reusing the Firebase value, so the class
            // name is resolved from the stack at this point.
            val amplitudeScreenClass = Thread.currentThread().stackTrace
                .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
                ?.fileName?.removeSuffix(".kt") ?: "Unknown"
            Timber.d("ClassNameLog:: className: $amplitudeScreenClass")

            amplitudeService.sendAddToWishlistEvent(
                screenName = "Product Screen",
                screenClass = amplitudeScreenClass,
                itemId = favoriteItemUi.productLongCode ?: "",
                itemName = favoriteItemUi.productName ?: "",
                itemBrand = favoriteItemUi.brandName ?: "",
                itemCategory1 = favoriteItemUi.categoryLevel1 ?: "",
                itemCategory2 = favoriteItemUi.categoryLevel2 ?: "",
                itemCategory3 = favoriteItemUi.categoryLevel3 ?: "",
                itemVariant = favoriteItemUi.colorName ?: "",
                itemPrice = finalPrice,
                currency = ContentManager.regionsSettingModel?.currencyName.orEmpty()
            )

            // Adjust takes the price as text, so a final price of 59.99 is sent as "59.99".
            adjustService.sendAddToWishListEvent(
                yandexProductId = favoriteItemUi.productLongCode ?: "",
                productId = favoriteItemUi.productLongCode ?: "",
                productPrice = finalPrice.toString(),
                currency = ContentManager.regionsSettingModel?.currencyName.orEmpty()
            )

            // The image URL is the picture set on the item before saving, or an empty string if
            // none was found.
            insiderService.tagItemAddedToWishlist(
                productLongCode = favoriteItemUi.productLongCode ?: "",
                productName = favoriteItemUi.productName ?: "",
                breadCrumb = favoriteItemUi.breadCrumb ?: "",
                imageUrl = favoriteItemUi.productPictureUrl ?: "",
                finalPrice = finalPrice,
                currencyName = ContentManager.regionsSettingModel?.currencyName.orEmpty()
            )
        }
    }
}
