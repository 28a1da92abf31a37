/*
 * Holds the main product of a similar-products response, filled by Gson from the JSON keys shown
 * and passed between Android components as a Parcelable. The eight strings travel in declaration
 * order, and each price is written as a presence flag followed by the float only when present, so
 * writer and reader must keep the same order.
 */
package com.zenlelor.android.data.model.productdetail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SimilarMainProductModel(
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
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SimilarMainProductModel> {
        /**
         * Reads the eight strings positionally; a string written as null reads back as null.
         */
        override fun createFromParcel(parcel: Parcel): SimilarMainProductModel {
            return SimilarMainProductModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readFloat() else null,
                if (parcel.readInt() != 0) parcel.readFloat() else null
            )
        }

        override fun newArray(size: Int): Array<SimilarMainProductModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each pair joined by also is written first string, then second, keeping the same order the
     * reader expects.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(productCode).also {
            dest.writeString(webName)
        }
        dest.writeString(webImageUrl).also {
            dest.writeString(productUrl)
        }
        dest.writeString(productUrlIndex).also {
            dest.writeString(subDivision)
        }
        dest.writeString(productClass).also {
            dest.writeString(productColor)
        }
        // With initialPrice 12.5f this writes 1 then 12.5; with null it writes only 0 and no
        // float.
        initialPrice?.let {
            dest.writeInt(1).also {
                dest.writeFloat(initialPrice)
            }
        } ?: run {
            dest.writeInt(0)
        }
        actualPrice?.let {
            dest.writeInt(1).also {
                dest.writeFloat(actualPrice)
            }
        } ?: run {
            dest.writeInt(0)
        }
    }
}
