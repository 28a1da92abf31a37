package com.zenlelor.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** One picture of a product or banner: the file name that the image host serves it under. */
@Parcelize
data class ImageModel(
    @SerializedName("pin") var imageName: String? = null
) : Parcelable {
    /** The same file name, under the name the product list reads it by. */
    val imagePath: String? get() = imageName
}
