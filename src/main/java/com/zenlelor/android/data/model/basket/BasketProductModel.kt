/*
 * Holds one basket line item read from JSON through the Gson field keys and turns it into an
 * analytics Bundle. toBundle copies the identity, price, stock and descriptive fields. It skips
 * null strings and non-positive numbers, so a missing value and a zero both leave the key out. It
 * also adds a discount value that getTotalDiscount derives from two of the stored prices.
 */
package com.zenlelor.android.data.model.basket

import android.os.Bundle
import com.zenlelor.android.data.model.LinkModel
import com.zenlelor.android.interfaces.IAnalyticProductModel
import com.google.gson.annotations.SerializedName

data class BasketProductModel(
    @SerializedName("sciid")
    var basketProductId: String? = null,

    @SerializedName("ap")
    val ap: Boolean = false,

    @SerializedName("lnk")
    val linkModel: LinkModel? = null,

    @SerializedName("picn")
    val imageUrl: String? = null,

    @SerializedName("pi")
    val productId: String? = null,

    @SerializedName("pindex")
    val productIndex: Int = 0,

    @SerializedName("pipit")
    val pipit: Double = 0.0,

    @SerializedName("pn")
    val productName: String? = null,

    @SerializedName("ppit_")
    val productPrice: Double = 0.0,

    @SerializedName("ppit")
    val ppit: String? = null,

    @SerializedName("pvdipit")
    val pvdipit: Double = 0.0,

    @SerializedName("pvdpit_")
    val discountPrice: Double = 0.0,

    @SerializedName("pvdpit")
    val sellPrice: String? = null,

    @SerializedName("pvcdpit_")
    val productBasketDiscountPrice: Double = 0.0,

    @SerializedName("pvcdpit")
    val pvcdpit: String? = null,

    @SerializedName("pvi")
    val variantId: String? = null,

    @SerializedName("q")
    val quantity: Int = 0,

    @SerializedName("sizen")
    val size: String? = null,

    @SerializedName("sn")
    val sizeName: String? = null,

    @SerializedName("ydhid")
    val yourDesignHeaderId: String? = null,

    @SerializedName("blkl")
    val isBlackListed: Boolean = false,

    @SerializedName("cn")
    val colorName: String? = null,

    @SerializedName("plc")
    val longCode: String? = null,

    @SerializedName("si")
    val badgeImageUrl: List<BasketBadgeModel>? = null,

    @SerializedName("si2")
    val badgeImage: List<BasketBadgeModel>? = null,

    @SerializedName("iout")
    val isOutlet: Boolean = false,

    @SerializedName("pri")
    val priceRangeIndex: Int = 0,

    @SerializedName("privn")
    val priceRangeViewName: String? = null,

    @SerializedName("psn")
    val seasonName: String? = null,

    @SerializedName("bn")
    val brandName: String? = null,

    @SerializedName("cu")
    val currency: String? = null,

    @SerializedName("s")
    val stock: Int = 0,

    @SerializedName("pt")
    val productType: String? = null,

    @SerializedName("bc")
    val breadcrumbs: String? = null,

    @SerializedName("ppc")
    val imageCount: Int = 0,
) : IAnalyticProductModel {
    // Subtracts the basket discount price from the product price. For example, 100.0 and 80.0 give
    // 20.0. If the basket price is higher than the product price, the result is negative.
    fun getTotalDiscount(): Double {
        return productPrice.minus(productBasketDiscountPrice)
    }

    // Builds a new Bundle on each call. Most keys appear only when their source is non-null or
    // above zero, so readers of the Bundle must treat an absent key as zero or unknown.
    override fun toBundle(): Bundle {
        val params = Bundle()
        productId?.let { params.putString("item_id", it) }
        productName?.let { params.putString("item_name", it) }
        brandName?.let { params.putString("item_brand", it) }
        // The "price" key takes discountPrice, not productPrice. productPrice goes separately
        // under "product_price" further down.
        if (discountPrice > 0) {
            params.putDouble("price", discountPrice)
        }
        currency?.let { params.putString("currency", it) }
        if (quantity > 0) {
            // Quantity is widened to Long for the Bundle, while image count and stock below are
            // stored as decimal strings.
            params.putLong("quantity", quantity.toLong())
        }
        breadcrumbs?.let { params.putString("dimension61", it) }
        productType?.let { params.putString("dimension63", it) }
        if (imageCount > 0) params.putString("dimension64", imageCount.toString())
        if (stock > 0) params.putString("dimension2", stock.toString())
        // This is the only dimension written unconditionally. It always holds "true" or "false".
        params.putString("dimension65", isOutlet.toString())
        priceRangeViewName?.let { params.putString("dimension12", it) }
        seasonName?.let { params.putString("dimension49", it) }
        if (productPrice > 0) {
            params.putDouble("product_price", productPrice)
        }
        val discount = getTotalDiscount()
        // A zero or negative discount, such as when the basket price is at or above the product
        // price, leaves out "metric24".
        if (discount > 0) {
            params.putDouble("metric24", discount)
        }
        return params
    }
}
