/*
 * Reports adding a recommended product to the cart to Firebase, Adjust and Amplitude. One price is
 * chosen and passed to all three services. Firebase and Amplitude receive identical payloads,
 * tagged with the recommendation type and the calling source file name. Adjust receives a shorter
 * payload.
 */
package com.zenlelor.product.productdetail

import com.zenlelor.localStorage.localRemote
import timber.log.Timber

// Name of the first Kotlin source file on the current call stack, without the ".kt" suffix.
@Suppress("NOTHING_TO_INLINE")
private inline fun callerKotlinFileName(): String {
    // Frames are scanned from the top. The stack-trace machinery lives in non-.kt files, so the
    // first match is the frame running this code. If no frame's file name ends in ".kt", the
    // name is "Unknown".
    val fileName = Thread.currentThread().stackTrace
        .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
        ?.fileName?.removeSuffix(".kt") ?: "Unknown"
    Timber.d("ClassNameLog:: className: $fileName")
    return fileName
}

internal fun ProductDetailViewModel.addRecommendationToCart(recommendation: RecommendationProductDetail) {
    // Discounted price wins, then list price, otherwise 0.0. For example, discounted = null and
    // price = 49.9 gives 49.9.
    val price = recommendation.discountedPrice ?: recommendation.price ?: 0.0
    firebaseService.sendProductAddToCart(
        screenName = "pdp_recommendation_${recommendation.recommendationType}",
        screenClass = callerKotlinFileName(),
        itemId = recommendation.productVariantIndex,
        itemName = recommendation.productName ?: "",
        itemBrand = "defacto",
        itemCategory1 = "",
        itemCategory2 = "",
        itemCategory3 = "",
        itemVariant = "",
        itemPrice = price,
        itemListName = "Product Screen-Recommendation-${localRemote("product.detail.interested")}",
        itemQuantity = 1L,
        itemListId = recommendation.recommendationType.toString(),
        currency = currentState.currencyName.orEmpty(),
        totalOrderAmount = price
    )
    // Adjust gets the variant index as both the product id and the product name, with the price
    // sent as text.
    adjustService.sendAddToCartEvent(
        productId = recommendation.productVariantIndex,
        yandexProductId = recommendation.productVariantIndex,
        productPrice = price.toString(),
        currency = currentState.currencyName.orEmpty(),
    )
    // Fields are identical to the Firebase call, so the two services record matching events.
    amplitudeService.sendProductAddToCart(
        screenName = "pdp_recommendation_${recommendation.recommendationType}",
        screenClass = callerKotlinFileName(),
        itemId = recommendation.productVariantIndex,
        itemName = recommendation.productName ?: "",
        itemBrand = "defacto",
        itemCategory1 = "",
        itemCategory2 = "",
        itemCategory3 = "",
        itemVariant = "",
        itemPrice = price,
        itemListName = "Product Screen-Recommendation-${localRemote("product.detail.interested")}",
        itemQuantity = 1L,
        itemListId = recommendation.recommendationType.toString(),
        currency = currentState.currencyName.orEmpty(),
        totalOrderAmount = price
    )
}
