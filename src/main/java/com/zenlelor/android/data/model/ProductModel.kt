/*
 * Holds one product record read from JSON through the Gson serialized names, copies it through
 * Android Parcels field by field, and flattens it into an analytics Bundle. writeToParcel and
 * Creator.createFromParcel must visit the properties in the same order, because a Parcel stores
 * values by position with no names. Nullable lists and the link model are written behind a 1/0
 * presence flag, and lists also carry a size. toBundle reads the same properties but only adds
 * keys whose values are present or positive.
 */
package com.zenlelor.android.data.model

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.zenlelor.android.data.model.productdetail.ClassificationModel
import com.zenlelor.android.interfaces.IAnalyticProductModel
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so a product can be built with nothing but nulls,
 * zeros and false, and a missing JSON field keeps its default.
 */
data class ProductModel(
    @SerializedName("pid") var productId: String? = null,
    @SerializedName("pname") val productName: String? = null,
    @SerializedName("ppt") val productPrice: Double = 0.0,
    @SerializedName("pvdpt") val discountPrice: Double = 0.0,
    @SerializedName("pvcdr") val productBasketDiscount: Int = 0,
    @SerializedName("pvcbdr") val productBadgeDiscount: Int = 0,
    @SerializedName("pvcdpt") val productBasketDiscountPrice: String? = null,
    @SerializedName("pvctid") val productBasketDiscountID: String? = null,
    @SerializedName("pvi") val productVariantId: String? = null,
    @SerializedName("ppic") val imageList: List<ImageModel>? = null,
    @SerializedName("si") val classificationList: List<ClassificationModel>? = null,
    @SerializedName("siv2") val badgeList: List<BadgeModel>? = null,
    @SerializedName("plc") val productLongCode: String? = null,
    @SerializedName("iout") val isOutlet: Boolean = false,
    @SerializedName("pri") val priceRangeIndex: Int = 0,
    @SerializedName("privn") val priceRangeViewName: String? = null,
    @SerializedName("sn") val seasonName: String? = null,
    @SerializedName("bn") val brandName: String? = null,
    @SerializedName("cu") val currency: String? = null,
    @SerializedName("s") val stock: Int = 0,
    @SerializedName("pt") val productType: String? = null,
    @SerializedName("b") val breadcrumbs: String? = null,
    @SerializedName("ln") val listName: String? = null,
    @SerializedName("lnk") var linkModel: LinkModel? = null
) : IAnalyticProductModel, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(productName)
        parcel.writeDouble(productPrice)
        parcel.writeDouble(discountPrice)
        parcel.writeInt(productBasketDiscount)
        parcel.writeInt(productBadgeDiscount)
        parcel.writeString(productBasketDiscountPrice)
        parcel.writeString(productBasketDiscountID)
        parcel.writeString(productVariantId)
        // Lists are written as a presence flag, then a size, then the elements, and a null list
        // writes only 0. For example, two images write 1, 2 and then two parcelables. Images go
        // through writeParcelable, which also records the class, so the reader must use
        // readParcelable here.
        imageList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { image ->
                parcel.writeParcelable(image, flags)
            }
        } ?: parcel.writeInt(0)
        classificationList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            // Classifications and badges write their raw content with no class name, so the reader
            // rebuilds them with each type's CREATOR directly rather than readParcelable.
            it.forEach { classification ->
                classification.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)

        badgeList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { badge ->
                badge.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)
        parcel.writeString(productLongCode)
        // The Boolean is stored as an int, and createFromParcel turns it back with a != 0 check.
        parcel.writeInt(if (isOutlet) 1 else 0)
        parcel.writeInt(priceRangeIndex)
        parcel.writeString(priceRangeViewName)
        parcel.writeString(seasonName)
        parcel.writeString(brandName)
        parcel.writeString(currency)
        parcel.writeInt(stock)
        parcel.writeString(productType)
        parcel.writeString(breadcrumbs)
        parcel.writeString(listName)
        // The link model gets a presence flag, followed by its raw content only when it is
        // non-null.
        linkModel?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ProductModel> {
        override fun createFromParcel(source: Parcel): ProductModel {
            // The arguments are positional and follow the constructor order, which is also the
            // write order. Adding or moving a property means changing the constructor,
            // writeToParcel and this call together, or every later read will be shifted.
            return ProductModel(
                source.readString(),
                source.readString(),
                source.readDouble(),
                source.readDouble(),
                source.readInt(),
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.takeIf { it.readInt() != 0 }?.let {
                    // If the flag read by takeIf was 0, the list stays null. Otherwise the next
                    // int is the size, and MutableList calls the lambda that many times in index
                    // order, so the elements are read one after another from the stream.
                    MutableList(it.readInt()) { _ ->
                        source.readParcelable<ImageModel>(ProductModel::class.java.classLoader)!!
                    }
                },
                source.takeIf { it.readInt() != 0 }?.let {
                    MutableList(it.readInt()) { _ ->
                        ClassificationModel.CREATOR.createFromParcel(source)
                    }
                },
                source.takeIf { it.readInt() != 0 }?.let {
                    MutableList(it.readInt()) { _ ->
                        BadgeModel.CREATOR.createFromParcel(source)
                    }
                },
                source.readString(),
                source.readInt() != 0,
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt().takeIf { it != 0 }?.let { LinkModel.CREATOR.createFromParcel(source) }
            )
        }

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * expects.
         */
        override fun newArray(size: Int): Array<ProductModel?> {
            return Array(size) { _ -> null }
        }
    }

    // Builds analytics parameters from the product. Null strings are left out, and the discount
    // price, the stock and the base price are added only when they are greater than zero. isOutlet
    // is always added as the text "true" or "false". productType appears twice, under
    // item_category and dimension63. Stock and image count are stored as text, so three images
    // give dimension64 = "3", and an empty or null image list adds no key.
    override fun toBundle(): Bundle {
        val bundle = Bundle()
        this.productId?.let { bundle.putString("item_id", it) }
        this.productName?.let { bundle.putString("item_name", it) }
        this.productType?.let { bundle.putString("item_category", it) }
        this.productVariantId?.let { bundle.putString("item_variant", it) }
        this.brandName?.let { bundle.putString("item_brand", it) }
        if (this.discountPrice > 0) {
            bundle.putDouble("price", this.discountPrice)
        }
        if (this.currency != null) {
            bundle.putString("currency", this.currency)
        }
        if (this.breadcrumbs != null) {
            bundle.putString("dimension61", this.breadcrumbs)
        }
        if (this.productType != null) {
            bundle.putString("dimension63", this.productType)
        }
        this.imageList?.let {
            if (it.isNotEmpty()) {
                bundle.putString("dimension64", it.size.toString())
            }
        }
        if (this.stock > 0) {
            bundle.putString("dimension2", this.stock.toString())
        }
        bundle.putString("dimension65", this.isOutlet.toString())
        this.priceRangeViewName?.let { bundle.putString("dimension12", it) }
        this.seasonName?.let { bundle.putString("dimension49", it) }
        if (this.productPrice > 0) {
            bundle.putDouble("product_price", this.productPrice)
        }
        return bundle
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductModel> = Creator()
    }
}
