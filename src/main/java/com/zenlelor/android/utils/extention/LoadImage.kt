/*
 * Loads the image at url into this view through the ImageLoaderHelper instance.
 */
package com.zenlelor.android.utils.extention

import android.widget.ImageView

import com.zenlelor.android.helper.ImageLoaderHelper

fun ImageView.loadImage(url: String) {
    ImageLoaderHelper.getInstance().loadImageWithUrl(
        url,
        null,
        this
    )
}
