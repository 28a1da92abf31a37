/*
 * Wraps the single description string from the pdscid JSON key so it can go into a Parcel, which
 * holds only that string, null included.
 */
package com.zenlelor.android.data.model.productdetail

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StaticInfoModel(
    @SerializedName("pdscid")
    var infoDescription: String? = null,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(infoDescription)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The named companion serves as the required CREATOR, and newArray only allocates empty null
     * slots.
     */
    companion object CREATOR : Parcelable.Creator<StaticInfoModel> {
        override fun createFromParcel(parcel: Parcel): StaticInfoModel {
            return StaticInfoModel(parcel)
        }

        override fun newArray(size: Int): Array<StaticInfoModel?> {
            return arrayOfNulls(size)
        }
    }
}
