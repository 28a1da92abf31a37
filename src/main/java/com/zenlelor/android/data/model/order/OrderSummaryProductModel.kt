/*
 * Maps one product line of an order summary from short serialized keys and turns it into an
 * analytics Bundle. Fields default to null, zero or false. toBundle leaves out null strings and
 * non-positive numbers, and it uses getTotalDiscount for its one derived metric.
 */
package com.zenlelor.android.data.model.order

import android.os.Bundle
import com.zenlelor.android.interfaces.IAnalyticProductModel
import com.google.gson.annotations.SerializedName

data class OrderSummaryProductModel(
    @SerializedName("id")
    var productId: String? = null,
    @SerializedName("cn")
    val colorName: String? = null,
    @SerializedName("sn")
    val sizeName: String? = null,
    @SerializedName("ppn")
    val imageUrl: String? = null,
    @SerializedName("ppit")
    val priceWithTax: Double = 0.0,
    @SerializedName("q")
    val quantity: Int = 0,
    @SerializedName("pn")
    val productName: String? = null,
    @SerializedName("plc")
    val productCode: String? = null,
    @SerializedName("b")
    val productBarcode: String? = null,
    @SerializedName("pvmi")
    val productVariantMatrixID: String? = null,
    @SerializedName("pvi")
    val productVariant: String? = null,
    @SerializedName("catin")
    val subCategoryID: String? = null,
    @SerializedName("catn")
    val subCategoryName: String? = null,
    @SerializedName("mcatin")
    val mainCategoryID: String? = null,
    @SerializedName("mcatn")
    val mainCategoryName: String? = null,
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
    @SerializedName("bc")
    val breadcrumbs: String? = null,
    @SerializedName("pt")
    val productType: String? = null,
    @SerializedName("s")
    val stock: Int = 0,
    @SerializedName("ppc")
    val imageCount: Int = 0,
    @SerializedName("dis")
    val discountPrice: Int = 0,
    @SerializedName("fptax")
    val firstPriceIncTax: Double = 0.0
) : IAnalyticProductModel {

    // Subtracts the integer discountPrice from firstPriceIncTax. For example, 120.5 - 100 gives
    // 20.5. A zero discountPrice returns the whole first price.
    fun getTotalDiscount(): Double {
        return firstPriceIncTax - discountPrice
    }

    // Builds a new Bundle on each call. Absent or non-positive values leave their keys out, so
    // receivers must handle missing entries.
    override fun toBundle(): Bundle {
        val bundle = Bundle()
        productId?.let { bundle.putString("item_id", it) }
        productName?.let { bundle.putString("item_name", it) }
        subCategoryName?.let { bundle.putString("item_category", it) }
        productVariant?.let { bundle.putString("item_variant", it) }
        brandName?.let { bundle.putString("item_brand", it) }
        if (discountPrice > 0) {
            // The price key carries discountPrice widened to Double, while priceWithTax goes under
            // product_price further down.
            bundle.putDouble("price", discountPrice.toDouble())
        }
        currency?.let { bundle.putString("currency", it) }
        // Quantity is stored as a Long, so any zero or negative count drops the key.
        if (quantity > 0) bundle.putLong("quantity", quantity.toLong())

        breadcrumbs?.let { bundle.putString("dimension61", it) }
        productType?.let { bundle.putString("dimension63", it) }
        if (imageCount > 0) bundle.putString("dimension64", imageCount.toString())
        if (stock > 0) bundle.putString("dimension2", stock.toString())
        // Written on every call, as "true" or "false", because isOutlet is a non-null Boolean with
        // no skip condition.
        bundle.putString("dimension65", isOutlet.toString())
        priceRangeViewName?.let { bundle.putString("dimension12", it) }
        seasonName?.let { bundle.putString("dimension49", it) }
        if (priceWithTax > 0) {
            bundle.putDouble("product_price", priceWithTax)
        }
        // If discountPrice is greater than firstPriceIncTax, for example 0.0 - 50, the result is
        // -50 and metric24 is left out.
        if (getTotalDiscount() > 0) bundle.putDouble("metric24", getTotalDiscount())

        return bundle
    }
}
