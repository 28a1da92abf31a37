/*
 * Context helpers for screens: a map marker icon drawn from a vector resource and the system share
 * sheet for a link.
 */
package com.zenlelor

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

/** Draws the vector drawable [vectorResId] into a bitmap for a map marker; null if it is missing. */
fun Context.bitmapDescriptor(@DrawableRes vectorResId: Int = 0, @DrawableRes id: Int? = null): BitmapDescriptor? {
    val vectorResId = id ?: vectorResId
    val drawable = ContextCompat.getDrawable(this, vectorResId) ?: return null
    val width = drawable.intrinsicWidth.coerceAtLeast(1)
    val height = drawable.intrinsicHeight.coerceAtLeast(1)
    drawable.setBounds(0, 0, width, height)
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    drawable.draw(Canvas(bitmap))
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}

fun bitmapDescriptor(context: Context, @DrawableRes vectorResId: Int): BitmapDescriptor? =
    context.bitmapDescriptor(vectorResId)

/** Opens the system share sheet with [link] as plain text. */
fun Context.presentShareSheet(link: String?) {
    val send = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, link.orEmpty())
    }
    val chooser = Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(chooser)
}

@JvmName("presentShareSheetOf")
fun presentShareSheet(context: Context, link: String?) = context.presentShareSheet(link)
