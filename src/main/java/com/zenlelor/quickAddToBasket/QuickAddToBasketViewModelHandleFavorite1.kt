/*
 * Adds a product to favorites from the quick-add flow and reports the addition to analytics.
 * handleFavorite is an extension on QuickAddToBasketViewModel. It reads the selected variant and
 * the referrer from currentState and passes the item to favoriteRepository.addFavorite. Inside
 * that call's onSuccessSendEvent callback it works out one price and sends the same product fields to the
 * Firebase, Adjust, Insider and Amplitude services, in that order. Every event uses
 * ContentManager's region currency name, or an empty string when no region settings are loaded.
 */
package com.zenlelor.quickAddToBasket

import androidx.lifecycle.viewModelScope
import com.zenlelor.analyser.FinalPriceCalculator
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.favoritemanager.model.FavoriteItemUi
import kotlinx.coroutines.launch
import timber.log.Timber

fun QuickAddToBasketViewModel.handleFavorite(favoriteItemUi: FavoriteItemUi?) {
    // The work runs in viewModelScope, so it is cancelled when the view model is cleared, and the
    // caller returns before the favorite is stored.
    viewModelScope.launch {
        // A null item is ignored: the coroutine still starts, but nothing is stored and no event
        // is sent.
        if (favoriteItemUi != null) {

            // The product matrix id is fixed, while the variant id and index come from
            // currentState, and a null index stays null after toInt. All analytics calls sit
            // inside onSuccessSendEvent, so events go out only when addFavorite invokes that callback. The
            // price is 0.0 when finalPrice returns null, and a null variant discounted price is
            // passed to it as 0.0. The screen name and the caller's file name are built twice,
            // once for Firebase and once for Amplitude, by the same steps. The file name comes
            // from the first stack frame ending in .kt, with that suffix removed.
            favoriteRepository.addFavorite(type = "363C076D-40AF-4D2E-95B6-01AE2684456C",
                addToNotify = false,
                guestEmail = null,
                productVariantMatrixId = currentState.productVariantMatrixId,
                productVariantIndex = currentState.productVariantIndex?.toInt(),
                favoriteItemUi = favoriteItemUi,
                onSuccessSendEvent = {
                    val price = FinalPriceCalculator.finalPrice(
                        favoriteItemUi.productPrice,
                        favoriteItemUi.productVariantDiscountedPrice ?: 0.0,
                        favoriteItemUi.productVariantCampaignDiscountedPrice
                    ) ?: 0.0

                    val screenName = currentState.referrerModel?.screenName.orEmpty()
                    // Name of the first Kotlin source file on the current call stack
                    val className = Thread.currentThread().stackTrace
                        .firstOrNull { it.fileName?.endsWith(".kt") == true }
                        ?.fileName
                        ?.removeSuffix(".kt") ?: "Unknown"

                    Timber.d("ClassNameLog:: className: $className")

                    firebaseService.sendProductAddToFavorite(
                        screenName,
                        className,
                        itemId = favoriteItemUi.productLongCode.orEmpty(),
                        itemName = favoriteItemUi.productName.orEmpty(),
                        itemBrand = favoriteItemUi.brandName.orEmpty(),
                        itemCategory1 = favoriteItemUi.categoryLevel1.orEmpty(),
                        itemCategory2 = favoriteItemUi.categoryLevel2.orEmpty(),
                        itemCategory3 = favoriteItemUi.categoryLevel3.orEmpty(),
                        itemVariant = favoriteItemUi.colorName.orEmpty(),
                        itemPrice = price,
                        itemListName = currentState.referrerModel?.itemListName.orEmpty(),
                        itemListId = "list_id",
                        currency = ContentManager.regionsSettingModel?.currencyName.orEmpty()
                    )

                    adjustService.sendAddToWishListEvent(
                        productId = favoriteItemUi.productLongCode.orEmpty(),
                        yandexProductId = favoriteItemUi.productLongCode.orEmpty(),
                        productPrice = price.toString(),
                        currency = ContentManager.regionsSettingModel?.currencyName.orEmpty()
                    )

                    insiderService.tagItemAddedToWishlist(
                        productLongCode = favoriteItemUi.productLongCode.orEmpty(),
                        productName = favoriteItemUi.productName.orEmpty(),
                        breadCrumb = favoriteItemUi.breadCrumb.orEmpty(),
                        imageUrl = favoriteItemUi.productPictureUrl.orEmpty(),
                        finalPrice = price,
                        currencyName = ContentManager.regionsSettingModel?.currencyName.orEmpty()
                    )

                    val amplitudeScreenName = currentState.referrerModel?.screenName.orEmpty()
                    val amplitudeClassName = Thread.currentThread().stackTrace
                        .firstOrNull { it.fileName?.endsWith(".kt") == true }
                        ?.fileName
                        ?.removeSuffix(".kt") ?: "Unknown"

                    Timber.d("ClassNameLog:: className: $amplitudeClassName")

                    amplitudeService.sendAddToWishlistEvent(
                        amplitudeScreenName,
                        amplitudeClassName,
                        itemId = favoriteItemUi.productLongCode.orEmpty(),
                        itemName = favoriteItemUi.productName.orEmpty(),
                        itemBrand = favoriteItemUi.brandName.orEmpty(),
                        itemCategory1 = favoriteItemUi.categoryLevel1.orEmpty(),
                        itemCategory2 = favoriteItemUi.categoryLevel2.orEmpty(),
                        itemCategory3 = favoriteItemUi.categoryLevel3.orEmpty(),
                        itemVariant = favoriteItemUi.colorName.orEmpty(),
                        itemPrice = price,
                        currency = ContentManager.regionsSettingModel?.currencyName.orEmpty()
                    )

                })
        }
    }
}
