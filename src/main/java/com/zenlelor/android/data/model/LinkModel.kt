/*
 * A link description with a type code, a token flag and key-value parameters, mapped from JSON and
 * passed through Parcels. FilterModel writes its options inline, but here each parameter goes
 * through writeParcelable, which records its class before its data. MenuModel nests this record
 * inline after a presence flag, so the field order here is also part of MenuModel's parcel format.
 */
package com.zenlelor.android.data.model

import android.os.Parcel
import android.os.Parcelable

import com.zenlelor.android.data.model.request.KVObject
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class LinkModel constructor(
        @SerializedName("lt")var linkType: Int = 0,
        @SerializedName("ite")var isTokenNeeded: Boolean = false,
        @SerializedName("p")var paramList: List<KVObject>? = null): BaseModel(), Parcelable {
    private constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt() != 0,
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = ArrayList<KVObject>(size)
                repeat(size) {
                    // LinkModel's class loader resolves the KVObject class name that was written
                    // before each item.
                    list.add(parcel.readParcelable<KVObject>(LinkModel::class.java.classLoader) as KVObject)
                }
                list
            } else {
                null
            }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(linkType)
        parcel.writeInt(if (isTokenNeeded) 1 else 0)
        val paramList = paramList
        if (paramList!=null){
            parcel.writeInt(1)
            parcel.writeInt(paramList.size)
            for (item in paramList) {
                // The caller's flags are passed on to each parameter.
                parcel.writeParcelable(item, flags)
            }
        }else{
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LinkModel> {
        override fun createFromParcel(parcel: Parcel): LinkModel {
            return LinkModel(parcel)
        }

        override fun newArray(size: Int): Array<LinkModel?> {
            return arrayOfNulls(size)
        }
    }
}
