/*
 * Holds one ordered product, parsed by Gson from short JSON keys, and passes it between Android
 * components as a Parcelable. writeToParcel writes the fields in constructor order and
 * CREATOR.createFromParcel reads them back in that same order, so any change must be made on both
 * sides. The optional link model is preceded by an int flag: 1 when it is present and 0 when it is
 * null.
 */
package com.zenlelor.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import com.zenlelor.android.data.model.LinkModel
import com.google.gson.annotations.SerializedName

data class OrderProductModel(
    @SerializedName("id") val id: String? = null,
    @SerializedName("oiq") var productQuantity: Int = 0,
    @SerializedName("pn") var productName: String? = null,
    @SerializedName("oic") var productColor: String? = null,
    @SerializedName("ois") var productSize: String? = null,
    @SerializedName("oipn") var productImageUrl: String? = null,
    @SerializedName("lnk") var linkModel: LinkModel? = null,
    @SerializedName("ydhid") var ydhid: String? = null,
    @SerializedName("oispit") var productPrice: String? = null,
    @SerializedName("oist") var orderStatus: String? = null
) : Parcelable {

    /**
     * Rebuilt from a fixed base and productImageUrl on every read and never stored.
     */
    val fullProductImageUrl: String
        get() = "http://dfcdn.zenlelor.com.tr/1/$productImageUrl"

    companion object CREATOR : Parcelable.Creator<OrderProductModel> {
        override fun createFromParcel(parcel: Parcel): OrderProductModel {
            // The arguments are positional, so each read must match both the constructor parameter
            // in the same position and the write order in writeToParcel.
            return OrderProductModel(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                // A non-zero flag marks a present link model
                if (parcel.readInt() != 0) LinkModel.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OrderProductModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * No file descriptors or other special objects are flattened here, so the mask is 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(productQuantity)
        parcel.writeString(productName)
        parcel.writeString(productColor)
        parcel.writeString(productSize)
        parcel.writeString(productImageUrl)
        // A local copy of the mutable property lets the null check smart-cast it.
        val linkModel = linkModel
        if (linkModel != null) {
            parcel.writeInt(1)
            // The link model writes its fields straight after the flag, so the reader hands the
            // same parcel to LinkModel.CREATOR at that point.
            linkModel.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(ydhid)
        parcel.writeString(productPrice)
        parcel.writeString(orderStatus)
    }
}
