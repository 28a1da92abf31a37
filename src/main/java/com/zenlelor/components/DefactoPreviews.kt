/*
 * The previews the design system checks each component in: a phone and a small phone, light
 * background, in one annotation.
 */
package com.zenlelor.components

import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

@Preview(name = "Phone", device = Devices.PIXEL_4, showBackground = true)
@Preview(name = "Small phone", widthDp = 320, heightDp = 640, showBackground = true)
annotation class DefactoPreviews
