/*
 * Bundles a product's display, price, fit and stock details so they can be passed between Android
 * components in a Parcel. writeToParcel writes the fields in declaration order. Each nullable
 * non-string value (price, stockModel and the id list) is written after a 1 or 0 presence flag.
 * createFromParcel reads the same sequence and rebuilds the object through the constructor.
 * ProductSizeModel and MyFitProductIdListModel write themselves into the same parcel between these
 * fields, so every read after them depends on their writer and reader staying in step.
 */
package com.zenlelor.android.data.model.productdetail

import android.os.Parcel
import android.os.Parcelable

data class ProductModelForMyFit(
    val productId: String? = null,
    val name: String? = null,
    val imageUrl: String? = null,
    val price: Float? = 0f,
    val color: String? = null,
    val quantity: String? = null,
    val myFitId: String? = null,
    val categoryId: String? = null,
    val genderId: String? = null,
    val stockModel: ProductSizeModel? = null,
    val myFitProductIdList: List<MyFitProductIdListModel>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(name)
        parcel.writeString(imageUrl)
        // A Float cannot be written as null, so a flag says whether a value follows. A price of
        // 2.5 writes 1 then 2.5, and a null price writes only 0.
        if (price != null) {
            parcel.writeInt(1)
            parcel.writeFloat(price)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(color)
        parcel.writeString(quantity)
        parcel.writeString(myFitId)
        parcel.writeString(categoryId)
        parcel.writeString(genderId)
        if (stockModel != null) {
            parcel.writeInt(1)
            // The nested model gets flags 0 whatever flags this call received.
            stockModel.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (myFitProductIdList != null) {
            parcel.writeInt(1)
            parcel.writeInt(myFitProductIdList.size)
            myFitProductIdList.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductModelForMyFit> {
        override fun createFromParcel(parcel: Parcel): ProductModelForMyFit {
            val productId = parcel.readString()
            val name = parcel.readString()
            val imageUrl = parcel.readString()
            val size = parcel.readInt()
            var price: Float? = null
            // A zero flag leaves price null, so a null price stays null after the round trip
            // instead of becoming the 0f default.
            if (size != 0) {
                price = parcel.readFloat()
            }
            val color = parcel.readString()
            val quantity = parcel.readString()
            val myFitId = parcel.readString()
            val categoryId = parcel.readString()
            val genderId = parcel.readString()
            var stockModel: ProductSizeModel? = null
            val stockModelSize = parcel.readInt()
            if(stockModelSize != 0){
                stockModel = ProductSizeModel.createFromParcel(parcel)
            }
            var myFitProductIdList: ArrayList<MyFitProductIdListModel>? = null
            val model = parcel.readInt()
            // The list is created before its count is read, but the order still matches the
            // writer: flag, count, entries. An empty list comes back as an empty ArrayList.
            if (model != 0) {
                myFitProductIdList = ArrayList()
                val myFitProductIdListSize = parcel.readInt()
                for (i in 0 until myFitProductIdListSize) {
                    myFitProductIdList.add(MyFitProductIdListModel.createFromParcel(parcel))
                }
            }
            // Arguments are passed by position, so they must follow the constructor order.
            // Swapping two String fields would still compile but would mix up their values.
            return ProductModelForMyFit(
                productId,
                name,
                imageUrl,
                price,
                color,
                quantity,
                myFitId,
                categoryId,
                genderId,
                stockModel,
                myFitProductIdList
            )
        }

        override fun newArray(size: Int): Array<ProductModelForMyFit?> {
            return arrayOfNulls(size)
        }
    }

}
