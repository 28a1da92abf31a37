/*
 * Holds one search result, with its count, subcategory, products, filters, sort options and URL,
 * read from short JSON keys by Gson. Status has no annotation, so Gson reads it from the key
 * "status". The class is Parcelable. writeToParcel writes three ints and the subcategory name,
 * then each list as a flag, a size and its items, and the URL last. The parcel constructor reads
 * them back in exactly that order, so any change to one side needs the same change to the other.
 * equals and hashCode are written by hand over all eight constructor properties.
 */
package com.zenlelor.android.data.model.search

import android.os.Parcel
import android.os.Parcelable
import com.zenlelor.android.data.model.FilterModel
import com.zenlelor.android.data.model.ProductModel
import com.zenlelor.android.data.model.SortOption
import com.google.gson.annotations.SerializedName

data class SearchResponseModel(
    var status: Int = 0,
    @SerializedName("c") var productCount: Int = 0,
    @SerializedName("sci") var subCategoryID: Int = 0,
    @SerializedName("scn") var subCategoryName: String? = null,
    @SerializedName("doc") var productList: MutableList<ProductModel>? = null,
    @SerializedName("f") var filterList: MutableList<FilterModel>? = null,
    @SerializedName("soi") var orderList: MutableList<SortOption>? = null,
    @SerializedName("url") val url: String? = null

) : Parcelable {
    // Each list is written as a presence flag, then the size and each item
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            // This size sets both the capacity and the number of ProductModel reads that follow.
            val size = parcel.readInt()
            ArrayList<ProductModel>(size).apply {
                // Items are built through ProductModel's CREATOR directly, with no class name in
                // the stream, because writeToParcel calls each model's own writeToParcel instead
                // of writeParcelable.
                repeat(size) { add(ProductModel.CREATOR.createFromParcel(parcel) as ProductModel) }
            }
        } else null,
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            ArrayList<FilterModel>(size).apply {
                repeat(size) { add(FilterModel.CREATOR.createFromParcel(parcel)) }
            }
        } else null,
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            ArrayList<SortOption>(size).apply {
                repeat(size) { add(SortOption.CREATOR.createFromParcel(parcel)) }
            }
        } else null,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status)
        parcel.writeInt(productCount)
        parcel.writeInt(subCategoryID)
        parcel.writeString(subCategoryName)
        // The local copy keeps the smart cast to non-null for this mutable property.
        val productList = productList
        if (productList != null) {
            // An empty list still writes 1 and then 0, so it reads back empty and not null.
            parcel.writeInt(1)
            parcel.writeInt(productList.size)
            for (model in productList) {
                model.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        val filterList = filterList
        if (filterList != null) {
            parcel.writeInt(1)
            parcel.writeInt(filterList.size)
            for (model in filterList) {
                model.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        val orderList = orderList
        if (orderList != null) {
            parcel.writeInt(1)
            parcel.writeInt(orderList.size)
            for (option in orderList) {
                option.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        // The identity check comes first; the lists are then compared element by element through
        // List equality, so a null list and an empty list are not equal.
        return if (this === other) true else (other is SearchResponseModel
                && status == other.status
                && productCount == other.productCount
                && subCategoryID == other.subCategoryID
                && subCategoryName == other.subCategoryName
                && productList == other.productList
                && filterList == other.filterList
                && orderList == other.orderList
                && url == other.url)
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field, so status 1 and productCount 2 give
        // 31*1+2 = 33 after two steps. Int arithmetic wraps silently once the value overflows.
        var result = status
        result = 31 * result + productCount
        result = 31 * result + subCategoryID
        // A null field adds 0, while an empty list adds its own hash of 1, so null and empty lists
        // hash differently, just as equals tells them apart.
        result = 31 * result + (subCategoryName?.hashCode() ?: 0)
        result = 31 * result + (productList?.hashCode() ?: 0)
        result = 31 * result + (filterList?.hashCode() ?: 0)
        result = 31 * result + (orderList?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    /**
     * Android looks up a static field named CREATOR on Parcelable classes, and naming the
     * companion object CREATOR provides it.
     */
    companion object CREATOR : Parcelable.Creator<SearchResponseModel> {
        override fun createFromParcel(parcel: Parcel): SearchResponseModel {
            return SearchResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<SearchResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
