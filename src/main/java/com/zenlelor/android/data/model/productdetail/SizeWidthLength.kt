/*
 * Carries one size length option, with its name, id and stock, filled by Gson from the keys shown.
 * It passes between components as a Parcelable whose read and write order match field for field.
 */
package com.zenlelor.android.data.model.productdetail

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class SizeWidthLength(
    @SerializedName("h")
    var sizeLengthName: String? = null,
    @SerializedName("pvmi")
    val sizeID: String? = null,
    @SerializedName("pvmsq")
    var sizeLengthStock: Int = 0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sizeLengthName)
        parcel.writeString(sizeID)
        parcel.writeInt(sizeLengthStock)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR provides the static field that Android looks up when it
     * rebuilds this object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<SizeWidthLength> {
        override fun createFromParcel(parcel: Parcel): SizeWidthLength {
            return SizeWidthLength(parcel)
        }

        override fun newArray(size: Int): Array<SizeWidthLength?> {
            return arrayOfNulls(size)
        }
    }
}
