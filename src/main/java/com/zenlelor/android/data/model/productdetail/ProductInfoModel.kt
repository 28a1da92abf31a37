/*
 * Carries a titled group of StaticInfoModel entries from JSON through Parcels. The title is
 * written first, then the list as a presence flag, a count and the entries, and createFromParcel
 * reads them in that same order.
 */
package com.zenlelor.android.data.model.productdetail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductInfoModel(

    @SerializedName("pdscn")
    var infoTitle: String? = null,
    @SerializedName("pdsci")
    var staticInfoModelList: ArrayList<StaticInfoModel>? = null

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(infoTitle)
        if (staticInfoModelList != null) {
            parcel.writeInt(1)
            // The !! is needed because Kotlin cannot smart-cast a mutable var property after its
            // null check.
            parcel.writeInt(staticInfoModelList!!.size)
            staticInfoModelList!!.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductInfoModel> {
        override fun createFromParcel(parcel: Parcel): ProductInfoModel {
            val infoTitle = parcel.readString()

            var sizeList: ArrayList<StaticInfoModel>? = null
            val size = parcel.readInt()
            // The count is read only after a non-zero flag, matching the writer, which writes no
            // count for a null list. Reading it in every case would shift every value read after
            // it.
            if(size != 0){
                val sizeListSize = parcel.readInt()
                sizeList = ArrayList()
                for(i in 0 until sizeListSize){
                    sizeList.add(StaticInfoModel.createFromParcel(parcel))
                }
            }
            return ProductInfoModel(infoTitle, sizeList)
        }

        override fun newArray(size: Int): Array<ProductInfoModel?> {
            return arrayOfNulls(size)
        }
    }

}
