/*
 * Holds one order as Gson decodes it from JSON under short keys, and flattens it into an Android
 * Parcel so it can be passed between components. writeToParcel writes the scalar fields in a fixed
 * order and then three nullable lists, each list item writing itself into the same parcel.
 * CREATOR.createFromParcel reads the values back in exactly that order and rebuilds the object
 * through the primary constructor. Both sides must change together, because adding, removing or
 * reordering a field on one side shifts every later read.
 */
package com.zenlelor.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import com.zenlelor.android.data.model.ShipmentModel
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor;
 * when Gson builds the object through it, keys missing from the JSON leave these defaults (null,
 * 0, 0.0) in place.
 */
data class OrderModel(
    @SerializedName("id")
    var orderID: String? = null,
    @SerializedName("oi")
    var orderNumber: String? = null,
    @SerializedName("osafn")
    var personName: String? = null,
    @SerializedName("osa")
    var deliveryAddress: String? = null,
    @SerializedName("osamp")
    var personPhone: String? = null,
    @SerializedName("od")
    var orderDate: String? = null,
    @SerializedName("oq")
    var orderQuantity: Int = 0,
    @SerializedName("os")
    var orderStatus: String? = null,
    @SerializedName("ota")
    var orderPrice: Double = 0.0,
    @SerializedName("ocd")
    var currencyName: String? = null,
    @SerializedName("ocn")
    var cargoName: String? = null,

    @SerializedName("scurl")
    var saleAgreementUrl: String? = null,
    @SerializedName("ocl")
    var orderCargoLogoURL: String? = null,
    @SerializedName("piurl")
    var preInformationUrl: String? = null,
    @SerializedName("ooil")
    var orderedProducts: List<OrderProductModel>? =null,
    @SerializedName("osh")
    val orderShipmentList : List<ShipmentModel>? = null,
    @SerializedName("ossl")
    var orderStatusStepList : List<OrderDetailStepModel>? = null
) : Parcelable {
    /**
     * Order is positional: strings, then orderQuantity after orderDate and orderPrice after
     * orderStatus, matching the reads in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderID)
        parcel.writeString(orderNumber)
        parcel.writeString(personName)
        parcel.writeString(deliveryAddress)
        parcel.writeString(personPhone)
        parcel.writeString(orderDate)
        parcel.writeInt(orderQuantity)
        parcel.writeString(orderStatus)
        parcel.writeDouble(orderPrice)
        parcel.writeString(currencyName)
        parcel.writeString(cargoName)
        parcel.writeString(saleAgreementUrl)
        parcel.writeString(orderCargoLogoURL)
        parcel.writeString(preInformationUrl)
        // Each list is written as a presence flag (1/0), followed by its size and items when present.
        orderedProducts?.apply {
            // apply returns its non-null receiver, so the elvis branch writes 0 only when the list
            // is null. A null list writes just 0, an empty list writes 1 then 0, and two products
            // write 1, 2 and then both item records.
            parcel.writeInt(1)
            parcel.writeInt(size)
            forEach{
                // Each item writes itself inline into this parcel, so its own reader must consume
                // exactly what it wrote or the following list is misread.
                it.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)

        // orderShipmentList is a val but is still written and read in the same flag, size and
        // items format.
        orderShipmentList?.apply {
            parcel.writeInt(1)
            parcel.writeInt(size)
            forEach {
                it.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)

        orderStatusStepList?.apply {
            parcel.writeInt(1)
            parcel.writeInt(size)
            forEach {
                it.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
       return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderModel> {
        /**
         * Every read below mirrors one write in writeToParcel, in the same order.
         */
        override fun createFromParcel(parcel: Parcel): OrderModel {
            val orderID = parcel.readString()
            val orderNumber = parcel.readString()
            val personName = parcel.readString()
            val deliveryAddress = parcel.readString()
            val personPhone = parcel.readString()
            val orderDate = parcel.readString()
            val orderQuantity = parcel.readInt()
            val orderStatus = parcel.readString()
            val orderPrice = parcel.readDouble()
            val currencyName = parcel.readString()
            val cargoName = parcel.readString()
            // Stored as saleAgreement here and passed into saleAgreementUrl by its position in the
            // constructor call.
            val saleAgreement = parcel.readString()
            val orderCargoLogoURL = parcel.readString()
            val preInformationUrl = parcel.readString()
            var orderedProducts: ArrayList<OrderProductModel>? = null
            // Any nonzero flag counts as present, so a null list comes back as null and an empty
            // list comes back as an empty ArrayList.
            if(parcel.readInt()!=0){
                val size = parcel.readInt()
                // The capacity is preset to the written size, so the list does not need to grow
                // while it is filled.
                orderedProducts = ArrayList<OrderProductModel>(size)
                (0 until size).forEach{
                    orderedProducts.add(OrderProductModel.CREATOR.createFromParcel(parcel))
                }
            }

            var shipmentModelList : ArrayList<ShipmentModel>? = null
            if(parcel.readInt() != 0){
                val size = parcel.readInt()
                shipmentModelList = ArrayList(size)
                (0 until size).forEach {
                    shipmentModelList.add(ShipmentModel.CREATOR.createFromParcel(parcel))
                }
            }

            var orderStepsList : ArrayList<OrderDetailStepModel>? = null
            if(parcel.readInt()!= 0){
                val size = parcel.readInt()
                orderStepsList = ArrayList(size)
                (0 until size).forEach {
                    orderStepsList.add(OrderDetailStepModel.CREATOR.createFromParcel(parcel))
                }
            }
            // Arguments are positional and must follow the constructor's parameter order; the
            // ArrayLists are passed where List is expected.
            return OrderModel(orderID,orderNumber,personName,deliveryAddress,personPhone,
                orderDate,orderQuantity,orderStatus,orderPrice,currencyName,cargoName,saleAgreement,
                orderCargoLogoURL,preInformationUrl,orderedProducts,shipmentModelList,orderStepsList)
        }

        /**
         * Returns an array of the requested length with every slot null.
         */
        override fun newArray(size: Int): Array<OrderModel?> {
            return arrayOfNulls(size)
        }
    }

}
