/*
 * Holds one refund request (refund type id, order id and quantity) whose JSON keys come from the
 * Gson SerializedName annotations, and carries it between Android components as a Parcelable.
 * writeToParcel writes the two strings and then the flagged quantity, and CREATOR reads them back
 * in that exact order, so both sides must change together.
 */
package com.zenlelor.android.data.model.order

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CreateRefundRequestModel(
    @SerializedName("rtid")
    var refundTypeId: String? = null,
    @SerializedName("oiid")
    var orderId: String? = null,
    @SerializedName("q")
    var quantity: Int?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(refundTypeId)
        parcel.writeString(orderId)
        // The local copy lets the mutable nullable property be smart-cast to Int for writeInt.
        val quantity = quantity
        // A presence flag precedes the nullable value
        if (quantity != null) {
            parcel.writeInt(1)
            parcel.writeInt(quantity)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreateRefundRequestModel> {
        override fun createFromParcel(parcel: Parcel): CreateRefundRequestModel {
            // Arguments are read in write order: a quantity of 3 arrives as 1 then 3, while null
            // arrives as a lone 0 and comes back as null.
            return CreateRefundRequestModel(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<CreateRefundRequestModel?> {
            return arrayOfNulls(size)
        }
    }
}
