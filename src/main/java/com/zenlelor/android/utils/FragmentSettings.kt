/*
 * Carries one nullable product-detail flag, defaulting to false, and is Parcelable so it can be
 * placed in a Bundle.
 */
package com.zenlelor.android.utils

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class FragmentSettings(var isProductDetailMode: Boolean? = false) : Parcelable
