/*
 * Holds one shipment that Gson fills from short JSON keys and that can be written to and rebuilt
 * from an Android Parcel by hand. The private constructor reads the fields in exactly the order
 * writeToParcel writes them. Each list is written inline as a presence flag, then a count, then
 * the elements, and is read back by readNullableList. CREATOR is the entry point Android calls to
 * rebuild instances. A new field must be added at the same position in both the write and the read
 * sequence.
 */
package com.zenlelor.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.zenlelor.android.data.model.order.OrderDetailStepModel
import com.google.gson.annotations.SerializedName

/**
 * Bir kargoyu / paketi temsil eden model.
 *
 * Response'ta kısa anahtar adları kullanılıyor
 * (id, seau, sctn, sctu, srn, sitq, sdd, ss, soil, esi, sir, srtn, srs, ossl).
 * Kotlin tarafında okunabilirlik için tam isimler kullanıyoruz, deserialization
 * [SerializedName] annotation'ları üzerinden yapılıyor.
 */
data class ShipmentModel(
    @SerializedName("id")
    var shipmentId: String? = null,

    @SerializedName("seau")
    var shipmentEarchiveURL: String? = null,

    @SerializedName("sctn")
    val shipmentCargoTrackingNumber: String? = null,

    @SerializedName("sctu")
    val shipmentCargoTrackingURL: String? = null,

    @SerializedName("srn")
    val shipmentRecipientFullName: String? = null,

    @SerializedName("sitq")
    val shipmentTotalProductNumber: Int = 0,

    @SerializedName("sdd")
    val shipmentDeliveryDate: String? = null,

    @SerializedName("ss")
    val shipmentStatusMessage: String? = null,

    @SerializedName("soil")
    val shipmentProductList: List<ShipmentProductModel>? = null,

    @SerializedName("esi")
    val orderTrackingNumber: String? = null,

    @SerializedName("sir")
    val isRebateProduct: Boolean = false,

    @SerializedName("srtn")
    val shipmentRefundNumber: String? = null,

    @SerializedName("srs")
    val productRefundStatus: String? = null,

    @SerializedName("ossl")
    val orderStatusSteps: List<OrderDetailStepModel>? = null
) : Parcelable {

    /**
     * Each read consumes the next value in the parcel, so any reordering here or in writeToParcel
     * shifts every later field. isRebateProduct comes back from an int, and any nonzero value
     * counts as true.
     */
    private constructor(parcel: Parcel) : this(
        shipmentId = parcel.readString(),
        shipmentEarchiveURL = parcel.readString(),
        shipmentCargoTrackingNumber = parcel.readString(),
        shipmentCargoTrackingURL = parcel.readString(),
        shipmentRecipientFullName = parcel.readString(),
        shipmentTotalProductNumber = parcel.readInt(),
        shipmentDeliveryDate = parcel.readString(),
        shipmentStatusMessage = parcel.readString(),
        shipmentProductList = parcel.readNullableList(ShipmentProductModel.CREATOR),
        orderTrackingNumber = parcel.readString(),
        isRebateProduct = parcel.readInt() != 0,
        shipmentRefundNumber = parcel.readString(),
        productRefundStatus = parcel.readString(),
        orderStatusSteps = parcel.readNullableList(OrderDetailStepModel.CREATOR)
    )

    /**
     * Nested models are written with flags 0, and their bytes go directly into this same parcel
     * between the surrounding fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shipmentId)
        parcel.writeString(shipmentEarchiveURL)
        parcel.writeString(shipmentCargoTrackingNumber)
        parcel.writeString(shipmentCargoTrackingURL)
        parcel.writeString(shipmentRecipientFullName)
        parcel.writeInt(shipmentTotalProductNumber)
        parcel.writeString(shipmentDeliveryDate)
        parcel.writeString(shipmentStatusMessage)
        // Liste: önce var/yok işareti (1/0), sonra eleman sayısı ve elemanlar
        if (shipmentProductList != null) {
            // The flag 1 tells readNullableList to read a count next. Without it, a null list and
            // an empty list could not be told apart.
            parcel.writeInt(1)
            parcel.writeInt(shipmentProductList.size)
            for (model in shipmentProductList) {
                model.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(orderTrackingNumber)
        // Stored as 1 or 0, which the constructor turns back into a Boolean with != 0.
        parcel.writeInt(if (isRebateProduct) 1 else 0)
        parcel.writeString(shipmentRefundNumber)
        parcel.writeString(productRefundStatus)
        // Uses the same layout as the product list. For example, two steps write 1, then 2, then
        // each step's own fields.
        if (orderStatusSteps != null) {
            parcel.writeInt(1)
            parcel.writeInt(orderStatusSteps.size)
            for (model in orderStatusSteps) {
                model.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Returns 0, so no special content flags are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * The companion is named CREATOR so that Android's Parcelable lookup finds it as the class's
     * static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<ShipmentModel> {
        override fun createFromParcel(parcel: Parcel) = ShipmentModel(parcel)
        override fun newArray(size: Int): Array<ShipmentModel?> = arrayOfNulls(size)
    }
}

/** writeToParcel'deki liste biçimini okur: 0 işareti null liste demektir. */
private fun <T> Parcel.readNullableList(creator: Parcelable.Creator<T>): List<T>? {
    // A 0 flag returns null. Otherwise the next int is taken as the element count.
    if (readInt() == 0) return null
    var size = readInt()
    val list = ArrayList<T>(size)
    // Counts down to zero. For a size of 3, createFromParcel runs three times. A size of 0 gives
    // an empty list, not null.
    while (size != 0) {
        list.add(creator.createFromParcel(this))
        size--
    }
    return list
}
