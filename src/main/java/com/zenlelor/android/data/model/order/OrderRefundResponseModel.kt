/*
 * Holds a refund response made of shipment refund info and a list of refund types, and parcels it
 * for passing between Android components. Each nullable field is written as a presence flag, 1 or
 * 0, followed by its contents, and the list also writes its size before its elements.
 * createFromParcel reads the flags, the count and the elements in exactly this order, so changing
 * one side means changing the other.
 */
package com.zenlelor.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderRefundResponseModel(
    @SerializedName("sri") val shipmentRefundInfo: RefundInfoModel? = null,
    @SerializedName("rt") val refundTypes: List<RefundType>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val shipmentRefundInfo = shipmentRefundInfo
        if (shipmentRefundInfo != null) {
            parcel.writeInt(1)
            shipmentRefundInfo.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        val refundTypes = refundTypes
        if (refundTypes != null) {
            parcel.writeInt(1)
            // The reader needs the size to know how many elements follow; an empty list writes
            // flag 1 and size 0 and is read back as an empty list, not as null.
            parcel.writeInt(refundTypes.size)
            for (type in refundTypes) {
                type.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderRefundResponseModel> {
        override fun createFromParcel(parcel: Parcel): OrderRefundResponseModel {
            val shipmentRefundInfo =
                if (parcel.readInt() != 0) RefundInfoModel.CREATOR.createFromParcel(parcel) as RefundInfoModel else null
            // This stays null when the flag is 0, so a missing list stays distinct from an empty
            // one.
            var refundTypes: ArrayList<RefundType>? = null
            if (parcel.readInt() != 0) {
                var count = parcel.readInt()
                refundTypes = ArrayList(count)
                // With a count of 3, the loop reads three RefundType entries, counting down to 0.
                while (count != 0) {
                    refundTypes.add(RefundType.CREATOR.createFromParcel(parcel) as RefundType)
                    count--
                }
            }
            return OrderRefundResponseModel(shipmentRefundInfo, refundTypes)
        }

        override fun newArray(size: Int): Array<OrderRefundResponseModel?> {
            return arrayOfNulls(size)
        }
    }


}
