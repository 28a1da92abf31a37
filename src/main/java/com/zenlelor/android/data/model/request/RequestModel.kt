/*
 * Holds a request's key-value parameters and token, read from the short JSON keys "prm" and "t",
 * and makes them Parcelable so they can be put into Android bundles and intents. The parcel
 * constructor must read the fields in the same order that writeToParcel writes them: the parameter
 * list first, then the token.
 */
package com.zenlelor.android.data.model.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RequestModel(
    @SerializedName("prm")
    var parameters: List<KVObject>? = null,
    @SerializedName("t")
    var token: String? = null

) : Parcelable {
    // Parameters are written as a presence flag, then the size and each item
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) {
            // This size sets both the list's starting capacity and how many items are read, so it
            // must match the count that writeToParcel writes right after the flag.
            val size = parcel.readInt()
            ArrayList<KVObject>(size).apply {
                repeat(size) {
                    // Each item is read back as a whole parcelable with this class's loader,
                    // because the write side uses writeParcelable.
                    add(parcel.readParcelable<KVObject>(RequestModel::class.java.classLoader) as KVObject)
                }
            }
        } else null,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The local copy keeps the smart cast to non-null, since a var property could change
        // between the check and the loop.
        val parameters = parameters
        if (parameters != null) {
            // An empty list still writes 1 and then size 0, so it reads back as an empty list and
            // not as null.
            parcel.writeInt(1)
            parcel.writeInt(parameters.size)
            for (item in parameters) {
                parcel.writeParcelable(item, flags)
            }
        } else {
            parcel.writeInt(0)
        }
        // The token goes last, to match the final readString in the parcel constructor.
        parcel.writeString(token)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestModel> {
        override fun createFromParcel(parcel: Parcel): RequestModel {
            return RequestModel(parcel)
        }

        override fun newArray(size: Int): Array<RequestModel?> {
            return arrayOfNulls(size)
        }
    }
}
