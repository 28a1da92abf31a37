/*
 * The app's named icon set, turned into image vectors with ImageVector.de(...).
 */
package com.zenlelor.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.ui.graphics.vector.ImageVector

object DeFactoIcons {
    object Line {
        enum class Arrow {
            ArrowLeft,
            Share1,
        }
    }
}

/**
 * The when has no else branch, so adding an Arrow entry requires a matching branch here or the
 * code will not compile.
 */
fun ImageVector.Companion.de(icon: DeFactoIcons.Line.Arrow): ImageVector = when (icon) {
    // The auto-mirrored arrow flips in right-to-left layouts.
    DeFactoIcons.Line.Arrow.ArrowLeft -> Icons.AutoMirrored.Filled.ArrowBack
    DeFactoIcons.Line.Arrow.Share1 -> Icons.Filled.Share
}
