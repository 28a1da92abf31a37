/*
 * Holds the product's size and pants variant lists with two display flags, filled by Gson from
 * short JSON keys and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order: a presence flag, a count and the
 * elements for each list, then the two flags as ints.
 */
package com.zenlelor.android.data.model.productdetail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductSizeModel(
    @SerializedName("pds")
    var sizeVariantModelList: List<SizeVariantModel>? = null,
    @SerializedName("pds2")
    val pantsVariantModelList: List<PantsVariantModel>? = null,
    @SerializedName("psd")
    val isShowSizeVariant: Boolean = false,
    @SerializedName("pssd")
    val isShowPantsVariant: Boolean = false
) : Parcelable {
    /**
     * Rebuilds the model by reading the parcel in exactly the order writeToParcel wrote it; any
     * change on one side shifts every later read.
     */
    companion object CREATOR : Parcelable.Creator<ProductSizeModel> {
        override fun createFromParcel(parcel: Parcel): ProductSizeModel {
            // A leading 0 means the list was null, so no count follows; any non-zero value means a
            // count and that many size records come next.
            val sizeVariantModelList: ArrayList<SizeVariantModel>? = if (parcel.readInt() != 0) {
                val sizeCount = parcel.readInt()
                ArrayList<SizeVariantModel>(sizeCount).also { sizeList ->
                    repeat(sizeCount) {
                        sizeList.add(SizeVariantModel.CREATOR.createFromParcel(parcel))
                    }
                }
            } else null

            // Same layout as the size list; for example the ints 0 mean a null pants list, while
            // 1, 3 are followed by three pants records.
            val pantsVariantModelList: ArrayList<PantsVariantModel>? =
                if (parcel.readInt() != 0) {
                    val pantsCount = parcel.readInt()
                    ArrayList<PantsVariantModel>(pantsCount).also { sizeList ->
                        repeat(pantsCount) {
                            sizeList.add(PantsVariantModel.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else null

            // Booleans travel as ints, so any non-zero value reads as true.
            val isShowSizeVariant = parcel.readInt() != 0
            val isShowPantsVariant = parcel.readInt() != 0

            return ProductSizeModel(
                sizeVariantModelList,
                pantsVariantModelList,
                isShowSizeVariant,
                isShowPantsVariant
            )
        }

        override fun newArray(size: Int): Array<ProductSizeModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * For two sizes, a null pants list, true and false, this writes 1, 2, two size records, 0, 1,
     * 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        sizeVariantModelList?.let { sizeVariantModelList ->
            dest.writeInt(1)
            // The count goes before the elements so the reader can size its ArrayList and know how
            // many records to read.
            dest.writeInt(sizeVariantModelList.size).also {
                sizeVariantModelList.forEach {
                    it.writeToParcel(dest, 0)
                }
            }
        } ?: run {
            dest.writeInt(0)
        }
        pantsVariantModelList?.let { pantsVariantModelList ->
            dest.writeInt(1)
            dest.writeInt(pantsVariantModelList.size).also {
                pantsVariantModelList.forEach {
                    it.writeToParcel(dest, 0)
                }
            }
        } ?: run {
            dest.writeInt(0)
        }
        // The also block only orders the writes: the size flag goes first, then the pants flag.
        dest.writeInt(
            if (isShowSizeVariant) 1 else 0
        ).also {
            dest.writeInt(
                if (isShowPantsVariant) 1 else 0
            )
        }
    }
}
