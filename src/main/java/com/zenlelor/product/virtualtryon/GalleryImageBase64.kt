/*
 * Converts a gallery image URI to a Base64 string by passing it to uriToBase64WithRotation.
 */
package com.zenlelor.product.virtualtryon

import android.net.Uri

internal fun VirtualTryOnViewModel.galleryImageToBase64(uri: Uri): String {
    return uriToBase64WithRotation(uri)
}
