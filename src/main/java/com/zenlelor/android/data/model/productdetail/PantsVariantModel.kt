/*
 * Holds one pants width option read by Gson from short JSON keys, and lets it be sent through an
 * Android Parcel. writeToParcel writes the name, then the stock count, then the size list behind a
 * presence flag. CREATOR.createFromParcel reads these values back in exactly the same order, so
 * the two methods must always change together.
 */
package com.zenlelor.android.data.model.productdetail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PantsVariantModel(
    @SerializedName("w" )
    var pantsWidthName: String? = null,

    @SerializedName("wtsq")
    val pantsWidthStock: Int = 0,

    @SerializedName("sls")
    val sizeWidthLength: List<SizeWidthLength>? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pantsWidthName)
        parcel.writeInt(pantsWidthStock)
        // A null list is written as a single 0. A present list is written as 1, its size, then
        // each entry, so two entries give 1, 2, entry, entry.
        if(sizeWidthLength != null){
            parcel.writeInt(1)
            parcel.writeInt(sizeWidthLength.size)
            sizeWidthLength.forEach {
                it.writeToParcel(parcel, 0)
            }
        }else{
            parcel.writeInt(0)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PantsVariantModel> {
        override fun createFromParcel(parcel: Parcel): PantsVariantModel {
            val pantsWidthName = parcel.readString()
            val pantsWidth = parcel.readInt()
            var sizeList: ArrayList<SizeWidthLength>? = null
            val size = parcel.readInt()
            // Any non-zero flag means a count follows. An empty list comes back as an empty
            // ArrayList, not as null.
            if(size != 0){
                val sizeListSize = parcel.readInt()
                sizeList = ArrayList()
                for(i in 0 until sizeListSize){
                    sizeList.add(SizeWidthLength.createFromParcel(parcel))
                }
            }
            return PantsVariantModel(pantsWidthName, pantsWidth, sizeList)
        }

        override fun newArray(size: Int): Array<PantsVariantModel?> {
            return arrayOfNulls(size)
        }
    }

}
