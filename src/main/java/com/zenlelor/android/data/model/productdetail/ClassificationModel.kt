/*
 * Carries an image URL and four integer edge values read from JSON under one-letter keys, and can
 * pass through a Parcel. writeToParcel and createFromParcel must handle the fields in the same
 * order, since a Parcel stores only values, not their names.
 */
package com.zenlelor.android.data.model.productdetail

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ClassificationModel(
        @SerializedName("ip")
        var imageUrl: String? = null,
        @SerializedName("t")
        var top: Int = 0,
        @SerializedName("l")
        var left: Int = 0,
        @SerializedName("r")
        var right: Int = 0,
        @SerializedName("b")
        var bottom: Int = 0
) : Parcelable {

    /**
     * The write order top, left, right, bottom matches the constructor parameters, so the
     * positional reads in createFromParcel put each value back in its own field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeInt(top)
        parcel.writeInt(left)
        parcel.writeInt(right)
        parcel.writeInt(bottom)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<com.zenlelor.android.data.model.productdetail.ClassificationModel> {
        override fun createFromParcel(parcel: Parcel): com.zenlelor.android.data.model.productdetail.ClassificationModel {
            // Each read is passed positionally, so top=5 and left=10 are written as 5 then 10 and
            // read back into top then left; swapping two reads silently swaps the edges.
            return com.zenlelor.android.data.model.productdetail.ClassificationModel(
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt())
        }

        /**
         * Returns an empty array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<com.zenlelor.android.data.model.productdetail.ClassificationModel?> {
            return arrayOfNulls(size)
        }
    }
}
