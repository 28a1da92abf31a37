/*
 * Describes one size option of a product, with its name, id, stock count and SKU id taken from
 * short JSON keys. It copies those four values to and from a Parcel in one fixed order.
 */
package com.zenlelor.android.data.model.productdetail

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class SizeVariantModel(
    @SerializedName("pvsn")
    var productSizeName: String? = null,
    @SerializedName("pvmi")
    var productSizeID: String? = null,
    @SerializedName("pvmsq")
    var productSizeStock: Int = 0,
    @SerializedName("skuId")
    var skuId: Int = 0,
) : Parcelable {
    /**
     * Both Int fields are written without a null check, so they come back as the stored numbers,
     * including 0; only the two strings can come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productSizeName)
        parcel.writeString(productSizeID)
        parcel.writeInt(productSizeStock)
        parcel.writeInt(skuId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SizeVariantModel> {
        override fun createFromParcel(parcel: Parcel): SizeVariantModel {
            return SizeVariantModel(parcel)
        }

        override fun newArray(size: Int): Array<SizeVariantModel?> {
            return arrayOfNulls(size)
        }
    }
}
