/*
 * Describes one colour variant of a product: variant id, image URL and colour name, read from JSON
 * keys. It can pass through a Parcel as three strings in a fixed order.
 */
package com.zenlelor.android.data.model.productdetail

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ColorModel(
        @SerializedName("pvi")
        var variantID: String? = null,
        @SerializedName("pvpn")
        var imageUrl: String? = null,
        @SerializedName("pvcn")
        var colorName: String? = null
) : Parcelable {

    /**
     * All three fields may be null, and writeString accepts null, so an absent value survives the
     * round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(variantID)
        parcel.writeString(imageUrl)
        parcel.writeString(colorName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<com.zenlelor.android.data.model.productdetail.ColorModel> {
        override fun createFromParcel(parcel: Parcel): com.zenlelor.android.data.model.productdetail.ColorModel {
            // The reads follow the write order variantID, imageUrl, colorName, which is also the
            // constructor order.
            return com.zenlelor.android.data.model.productdetail.ColorModel(parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<com.zenlelor.android.data.model.productdetail.ColorModel?> {
            return arrayOfNulls(size)
        }
    }
}
