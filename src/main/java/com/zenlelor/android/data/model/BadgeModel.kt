/*
 * Carries a badge image URL and its positions, which Gson parses from JSON and Android components
 * pass to one another as a Parcelable. writeToParcel and createFromParcel must keep one field
 * order: URL, list-presence flag, then count and elements.
 */
package com.zenlelor.android.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BadgeModel(
    @SerializedName("sp")
    var badgeCdnUrl: String? = null,

    @SerializedName("sips")
    val badgePositionModel: List<BadgePositionModel>? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(badgeCdnUrl)
        val positions = badgePositionModel
        // Presence flag, then the size and each element
        if (positions != null) {
            parcel.writeInt(1)
            // A two-element list writes 1, then 2, then two parcelables, while a null list writes
            // only 0, so null and empty lists stay distinct after the round trip.
            parcel.writeInt(positions.size)
            for (model in positions) {
                parcel.writeParcelable(model, flags)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BadgeModel> {
        override fun createFromParcel(parcel: Parcel): BadgeModel {
            val badgeCdnUrl = parcel.readString()
            val badgePositionModel = if (parcel.readInt() != 0) {
                var count = parcel.readInt()
                val list = ArrayList<BadgePositionModel>(count)
                while (count != 0) {
                    // Each element is read with this class's loader, so that loader must be able
                    // to resolve the position class.
                    list.add(parcel.readParcelable<BadgePositionModel>(BadgeModel::class.java.classLoader) as BadgePositionModel)
                    count--
                }
                list
            } else {
                null
            }
            return BadgeModel(badgeCdnUrl, badgePositionModel)
        }

        override fun newArray(size: Int): Array<BadgeModel?> {
            return arrayOfNulls(size)
        }
    }
}
