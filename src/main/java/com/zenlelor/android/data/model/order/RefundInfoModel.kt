/*
 * Holds one refund record that Gson fills from short JSON keys, and lets it pass between Android
 * components as a Parcelable. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in exactly that order, so the two must change together.
 * The nullable index and the list are each preceded by a 1/0 presence flag. Each shipment item is
 * written by its own writeToParcel and rebuilt through ShipmentItems.CREATOR.
 */
package com.zenlelor.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RefundInfoModel(
        @SerializedName("sid")
        val shipmentId: String? = null,
        @SerializedName("oid")
        val orderId: String? = null,
        @SerializedName("oi")
        val orderIndex: Int? = 0,
        @SerializedName("osacn")
        val orderShippingAddressCityName: String? = null,
        @SerializedName("osactyn")
        val orderShippingAddressCountyName: String? = null,
        @SerializedName("strn")
        val shipmentRefundTrackingNumber: String? = null,
        @SerializedName("ssid")
        val ssid: String? = null,
        @SerializedName("srie")
        val srie: Boolean =false,
        @SerializedName("ocid")
        val orderCurrencyId: String? = null,
        @SerializedName("ocd")
        val orderCurrencyDisplay: String? = null,
        @SerializedName("od")
        val orderCreatedDate: String? = null,
        @SerializedName("optid")
        val orderPaymentTypeId: String? = null,
        @SerializedName("si")
        val shipmentItems: List<ShipmentItems>? = null
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(shipmentId)
            writeString(orderId)
            // The presence flag keeps a null index (written as flag 0) distinct from an index of 0
            // (written as 1 then 0).
            if (orderIndex != null) {
                writeInt(1)
                writeInt(orderIndex)
            } else {
                writeInt(0)
            }
            writeString(orderShippingAddressCityName)
            writeString(orderShippingAddressCountyName)
            writeString(shipmentRefundTrackingNumber)
            writeString(ssid)
            // Stores the boolean as an int: true is written as 1 and false as 0.
            writeInt(if (srie) 1 else 0)
            writeString(orderCurrencyId)
            writeString(orderCurrencyDisplay)
            writeString(orderCreatedDate)
            writeString(orderPaymentTypeId)
            // The list is written as a flag, then a count, then each item. A null list writes only
            // 0, while an empty list writes 1 then 0 and reads back as an empty list.
            if (shipmentItems != null) {
                writeInt(1)
                writeInt(shipmentItems.size)
                for (itemsItem in shipmentItems) {
                    itemsItem.writeToParcel(parcel, 0)
                }
            } else {
                writeInt(0)
            }
        }
    }

    class Creator : Parcelable.Creator<RefundInfoModel> {
        override fun createFromParcel(parcel: Parcel): RefundInfoModel {
            return with(parcel) {
                RefundInfoModel(
                        shipmentId = readString(),
                        orderId = readString(),
                        orderIndex = if (readInt() == 0) null else readInt(),
                        orderShippingAddressCityName = readString(),
                        orderShippingAddressCountyName = readString(),
                        shipmentRefundTrackingNumber = readString(),
                        ssid = readString(),
                        srie = readInt() != 0,
                        orderCurrencyId = readString(),
                        orderCurrencyDisplay = readString(),
                        orderCreatedDate = readString(),
                        orderPaymentTypeId = readString(),
                        shipmentItems = if (readInt() == 0) null else ArrayList<ShipmentItems>().apply {
                            // Reads the item count, then lets each item consume its own fields
                            // from the current parcel position.
                            repeat(readInt()) {
                                add(ShipmentItems.CREATOR.createFromParcel(this@with))
                            }
                        }
                )
            }
        }

        /**
         * Supplies the null-filled typed array that the Parcelable framework requests for arrays
         * of this type.
         */
        override fun newArray(size: Int): Array<RefundInfoModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RefundInfoModel> = Creator()
    }
}
