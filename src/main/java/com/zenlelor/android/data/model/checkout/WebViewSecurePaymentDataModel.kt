/*
 * Carries a payment result (success flag, message, order index) that Gson fills from JSON keys and
 * that can pass between Android components as a Parcelable. writeToParcel and the private Parcel
 * constructor must handle the fields in the same order, and CREATOR is what Android calls to
 * rebuild instances.
 */
package com.zenlelor.android.data.model.checkout

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

//GÜVENLİ ÖDEME ISLEMLERI ICIN KULLANILAN MODEL SINIFIDIR.
data class WebViewSecurePaymentDataModel(
    @SerializedName("IsSuccess") val isSuccess: Boolean = false,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("OrderIndex") val orderIndex: Int = 0
) :
    Parcelable {
    /**
     * Reads the fields in writeToParcel's order, and the Boolean comes back from an int where any
     * nonzero value means true.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isSuccess) 1 else 0)
        parcel.writeString(message)
        parcel.writeInt(orderIndex)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WebViewSecurePaymentDataModel> {
        override fun createFromParcel(parcel: Parcel): WebViewSecurePaymentDataModel {
            return WebViewSecurePaymentDataModel(parcel)
        }

        override fun newArray(size: Int): Array<WebViewSecurePaymentDataModel?> {
            return arrayOfNulls(size)
        }
    }

}
