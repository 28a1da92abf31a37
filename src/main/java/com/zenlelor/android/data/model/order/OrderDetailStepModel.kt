/*
 * Describes one order status step (status id, description, order number and enabled flag) with
 * short Gson JSON keys, and carries it between Android components as a Parcelable. writeToParcel
 * writes the two strings, then puts a presence int before each of the two nullable values, and
 * createFromParcel reads them back in the same order.
 */
package com.zenlelor.android.data.model.order

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OrderDetailStepModel(
    @SerializedName("osid")
    val orderStatusId: String? = null,

    @SerializedName("os")
    val statusDescription: String? = null,

    @SerializedName("do")
    val orderNumber: Int? = 0,

    @SerializedName("ics")
    val isEnable: Boolean? = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderStatusId)
        parcel.writeString(statusDescription)
        // Each nullable value is preceded by a presence flag
        if (orderNumber != null) {
            parcel.writeInt(1)
            parcel.writeInt(orderNumber)
        } else {
            parcel.writeInt(0)
        }
        if (isEnable != null) {
            parcel.writeInt(1)
            // The Boolean is stored as an int: false writes 1 then 0, which reads back as false,
            // while null writes only 0.
            parcel.writeInt(if (isEnable) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderDetailStepModel> {
        override fun createFromParcel(parcel: Parcel): OrderDetailStepModel {
            // The default values of 0 and false apply only when a step is built without those
            // arguments, because a parcel that holds null flags restores them as null.
            return OrderDetailStepModel(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<OrderDetailStepModel?> {
            return arrayOfNulls(size)
        }
    }
}
