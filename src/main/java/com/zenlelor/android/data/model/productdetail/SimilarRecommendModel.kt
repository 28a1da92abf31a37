/*
 * Holds one recommended similar product, as parsed by Gson from the keys shown, and makes it
 * Parcelable so it can pass between Android components. The parcel constructor and writeToParcel
 * share one fixed layout: the eight strings in declaration order, then each price as a presence
 * int followed by the float only when it is present.
 */
package com.zenlelor.android.data.model.productdetail

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SimilarRecommendModel(
    @SerializedName("ProductCode")
    val productCode: String? = null,
    @SerializedName("WebName")
    val webName: String? = null,
    @SerializedName("WebImageUrl")
    val webImageUrl: String? = null,
    @SerializedName("ProductUrl")
    val productUrl: String? = null,
    @SerializedName("ProductUrlIndex")
    val productUrlIndex: String? = null,
    @SerializedName("SubDivision")
    val subDivision: String? = null,
    @SerializedName("Class")
    val productClass: String? = null,
    @SerializedName("Color")
    val productColor: String? = null,
    @SerializedName("InitialPriceValue")
    val initialPrice: Float? = 0f,
    @SerializedName("ActualPriceValue")
    val actualPrice: Float? = 0f
): Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel wrote them, so adding or moving a field
     * on one side alone shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt() != 0) parcel.readFloat() else null,
        if(parcel.readInt() != 0) parcel.readFloat() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productCode)
        parcel.writeString(webName)
        parcel.writeString(webImageUrl)
        parcel.writeString(productUrl)
        parcel.writeString(productUrlIndex)
        parcel.writeString(subDivision)
        parcel.writeString(productClass)
        parcel.writeString(productColor)
        // A 1 marker comes before the value and a lone 0 marks null; for example, initialPrice =
        // 12.5f writes 1 and then 12.5, while null writes only 0 and is read back as null rather
        // than as the 0f default.
        initialPrice?.let {
            parcel.writeInt(1)
            parcel.writeFloat(it)
        } ?: parcel.writeInt(0)
        actualPrice?.let {
            parcel.writeInt(1)
            parcel.writeFloat(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SimilarRecommendModel> {
            override fun createFromParcel(parcel: Parcel): SimilarRecommendModel {
                return SimilarRecommendModel(parcel)
            }

            override fun newArray(size: Int): Array<SimilarRecommendModel?> {
                return arrayOfNulls(size)
            }
        }
    }

}
