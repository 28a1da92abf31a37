/*
 * Holds one shipped order item that Gson fills from short JSON keys, and lets it pass between
 * Android components as a Parcelable. The writeToParcel method and the private Parcel constructor
 * must keep the same field order. That order is five strings mixed with four nullable number
 * fields, and each number field is written as a presence int (1 or 0) followed by its value only
 * when present. CREATOR rebuilds an instance through that constructor, so any field that is added
 * or moved must be changed on both sides together.
 */
package com.zenlelor.android.data.model.order

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The nullable number fields default to 0, 0.0 or false only when the object is built in Kotlin
 * without them; a null read back from a Parcel stays null.
 */
data class ShipmentItems(
    @SerializedName("oiid")
    val orderItemId: String? = null,
    @SerializedName("oisid")
    val orderItemShipmentId: String? = null,
    @SerializedName("rq")
    val refundableQuantity: Int? = 0,
    @SerializedName("iir")
    val itemIsRefundable: Boolean? = false,
    @SerializedName("pvmid")
    val productVariantMatrixId: String? = null,
    @SerializedName("pp")
    val productPicture: String? = null,
    @SerializedName("pn")
    val productName: String? = null,
    @SerializedName("sn")
    val sizeName: String? = null,
    @SerializedName("cn")
    val colorName: String? = null,
    @SerializedName("q")
    val quantity: Int? = 0,
    @SerializedName("pit")
    val priceInclTax: Double? = 0.0
) : Parcelable {

    /**
     * Reads values in the same order writeToParcel wrote them; each conditional reads the presence
     * int first, so a 0 means the value itself is never read.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null, // refundableQuantity Int? alanını okumak için
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null, // itemIsRefundable Boolean? alanını okumak için
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null, // quantity Int? alanını okumak için
        if (parcel.readInt() != 0) parcel.readDouble() else null // priceInclTax Double? alanını okumak için
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderItemId)
        parcel.writeString(orderItemShipmentId)
        // refundableQuantity'yi yazmak için
        refundableQuantity?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        // itemIsRefundable'yı yazmak için
        itemIsRefundable?.let {
            parcel.writeInt(1)
            // A Boolean is stored as an int: true writes 1 then 1, false writes 1 then 0, and null
            // writes a single 0.
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)

        parcel.writeString(productVariantMatrixId)
        parcel.writeString(productPicture)
        parcel.writeString(productName)
        parcel.writeString(sizeName)
        parcel.writeString(colorName)

        // quantity'yi yazmak için
        quantity?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        // priceInclTax'ı yazmak için
        priceInclTax?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        // Zero means the written contents hold no file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShipmentItems> {
        override fun createFromParcel(parcel: Parcel): ShipmentItems {
            return ShipmentItems(parcel)
        }

        override fun newArray(size: Int): Array<ShipmentItems?> {
            return arrayOfNulls(size)
        }
    }
}
