/*
 * Gson maps a filter's short JSON keys onto this model, and Parcelable lets the filter and its
 * option list travel in a Parcel. writeToParcel writes code, name, then a 1/0 presence flag, a
 * count and each FilterOption inline. The private constructor reads them back in that exact order,
 * so the two must change together.
 */
package com.zenlelor.android.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class FilterModel constructor(@SerializedName("fk")var filterCode: String? = null,
                              @SerializedName("fn")var filterName: String? = null,
                              @SerializedName("sfi")var optionList :List<FilterOption>? = null) :
    Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            val list = ArrayList<FilterOption>(size)
            repeat(size) {
                list.add(FilterOption.CREATOR.createFromParcel(parcel))
            }
            list
        } else {
            null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(filterCode)
        parcel.writeString(filterName)
        val optionList = optionList
        if (optionList != null) {
            parcel.writeInt(1)
            parcel.writeInt(optionList.size)
            for (option in optionList) {
                // Options carry no class name or null marker, so reading them back depends on
                // FilterOption's field order alone.
                option.writeToParcel(parcel, 0)
            }
        }else{
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterModel> {
        override fun createFromParcel(parcel: Parcel): FilterModel {
            return FilterModel(parcel)
        }

        override fun newArray(size: Int): Array<FilterModel?> {
            return arrayOfNulls(size)
        }
    }
}
