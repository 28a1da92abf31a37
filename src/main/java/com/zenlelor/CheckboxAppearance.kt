/*
 * Holds checkbox styling: nullable colors, an image URL and an image flag.
 */
package com.zenlelor

import androidx.compose.ui.graphics.Color

data class CheckboxAppearance(
    val backgroundColor: Color?,
    val checkmarkColor: Color?,
    val imageUrl: String?,
    val isImage: Boolean
)
