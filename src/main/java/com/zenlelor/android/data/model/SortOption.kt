/*
 * Holds one sort choice as a key and a value, mapped by Gson from "k" and "v", and made Parcelable
 * so it can travel in an Intent or Bundle.
 */
package com.zenlelor.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SortOption(
        @SerializedName("k")
        var key: String? = null,
        @SerializedName("v")
        var value: String? = null
        ) : Parcelable {

    companion object CREATOR : Parcelable.Creator<SortOption> {
        override fun createFromParcel(parcel: Parcel): SortOption {
            return SortOption(parcel)
        }

        override fun newArray(size: Int): Array<SortOption?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
    }

    /**
     * Reads key and then value, the order writeToParcel uses, so a null written for either comes
     * back as null.
     */
    constructor (parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()){
    }
}
