/*
 * Carries one homepage slider entry, made of an image url, optional link and video targets, and an
 * order, and stores it in a Parcel. writeToParcel and createFromParcel must stay in step: first
 * url, then a presence flag and body for each optional model, and last order.
 */
package com.zenlelor.android.data.model.homepage

import android.os.Parcel
import android.os.Parcelable
import com.zenlelor.android.data.model.LinkModel

data class HomePageSliderModel(
        var url: String? = null,
        var linkModel: LinkModel? = null,
        var videoModel: HomePageVideoModel? = null,
        var order: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(url)
        // A 1 or 0 flag comes before each nullable model, so the reader knows whether a nested
        // body follows.
        if (linkModel != null) {
            writeInt(1)
            linkModel!!.writeToParcel(parcel, 0)
        } else {
            writeInt(0)
        }

        if (videoModel != null) {
            writeInt(1)
            videoModel!!.writeToParcel(parcel, 0)
        } else {
            writeInt(0)
        }

        writeInt(order)
    }

    companion object CREATOR : Parcelable.Creator<HomePageSliderModel> {
        override fun createFromParcel(parcel: Parcel): HomePageSliderModel = with(parcel) {
            // Kotlin evaluates these arguments left to right, which matches the write order;
            // reordering them would misread the parcel.
            HomePageSliderModel(
                    readString(),
                    if (readInt() != 0) {
                        LinkModel.CREATOR.createFromParcel(parcel)
                    } else null,
                    if (readInt() != 0) {
                        HomePageVideoModel.CREATOR.createFromParcel(parcel)
                    } else null,
                    readInt()
            )
        }

        override fun newArray(size: Int): Array<HomePageSliderModel?> = arrayOfNulls(size)
    }
}
