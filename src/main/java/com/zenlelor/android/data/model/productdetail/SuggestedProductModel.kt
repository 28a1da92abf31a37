/*
 * Models a suggested product, with its names, prices and optional link, as a Parcelable. Both
 * sides of the parcel use one layout: two strings, two doubles, a presence flag followed by the
 * nested LinkModel, and then isDiscount as an int.
 */
package com.zenlelor.android.data.model.productdetail

import android.os.Parcel
import android.os.Parcelable

import com.zenlelor.android.data.model.LinkModel
import com.google.gson.annotations.SerializedName

data class SuggestedProductModel(
    @SerializedName("ppn")
    var imageName: String? = null,
    @SerializedName("pn")
    var productName: String? = null,
    @SerializedName("pp")
    var regularPrice:Double = 0.0,
    @SerializedName("pdp")
    var discountPrice:Double = 0.0,
    @SerializedName("lnk")
    var linkModel: LinkModel? = null,
    var isDiscount: Boolean = false
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt().let { if(it != 0) LinkModel.CREATOR.createFromParcel(parcel) else null },
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageName)
        parcel.writeString(productName)
        parcel.writeDouble(regularPrice)
        parcel.writeDouble(discountPrice)
        linkModel?.let {
            parcel.writeInt(1)
            // The nested model writes straight into this parcel, so what its CREATOR reads must
            // end exactly where isDiscount begins.
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        parcel.writeInt(if(isDiscount) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SuggestedProductModel> {
        override fun createFromParcel(parcel: Parcel): SuggestedProductModel {
            return SuggestedProductModel(parcel)
        }

        override fun newArray(size: Int): Array<SuggestedProductModel?> {
            return arrayOfNulls(size)
        }
    }
}
