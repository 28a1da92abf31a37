/*
 * Wraps a secure payment server response, mapped by Gson from JSON, together with the nested
 * WebViewSecurePaymentDataModel, and makes it Parcelable. The nested model is written inline after
 * a presence flag rather than as its own parcelable record, so the field orders of both classes
 * must stay in step when either one changes.
 */
package com.zenlelor.android.data.model.checkout

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class WebViewSecurePaymentResponseModel(
    @SerializedName("Data") var data: WebViewSecurePaymentDataModel? = null,
    @SerializedName("IsLocked") var isLocked: Boolean = false,
    @SerializedName("Message") var message: String? = null,
    @SerializedName("ReturnUrl") var returnUrl: String? = null,
    @SerializedName("Status") var status: Int = 0,
    @SerializedName("PaymentAction") var paymentAction: Int = 0,
    @SerializedName("ErrorCode") var errorCode: Int = 0,
    @SerializedName("DataCount") var dataCount: Int = 0
) : Parcelable {
    /**
     * Reads the nested model through its CREATOR directly, so it consumes exactly the three values
     * the nested writeToParcel wrote before moving on to isLocked.
     */
    private constructor(parcel: Parcel) : this(
        // A leading int flag tells whether the nested data follows
        if (parcel.readInt() != 0) WebViewSecurePaymentDataModel.CREATOR.createFromParcel(parcel) else null,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The local copy lets the mutable property be smart-cast to non-null. It writes 1 and then
        // the nested fields, or just 0 when data is null; for example, a null data gives a single
        // 0 followed by the isLocked int.
        val data = this.data
        if (data != null) {
            parcel.writeInt(1)
            data.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (isLocked) 1 else 0)
        parcel.writeString(message)
        parcel.writeString(returnUrl)
        parcel.writeInt(status)
        parcel.writeInt(paymentAction)
        parcel.writeInt(errorCode)
        parcel.writeInt(dataCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WebViewSecurePaymentResponseModel> {
        override fun createFromParcel(parcel: Parcel): WebViewSecurePaymentResponseModel {
            return WebViewSecurePaymentResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<WebViewSecurePaymentResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
