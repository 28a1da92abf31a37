/*
 * Holds visibility and margin helpers for views. show switches between visible and gone, and hide
 * switches between gone and invisible.
 */
package com.zenlelor.android.utils.extention

import android.view.View
import android.view.ViewGroup

fun View.show(isShow: Boolean = true) {
    this.visibility = if (isShow) View.VISIBLE else View.GONE
}

fun View.hide(isInvisible: Boolean = false) {
    this.visibility = if (isInvisible) View.INVISIBLE else View.GONE
}

fun View.setMarginExtensionFunction(left: Int, top: Int, right: Int, bottom: Int) {

    val layoutParam = layoutParams as ViewGroup.MarginLayoutParams

    layoutParam.setMargins(left, top, right, bottom)

    // Reassigning the params makes the view request a new layout.
    layoutParams = layoutParam
}
