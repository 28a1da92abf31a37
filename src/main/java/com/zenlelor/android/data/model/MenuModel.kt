/*
 * A menu entry that may hold child menus of its own type, forming a tree, plus an optional
 * LinkModel, read from JSON and carried in Parcels. writeToParcel recurses into each child, so a
 * whole subtree is flattened depth first. The private constructor rebuilds the tree by calling
 * createFromParcel in the same order. Each nullable nested part is prefixed with a 1/0 flag.
 */
package com.zenlelor.android.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class MenuModel constructor(@SerializedName("mdo")var menuOrder: Int = 0,
                            @SerializedName("mnid")var menuID: String? = null,
                            @SerializedName("mimn")var name: String? = null,
                            @SerializedName("min")var webName: String? = null,
                            @SerializedName("chl")var childMenu :List<MenuModel>? = null,
                            @SerializedName("prms")var linkModel :LinkModel? = null,
                            @SerializedName("mimc") var menuColor: String? = null) :
    Parcelable {
    private constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = ArrayList<MenuModel>(size)
                repeat(size) {
                    // This call is recursive: each child reads its whole record, including its own
                    // children, before the next child is read.
                    list.add(MenuModel.CREATOR.createFromParcel(parcel))
                }
                list
            } else {
                null
            },
            if (parcel.readInt() != 0){
                LinkModel.CREATOR.createFromParcel(parcel)
            }else{
                null
            },
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(menuOrder)
        parcel.writeString(menuID)
        parcel.writeString(name)
        parcel.writeString(webName)
        val childMenu = childMenu
        if (childMenu!=null){
            parcel.writeInt(1)
            parcel.writeInt(childMenu.size)
            for (model in childMenu) {
                model.writeToParcel(parcel, 0)
            }
        }else{
            parcel.writeInt(0)
        }
        // With null children and a non-null link, the stream after webName is 0, then 1, then the
        // LinkModel fields, then menuColor.
        val linkModel = linkModel
        if (linkModel!=null){
            parcel.writeInt(1)
            linkModel.writeToParcel(parcel, 0)
        }else{
            parcel.writeInt(0)
        }
        // menuColor comes last, after the nested structures, to match the final readString in the
        // constructor.
        parcel.writeString(menuColor)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MenuModel> {
        override fun createFromParcel(parcel: Parcel): MenuModel {
            return MenuModel(parcel)
        }

        override fun newArray(size: Int): Array<MenuModel?> {
            return arrayOfNulls(size)
        }
    }
}
