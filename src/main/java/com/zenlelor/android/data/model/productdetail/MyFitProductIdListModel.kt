/*
 * Describes one product entry in a fit request, with sid, a product variant id and three integer
 * counts. It is sent as a list inside MyFitRequestModel and can pass through a Parcel. The
 * properties are val, so a change means a new copy.
 */
package com.zenlelor.android.data.model.productdetail

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MyFitProductIdListModel(
        @SerializedName("sid")
        val sid: String?,
        @SerializedName("pvmid")
        val productVariantId: String?,
        @SerializedName("ssqty")
        val quantity: Int = 0,
        @SerializedName("sq")
        val sq: Int = 0,
        @SerializedName("dcsqty")
        val dcsqty: Int = 0
) : Parcelable {

    /**
     * Writes two strings and then three ints, in constructor order, which createFromParcel relies
     * on.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sid)
        parcel.writeString(productVariantId)
        parcel.writeInt(quantity)
        parcel.writeInt(sq)
        parcel.writeInt(dcsqty)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<com.zenlelor.android.data.model.productdetail.MyFitProductIdListModel> {
        override fun createFromParcel(parcel: Parcel): com.zenlelor.android.data.model.productdetail.MyFitProductIdListModel {
            // The reads repeat the write order. For example, quantity=3, sq=1 and dcsqty=2 are
            // written as 3, 1, 2 and come back into the same fields.
            return com.zenlelor.android.data.model.productdetail.MyFitProductIdListModel(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<com.zenlelor.android.data.model.productdetail.MyFitProductIdListModel?> {
            return arrayOfNulls(size)
        }
    }
}
