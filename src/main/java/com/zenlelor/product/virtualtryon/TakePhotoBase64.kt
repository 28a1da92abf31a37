/*
 * Converts a captured camera ImageProxy to a Base64 string by passing it to toBase64.
 */
package com.zenlelor.product.virtualtryon

import androidx.camera.core.ImageProxy

internal fun VirtualTryOnViewModel.takePhotoToBase64(image: ImageProxy): String {
    return toBase64(image)
}
