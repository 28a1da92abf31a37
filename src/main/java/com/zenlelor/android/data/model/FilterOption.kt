/*
 * A selectable filter option that is mapped from short JSON keys and flattened into a Parcel as
 * five values in a fixed order. writeToParcel and the private constructor must agree on that
 * order, and FilterModel embeds these records inline.
 */
package com.zenlelor.android.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FilterOption constructor(
        @SerializedName("c")var quantity: Int = 0,
        @SerializedName("i")var filterID: String? = null,
        @SerializedName("t")var optionName: String? = null,
        @SerializedName("s")var isSelected: Boolean = false,
        /*
        * Default value is 'false'.
        * */
        var isSelectedByClick: Boolean = false):Parcelable{
        private constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0)

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(quantity)
                parcel.writeString(filterID)
                parcel.writeString(optionName)
                parcel.writeInt(if (isSelected) 1 else 0)
                parcel.writeInt(if (isSelectedByClick) 1 else 0)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<FilterOption> {
                override fun createFromParcel(parcel: Parcel): FilterOption {
                        return FilterOption(parcel)
                }

                override fun newArray(size: Int): Array<FilterOption?> {
                        return arrayOfNulls(size)
                }
        }
}
