/*
 * Holds a user's login flag and optional email, phone and id, and writes them to and rebuilds them
 * from an Android Parcel in one fixed order: flag, email, phone, id.
 */
package com.zenlelor.android.data.model.insider

import android.os.Parcel
import android.os.Parcelable

data class InsiderUserModel(
    var isLogin: Boolean = false,
    var email: String? = null,
    var phone: String? = null,
    var userId: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // isLogin is written as 1 or 0, and createFromParcel reads any nonzero value as true.
        parcel.writeInt(if (isLogin) 1 else 0)
        parcel.writeString(email)
        parcel.writeString(phone)
        parcel.writeString(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InsiderUserModel> {
        override fun createFromParcel(parcel: Parcel): InsiderUserModel {
            // readString returns null when null was written, which matches the nullable fields.
            return InsiderUserModel(
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<InsiderUserModel?> {
            return arrayOfNulls(size)
        }
    }
}
