/*
 * Holds one shopping cart line as a serializable value that keeps display strings alongside
 * numeric prices, and derives from them which discounted price text to show and whether a discount
 * should be displayed. Both functions read the same two nullable discount doubles: discountedPrice
 * picks the text paired with the smaller value, while priceVisibility checks whether any present
 * discount is below productPriceInclTax. isChecked is the only mutable field.
 */
package com.zenlelor.checkout.shoppingCart.model

import com.zenlelor.extensions.safeGet
import kotlinx.serialization.Serializable
import com.zenlelor.localStorage.favoritemanager.model.CampaignBadgeUi
import com.zenlelor.localStorage.favoritemanager.model.FavoriteItemUi
import com.zenlelor.localStorage.getFullImageUrl
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.model.CartItemModel
import com.zenlelor.network.shoppingCart.model.ShoppingCartItem
import com.zenlelor.network.shoppingCart.model.scanandgo.ShoppingCartItemSAG

/**
 * Properties with default values may be absent from serialized input and then take those defaults.
 */
@Serializable
data class CartItem constructor(
    val id: String,
    val imageUrl: String,
    val badgeUrl: String?,
    val name: String,
    val price: String,
    val oldPrice: String?,
    val quantity : Int,
    val deliveryInfo: String?,
    var isChecked: Boolean,
    val quantityString: String,
    val selectionText: String,
    val shoppingCartItemId: String,
    val productVariantMatrixId: String,
    val productVariantIndex: Int,
    val priceDouble: Double,
    val totalStockQuantity: Int? = null,
    val oldPriceDouble: Double? = null,
    val isFavorite: Boolean = false,
    val imagePathUrl : String? = null,
    val productLongCode: String?= null,
    val brandName: String?= null,
    val colorVariantName: String?= null,
    val productCategory: String?= null,
    val productVariantDiscountedPriceInclTax: Double? = null,
    val productVariantCampaignDiscountedPriceInclTax : Double? =  null,
    val productPriceInclTax: Double? =  null,
    val productVariantCampaignDiscountedPriceInclTaxString: String? =  null,
    val productVariantDiscountedPriceInclTaxString: String? =  null,
    val breadCrumb: String? = null,
    val stockMessage: String? = null,
    val stockMessageIcon: String? = null,
    val isStockMessageVisible : Boolean = false,
    val fromLocalStorage: Boolean = false,
    val discountedPrice: Double? = null,
    val isShowCrossBorderMessage: Boolean = false,
    val isOrderItemCrossBorderQuantityZero: Boolean = false,
    val isItemLoading: Boolean = false,
    val payWithAnotherCard: Boolean? = null
 ) {

    /** Whether the basket draws a cargo header above this line; no line carries one yet. */
    fun showFrontCargoHeader(): Boolean? = null

    // Returns the text of the lower of the available discounted prices, or "" if there is none.
    fun discountedPrice(): String {
        return if (productVariantDiscountedPriceInclTax != null && productVariantCampaignDiscountedPriceInclTax != null) {
            // The comparison is strict, so on a tie, for example both 80.0, the regular discounted
            // string is returned rather than the campaign one.
            return if (productVariantCampaignDiscountedPriceInclTax < productVariantDiscountedPriceInclTax) {
                productVariantCampaignDiscountedPriceInclTaxString.safeGet()
            } else {
                productVariantDiscountedPriceInclTaxString.safeGet()
            }
        } else if (productVariantDiscountedPriceInclTax == null && productVariantCampaignDiscountedPriceInclTax != null) {
            // Only the campaign price exists here, so its text is used without any comparison.
            productVariantCampaignDiscountedPriceInclTaxString.safeGet()
        } else if (productVariantDiscountedPriceInclTax != null && productVariantCampaignDiscountedPriceInclTax == null) {
            productVariantDiscountedPriceInclTaxString.safeGet()
        } else {
            ""
        }
    }

    /**
     * Returns true when at least one discount exists and is strictly below productPriceInclTax;
     * for example, a price of 100 with a campaign price of 90 gives true, but a campaign price of
     * 100 gives false.
     */
    fun priceVisibility(): Boolean {
        return (productVariantDiscountedPriceInclTax != null || productVariantCampaignDiscountedPriceInclTax != null) &&
                ((productVariantCampaignDiscountedPriceInclTax != null && productPriceInclTax.safeGet() > productVariantCampaignDiscountedPriceInclTax)
                        ||
                        (productVariantDiscountedPriceInclTax != null && productPriceInclTax.safeGet() > productVariantDiscountedPriceInclTax.safeGet()))
    }
}

// ---- from CartItem.2.kt ----
/*
 * Maps cart data from three sources into the shared CartItem model and turns a CartItem into a
 * FavoriteItemUi. ShoppingCartItem from the network builds a full item with formatted prices,
 * delivery text and stock flags. ShoppingCartItemSAG builds a reduced single-quantity item, and
 * CartItemModel from local storage is copied field by field. The favorite mapping reads fields
 * that only the network and SAG mappings fill, such as productLongCode and breadCrumb. Items
 * rebuilt from CartItemModel reach it with those fields at CartItem's defaults.
 */

/**
 * The quantity parameter shadows the item's own quantity. The parameter only fills quantityString,
 * and the numeric quantity comes from this.quantity. price and priceDouble use the
 * campaign-discounted price, and oldPrice uses the list price incl. tax. selectionText prefers
 * sizeNameResourceString over sizeName. For example, selection "Seçim", color "Red" and size "M"
 * give "Seçim: <b><strong>Red / M<b><strong>". The cross-border message flag needs both a non-null
 * stockMessage and crossBorderAppEnabled. The quantity-zero flag is true only for an exact 0, so
 * null gives false.
 */
fun ShoppingCartItem.toCartItem(
    quantity: String = "1",
    selection: String,
    estimatedDelivery: String?,
    crossBorderAppEnabled: Boolean,
    lastSelectedCheckoutCity: String
) = CartItem(
    id = productId.safeGet(),
    imageUrl = pictureName.getFullImageUrl(),
    badgeUrl = newProductBadgeUrl.getFullImageUrl(),
    name = productVariantName.safeGet(),
    price = productVariantCampaignDiscountedPriceInclTax.getPriceWithCurrency(),
    oldPrice = productPriceInclTax.getPriceWithCurrency(),
    quantity = this.quantity.safeGet(),
    // Addresses in İstanbul show the local delivery time text instead of the item's own estimate
    deliveryInfo = "$estimatedDelivery ${if (lastSelectedCheckoutCity == "İstanbul") "estimated.delivery.time.for.local.address".localRemote() else estimatedDeliveryTime.safeGet()}",
    isChecked = true,
    quantityString = quantity,
    selectionText = "$selection: <b><strong>${parentColorName.safeGet()} / ${sizeNameResourceString ?: sizeName}<b><strong>",
    shoppingCartItemId = shoppingCartItemId,
    productVariantMatrixId = productVariantMatrixId,
    productVariantIndex = productVariantIndex,
    priceDouble = productVariantCampaignDiscountedPriceInclTax.safeGet(),
    totalStockQuantity = totalStockQuantity,
    discountedPrice = productVariantDiscountedPriceInclTax.safeGet(),
    isFavorite = false,
    imagePathUrl = pictureName.safeGet(),
    productLongCode = productLongCode,
    brandName = brandName,
    colorVariantName = parentColorName,
    productCategory = productCategory,
    productVariantDiscountedPriceInclTax = productVariantDiscountedPriceInclTax,
    productVariantCampaignDiscountedPriceInclTax = productVariantCampaignDiscountedPriceInclTax,
    productPriceInclTax = productPriceInclTax,
    productVariantCampaignDiscountedPriceInclTaxString = productVariantCampaignDiscountedPriceInclTaxString,
    productVariantDiscountedPriceInclTaxString = productVariantDiscountedPriceInclTaxString,
    breadCrumb = breadCrumb,
    stockMessage = stockMessage,
    stockMessageIcon = stockMessageIcon?.let { "https:$it" },
    isShowCrossBorderMessage = stockMessage != null && crossBorderAppEnabled,
    isOrderItemCrossBorderQuantityZero = (orderItemCrossBorderQuantity != null && orderItemCrossBorderQuantity == 0),
)

/**
 * Copies same-named fields from the stored model. The model's productVariantDiscountedPrice and
 * productVariantCampaignDiscountedPrice land on the InclTax fields. Fields not passed, such as
 * stockQuantity, imagePathUrl, brandName and breadCrumb, take CartItem's defaults.
 */
fun CartItemModel.toCartItem() =
    CartItem(
        id = id,
        imageUrl = imageUrl,
        badgeUrl = badgeUrl,
        name = name,
        price = price,
        oldPrice = oldPrice,
        quantity = quantity,
        deliveryInfo = deliveryInfo,
        isChecked = isChecked,
        quantityString = quantityString,
        selectionText = selectionText,
        shoppingCartItemId = shoppingCartItemId,
        productVariantMatrixId = productVariantMatrixId,
        productVariantIndex = productVariantIndex,
        priceDouble = priceDouble,
        isFavorite = isFavorited,
        productVariantDiscountedPriceInclTax = productVariantDiscountedPrice,
        productVariantCampaignDiscountedPriceInclTax = productVariantCampaignDiscountedPrice,
        productPriceInclTax = productPriceInclTax,
        productVariantCampaignDiscountedPriceInclTaxString = productVariantCampaignDiscountedPriceInclTaxString,
        productVariantDiscountedPriceInclTaxString = productVariantDiscountedPriceInclTaxString,
    )

/**
 * Logged-in users get the raw picture name (imagePathUrl) as the image, and others get the full
 * URL. productVariantIndex, as a string, fills the index, matrix id and variant id. Prices are
 * cross-assigned: productPrice takes the list price, priceText takes the formatted cart price
 * and discountedPriceText takes the formatted old price. The campaign badge stays empty, and the
 * brand is a fixed literal.
 */
fun CartItem.toFavoriteItemUi(isLoggedIn: Boolean): FavoriteItemUi {
    // Segments are read by position. "A/B/C" gives main category A, main category code B and
    // subcategory C. "A" gives A and two empty strings, and a null breadcrumb gives three empty
    // strings.
    val breadCrumbs = breadCrumb?.split("/")
    return FavoriteItemUi(
        productName = name,
        productPrice = productPriceInclTax,
        productPictureUrl = if (isLoggedIn) imagePathUrl else imageUrl,
        brandName = "acme",
        colorName = colorVariantName,
        campaignBadge = CampaignBadgeUi(null, null, null, null, null, null, null),
        productVariantIndex = productVariantIndex.toString(),
        productVariantMatrixId = productVariantIndex.toString(),
        productVariantId = productVariantIndex.toString(),
        productVariantCampaignDiscountedPrice = productVariantCampaignDiscountedPriceInclTax,
        campaignDiscountedPriceText = productVariantCampaignDiscountedPriceInclTax.toString(),
        productVariantDiscountedPrice = productVariantDiscountedPriceInclTax,
        discountedPriceText = oldPrice,
        priceText = price,
        productLongCode = productLongCode,
        breadCrumb = breadCrumb,
        categoryLevel1 = breadCrumbs?.getOrNull(0) ?: "",
        categoryLevel2 = breadCrumbs?.getOrNull(1) ?: "",
        categoryLevel3 = breadCrumbs?.getOrNull(2) ?: "",
        )
}

/**
 * Quantity is fixed at 1, the item starts unchecked and has no delivery text, and
 * productVariantIndex is 0. productCode becomes the matrix id, and barcode becomes the long code.
 * The trim only strips outer spaces, so a null color with size "M" gives "/ M", and both null give
 * "/".
 */
fun ShoppingCartItemSAG.toCartItem(selection: String): CartItem {
    return CartItem(
        id = id.orEmpty(),
        imageUrl = imageUrl.safeGet(),
        badgeUrl = null,
        name = webName.safeGet(),
        price = actualPrice.getPriceWithCurrency(),
        oldPrice = actualFirstPrice.getPriceWithCurrency(),
        quantity = 1,
        deliveryInfo = null,
        isChecked = false,
        quantityString = "1",
        selectionText = "$selection: <b><strong>${"${colorName.orEmpty()} / ${size.orEmpty()}".trim()}<b><strong>",
        shoppingCartItemId = id.safeGet(),
        productVariantMatrixId = productCode.safeGet(),
        productVariantIndex = 0,
        priceDouble = actualPrice.safeGet(),
        discountedPrice = actualFirstPrice.safeGet(),
        isFavorite = false,
        imagePathUrl = imageUrl,
        productLongCode = barcode,
        brandName = null,
        colorVariantName = colorName,
        productCategory = null,
        productVariantDiscountedPriceInclTax = null,
        productVariantCampaignDiscountedPriceInclTax = null,
        breadCrumb = null
    )
}
