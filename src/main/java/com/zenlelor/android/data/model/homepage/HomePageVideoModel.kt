/*
 * Holds video settings that Gson fills from the JSON keys named in the annotations, and packs them
 * into an Android Parcel so they can pass between components. writeToParcel and createFromParcel
 * must handle the five fields in the same order, or values land in the wrong fields.
 */
package com.zenlelor.android.data.model.homepage

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HomePageVideoModel(
    @SerializedName("videoUrl")
    val videoUrl: String? = null,
    @SerializedName("videoMute")
    val videoMute: Boolean = false,
    @SerializedName("videoAutoPlay")
    val videoAutoPlay: Boolean = false,
    @SerializedName("videoHeight")
    val videoHeight: Double = 0.0,
    @SerializedName("videoWidth")
    val videoWidth: Double = 0.0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoUrl)
        // Booleans are written as ints, 1 for true and 0 for false, and createFromParcel turns any
        // nonzero int back into true.
        parcel.writeInt(if (videoMute) 1 else 0)
        parcel.writeInt(if (videoAutoPlay) 1 else 0)
        parcel.writeDouble(videoHeight)
        parcel.writeDouble(videoWidth)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomePageVideoModel> {
        override fun createFromParcel(parcel: Parcel): HomePageVideoModel {
            // The arguments follow writeToParcel's order, so a new field must be added at the same
            // place in both.
            return HomePageVideoModel(
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<HomePageVideoModel?> {
            return arrayOfNulls(size)
        }
    }
}
