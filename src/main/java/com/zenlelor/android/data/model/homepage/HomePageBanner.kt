/*
 * Holds one homepage banner read from the JSON keys fp and t, and can be written to and rebuilt
 * from an Android Parcel.
 */
package com.zenlelor.android.data.model.homepage

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HomePageBanner(
        @SerializedName("fp")
        var imageUrl: String? = null,
        @SerializedName("t")
        var size: String? = null) : Parcelable {
    /**
     * Builds the full address by appending the stored image path to a fixed CDN base.
     */
    val getFullImageUrl: String
        get() = "http://cdn.shop.example/" + imageUrl

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(imageUrl)
        writeString(size)
    }

    companion object CREATOR : Parcelable.Creator<HomePageBanner> {
        override fun createFromParcel(parcel: Parcel): HomePageBanner = with(parcel) {
            // Reads the strings in the same order writeToParcel wrote them: imageUrl first, then
            // size.
            HomePageBanner(readString(), readString())
        }

        override fun newArray(size: Int): Array<HomePageBanner?> = arrayOfNulls(size)
    }
}
