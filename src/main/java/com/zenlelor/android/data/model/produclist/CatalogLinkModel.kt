/*
 * Holds a catalog link with its button label, colors and token flag, readable from JSON through
 * Gson and passable between Android components as a Parcelable. writeToParcel and CREATOR must
 * handle the same fields in the same order, because a Parcel stores no field names.
 */
package com.zenlelor.android.data.model.produclist

import android.os.Parcel
import android.os.Parcelable
import com.zenlelor.android.data.model.BaseModel
import com.zenlelor.android.data.model.request.KVObject
import com.google.gson.annotations.SerializedName

data class CatalogLinkModel(
	@SerializedName("lt")
    var linkType: Double = 0.0,
	@SerializedName("p")
    var params: List<KVObject?>? = null,
    @SerializedName("bn")
    var buttonName: String? = null,
    @SerializedName("bbg")
    var buttonColor: String? = null,
    @SerializedName("bfc")
    var buttonTextColor: String? = null,
    @SerializedName("ite")
    var isTokenNeeded: Boolean? = false
): BaseModel(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(linkType)
        // nullable values are written with a leading 1/0 presence flag
        if (params != null) {
            parcel.writeInt(1)
            // The size tells the reader how many items follow, so a null list (just 0) and an
            // empty list (1 then 0) each round-trip as they were.
            parcel.writeInt(params!!.size)
            params!!.forEach {
                parcel.writeParcelable(it, flags)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(buttonName)
        parcel.writeString(buttonColor)
        parcel.writeString(buttonTextColor)
        if (isTokenNeeded != null) {
            parcel.writeInt(1)
            // False is written as 1 then 0, which keeps it distinct from null, written as a single
            // 0.
            parcel.writeInt(if (isTokenNeeded!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CatalogLinkModel> {
        /**
         * The constructor arguments are evaluated left to right, which keeps these reads in the
         * same order as the writes.
         */
        override fun createFromParcel(parcel: Parcel): CatalogLinkModel {
            return CatalogLinkModel(
                parcel.readDouble(),
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    val modelList = ArrayList<KVObject?>(size)
                    // This loop runs size times, and the counter itself is not used.
                    for (i in size downTo 1) {
                        modelList.add(parcel.readParcelable(CatalogLinkModel::class.java.classLoader))
                    }
                    modelList
                } else {
                    null
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<CatalogLinkModel?> {
            return arrayOfNulls(size)
        }
    }

}
