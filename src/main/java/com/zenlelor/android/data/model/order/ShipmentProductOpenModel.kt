/*
 * Carries a list of image URLs together with an order number, id and date between Android
 * components as a Parcelable. The writeToParcel method and the private constructor share one
 * layout: a presence int for imageUrl, then its size and each URL, then the three order strings.
 * CREATOR builds instances through that constructor.
 */
package com.zenlelor.android.data.model.order

import android.os.Parcel
import android.os.Parcelable

data class ShipmentProductOpenModel(
    var imageUrl: ArrayList<String>? = null,
    var orderNumber: String? = null,
    var orderId: String? = null,
    var orderDate: String? = null
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        // imageUrl: presence flag, then element count and the strings
        if (parcel.readInt() != 0) {
            var count = parcel.readInt()
            val list = ArrayList<String?>(count)
            // The loop reads count strings, so a size of 3 reads three; a count of 0 gives an
            // empty list, which differs from the null case.
            while (count != 0) {
                list.add(parcel.readString())
                count--
            }
            @Suppress("UNCHECKED_CAST")
            list as ArrayList<String>
        } else {
            null
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        imageUrl?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (url in it) {
                parcel.writeString(url)
            }
        } ?: parcel.writeInt(0)
        parcel.writeString(orderNumber)
        parcel.writeString(orderId)
        parcel.writeString(orderDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShipmentProductOpenModel> {
        override fun createFromParcel(parcel: Parcel): ShipmentProductOpenModel {
            return ShipmentProductOpenModel(parcel)
        }

        override fun newArray(size: Int): Array<ShipmentProductOpenModel?> {
            return arrayOfNulls(size)
        }
    }
}
