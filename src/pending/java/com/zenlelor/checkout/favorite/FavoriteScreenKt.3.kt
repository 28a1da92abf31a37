/*
 * Turns actions on favorite product rows into FavoriteViewEvent values and hands them to a
 * caller-supplied onTriggerEvent callback, so these helpers change no data themselves. The
 * quick-add helper also sets a shared loading flag before it dispatches. The removal helper
 * forwards the row's identifiers. The two suspend tracking helpers flatten a FavoriteItemUi into
 * analytics fields and get a display price from FinalPriceCalculator, using the list price, the
 * parsed discounted text and the campaign price. The view-list helper pairs a product with the one
 * after it, so callers pass neighbouring items and the index of the first one.
 */
package com.zenlelor.checkout.favorite

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zenlelor.analyser.FinalPriceCalculator
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.favoritemanager.model.FavoriteItemUi

/** Adds the product to the basket via quick-add, marking the row loading. */
private fun quickAddToBasket(
    addBasketLoading: MutableState<Boolean>,
    onTriggerEvent: (FavoriteViewEvent) -> Unit,
    item: FavoriteItemUi,
    index: Int,
) {
    // The flag is set before the event goes out, so the row shows loading at once; this function
    // never sets it back to false.
    addBasketLoading.value = true
    // A null productVariantIndex becomes an empty string, so the event is still sent; index
    // identifies the row within the list.
    onTriggerEvent(
        FavoriteViewEvent.OnQuickAddToBasketClick(
            item.productVariantIndex ?: "", index
        )
    )
}

/** Removes the product from the user's favorites list. */
private fun removeFavorite(
    onTriggerEvent: (FavoriteViewEvent) -> Unit,
    item: FavoriteItemUi,
) {
    // Both ids fall back to empty strings when null, so the event is always sent, even for an
    // incomplete item.
    onTriggerEvent(
        FavoriteViewEvent.RemoveFavoriteClicked(
            item.favoriteId ?: "", item.productVariantId ?: ""
        )
    )
}

/** The current [FavoriteViewState] held by the given state. */
private fun viewStateOf(state: State<FavoriteViewState>): FavoriteViewState =
    state.value

/** Sends "view_item_list" tracking events for a favorite product and the one after it. */
private suspend fun sendItemViewEvent(
    product: FavoriteItemUi,
    nextProduct: FavoriteItemUi? = null,
    currentIndex: Int,
    currencyCode: String,
    currentPage: String,
    searchKeyword: String,
    onTriggerEvent: (FavoriteViewEvent) -> Unit
) {
    val categoryType = "Favorite Screen"
    val item_id = product.productLongCode ?: ""
    val item_name = product.productName ?: ""
    val item_brand = "defacto"
    // Positions are one-based: currentIndex 0 gives "1" here and "2" for the following product.
    val item_category_index = (currentIndex + 1).toString()
    val categoryLabel1 = product.categoryLevel1 ?: ""
    val categoryLabel2 = product.categoryLevel2 ?: ""
    val categoryLabel3 = product.categoryLevel3 ?: ""
    // A missing color name is reported as the literal "color", while other missing text fields
    // become empty strings.
    val item_color_name = product.colorName ?: "color"
    val productPrice = product.productPrice
    val discountedPriceText = product.discountedPriceText

    // discountedPriceText is text, so it is parsed first: "49.99" gives 49.99, while "abc" or null
    // gives null before safeGet is applied.
    val price =
        FinalPriceCalculator.finalPrice(
            defaultPrice = productPrice,
            discountedPrice = discountedPriceText?.toDoubleOrNull().safeGet(),
            specialPrice = product.productVariantCampaignDiscountedPrice
        ).safeGet()

    // With no nextProduct, every second-slot text field is empty except the color, which becomes
    // "color"; its index is still currentIndex + 2.
    val item_id2 = nextProduct?.productLongCode ?: ""
    val item_name2 = nextProduct?.productName ?: ""
    val item_brand2 = "defacto"
    val item_category_index2 = (currentIndex + 2).toString()
    val categoryLabel21 = nextProduct?.categoryLevel1 ?: ""
    val categoryLabel22 = nextProduct?.categoryLevel2 ?: ""
    val categoryLabel23 = nextProduct?.categoryLevel3 ?: ""
    val item_colorName2 = nextProduct?.colorName ?: "color"
    val productPrice2 = nextProduct?.productPrice
    // For this product the text is parsed here, and safeGet is applied when the value is passed
    // below.
    val discountedPriceText2 = nextProduct?.discountedPriceText?.toDoubleOrNull()


    val price2 =
        FinalPriceCalculator.finalPrice(
            defaultPrice = productPrice2,
            discountedPrice = discountedPriceText2.safeGet(),
            specialPrice = nextProduct?.productVariantCampaignDiscountedPrice
        ).safeGet()
    // The first slot carries product and the second carries nextProduct; category gets the fixed
    // screen label and categoryType gets the currentPage argument.
    onTriggerEvent.invoke(
        FavoriteViewEvent.SendViewItemListEvent(
            category = categoryType,
            categoryType = currentPage,
            item_id1 = item_id,
            item_name1 = item_name,
            item_brand1 = item_brand,
            item_category_index1 = item_category_index,
            item_category1 = categoryLabel1,
            item_category2 = categoryLabel2,
            item_category3 = categoryLabel3,
            item_colorName1 = item_color_name,
            price1 = price,
            category2 = categoryType,
            item_id2 = item_id2,
            item_name2 = item_name2,
            item_brand2 = item_brand2,
            item_category_index2 = item_category_index2,
            item_category21 = categoryLabel21,
            item_category22 = categoryLabel22,
            item_category23 = categoryLabel23,
            item_colorName2 = item_colorName2,
            price2 = price2,
            listId = "list_id",
            currency = currencyCode
        )
    )
    onTriggerEvent.invoke(
        FavoriteViewEvent.SendViewItemListEvent(
            category = categoryType,
            categoryType = currentPage,
            item_id1 = item_id,
            item_name1 = item_name,
            item_brand1 = item_brand,
            item_category_index1 = item_category_index,
            item_category1 = categoryLabel1,
            item_category2 = categoryLabel2,
            item_category3 = categoryLabel3,
            item_colorName1 = item_color_name,
            price1 = price,
            category2 = categoryType,
            item_id2 = item_id2,
            item_name2 = item_name2,
            item_brand2 = item_brand2,
            item_category_index2 = item_category_index2,
            item_category21 = categoryLabel21,
            item_category22 = categoryLabel22,
            item_category23 = categoryLabel23,
            item_colorName2 = item_colorName2,
            price2 = price2,
            listId = "list_id",
            currency = currencyCode
        )
    )
}

/** Sends a "select_item" tracking event for a favorite product. */
private suspend fun selectItemViewEvent(
    product: FavoriteItemUi,
    currentIndex: Int,
    currencyCode: String,
    currentPage: String,
    onTriggerEvent: (FavoriteViewEvent) -> Unit
) {
    val category = "Favorite Screen"

    val item_id = product.productLongCode ?: ""
    val item_name = product.productName ?: ""
    // Unlike the view-list helper, the brand comes from the product, and it is empty when
    // brandName is null.
    val item_brand = product.brandName ?: ""
    val item_category_index = (currentIndex + 1).toString()
    val category1 = product.categoryLevel1 ?: ""
    val category2 = product.categoryLevel2 ?: ""
    val category3 = product.categoryLevel3 ?: ""
    val item_colorName = product.colorName ?: "color"
    val productPrice = product.productPrice
    val discountedPriceText = product.discountedPriceText


    // Uses the same price derivation as the view-list helper, so a change to how favorites are
    // priced for analytics must be made in both places.
    val price =
        FinalPriceCalculator.finalPrice(
            defaultPrice = productPrice,
            discountedPrice = discountedPriceText?.toDoubleOrNull().safeGet(),
            specialPrice = product.productVariantCampaignDiscountedPrice
        ).safeGet()
    // Sends one event for the single selected product, with the same one-based position and fixed
    // list id as the view-list event.
    onTriggerEvent.invoke(
        FavoriteViewEvent.SendSelectItemEvent(
            category = category,
            categoryType = currentPage,
            item_id = item_id,
            item_name = item_name,
            item_brand = item_brand,
            item_category_index = item_category_index,
            item_cat1 = category1,
            item_cat2 = category2,
            item_cat3 = category3,
            item_colorName = item_colorName,
            price = price,
            listId = "list_id",
            screenName = "Favorite Screen",
            currency = currencyCode
        )
    )
}
