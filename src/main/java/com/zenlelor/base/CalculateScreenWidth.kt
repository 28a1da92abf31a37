/*
 * Reads the system display metrics and turns them into size buckets and dp values for layout.
 */
package com.zenlelor.base

import android.content.res.Resources
import android.util.DisplayMetrics

fun calculateScreenDetailWidth(): Int {
    val metrics: DisplayMetrics = Resources.getSystem().displayMetrics
    val width = metrics.widthPixels * metrics.density

    // Buckets pixel width times density: 1080 px at density 2.75 gives 2970, which is above 1280,
    // so the result is 800.
    return when {
        width <= 480 -> 240
        width <= 800 -> 480
        width <= 1280 -> 768
        else -> 800
    }
}

fun calculateScreenProductListWidth(): Int {
    val metrics: DisplayMetrics = Resources.getSystem().displayMetrics
    val width = metrics.widthPixels * metrics.density

    return when {
        width <= 480 -> 252
        width <= 800 -> 416
        else -> 480
    }
}
val sheetSize: Number get() {
    val metrics: DisplayMetrics = Resources.getSystem().displayMetrics
    val height = metrics.heightPixels / metrics.density

    // Divides the height in dp by a factor chosen by bucket, so 800 dp gives about 296.3, returned
    // as a Double.
    return when {
        height <= 720 -> height / 2.2
        height <= 1280 -> height / 2.7
        else -> height / 2.8
    }
}

/**
 * Both functions truncate the dp value to an Int.
 */
val screenWidth get() = Resources.getSystem().displayMetrics.let { (it.widthPixels / it.density).toInt() }
fun getScreenHeight() = Resources.getSystem().displayMetrics.let { (it.heightPixels / it.density).toInt() }
