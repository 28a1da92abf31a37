/*
 * Pairs a refund type's id and name, read from the JSON keys "v" and "n", and parcels both as
 * strings in that order.
 */
package com.zenlelor.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RefundType(
    @SerializedName("v")
    val id: String? = null,
    @SerializedName("n")
    val name: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RefundType> {
        override fun createFromParcel(parcel: Parcel): RefundType {
            // Reads id before name to match the write order in writeToParcel; either value can
            // come back null.
            return RefundType(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<RefundType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RefundType> = Creator()
    }
}
