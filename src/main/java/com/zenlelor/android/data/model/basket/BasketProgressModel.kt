/*
 * Holds four nullable float figures describing a basket's progress toward a cargo-free limit:
 * limit, current total, remaining amount and rate. Gson fills them from short JSON keys, and
 * Parcelable lets the model pass between Android components. The parcel carries no field names, so
 * writeToParcel and CREATOR must keep the same field order and change together.
 */
package com.zenlelor.android.data.model.basket

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BasketProgressModel(
    @SerializedName("cfl")
    val cargoFreeLimit: Float? = 0f,

    @SerializedName("cfct")
    val cargoFreeCurrentTotal: Float? = 0f,

    @SerializedName("cfra")
    val cargoFreeRemainingAmount: Float? = 0f,

    @SerializedName("cfr")
    val cargoFreeRate: Float? = 0f
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<*> = object : Parcelable.Creator<BasketProgressModel> {

            override fun createFromParcel(source: Parcel): BasketProgressModel {
                // Reads a flag and then a float for each field, in constructor order. A zero flag
                // gives null rather than the 0f default, so nulls survive the round trip.
                return BasketProgressModel(
                    if (source.readInt() != 0) source.readFloat() else null,
                    if (source.readInt() != 0) source.readFloat() else null,
                    if (source.readInt() != 0) source.readFloat() else null,
                    if (source.readInt() != 0) source.readFloat() else null
                )
            }

            override fun newArray(size: Int): Array<BasketProgressModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Each value is preceded by a presence flag: 1 when set, 0 when null.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (cargoFreeLimit != null) {
            dest.writeInt(1)
            dest.writeFloat(cargoFreeLimit)
        } else {
            dest.writeInt(0)
        }
        if (cargoFreeCurrentTotal != null) {
            dest.writeInt(1)
            dest.writeFloat(cargoFreeCurrentTotal)
        } else {
            dest.writeInt(0)
        }

        if (cargoFreeRemainingAmount != null) {
            dest.writeInt(1)
            dest.writeFloat(cargoFreeRemainingAmount)
        } else {
            dest.writeInt(0)
        }

        if (cargoFreeRate != null) {
            dest.writeInt(1)
            dest.writeFloat(cargoFreeRate)
        } else {
            dest.writeInt(0)
        }
    }
}
