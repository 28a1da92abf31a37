/*
 * Holds a quarter's name and id, which Gson reads from the "dn" and "id" keys, and passes them
 * between Android components as a Parcel.
 */
package com.zenlelor.android.data.model.address

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AddressQuarterModel(
    @SerializedName("dn")
    var quarterName: String? = null,

    @SerializedName("id")
    var id: String? = null
) : Parcelable {

    /**
     * Writes quarterName, then id. createFromParcel reads them back by position in that same
     * order, so the two methods must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(quarterName)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AddressQuarterModel> {
            override fun createFromParcel(parcel: Parcel): AddressQuarterModel {
                return AddressQuarterModel(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<AddressQuarterModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
