/*
 * Holds one street's name and id, which Gson fills from the JSON keys "sn" and "id", and lets the
 * model be passed through Android Parcels.
 */
package com.zenlelor.android.data.model.address

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AddressStreetModel(
    @SerializedName("sn")
    var streetName: String? = null,
    @SerializedName("id")
    var id: String? = null
) : Parcelable {

     override fun describeContents(): Int {
        return 0
    }

     override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(streetName)
        parcel.writeString(id)
    }

        companion object CREATOR : Parcelable.Creator<AddressStreetModel> {
            override fun createFromParcel(parcel: Parcel): AddressStreetModel {
                // Reads the values back in the order writeToParcel wrote them, streetName then id;
                // changing either order would swap the two fields.
                return AddressStreetModel(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<AddressStreetModel?> {
                return arrayOfNulls(size)
            }
        }

    }
