/*
 * Reports one quick add-to-basket action to every analytics and marketing backend the view model
 * holds. It works out one final price, the currency and a split breadcrumb up front, then sends
 * each tracker its own shape of the same facts. Recommendation adds also get two extra
 * recommendation events. WawLabs is only called when a search query is in the current state. A
 * private helper supplies the source-screen name by reading the call stack.
 */
package com.zenlelor.quickAddToBasket

import com.zenlelor.analyser.FinalPriceCalculator
import com.zenlelor.analyser.syte.Product
import com.zenlelor.analyser.syte.RawData
import com.zenlelor.analyser.syte.SyteAddToCartModel
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGet1Digit
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.model.ProductDetailDataUiModel
import com.zenlelor.model.ReferrerModel
import timber.log.Timber

/**
 * Must run in a coroutine. It returns nothing and only sends events. The calls run one after
 * another in the order written, and every event reports a quantity of one. When referrerModel is
 * null, the screen and list fields fall back to their defaults, such as the "list_id" literal.
 */
suspend fun QuickAddToBasketViewModel.sendProductAddToCartEvent(
    product: ProductDetailDataUiModel,
    referrerModel: ReferrerModel? = null
) {
    // Comes from the region settings and is an empty string when those settings or the currency
    // name are absent. The same value goes to every tracker.
    val currencyCode = ContentManager.regionsSettingModel?.currencyName.orEmpty()
    val price = product.price
    val discountedPrice = product.discountedPrice.safeGet()
    val campaignPrice = product.priceModel?.campaignPrice
    // FinalPriceCalculator combines the list, discounted and campaign prices into one figure. That
    // figure is sent as both the product price and the retail unit price below.
    val finalPrice =
        FinalPriceCalculator.finalPrice(price, discountedPrice, campaignPrice).safeGet()

    // Path levels feed the category fields by position. For example, "A/B/C" gives category A,
    // subcategory B and second subcategory C. Levels that are missing become empty strings through
    // getOrNull, and a null breadcrumb leaves all three empty.
    val breadcrumb = product.breadCrumb?.split("/")

    // These recommendation events are sent in addition to the normal add-to-cart events further
    // down, not in place of them.
    if (currentState.isRecommendation.safeGetFalse()) {
        // The page value is offset plus one, so offset 0 is reported as page "1".
        firebaseService.sendRecommendationsAddToCart(
            screenName = referrerModel?.screenName.safeGet(),
            screenClass = getCurrentClassName(),
            itemId = product.productLongCode.orEmpty(),
            itemName = product.productName.orEmpty(),
            itemBrand = "defacto",
            itemIndex = (currentState.offset.safeGet() + 1).toString(),
            itemCategory1 = breadcrumb?.getOrNull(0).orEmpty(),
            itemCategory2 = breadcrumb?.getOrNull(1).orEmpty(),
            itemCategory3 = breadcrumb?.getOrNull(2).orEmpty(),
            itemVariant = product.productColorName.orEmpty(),
            itemPrice = finalPrice,
            itemQuantity = 1,
            itemListId = referrerModel?.itemListId ?: "list_id",
            itemListName = referrerModel?.itemListName.safeGet(),
            currency = currencyCode,
            totalOrderAmount = finalPrice
        )
        // Carries the same fields as the Firebase recommendation event, except that it has no list
        // id or list name and adds isQuick = 1.
        amplitudeService.sendRecommendationsAddToCart(
            screenName = referrerModel?.screenName.safeGet(),
            screenClass = getCurrentClassName(),
            itemId = product.productLongCode.orEmpty(),
            itemName = product.productName.orEmpty(),
            itemBrand = "defacto",
            itemIndex = (currentState.offset.safeGet() + 1).toString(),
            itemCategory1 = breadcrumb?.getOrNull(0).orEmpty(),
            itemCategory2 = breadcrumb?.getOrNull(1).orEmpty(),
            itemCategory3 = breadcrumb?.getOrNull(2).orEmpty(),
            itemVariant = product.productColorName.orEmpty(),
            itemPrice = finalPrice,
            itemQuantity = 1,
            currency = currencyCode,
            totalOrderAmount = finalPrice,
            isQuick = 1
        )
    }

    // Sent for every add, whether or not it is a recommendation.
    firebaseService.sendProductAddToCart(
        screenName = referrerModel?.screenName.safeGet(),
        screenClass = getCurrentClassName(),
        itemId = product.productLongCode.orEmpty(),
        itemName = product.productName.orEmpty(),
        itemBrand = "defacto",
        itemCategory1 = breadcrumb?.getOrNull(0).orEmpty(),
        itemCategory2 = breadcrumb?.getOrNull(1).orEmpty(),
        itemCategory3 = breadcrumb?.getOrNull(2).orEmpty(),
        itemVariant = product.productColorName.orEmpty(),
        itemPrice = finalPrice,
        itemListName = referrerModel?.itemListName.safeGet(),
        itemQuantity = 1L,
        itemListId = referrerModel?.itemListId ?: "list_id",
        currency = currencyCode,
        totalOrderAmount = finalPrice,
        referrerItemListName = referrerModel?.referrerItemListName ?: ""
    )

    // The product long code is passed in two positional slots, and the final price is sent as
    // text.
    adjustService.sendAddToCartEvent(
        product.productLongCode.orEmpty(),
        product.productLongCode.orEmpty(),
        finalPrice.toString(),
        currency = currencyCode
    )
    // Joins "https:", the CDN path, a "/1500/" segment and the picture name of the first product
    // media. If there is no media, the picture name is empty.
    val imageUrl = ContentManager.globalSettings?.cdnPath?.let { cdnPath ->
        "https:" + cdnPath + "/1500/" +
            (currentState.productBaseData?.productDetailMedia?.firstOrNull()?.productPictureName
                ?: "")
    }.orEmpty()
    // Unlike the other trackers, Insider gets the whole breadcrumb as an array. A blank breadcrumb
    // becomes a one-element array holding an empty string. The size is taken from the first size
    // flagged as selected, or is empty if none is.
    insiderService.addItemToCart(
        product.productLongCode.orEmpty(),
        product.productName.orEmpty(),
        taxonomy = product.breadCrumb.orEmpty()
            .takeIf { it.isNotBlank() }?.split("/")?.toTypedArray() ?: arrayOf(""),
        imageUrl,
        price = product.price.safeGet(),
        currencyCode,
        finalPrice,
        productVariantColorName = product.productColorName.orEmpty(),
        sizeName = currentState.sizes?.productDetailSize?.firstOrNull { it?.isSelected == true }?.productVariantSizeName
            ?: "",
        product.discountedPrice.safeGet(),
        campaignPrice = product.campaignDiscountedPrice.safeGet(),
        product.productVariantCampaignTypeId == "f48714a0-a719-4730-bf84-be6787bb27af"
    )

    // The Syte product id is the first seven characters of the product long code. The price is the
    // shared final price.
    syteService.addToCartEvent(
        currentScreenName = referrerModel?.screenName.safeGet(),
        model = SyteAddToCartModel(
            products = RawData(
                null,
                currency = currencyCode,
                products = listOf(
                    Product(
                        price = finalPrice,
                        quantity = 1,
                        sku = product.productLongCode?.substring(0, 7).orEmpty()
                    )
                )
            )
        )
    )
    // Skipped when the search query is null or blank, so adds that do not come from a search send
    // nothing here.
    if (!currentState.searchQuery.isNullOrBlank()) {
        wawLabsService.addToCartEvent(
            productLongCode = product.productLongCode.orEmpty(),
            keyword = currentState.searchQuery.orEmpty()
        )
    }

    // Repeats the Firebase add-to-cart fields and adds isQuick = 1.
    amplitudeService.sendProductAddToCart(
        screenName = referrerModel?.screenName.safeGet(),
        screenClass = getCurrentClassName(),
        itemId = product.productLongCode.orEmpty(),
        itemName = product.productName.orEmpty(),
        itemBrand = "defacto",
        itemCategory1 = breadcrumb?.getOrNull(0).orEmpty(),
        itemCategory2 = breadcrumb?.getOrNull(1).orEmpty(),
        itemCategory3 = breadcrumb?.getOrNull(2).orEmpty(),
        itemVariant = product.productColorName.orEmpty(),
        itemPrice = finalPrice,
        itemListName = referrerModel?.itemListName.safeGet(),
        itemQuantity = 1L,
        itemListId = referrerModel?.itemListId ?: "list_id",
        currency = currencyCode,
        totalOrderAmount = finalPrice,
        isQuick = 1,
        referrerItemListName = referrerModel?.referrerItemListName ?: ""
    )

    // The OS version string is parsed as a number before rounding. The screen size is cut down to
    // whole numbers. isLogin is true only when the access token is not blank.
    capiService.sendAddToCartEvent(
        osVersion = deviceUtil.osVersion.toDoubleOrNull().safeGet1Digit(),
        deviceModel = deviceUtil.deviceModel,
        uuID = deviceUtil.deviceId,
        screenWidth = deviceUtil.screenWidth.toInt(),
        screenHeight = deviceUtil.screenHeight.toInt(),
        phoneAreaCodeMobile = ContentManager.regionsSettingModel?.phoneAreaCodeMobile.orEmpty(),
        productLongCode = product.productLongCode.orEmpty(),
        productPrice = finalPrice,
        currencyCode = currencyCode,
        quantity = 1,
        cultureModel = settingsPref.cultureModel,
        isLoggedIn = !authManager.accessToken.isNullOrBlank(),
        adjustGoogleId = adjustService.googleAdId.orEmpty()
    )

    // productCount reuses offset plus one, the same value sent as endlessScrollPage.
    trackingHelper.sendAddToCartEvent(
        productName = product.productName.orEmpty(),
        finalPrice = finalPrice.toString(),
        productId = product.productLongCode.orEmpty(),
        position = (currentState.offset.safeGet() + 1).toString(),
        listName = referrerModel?.itemListName ?: ""
    )

    // Called last, with the long code, final price and currency passed by position.
    kochavaService.sendAddToCartEvent(
        product.productLongCode.orEmpty(),
        finalPrice,
        currencyCode
    )
}

// Name of the first Kotlin source file on the current call stack, without its extension.
private fun getCurrentClassName(): String {
    // Walks the stack from the top and takes the first frame whose source file ends in ".kt".
    // No matching frame gives "Unknown".
    val element = Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") ?: false }
    val className = element?.fileName?.removeSuffix(".kt") ?: "Unknown"
    // Every call writes the resolved name to the debug log.
    Timber.d("ClassNameLog:: className: $className")
    return className
}
