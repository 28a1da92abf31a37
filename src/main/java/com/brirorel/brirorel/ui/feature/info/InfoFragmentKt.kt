/*
 * Lazily reads the system display metrics once and shares them module-wide.
 */
@file:JvmName("InfoFragmentKt")

package com.brirorel.brirorel.ui.feature.info

import android.content.res.Resources
import android.util.DisplayMetrics

internal val displayMetrics: DisplayMetrics by lazy { Resources.getSystem().displayMetrics }
