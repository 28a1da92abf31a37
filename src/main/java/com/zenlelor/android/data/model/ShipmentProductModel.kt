/*
 * Holds one shipped product's details (name, size, colour, prices, quantity, image, state text,
 * link, design header and rebate data), filled by Gson from the short JSON keys, and lets Android
 * pass it between components as a Parcelable. The Parcel constructor must read values in exactly
 * the order writeToParcel writes them. The nullable link model is preceded by an int flag so the
 * reader knows whether its fields follow. CREATOR rebuilds instances through that constructor.
 */
package com.zenlelor.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShipmentProductModel (

    @SerializedName("pn")
    var productName: String? = null,
    @SerializedName("ois")
    val productSize: String? = null,
    @SerializedName("oic")
    val productColor: String? = null,
    @SerializedName("oip")
    val productPrice: Double = 0.0,
    @SerializedName("oidp")
    val productDiscountPrice: Double = 0.0,
    @SerializedName("oiq")
    val productQuantity: Int = 0,
    @SerializedName("oipn")
    val productImageUrl: String? = null,
    @SerializedName("oist")
    val shipmentStateMessage: String? = null,
    @SerializedName("lnk")
    val linkModel: LinkModel? = null,
    @SerializedName("ydhid")
    val yourDesignHeaderID: String? = null,
    @SerializedName("srtn")
    val productRebateNumber: String? = null,
    @SerializedName("srs")
    val productRebateStatus: String? = null


) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them; adding or reordering a field in
     * only one of the two shifts every later read onto the wrong bytes.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            // presence flag followed by the link model's own fields
            parcel.readInt().let{ if(it != 0) LinkModel.CREATOR.createFromParcel(parcel) else null }
                ,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productName)
        parcel.writeString(productSize)
        parcel.writeString(productColor)
        parcel.writeDouble(productPrice)
        parcel.writeDouble(productDiscountPrice)
        parcel.writeInt(productQuantity)
        parcel.writeString(productImageUrl)
        parcel.writeString(shipmentStateMessage)
        // A null link is written as flag 0 with nothing after it, and a present one as flag 1
        // followed by its own fields, which the constructor reads back with LinkModel.CREATOR.
        val linkModel = this.linkModel
        if (linkModel != null) {
            parcel.writeInt(1)
            linkModel.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // These three strings come after the link block, so the reader reaches them only after it
        // has handled the flag and any link fields.
        parcel.writeString(yourDesignHeaderID)
        parcel.writeString(productRebateNumber)
        parcel.writeString(productRebateStatus)
    }

    /**
     * Returns 0 because the written data holds only strings, numbers and the nested link model,
     * with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShipmentProductModel> {
        override fun createFromParcel(parcel: Parcel): ShipmentProductModel {
            return ShipmentProductModel(parcel)
        }

        override fun newArray(size: Int): Array<ShipmentProductModel?> {
            return arrayOfNulls(size)
        }
    }
}
