/*
 * Pairs one main product with its recommended products, filled by Gson and passed between Android
 * components as a Parcelable. Both fields are written behind a presence flag, and the list also
 * carries a count, so createFromParcel must read in the same order.
 */
package com.zenlelor.android.data.model.productdetail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SimilarProductModel(
    @SerializedName("MainProduct")
    var mainProductModel: SimilarMainProductModel? = null,
    @SerializedName("Recommends")
    var recommendsModel: List<SimilarRecommendModel>? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SimilarProductModel> {
        override fun createFromParcel(parcel: Parcel): SimilarProductModel {
            // A non-zero flag means a full SimilarMainProductModel record follows; 0 means null
            // and nothing else was written for it.
            val mainProduct = if (parcel.readInt() != 0) {
                SimilarMainProductModel.createFromParcel(parcel)
            } else null
            val similarRecommends: ArrayList<SimilarRecommendModel>? =
                if (parcel.readInt() != 0) {
                    // The count read here matches the size written by writeToParcel; for example
                    // 1, 2 is followed by two recommend records.
                    val similarCount = parcel.readInt()
                    ArrayList<SimilarRecommendModel>(similarCount).also { similarList ->
                        repeat(similarCount) {
                            similarList.add(SimilarRecommendModel.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else null

            return SimilarProductModel(mainProduct, similarRecommends)
        }

        override fun newArray(size: Int): Array<SimilarProductModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        mainProductModel?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, 0)
        } ?: run {
            dest.writeInt(0)
        }
        // Writes 1, then the size, then each element; an empty list still writes 1 and 0, so it
        // reads back as an empty list, not null.
        recommendsModel?.let { similarList ->
            dest.writeInt(1).also {
                dest.writeInt(similarList.size)
            }.also {
                similarList.forEach {
                    it.writeToParcel(dest, 0)
                }
            }
        } ?: run {
            dest.writeInt(0)
        }
    }
}
